package com.alrolio.tv.dialogfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.alrolio.tv.R;

/**
 * Shows the start-up tip text from the app config, with one button that closes it.
 */
public class TipsDialogFragment extends DialogFragment {

    public static TipsDialogFragment newInstance(String text) {
        TipsDialogFragment fragment = new TipsDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("text", text);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.dialog_style);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_confirm, container, false);
        TextView tvTip = view.findViewById(R.id.tv_tip);
        TextView tvOk = view.findViewById(R.id.tv_ok);
        tvTip.setText(getArguments().getString("text"));
        tvOk.setVisibility(View.VISIBLE);
        view.findViewById(R.id.tv_cancel).setVisibility(View.GONE);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        return view;
    }
}
