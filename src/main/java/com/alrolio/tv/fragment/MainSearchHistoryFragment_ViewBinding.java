/*
 * Binds MainSearchHistoryFragment's view fields to the views in its inflated layout and wires the
 * delete icon to onClickClear. The constructor looks up each id in source, checks its type and
 * assigns the view to the fragment. unbind reverses this by nulling the fields and detaching the
 * click listener, and it may run only once for each binding.
 */
package com.alrolio.tv.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.alrolio.tv.R;
import com.alrolio.tv.widget.TomatoViewPager;
import com.zhy.view.flowlayout.TagFlowLayout;

public class MainSearchHistoryFragment_ViewBinding implements Unbinder {

    private MainSearchHistoryFragment target;
    private View viewIvDel;

    @UiThread
    public MainSearchHistoryFragment_ViewBinding(MainSearchHistoryFragment target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // The description names both the field and the method, so the error raised for a missing
        // iv_del view says what needed it. The view is kept in viewIvDel so that unbind can remove
        // its listener.
        View view = Utils.findRequiredView(source, R.id.iv_del, "field 'ivDel' and method 'onClickClear'");
        target.ivDel = Utils.castView(view, R.id.iv_del, "field 'ivDel'", ImageView.class);
        viewIvDel = view;
        // DebouncingOnClickListener drops taps that arrive while an earlier click is still being
        // dispatched on the main thread, so a quick double tap calls onClickClear once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickClear();
            }
        });
        target.layoutTab = Utils.findRequiredViewAsType(source, R.id.layout_tab, "field 'layoutTab'", SlidingTabLayout.class);
        target.llMainSearchHistoryBackground = Utils.findRequiredViewAsType(source, R.id.ll_main_search_history_background, "field 'llMainSearchHistoryBackground'", LinearLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'viewPager'", TomatoViewPager.class);
        target.layoutHistoryTitle = Utils.findRequiredViewAsType(source, R.id.layout_history_title, "field 'layoutHistoryTitle'", RelativeLayout.class);
        target.layoutTag = Utils.findRequiredViewAsType(source, R.id.layout_tag, "field 'layoutTag'", TagFlowLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainSearchHistoryFragment target = this.target;
        // Reading target into a local first means a second unbind finds null and throws instead of
        // clearing twice. The click listener must be removed because it holds the fragment.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.ivDel = null;
        target.layoutTab = null;
        target.llMainSearchHistoryBackground = null;
        target.viewPager = null;
        target.layoutHistoryTitle = null;
        target.layoutTag = null;

        viewIvDel.setOnClickListener(null);
        viewIvDel = null;
    }
}
