/*
 * Looks up a row's child views by id, caches them through soft references, and keeps the Context
 * passed at construction. The row holders in this package extend it and use getContext() when they
 * load images, build grids and create inner adapters.
 */
package com.alrolio.tv.adapter.viewholder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    /**
     * Keys are view ids. Soft references let the cache drop children under memory pressure; a
     * cleared or missing entry just triggers a fresh lookup.
     */
    private final Map<Integer, SoftReference<View>> mViews = new HashMap<>();
    private Context mContext;

    public BaseViewHolder(View itemView, Context context) {
        super(itemView);
        mContext = context;
    }

    @SuppressWarnings("unchecked")
    public <TView extends View> TView getView(int viewId) {
        // A null result from findViewById is cached as well, so the next call looks it up again.
        // The cast is unchecked, so asking for the wrong view type fails only where the caller
        // assigns the result.
        View view = mViews.get(viewId) == null ? null : mViews.get(viewId).get(); //先尝试去缓存中取
        if (view == null) {
            view = itemView.findViewById(viewId);   //如果取到的view为null的话就重新获取
            SoftReference<View> viewSoftReference = new SoftReference<>(view);
            mViews.put(viewId, viewSoftReference);  //添加到集合汇总
        }

        return (TView) view;
    }

    /**
     * 获取Context
     */
    public Context getContext() {
        return mContext;
    }
}
