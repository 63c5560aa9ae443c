package com.alrolio.tv.fragment.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;

import com.alrolio.tv.R;

/**
 * Base of dialogs that inflate getLayoutId() and bind it with ButterKnife. With isFull the window
 * takes the width given to setWidth (the screen's width if none was given), and with isSetH also
 * the screen's height. Subclasses set them in getLayoutId(); onStart applies them.
 */
public abstract class FullSceneBaseDialogFragment extends DialogFragment {
    protected boolean isFull;
    protected boolean isSetH;
    private int width = ViewGroup.LayoutParams.MATCH_PARENT;

    public abstract int getLayoutId();

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.dialog_style);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (isFull) {
            getDialog().getWindow().setLayout(width,
                    isSetH ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
