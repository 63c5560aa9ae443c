/*
 * Binds a two-column grid of channel items taken from an ExploreChannelBean. Clicks on grid cells
 * are forwarded to an optional MyOnClickListener held by the binder. The listener is read when a
 * click happens, so setting it after rows are bound still takes effect. ButterKnife fills the
 * holder's RecyclerView field.
 */
package com.alrolio.tv.adapter.newviewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.alrolio.tv.R;
import com.alrolio.tv.adapter.ExploreChannelItemAdapter;
import com.alrolio.tv.adapter.viewholder.BaseViewHolder;
import com.alrolio.tv.bean.ExploreChannelBean;
import com.alrolio.tv.widget.multitype.ItemViewBinder;

public class ExploreChannelItemViewBinder extends ItemViewBinder<ExploreChannelBean, ExploreChannelItemViewBinder.ExploreChannelViewHolder> {
    /**
     * One listener shared by every row this binder binds; it may stay null.
     */
    MyOnClickListener myOnClickListener;


    public MyOnClickListener getMyOnClickListener() {
        return myOnClickListener;
    }

    public void setMyOnClickListener(MyOnClickListener myOnClickListener) {
        this.myOnClickListener = myOnClickListener;
    }

    public interface MyOnClickListener {
        public void onClick(int pos);
    }

    @Override
    protected ExploreChannelViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_explore_channel_rv, parent, false);
        return new ExploreChannelViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(ExploreChannelViewHolder holder, ExploreChannelBean item) {
        // A new layout manager and adapter are created on every bind. GridLayoutManager is already
        // vertical by default, so setOrientation only restates it.
        GridLayoutManager layoutManager = new GridLayoutManager(holder.getContext(), 2);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        holder.recyclerView.setLayoutManager(layoutManager);
        ExploreChannelItemAdapter irkAdapter = new ExploreChannelItemAdapter(0, item.getChannelItemBeans());
        irkAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (myOnClickListener != null) {
                    // The position is the cell's index inside the nested grid, not the outer row's
                    // position.
                    myOnClickListener.onClick(position);
                }
            }
        });
        holder.recyclerView.setAdapter(irkAdapter);
    }

    static class ExploreChannelViewHolder extends BaseViewHolder {

        @BindView(R.id.rv_explore_channel)
        RecyclerView recyclerView;

        ExploreChannelViewHolder(View view) {
            super(view, view.getContext());
            // Populates recyclerView; until this call the field is null.
            ButterKnife.bind(this, view);
        }
    }

}
