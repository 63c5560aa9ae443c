/*
 * Shows invited users as rows with a circular avatar, the name, a formatted creation time and a
 * fixed red status label. RecyclerView asks getItemCount for the row count and calls
 * onBindViewHolder for each position, which reads the matching InviteListBean. The list is held by
 * reference from the constructor and is never replaced here.
 */
package com.alrolio.tv.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrolio.tv.GlideApp;
import com.alrolio.tv.R;
import com.alrolio.tv.bean.InviteListBean;
import com.alrolio.tv.util.DateUtil;

import java.util.Date;
import java.util.List;

public class InviteListAdapter extends RecyclerView.Adapter<InviteListAdapter.ViewHolder> {
    private Context context;
    private List<InviteListBean> beans;

    public InviteListAdapter(Context context, List<InviteListBean> beans) {
        this.context = context;
        this.beans = beans;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_invite_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // RecyclerView only binds positions below getItemCount, which is 0 when beans is null, so
        // a null list gives no bind calls at all.
        InviteListBean invitationBean = beans.get(position);

        if (beans == null) {
            return;
        }
        // circleCrop crops the loaded avatar to a circle; the default header drawable shows while
        // loading or if the load fails.
        GlideApp.with(context)
                .load(invitationBean.getAvatar())
                .placeholder(R.drawable.icon_default_header_bg)
                .circleCrop()
                .into(holder.imgView);

        holder.tvTitle.setText(invitationBean.getName());

        // The time is treated as seconds and scaled to milliseconds for Date; the L suffix keeps
        // the product in long arithmetic, so 2,000,000,000 seconds gives 2,000,000,000,000 ms
        // instead of overflowing an int.
        long ltime = invitationBean.getCreateTime() * 1000L;

        holder.tvTime.setText(DateUtil.getFormatTime(new Date(ltime)));

        // Html.fromHtml turns the font tag into styled text, so every row shows the same label in
        // #FF2C30 red.
        holder.tvState.setText(Html.fromHtml("<font color=\"#FF2C30\">邀请成功</font>"));

    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    /**
     * Keeps the row view and its avatar, name, time and state views, looked up once per inflated
     * row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        View itemview;
        ImageView imgView;
        TextView tvTitle, tvTime, tvState;

        public ViewHolder(View itemview) {
            super(itemview);
            this.itemview = itemview;
            imgView = (ImageView) itemview.findViewById(R.id.iv_image);
            tvTitle = (TextView) itemview.findViewById(R.id.tv_name);
            tvTime = (TextView) itemview.findViewById(R.id.tv_time);
            tvState = (TextView) itemview.findViewById(R.id.tv_state);
        }
    }

}
