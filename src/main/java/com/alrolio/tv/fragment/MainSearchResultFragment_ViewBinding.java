/*
 * Binds MainSearchResultFragment's view fields to its inflated layout and sends clicks on the
 * feedback row to onViewClicked. The constructor resolves each required id in source and assigns
 * it. unbind, allowed once, nulls the fields and removes the click listener.
 */
package com.alrolio.tv.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrolio.tv.R;
import com.alrolio.tv.widget.RefreshRecyclerView;

public class MainSearchResultFragment_ViewBinding implements Unbinder {

    private MainSearchResultFragment target;
    private View viewRlSearchResultFeedback;

    @UiThread
    public MainSearchResultFragment_ViewBinding(MainSearchResultFragment target, View source) {
        this.target = target;

        target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rvSearch'", RefreshRecyclerView.class);
        target.ivSearchResultNofound = Utils.findRequiredViewAsType(source, R.id.iv_search_result_nofound, "field 'ivSearchResultNofound'", ImageView.class);
        target.searchTishi = Utils.findRequiredViewAsType(source, R.id.search_tishi, "field 'searchTishi'", TextView.class);
        // The row is both a field and a click target, so it is looked up once, cast for the field
        // and kept in viewRlSearchResultFeedback for unbind.
        View view = Utils.findRequiredView(source, R.id.rl_search_result_feedback, "field 'rlSearchResultFeedback' and method 'onViewClicked'");
        target.rlSearchResultFeedback = Utils.castView(view, R.id.rl_search_result_feedback, "field 'rlSearchResultFeedback'", RelativeLayout.class);
        viewRlSearchResultFeedback = view;
        // DebouncingOnClickListener drops a tap that arrives while an earlier click is still being
        // dispatched, so a double tap opens feedback once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.rlMainSearchResult = Utils.findRequiredViewAsType(source, R.id.rl_main_search_result, "field 'rlMainSearchResult'", RelativeLayout.class);
        target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainSearchResultFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvSearch = null;
        target.ivSearchResultNofound = null;
        target.searchTishi = null;
        target.rlSearchResultFeedback = null;
        target.rlMainSearchResult = null;
        target.tvTotal = null;

        // The listener holds the fragment, so it is removed before the reference is dropped. A
        // second unbind throws at the null check above.
        viewRlSearchResultFeedback.setOnClickListener(null);
        viewRlSearchResultFeedback = null;
    }
}
