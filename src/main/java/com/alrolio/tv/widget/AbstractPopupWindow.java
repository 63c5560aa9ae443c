/*
 * A PopupWindow that tells an optional listener, given at construction, each time dismiss runs.
 */
package com.alrolio.tv.widget;

import android.view.View;
import android.widget.PopupWindow;

public class AbstractPopupWindow extends PopupWindow {
    public DismissCallbackListener listener;

    public AbstractPopupWindow(View contentView, int width, int height,DismissCallbackListener listener) {
        super(contentView, width, height);
        this.listener=listener;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // A null listener just skips the callback, which fires after super.dismiss().
        if(listener!=null){
            listener.dismissCallback();
        }
    }

    public interface DismissCallbackListener{
        void dismissCallback();
    }
}
