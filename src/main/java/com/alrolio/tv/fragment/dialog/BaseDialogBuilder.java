/*
 * Fluent base for creating and showing a BaseDialogFragment subclass by class name. Subclasses
 * provide self() for chaining with their own type and prepareArguments() for the argument bundle,
 * while the setters record the tag and the cancel flags. show() then creates the fragment, adds it
 * to the manager under the tag and commits.
 */
package com.alrolio.tv.fragment.dialog;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * The recursive type bound lets each setter return the subclass type, so chained calls keep the
 * subclass's own methods available.
 */
public abstract class BaseDialogBuilder<T extends BaseDialogBuilder<T>> {
    protected final Class<? extends BaseDialogFragment> mClass;
    protected final FragmentManager mFragmentManager;

    private String mTag;

    /**
     * Both flags default to true, and create copies them into the dialog.
     */
    private boolean mCancelableOnTouchOutside = true;
    private boolean mCancelable = true;

    protected final Context mContext;
    public static final String ARG_DIALOG_GRAVITY = "arg_dialog_gravity";
    /**
     * These keys are read back by BaseDialogFragment.onCreateDialog. Gravity and the y offset are
     * filled only by whatever prepareArguments puts in.
     */
    public static final String ARG_CANCELABLE_ON_TOUCH_OUTSIDE = "cancelable_oto";
    public static final String WINDOW_ATTRIBUTES_Y = "window_attributes_y";
    public BaseDialogFragment baseDialogFragment;

    public BaseDialogBuilder(Context context, FragmentManager fragmentManager,
                             Class<? extends BaseDialogFragment> clazz) {
        mFragmentManager = fragmentManager;
        // Only the application context is kept, so the builder holds no reference to an activity.
        mContext = context.getApplicationContext();
        mClass = clazz;
    }

    protected abstract Bundle prepareArguments();

    protected abstract T self();

    public T setCancelable(boolean cancelable) {
        mCancelable = cancelable;
        return self();
    }

    public T setCancelableOnTouchOutside(boolean cancelable) {
        mCancelableOnTouchOutside = cancelable;
        // Passing false leaves mCancelable unchanged. For example, setCancelable(false) followed
        // by setCancelableOnTouchOutside(true) ends with both flags true.
        if (cancelable)
            mCancelable = cancelable;
        return self();
    }

    public T setTag(String tag) {
        mTag = tag;
        return self();
    }

    /**
     * A null from prepareArguments becomes an empty bundle, so the touch-outside flag always has a
     * bundle to go into.
     */
    private BaseDialogFragment create() {
        Bundle args = prepareArguments() == null ? new Bundle() : prepareArguments();
        BaseDialogFragment dialogFragment = (BaseDialogFragment) Fragment.instantiate(mContext, mClass.getName(), args);
        args.putBoolean(ARG_CANCELABLE_ON_TOUCH_OUTSIDE, mCancelableOnTouchOutside);
        dialogFragment.setCancelable(mCancelable);
        this.baseDialogFragment = dialogFragment;
        return dialogFragment;
    }

    public DialogFragment show() {
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        final BaseDialogFragment baseDialogFragment = create();
        ft.add(baseDialogFragment, mTag);
        // Unlike commit, this does not throw after the host has saved its state, but a dialog
        // added then is not part of that saved state.
        ft.commitAllowingStateLoss();
        return baseDialogFragment;
    }
}
