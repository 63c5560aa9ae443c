/*
 * Lets the user submit a movie name as feedback, guarded by an image captcha. onCreate draws the
 * first captcha and fills the name from the starting intent. onClick then refreshes the captcha,
 * closes the screen, or checks the input and sends it. The isSend flag blocks a second request
 * while one is pending, and only a failed request clears it.
 */
package com.alrolio.tv.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonElement;
import com.alrolio.tv.R;
import com.alrolio.tv.http.ApiResultCallBack;
import com.alrolio.tv.http.HttpApiServiceProvider;
import com.alrolio.tv.util.RxUtil;
import com.alrolio.tv.widget.FanqieCaptch;

public class MovieFeedBackActivity extends BaseActivity {
    @BindView(R.id.et_movie_name)
    EditText etMovieName;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.iv_captch)
    ImageView ivCaptch;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    /**
     * Set when a request starts and cleared only when it fails; a successful request finishes the
     * activity instead.
     */
    private boolean isSend = false;
    FanqieCaptch fanqieCaptch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_feed_back);
        ButterKnife.bind(this);
        fanqieCaptch = FanqieCaptch.getInstance();
        ivCaptch.setImageBitmap(fanqieCaptch.createBitmap());
        handleIntent();
    }

    private void handleIntent() {
        // Without a "name" extra this is null, and setText(null) leaves the field empty, which the
        // send check then rejects.
        String name = getIntent().getStringExtra("name");
        etMovieName.setText(name);
    }


    @OnClick({R.id.iv_captch, R.id.tv_send, R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_captch:
                // Click handlers already run on the UI thread, so runOnUiThread runs this at once.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ivCaptch.setImageBitmap(fanqieCaptch.createBitmap());
                    }
                });
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_send:
                // Only a fully empty name is rejected; a name of spaces alone passes.
                if (etMovieName.getText().toString().equals("")) {
                    Toast.makeText(this, "请输入电影名字", Toast.LENGTH_SHORT).show();
                    break;
                }
                // The typed code must match exactly, including case. On a match while a request is
                // pending, the tap does nothing. On a mismatch a new captcha replaces the old one,
                // so the user has to read the new image.
                if (etCode.getText().toString().equals(fanqieCaptch.getCode())) {
                    if(!isSend) sendFeedBack();
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ivCaptch.setImageBitmap(fanqieCaptch.createBitmap());
                            Toast.makeText(MovieFeedBackActivity.this, "验证码错误，请重新输入", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
                break;
        }
    }

    public void sendFeedBack() {
        isSend = true;
        // Sends the name as it stands in the field when send is tapped.
        HttpApiServiceProvider.getInstance().provideApiService().movieFeedBack(etMovieName.getText().toString())
                .compose(RxUtil.<JsonElement>netWorkSchedules())
                .subscribe(new ApiResultCallBack<JsonElement>() {
                    @Override
                    protected void onSuccess(JsonElement data, String msg) {
                        Toast.makeText(MovieFeedBackActivity.this, "反馈成功,请10分钟后再来搜索", Toast.LENGTH_SHORT).show();
                        finish();
                    }


                    @Override
                    protected void onFail(int code, String errorMsg) {
                        // After a failure the captcha stays the same, so a retry only needs
                        // another tap on send.
                        Toast.makeText(MovieFeedBackActivity.this, "反馈失败", Toast.LENGTH_SHORT).show();
                        isSend = false;
                    }

                    @Override
                    protected void onException(Throwable e) {
                        Toast.makeText(MovieFeedBackActivity.this, "反馈失败", Toast.LENGTH_SHORT).show();
                        isSend = false;
                    }
                });
    }

}
