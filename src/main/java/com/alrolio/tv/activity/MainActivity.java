/*
 * Runs the app's main screen: a strip of four tabs that drives a view pager of four fragment
 * pages, plus startup work started once from onCreate. onCreate binds the views, registers with
 * EventBus and a local broadcast receiver, and may show a tips dialog. It then builds the tabs and
 * pager, starts an M3U8HttpServer, checks for an upgrade, opens a stored ad URL and refreshes the
 * logged-in user's info. Tab taps and theme-change events share the mTabHost and mCurrentTabIndex
 * state. onDestroy undoes the EventBus and broadcast registrations made in onCreate.
 */
package com.alrolio.tv.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentTabHost;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import retrofit2.HttpException;
import com.evgenii.jsevaluator.JsEvaluator;
import com.alrolio.tv.App;
import com.alrolio.tv.R;
import com.alrolio.tv.adapter.MainViewPagerAdapter;
import com.alrolio.tv.bean.UpgradeData;
import com.alrolio.tv.bean.User;
import com.alrolio.tv.dialogfragment.TipsDialogFragment;
import com.alrolio.tv.event.ChangeThemeEvent;
import com.alrolio.tv.event.SelectIndexEvent;
import com.alrolio.tv.fragment.dialog.V2UpgradeDialogFragment;
import com.alrolio.tv.http.ApiResultCallBack;
import com.alrolio.tv.http.HttpApiServiceProvider;
import com.alrolio.tv.manager.AppInfoSPManager;
import com.alrolio.tv.push.ExampleUtil;
import com.alrolio.tv.server.M3U8HttpServer;
import com.alrolio.tv.util.AppUtil;
import com.alrolio.tv.util.MyLog;
import com.alrolio.tv.util.PackageUtils;
import com.alrolio.tv.util.RxUtil;
import com.alrolio.tv.widget.CustomViewPager;
import com.alrolio.tv.widget.DummyTabFactory;
import com.umeng.socialize.UMShareAPI;

import de.greenrobot.event.EventBus;

import java.util.Timer;

/**
 * 主页
 */
public class MainActivity extends BaseActivity
    implements ViewPager.OnPageChangeListener
{

  @BindView(R.id.view_pager)
  CustomViewPager mViewPager;
  @BindView(R.id.iv_redpacket)
  ImageView ivRedpacket;

  /**
   * The tab chosen by the last tap. Only tab clicks update it, and a theme rebuild reads it to
   * reselect that tab.
   */
  private int mCurrentTabIndex = 0;

  /**
   * These tags are also set as the indicator views' tags and head the mTabTag array.
   */
  public final static String TAB_TAG_INDEX = "首页";
  public final static String TAB_TAG_RANK = "排行榜";
  public final static String TAB_TAG_EXPLORE = "发现";
  public final static String TAB_TAG_MY = "设置";

  private long mBackPressedTime = 0;

  FragmentTabHost mTabHost;
  private Timer timer = new Timer(true);
  private static final long TIMERINTTERVAL = 10 * 60 * 1000;

  @BindView(R.id.fl_main)
  FrameLayout flMain;

  /**
   * The three arrays are parallel, so index i gives tab i's tag, label and icon. setupTabHost
   * loops over mTabString's length and indexes the other two arrays, so all three must keep the
   * same length and order.
   */
  private String[] mTabTag =
      new String[] { TAB_TAG_INDEX, TAB_TAG_RANK, TAB_TAG_EXPLORE, TAB_TAG_MY };
  private String[] mTabString =
      new String[] { "主页", "排行榜", "发现", "设置" };
  private int[] mTabDrawables = {
      R.drawable.main_tab_index,
      R.drawable.main_tab_rank,
      R.drawable.main_tab_discover,
      R.drawable.main_tab_my
  };

  MainViewPagerAdapter mAdapter;
  private MessageReceiver mMessageReceiver;
  JsEvaluator jsEvaluator;
  /**
   * ButterKnife.bind must follow setContentView, and initUI relies on the mViewPager field that
   * bind fills.
   */
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_main);
    ButterKnife.bind(this);
    EventBus.getDefault().register(this);
    App.getInstance().setMainActivity(this);
    // Registering here pairs with the unregister in onDestroy, which expects mMessageReceiver to
    // be set.
    registerMessageReceiver();
    showTishiDialog();
    initUI();
    startServer();
    updateApk();
    startAdPlay();
    getUserInfo();
  }

  /**
   * Opens a one-shot ad link stored in preferences with a VIEW intent, then clears it so later
   * launches do not open it again. An empty or absent URL does nothing.
   */
  private void startAdPlay() {
    String url = AppInfoSPManager.getInstance().getAdUrl();
    if (!TextUtils.isEmpty(url)) {
      Intent intent = new Intent();
      intent.setAction("android.intent.action.VIEW");
      Uri content_url = Uri.parse(url);
      intent.setData(content_url);
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      startActivity(intent);
      AppInfoSPManager.getInstance().clearAdUrl();
    }
  }

  @Override protected void onResume() {
    super.onResume();
    // isForeground is static, so it is shared across instances and reflects the most recent
    // onResume or onPause.
    isForeground = true;
  }

  @Override protected void onPause() {
    super.onPause();
    isForeground = false;
  }

  public static boolean isForeground = false;

  /**
   * Tab加viewpager，2个主要组件在此进行初始化
   */
  private void initUI() {

    setupTabHost();
    setupViewPager();
    if (mCurrentTabIndex != 0) {
      mViewPager.setCurrentItem(mCurrentTabIndex, false);
    }
    mViewPager.setShouldIntercept(true);
  }

  /**
   * 启动服务
   */
  private void startServer() {
    // The activity keeps no reference to the server after starting it with execute.
    M3U8HttpServer server = new M3U8HttpServer();

    server.execute();
  }

  private void setupViewPager() {
    // The page count of 4 matches the four tabs. An offscreen limit of 4 keeps all four pages'
    // fragments attached, so switching tabs does not recreate them.
    mAdapter = new MainViewPagerAdapter(getSupportFragmentManager(), 4);
    mViewPager.setAdapter(mAdapter);
    mViewPager.addOnPageChangeListener(this);
    mViewPager.setOffscreenPageLimit(4);
  }

  private void setupTabHost() {

    // Tabs are added with dummy content from DummyTabFactory, so the tab host only supplies the
    // indicator strip and the pager shows the pages.
    mTabHost = findViewById(android.R.id.tabhost);
    mTabHost.setup(this, getSupportFragmentManager(), R.id.view_pager);
    mTabHost.getTabWidget().setDividerDrawable(null);
    for (int i = 0; i < mTabString.length; i++) {
      final TabHost.TabSpec tabSpec = mTabHost.newTabSpec(mTabTag[i])
          .setIndicator(getTabItemView(i))
          .setContent(new DummyTabFactory(MainActivity.this));
      mTabHost.addTab(tabSpec);
      final int finalI = i;
      // Replacing each indicator's click listener lets a tap record the index and move the pager
      // directly, with no scroll animation, in step with the tab host. finalI is copied because
      // the anonymous class needs an effectively final value.
      mTabHost.getTabWidget().getChildAt(i).setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          String tab = (String) v.getTag();
          mCurrentTabIndex = finalI;
          mTabHost.setCurrentTab(finalI);
          mViewPager.setCurrentItem(finalI, false);
        }
      });
    }

  }

  /**
   * Both branches inflate the same layout. A non-zero App.theme only adds a white background to
   * the tab's content layout. The tag set here is the view's tag that the click listener reads
   * back.
   */
  private View getTabItemView(int index) {
    View view;
    if (App.theme == 0) {
      view = View.inflate(this, R.layout.layout_tab_content, null);
      view.setTag(mTabTag[index]);
      ImageView imageView = (ImageView) view.findViewById(R.id.image);
      TextView title = (TextView) view.findViewById(R.id.text_view);
      imageView.setImageDrawable(getResources().getDrawable(mTabDrawables[index]));
      title.setText(mTabString[index]);
    } else {
      view = View.inflate(this, R.layout.layout_tab_content, null);
      view.setTag(mTabTag[index]);
      ImageView imageView = (ImageView) view.findViewById(R.id.image);
      RelativeLayout rlContent = (RelativeLayout) view.findViewById(R.id.rl_tab_content);
      TextView title = (TextView) view.findViewById(R.id.text_view);
      rlContent.setBackgroundColor(Color.parseColor("#FFFFFF"));
      imageView.setImageDrawable(getResources().getDrawable(mTabDrawables[index]));
      title.setText(mTabString[index]);
    }

    return view;
  }

  /**
   * Two presses within 3000 ms exit. For example, presses at t=0 and t=2500 exit, while presses at
   * t=0 and t=3500 only show the toast again and restart the window. The first press always
   * toasts, because mBackPressedTime starts at 0.
   */
  @Override public void onBackPressed() {
    long now = System.currentTimeMillis();
    if (now - mBackPressedTime < 3000) {
      super.onBackPressed();
    } else {
      Toast.makeText(this, R.string.exit_app, Toast.LENGTH_SHORT).show();
      mBackPressedTime = now;
    }
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    if (timer != null) {
      timer.cancel();
    }
    EventBus.getDefault().unregister(this);
    LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
  }

  @Override public void onPageScrolled(int i, float v, int i1) {

  }

  @Override public void onPageSelected(int i) {

  }

  @Override public void onPageScrollStateChanged(int i) {

  }

  public void onEventMainThread(SelectIndexEvent event) {
  }

  //for receiving custom messages via local broadcast
  public static final String KEY_TITLE = "title";
  public static final String KEY_MESSAGE = "message";
  public static final String KEY_EXTRAS = "extras";
  /**
   * Senders must use this action with LocalBroadcastManager. Only this action is handled, and only
   * the message and extras string extras are read.
   */
  public static final String MESSAGE_RECEIVED_ACTION =
      "com.alrolio.tv.MESSAGE_RECEIVED_ACTION";

  /**
   * The class is inner rather than static so onReceive can call setCostomMsg on this activity. A
   * message "hi" becomes "message : hi\n", with an extras line appended when ExampleUtil.isEmpty
   * reports the extras as non-empty. Any exception is swallowed.
   */
  public class MessageReceiver extends BroadcastReceiver {

    @Override public void onReceive(Context context, Intent intent) {
      try {
        if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
          String message = intent.getStringExtra(KEY_MESSAGE);
          String extras = intent.getStringExtra(KEY_EXTRAS);
          StringBuilder showMsg = new StringBuilder();
          showMsg.append("message : " + message + "\n");
          if (!ExampleUtil.isEmpty(extras)) {
            showMsg.append("extras : " + extras + "\n");
          }
          setCostomMsg(showMsg.toString());
        }
      } catch (Exception e) {

      }
    }
  }

  private static final int MSG_MESSAGE = 1001;

  public void registerMessageReceiver() {
    mMessageReceiver = new MessageReceiver();
    IntentFilter filter = new IntentFilter();
    filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
    filter.addAction(MESSAGE_RECEIVED_ACTION);
    // Because it is registered with LocalBroadcastManager, only broadcasts sent through that
    // manager in this process reach it.
    LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, filter);
  }

  private void setCostomMsg(String msg) {
    showToast(msg);
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Forwards every activity result to UMShareAPI so that its share and login flows receive their
    // callbacks.
    UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
  }

  /**
   * 检测是否有新版本需要更新
   */
  private void updateApk() {
    // Sends fixed strings and the installed version name. A reply whose apk is non-null opens the
    // upgrade dialog. Failures are ignored, and exceptions are only printed.
    HttpApiServiceProvider.getInstance()
        .provideApiService()
        .appcheck("king", PackageUtils.getVersionName(this), "android")
        .compose(RxUtil.netWorkSchedules())
        .subscribe(new ApiResultCallBack<UpgradeData>() {
          @Override protected void onSuccess(UpgradeData data, String msg) {
            MyLog.d("TEST----api success:" + msg + ";data:");
            if (data.getApk() != null) {
              V2UpgradeDialogFragment fragment = V2UpgradeDialogFragment.newInstance(data);
              FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
              ft.add(fragment, "V2UpgradeDialogFragment");
              // commitAllowingStateLoss is used because the reply can arrive after
              // onSaveInstanceState, when a plain commit would throw.
              ft.commitAllowingStateLoss();
            }
          }

          @Override protected void onFail(int code, String msg) {
          }

          @Override protected void onException(Throwable t) {
            t.printStackTrace();
          }
        });
  }

  /**
   * A theme change rebuilds the tab indicators through setupTabHost, in place of the old ones.
   */
  public void onEventMainThread(ChangeThemeEvent event) {
    // All tabs are cleared first because setupTabHost only adds tabs and would otherwise append a
    // second set. The saved index then restores the selection.
    mTabHost.clearAllTabs();
    setupTabHost();
    mTabHost.setCurrentTab(mCurrentTabIndex);
  }

  private void getUserInfo() {
    // No request is sent when no user is logged in.
    if (!AppInfoSPManager.getInstance().isLogined()) {
      return;
    }
    HttpApiServiceProvider.getInstance()
        .provideApiService()
        .getUserInfo()
        .compose(RxUtil.netWorkSchedules())
        .subscribe(new ApiResultCallBack<User>() {
          @Override protected void onSuccess(User data, String msg) {
            if (data != null) {
              AppUtil.saveUserInfo(data);
              MyLog.d("TEST----api getUserInfo:"
                  + AppInfoSPManager.getInstance().getUserIntroduction());
            }
          }

          @Override protected void onFail(int code, String msg) {
            dismissLoadingDialog();
            MyLog.d("TEST----api error:" + msg);
          }

          @Override protected void onException(Throwable t) {
            t.printStackTrace();
            dismissLoadingDialog();
            MyLog.d("TEST----hahah erro");
            if (t instanceof HttpException) {
              // A 401 is detected by matching the exception message exactly, which relies on the
              // server's reason phrase being "Unauthorized". When it matches, the stored login is
              // cleared; other errors are only logged.
              if (TextUtils.equals(t.getMessage(), "HTTP 401 Unauthorized")) {
                AppUtil.logoutClear();
              }
            }
          }
        });
  }

  /**
   * The tips dialog opens only when the configured splash text is non-null and non-empty.
   * getAppConfig() must return non-null by the time onCreate runs.
   */
  private void showTishiDialog() {
    if (App.getInstance().getAppConfig().getSplashDesc() != null
        && !App.getInstance().getAppConfig().getSplashDesc().equals("")) {
      TipsDialogFragment.newInstance(App.getInstance().getAppConfig().getSplashDesc())
          .show(getSupportFragmentManager(), "signIn");
    }
  }
}
