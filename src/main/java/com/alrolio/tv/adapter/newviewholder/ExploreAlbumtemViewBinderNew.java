/*
 * Binds a ranking card for a FoundRankMovieTypeBean, showing a rounded image, a title and a
 * recommendation line. The title, the image and the "more" view each open the same album detail
 * screen, passing the album title and the id as a String. Every bind installs new listeners that
 * capture the current item, replacing those from the holder's previous bind.
 */
package com.alrolio.tv.adapter.newviewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alrolio.tv.App;
import com.alrolio.tv.GlideApp;
import com.alrolio.tv.R;
import com.alrolio.tv.adapter.viewholder.BaseViewHolder;
import com.alrolio.tv.bean.FoundRankMovieTypeBean;
import com.alrolio.tv.util.DisplayUtil;
import com.alrolio.tv.util.IntentManager;
import com.alrolio.tv.widget.RoundImageView;
import com.alrolio.tv.widget.multitype.ItemViewBinder;

public class ExploreAlbumtemViewBinderNew extends ItemViewBinder<FoundRankMovieTypeBean, ExploreAlbumtemViewBinderNew.ExploreMovieItemViewHolder> {

    @Override
    protected ExploreMovieItemViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_explore_album_new, parent, false);
        return new ExploreMovieItemViewHolder(root);
    }


    @Override
    protected void onBindViewHolder(ExploreMovieItemViewHolder holder, FoundRankMovieTypeBean item) {
        // A null item returns without touching the holder, so a recycled holder keeps its previous
        // content and click targets.
        if (item != null) {

            // The 10dp corner radius is converted to pixels with the holder's context, so the
            // rounding scales with screen density.
            holder.ivImg.setRadius(DisplayUtil.dip2px(holder.getContext(), 10));
            // The placeholder drawable is shown in the image view until Glide finishes loading the
            // URL.
            GlideApp.with(holder.getContext()).load(item.getImgUrl())
                    .placeholder(R.drawable.index_heng_moren)
                    .into(holder.ivImg);
            holder.tvTitle.setText(item.getAlbumTitle());
            holder.tvDesc.setText(item.getRec());
            // All three listeners are identical. Each opens the detail activity from the
            // application context rather than the holder's context.
            holder.tvTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentManager.start2ExplorerDetailActivity(App.getContext(), item.getAlbumTitle(), item.getAlbumId() + "");

                }
            });
            holder.ivImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentManager.start2ExplorerDetailActivity(App.getContext(), item.getAlbumTitle(), item.getAlbumId() + "");

                }
            });
            holder.tvMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentManager.start2ExplorerDetailActivity(App.getContext(), item.getAlbumTitle(), item.getAlbumId() + "");

                }
            });
        }
    }

    public static class ExploreMovieItemViewHolder extends BaseViewHolder {
        View layoutRoot;
        RoundImageView ivImg;
        TextView tvTitle, tvDesc, tvMore;

        public ExploreMovieItemViewHolder(@NonNull View itemView) {
            super(itemView, itemView.getContext());
            layoutRoot = itemView.findViewById(R.id.layout_root);
            ivImg = itemView.findViewById(R.id.iv_img);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvDesc = itemView.findViewById(R.id.tv_desc);
            tvMore = itemView.findViewById(R.id.tv_more);
        }


    }

}
