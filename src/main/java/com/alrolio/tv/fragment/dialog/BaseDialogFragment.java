/*
 * Abstract dialog fragment that builds its window from the arguments a BaseDialogBuilder prepares
 * and takes its content view from the subclass. onCreateDialog creates the Dialog with the style
 * from getTheme and applies touch-outside cancel, gravity, the scale animation and an optional
 * vertical offset. onCreateView hands a Builder to the abstract build and returns whatever view it
 * set. Rx subscriptions added to mCompositeSubscription are released in onDestroy, and
 * getDialogViewListeners collects callbacks from the target fragment and the host activity.
 */
package com.alrolio.tv.fragment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.alrolio.tv.R;
import com.alrolio.tv.fragment.IDialogViewClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.subscriptions.CompositeSubscription;

public abstract class BaseDialogFragment extends DialogFragment
        implements DialogInterface.OnShowListener {

    /**
     * Once onDestroy has unsubscribed it, the composite is spent, and RxJava unsubscribes anything
     * added to it afterwards straight away.
     */
    protected CompositeSubscription mCompositeSubscription = new CompositeSubscription();
    private OnDialogDismissListener onDialogDismissListener;

    protected abstract BaseDialogFragment.Builder build(BaseDialogFragment.Builder builder);

    /**
     * Passes the inflater to build and carries the chosen view back. create returns null when
     * setView was never called.
     */
    public static class Builder {
        private View mView;
        private final Context mContext;
        private final LayoutInflater mInflater;

        public Builder(Context mContext, LayoutInflater mInflater, ViewGroup container) {
            this.mContext = mContext;
            this.mInflater = mInflater;
        }

        public LayoutInflater getInflater() {
            return mInflater;
        }

        public BaseDialogFragment.Builder setView(View view) {
            mView = view;
            return this;

        }

        public View create() {
            return mView;
        }

        private void set(TextView view, CharSequence text, Typeface font) {
            if (text != null) {
                view.setText(text);
                view.setTypeface(font);
            } else {
                view.setVisibility(View.GONE);
            }
        }


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), getTheme());
        Bundle args = getArguments();
        // Without arguments, none of the window settings below are applied, including the
        // animation.
        if (args != null) {
            // Reads false when the key is absent, but dialogs created through BaseDialogBuilder
            // always carry it.
            dialog.setCanceledOnTouchOutside(args.getBoolean(BaseDialogBuilder
                    .ARG_CANCELABLE_ON_TOUCH_OUTSIDE));
            // Defaults to centered when no gravity was put into the arguments.
            dialog.getWindow().setGravity(args.getInt(BaseDialogBuilder
                    .ARG_DIALOG_GRAVITY, Gravity.CENTER));
            dialog.getWindow().getAttributes().windowAnimations=R.style.ScaleAnimation;
            // Zero means no offset. Any other value, for example 120, is written to the window's y
            // and moves the window 120 pixels from where its gravity places it.
            int dialogY = args.getInt(BaseDialogBuilder.WINDOW_ATTRIBUTES_Y, 0);
            if (dialogY != 0) {
                WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
                lp.y = dialogY;
                dialog.getWindow().setAttributes(lp);
            }
        }
        // Registers this fragment so that subclasses can react in onShow once the window is
        // showing.
        dialog.setOnShowListener(this);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A new Builder is made on each call, so every view creation asks build for a fresh view.
        Builder builder = new Builder(getActivity(), inflater, container);
        return build(builder).create();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mCompositeSubscription.unsubscribe();
    }

    @Override
    public void onShow(DialogInterface dialog) {
    }

    protected List<IDialogViewClickListener>
    getDialogViewClickListeners() {
        return getDialogViewListeners(IDialogViewClickListener.class);
    }

    /**
     * Checks the target fragment first and then the host activity, adding each one only if its
     * class implements listenerType. The result therefore has zero to two entries in that order,
     * and it cannot be modified.
     */
    protected <T> List<T> getDialogViewListeners(Class<T> listenerType) {
        Fragment fragment = getTargetFragment();
        List<T> listeners = new ArrayList<>(2);
        if (fragment != null && listenerType.isAssignableFrom(fragment.getClass())) {
            listeners.add((T) fragment);
        }
        if (getActivity() != null
                && listenerType.isAssignableFrom(getActivity().getClass())) {
            listeners.add((T) getActivity());
        }
        return Collections
                .unmodifiableList(listeners);
    }

    public void setOnDialogDismissListener(OnDialogDismissListener listener) {
        this.onDialogDismissListener = listener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    /**
     * Supplies the style that onCreateDialog passes to the Dialog constructor, and subclasses can
     * override it to change that style.
     */
    @Override
    public int getTheme() {
        return R.style.dialog_style;
    }
}
