/*
 * Shows the user's coin balance, sign-in state and a task list from the server, and sends taps on
 * the header, buttons and list rows to other screens, dialogs or a share sheet. onCreate binds
 * views, registers with EventBus, fills the header from AppInfoSPManager and then fetches the
 * list; getData hands the result to setData, which builds the TaskAdapter around that same list. A
 * finished share is signed with a timestamp through EncryptionUtil, reported, and announced with
 * UpDataCoinEvent and UpdataMissionEvent. This activity handles UpdataMissionEvent itself by
 * refetching the list into beans in place.
 */
package com.alrolio.tv.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonElement;
import com.alrolio.tv.R;
import com.alrolio.tv.adapter.TaskAdapter;
import com.alrolio.tv.bean.FollowOfficalAccountBean;
import com.alrolio.tv.bean.TaskListBean;
import com.alrolio.tv.dialogfragment.FollowQrCodeTaskDialogFragment;
import com.alrolio.tv.dialogfragment.SignInBottomDialogFragment;
import com.alrolio.tv.event.UpDataCoinEvent;
import com.alrolio.tv.event.UpDataCoinUiEvent;
import com.alrolio.tv.event.UpDataSignInEvent;
import com.alrolio.tv.event.UpdataMissionEvent;
import com.alrolio.tv.http.ApiResultCallBack;
import com.alrolio.tv.http.HttpApiServiceProvider;
import com.alrolio.tv.manager.AppInfoSPManager;
import com.alrolio.tv.util.EncryptionUtil;
import com.alrolio.tv.util.IntentManager;
import com.alrolio.tv.util.RxUtil;
import com.alrolio.tv.util.ToastManager;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import de.greenrobot.event.EventBus;

import io.flutter.plugin.common.MethodChannel;

import java.util.List;

/**
 * Gets row taps from TaskAdapter through onMyItemClick, which setData registers on each new
 * adapter.
 */
public class MissionCenterActivity extends BaseActivity implements TaskAdapter.OnMyItemClickListener {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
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
    @BindView(R.id.layout_header)
    RelativeLayout layoutHeader;
    @BindView(R.id.tv_mission_center_my_coin)
    TextView tvMissionCenterMyCoin;
    @BindView(R.id.iv_mission_center_coin_logo)
    ImageView ivMissionCenterCoinLogo;
    @BindView(R.id.tv_mission_center_coin)
    TextView tvMissionCenterCoin;
    @BindView(R.id.tv_mission_center_is_sign_in)
    TextView tvMissionCenterIsSignIn;
    @BindView(R.id.ll_mission_center_qd)
    LinearLayout llMissionCenterQd;
    @BindView(R.id.ll_mission_center_exchange)
    LinearLayout llMissionCenterExchange;
    @BindView(R.id.view_mission_list)
    RecyclerView viewMissionList;
    @BindView(R.id.view_head)
    View viewHead;
    @BindView(R.id.iv_left_second)
    ImageView ivLeftSecond;

    /**
     * Held per instance, so each screen keeps its own list. The adapter
     * holds this same list object, which is why the clear/addAll in the UpdataMissionEvent handler
     * changes what the list shows.
     */
    private List<TaskListBean> beans;

    private TaskAdapter adapter;
    private String rootPath;
    /**
     * Replaced by a new instance on every sign-in tap, from the header button or from list
     * position 2.
     */
    SignInBottomDialogFragment signInBottomDialogFragment;
    /**
     * Set only after the follow details load successfully.
     */
    FollowQrCodeTaskDialogFragment followQrCodeTaskDialogFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mission_center);
        // Must run before initUI, which reads the bound views.
        ButterKnife.bind(this);
        // Registers so posted events reach the onEventMainThread handlers until onDestroy
        // unregisters.
        EventBus.getDefault().register(this);

        initUI();
        initData();
        getBalance();
        // Runs last, so the header already shows the locally stored coin and sign-in values while
        // the list request is pending.
        getData();
    }



    private void initUI() {
        viewHead.setVisibility(View.GONE);
        ivLeft.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("规则");
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The right header text opens the rules page in the in-app web view.
                IntentManager.start2WebviewActivity(MissionCenterActivity.this, "金币规则", "kingtest/help.html");
            }
        });

        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Back only closes this screen; the second left button opens the main screen first and
        // then closes this one.
        ivLeftSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentManager.start2MainActivity(MissionCenterActivity.this);
                finish();
            }
        });

        ivLeft.setImageResource(R.drawable.back_btn);
        ivLeftSecond.setImageResource(R.drawable.task_close_btn);
        ivLeftSecond.setVisibility(View.VISIBLE);
        tvTitle.setText("任务中心");

        // The empty-string prefix makes the argument a String, so setText shows the stored value
        // itself rather than treating it as a resource.
        tvMissionCenterCoin.setText("" + AppInfoSPManager.getInstance().getCoin());

        // Only the signed-in case changes the label; otherwise the layout's own text stays.
        if(AppInfoSPManager.getInstance().getisSignIn()) {
            tvMissionCenterIsSignIn.setText("已签到");
        }
    }



    @Override
    protected void onDestroy() {
        // Pairs with the register call in onCreate; without it EventBus would keep a reference to
        // this activity after it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void getBalance() {
    }

    private void initData() {

    }

    /**
     * On onFail or onException the loading dialog is dismissed and a message is shown, and
     * beans and adapter stay unset.
     */
    private void getData() {
        showLoadingDialog();
        HttpApiServiceProvider.getInstance().provideApiService().getTaskList()
                .compose(RxUtil.netWorkSchedules())
                .subscribe(new ApiResultCallBack<List<TaskListBean>>() {
                    @Override
                    protected void onSuccess(List<TaskListBean> list, String msg) {
                        // Stored before setData, which reads beans to build the adapter.
                        beans = list;
                        dismissLoadingDialog();
                        setData();

                    }

                    @Override
                    protected void onFail(int code, String errorMsg) {
                        dismissLoadingDialog();
                        ToastManager.showToast(errorMsg);
                    }

                    @Override
                    protected void onException(Throwable e) {
                        dismissLoadingDialog();
                        ToastManager.showToast("网络异常");
                    }
                });
    }

    /**
     * Called only from getData's success path, so adapter is null until the first list arrives.
     * Each call builds a new adapter and replaces the previous one together with its click
     * listener.
     */
    private void setData() {
        adapter = new TaskAdapter(beans);
        adapter.setItemClickListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        viewMissionList.setLayoutManager(manager);
        viewMissionList.setItemAnimator(new DefaultItemAnimator());
        viewMissionList.setAdapter(adapter);
    }

    @OnClick({R.id.tv_mission_center_my_coin, R.id.ll_mission_center_qd, R.id.ll_mission_center_exchange})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_mission_center_my_coin:
                IntentManager.start2CoinHistoryActivity(this);
                break;
            case R.id.ll_mission_center_qd:
                // This is the same sign-in dialog that list position 2 opens.
                signInBottomDialogFragment = SignInBottomDialogFragment.newInstance();
                signInBottomDialogFragment.show(getSupportFragmentManager(), "signIn");
                break;
            case R.id.ll_mission_center_exchange:
                IntentManager.start2ExchangeCenterActivity(this);
                break;
        }
    }



    /**
     * Chooses the action by the row's position, not by a field of bean: 1 opens invite, 2 the
     * sign-in dialog, 3 the follow dialog, 4 the main screen, 5 an outer web page and 7 a share
     * sheet. Positions 0 and 6 and any value above 7 open nothing.
     */
    @Override
    public void onMyItemClick(int position, TaskListBean bean) {
        switch (position) {
            case 1:
                IntentManager.start2InviteActivity(this);
                break;
            case 2:
                signInBottomDialogFragment = SignInBottomDialogFragment.newInstance();
                signInBottomDialogFragment.show(getSupportFragmentManager(), "signIn");
                break;
            case 3:
                // The follow dialog opens only after its details load. onFail shows the server
                // message and onException shows a generic one.
                HttpApiServiceProvider.getInstance().provideApiService().getFollowDetail()
                        .compose(RxUtil.netWorkSchedules())
                        .subscribe(new ApiResultCallBack<FollowOfficalAccountBean>() {
                            @Override
                            protected void onSuccess(FollowOfficalAccountBean data, String msg) {
                                followQrCodeTaskDialogFragment = FollowQrCodeTaskDialogFragment.newInstance(data);
                                followQrCodeTaskDialogFragment.show(getSupportFragmentManager(), "signIn");
                            }

                            @Override
                            protected void onFail(int code, String errorMsg) {
                                ToastManager.showToast(errorMsg);
                            }

                            @Override
                            protected void onException(Throwable e) {
                                ToastManager.showToast("网络异常");
                            }
                        });
                break;
            case 4:
                IntentManager.start2MainActivity(this);
                break;
            case 5:
                // For this row the bean's addition field is the page address.
                IntentManager.start2OuterWebviewActivity(this, bean.getAddition());
            break;
            case 6:
                long currTime = System.currentTimeMillis() / 1000;

                break;
            case 7:
                // For the share row the same addition field is the thumbnail image source instead.
                UMImage image = new UMImage(this, bean.getAddition());
                UMWeb web = new UMWeb("https://app.example");
                web.setTitle("金刚影视");//标题
                web.setThumb(image);  //缩略图
                web.setDescription("金刚视频-高清影视大全");//描述
                // The sheet offers two targets, WEIXIN and WEIXIN_CIRCLE, and the listener below
                // decides whether the task gets reported.
                new ShareAction(this)
                        .withMedia(web)
                        .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(new UMShareListener() {
                            @Override
                            public void onStart(SHARE_MEDIA share_media) {

                            }

                            @Override
                            public void onResult(SHARE_MEDIA share_media) {
                                // Only onResult reports the task; onStart, onError and onCancel do
                                // nothing, so a cancelled or failed share earns nothing. The id
                                // "7" matches this case.
                                taskFinish("7");
                                ToastManager.showToast("分享成功");
                            }


                            @Override
                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                            }


                            @Override
                            public void onCancel(SHARE_MEDIA share_media) {

                            }
                        })
                        .open();
                break;
        }
    }

    // Signs user id + task id with the current timestamp before reporting the task as finished
    private void taskFinish(String taskId) {
        // Milliseconds divided by 1000 give whole seconds, so 5,250 ms becomes 5. The same value
        // goes into both the signature and the request.
        long currTime = System.currentTimeMillis() / 1000;
        // The signed input is the user id with the task id appended as text, so user "42" with
        // task "7" gives "427".
        EncryptionUtil.getInstance().getTaskEncryption(AppInfoSPManager.getInstance().getUserId() + taskId, currTime, this,
                new MethodChannel.Result() {
                    @Override
                    public void success(Object o) {
                        // The signed result, not a task id, becomes the first argument of the
                        // overload. error and notImplemented drop the report and show a message.
                        taskFinish(o.toString(), currTime);
                    }

                    @Override
                    public void error(String s, String s1, Object o) {
                        ToastManager.showToast("任务提交失败");
                    }

                    @Override
                    public void notImplemented() {
                        ToastManager.showToast("任务提交失败");
                    }
                });
    }

    private void taskFinish(String taskId, long time) {
        // Every report sends the literal "7" first, then the signed string, then the seconds
        // captured in taskFinish(String).
        HttpApiServiceProvider.getInstance().provideApiService().taskFinish("7", taskId, time)
                .compose(RxUtil.netWorkSchedules())
                .subscribe(new ApiResultCallBack<JsonElement>() {
                    @Override
                    protected void onSuccess(JsonElement data, String msg) {
                        // UpDataCoinEvent goes to other subscribers. UpdataMissionEvent comes back
                        // to this activity's own handler below, which refetches the list.
                        EventBus.getDefault().post(new UpDataCoinEvent());
                        EventBus.getDefault().post(new UpdataMissionEvent());
                    }

                    @Override
                    protected void onFail(int code, String errorMsg) {
                        ToastManager.showToast(errorMsg);
                    }

                    @Override
                    protected void onException(Throwable e) {
                        ToastManager.showToast("网络异常");
                    }
                });
    }

    /**
     * EventBus delivers onEventMainThread methods on the main thread, so these handlers may touch
     * views directly. A sign-in sets the label and redraws the coin from the stored value.
     */
    public void onEventMainThread(UpDataSignInEvent event) {
        tvMissionCenterIsSignIn.setText("已签到");
        tvMissionCenterCoin.setText("" + AppInfoSPManager.getInstance().getCoin());
    }

    /**
     * Posts UpDataCoinEvent again, then refetches the task list. On success it empties beans,
     * refills it from the response and calls notifyDataSetChanged to redraw every row. Failures
     * are ignored, so the old list stays.
     */
    public void onEventMainThread(UpdataMissionEvent event) {
        EventBus.getDefault().post(new UpDataCoinEvent());
        HttpApiServiceProvider.getInstance().provideApiService().getTaskList()
                .compose(RxUtil.netWorkSchedules())
                .subscribe(new ApiResultCallBack<List<TaskListBean>>() {
                    @Override
                    protected void onSuccess(List<TaskListBean> data, String msg) {
                        beans.clear();
                        beans.addAll(data);
                        adapter.notifyDataSetChanged();
                        dismissLoadingDialog();
                    }

                    @Override
                    protected void onFail(int code, String errorMsg) {

                    }

                    @Override
                    protected void onException(Throwable e) {

                    }
                });
    }

    /**
     * Redraws only the coin label, reading the value from AppInfoSPManager.
     */
    public void onEventMainThread(UpDataCoinUiEvent event) {
        tvMissionCenterCoin.setText("" + AppInfoSPManager.getInstance().getCoin());
    }
}
