/*
 * Lists the cast-capable devices found through the Lelink service manager held by App and, on a
 * tap, hands the chosen device to ScreenTVFragment. onCreate reads the video extras, installs a
 * browse listener and starts the first browse. Each result replaces the rows in layoutResult, or
 * shows layoutError when nothing usable came back. The refresh icon repeats the browse, and
 * onDestroy stops it and removes the listener, since the manager is held by App rather than by
 * this screen.
 */
package com.alrolio.tv.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alrolio.tv.App;
import com.alrolio.tv.R;
import com.alrolio.tv.bean.TvVideoDetailPlay;
import com.alrolio.tv.bean.VideoDetailPlay;
import com.alrolio.tv.fragment.ScreenTVFragment;
import com.hpplay.sdk.source.browse.api.IBrowseListener;
import com.hpplay.sdk.source.browse.api.ILelinkServiceManager;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * Searches the TVs on the same WiFi to cast the video to. Tapping a TV makes it App's current
 * device and opens ScreenTVFragment on it with this screen's extras: url, title, source (numeric),
 * selectPos and, when the caller has them, the plays.
 */
public class SearchTVActivity extends BaseActivity {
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
    @BindView(R.id.tv_qingxuanze)
    TextView tvQingxuanze;
    @BindView(R.id.iv_refresh)
    ImageView ivRefresh;
    @BindView(R.id.layout_result)
    LinearLayout layoutResult;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.layout_search)
    LinearLayout layoutSearch;
    @BindView(R.id.layout_error)
    LinearLayout layoutError;
    @BindView(R.id.ll_search_tv_background)
    LinearLayout llSearchTvBackground;
    @BindView(R.id.iv_tv_loading)
    ImageView ivTvLoading;
    @BindView(R.id.ll_loading)
    LinearLayout llLoading;
    @BindView(R.id.tv_search_tv_0)
    TextView tvSearchTv0;
    @BindView(R.id.tv_search_tv_1)
    TextView tvSearchTv1;

    /**
     * Taken from the extras and passed unchanged to ScreenTVFragment; source stays a String here.
     */
    private String url;
    private String title;
    private String source;
    /**
     * Null when the caller sent no plays.
     */
    private List<VideoDetailPlay> plays;
    /**
     * 0 when the extra is absent, since Bundle.getInt defaults to 0.
     */
    private int selectPos;
    /**
     * App's shared manager; this screen's browse listener stays on it until onDestroy.
     */
    private ILelinkServiceManager lelinkServiceManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_tv);
        // Binding has to come before the next two lines, which use ivLeft and tvTitle.
        ButterKnife.bind(this);
        ivLeft.setVisibility(View.VISIBLE);
        tvTitle.setText("投屏");
        Bundle bundle = getIntent().getExtras();
        url = bundle.getString("url");
        title = bundle.getString("title");
        source = bundle.getString("source");
        plays = (List<VideoDetailPlay>) bundle.getSerializable("plays");
        selectPos = bundle.getInt("selectPos");
        lelinkServiceManager = App.getInstance().getLelinkServiceManager();
        lelinkServiceManager.setOnBrowseListener(new IBrowseListener() {
            @Override
            public void onBrowse(int resultCode, List<LelinkServiceInfo> list) {
                // runOnUiThread moves the view updates onto the main thread, where views may be
                // changed; when already on the main thread it runs at once.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Any result code other than BROWSE_SUCCESS is passed as null, which
                        // showDevices treats like an empty list.
                        showDevices(resultCode == IBrowseListener.BROWSE_SUCCESS ? list : null);
                    }
                });
            }
        });
        // The first search starts as soon as the screen opens.
        browse();
    }

    /**
     * Shows only the loading view while a search runs; showDevices hides it again when results
     * come in.
     */
    private void browse() {
        llLoading.setVisibility(View.VISIBLE);
        layoutResult.setVisibility(View.GONE);
        layoutError.setVisibility(View.GONE);
        lelinkServiceManager.browse(ILelinkServiceManager.TYPE_ALL);
    }

    /**
     * One row per TV found; none found (or a failed browse, null) shows the error layout.
     */
    private void showDevices(List<LelinkServiceInfo> list) {
        llLoading.setVisibility(View.GONE);
        // Old rows are removed first, so a refresh never lists a device twice.
        layoutResult.removeAllViews();
        if (list == null || list.isEmpty()) {
            layoutError.setVisibility(View.VISIBLE);
            return;
        }
        layoutError.setVisibility(View.GONE);
        layoutResult.setVisibility(View.VISIBLE);
        for (final LelinkServiceInfo info : list) {
            // Inflating with attachToRoot false gives the row layoutResult's layout params without
            // adding it yet; addView below does the adding.
            TextView row = (TextView) getLayoutInflater().inflate(R.layout.item_search_tv_device, layoutResult, false);
            row.setText(info.getName());
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // info is final per loop pass, so each row's listener keeps its own device.
                    startScreen(info);
                }
            });
            layoutResult.addView(row);
        }
    }

    /**
     * ScreenTVFragment reads the device from App and takes the plays from the sticky
     * TvVideoDetailPlay, so both are set before it opens.
     */
    private void startScreen(LelinkServiceInfo info) {
        App.getInstance().setCurrentServiceInfo(info);
        TvVideoDetailPlay tvVideoDetailPlay = new TvVideoDetailPlay();
        tvVideoDetailPlay.setPlays(plays);
        // postSticky keeps the event, so the fragment still receives it if it subscribes after
        // this post.
        EventBus.getDefault().postSticky(tvVideoDetailPlay);
        ScreenTVFragment.newInstance(info.getName(), url, title, source, selectPos)
                .show(getSupportFragmentManager(), "ScreenTVFragment");
    }

    @OnClick(R.id.iv_left)
    public void onClickFinish() {
        finish();
    }

    @OnClick(R.id.iv_refresh)
    public void onClickRefresh() {
        // Reuses the same listener, and the rows are rebuilt when the new browse answers.
        browse();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the search and removing the listener keep later results from reaching this
        // destroyed screen's views.
        lelinkServiceManager.stopBrowse();
        lelinkServiceManager.setOnBrowseListener(null);
    }
}
