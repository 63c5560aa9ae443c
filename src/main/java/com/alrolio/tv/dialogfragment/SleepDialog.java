package com.alrolio.tv.dialogfragment;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.alrolio.tv.R;

/**
 * Shown by the player when a video ends with its sleep flag set: playback stops there instead of
 * going on to the next video.
 */
public class SleepDialog extends Dialog {

    public SleepDialog(Context context) {
        super(context, R.style.dialog_style);
        setContentView(R.layout.dialog_confirm);
        TextView tvTip = findViewById(R.id.tv_tip);
        TextView tvOk = findViewById(R.id.tv_ok);
        tvTip.setText("睡眠模式：本集已播完，已停止播放");
        tvOk.setVisibility(View.VISIBLE);
        findViewById(R.id.tv_cancel).setVisibility(View.GONE);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
