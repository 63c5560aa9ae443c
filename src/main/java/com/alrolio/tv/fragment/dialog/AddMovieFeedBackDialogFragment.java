/*
 * Full-screen dialog that lets the user report a movie after solving an image captcha.
 * onViewCreated copies the key argument into the name field, draws a captcha and applies a light
 * color scheme. A click on the submit button compares the typed code with the captcha's code. A
 * match sends one feedback request for key and schedules dismissal two seconds later; a mismatch
 * draws a new captcha and shows the error label. Tapping the captcha image only redraws it.
 */
package com.alrolio.tv.fragment.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonElement;
import com.alrolio.tv.App;
import com.alrolio.tv.R;
import com.alrolio.tv.http.ApiResultCallBack;
import com.alrolio.tv.http.HttpApiServiceProvider;
import com.alrolio.tv.util.RxUtil;
import com.alrolio.tv.widget.FanqieCaptch;

public class AddMovieFeedBackDialogFragment extends FullSceneBaseDialogFragment {

    @BindView(R.id.et_moview_feedback_moviename)
    EditText etMoviewFeedbackMoviename;//获取影片名称
    @BindView(R.id.tv_feedback)
    Button tvFeedback;
    @BindView(R.id.iv_captch)
    ImageView ivCaptch;
    @BindView(R.id.et_moview_feedback_code)
    EditText etMoviewFeedbackCode;
    @BindView(R.id.ll_movie_feedback_background)
    LinearLayout llMovieFeedbackBackground;
    @BindView(R.id.tv_movie_feedback_pianyuan)
    TextView tvMovieFeedbackPianyuan;
    @BindView(R.id.tv_movie_feedback_yanzhengma)
    TextView tvMovieFeedbackYanzhengma;
    @BindView(R.id.tv_movie_feedback_yanzhengmacuowu)
    TextView tvMovieFeedbackYanzhengmacuowu;
    /**
     * Set before the request goes out and never cleared, so each dialog instance sends at most one
     * request, however often the button is pressed before the dialog closes.
     */
    private boolean isSend=false;
    /**
     * Obtained from FanqieCaptch.getInstance(). Its createBitmap output is what the user reads,
     * and getCode is what the typed text must equal.
     */
    FanqieCaptch fanqieCaptch;
    String key;

    /**
     * Puts key into the arguments bundle so it is restored when the fragment is re-created. A
     * dialog created without that argument leaves key null.
     */
    public static AddMovieFeedBackDialogFragment newInstance(String key) {
        AddMovieFeedBackDialogFragment dialogFragment = new AddMovieFeedBackDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key", key);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            key = bundle.getString("key");
        }
        etMoviewFeedbackMoviename.setText(key);
        fanqieCaptch = FanqieCaptch.getInstance();
        ivCaptch.setImageBitmap(fanqieCaptch.createBitmap());
        initThemeUi();
    }

    /**
     * The request carries key exactly as passed to newInstance and runs on the network schedulers
     * from RxUtil. Each outcome is reported by a toast: success, a server failure code, or an
     * exception.
     */
    public void sendFeedback() {
        isSend=true;
        HttpApiServiceProvider.getInstance().provideApiService().movieFeedBack(key).compose(RxUtil.netWorkSchedules()).subscribe(new ApiResultCallBack<JsonElement>() {
            @Override
            protected void onSuccess(JsonElement data, String msg) {
                Toast.makeText(App.getContext(), "反馈成功,请10分钟后再来搜索", Toast.LENGTH_SHORT).show();
            }

            @Override
            protected void onFail(int code, String msg) {
                Toast.makeText(App.getContext(), "反馈失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            protected void onException(Throwable e) {
                Toast.makeText(App.getContext(), "反馈失败", Toast.LENGTH_SHORT).show();
            }
        });
        // Dismissal runs on a timer rather than in the callbacks, so the dialog may close before
        // the response arrives; the toasts use the application's context for that reason.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // A dialog that its screen has dropped in the meantime has no manager to close it,
                // and one whose screen has saved its state in the meantime closes without a save.
                if (isAdded()) {
                    dismissAllowingStateLoss();
                }
            }
        }, 2000);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialogfragment_movie_feedback;
    }

    @OnClick({R.id.iv_captch, R.id.tv_feedback})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_feedback:
                // This is an exact, case-sensitive match of the whole text, so leading or trailing
                // spaces also count as a mismatch.
                if (etMoviewFeedbackCode.getText().toString().equals(fanqieCaptch.getCode())) {
                    // A correct code entered after the request has been sent does nothing, and the
                    // pending timer still closes the dialog.
                    if(!isSend) {
                        sendFeedback();
                    }
                } else {
                    // Called on the main thread from a click, runOnUiThread runs the block at
                    // once. A wrong code always produces a fresh captcha, so each retry uses a new
                    // image.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ivCaptch.setImageBitmap(fanqieCaptch.createBitmap());
                            tvMovieFeedbackYanzhengmacuowu.setVisibility(View.VISIBLE);
                        }
                    });
                }
                break;
            case R.id.iv_captch:
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ivCaptch.setImageBitmap(fanqieCaptch.createBitmap());
                    }
                });
                break;
        }
    }

    /**
     * Applies the light drawables and black text with no check of App.theme, so this dialog has
     * the same look under both themes.
     */
    private void initThemeUi() {
        llMovieFeedbackBackground.setBackground(getResources().getDrawable(R.drawable.bg_white_choose_theme));
        tvMovieFeedbackPianyuan.setTextColor(Color.BLACK);
        tvMovieFeedbackYanzhengma.setTextColor(Color.BLACK);
        etMoviewFeedbackCode.setBackground(getResources().getDrawable(R.drawable.bg_white_feedback_movie));
        etMoviewFeedbackMoviename.setBackground(getResources().getDrawable(R.drawable.bg_white_feedback_movie));
        etMoviewFeedbackMoviename.setTextColor(Color.BLACK);
        etMoviewFeedbackCode.setTextColor(Color.BLACK);
        ivCaptch.setBackground(getResources().getDrawable(R.drawable.bg_white_feedback_movie));
    }
}
