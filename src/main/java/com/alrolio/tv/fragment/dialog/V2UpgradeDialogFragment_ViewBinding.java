/*
 * Binds V2UpgradeDialogFragment's four view fields from its layout and sends clicks on tv_cancel
 * to the fragment's no-argument onViewClicked. unbind clears those fields and the click listener,
 * and it throws if called a second time.
 */
package com.alrolio.tv.fragment.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrolio.tv.R;
import com.alrolio.tv.widget.UpdataProgressBar;

public class V2UpgradeDialogFragment_ViewBinding implements Unbinder {
    private V2UpgradeDialogFragment target;

    /**
     * The cancel view is kept here so unbind can still remove its listener after the fragment's
     * field has been set to null.
     */
    private View tvCancelView;

    public V2UpgradeDialogFragment_ViewBinding(V2UpgradeDialogFragment target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
        // Fails with this description if tv_cancel is missing from the layout. The same view is
        // then cast to TextView and given a click handler.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        tvCancelView = view;
        // The debouncing listener collapses rapid repeated taps, so the URL viewer is not started
        // several times in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.pbUpdata = Utils.findRequiredViewAsType(source, R.id.pb_updata, "field 'pbUpdata'", UpdataProgressBar.class);
    }

    @Override
    public void unbind() {
        V2UpgradeDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before anything else means a second call to unbind fails the check
        // above.
        this.target = null;

        target.tvTitle = null;
        target.recycleView = null;
        target.tvCancel = null;
        target.pbUpdata = null;

        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
    }
}
