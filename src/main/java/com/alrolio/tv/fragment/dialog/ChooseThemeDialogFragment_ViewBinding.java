/*
 * Connects a ChooseThemeDialogFragment to its layout. The constructor finds five views in the
 * given source view and stores them in the fragment's fields. Clicks on the two theme rows are
 * passed to the fragment's onViewClicked along with the clicked view. unbind reverses this by
 * clearing those fields and removing both click listeners, and it may run only once per binding.
 */
package com.alrolio.tv.fragment.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrolio.tv.R;

public class ChooseThemeDialogFragment_ViewBinding implements Unbinder {
    private ChooseThemeDialogFragment target;

    /**
     * The row views are also kept here, so unbind can still remove their listeners after the
     * fragment's fields have been set to null.
     */
    private View llChooseThemeBlackView;
    private View llChooseThemeWhiteView;

    public ChooseThemeDialogFragment_ViewBinding(ChooseThemeDialogFragment target, View source) {
        this.target = target;

        View view;
        target.cbChooseThemeBlack = Utils.findRequiredViewAsType(source, R.id.cb_choose_theme_black, "field 'cbChooseThemeBlack'", CheckBox.class);
        // The lookup fails with this description if the id is missing from the layout. The same
        // view is then cast to LinearLayout and given a click handler.
        view = Utils.findRequiredView(source, R.id.ll_choose_theme_black, "field 'llChooseThemeBlack' and method 'onViewClicked'");
        target.llChooseThemeBlack = Utils.castView(view, R.id.ll_choose_theme_black, "field 'llChooseThemeBlack'", LinearLayout.class);
        llChooseThemeBlackView = view;
        // ButterKnife's debouncing listener ignores taps that come in quick succession, so a fast
        // double tap reaches the fragment only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Both rows share one handler, so the fragment tells black from white by the view
                // it is passed.
                target.onViewClicked(p0);
            }
        });
        target.cbChooseThemeWhite = Utils.findRequiredViewAsType(source, R.id.cb_choose_theme_white, "field 'cbChooseThemeWhite'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.ll_choose_theme_white, "field 'llChooseThemeWhite' and method 'onViewClicked'");
        target.llChooseThemeWhite = Utils.castView(view, R.id.ll_choose_theme_white, "field 'llChooseThemeWhite'", LinearLayout.class);
        llChooseThemeWhiteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llChooseThemeBackground = Utils.findRequiredViewAsType(source, R.id.ll_choose_theme_background, "field 'llChooseThemeBackground'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ChooseThemeDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before anything else means a second call to unbind fails the check
        // above.
        this.target = null;

        target.cbChooseThemeBlack = null;
        target.llChooseThemeBlack = null;
        target.cbChooseThemeWhite = null;
        target.llChooseThemeWhite = null;
        target.llChooseThemeBackground = null;

        llChooseThemeBlackView.setOnClickListener(null);
        llChooseThemeBlackView = null;
        llChooseThemeWhiteView.setOnClickListener(null);
        llChooseThemeWhiteView = null;
    }
}
