/*
 * Inflates a layout from the held Activity into an AbstractPopupWindow and shows it over the
 * activity view found by rootId, keeping the latest window and content in the public pwindow and
 * view fields. Each inflater call replaces both fields. It runs the optional callback once they
 * are set, before animation and showing, so callers can fill in view first. dismiss and showRight
 * then act on that latest window. The inflater methods need the Activity constructor, as the
 * no-argument one leaves context null.
 */
package com.alrolio.tv.widget;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.alrolio.tv.R;

/**
 * 弹出窗口工具类
 */
public class MyPopupWindow {
    private Activity context;
    public MyPopupWindow() {
    }
    public MyPopupWindow(Activity context) {
        this.context = context;
    }
    public View view;
    public AbstractPopupWindow pwindow;

    /**
     * 初始化PopupWindow
     */
    public void inflaterLayout(int layoutId, int rootId, CallbackListener callbackListener) {
        inflaterLayout(layoutId, rootId, 0, callbackListener);
    }

    public void inflaterLayout(int layout, int rootId, int animationStyle, CallbackListener callbackListener) {
        // Gravity code 0 means bottom, with zero offsets and no dismiss listener.
        inflaterLayout(layout, rootId, animationStyle, 0, 0, 0, callbackListener, null);
    }

    public void inflaterLayout(int layoutId, int rootId, int animationStyle, int gravity, int x, int y,
                               CallbackListener callbackListener,
                               AbstractPopupWindow.DismissCallbackListener dismissCallbackListener) {
        view = context.getLayoutInflater().inflate(layoutId, null);
        pwindow = new AbstractPopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, dismissCallbackListener);
        //点击空白处PopupWindow隐藏
        pwindow.setFocusable(true);  //设置弹出窗口是否获取焦点
        pwindow.setBackgroundDrawable(new BitmapDrawable());
        if (callbackListener != null)
            callbackListener.callback();
        pwindow.setAnimationStyle(animationStyle);//设置动画
        // Codes 0 to 3 pick bottom, top-left, top-right or top-centre; other values go to
        // showAtLocation as Gravity flags, so raw Gravity.CENTER_HORIZONTAL (1) or Gravity.LEFT
        // (3) are read as codes.
        if (gravity == 0)
            pwindow.showAtLocation((View) context.findViewById(rootId), Gravity.BOTTOM, x, y);
        else if(gravity == 1)
            pwindow.showAtLocation((View) context.findViewById(rootId), Gravity.TOP | Gravity.LEFT, x, y);
        else if(gravity == 2)
            pwindow.showAtLocation((View) context.findViewById(rootId), Gravity.TOP | Gravity.RIGHT, x, y);
        else if(gravity == 3)
            pwindow.showAtLocation((View) context.findViewById(rootId), Gravity.TOP | Gravity.CENTER_HORIZONTAL, x, y);
        else
            pwindow.showAtLocation((View) context.findViewById(rootId), gravity, x, y);
    }


    /**
     * Fixed-size panel on the right with the right slide animation; rightMargin is used as the y
     * offset, with x at 0.
     */
    public void inflaterLayoutRight(int layoutId, int rootId,int width,int height,int rightMargin, CallbackListener callbackListener,
                                    AbstractPopupWindow.DismissCallbackListener dismissCallbackListener) {
        view = context.getLayoutInflater().inflate(layoutId, null);
        pwindow = new AbstractPopupWindow(view, width, height, dismissCallbackListener);

        //点击空白处PopupWindow隐藏
        pwindow.setFocusable(true);  //设置弹出窗口是否获取焦点
        pwindow.setBackgroundDrawable(new BitmapDrawable());


        if (callbackListener != null)
            callbackListener.callback();

        pwindow.setAnimationStyle(R.style.popup_window_right_inout);
        pwindow.showAtLocation((View) context.findViewById(rootId), Gravity.RIGHT, 0, rightMargin);
    }


    /**
     * Left counterpart, where leftMargin is the x offset and y is 0.
     */
    public void inflaterLayoutLeft(int layoutId, int rootId,int width,int height,int leftMargin, CallbackListener callbackListener,
                                    AbstractPopupWindow.DismissCallbackListener dismissCallbackListener) {
        view = context.getLayoutInflater().inflate(layoutId, null);
        pwindow = new AbstractPopupWindow(view, width, height, dismissCallbackListener);

        //点击空白处PopupWindow隐藏
        pwindow.setFocusable(true);  //设置弹出窗口是否获取焦点
        pwindow.setBackgroundDrawable(new BitmapDrawable());


        if (callbackListener != null)
            callbackListener.callback();

        pwindow.setAnimationStyle(R.style.popup_window_left_inout);
        pwindow.showAtLocation((View) context.findViewById(rootId), Gravity.LEFT, leftMargin, 0);
    }




    /**
     * Re-shows the window from the last inflater call at the right, using only rootId and
     * rightMargin; pwindow must already exist.
     */
    public void showRight(int layoutId, int rootId,int width,int height,int rightMargin,CallbackListener callbackListener,
                          AbstractPopupWindow.DismissCallbackListener dismissCallbackListener)
    {
        pwindow.showAtLocation((View) context.findViewById(rootId), Gravity.RIGHT, 0, rightMargin);

    }

    /**
     * 隐藏
     */
    public void dismiss() {
        // The null check makes dismiss before any inflate do nothing.
        if (pwindow != null)
            pwindow.dismiss();
    }

    /**
     * 回调监听器
     */
    public interface CallbackListener {
        /**
         * Runs synchronously inside the inflater methods, before the window is shown.
         */
        void callback();
    }

}
