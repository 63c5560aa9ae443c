/*
 * Shows a splash ad once the user has granted storage and phone-state permissions, then closes
 * itself. onCreate binds the views and asks RestartSplashActivityPermissionsDispatcher for the
 * permissions. Once they are granted, showInit calls getConfig, which records the time and uses
 * the app config's splashAd value to choose. It either closes at once, loads a server ad into ivAd
 * with a skip countdown, or puts a KsAdSDK splash view into splashContainer. Countdown end, skip,
 * ad end and load or show errors all lead to finish(). The Timer and its task are shared by the
 * countdown, the skip button and onDestroy.
 */
package com.alrolio.tv.activity;

import android.Manifest.permission;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.alrolio.tv.App;
import com.alrolio.tv.R;
import com.alrolio.tv.bean.Ad;
import com.alrolio.tv.bean.TrueNGTokenBean;
import com.alrolio.tv.bean.ZhiZhangNgBean;
import com.alrolio.tv.event.MethodChannelPlugin;
import com.alrolio.tv.http.ApiResultCallBack;
import com.alrolio.tv.http.Config;
import com.alrolio.tv.http.HttpApiServiceProvider;
import com.alrolio.tv.manager.AppInfoSPManager;
import com.alrolio.tv.permission.PermissionGuardDialogUtil;
import com.alrolio.tv.permission.bean.PermissionGroup;
import com.alrolio.tv.util.IntentManager;
import com.alrolio.tv.util.MyLog;
import com.alrolio.tv.util.NgysUtils;
import com.alrolio.tv.util.NumberUtil;
import com.alrolio.tv.util.RxUtil;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class RestartSplashActivity extends BaseActivity {

    private static final int AD_TIME_OUT = 4000;

    /**
     * These fields are filled by ButterKnife.bind in onCreate through
     * RestartSplashActivity_ViewBinding and are null before that call.
     */
    @BindView(R.id.splash_container)
    FrameLayout splashContainer;

    @BindView(R.id.tv_jump)
    TextView tvJump;

    @BindView(R.id.iv_ad)
    ImageView ivAd;

    /**
     * This wraps the server ad image; it is made visible for splashAd mode 1 and hidden when the
     * server returns no ad.
     */
    @BindView(R.id.layout_ad)
    FrameLayout layouAd;

    private ImageView ivImage;

    /**
     * Holds the first ad from the server response and stays null until getSplashAd succeeds, so
     * taps on ivAd before then, or in the KsAdSDK mode, do nothing.
     */
    private Ad ad;

    private ZhiZhangNgBean zhiZhangNgBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Binding must come after setContentView so the ids resolve, and before any callback
        // touches the views.
        ButterKnife.bind(this);
        // If all three permissions are already held, showInit runs at once; otherwise a rationale
        // dialog or the system prompt comes first.
        RestartSplashActivityPermissionsDispatcher.showInitWithPermissionCheck(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This is set only when the user leaves for settings from the never-ask-again dialog, so
        // coming back triggers a recheck. It is cleared first so later resumes don't repeat the
        // check.
        if (isNeedRecheckPermission) {
            isNeedRecheckPermission = false;
            RestartSplashActivityPermissionsDispatcher.showInitWithPermissionCheck(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so its task no longer posts UI work to a destroyed activity; calling
        // Timer.cancel again or with nothing scheduled has no effect.
        timer.cancel();
        super.onDestroy();
    }

    public ZhiZhangNgBean getZhiZhangNgBean() {
        return zhiZhangNgBean;
    }

    private void getNgToken() throws JSONException {
        JSONObject object = new JSONObject();
        object.put("new_key", NumberUtil.genRandomNum(40).toString());
        object.put("phone_type", zhiZhangNgBean.getPhone_type());
        object.put("old_key", NumberUtil.genRandomNum(24).toString());
        String response = NgysUtils.nanguaRequest(zhiZhangNgBean.getBase_url() + "/App/User/newLogin", object, zhiZhangNgBean);
        Gson gson = new Gson();
        TrueNGTokenBean ngTokenBean = gson.fromJson(response, TrueNGTokenBean.class);
        AppInfoSPManager.getInstance().setNGToken(ngTokenBean.getToken());
        AppInfoSPManager.getInstance().setNGTokenId(ngTokenBean.getToken_id());
    }

    private void getConfig() {
        // Saves the current time in whole seconds, e.g. 12345678 ms becomes 12345. It is stored
        // before the switch, so it is saved even when mode 0 closes at once.
        AppInfoSPManager.getInstance().setSplashAdTime(System.currentTimeMillis() / 1000L);
        int splashAd = App.getInstance().getAppConfig().getSplashAd();
        // Mode 0 closes the splash at once, 1 shows the server ad, and 2 loads the KsAdSDK splash;
        // any other value leaves the activity open with nothing loaded.
        switch (splashAd) {
            case 0:
                finish();
                break;
            case 1:
                // runOnUiThread runs the block immediately when already on the main thread and
                // posts it otherwise.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        layouAd.setVisibility(View.VISIBLE);
                    }
                });
                getSplashAd();
                break;
            case 2:
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadSplashAd();
                    }
                });
                break;
        }
    }

    /**
     * 获取开屏广告信息
     */
    private void getSplashAd() {
        // Only the first entry of the response is used, and any failure, empty list or ad type
        // other than 0 closes the splash without starting the countdown.
        HttpApiServiceProvider.getInstance().provideApiService().adSplash("android", "1.3.0")
                .compose(RxUtil.netWorkSchedules())
                .subscribe(new ApiResultCallBack<List<Ad>>() {
                    @Override
                    protected void onSuccess(List<Ad> bean, String message) {
                        MyLog.d("TEST-----getSplashAd:" + bean);
                        // A null list, an empty list and a null first entry all take the else
                        // branch.
                        if (bean != null && bean.size() > 0 && bean.get(0) != null) {
                            ad = bean.get(0);
                            // Type 0 is the only type shown here, as an image in ivAd.
                            if (ad.getAdType() == 0) {
                                layouAd.setVisibility(View.VISIBLE);
                                RequestManager manager = Glide.with(RestartSplashActivity.this);
                                // Both listener methods return false, so Glide still delivers the
                                // image or the error to ivAd itself; the listener only adjusts
                                // GIFs.
                                RequestBuilder<Drawable> requestBuilder = manager.load(bean.get(0).getAdImgUrl()).listener(new RequestListener() {
                                    @Override
                                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                                        // A loop count of 99999 keeps an animated ad repeating for
                                        // the whole countdown.
                                        if (resource instanceof GifDrawable) {
                                            ((GifDrawable) resource).setLoopCount(99999);
                                        }
                                        return false;
                                    }
                                });
                                requestBuilder.into(ivAd);
                                // The first tick comes after 1 s, then one every second. A
                                // TimerTask can be scheduled only once and a cancelled Timer
                                // rejects new tasks, so this must run at most once per activity
                                // and before any cancel.
                                timer.schedule(task, 1000, 1000); // 1s后启动任务，每1s执行一次
                            } else {
                                finish();
                            }
                        } else {
                            layouAd.setVisibility(View.GONE);
                            finish();
                        }
                    }

                    @Override
                    protected void onFail(int code, String message) {
                        finish();
                    }

                    @Override
                    protected void onException(Throwable e) {
                        e.printStackTrace();
                        finish();
                    }
                });
    }


    /**
     * 跳到主页面
     */
    private void start2Main() {
        // Finishing after starting the main screen removes the splash from the back stack, so Back
        // won't return here.
        IntentManager.start2MainActivity(this);
        finish();
    }

    @OnClick(R.id.tv_jump)
    public void onClickJump() {
        // Cancelling first stops the countdown from posting another tick or a second finish after
        // this one.
        timer.cancel();
        finish();
    }

    @OnClick(R.id.iv_ad)
    public void onClickAd() {
        // Both a loaded server ad and a non-empty link are needed; otherwise taps on the image are
        // ignored.
        if (ad != null && !TextUtils.isEmpty(ad.getAdUrl())) {
            IntentManager.start2OuterWebviewActivity(this, ad.getAdUrl());
            AppInfoSPManager.getInstance().setAdUrl(ad.getAdUrl());
            adClick();
        }
    }

    private void adClick() {
        // Reports the click with the ad's id and type. All three callbacks are empty, so even a
        // failure changes nothing on screen.
        HttpApiServiceProvider.getInstance().provideApiService().adClick(ad.getId(), ad.getAdType(), "android", "1.3.0")
                .compose(RxUtil.netWorkSchedules())
                .subscribe(new ApiResultCallBack<JsonElement>() {
                    @Override
                    protected void onSuccess(JsonElement data, String message) {

                    }

                    @Override
                    protected void onFail(int code, String message) {
                    }

                    @Override
                    protected void onException(Throwable e) {
                    }
                });
    }

    //===========start======================所需权限
    //重新打开APP，是否需要再次检测权限
    private boolean isNeedRecheckPermission = false;

    @NeedsPermission({permission.READ_EXTERNAL_STORAGE, permission.WRITE_EXTERNAL_STORAGE, permission.READ_PHONE_STATE})
    void showInit() {
        getConfig();
    }

    @OnShowRationale({permission.READ_EXTERNAL_STORAGE, permission.WRITE_EXTERNAL_STORAGE, permission.READ_PHONE_STATE})
    void showRationaleForInit(final PermissionRequest request) {
        // Lists only the groups still missing, phone before storage. For example, with phone state
        // granted but storage not, the dialog shows just the storage entry.
        List<PermissionGroup> permissionGroups = new ArrayList<>();
        if (!PermissionUtils.hasSelfPermissions(RestartSplashActivity.this, permission.READ_PHONE_STATE)) {
            PermissionGroup phonePermission = new PermissionGroup(R.drawable.icon_permission_phone, getResources().getString(R.string.str_permission_phone), getResources().getString(R.string.str_permission_phone_desc));
            permissionGroups.add(phonePermission);
        }
        if (!PermissionUtils.hasSelfPermissions(RestartSplashActivity.this, permission.READ_EXTERNAL_STORAGE, permission.WRITE_EXTERNAL_STORAGE)) {
            PermissionGroup storagePermission = new PermissionGroup(R.drawable.icon_permission_storage, getResources().getString(R.string.str_permission_storage), getResources().getString(R.string.str_permission_storage_desc));
            permissionGroups.add(storagePermission);
        }
        // The request is handed over so the dialog can call proceed(), which shows the system
        // prompt, or cancel(), which leads to onInitDenied.
        PermissionGuardDialogUtil.showRationaleDialogCancelQuitApp(RestartSplashActivity.this, request, permissionGroups);
    }

    @OnPermissionDenied({permission.READ_EXTERNAL_STORAGE, permission.WRITE_EXTERNAL_STORAGE, permission.READ_PHONE_STATE})
    void onInitDenied() {
        // Asks again at once, so a plain denial leads straight back to the rationale or the system
        // prompt until the user grants or picks never ask again.
        RestartSplashActivityPermissionsDispatcher.showInitWithPermissionCheck(RestartSplashActivity.this);
    }

    @OnNeverAskAgain({permission.READ_EXTERNAL_STORAGE, permission.WRITE_EXTERNAL_STORAGE, permission.READ_PHONE_STATE})
    void onInitNeverAskAgain() {
        List<PermissionGroup> permissionGroups = new ArrayList<>();
        // Builds the same missing-group list as the rationale, in the same order.
        if (!PermissionUtils.hasSelfPermissions(RestartSplashActivity.this, permission.READ_PHONE_STATE)) {
            PermissionGroup phonePermission = new PermissionGroup(R.drawable.icon_permission_phone, getResources().getString(R.string.str_permission_phone), getResources().getString(R.string.str_permission_phone_desc));
            permissionGroups.add(phonePermission);
        }
        if (!PermissionUtils.hasSelfPermissions(RestartSplashActivity.this, permission.READ_EXTERNAL_STORAGE, permission.WRITE_EXTERNAL_STORAGE)) {
            PermissionGroup storagePermission = new PermissionGroup(R.drawable.icon_permission_storage, getResources().getString(R.string.str_permission_storage), getResources().getString(R.string.str_permission_storage_desc));
            permissionGroups.add(storagePermission);
        }
        PermissionGuardDialogUtil.showNeverAskAgainDialogCancelQuitApp(RestartSplashActivity.this, permissionGroups, new PermissionGuardDialogUtil.OpenSettingCallback() {
            @Override
            public void callback() {
                // This only marks the recheck; the actual check waits for onResume when the user
                // returns from settings.
                isNeedRecheckPermission = true;
            }
        });
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the grant results are forwarded; the dispatcher matches the request code and calls
        // showInit, onInitDenied or onInitNeverAskAgain.
        RestartSplashActivityPermissionsDispatcher.onRequestPermissionsResult(RestartSplashActivity.this, requestCode, grantResults);
    }
    //===========end======================所需权限

    private int recLen = 5;

    /**
     * One Timer serves the whole activity, used by the countdown, the skip button and onDestroy.
     * Its task runs on the Timer's own background thread.
     */
    Timer timer = new Timer();

    private String mCodeId = "887494444";
    private boolean mIsExpress = false; //是否请求模板广告


    private void loadSplashAd() {
        // Config.AD_SPLASH_CODE is the position id the SDK is asked to load.
        KsScene scene = new KsScene.Builder(Config.AD_SPLASH_CODE).build();
        // Without a load manager no request is made, and no listener will call finish.
        if (KsAdSDK.getLoadManager() != null) {
            KsAdSDK.getLoadManager().loadSplashScreenAd(scene, new KsLoadManager.SplashScreenAdListener() {
                @Override
                public void onError(int errorCode, String errorMsg) {
                    finish();
                }

                @Override
                public void onRequestResult(int adNumber) {

                }

                @Override
                public void onSplashScreenAdLoad(@NonNull KsSplashScreenAd splashScreenAd) {
                    // The loaded ad is kept in the field and its view is put into splashContainer.
                    ksSplashScreenAd1 = splashScreenAd;
                    addView(ksSplashScreenAd1);

                }
            });
        }
    }


    /**
     * Runs on the Timer thread, so each tick switches to the UI thread before touching recLen and
     * tvJump.
     */
    TimerTask task = new TimerTask() {
        @Override
        public void run() {

            runOnUiThread(new Runnable() {      // UI thread
                @Override
                public void run() {
                    // The decrement comes before the text update. Starting from 5, the ticks show
                    // 4, 3, 2, 1, 0 and then -1, and only that sixth tick, about 6 s after
                    // scheduling, is below zero and closes the splash.
                    recLen--;

                    tvJump.setText("跳过 " + recLen);
                    if (recLen < 0) {
                        // Cancelling the Timer stops any further ticks after finish.
                        timer.cancel();
                        tvJump.setVisibility(View.GONE);//倒计时到0隐藏字体
                        finish();
                    }
                }
            });
        }
    };

    /**
     * Holds the loaded KsAdSDK splash ad; it is set on load and cleared on click or show error.
     */
    public KsSplashScreenAd ksSplashScreenAd1;

    private void addView(KsSplashScreenAd ksSplashScreenAd) {
        // The listener turns show error, show end and skip into finish(), while a click only drops
        // the stored ad reference.
        View splashView = ksSplashScreenAd.getView(this, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
            @Override
            public void onAdClicked() {
                ksSplashScreenAd1 = null;

            }

            @Override
            public void onAdShowError(int code, String extra) {
                ksSplashScreenAd1 = null;
                finish();
            }

            @Override
            public void onAdShowStart() {
                //开屏启动
            }

            @Override
            public void onAdShowEnd() {
                finish();
            }

            @Override
            public void onDownloadTipsDialogShow() {

            }

            @Override
            public void onDownloadTipsDialogDismiss() {

            }

            @Override
            public void onDownloadTipsDialogCancel() {

            }

            @Override
            public void onSkippedAd() {
                finish();
            }
        });
        // The load callback can arrive after finish() was already called, and then the view is
        // left unattached.
        if (isFinishing()) {
            return;
        }
        // Clearing the container first keeps a single splash view in it, sized to fill the
        // container in both directions.
        splashContainer.removeAllViews();
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.
                LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        splashView.setLayoutParams(layoutParams);
        splashContainer.addView(splashView);

    }

    private void checkFirst(MethodChannel.Result result) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                long time = System.currentTimeMillis() / 1000L;
                try {
                    PackageManager pm = getPackageManager();
                    ApplicationInfo ai = pm.getApplicationInfo("com.lanpang.player", 0);
                    String path = ai.sourceDir;

                    String sign = "url|" + time + "|" + "1.3.0" + "|" + path + "|fsadf|cxbcvx|" + Config.getHttpPlay();
                    BinaryMessenger binaryMessenger = App.getInstance().getFlutterEngine().getDartExecutor().getBinaryMessenger();
                    MethodChannelPlugin methodChannel = MethodChannelPlugin.registerWith(RestartSplashActivity.this, binaryMessenger);
                    methodChannel.invokeMethod("firstOpen", sign, result);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });

    }
}
