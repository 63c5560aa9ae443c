package com.alrolio.tv.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.alrolio.tv.R;
import com.alrolio.tv.util.LoadingDialogUtil;

/**
 * Base of the app's screens. Each subclass sets its own content view, binds its views and
 * registers with EventBus itself; this class only offers the loading dialog, the toast and the
 * shared header's back button.
 */
public class BaseActivity extends AppCompatActivity {

    public void showLoadingDialog() {
        LoadingDialogUtil.showLoadingDialog(this, "加载中...");
    }

    /**
     * Does nothing when no loading dialog is showing.
     */
    public void dismissLoadingDialog() {
        LoadingDialogUtil.dismissLoadingDialog(this);
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the header's back button, which closes the screen. It looks the button up, so it must
     * run after setContentView.
     */
    public void initBaseUI() {
        ImageView ivLeft = findViewById(R.id.iv_left);
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.drawable.back_btn);
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
