/*
 * Gates start-up behind phone-state and storage permissions, then fetches a remote configuration
 * and either opens the main screen at once or shows a splash ad first. Permission handling goes
 * through SplashActivityPermissionsDispatcher, which calls showInit once everything is granted.
 * showInit calls getConfig, whose OkHttp callback stores the parsed config in preferences and in
 * the App object. It then picks an ad path from the config's splash-ad mode: a server-listed image
 * with a countdown driven by the shared timer and task, or a KsAdSDK splash view placed in
 * splashContainer. Most exits go through start2Main, which opens the main activity and finishes
 * this one.
 */
package com.alrolio.tv.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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

import com.bumptech.glide.Glide;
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
import com.alrolio.tv.bean.AppConfig;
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

import io.flutter.plugin.common.MethodChannel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

public class SplashActivity extends BaseActivity {

    @BindView(R.id.splash_container)
    FrameLayout splashContainer;
    @BindView(R.id.layout_ad)
    FrameLayout layouAd;
    @BindView(R.id.iv_ad)
    ImageView ivAd;
    @BindView(R.id.tv_jump)
    TextView tvJump;
    /**
     * Set by the never-ask-again dialog's settings callback so that onResume runs the permission
     * check again when the user comes back from settings.
     */
    private boolean isNeedRecheckPermission = false;
    private static final int AD_TIME_OUT = 4000;
    private ZhiZhangNgBean zhiZhangNgBean;
    private Ad ad;
    /**
     * Countdown shown on the skip label; the task decrements it before displaying, so the first
     * tick shows 4.
     */
    private int recLen = 5;
    private ImageView ivImage;
    /**
     * One Timer for the activity's lifetime; once cancel() is called it can't schedule again, so
     * the countdown can start at most once per instance.
     */
    Timer timer = new Timer();

    private String mCodeId = "YOUR_SPLASH_CODE_ID";
    private boolean mIsExpress = false;


    /**
     * Runs on the Timer's own background thread, so all view work is posted to the UI thread.
     */
    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            runOnUiThread(new Runnable() { // UI thread
                @Override
                public void run() {
                    // Decrement, display, then test: from 5 the ticks show 4, 3, 2, 1, 0 and -1,
                    // and only the -1 tick leaves, about six seconds after scheduling.
                    recLen--;
                    tvJump.setText("跳过 " + recLen);
                    if (recLen < 0) {
                        // Cancelled first so no further tick can call start2Main a second time.
                        timer.cancel();
                        tvJump.setVisibility(View.GONE);
                        start2Main();
                    }
                }
            });
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        // Calls showInit directly if all three permissions are held, otherwise shows a rationale
        // or asks the system first.
        SplashActivityPermissionsDispatcher.showInitWithPermissionCheck(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        /**其他activity返回，再次回到当前activity，也要判断权限状态*/
        if (isNeedRecheckPermission) {
            // Cleared before the check so a later resume doesn't repeat it unless the settings
            // callback sets it again.
            isNeedRecheckPermission = false;
            SplashActivityPermissionsDispatcher.showInitWithPermissionCheck(this);
        }

    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so its task doesn't post view updates or start2Main after the
        // activity is gone.
        timer.cancel();
        super.onDestroy();
    }

    /**
     * Fetches the remote config asynchronously; OkHttp runs both callbacks on a background thread,
     * so view changes and loadSplashAd are posted to the UI thread.
     */
    private void getConfig() {

        String url = "http://203.0.113.10/king/app/config/king/android?ver=1.3.0&app=king";
        OkHttpClient client = new OkHttpClient();
        MyLog.d("config：url = " + url);
        Request request = new Request.Builder()
                .url(url)
                .get()
                .addHeader("ver", "1.3.0")
                .addHeader("AppId", "video2018")
                .addHeader("platform", "Android")
                .build();
        client.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure skips config and ads entirely and goes straight to the main
                // screen.
                dismissLoadingDialog();
                e.printStackTrace();
                start2Main();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                dismissLoadingDialog();
                // string() reads the whole body and closes it, so the body can be read only this
                // once.
                String result = response.body().string();
                MyLog.d("config：response = " + result);
                try {
                    JSONObject json = new JSONObject(result);
                    int code = json.optInt("code");
                    MyLog.d("config：code = " + code);
                    // Only code 200 with a non-null data object and a non-empty apiUrl counts as a
                    // usable config; each other case falls through to start2Main.
                    if (code == 200) {
                        JSONObject config = json.optJSONObject("data");

                        if (config != null) {
                            Gson gson = new Gson();
                            AppConfig appConfig = gson.fromJson(config.toString(), AppConfig.class);
                            if (!TextUtils.isEmpty(appConfig.getApiUrl())) {

                                // The ppEnc value is passed through NgysUtils.decryptAppConfig and
                                // the result parsed as JSON; getNgToken and getZhiZhangNgBean read
                                // the bean stored here.
                                zhiZhangNgBean = new Gson().fromJson(NgysUtils.decryptAppConfig(appConfig
                                        .getPpEnc()), ZhiZhangNgBean.class);

                                // A slash is appended to both base URLs before they are saved, so
                                // the stored values end in one.
                                AppInfoSPManager.getInstance()
                                        .setApiDomain(appConfig.getApiUrl() + "/");
                                AppInfoSPManager.getInstance()
                                        .setApiPlay(appConfig.getPlayUrl() + "/");


                                App application = (App) getApplication();
                                application.setAppConfig(appConfig);
                                application.setZhiZhangNgBean(zhiZhangNgBean);
                                // The stored time is in seconds and the config interval in
                                // minutes: with a stored 1000000 and an interval of 30, ads are
                                // skipped until the current second reaches 1001800.
                                if (System.currentTimeMillis() / 1000 < AppInfoSPManager.getInstance()
                                        .getSplashAdTime() + appConfig.getSplashAdTime() * 60) {// 秒
                                    start2Main();
                                } else {

                                    // Now is recorded before the mode is chosen, so even mode 0
                                    // restarts the interval.
                                    AppInfoSPManager.getInstance()
                                            .setSplashAdTime(System.currentTimeMillis() / 1000);
                                    // Mode 0 skips ads, mode 1 asks the app's own server for an ad
                                    // via getSplashAd, mode 2 loads a KsAdSDK splash.
                                    switch (appConfig.getSplashAd()) {
                                        case 0:
                                            start2Main();
                                            break;
                                        case 1:
                                            // The ad layout is shown on the UI thread; the ad list
                                            // request itself is started from this callback thread.
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    layouAd.setVisibility(View.VISIBLE);
                                                }
                                            });

                                            getSplashAd();

                                            break;
                                        case 2:

                                            // The SDK load and the view it later adds both run on
                                            // the UI thread.
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    loadSplashAd();
                                                }
                                            });

                                            break;
                                    }
                                }
                                // Runs after the ad decision whatever the mode, with a result
                                // handler that ignores every reply from the Dart side.
                                checkFirst(new MethodChannel.Result() {
                                    @Override
                                    public void success(@Nullable Object result) {

                                    }

                                    @Override
                                    public void error(String errorCode, @Nullable String errorMessage, @Nullable Object errorDetails) {

                                    }

                                    @Override
                                    public void notImplemented() {

                                    }
                                });
                            } else {
                                start2Main();
                            }

                        } else {
                            start2Main();
                        }
                    } else {
                        start2Main();
                    }
                } catch (Exception e) {
                    // Any exception from parsing, decryption or the steps above also moves on to
                    // the main screen.
                    e.printStackTrace();
                    start2Main();
                }
            }
        });


    }


    /**
     * 获取启动广告,无广告则启动主页
     */
    private void getSplashAd() {

        HttpApiServiceProvider.getInstance().provideApiService()
                .adSplash("android", "1.3.0")
                .compose(RxUtil.netWorkSchedules())
                .subscribe(new ApiResultCallBack<List<Ad>>() {
                    @Override
                    protected void onSuccess(List<Ad> data, String message) {

                        MyLog.d("TEST-----getSplashAd:" + data);
                        // Only the first ad is used; a null or empty list, or a null first entry,
                        // hides the ad layout and moves on.
                        if (data != null && data.size() > 0 && data.get(0) != null) {
                            ad = data.get(0);
                            // Type 0 is an image ad shown here with the countdown; type 1 goes
                            // straight to the main screen.
                            switch (ad.getAdType()) {
                                case 0:
                                    layouAd.setVisibility(View.VISIBLE);
                                    Glide.with(SplashActivity.this)
                                            .load(data.get(0).getAdImgUrl())
                                            .listener(new RequestListener() {
                                                @Override
                                                public boolean onLoadFailed(@Nullable GlideException e,
                                                        Object model, Target target,
                                                        boolean isFirstResource) {
                                                    // Returning false lets Glide carry on with its
                                                    // default failure handling on ivAd.
                                                    return false;
                                                }

                                                @Override
                                                public boolean onResourceReady(Object resource,
                                                        Object model, Target target,
                                                        DataSource dataSource,
                                                        boolean isFirstResource) {
                                                    if (resource instanceof GifDrawable) {
                                                        GifDrawable gifDrawable =
                                                                (GifDrawable) resource;
                                                        // A very large loop count keeps an animated GIF ad
                                                        // playing through the whole countdown instead of
                                                        // stopping after its own loop count.
                                                        gifDrawable.setLoopCount(99999);
                                                    }
                                                    // Returning false lets Glide still set the drawable
                                                    // into ivAd.
                                                    return false;
                                                }
                                            })
                                            .into(ivAd);
                                    // First tick after one second, then one per second, until the
                                    // task cancels the timer at -1 or the skip label is tapped.
                                    timer.schedule(task, 1000, 1000);


                                    break;
                                case 1:
                                    start2Main();
                                    break;
                            }


                        } else {
                            layouAd.setVisibility(View.GONE);
                            start2Main();
                        }

                    }

                    @Override
                    protected void onFail(int code, String message) {
                        // A failed or erroring ad request never blocks start-up.
                        start2Main();
                    }

                    @Override
                    protected void onException(Throwable error) {
                        error.printStackTrace();
                        start2Main();
                    }
                });

    }

    /**
     * Sends random values from NumberUtil.genRandomNum of lengths 40 and 24, plus the phone type,
     * to the newLogin path under the bean's base URL, and stores the returned token and token id
     * in preferences. It needs zhiZhangNgBean set by getConfig first, otherwise it throws
     * NullPointerException, and nanguaRequest runs on the calling thread.
     */
    private void getNgToken() throws JSONException {
        com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
        jsonObject.put("new_key", NumberUtil.genRandomNum(40).toString());
        jsonObject.put("phone_type", zhiZhangNgBean.getPhone_type());
        jsonObject.put("old_key", NumberUtil.genRandomNum(24).toString());

        String result = NgysUtils.nanguaRequest(zhiZhangNgBean.getBase_url() + "/App/User/newLogin", jsonObject, zhiZhangNgBean);
        TrueNGTokenBean trueNGTokenBean = new Gson().fromJson(result, TrueNGTokenBean.class);
        AppInfoSPManager.getInstance()
                .setNGToken(trueNGTokenBean.getToken());
        AppInfoSPManager.getInstance()
                .setNGTokenId(trueNGTokenBean.getToken_id());
        Log.e("fsdfadsfasd", result);

    }


    /**
     * finish() removes the splash from the back stack, so Back from the main screen does not
     * return here.
     */
    private void start2Main() {
        IntentManager.start2MainActivity(this);
        finish();
    }


    @OnClick(R.id.tv_jump)
    public void onClickJump() {
        // Cancel first so the countdown task can't call start2Main after this tap.
        timer.cancel();
        start2Main();
    }

    @OnClick(R.id.iv_ad)
    public void onClickAd() {
        // Clicks do nothing until an ad with a non-empty URL has loaded; the URL is then opened,
        // saved to preferences and reported to the server.
        if (ad != null && !TextUtils.isEmpty(ad.getAdUrl())) {
            IntentManager.start2OuterWebviewActivity(this, ad.getAdUrl());
            AppInfoSPManager.getInstance().setAdUrl(ad.getAdUrl());
            adClick();

        }
    }

    public ZhiZhangNgBean getZhiZhangNgBean() {
        return zhiZhangNgBean;
    }

    /**
     * Reports the click with the ad's id and type; all three replies are ignored, so nothing on
     * screen depends on the server's answer.
     */
    private void adClick() {
        HttpApiServiceProvider.getInstance().provideApiService()
                .adClick(ad.getId(), ad.getAdType(), "android", "1.3.0")
                .compose(RxUtil.netWorkSchedules())
                .subscribe(new ApiResultCallBack<JsonElement>() {
                    @Override
                    protected void onSuccess(JsonElement data, String message) {

                    }

                    @Override
                    protected void onFail(int code, String message) {

                    }

                    @Override
                    protected void onException(Throwable error) {

                    }
                });
    }


    /**
     * Only the grant results are forwarded; the dispatcher already knows which permissions it
     * asked for.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        /**转发处理结果*/
        SplashActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode,
                grantResults);
    }

    /**
     * Reached from the dispatcher only once all three permissions are granted.
     */
    void showInit() {
        getConfig();
    }

    /**
     * Lists only the permission groups still missing, so a user who already allowed storage sees
     * just the phone entry; the dialog gets the request so it can proceed or cancel the flow.
     */
    void showRationaleForInit(final PermissionRequest request) {

        //权限引导页
        List<PermissionGroup> permissionGroupList = new ArrayList<>();
        if (!PermissionUtils.hasSelfPermissions(SplashActivity.this
                , Manifest.permission.READ_PHONE_STATE)) {
            permissionGroupList.add(new PermissionGroup(R.drawable.icon_permission_phone,
                    getResources().getString(R.string.str_permission_phone),
                    getResources().getString(R.string.str_permission_phone_desc)));
        }
        if (!PermissionUtils.hasSelfPermissions(SplashActivity.this
                , Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            permissionGroupList.add(new PermissionGroup(R.drawable.icon_permission_storage,
                    getResources().getString(R.string.str_permission_storage),
                    getResources().getString(R.string.str_permission_storage_desc)));
        }

        PermissionGuardDialogUtil
                .showRationaleDialogCancelQuitApp(this, request, permissionGroupList);
    }

    /**
     * A denial restarts the whole check, which shows the rationale or asks again, so start-up
     * can't go on without the permissions.
     */
    void onInitDenied() {
        SplashActivityPermissionsDispatcher.showInitWithPermissionCheck(this);
    }

    /**
     * Builds the same list of missing groups as showRationaleForInit; the system prompt can no
     * longer be shown, so the dialog offers settings and its callback sets the flag that makes
     * onResume check again.
     */
    void onInitNeverAskAgain() {

        /**前往系统应用管理界面*/

        //权限引导页
        List<PermissionGroup> permissionGroupList = new ArrayList<>();
        if (!PermissionUtils.hasSelfPermissions(SplashActivity.this
                , Manifest.permission.READ_PHONE_STATE)) {
            permissionGroupList.add(new PermissionGroup(R.drawable.icon_permission_phone,
                    getResources().getString(R.string.str_permission_phone),
                    getResources().getString(R.string.str_permission_phone_desc)));
        }
        if (!PermissionUtils.hasSelfPermissions(SplashActivity.this
                , Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            permissionGroupList.add(new PermissionGroup(R.drawable.icon_permission_storage,
                    getResources().getString(R.string.str_permission_storage),
                    getResources().getString(R.string.str_permission_storage_desc)));
        }

        PermissionGuardDialogUtil
                .showNeverAskAgainDialogCancelQuitApp(this, permissionGroupList,
                        new PermissionGuardDialogUtil.OpenSettingCallback() {
                            @Override
                            public void callback() {
                                isNeedRecheckPermission = true;
                            }
                        });
    }


    /**
     * Loads a KsAdSDK splash ad for the code in Config; if the SDK returns no load manager or the
     * load fails, start-up moves on to the main screen.
     */
    private void loadSplashAd() {

        KsScene scene = new KsScene.Builder(Config.AD_SPLASH_CODE)
                .build();
        KsLoadManager manager = KsAdSDK.getLoadManager();
        if (manager != null) {

            manager.loadSplashScreenAd(scene, new KsLoadManager.SplashScreenAdListener() {
                @Override
                public void onError(int code, String msg) {
                    start2Main();
                }

                @Override
                public void onSplashScreenAdLoad(@Nullable KsSplashScreenAd splashScreenAd) {
                    // Kept in a field so the interaction callbacks can clear it.
                    ksSplashScreenAd1 = splashScreenAd;
                    addView(ksSplashScreenAd1);
                }

                @Override
                public void onRequestResult(int adNumber) {

                }
            });
        } else {
            start2Main();
        }

    }

    /**
     * Latest loaded SDK splash ad; set on load and set to null on a click or a show error.
     */
    public KsSplashScreenAd ksSplashScreenAd1;

    /**
     * Wraps the ad in a view whose listener leaves for the main screen when the ad ends, is
     * skipped or fails to show; a click only clears the reference.
     */
    private void addView(KsSplashScreenAd splashScreenAd) {

        View splashView = splashScreenAd.getView(this, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
            /**
             * 广告显示，无需处理
             */
            @Override
            public void onAdShowStart() {

            }

            /**
             * 广告点击，清空广告引用
             */
            @Override
            public void onAdClicked() {
                ksSplashScreenAd1 = null;

            }

            /**
             * 广告展示异常，进入主页
             */
            @Override
            public void onAdShowError(int code, String msg) {
                ksSplashScreenAd1 = null;
                start2Main();
            }

            /**
             * 展示结束，请关闭当前页面
             */
            @Override
            public void onAdShowEnd() {
                start2Main();
            }

            /**
             * 跳过广告，请关闭当前页面，无需其他处理
             */
            @Override
            public void onSkippedAd() {
                start2Main();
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
        });

        // Skips attaching the view if the activity is already finishing, as it is once start2Main
        // has run on another path.
        if (!isFinishing()) {
            // Removes earlier content so the full-size ad view becomes the container's only child.
            splashContainer.removeAllViews();
            splashView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            splashContainer.addView(splashView);
        }
    }

    /**
     * Sends one pipe-separated string to Dart through the "firstOpen" method on the channel that
     * MethodChannelPlugin.registerWith builds over the App's Flutter engine. Fields in order are a
     * fixed tag, the current time in seconds, the version, the APK path, app_enc, the channel and
     * Config.getHttpPlay(); at time 1000 it begins "url|1000|1.3.0|". It runs on the UI thread
     * because Flutter channel calls must come from the main thread.
     */
    private void checkFirst(MethodChannel.Result result) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String aes = "";

                try {
                    long time = System.currentTimeMillis() / 1000;
                    // Looks up the installed APK path for that package name; if no such package is
                    // found, the exception is only logged and nothing is sent, so result gets no
                    // reply.
                    String appPath = getPackageManager().getApplicationInfo("com.alrolio.tv", 0).sourceDir;
                    String channel = "cxbcvx";
                    String app_enc = "fsadf";
                    aes = "url|" + time + "|" + "1.3.0" + "|" + appPath + "|" + app_enc + "|" + channel + "|" + Config.getHttpPlay();

                    MethodChannelPlugin.registerWith(SplashActivity.this, App.getInstance().getFlutterEngine().getDartExecutor().getBinaryMessenger())
                            .invokeMethod("firstOpen", aes, result);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }

            }
        });

    }
}
