/*
 * Runs a feedback screen where the user picks one or more problem categories from a fixed list and
 * types the feedback text and a contact. Tapping send posts all of it as one JSON body to the
 * feedback API. onCreate sets the layout and binds the views, then initUI sets up the header and
 * initData fills the category list through mAdapter. onViewClicked later reads the selected
 * categories back from mAdapter. Sending checks, in order, that the adapter exists, that a
 * category is selected, that the text is filled in and that the contact is filled in, stopping at
 * the first failure with a toast. A loading dialog stays up while the request runs.
 */
package com.alrolio.tv.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.alrolio.tv.R;
import com.alrolio.tv.adapter.FeedbackQuestionAdapter;
import com.alrolio.tv.bean.FeebackQuestionBean;
import com.alrolio.tv.http.ApiResultCallBack;
import com.alrolio.tv.http.HttpApiServiceProvider;
import com.alrolio.tv.manager.AppInfoSPManager;
import com.alrolio.tv.util.AppUtil;
import com.alrolio.tv.util.DisplayUtil;
import com.alrolio.tv.util.RxUtil;
import com.alrolio.tv.util.ToastManager;
import com.alrolio.tv.widget.NewFlowLayoutManger;
import com.alrolio.tv.widget.SpacesItemRightBottomDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class FeedbackActivity extends BaseActivity {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_left_second)
    ImageView ivLeftSecond;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_right2)
    ImageView ivRight2;
    @BindView(R.id.view_head)
    View viewHead;
    @BindView(R.id.layout_header)
    RelativeLayout layoutHeader;
    @BindView(R.id.tv_feedback_wenti)
    TextView tvFeedbackWenti;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.tv_feedback_liangxifangshi)
    TextView tvFeedbackLiangxifangshi;
    @BindView(R.id.et_contact)
    EditText etContact;
    @BindView(R.id.tv_feedback_neirong)
    TextView tvFeedbackNeirong;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.btn_feedback_send)
    Button btnFeedbackSend;
    @BindView(R.id.ll_feedback_background)
    RelativeLayout llFeedbackBackground;
    /**
     * Created in initData; it stays null until onCreate has run that method, which is why
     * onViewClicked checks it.
     */
    private FeedbackQuestionAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        // Binding must follow setContentView because it looks the views up in the window; initUI
        // and initData both use the bound fields.
        ButterKnife.bind(this);

        initUI();
        initData();
    }

    private void initUI() {
        //返回按钮
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.drawable.back_btn);
        // The back arrow just closes this screen; nothing typed is kept.
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //标题
        tvTitle.setText(R.string.title_feedback);
        // The size is given in sp, so it follows the user's font-scale setting.
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tvTitle.setTextColor(getResources().getColor(R.color.black));

        // initThemeUi sets the same back drawable again, this time through setImageDrawable.
        initThemeUi();
    }

    private void initData() {
        // Seven categories with ids 1 to 7; only their titles end up in the request.
        List<FeebackQuestionBean> list = new ArrayList<>();
        list.add(new FeebackQuestionBean(1, "视频卡顿"));
        list.add(new FeebackQuestionBean(2, "无法加载"));
        list.add(new FeebackQuestionBean(3, "播放故障"));
        list.add(new FeebackQuestionBean(4, "没有声音/画面"));
        list.add(new FeebackQuestionBean(5, "性能"));
        list.add(new FeebackQuestionBean(6, "闪退"));
        list.add(new FeebackQuestionBean(7, "其他"));
        mAdapter = new FeedbackQuestionAdapter(this, list);
        NewFlowLayoutManger layoutManger = new NewFlowLayoutManger(1);
        //设置一个默认间距
        recycleView.addItemDecoration(new SpacesItemRightBottomDecoration(DisplayUtil.dip2px(this, 10)));
        recycleView.setLayoutManager(layoutManger);
        recycleView.setItemAnimator(new DefaultItemAnimator());
        recycleView.setAdapter(mAdapter);
    }

    private void initThemeUi() {
        ivLeft.setImageDrawable(getResources().getDrawable(R.drawable.back_btn));
    }

    @OnClick(R.id.btn_feedback_send)
    public void onViewClicked() {
        if (mAdapter == null){
            ToastManager.showToast("数据错误");
            return;
        }
        // Each selected title is followed by a comma, so two picks titled A and B build "A,B,".
        List<FeebackQuestionBean> list = mAdapter.getSelectQuestion();
        StringBuffer stringBuffer = new StringBuffer();

        for (FeebackQuestionBean bean : list){
            stringBuffer.append(bean.getTitle());
            stringBuffer.append(",");
        }
        // Each loop pass appends at least a comma, so an empty buffer means nothing was selected.
        if (stringBuffer.length() == 0){
            ToastManager.showToast("请选择您遇到的问题");
            return;
        }

        // Text is checked before contact, so only the first missing field is reported.
        String content = etContent.getText().toString();
        String contact = etContact.getText().toString();
        if (TextUtils.isEmpty(content)){
            showToast("反馈内容不能为空");
            return;
        }
        if (TextUtils.isEmpty(contact)){
            showToast("联系方式不能为空");
            return;
        }


        Map<String,Object> params = new HashMap<>();
        // Dropping the last character removes the trailing comma, turning "A,B," into "A,B"; the
        // check above guarantees the buffer is not empty, so the index never goes negative.
        params.put("question",stringBuffer.substring(0,stringBuffer.length()-1));
        params.put("text",content);
        // qq, platform and version are fixed values, not taken from the form.
        params.put("qq","");
        params.put("platform","Android");
        params.put("deviceid", AppUtil.getDeviceId());
        params.put("contact",contact);
        params.put("version", "1.3.0");
        String userId = AppInfoSPManager.getInstance().getUserId();
        params.put("userid",userId);
        Gson gson = new Gson();
        // Gson turns the map into a single JSON object whose keys are the map keys.
        String json = gson.toJson(params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                json);
        // Each of the three callbacks dismisses this dialog, whichever way the request ends.
        showLoadingDialog();
        HttpApiServiceProvider.getInstance()
                .provideApiService()
                .feedback(requestBody)
                .compose(RxUtil.netWorkSchedules())
                .subscribe(new ApiResultCallBack<JsonElement>() {
                    @Override
                    protected void onSuccess(JsonElement response, String message) {
                        dismissLoadingDialog();
                        showToast("反馈成功");
                        // On success the screen closes; on failure it stays open with the input
                        // intact so the user can retry.
                        finish();
                    }

                    @Override
                    protected void onFail(int code, String message) {
                        dismissLoadingDialog();
                        // Shows the message passed with the failure code.
                        showToast(message);
                    }

                    @Override
                    protected void onException(Throwable e) {
                        e.printStackTrace();
                        dismissLoadingDialog();
                        showToast(e.getMessage());
                        // Shows the exception's message first and then a second, generic
                        // request-failed toast.
                        Toast.makeText(FeedbackActivity.this, getResources().getString(R.string.request_failed), Toast.LENGTH_SHORT).show();
                    }
                });

    }

    @OnClick(R.id.tv_right)
    public void onClickSubmit() {

    }
}
