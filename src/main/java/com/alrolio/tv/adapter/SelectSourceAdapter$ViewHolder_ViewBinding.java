/*
 * Binds the source label and the top and bottom marker views of a SelectSourceAdapter.ViewHolder
 * by id, and clears them on unbind, which may run only once.
 */
package com.alrolio.tv.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrolio.tv.R;

/**
 * 选择源
 */
public class SelectSourceAdapter$ViewHolder_ViewBinding implements Unbinder {
    private SelectSourceAdapter.ViewHolder target;

    public SelectSourceAdapter$ViewHolder_ViewBinding(SelectSourceAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tvSource = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'tvSource'", TextView.class);
        // The markers are found as plain Views with no type check, but a missing id still throws
        // with the field name in the message.
        target.view1 = Utils.findRequiredView(source, R.id.view_top, "field 'view1'");
        target.view2 = Utils.findRequiredView(source, R.id.view_bottom, "field 'view2'");
    }

    @Override
    public void unbind() {
        SelectSourceAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSource = null;
        target.view1 = null;
        target.view2 = null;
    }
}
