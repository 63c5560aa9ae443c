/*
 * Shows a confirmation dialog from dialog_confirm with OK and Cancel, both made visible. Either
 * button closes the dialog, and OK then calls the listener set through setOnOKClickListener.
 */
package com.alrolio.tv.fragment.dialog;

import android.view.View;
import android.widget.TextView;

import com.alrolio.tv.R;

public class ConfirmDialogFragment extends BaseDialogFragment {


    private OnOKClickListener listener;

    @Override
    protected Builder build(Builder builder) {

        View view = builder.getInflater().inflate(R.layout.dialog_confirm,null);
        TextView tvTip = (TextView)view.findViewById(R.id.tv_tip);
        TextView tvOk = (TextView) view.findViewById(R.id.tv_ok);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        tvCancel.setVisibility(View.VISIBLE);
        tvOk.setVisibility(View.VISIBLE);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This closes the dialog even if the host has already saved its state. The
                // listener is called afterwards, and with no listener set OK only closes the
                // dialog.
                dismissAllowingStateLoss();
                if(listener != null)
                {
                    listener.onOkClick();
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        builder.setView(view);
        return builder;
    }


    /**
     * The listener is read when OK is tapped, so it can be set or replaced at any point before
     * that.
     */
    public void setOnOKClickListener(OnOKClickListener listener)
    {
        this.listener = listener;
    }

    public interface OnOKClickListener{

        void onOkClick();
    }
}
