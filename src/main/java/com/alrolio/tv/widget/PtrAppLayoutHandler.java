/*
 * Pull-to-refresh handler whose check asks canChildScrollUp about the content view with offset 0;
 * on API 14 and later that is true when the content cannot scroll further up and the offset is not
 * negative.
 */
package com.alrolio.tv.widget;

import android.os.Build;
import android.view.View;
import android.widget.AbsListView;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public abstract class PtrAppLayoutHandler implements PtrHandler {
    /**
     * On API 14 and later a negative offset makes the result false whatever the scroll state.
     */
    public static boolean canChildScrollUp(View view,int offset) {
        if (Build.VERSION.SDK_INT < 14) {
            if (view instanceof AbsListView) {
                final AbsListView absListView = (AbsListView) view;
                return absListView.getChildCount() > 0
                        && (absListView.getFirstVisiblePosition() > 0 || absListView
                        .getChildAt(0).getTop() < absListView.getPaddingTop());
            } else {
                return offset < 0 && view.getScrollY() > 0;
            }
        } else {
            // 内容不能再向上滚动且偏移量非负时返回 true
            return !view.canScrollVertically(-1) && offset >= 0;
        }
    }
    public static boolean checkContentCanBePulledDown(PtrFrameLayout frame, View content, View header,int offset) {
        return canChildScrollUp(content,offset);
    }
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return  checkContentCanBePulledDown(frame,content,header,0);
    }
}
