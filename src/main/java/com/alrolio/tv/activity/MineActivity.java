/*
 * Drives the user's profile screen. Login state and cached profile values from AppInfoSPManager
 * decide whether the login prompts or the name, coin count and VIP badge are shown. The screen
 * also shows a horizontal strip of up to six recently watched movies from MovieService. Taps route
 * through onViewClicked and onItemClick to other screens, and several branches open a login screen
 * first when no user is logged in. Server data comes in through getUserInfo and the coin requests
 * triggered by EventBus events. A scanned QR code of the right length starts a signed TV login in
 * loginTv. EventBus registration in onCreate is paired with unregistration in onDestroy.
 */
package com.alrolio.tv.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import retrofit2.HttpException;
import com.alrolio.tv.R;
import com.alrolio.tv.adapter.MyMenuAdapter;
import com.alrolio.tv.adapter.ViewHistoryMovieAdapter;
import com.alrolio.tv.bean.CoinDetailBean;
import com.alrolio.tv.bean.MyMenu;
import com.alrolio.tv.bean.User;
import com.alrolio.tv.bean.ViewHistoryMovieBean;
import com.alrolio.tv.dialogfragment.SignInBottomDialogFragment;
import com.alrolio.tv.event.LoginSuccessEvent;
import com.alrolio.tv.event.LogoutEvent;
import com.alrolio.tv.event.UpDataCoinEvent;
import com.alrolio.tv.event.UpDataCoinUiEvent;
import com.alrolio.tv.event.UpDataSignInEvent;
import com.alrolio.tv.http.ApiResultCallBack;
import com.alrolio.tv.http.HttpApiServiceProvider;
import com.alrolio.tv.manager.AppInfoSPManager;
import com.alrolio.tv.model.HistoryMovie;
import com.alrolio.tv.model.MovieService;
import com.alrolio.tv.util.AppUtil;
import com.alrolio.tv.util.DisplayUtil;
import com.alrolio.tv.util.EncryptionUtil;
import com.alrolio.tv.util.IntentManager;
import com.alrolio.tv.util.MyLog;
import com.alrolio.tv.util.RxUtil;
import com.alrolio.tv.util.ToastManager;
import com.alrolio.tv.widget.SpacesItemRightDecoration;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.greenrobot.event.EventBus;

import io.flutter.plugin.common.MethodChannel;

import java.util.List;

import standin.scan.ScanActivity;

/**
 * Acts as the click listener for MyMenuAdapter items, and onItemClick maps menu positions to
 * screens.
 */
public class MineActivity extends BaseActivity implements MyMenuAdapter.OnItemClickListener {
    private static List<ViewHistoryMovieBean> movieBeans;
    /**
     * Every BindView field is filled by ButterKnife.bind in onCreate, so these views are null
     * until setContentView and bind have both run.
     */
    @BindView(R.id.layout_record)
    RelativeLayout layoutRecord;

    @BindView(R.id.iv_mine_back)
    ImageView ivMineBack;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.iv_scan)
    ImageView ivScan;
    @BindView(R.id.iv_notice)
    ImageView ivNotice;


    @BindView(R.id.iv_avator)
    ImageView ivAvator;

    @BindView(R.id.layout_info)
    RelativeLayout layoutInfo;

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_coin_count)
    TextView tvCoinCount;

    @BindView(R.id.layout_login)
    LinearLayout layoutLogin;
    @BindView(R.id.tv_login)
    TextView tvLogin;

    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.iv_mine_vip)
    ImageView ivMineVip;

    @BindView(R.id.layout_service)
    RelativeLayout layoutService;
    @BindView(R.id.tv_more_record)
    TextView tvMoreRecord;
    @BindView(R.id.layout_record_content)
    FrameLayout layoutRecordContent;

    @BindView(R.id.view_play_list)
    RecyclerView viewPlayList;

    @BindView(R.id.layout_download_apk)
    LinearLayout layoutDownloadApk;
    @BindView(R.id.layout_my_like)
    LinearLayout layoutMyLike;
    @BindView(R.id.layout_mydownload)
    LinearLayout layoutMydownload;
    @BindView(R.id.layout_my_invite)
    LinearLayout layoutMyInvite;
    @BindView(R.id.layout_cache)
    RelativeLayout layoutCache;
    @BindView(R.id.line_cache)
    View lineCache;
    @BindView(R.id.iv_mine_task)
    ImageView ivMineTask;
    @BindView(R.id.rl_mine_task)
    RelativeLayout rlMineTask;
    @BindView(R.id.tv_center_mission)
    TextView tvCenterMission;
    @BindView(R.id.iv_mine_exchange)
    ImageView ivMineExchange;
    @BindView(R.id.rl_mine_exchange)
    RelativeLayout rlMineExchange;
    @BindView(R.id.tv_center_exchange)
    TextView tvCenterExchange;
    @BindView(R.id.ll_sign_in)
    LinearLayout llSignIn;
    @BindView(R.id.btn_sign)
    TextView btnSign;


    /**
     * Replaced with a new adapter each time the history list is reloaded (initUI, onResume, login
     * event), never updated in place.
     */
    private ViewHistoryMovieAdapter adapter;
    /**
     * Holds at most six entries, because every load uses getAllMoviesLimit(6).
     */
    private List<HistoryMovie> movies;
    /**
     * Request code passed to the scan activity; onActivityResult only acts on results that carry
     * this same code.
     */
    private int REQUEST_CODE_SCAN = 1288;
    final RxPermissions rxPermissions = new RxPermissions(this);

    /**
     * Recreated on every sign() call, so it always refers to the most recently shown sign-in
     * dialog.
     */
    SignInBottomDialogFragment signInBottomDialogFragment;


    /**
     * Order matters here: the layout must be set before ButterKnife binds views, and the views
     * must be bound before initUI touches them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine);
        ButterKnife.bind(this);
        // This view is wired by hand to the same onViewClicked handler, which has a case for
        // layout_my_message.
        findViewById(R.id.layout_my_message).setOnClickListener(this::onViewClicked);
        // Registering lets the onEventMainThread methods below receive login, logout, sign-in and
        // coin events while the activity is alive.
        EventBus.getDefault().register(this);
        initUI();
        // Returns at once for logged-out users, so on first launch only the cached values from
        // initUI are shown until the request completes.
        getUserInfo();

    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so no event handler updates views of a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * Fills the screen only from locally cached values and the local history store, with no
     * network call; fresh server data arrives later through getUserInfo.
     */
    private void initUI() {
        lineCache.setVisibility(View.GONE);
        layoutCache.setVisibility(View.VISIBLE);
        if (AppInfoSPManager.getInstance().isLogined()) {
            layoutLogin.setVisibility(View.GONE);
            layoutInfo.setVisibility(View.VISIBLE);
            Log.e("fkasdpof", AppInfoSPManager.getInstance().getUserAvator());
            tvName.setText(AppInfoSPManager.getInstance().getUsername());
            tvCoinCount.setText("" + String.valueOf(AppInfoSPManager.getInstance().getCoin()));

            // Only the value 1 shows the VIP badge; 0 or any other value hides it.
            if (AppInfoSPManager.getInstance().getUserVip() == 1) {
                ivMineVip.setVisibility(View.VISIBLE);
            } else {
                ivMineVip.setVisibility(View.GONE);
            }
            // Name and avatar open the user info screen only while logged in; the else branch
            // clears both listeners so taps do nothing when logged out.
            tvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    IntentManager.start2UserInfoActivity(MineActivity.this);
                }
            });
            ivAvator.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    IntentManager.start2UserInfoActivity(MineActivity.this);
                }
            });
        } else {
            layoutLogin.setVisibility(View.VISIBLE);
            layoutInfo.setVisibility(View.GONE);
            tvName.setOnClickListener(null);
            ivAvator.setOnClickListener(null);
        }
        // An empty history hides the strip entirely instead of showing an empty RecyclerView.
        movies = MovieService.getInstance().getAllMoviesLimit(6);
        if (movies.size() > 0) {
            viewPlayList.setVisibility(View.VISIBLE);
            adapter = new ViewHistoryMovieAdapter(this, movies);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            viewPlayList.setLayoutManager(linearLayoutManager);
            // Both initUI and onResume run on first launch, so without this check a second 5dp
            // spacing decoration would be stacked, for example giving 10dp gaps after onCreate
            // plus onResume.
            if (viewPlayList.getItemDecorationCount() == 0) {
                viewPlayList.addItemDecoration(new SpacesItemRightDecoration(DisplayUtil.dip2px(this, 5.0F)));
            }
            viewPlayList.setItemAnimator(new DefaultItemAnimator());
            viewPlayList.setAdapter(adapter);
        } else {
            viewPlayList.setVisibility(View.GONE);
        }

    }

    /**
     * Repeats most of initUI so the screen reflects changes made on other screens, such as a new
     * login or newly watched movies. The logged-in branch leaves the layoutLogin and layoutInfo
     * visibility as set earlier by initUI or the login event.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (AppInfoSPManager.getInstance().isLogined()) {
            tvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    IntentManager.start2UserInfoActivity(MineActivity.this);
                }
            });
            ivAvator.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    IntentManager.start2UserInfoActivity(MineActivity.this);
                }
            });
            tvName.setText(AppInfoSPManager.getInstance().getUsername());
            tvCoinCount.setText("" + String.valueOf(AppInfoSPManager.getInstance().getCoin()));
            if (AppInfoSPManager.getInstance().getUserVip() == 1) {
                ivMineVip.setVisibility(View.VISIBLE);
            } else {
                ivMineVip.setVisibility(View.GONE);
            }
        } else {
            layoutLogin.setVisibility(View.VISIBLE);
            layoutInfo.setVisibility(View.GONE);
            tvName.setOnClickListener(null);
            ivAvator.setOnClickListener(null);
            // Resets the avatar to the default header image, matching what the logout handler
            // shows.
            ivAvator.setImageResource(R.drawable.icon_default_header_bg);
        }
        // Reloaded on every resume so movies watched on another screen appear when the user
        // returns.
        movies = MovieService.getInstance().getAllMoviesLimit(6);
        if (movies.size() > 0) {
            viewPlayList.setVisibility(View.VISIBLE);
            adapter = new ViewHistoryMovieAdapter(this, movies);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            viewPlayList.setLayoutManager(linearLayoutManager);
            if (viewPlayList.getItemDecorationCount() == 0) {
                viewPlayList.addItemDecoration(new SpacesItemRightDecoration(DisplayUtil.dip2px(this, 5.0F)));
            }
            viewPlayList.setItemAnimator(new DefaultItemAnimator());
            viewPlayList.setAdapter(adapter);
        } else {
            viewPlayList.setVisibility(View.GONE);
        }
    }

    /**
     * The item name is toasted before the login check, so a logged-out user sees the toast and is
     * then sent to login. Positions 1 to 3 open screens; any other position does nothing further.
     */
    @Override
    public void onItemClick(MyMenu myMenu, int position) {
        showToast(myMenu.getName());
        if (!AppInfoSPManager.getInstance().isLogined()) {
            IntentManager.start2LoginActivity(this);
            return;
        }
        switch (position) {
            case 1:
                IntentManager.start2ViewHistoryListActivity(this);
                break;
            case 2:
                IntentManager.start2FeedbackActivity(this);
                break;
            case 3:

                // Opens a share panel with fixed text and three targets; every callback is empty,
                // so the share result is not used.
                new ShareAction(MineActivity.this)
                        .withText("hello")
                        .setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN)
                        .setCallback(new UMShareListener() {
                            @Override
                            public void onStart(SHARE_MEDIA share_media) {

                            }

                            @Override
                            public void onResult(SHARE_MEDIA share_media) {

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

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Fetches the profile on the network scheduler from RxUtil, then updates the views in the
     * callback. On success the user is saved, and name, coins, VIP badge and sign-in label are
     * refreshed.
     */
    private void getUserInfo() {
        Log.e("fjsdiof", AppInfoSPManager.getInstance().isLogined() + "asdfsda");
        if (!AppInfoSPManager.getInstance().isLogined()) {
            return;
        }

        HttpApiServiceProvider.getInstance().provideApiService()
                .getUserInfo()
                .compose(RxUtil.<User>netWorkSchedules())
                .subscribe(new ApiResultCallBack<User>() {
                    @Override
                    protected void onSuccess(User user, String msg) {


                        if (user != null) {
                            // The labels below read their values back from AppInfoSPManager after
                            // AppUtil.saveUserInfo, rather than taking them from the User object
                            // directly.
                            AppUtil.saveUserInfo(user);
                            TextUtils.isEmpty(AppInfoSPManager.getInstance().getUserAvator());
                            tvName.setText(AppInfoSPManager.getInstance().getUsername());
                            tvCoinCount.setText(String.valueOf(AppInfoSPManager.getInstance().getCoin()));

                            if (AppInfoSPManager.getInstance().getUserVip() == 1) {
                                ivMineVip.setVisibility(View.VISIBLE);
                            } else {
                                ivMineVip.setVisibility(View.GONE);
                            }
                            // The sign button text depends on the cached sign-in flag: "已签到" when
                            // already signed in, otherwise "签到".
                            if (AppInfoSPManager.getInstance().getisSignIn()) {
                                btnSign.setText("已签到");
                            } else {
                                btnSign.setText("签到");
                            }
                            MyLog.d("TEST----api getUserInfo:" + AppInfoSPManager.getInstance().getUserIntroduction());
                        }
                    }

                    @Override
                    protected void onFail(int errorCode, String msg) {
                        dismissLoadingDialog();
                        MyLog.d("TEST----api error:" + msg);
                    }

                    @Override
                    protected void onException(Throwable throwable) {
                        throwable.printStackTrace();
                        dismissLoadingDialog();
                        MyLog.d("TEST----hahah erro");
                        // Only an HttpException whose message is exactly "HTTP 401 Unauthorized"
                        // clears the login; any other failure is only logged.
                        if (throwable instanceof HttpException) {
                            if (TextUtils.equals(throwable.getMessage(), "HTTP 401 Unauthorized")) {
                                AppUtil.logoutClear();
                            }
                        }
                    }
                });
    }


    /**
     * Shows a new bottom dialog each time under the tag "signIn"; the coin refresh after signing
     * is driven by UpDataSignInEvent.
     */
    private void sign() {
        signInBottomDialogFragment = SignInBottomDialogFragment.newInstance();
        signInBottomDialogFragment.show(getSupportFragmentManager(), "signIn");
    }

    /**
     * Starts the async profile request first, then fills the views right away from cached values.
     * When the request finishes, getUserInfo overwrites them with server data.
     */
    public void onEventMainThread(LoginSuccessEvent event) {
        getUserInfo();
        layoutRecord.setVisibility(View.VISIBLE);
        viewPlayList.setVisibility(View.VISIBLE);
        layoutLogin.setVisibility(View.GONE);
        layoutInfo.setVisibility(View.VISIBLE);

        tvName.setText(AppInfoSPManager.getInstance().getUsername());
        MyLog.d("TEST----coin:" + AppInfoSPManager.getInstance().getCoin());
        tvCoinCount.setText(String.valueOf(AppInfoSPManager.getInstance().getCoin()));

        if (AppInfoSPManager.getInstance().getUserVip() == 1) {
            ivMineVip.setVisibility(View.VISIBLE);
        } else {
            ivMineVip.setVisibility(View.GONE);
        }

        // Unlike initUI, an empty history here leaves the strip's visibility as set above.
        movies = MovieService.getInstance().getAllMoviesLimit(6);
        if (movies.size() > 0) {
            adapter = new ViewHistoryMovieAdapter(this, movies);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            viewPlayList.setLayoutManager(linearLayoutManager);
            if (viewPlayList.getItemDecorationCount() == 0) {
                viewPlayList.addItemDecoration(new SpacesItemRightDecoration(DisplayUtil.dip2px(this, 5.0F)));
            }
            viewPlayList.setItemAnimator(new DefaultItemAnimator());
            viewPlayList.setAdapter(adapter);
        }
    }

    /**
     * Switches to the login prompts and loads the default avatar drawable through Glide; name and
     * coin labels are hidden with layoutInfo rather than cleared.
     */
    public void onEventMainThread(LogoutEvent event) {
        layoutLogin.setVisibility(View.VISIBLE);
        layoutInfo.setVisibility(View.GONE);
        Glide.with(this)
                .load(Integer.valueOf(R.drawable.icon_default_header_bg))
                .into(ivAvator);
        ivAvator.setVisibility(View.VISIBLE);

    }

    /**
     * Each number must equal an R.id value handled in the switch below.
     */
    @OnClick({2131231057, 2131231065, 2131231090, 2131231015, 2131232056, 2131232103, 2131231595, 2131231590,
            2131231690, 2131231813, 2131231812, 2131232067, 2131231597, 2131231598, 2131231584, 2131231599, 2131231060,
            2131231086})
    public void onViewClicked(View view) {
        // Dispatches on the clicked view's id; it receives clicks from the OnClick binding and
        // from the manual listener set in onCreate.
        switch (view.getId()) {
            case R.id.iv_mine_back:
                finish();
                break;
            case R.id.iv_setting:
                IntentManager.start2SettingActivity(this);
                break;
            case R.id.layout_download_apk:
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse("king");
                intent.setData(content_url);
                startActivity(intent);
                break;
            case R.id.layout_my_like:
                if (AppInfoSPManager.getInstance().isLogined()) {
                    IntentManager.start2FavorListActivity(this);
                } else {
                    IntentManager.start2LoginActivity(this);
                }
                break;
            case R.id.layout_my_invite:
                if (AppInfoSPManager.getInstance().isLogined()) {
                    IntentManager.start2InviteActivity(this);
                } else {
                    IntentManager.start2LoginActivity(this);
                }
                break;
            case R.id.layout_mydownload:
                if (AppInfoSPManager.getInstance().isLogined()) {
                    IntentManager.start2MyDownloadActivity(this);
                } else {
                    IntentManager.start2LoginActivity(this);
                }
                break;

            case R.id.iv_mine_vip:
                // Builds a message of the form "会员时间<start>至<end>" from the cached VIP start and
                // end values.
                ToastManager.showToast("会员时间" + AppInfoSPManager.getInstance().getUserVipStart() + "至" + AppInfoSPManager.getInstance().getUserVipEnd());
                break;

            // This case opens start2LoginNewActivity, not start2LoginActivity, and the inner break
            // ends the case before the feedback screen is opened.
            case R.id.iv_notice:
                if (!AppInfoSPManager.getInstance().isLogined()) {
                    IntentManager.start2LoginNewActivity(this);
                    break;
                }
                IntentManager.start2FeedbackActivity(this);

                break;
            case R.id.rl_mine_task:
                if (AppInfoSPManager.getInstance().isLogined()) {
                    IntentManager.start2MissionCenterActivity(this);
                } else {
                    IntentManager.start2LoginActivity(this);
                }
                break;
            case R.id.rl_mine_exchange:
                if (AppInfoSPManager.getInstance().isLogined()) {
                    IntentManager.start2ExchangeCenterActivity(this);
                } else {
                    IntentManager.start2LoginActivity(this);
                }
                break;
            case R.id.ll_sign_in:
                if (AppInfoSPManager.getInstance().isLogined()) {
                    sign();
                } else {
                    IntentManager.start2LoginActivity(this);
                }
                break;
            case R.id.tv_login:
                IntentManager.start2LoginActivity(this);
                break;
            case R.id.tv_register:
                IntentManager.start2RegisterActivity(this);
                break;
            case R.id.tv_more_record:
                IntentManager.start2ViewHistoryListActivity(this);
                break;
            case R.id.iv_scan:
                if (AppInfoSPManager.getInstance().isLogined()) {
                    // The scan result comes back through onActivityResult under REQUEST_CODE_SCAN.
                    startActivityForResult(new Intent(this, ScanActivity.class), REQUEST_CODE_SCAN);
                } else {
                    IntentManager.start2LoginActivity(this);
                }
                break;
            case R.id.layout_my_message:
                if (AppInfoSPManager.getInstance().isLogined()) {
                    IntentManager.start2MyMessageListActivity(this);
                } else {
                    IntentManager.start2LoginActivity(this);
                }
                break;
        }

    }

    /**
     * Acts only on a successful scan result with data. The scanned text is read from the
     * "codedContent" extra. Any length other than 36 shows "未识别二维码"; null data is ignored without
     * a message.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SCAN && resultCode == RESULT_OK) {
            if (data != null) {
                String content = data.getStringExtra("codedContent");
                // A TV login code is exactly 36 characters long
                if (content.length() == 36) {
                    loginTv(content);
                } else {
                    Toast.makeText(this, "未识别二维码", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Marks the button as signed in immediately, then fetches the coin total from the server,
     * because signing in changes the balance.
     */
    public void onEventMainThread(UpDataSignInEvent event) {
        btnSign.setText("已签到");
        Log.e("fkjsdiof", "fjsdioafsad");
        HttpApiServiceProvider.getInstance().provideApiService()
                .getCoinDetail()
                .compose(RxUtil.<CoinDetailBean>netWorkSchedules())
                .subscribe(new ApiResultCallBack<CoinDetailBean>() {
                    @Override
                    protected void onSuccess(CoinDetailBean coinDetail, String msg) {
                        if (coinDetail != null) {
                            // The new coin value is stored before the label reads it back, so the
                            // cached value and the label always agree.
                            AppInfoSPManager.getInstance().setCoin(coinDetail.getCoin());
                            tvCoinCount.setText(AppInfoSPManager.getInstance().getCoin() + "");
                        }
                    }

                    @Override
                    protected void onFail(int errorCode, String msg) {
                        dismissLoadingDialog();
                        MyLog.d("TEST----api error:" + msg);
                    }

                    @Override
                    protected void onException(Throwable throwable) {
                        throwable.printStackTrace();
                        dismissLoadingDialog();
                        MyLog.d("TEST----hahah erro");
                        if (throwable instanceof HttpException) {
                            if (TextUtils.equals(throwable.getMessage(), "HTTP 401 Unauthorized")) {
                                AppUtil.logoutClear();
                            }
                        }
                    }
                });
    }

    /**
     * Same coin refresh as the sign-in handler, but it also notifies other subscribers once the
     * request succeeds.
     */
    public void onEventMainThread(UpDataCoinEvent event) {
        Log.e("fkjsdiof", "fjsdioafsad");
        HttpApiServiceProvider.getInstance().provideApiService()
                .getCoinDetail()
                .compose(RxUtil.<CoinDetailBean>netWorkSchedules())
                .subscribe(new ApiResultCallBack<CoinDetailBean>() {
                    @Override
                    protected void onSuccess(CoinDetailBean coinDetail, String msg) {
                        if (coinDetail != null) {
                            AppInfoSPManager.getInstance().setCoin(coinDetail.getCoin());
                            tvCoinCount.setText(AppInfoSPManager.getInstance().getCoin() + "");
                        }
                        // Posted on every onSuccess, even when coinDetail is null; it is never
                        // posted from onFail or onException.
                        EventBus.getDefault().post(new UpDataCoinUiEvent());
                    }

                    @Override
                    protected void onFail(int errorCode, String msg) {
                        dismissLoadingDialog();
                        MyLog.d("TEST----api error:" + msg);
                    }

                    @Override
                    protected void onException(Throwable throwable) {
                        throwable.printStackTrace();
                        dismissLoadingDialog();
                        MyLog.d("TEST----hahah erro");
                        if (throwable instanceof HttpException) {
                            if (TextUtils.equals(throwable.getMessage(), "HTTP 401 Unauthorized")) {
                                AppUtil.logoutClear();
                            }
                        }
                    }
                });
    }

    /**
     * Requires a logged-in user and returns silently otherwise. The signing key is the user id
     * followed directly by the scanned token. The timestamp is in whole seconds, for example
     * 12345678 ms becomes 12345, and the same value is signed and sent.
     */
    private void loginTv(String tokenFromTv) {
        if (!AppInfoSPManager.getInstance().isLogined()) {
            return;
        }

        long timeStamp = System.currentTimeMillis() / 1000;
        String encrptKey = AppInfoSPManager.getInstance().getUserId() + tokenFromTv;
        // The signature comes back asynchronously through a Flutter MethodChannel.Result. Only
        // success() sends the TV login request. error() and notImplemented() end the attempt
        // with a failure message to the user.
        EncryptionUtil.getInstance().getTaskEncryption(encrptKey, timeStamp, this, new MethodChannel.Result() {
            @Override
            public void success(Object encrptResult) {
                // Sends the scanned token, the timestamp as a decimal string and the signature's
                // string form. The timestamp must be the same one that was signed.
                HttpApiServiceProvider.getInstance().provideApiService()
                        .loginTv(tokenFromTv, timeStamp + "", encrptResult.toString())
                        .compose(RxUtil.<String>netWorkSchedules())
                        .subscribe(new ApiResultCallBack<String>() {
                            @Override
                            protected void onSuccess(String token, String msg) {
                                // Success, rejection and network errors each give feedback, so a
                                // rejected TV login is reported to the user.
                                ToastManager.showToast("登陆成功");
                            }

                            @Override
                            protected void onFail(int errorCode, String msg) {
                                ToastManager.showToast("登陆失败");
                            }

                            @Override
                            protected void onException(Throwable throwable) {
                                ToastManager.showToast("登陆失败");
                            }
                        });
            }

            @Override
            public void error(String errorCode, String errorMessage, Object errorDetails) {
                ToastManager.showToast("登陆失败");
            }

            @Override
            public void notImplemented() {
                ToastManager.showToast("登陆失败");
            }
        });
    }
}
