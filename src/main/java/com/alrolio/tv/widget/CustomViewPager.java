/*
 * A ViewPager whose touch interception can be switched off: after setShouldIntercept(true) it
 * never intercepts, so children receive the whole gesture and the pager doesn't take over drags.
 */
package com.alrolio.tv.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {
    private boolean isIntercept;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (isIntercept) {
            return false;
        } else {
            // An exception thrown by the base interception is printed and treated as no
            // interception, leaving the event to the children.
            try {
                return super.onInterceptTouchEvent(event);
            }catch (Exception e){
                e.printStackTrace();
            }
            return false;
        }
    }

    /**
     * 设置是否需要坚挺
     * @param isIntercept
     */
    public void setShouldIntercept(boolean isIntercept) {
        this.isIntercept = isIntercept;
    }

}
