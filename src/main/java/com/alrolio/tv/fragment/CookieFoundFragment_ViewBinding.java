/*
 * Binds and clears CookieFoundFragment's three view fields in the ButterKnife style. The
 * constructor looks up each id in the source view and assigns it to the target; Utils throws if an
 * id is missing or has the wrong type. unbind nulls all three fields and drops the target.
 */
package com.alrolio.tv.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.alrolio.tv.R;
import com.alrolio.tv.widget.MyNoScrollViewPager;

public class CookieFoundFragment_ViewBinding implements Unbinder {
    private CookieFoundFragment target;

    public CookieFoundFragment_ViewBinding(CookieFoundFragment target, View source) {
        this.target = target;

        target.mnsvpCookieFound = Utils.findRequiredViewAsType(source, R.id.mnsvp_cookie_found, "field 'mnsvpCookieFound'", MyNoScrollViewPager.class);
        target.layoutTab = Utils.findRequiredViewAsType(source, R.id.layout_tab, "field 'layoutTab'", SlidingTabLayout.class);
        target.rlCookieFound = Utils.findRequiredViewAsType(source, R.id.rl_cookie_found, "field 'rlCookieFound'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        CookieFoundFragment target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mnsvpCookieFound = null;
        target.layoutTab = null;
        target.rlCookieFound = null;
    }
}
