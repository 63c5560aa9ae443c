/*
 * Binds a NewHomeMovieAlbum row on the home recommend page. It sets the title, wires the more link
 * to the explorer detail screen, and shows the album's videos in one of two lists kept in the same
 * holder. A type 20 album uses a three-column grid in recyclerView, fed by
 * MainIndexRecommendMovieAdapter. Any other type uses a horizontal AmplifyRecycleView fed by
 * HomeMovieHorizontalAdapter. The list that is not used is hidden. The change button asks the grid
 * adapter to refresh its data. An empty album clears both lists, the title icon and the change
 * listener.
 */
package com.alrolio.tv.adapter.newviewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolio.tv.App;
import com.alrolio.tv.R;
import com.alrolio.tv.adapter.HomeMovieHorizontalAdapter;
import com.alrolio.tv.adapter.MainIndexRecommendMovieAdapter;
import com.alrolio.tv.adapter.viewholder.BaseViewHolder;
import com.alrolio.tv.bean.HomeMovie;
import com.alrolio.tv.bean.NewHomeMovieAlbum;
import com.alrolio.tv.util.DisplayUtil;
import com.alrolio.tv.util.IntentManager;
import com.alrolio.tv.widget.AmplifyRecycleView;
import com.alrolio.tv.widget.SpacesItemRightDecoration;
import com.alrolio.tv.widget.multitype.ItemViewBinder;

import java.util.ArrayList;

public class MainIndexRecommendAlbumtemViewBinder extends ItemViewBinder<NewHomeMovieAlbum, MainIndexRecommendAlbumtemViewBinder.MainIndexMovieItemViewHolder> {
    /**
     * Both adapter fields are overwritten by each bind of the matching type, so all rows share the
     * single latest adapter. The bind logic reads adapters back from the holder's views, not from
     * these fields.
     */
    private HomeMovieHorizontalAdapter homeMovieHorizontalAdapter;
    private MainIndexRecommendMovieAdapter movieAdapter;

    @Override
    protected MainIndexMovieItemViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_main_index_recommend_album, parent,
                false);
        return new MainIndexMovieItemViewHolder(root);
    }


    @Override
    protected void onBindViewHolder(MainIndexMovieItemViewHolder holder, NewHomeMovieAlbum item) {
        holder.tvTitle.setText(item.getAlbumTitle());
        // The cast requires getVideoList to return an ArrayList, or null.
        ArrayList<HomeMovie> videoList = (ArrayList<HomeMovie>) item.getVideoList();
        holder.tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The album id is turned into a string by concatenation, so an id of 42 is passed
                // as "42".
                IntentManager.start2ExplorerDetailActivity(App.getContext(), item.getAlbumTitle(), item.getAlbumId() + "");
            }
        });

        // A null or empty list clears both adapters, the title icon and the change listener, so a
        // recycled holder shows nothing left over from an earlier album. The method then returns
        // before the listener below is set.
        if (videoList == null || videoList.size() == 0) {
            holder.recyclerView.setAdapter(null);
            holder.amplifyRecycleView.setAdapter(null);
            holder.ivTitle.setImageDrawable(null);
            holder.tvChange.setOnClickListener(null);
            return;
        }
        if (videoList != null && videoList.size() > 0) {
            if (videoList != null && videoList.size() > 0) {
                // type 20 is shown as a three-column grid, everything else as a horizontal list
                if (item.getType() == 20) {
                    // Three columns means seven videos lay out as rows of 3, 3 and 1.
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(holder.getContext(), 3);
                    // Only one of the two lists is visible at a time. Each branch hides the other,
                    // because a recycled holder may have shown either one.
                    holder.amplifyRecycleView.setVisibility(View.GONE);
                    holder.recyclerView.setVisibility(View.VISIBLE);
                    holder.recyclerView.setLayoutManager(gridLayoutManager);
                    movieAdapter = new MainIndexRecommendMovieAdapter(holder.getContext(), videoList);
                    holder.recyclerView.setAdapter(movieAdapter);
                    holder.ivTitle.setImageDrawable(holder.getContext().getResources().getDrawable(R.drawable.icon_home_new));
                } else {
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(holder.getContext());
                    linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
                    holder.recyclerView.setVisibility(View.GONE);
                    holder.amplifyRecycleView.setVisibility(View.VISIBLE);
                    holder.amplifyRecycleView.setLayoutManager(linearLayoutManager);
                    homeMovieHorizontalAdapter = new HomeMovieHorizontalAdapter(holder.getContext(), videoList);
                    // The spacing decoration is added only while the count is zero. A holder bound
                    // again therefore keeps a single 5dp right gap instead of stacking one more
                    // per bind. dip2px converts the 5dp into pixels for the device.
                    if (holder.amplifyRecycleView.getItemDecorationCount() == 0) {
                        holder.amplifyRecycleView.addItemDecoration(new SpacesItemRightDecoration(DisplayUtil.dip2px(holder.getContext(), 5.0F)));
                    }
                    holder.amplifyRecycleView.setAdapter(homeMovieHorizontalAdapter);
                    holder.ivTitle.setImageDrawable(holder.getContext().getResources().getDrawable(R.drawable.icon_home_hot));
                }
            }
        }

        // Only the row's own grid adapter is refreshed. Until the row has been bound as a type 20
        // album, it has none and the click does nothing.
        holder.tvChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast holds because this binder only ever gives recyclerView a
                // MainIndexRecommendMovieAdapter or null.
                if (holder.recyclerView.getAdapter() != null) {
                    ((MainIndexRecommendMovieAdapter) holder.recyclerView.getAdapter()).changeData();
                }
            }
        });
    }

    /**
     * Holds both list views, so either layout can be shown in the same recycled row.
     */
    public static class MainIndexMovieItemViewHolder extends BaseViewHolder {

        View layoutRoot;
        ImageView ivImg;
        TextView tvTitle;
        TextView tvMore;
        RecyclerView recyclerView;
        AmplifyRecycleView amplifyRecycleView;
        TextView tvChange;
        ImageView ivTitle;

        public MainIndexMovieItemViewHolder(View itemView) {
            super(itemView, itemView.getContext());
            layoutRoot = itemView.findViewById(R.id.layout_root);
            ivImg = itemView.findViewById(R.id.iv_img);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvMore = itemView.findViewById(R.id.tv_more);
            recyclerView = itemView.findViewById(R.id.recycleView);
            amplifyRecycleView = itemView.findViewById(R.id.amplifyRecycleView);
            tvChange = itemView.findViewById(R.id.tv_change);
            // ivTitle gets the new icon for grid albums and the hot icon for horizontal ones.
            ivTitle=itemView.findViewById(R.id.iv_home_title);
        }
    }
}
