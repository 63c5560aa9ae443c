/*
 * Sets up process-wide state when the application starts. onCreate records the instance for the
 * static accessors and restores the saved theme. It then initialises the analytics, sharing, ad,
 * casting, download and crash-reporting libraries, and gives one list of player options to both
 * the normal and the floating video managers. Other classes reach this object through getInstance
 * or getContext and use it to hold the app config, the chosen cast target, the main activity, and
 * a video cache proxy and Flutter engine that are built on first use. A lifecycle callback counts
 * started activities to detect a return from the background; it and the full-screen ad flow read
 * ad counters kept by AppInfoSPManager and limits from the current AppConfig.
 */
package com.alrolio.tv;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.multidex.MultiDex;

import com.arialyy.aria.core.Aria;
import com.danikula.videocache.HttpProxyCacheServer;
import com.hpplay.sdk.source.browse.api.ILelinkServiceManager;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.hpplay.sdk.source.browse.api.LelinkServiceManager;
import com.hpplay.sdk.source.browse.api.LelinkSetting;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.SdkConfig;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.connection.FileDownloadUrlConnection;
import com.liulishuo.filedownloader.util.FileDownloadLog;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.model.VideoOptionModel;
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.alrolio.tv.activity.MainActivity;
import com.alrolio.tv.adset.StartVideoEvent;
import com.alrolio.tv.bean.AppConfig;
import com.alrolio.tv.bean.ZhiZhangNgBean;
import com.alrolio.tv.event.ChangeThemeEvent;
import com.alrolio.tv.http.Config;
import com.alrolio.tv.manager.AppInfoSPManager;
import com.alrolio.tv.util.ActivityManager;
import com.alrolio.tv.util.IntentManager;
import com.alrolio.tv.util.SharedPreferencesUtil;
import com.alrolio.tv.util.floatUtil.FloatGSYVideoManager;
import com.tencent.bugly.crashreport.CrashReport;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

import de.greenrobot.event.EventBus;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.dart.DartExecutor;

import java.util.ArrayList;
import java.util.List;

public class App extends Application {
    /**
     * Current theme id, read in onCreate under key "theme" with 1 as the default and replaced by
     * setMyTheme; it is static so any class can read it without a context.
     */
    public static int theme;
    /**
     * Assigned in onCreate, so getInstance and getContext return null if called before onCreate
     * has run.
     */
    private static App mContext;
    /**
     * Assigned in initTTAdSdk and used by showTTad, so showTTad depends on initTTAdSdk having run
     * first.
     */
    KsLoadManager adRequestManager;
    /**
     * Starts as a new AppConfig in onCreate and is replaced through setAppConfig; showTTad and the
     * lifecycle callback read ad counts and intervals from it.
     */
    public AppConfig appConfig;
    private SharedPreferences preferences;
    /**
     * Set once the started-activity count falls to zero; while it is false, as on first launch,
     * onActivityStarted never restarts the splash screen.
     */
    private boolean isRunInBackground = false;
    /**
     * Activities counted from onActivityStarted to onActivityStopped; 0 means none is visible.
     */
    private int appCount = 0;
    /**
     * Built by getProxy on its first call and returned on every later call.
     */
    private HttpProxyCacheServer proxy;
    public static List<String> titles = new ArrayList<>();
    private ZhiZhangNgBean zhiZhangNgBean;
    private SharedPreferencesUtil sharedPreferencesUtil;
    /**
     * Shared placeholder drawables, loaded once in initImageConfig.
     */
    public static Drawable sImagePlaceholder;
    public static Drawable sAvatarPlaceholder;
    /**
     * Cast target held here so several screens see the same one; null until setCurrentServiceInfo
     * is called.
     */
    private LelinkServiceInfo currentServiceInfo;
    private View cpAd, fullcreenCpAd;
    /**
     * Built on the first call to getFlutterEngine and kept afterwards.
     */
    public FlutterEngine flutterEngine;
    private MainActivity mainActivity;

    public ZhiZhangNgBean getZhiZhangNgBean() {
        return zhiZhangNgBean;
    }

    public void setZhiZhangNgBean(ZhiZhangNgBean zhiZhangNgBean) {
        this.zhiZhangNgBean = zhiZhangNgBean;
    }

    public MainActivity getMainActivity() {
        return mainActivity;
    }

    public void setMainActivity(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        // The theme is stored in this private preferences file; setMyTheme writes through this
        // field, so it must be opened first.
        preferences = getSharedPreferences("panpan", MODE_PRIVATE);
        theme = preferences.getInt("theme", 1);

        // Default config, used until setAppConfig supplies another.
        appConfig = new AppConfig();

        // Each init call sets up one library; initTTAdSdk assigns adRequestManager and initLebo
        // assigns the manager returned by getLelinkServiceManager.
        initApp();//初始化应用
        initImageConfig();
        initShare();
        initTTAdSdk();
        initLebo();
        initTalkingData();
        initDownload();
        initBugly();
        initLife();
        // Selects the ijk-based player manager, so the option list built below applies to that
        // player.
        PlayerFactory.setPlayManager(IjkPlayerManager.class);

        // Each model takes a category, an option name and a value.
        VideoOptionModel videoOptionModel =
                new VideoOptionModel(4, "reconnect", 5);
        VideoOptionModel videoOptionRTSP =
                new VideoOptionModel(1, "rtsp_transport", "tcp");
        VideoOptionModel videoOptionModelNew =
                new VideoOptionModel(4, "framedrop", 5);
        VideoOptionModel videoOptionModelSoundTouch =
                new VideoOptionModel(4, "soundtouch", 1);
        // Limits the protocols the player may open to the comma-separated names given.
        VideoOptionModel videoOptionModelWhite =
                new VideoOptionModel(1, "protocol_whitelist", "crypto,file,http,https,tcp,tls,udp");
        VideoOptionModel videoOptionModelDNS =
                new VideoOptionModel(1, "dns_cache_clear", 1);

        // All six options go into one list; the order they are added differs from the order they
        // were declared.
        List<VideoOptionModel> optionModelList = new ArrayList<>();
        optionModelList.add(videoOptionRTSP);
        optionModelList.add(videoOptionModelNew);
        optionModelList.add(videoOptionModelSoundTouch);
        optionModelList.add(videoOptionModel);
        optionModelList.add(videoOptionModelDNS);
        optionModelList.add(videoOptionModelWhite);

        // The floating window manager below gets this same list object.
        GSYVideoManager.instance().setOptionModelList(optionModelList);
        // Turns on the player library's debug logging.
        Debuger.enable();

        //悬浮窗口
        FloatGSYVideoManager.instance().setOptionModelList(optionModelList);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate, so classes in secondary dex files can already be loaded during the
        // setup in onCreate.
        MultiDex.install(this);
    }


    /**
     * Updates the static field, saves the value without blocking through apply, then posts a
     * ChangeThemeEvent so EventBus subscribers can redraw; calling it with 2 stores 2 under
     * "theme", and onCreate reads that back on the next launch.
     */
    public void setMyTheme(int theme) {
        App.theme = theme;
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("theme", theme);
        editor.apply();

        ChangeThemeEvent themeEvent = new ChangeThemeEvent();
        themeEvent.setTheme(theme);
        EventBus.getDefault().post(themeEvent);
    }

    public void setAppConfig(AppConfig appConfig) {
        this.appConfig = appConfig;
    }

    public AppConfig getAppConfig() {
        return appConfig;
    }

    /**
     * Returns the object captured in onCreate; it is the same object getContext returns, but typed
     * as App.
     */
    public static App getInstance() {
        return mContext;
    }

    public static Context getContext() {
        return mContext;
    }

    private ILelinkServiceManager lelinkServiceManager;

    public ILelinkServiceManager getLelinkServiceManager() {
        return lelinkServiceManager;
    }

    /**
     * 初始化应用信息
     */
    private void initApp() {
        ActivityManager.init(this);//ActivityManager 初始化
    }

    private void initImageConfig() {
        // Both drawables are loaded once and shared through static fields.
        sImagePlaceholder = getResources().getDrawable(R.drawable.image_not_exist);
        sAvatarPlaceholder = getResources().getDrawable(R.drawable.image_default_avator);
    }

    private void initShare() {
        // Initialises the Umeng common SDK with an app key and device type, then registers the
        // Weixin app id and secret used for sharing.
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "android", 1, null);
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
    }

    //乐播投屏
    public void initLebo() {
        String appId = "YOUR_LEBO_APP_ID";
        String secretKey = "YOUR_LEBO_SECRET_KEY";
        // 设置必要的配置项
        LelinkSetting lelinkSetting = new LelinkSetting.LelinkSettingBuilder(appId, secretKey).build();
        // Gets the shared Lelink manager and applies the id and key settings.
        lelinkServiceManager = LelinkServiceManager.getInstance(this);
        // 初始化TVSDK
        lelinkServiceManager.setLelinkSetting(lelinkSetting);
    }


    public void initTTAdSdk() {
        // Builds the ad SDK config with an app id and name, notifications shown and debug mode on.
        SdkConfig config = new SdkConfig.Builder().
                appId("YOUR_KS_APP_ID")
                .appName("金刚")
                .showNotification(true)
                .debug(true)
                .build();
        KsAdSDK.init(this, config);

        // Fetched only after KsAdSDK.init has run.
        adRequestManager = KsAdSDK.getLoadManager();
    }

    private String getProcessName(Context context) {
        if (context == null) return null;
        android.app.ActivityManager manager = (android.app.ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<android.app.ActivityManager.RunningAppProcessInfo> processInfoList = manager.getRunningAppProcesses();
        for (android.app.ActivityManager.RunningAppProcessInfo processInfo : processInfoList) {
            if (processInfo.pid == android.os.Process.myPid()) {
                return processInfo.processName;
            }
        }
        return null;
    }


    private void initTalkingData() {
        TCAgent.LOG_ON = false;
        // Logging is switched off before init; after init, uncaught exceptions are reported.
        TCAgent.init(this);
        TCAgent.setReportUncaughtExceptions(true);
    }

    public LelinkServiceInfo getCurrentServiceInfo() {
        return currentServiceInfo;
    }

    public void setCurrentServiceInfo(LelinkServiceInfo currentServiceInfo) {
        this.currentServiceInfo = currentServiceInfo;
    }

    /**
     * Creates one HttpProxyCacheServer per application and stores it on the App instance, so every
     * caller gets the same proxy; any Context works because its application context is cast to
     * App.
     */
    public static HttpProxyCacheServer getProxy(Context context) {
        App myApp = (App) context.getApplicationContext();
        HttpProxyCacheServer cachedProxy = myApp.proxy;
        if (cachedProxy == null) {
            HttpProxyCacheServer newProxy = myApp.newProxy();
            myApp.proxy = newProxy;
            return newProxy;
        }
        return cachedProxy;
    }

    private HttpProxyCacheServer newProxy() {
        return new HttpProxyCacheServer(this);
    }


    private void initDownload() {
        // Sets up both download libraries: Aria first, then FileDownloader with its logging off.
        Aria.init(this);
        FileDownloadLog.NEED_LOG = false;

        // Connect and read timeouts are in milliseconds, so 15_000 gives each 15 seconds.
        FileDownloader.setupOnApplicationOnCreate(this)
                .connectionCreator(new FileDownloadUrlConnection
                        .Creator(new FileDownloadUrlConnection.Configuration()
                        .connectTimeout(15_000) // set connection timeout.
                        .readTimeout(15_000) // set read timeout.
                ))

                .commit();
    }

    private void initBugly() {
        // Starts crash reporting with the application context.
        CrashReport.initCrashReport(getApplicationContext());
    }

    /**
     * Loads a full-screen video ad for the placement code and shows it on the given activity.
     * StartVideoEvent is posted only when a shown ad is dismissed; on an error or an empty result
     * nothing is posted.
     */
    public void showTTad(Activity activity) {
        KsScene scene = new KsScene.Builder(Config.AD_PLACE_CODE)
                .build();
        adRequestManager.loadFullScreenVideoAd(scene, new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String s) {
            }

            @Override
            public void onRequestResult(int i) {

            }

            @Override
            public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> list) {
                // A null or empty result ends the flow here.
                if (null == list || list.size() == 0) {
                    return;
                }

                // Only the first ad is used, and it is shown only if the SDK reports it as
                // enabled.
                KsFullScreenVideoAd mFullScreenVideoAd = list.get(0);
                if (mFullScreenVideoAd != null && mFullScreenVideoAd.isAdEnable()) {
                    mFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                        @Override
                        public void onAdClicked() {
                        }

                        @Override
                        public void onPageDismiss() {
                            // Counts dismissed ads against the configured limit; with a play-ad
                            // count of 3, the counter goes 0 to 1 and 1 to 2, and at 2 (which is
                            // at least 3 - 1) it resets to 0 and records the current time in
                            // seconds.
                            if (AppInfoSPManager.getInstance().getVideoAdNumber() >= App.getInstance().getAppConfig().getPlayAdCount() - 1) {
                                AppInfoSPManager.getInstance().setVideoAdNumber(0);
                                AppInfoSPManager.getInstance().setVideoAdTime(System.currentTimeMillis() / 1000);
                            } else {
                                AppInfoSPManager.getInstance().setVideoAdNumber(AppInfoSPManager.getInstance().getVideoAdNumber() + 1);
                            }
                            // Posted after every dismissal so subscribers can start the video.
                            EventBus.getDefault().post(new StartVideoEvent());
                        }

                        @Override
                        public void onSkippedVideo() {
                        }

                        @Override
                        public void onVideoPlayEnd() {
                        }

                        @Override
                        public void onVideoPlayError(int i, int i1) {
                        }

                        @Override
                        public void onVideoPlayStart() {
                        }
                    });
                    mFullScreenVideoAd.showFullScreenVideoAd(activity, null);
                }
            }
        });
    }


    // 记录activity开启的数量
    private void initLife() {
        // Registered once in onCreate; the started and stopped callbacks together track whether
        // any activity is visible.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                //activity创建时调用
            }

            @Override
            public void onActivityStarted(Activity activity) {
                //activity可见时调用
                try {
                    // Incremented before the check, so a count of 1 means this is the first
                    // visible activity since none were visible.
                    appCount++;
                    if (isRunInBackground) {
                        if (appCount == 1) { //从后台切回前台
                            // The stored splash time is in seconds and the config value in
                            // minutes, hence the times 60; with a last splash at 1000 s and a
                            // 5-minute setting, the splash restarts once the clock reaches 1300 s.
                            if (System.currentTimeMillis() / 1000 >= AppInfoSPManager.getInstance().getSplashAdTime() + (App.getInstance().getAppConfig().getSplashAdTime() * 60))
                                IntentManager.start2RestartSplashActivity(activity);
                        }
                    }
                } catch (Exception e) {
                    // Any exception from these checks is printed and swallowed, so the activity
                    // start continues.
                    e.printStackTrace();
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                //activity可以获取到焦点的时候调用
            }

            @Override
            public void onActivityPaused(Activity activity) {
                //activity失去焦点的时候调用
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // When the count reaches 0, no activity is visible and the app is marked as in the
                // background.
                appCount--;
                if (appCount == 0) { //从前台切到后台
                    isRunInBackground = true;
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /**
     * Builds the engine on the first call. The initial route is set before the Dart entrypoint
     * runs, because the route is read when Dart starts.
     */
    public FlutterEngine getFlutterEngine() {
        if (flutterEngine == null) {
            // Instantiate a FlutterEngine.
            flutterEngine = new FlutterEngine(this);

            // Configure an initial route.
            flutterEngine
                    .getNavigationChannel()
                    .setInitialRoute("route1");

            // Start executing Dart code to pre-warm the FlutterEngine.
            flutterEngine
                    .getDartExecutor ()
                    .executeDartEntrypoint(
                            DartExecutor.DartEntrypoint.createDefault());

        }
        // Later calls return the same engine that has already been started.
        return flutterEngine;
    }


}
