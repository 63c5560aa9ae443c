/*
 * Looks up the rank number, name, sort icon and root layout of a SearchHotAdapter.ViewHolder row
 * by id and stores them in its fields, then clears them all on unbind. The binding holds its
 * target until unbind, and a second unbind throws.
 */
package com.alrolio.tv.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrolio.tv.R;

/**
 * 热门搜索
 */
public class SearchHotAdapter$ViewHolder_ViewBinding implements Unbinder {
    private SearchHotAdapter.ViewHolder target;

    public SearchHotAdapter$ViewHolder_ViewBinding(SearchHotAdapter.ViewHolder target, View source) {
        this.target = target;

        // A missing id or a view of the wrong type throws at once, with the quoted field name in
        // the message.
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.ivSort = Utils.findRequiredViewAsType(source, R.id.iv_sort, "field 'ivSort'", ImageView.class);
        target.layoutRoot = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'layoutRoot'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        SearchHotAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvNumber = null;
        target.tvName = null;
        target.ivSort = null;
        target.layoutRoot = null;
    }
}
