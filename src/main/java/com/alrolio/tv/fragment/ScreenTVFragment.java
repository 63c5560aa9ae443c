/*
 * Shows a full-height bottom sheet that casts one episode to a TV through the Lelink source SDK
 * and acts as its remote control. On view creation it reads the device from the App singleton and
 * the episode data from arguments plus a sticky EventBus event, then binds the SDK; only after a
 * successful bind does it connect. The connect callback and the episode-change event both pick a
 * way to resolve a playable URL from a numeric source code: push directly, sign a request through
 * a Flutter method channel and the HTTP service, or fetch and cache a decrypted episode list on a
 * background thread. SDK position updates drive the time labels and seek bar, buttons send pause,
 * volume, seek and disconnect commands, and onDestroy stops, disconnects, unbinds and unregisters.
 */
package com.alrolio.tv.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hpplay.common.utils.LeLog;
import com.hpplay.sdk.source.api.IBindSdkListener;
import com.hpplay.sdk.source.api.IConnectListener;
import com.hpplay.sdk.source.api.ILelinkPlayerListener;
import com.hpplay.sdk.source.api.LelinkPlayerInfo;
import com.hpplay.sdk.source.api.LelinkSourceSDK;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.alrolio.tv.App;
import com.alrolio.tv.R;
import com.alrolio.tv.bean.NGToekBean;
import com.alrolio.tv.bean.NGVideoBean;
import com.alrolio.tv.bean.ParsedVideoUrlList;
import com.alrolio.tv.bean.SendToFlutterBean;
import com.alrolio.tv.bean.TvVideoDetailPlay;
import com.alrolio.tv.bean.VideoDetailPlay;
import com.alrolio.tv.event.MethodChannelPlugin;
import com.alrolio.tv.event.TvVideoPlayer;
import com.alrolio.tv.fragment.dialog.ConfirmBuilder;
import com.alrolio.tv.fragment.dialog.ConfirmDialogFragment;
import com.alrolio.tv.http.ApiResultCallBack;
import com.alrolio.tv.http.Config;
import com.alrolio.tv.http.HttpPlayServiceProvider;
import com.alrolio.tv.util.AppUtil;
import com.alrolio.tv.util.DisplayUtil;
import com.alrolio.tv.util.ImageUtil;
import com.alrolio.tv.util.MyLog;
import com.alrolio.tv.util.NgysUtils;
import com.alrolio.tv.util.RxUtil;
import com.alrolio.tv.util.ToastManager;
import com.alrolio.tv.widget.MarqueeTextviewNofocus;

import de.greenrobot.event.EventBus;

import io.flutter.plugin.common.MethodChannel;

import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Session state lives in plain fields shared by the SDK callbacks, the click handlers and the
 * EventBus handler; selectPos, currentposition and duration are rewritten by callbacks and read by
 * later commands, so a button uses whatever the most recent update left there.
 */
public class ScreenTVFragment extends BottomSheetDialogFragment {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.layout_header)
    RelativeLayout layoutHeader;
    @BindView(R.id.tv_screen_tv_left)
    TextView tvScreenTvLeft;
    @BindView(R.id.sb_screen_tv)
    SeekBar sbScreenTv;
    @BindView(R.id.tv_screen_tv_right)
    TextView tvScreenTvRight;
    @BindView(R.id.ll_voice_down)
    LinearLayout llVoiceDown;
    @BindView(R.id.ll_voice_up)
    LinearLayout llVoiceUp;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.iv_tv_start)
    ImageView ivTvStart;
    @BindView(R.id.ll_fast_forward)
    LinearLayout llFastForward;
    @BindView(R.id.ll_back_forward)
    LinearLayout llBackForward;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.ll_change_device)
    LinearLayout llChangeDevice;
    @BindView(R.id.tv_change_device)
    TextView tvChangeDevice;
    @BindView(R.id.tv_select_quit)
    TextView tvSelectQuit;
    @BindView(R.id.ll_screen_quit)
    LinearLayout llScreenQuit;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_select_play)
    TextView tvSelectPlay;
    @BindView(R.id.ll_select_play)
    LinearLayout llSelectPlay;
    @BindView(R.id.ll_screen_tv_background)
    LinearLayout llScreenTvBackground;
    @BindView(R.id.tv_movie_name)
    MarqueeTextviewNofocus tvMovieName;
    @BindView(R.id.ll_start)
    LinearLayout llStart;
    /**
     * Root inflated in onCreateView; ButterKnife binds the annotated views against it before any
     * of them is touched.
     */
    private View view;
    private String currentDeviceName;
    /**
     * Device chosen elsewhere and held by App; the same instance is passed to connect and to every
     * disConnect call, so it must not change during the session.
     */
    private LelinkServiceInfo currentDevice;
    /**
     * Initial episode URL from the arguments; besides the first push, the EventBus handler hands
     * this same field to getNgVideo whatever episode is picked.
     */
    private String url;
    private String title;
    /**
     * Numeric source code kept as a string; onConnect parses it with Integer.parseInt, so a null
     * or non-numeric value throws NumberFormatException there.
     */
    private String source;
    /**
     * Episode list taken from the sticky event; both signing paths index it with selectPos, so
     * selectPos must stay below its size.
     */
    private List<VideoDetailPlay> plays;
    /**
     * Zero-based episode index; the on-screen label adds one, so index 0 shows as episode 1.
     */
    private int selectPos = 0;
    /**
     * Filled by the first successful getNgVideo fetch and reused by every later call, so changing
     * episodes on that path only changes the list index.
     */
    private NGVideoBean ngVideoBean;
    /**
     * Last position and duration from onPositionUpdate, in the units the SDK reports; formatTimeS
     * renders them as seconds and the seek buttons add or subtract 30 in the same units.
     */
    private long currentposition;
    private long duration;
    /**
     * Created once on the first position update and then kept, so the seek bar gets exactly one
     * listener.
     */
    private SeekBar.OnSeekBarChangeListener onSeekBarChangeListener;
    /**
     * Taken from the sheet container's layout params once the view is attached in onStart.
     */
    private BottomSheetBehavior<View> mBottomSheetBehavior;
    /**
     * Tracks only what the play button last asked for, not the state reported by the SDK, whose
     * onPause and onStart callbacks are empty.
     */
    private boolean isPause = false;

    /**
     * The Bundle keys written here must match the ones hanldeIntent reads. A sticky
     * TvVideoDetailPlay must also be posted before the fragment builds its view, since
     * hanldeIntent reads the episode list from it rather than from the arguments.
     */
    public static ScreenTVFragment newInstance(String currentDeviceName, String url, String title, String source, int selectPos) {
        ScreenTVFragment screenTVFragment = new ScreenTVFragment();
        Bundle bundle = new Bundle();
        bundle.putString("currentDeviceName", currentDeviceName);
        bundle.putString("url", url);
        bundle.putString("title", title);
        bundle.putString("source", source);
        bundle.putInt("selectPos", selectPos);
        screenTVFragment.setArguments(bundle);
        return screenTVFragment;

    }

    /**
     * Both hooks are empty, so drags and state changes of the sheet cause no action here; the
     * callback is only attached to the behaviour in onStart.
     */
    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {

        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {

        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * Stretches the sheet container to the full height and, once laid out, sets the peek height to
     * the screen height so even the collapsed state shows the whole panel.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Looks up the sheet container by the Material library's design_bottom_sheet id inside
            // the dialog window, since this fragment's own view sits inside that container.
            View bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
            bottomSheet.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        View view = getView();
        // Posting defers the work until the view is attached, so getParent returns the sheet
        // container whose CoordinatorLayout params carry the BottomSheetBehavior; the cast assumes
        // that behaviour is present.
        view.post(new Runnable() {
            @Override
            public void run() {
                View parent = (View) view.getParent();
                CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) parent.getLayoutParams();
                CoordinatorLayout.Behavior behavior = params.getBehavior();
                mBottomSheetBehavior = (BottomSheetBehavior) behavior;
                mBottomSheetBehavior.setBottomSheetCallback(mBottomSheetBehaviorCallback);


                getActivity().getWindowManager().getDefaultDisplay();
                int screenHeight = DisplayUtil.getScreenHeight(getActivity());
                // With peek height equal to the screen height, a collapsed sheet and an expanded
                // sheet look the same, so the panel opens fully.
                mBottomSheetBehavior.setPeekHeight(screenHeight);
            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_screen_tv, container, false);
        // Views must be bound before initUI and the callbacks write to them; the EventBus
        // registration that follows is paired with the unregister in onDestroy.
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        // When hanldeIntent finds no device it dismisses and returns, but execution here still
        // goes on through initUI and bindSdk.
        hanldeIntent();
        initUI();
        // Binding is asynchronous; connectLebo runs only when the callback reports true, and a
        // false result is just logged.
        LelinkSourceSDK.getInstance().bindSdk(getContext(), "YOUR_LELINK_APP_ID", "YOUR_LELINK_APP_SECRET",
                new IBindSdkListener() {
                    @Override
                    public void onBindCallback(boolean b) {
                        LeLog.i("onBindCallback", "--------->" + b);
                        if (b) {
                            connectLebo();
                        }
                    }
                });
        return view;
    }

    /**
     * Reads the target device from the App singleton first and, when it is null, shows a no-device
     * toast and dismisses before touching the arguments.
     */
    private void hanldeIntent() {
        currentDevice = App.getInstance().getCurrentServiceInfo();
        if (currentDevice == null) {
            ToastManager.showToast("没有找到设备");
            dismissAllowingStateLoss();
            return;
        }
        Bundle bundle = getArguments();
        if (bundle != null) {
            currentDeviceName = bundle.getString("currentDeviceName");
            url = bundle.getString("url");
            title = bundle.getString("title");
            source = bundle.getString("source");
            selectPos = bundle.getInt("selectPos");
            // Reads the episode list from the sticky event, then removes that event so a later
            // screen does not pick up this list; the ll_select_play click posts a fresh one when
            // the picker needs it.
            TvVideoDetailPlay stickyEvent = EventBus.getDefault().getStickyEvent(TvVideoDetailPlay.class);
            plays = stickyEvent.getPlays();
            EventBus.getDefault().removeStickyEvent(stickyEvent);
        }
    }

    private void initUI() {
        tvTitle.setText(currentDeviceName);
    }

    /**
     * Shows a connecting state and then connects to currentDevice; the label change is posted to
     * the main thread because this runs from the bind callback.
     */
    private void connectLebo() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvState.setText("投屏连接中");
                tvState.setVisibility(View.VISIBLE);
                tvMovieName.setVisibility(View.GONE);

            }
        });
        // Both listeners are set before connect so the first connect and position callbacks
        // already reach this fragment.
        LelinkSourceSDK.getInstance().setConnectListener(connectListener);
        LelinkSourceSDK.getInstance().setPlayListener(playerListener);
        LelinkSourceSDK.getInstance().connect(currentDevice);
    }

    /**
     * Reacts to the connection result: a successful connect starts the first push, and two
     * specific disconnect codes close the sheet.
     */
    IConnectListener connectListener = new IConnectListener() {

        @Override
        public void onConnect(final LelinkServiceInfo lelinkServiceInfo, int i) {
            MyLog.d("TEST---onConnect");
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tvState.setVisibility(View.GONE);
                    tvMovieName.setVisibility(View.VISIBLE);
                    // Label is the title plus the one-based episode number, so selectPos 2 shows
                    // as episode 3.
                    tvMovieName.setText(title + "  第" + (selectPos + 1) + "集");
                    tvMovieName.init(getActivity().getWindowManager());
                    tvMovieName.setScrollDirection(1);
                    tvMovieName.setScrollMode(2);
                    // Routes by numeric source: below 100 the URL is pushed as is, above 300 it
                    // goes to getNgVideo, and 100 to 300 inclusive goes to getRealPlayUrl. Source
                    // "42" pushes directly, "150" and "300" sign a request, "301" fetches the
                    // cached list. This first push never reaches getNRealPlayUrl.
                    if (Integer.parseInt(source) < 100) {
                        startPushVideo(url, null);
                    } else if (Integer.parseInt(source) > 300) {
                        getNgVideo(url, selectPos);
                    } else {
                        getRealPlayUrl(url, title, Integer.parseInt(source));
                    }
                }
            });
        }

        @Override
        public void onDisconnect(LelinkServiceInfo lelinkServiceInfo, int i, int i1) {
            MyLog.d("TEST---onDisconnect");
            // Only codes 212000 and 212010 are handled, each with its own toast and a dismiss; any
            // other code leaves the sheet open.
            switch (i) {
                case 212000:
                    ToastManager.showToast("连接断开");
                    dismissAllowingStateLoss();
                    break;
                case 212010:
                    ToastManager.showToast("连接失败,请重试");
                    dismissAllowingStateLoss();
                    break;
            }
        }
    };

    /**
     * Receives playback callbacks from the SDK; only onPositionUpdate does any work, the rest are
     * empty.
     */
    ILelinkPlayerListener playerListener = new ILelinkPlayerListener() {

        @Override
        public void onStart() {

        }

        @Override
        public void onPause() {
        }

        @Override
        public void onStop() {
        }

        @Override
        public void onCompletion() {
        }

        @Override
        public void onVolumeChanged(float v) {
        }

        @Override
        public void onError(int errorType, final int errorCode) {
        }

        @Override
        public void onInfo(int type, int extra) {

        }

        @Override
        public void onLoading() {
        }

        @Override
        public void onPositionUpdate(final long duration, final long position) {
            // Stores the values before posting to the main thread, so the seek buttons and the
            // seek listener read the newest duration and position even if the posted UI update has
            // not run yet.
            ScreenTVFragment.this.duration = duration;
            currentposition = position;
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tvScreenTvLeft.setText(formatTimeS(position));
                    tvScreenTvRight.setText(formatTimeS(duration));
                    if (duration > 0) {
                        // Progress is the position as a percentage of duration, computed in long
                        // before the int cast: position 600 of duration 2400 gives 25. The
                        // duration check skips the update when duration is zero, which would
                        // otherwise divide by zero.
                        sbScreenTv.setProgress((int) (position * 100 / duration));
                    }

                    // The seek listener is attached only on the first update. Its
                    // onStopTrackingTouch reads the duration field, so it follows the latest
                    // update.
                    if (onSeekBarChangeListener == null) {
                        onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
                            @Override
                            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

                            }

                            @Override
                            public void onStartTrackingTouch(SeekBar seekBar) {

                            }

                            @Override
                            public void onStopTrackingTouch(SeekBar seekBar) {
                                // Maps the percentage back to a position with the current
                                // duration: progress 25 with duration 2400 seeks to 600, and
                                // progress 100 seeks to the end.
                                LelinkSourceSDK.getInstance().seekTo((int) (seekBar.getProgress() * ScreenTVFragment.this.duration / 100));
                                Log.e("sdfjioaf", "fjsdaio" + (int) (seekBar.getProgress() * ScreenTVFragment.this.duration / 100));
                            }
                        };
                        sbScreenTv.setOnSeekBarChangeListener(onSeekBarChangeListener);
                    }

                }
            });

        }

        @Override
        public void onSeekComplete(int position) {

        }
    };

    @OnClick(2131231083)
    public void onClickFinish() {
        // Shows a non-cancelable confirm dialog; only its OK button stops playback, disconnects
        // the device and closes the sheet, and any other way of leaving the dialog keeps the cast
        // running.
        ConfirmDialogFragment confirmDialogFragment = new ConfirmBuilder().buildDialog(null);
        confirmDialogFragment.setCancelable(false);
        confirmDialogFragment.show(getActivity().getSupportFragmentManager(), "");
        confirmDialogFragment.setOnOKClickListener(new ConfirmDialogFragment.OnOKClickListener() {
            @Override
            public void onOkClick() {
                MyLog.d("TEST-----stop screen:" + currentDevice);
                LelinkSourceSDK.getInstance().stopPlay();
                LelinkSourceSDK.getInstance().disConnect(currentDevice);
                dismissAllowingStateLoss();
            }
        });


    }

    /**
     * EventBus delivers this method on the main thread, so it updates views directly. It switches
     * to a chosen episode and resolves it by source just like onConnect, but adds a separate
     * branch for 201 to 299.
     */
    public void onEventMainThread(TvVideoPlayer tvVideoPlayer) {
        if (tvVideoPlayer != null) {
            VideoDetailPlay play = tvVideoPlayer.play;
            // A non-negative downloadedJi takes priority as the new index; otherwise the event's
            // selectPos is used. Both branches then run the same routing.
            if (tvVideoPlayer.downloadedJi >= 0) {
                selectPos = tvVideoPlayer.downloadedJi;
                MyLog.d("TEST---source:" + play.getSource() + ";selectPos:" + selectPos);
                MyLog.d(title + "  第" + (selectPos + 1) + "集");

                // The label uses this fragment's title field, not the title of the incoming play.
                tvMovieName.setText(title + "  第" + (selectPos + 1) + "集");
                tvMovieName.init(getActivity().getWindowManager());
                tvMovieName.setScrollDirection(1);
                tvMovieName.setScrollMode(2);
                // Source below 100 pushes the play URL, 201 to 299 goes to getNRealPlayUrl, above
                // 300 goes to getNgVideo, and what is left (100 to 200, and 300) goes to
                // getRealPlayUrl. Source 250 goes to getNRealPlayUrl, while 200 goes to
                // getRealPlayUrl.
                if (play.getSource() < 100)
                    startPushVideo(play.getPlayUrl(), null);
                else if (play.getSource() > 200 && play.getSource() < 300) {
                    // The signed request inside builds its body from plays.get(selectPos), not
                    // from this play, so the list and the new index must describe the same
                    // episode.
                    getNRealPlayUrl(play.getPlayUrl(), play.getTitle(), play.getSource());
                } else if (play.getSource() > 300) {
                    // Passes the fragment's original url with the new index; once ngVideoBean is
                    // cached, only the index affects which board URL is pushed.
                    getNgVideo(url, selectPos);
                } else {
                    getRealPlayUrl(play.getPlayUrl(), play.getTitle(), play.getSource());
                }
            } else {
                selectPos = tvVideoPlayer.selectPos;
                MyLog.d("TEST---source:" + play.getSource() + ";selectPos:" + selectPos);
                MyLog.d(title + "  第" + (selectPos + 1) + "集");

                tvMovieName.setText(title + "  第" + (selectPos + 1) + "集");
                tvMovieName.init(getActivity().getWindowManager());
                tvMovieName.setScrollDirection(1);
                tvMovieName.setScrollMode(2);
                if (play.getSource() < 100)
                    startPushVideo(play.getPlayUrl(), null);
                else if (play.getSource() > 200 && play.getSource() < 300) {
                    getNRealPlayUrl(play.getPlayUrl(), play.getTitle(), play.getSource());
                } else if (play.getSource() > 300) {
                    getNgVideo(url, selectPos);
                } else {
                    getRealPlayUrl(play.getPlayUrl(), play.getTitle(), play.getSource());
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Teardown runs stop, disconnect, unbind and then unregister; after the quit or
        // change-device buttons have already stopped and disconnected, these calls run a second
        // time for the same device.
        LelinkSourceSDK.getInstance().stopPlay();
        LelinkSourceSDK.getInstance().disConnect(currentDevice);
        LelinkSourceSDK.getInstance().unBindSdk();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Uses the same two round trips to Flutter and the HTTP service as getRealPlayUrl, without the
     * LAN shortcut, and wraps the chosen media URL in a request to port 8892 on the phone's own
     * local IP. The url parameter is used only in the second Flutter call.
     */
    private void getNRealPlayUrl(String url, String title, int source) {
        Activity activity = getActivity();
        // Registers a method channel on the app-wide Flutter engine's messenger for each request;
        // both Flutter calls below go through this instance.
        MethodChannelPlugin methodChannelPlugin = MethodChannelPlugin.registerWith(activity,
                App.getInstance().getFlutterEngine()
                        .getDartExecutor().getBinaryMessenger());
        // Timestamp in whole seconds; the same value goes into the sign input, the request
        // parameters and the second Flutter arguments, so all three agree.
        long ts = System.currentTimeMillis() / 1000;
        // The payload carries the index, the episode URL, the source id and the video id; it is
        // serialized to JSON and placed inside the sign input.
        SendToFlutterBean sendToFlutterBean = new SendToFlutterBean();
        sendToFlutterBean.setIndex("" + selectPos);
        sendToFlutterBean.setUrl(plays.get(selectPos).getPlayUrl());
        sendToFlutterBean.setSid("" + source);
        sendToFlutterBean.setVideoId("" + plays.get(selectPos).getVideoId());

        Gson gson = new Gson();
        String json = gson.toJson(sendToFlutterBean);

        String sign = null;
        try {
            // Sign input is pipe-joined: episode URL, timestamp, the version string, the installed
            // APK path, two fixed tokens, the payload JSON and Config.getHttpPlay(). If the
            // package lookup fails, sign stays null and null is sent to Flutter.
            sign = plays.get(selectPos).getPlayUrl() + "|" + ts + "|"
                    + "1.3.0" + "|" +
                    activity.getPackageManager().getApplicationInfo("com.alrolio.tv", 0).sourceDir + "|" + "xcbnbvc" + "|" + "sdfg" + "|" + json + "|" + Config.getHttpPlay();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


        // Flutter's reply must be "body|sign"; split takes a regex, hence the escaped pipe. The
        // body is posted as JSON and the sign goes out with the request. A reply without a pipe
        // makes split[1] throw.
        methodChannelPlugin.invokeMethod("sign", sign,
                new MethodChannel.Result() {

                    @Override
                    public void success(Object o) {
                        String[] split = String.valueOf(o).split("\\|");
                        Log.e("signasd", split[1]);
                        Log.e("postbody", split[0]);
                        String sign = split[1];
                        String postbody = split[0];

                        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                                postbody);
                        // Posts with the timestamp, the sign, the version, the platform and a
                        // fixed token as parameters; the server reply stData is handed back to
                        // Flutter below.
                        HttpPlayServiceProvider.getInstance().provideApiService().getRealPlayUrl("" + ts, sign, "1.3.0", "android", "king", requestBody).compose(RxUtil.netWorkSchedules())
                                .subscribe(new ApiResultCallBack<String>() {
                                    @Override
                                    protected void onSuccess(String stData, String msg) {
                                        Log.e("fsdaf", stData + "");
                                        // Handles Flutter's second reply, a JSON list of media
                                        // items, by choosing one resolution and pushing it to the
                                        // TV.
                                        MethodChannel.Result result = new MethodChannel.Result() {
                                            @Override
                                            public void success(@Nullable Object o) {
                                                ParsedVideoUrlList parsedVideoUrlList = gson.fromJson(o.toString(), ParsedVideoUrlList.class);


                                                try {
                                                    String sdUrl = "";
                                                    String hdUrl = "";
                                                    String shdUrl = "";
                                                    // A null list or an empty item list only shows a
                                                    // failure toast, and nothing is pushed.
                                                    if (parsedVideoUrlList != null && parsedVideoUrlList.getItems() != null && parsedVideoUrlList.getItems().size() > 0) {
                                                        // Take the first item with a known resolution
                                                        ParsedVideoUrlList.VideoPlayItem found = parsedVideoUrlList.getItems().get(0);
                                                        // Items with an empty media URL or a resolution
                                                        // other than SD, HD or SHD are skipped, and the loop
                                                        // breaks on the first match. For example, items 4K,
                                                        // SD and HD set only sdUrl from the SD item, and the
                                                        // HD item is never read.
                                                        for (ParsedVideoUrlList.VideoPlayItem videoPlayItem : parsedVideoUrlList.getItems()) {
                                                            if (TextUtils.isEmpty(videoPlayItem.getMediaUrl())) {
                                                                continue;
                                                            }
                                                            videoPlayItem.getMediaUrl().substring(videoPlayItem.getMediaUrl().indexOf("m3u8/ng") + 7);

                                                            if (TextUtils.equals("SD", videoPlayItem.getResolution())) {
                                                                // Builds a URL on port 8892 of the phone's local IP,
                                                                // passing that address as localip and the media URL
                                                                // and base host as the url and host parameters.
                                                                sdUrl = AppUtil.getLocalIpStr(getContext()) + ":8892/mdzzng?localip=" +
                                                                        AppUtil.getLocalIpStr(getContext()) + ":8892&url=" + videoPlayItem.getMediaUrl() + "&host=" + videoPlayItem.getBaseHost();
                                                                found = videoPlayItem;
                                                                break;
                                                            } else if (TextUtils.equals("HD", videoPlayItem.getResolution())) {
                                                                hdUrl = AppUtil.getLocalIpStr(getContext()) + ":8892/mdzzng?localip=" +
                                                                        AppUtil.getLocalIpStr(getContext()) + ":8892&url=" + videoPlayItem.getMediaUrl() + "&host=" + videoPlayItem.getBaseHost();
                                                                found = videoPlayItem;
                                                                break;
                                                            } else if (TextUtils.equals("SHD", videoPlayItem.getResolution())) {
                                                                shdUrl = AppUtil.getLocalIpStr(getContext()) + ":8892/mdzzng?localip=" +
                                                                        AppUtil.getLocalIpStr(getContext()) + ":8892" + "&url=" + videoPlayItem.getMediaUrl() + "&host=" + videoPlayItem.getBaseHost();
                                                                found = videoPlayItem;
                                                                break;
                                                            }
                                                        }

                                                        // HD first, then SHD, then SD
                                                        String playUrl = "";
                                                        // Because the loop breaks on its first match, at
                                                        // most one of the three URLs is non-empty, so the
                                                        // order below only selects that one; with no match
                                                        // playUrl stays empty and found stays item 0.
                                                        if (TextUtils.isEmpty(hdUrl)) {
                                                            if (TextUtils.isEmpty(shdUrl)) {
                                                                playUrl = sdUrl;
                                                            } else {
                                                                playUrl = shdUrl;
                                                            }
                                                        } else {
                                                            playUrl = hdUrl;
                                                        }

                                                        // Headers come from the item that supplied the URL
                                                        // (item 0 when none matched). The Gson parse only checks
                                                        // that they form a string map, and the raw string is
                                                        // what gets passed on. Text that is not JSON throws
                                                        // and is caught below, so nothing is cast.
                                                        if (found != null && found.getHeaders() != null) {
                                                            Map<String, String> stringStringMap = new Gson().fromJson(found.getHeaders().toString(), new TypeToken<Map<String, String>>() {
                                                            }.getType());
                                                            MyLog.d("TEST----headers 0:" + stringStringMap);

                                                            if (stringStringMap != null) {
                                                                String headerString = found.getHeaders().toString();
                                                                startPushVideo(playUrl, headerString);
                                                            } else {
                                                                startPushVideo(playUrl, null);
                                                            }
                                                        } else {
                                                            startPushVideo(playUrl, null);
                                                        }
                                                    } else {
                                                        ToastManager.showToast("获取视频数据失败");
                                                    }
                                                } catch (Exception e) {
                                                    // Any exception while parsing headers or pushing is
                                                    // printed and dropped, so the TV receives nothing
                                                    // for this episode.
                                                    e.printStackTrace();
                                                }

                                            }

                                            @Override
                                            public void error(@NonNull String s, @Nullable String s1, @Nullable Object o) {
                                            }

                                            @Override
                                            public void notImplemented() {
                                            }
                                        };
                                        // Flutter method channels must be called on the main
                                        // thread, so the second call is posted there.
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                String args = null;
                                                try {
                                                    // Arguments are pipe-joined: url, timestamp, version
                                                    // string, APK path, two fixed tokens and the server
                                                    // reply. A failed package lookup leaves them null.
                                                    args = url + "|" + ts + "|" + "1.3.0" + "|"
                                                            + activity.getPackageManager().getApplicationInfo("com.alrolio.tv", 0).sourceDir
                                                            + "|" + "sdfgdsf" + "|" + "sdfhdfg" + "|" + stData;
                                                } catch (PackageManager.NameNotFoundException e) {
                                                    e.printStackTrace();
                                                }
                                                methodChannelPlugin.invokeMethod("url", args, result);
                                            }
                                        });


                                    }

                                    @Override
                                    protected void onException(Throwable e) {
                                        e.printStackTrace();
                                    }

                                    @Override
                                    protected void onFail(int errCode, String errMsg) {
                                    }
                                });
                    }

                    @Override
                    public void error(@NonNull String s, @Nullable String s1, @Nullable Object o) {
                    }

                    @Override
                    public void notImplemented() {
                    }
                });

    }

    /**
     * 获取真实播放地址
     */
    private void getRealPlayUrl(String url, String title, int source) {
        if (url.contains("http://192.168")) {
            startPushVideo(url, null);
        } else {
            Activity activity = getActivity();
            MethodChannelPlugin methodChannelPlugin = MethodChannelPlugin.registerWith(activity,
                    App.getInstance().getFlutterEngine()
                            .getDartExecutor().getBinaryMessenger());
            long ts = System.currentTimeMillis() / 1000;
            SendToFlutterBean sendToFlutterBean = new SendToFlutterBean();
            sendToFlutterBean.setIndex("" + selectPos);
            // The signed payload uses plays.get(selectPos), while the url parameter appears only
            // in the LAN check above and in the second Flutter arguments.
            sendToFlutterBean.setUrl(plays.get(selectPos).getPlayUrl());
            sendToFlutterBean.setSid("" + source);
            sendToFlutterBean.setVideoId("" + plays.get(selectPos).getVideoId());

            Gson gson = new Gson();
            String json = gson.toJson(sendToFlutterBean);

            String sign = null;
            try {
                sign = plays.get(selectPos).getPlayUrl() + "|" + ts + "|"
                        + "1.3.0" + "|" +
                        activity.getPackageManager().getApplicationInfo("com.alrolio.tv", 0).sourceDir + "|" + "xcbnbvc" + "|" + "sdfg" + "|" + json + "|" + Config.getHttpPlay();
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }


            methodChannelPlugin.invokeMethod("sign", sign,
                    new MethodChannel.Result() {

                        @Override
                        public void success(Object o) {
                            // Flutter's reply must be "body|sign" split on a literal pipe; with no
                            // pipe present, split[1] throws.
                            String[] split = String.valueOf(o).split("\\|");
                            Log.e("signasd", split[1]);
                            Log.e("postbody", split[0]);
                            String sign = split[1];
                            String postbody = split[0];

                            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                                    postbody);
                            // The call and its parameters are the same as in getNRealPlayUrl; only
                            // the handling of the parsed items differs.
                            HttpPlayServiceProvider.getInstance().provideApiService().getRealPlayUrl("" + ts, sign, "1.3.0", "android", "king", requestBody).compose(RxUtil.netWorkSchedules())
                                    .subscribe(new ApiResultCallBack<String>() {
                                        @Override
                                        protected void onSuccess(String stData, String msg) {
                                            Log.e("fsdaf", stData + "");
                                            MethodChannel.Result result = new MethodChannel.Result() {
                                                @Override
                                                public void success(@Nullable Object o) {
                                                    ParsedVideoUrlList parsedVideoUrlList = gson.fromJson(o.toString(), ParsedVideoUrlList.class);


                                                    try {
                                                        String sdUrl = "";
                                                        String hdUrl = "";
                                                        String shdUrl = "";
                                                        if (parsedVideoUrlList != null && parsedVideoUrlList.getItems() != null && parsedVideoUrlList.getItems().size() > 0) {
                                                            // Take the first item with a known resolution
                                                            ParsedVideoUrlList.VideoPlayItem found = parsedVideoUrlList.getItems().get(0);
                                                            // As in getNRealPlayUrl, the first item with a
                                                            // non-empty URL and resolution SD, HD or SHD wins,
                                                            // but here the raw media URL is pushed without the
                                                            // local-port wrapper.
                                                            for (ParsedVideoUrlList.VideoPlayItem videoPlayItem : parsedVideoUrlList.getItems()) {
                                                                if (TextUtils.isEmpty(videoPlayItem.getMediaUrl())) {
                                                                    continue;
                                                                }

                                                                if (TextUtils.equals("SD", videoPlayItem.getResolution())) {
                                                                    sdUrl = videoPlayItem.getMediaUrl();
                                                                    found = videoPlayItem;
                                                                    break;
                                                                } else if (TextUtils.equals("HD", videoPlayItem.getResolution())) {
                                                                    hdUrl = videoPlayItem.getMediaUrl();
                                                                    found = videoPlayItem;
                                                                    break;
                                                                } else if (TextUtils.equals("SHD", videoPlayItem.getResolution())) {
                                                                    shdUrl = videoPlayItem.getMediaUrl();
                                                                    found = videoPlayItem;
                                                                    break;
                                                                }
                                                            }

                                                            // HD first, then SHD, then SD
                                                            String playUrl = "";
                                                            // At most one of the three URLs is set, so this
                                                            // picks it; when no item matched, an empty playUrl
                                                            // is pushed with item 0's headers.
                                                            if (TextUtils.isEmpty(hdUrl)) {
                                                                if (TextUtils.isEmpty(shdUrl)) {
                                                                    playUrl = sdUrl;
                                                                } else {
                                                                    playUrl = shdUrl;
                                                                }
                                                            } else {
                                                                playUrl = hdUrl;
                                                            }

                                                            // Headers come from the item that supplied the URL
                                                            // (item 0 when none matched). The raw string is passed on
                                                            // once it parses as a string map.
                                                            if (found != null && found.getHeaders() != null) {
                                                                Map<String, String> stringStringMap = new Gson().fromJson(found.getHeaders().toString(), new TypeToken<Map<String, String>>() {
                                                                }.getType());
                                                                MyLog.d("TEST----headers 0:" + stringStringMap);

                                                                if (stringStringMap != null) {
                                                                    String headerString = found.getHeaders().toString();
                                                                    startPushVideo(playUrl, headerString);
                                                                } else {
                                                                    startPushVideo(playUrl, null);
                                                                }
                                                            } else {
                                                                startPushVideo(playUrl, null);
                                                            }
                                                        } else {
                                                            // An empty or missing item list only shows a toast.
                                                            ToastManager.showToast("获取视频数据失败");
                                                        }
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }

                                                @Override
                                                public void error(@NonNull String s, @Nullable String s1, @Nullable Object o) {
                                                }

                                                @Override
                                                public void notImplemented() {
                                                }
                                            };
                                            // Posted to the main thread because Flutter method
                                            // channels must be called there.
                                            activity.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    String args = null;
                                                    try {
                                                        args = url + "|" + ts + "|" + "1.3.0" + "|"
                                                                + activity.getPackageManager().getApplicationInfo("com.alrolio.tv", 0).sourceDir
                                                                + "|" + "sdfgdsf" + "|" + "sdfhdfg" + "|" + stData;
                                                    } catch (PackageManager.NameNotFoundException e) {
                                                        e.printStackTrace();
                                                    }
                                                    methodChannelPlugin.invokeMethod("url", args, result);
                                                }
                                            });


                                        }

                                        @Override
                                        protected void onException(Throwable e) {
                                            e.printStackTrace();
                                        }

                                        @Override
                                        protected void onFail(int errCode, String errMsg) {
                                        }
                                    });
                        }

                        @Override
                        public void error(@NonNull String s, @Nullable String s1, @Nullable Object o) {
                        }

                        @Override
                        public void notImplemented() {
                        }
                    });
        }

    }


    /**
     * 投屏
     *
     * @param url     视屏地址
     * @param headers 请求头
     */
    private void startPushVideo(String url, String headers) {
        // Builds the player info with the same type and URL in both branches, attaching the header
        // string only when it is non-null. Besides the main thread, this also runs on getNgVideo's
        // background thread.
        if (headers != null) {
            MyLog.d("TEST----headers tvfragment:" + headers + "url" + url);


            LelinkPlayerInfo info = new LelinkPlayerInfo();
            info.setType(102);
            info.setUrl(url);
            info.setHeader(headers);
            LelinkSourceSDK.getInstance().startPlayMedia(info);

        } else {
            LelinkPlayerInfo info = new LelinkPlayerInfo();
            info.setType(102);
            info.setUrl(url);
            LelinkSourceSDK.getInstance().startPlayMedia(info);

        }
    }

    /**
     * Works on a new background thread because the NgysUtils request returns its data directly and
     * so blocks the caller. The first call fetches, decrypts and caches the episode list; later
     * calls only index the cache.
     */
    private void getNgVideo(final String myUrl, final int selectpos) {
        new Thread() {
            public void run() {
                // Each early return below leaves ngVideoBean null, so the next call tries the
                // whole fetch again.
                if (ngVideoBean == null) {
                    Log.e("fsdfasdfasfsda", myUrl + "fsadf");
                    Uri parse = Uri.parse(myUrl);
                    // myUrl must carry a videoId query parameter; when it does not, id is null and
                    // id.toString() throws on this thread.
                    String id = parse.getQueryParameter("videoId");
                    String data = NgysUtils.nanguaVideoRequest(id.toString(), App.getInstance().getZhiZhangNgBean());
                    NGToekBean ngToekBean = new Gson().fromJson(data, NGToekBean.class);
                    if (ngToekBean == null || ngToekBean.getData() == null) {
                        return;
                    }
                    // Only the response_key field of the token reply is decrypted, and the
                    // decrypted text is parsed as the episode list.
                    String decrypt = NgysUtils.decryptResponseKeyNew(ngToekBean.getData().getResponse_key());
                    ngVideoBean = new Gson().fromJson(decrypt, NGVideoBean.class);
                    if (ngVideoBean == null) {
                        return;
                    }
                }


                String nextUrl;
                // Prefers the 720 board URL and falls back to the 480 one only when it is null;
                // selectpos must be a valid index into the list.
                if (ngVideoBean.getList().get(selectpos).getBoard_720() != null) {
                    nextUrl = ngVideoBean.getList().get(selectpos).getBoard_720();
                } else {
                    nextUrl = ngVideoBean.getList().get(selectpos).getBoard_480();
                }

                startPushVideo(nextUrl, null);


            }
        }.start();
    }


    @OnClick({R.id.iv_left, R.id.ll_voice_down, R.id.ll_voice_up, R.id.ll_start, R.id.ll_fast_forward, R.id.ll_back_forward, R.id.ll_change_device, R.id.ll_screen_quit, R.id.ll_select_play})
    public void onClick(View v) {
        // Dispatches the control buttons; every command goes straight to the SDK singleton, and
        // three of them also close the sheet.
        switch (v.getId()) {
            case R.id.iv_left:
                dismissAllowingStateLoss();
                break;
            case R.id.ll_start:

                // Each tap flips isPause, sends resume or pause and swaps the icon, so the icon
                // shows the action of the next tap.
                if (isPause) {
                    isPause = false;
                    LelinkSourceSDK.getInstance().resume();
                    ivTvStart.setImageBitmap(ImageUtil.drawable2Bitmap(getResources().getDrawable(R.drawable.icon_tv_center)));
                    /**
                     * 继续播放
                     */
                } else {
                    isPause = true;
                    LelinkSourceSDK.getInstance().pause();
                    ivTvStart.setImageBitmap(ImageUtil.drawable2Bitmap(getResources().getDrawable(R.drawable.icon_tv_start)));

                    /**
                     * 暂停播放
                     */
                }
                break;
            case R.id.ll_voice_down:
                LelinkSourceSDK.getInstance().subVolume();
                break;
            case R.id.ll_voice_up:
                LelinkSourceSDK.getInstance().addVolume();
                break;
            case R.id.ll_fast_forward:
                // Seeks 30 units from the last reported position: at 600 forward goes to 630 and
                // back to 570. Near the start, back can go below zero, for example 10 becomes -20,
                // and that value is sent unchanged.
                LelinkSourceSDK.getInstance().seekTo((int) (currentposition + 30));
                break;
            case R.id.ll_back_forward:
                LelinkSourceSDK.getInstance().seekTo((int) (currentposition - 30));
                break;
            case R.id.ll_change_device:
                // Stops, disconnects and closes at once, without the confirmation the quit button
                // asks for.
                LelinkSourceSDK.getInstance().stopPlay();
                LelinkSourceSDK.getInstance().disConnect(currentDevice);
                dismissAllowingStateLoss();
                break;
            case R.id.ll_screen_quit:
                /**
                 * 退出投屏
                 */
                ConfirmDialogFragment confirmDialogFragment = new ConfirmBuilder().buildDialog(null);
                // Same confirm flow as onClickFinish: only OK stops playback, disconnects and
                // dismisses.
                confirmDialogFragment.setCancelable(false);
                confirmDialogFragment.show(getActivity().getSupportFragmentManager(), "");
                confirmDialogFragment.setOnOKClickListener(new ConfirmDialogFragment.OnOKClickListener() {
                    @Override
                    public void onOkClick() {
                        MyLog.d("TEST-----stop screen:" + currentDevice);
                        LelinkSourceSDK.getInstance().stopPlay();
                        LelinkSourceSDK.getInstance().disConnect(currentDevice);
                        dismissAllowingStateLoss();

                    }
                });
                break;
            case R.id.ll_select_play:
                // Re-posts the episode list as a sticky event, because hanldeIntent removed the
                // earlier one, then opens the picker with the current index through a
                // state-loss-tolerant commit.
                TvVideoDetailPlay videoDetailPlay=new TvVideoDetailPlay();
                videoDetailPlay.setPlays(plays);
                EventBus.getDefault().postSticky(videoDetailPlay);
                SelectVideoItemFragment1 fragment = SelectVideoItemFragment1.newInstance(selectPos);
                MyLog.d("selectPos:" + selectPos);
                FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                fragmentTransaction.add(fragment, "SelectVideoItemFragment");
                fragmentTransaction.commitAllowingStateLoss();
                break;
        }
    }

    /**
     * Formats seconds as "mm:ss", or as "hh:mm:ss" once time reaches 3600. For example, 75 gives
     * "01:15" and 3725 gives "01:02:05". Hours of 100 or more print as three digits.
     */
    public static String formatTimeS(long time) {
        StringBuffer stringBuffer = new StringBuffer();
        // Hours appear only from 3600 up; 3599 renders as "59:59".
        if (time >= 3600) {
            long l = time / 3600;
            // Hours are padded to two digits: 3725 gives 1 hour and the text "01:".
            stringBuffer.append(l < 10 ? "0" + (int) l + ":" : (int) l + ":");
            int i = (int) (time % 3600 / 60);
            changeSeconds(time, i, stringBuffer);
        } else {
            // Under an hour, time % 3600 equals time, so this is simply the whole minutes: 75
            // gives 1.
            int i1 = (int) (time % 3600 / 60);
            changeSeconds(time, i1, stringBuffer);
        }
        return stringBuffer.toString();
    }

    /**
     * Appends two-digit minutes and a colon, then two-digit seconds; since 3600 is a multiple of
     * 60, time % 3600 % 60 equals time % 60, so 3725 adds "02:" and then "05".
     */
    private static void changeSeconds(long time, int i1, StringBuffer stringBuffer) {
        stringBuffer.append((i1 < 10 ? "0" + i1 : "" + i1) + ":");
        int i2 = (int) (time % 3600 % 60);
        stringBuffer.append(i2 < 10 ? "0" + i2 : "" + i2);
    }
}
