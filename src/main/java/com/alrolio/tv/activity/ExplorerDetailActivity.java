/*
 * Shows one album's films in a two-column grid under a header with a title and an icon that opens
 * a share chooser. onCreate runs in a fixed order: it binds views, sets up the header, reads
 * albumId and name from the intent extras, fills the intro image and text with fixed content, and
 * then requests the film list. The success callback of that request swaps in the server title and
 * builds the grid adapter. A separate path reports a completed points task. It first obtains a
 * token through a Flutter MethodChannel result from an encryption helper, then posts the token to
 * the server and broadcasts an UpDataCoinEvent.
 */
package com.alrolio.tv.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonElement;
import com.alrolio.tv.GlideApp;
import com.alrolio.tv.R;
import com.alrolio.tv.adapter.ExploreAlbumMovieAdapter;
import com.alrolio.tv.bean.AlbumMovieListBean;
import com.alrolio.tv.bean.WolongCoinDetailBean;
import com.alrolio.tv.event.UpDataCoinEvent;
import com.alrolio.tv.http.ApiResultCallBack;
import com.alrolio.tv.http.HttpApiServiceProvider;
import com.alrolio.tv.manager.AppInfoSPManager;
import com.alrolio.tv.util.EncryptionUtil;
import com.alrolio.tv.util.RxUtil;

import de.greenrobot.event.EventBus;

import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.List;

public class ExplorerDetailActivity extends BaseActivity {

  @BindView(R.id.iv_left)
  ImageView ivLeft;
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.iv_image)
  ImageView ivImage;
  @BindView(R.id.iv_right2)
  ImageView ivRight;
  @BindView(R.id.tv_name)
  TextView tvName;
  @BindView(R.id.tv_desc)
  TextView tvDesc;
  @BindView(R.id.layout_header)
  RelativeLayout layoutHeader;
  @BindView(R.id.view_movie_list)
  RecyclerView viewMovieList;
  @BindView(R.id.tv_left)
  TextView tvLeft;
  @BindView(R.id.tv_right)
  TextView tvRight;
  @BindView(R.id.iv_share)
  ImageView ivShare;
  @BindView(R.id.fl_explore_detail)
  FrameLayout flExploreDetail;
  @BindView(R.id.rl_explore_detail_background)
  RelativeLayout rlExploreDetailBackground;

  /**
   * Filled only in the album request's success callback, so setData must run after that callback
   * has assigned it.
   */
  private ArrayList<AlbumMovieListBean.VideoListBean> movies;
  private static List<WolongCoinDetailBean> beans;
  private String albumId;
  private String albumName;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_explore_detail);
    ButterKnife.bind(this);
    initUI();
    handleIntent();
    initData();
    getMovies();

  }

  private void initUI() {
    //头部
    ivLeft.setVisibility(View.VISIBLE);
    ivLeft.setImageResource(R.drawable.back_btn);
    ivLeft.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
    // A null or empty album name leaves the title blank; getMovies may later replace it with the
    // server's album title.
    if (TextUtils.isEmpty(albumName)) {
      tvTitle.setText("");
    } else {
      tvTitle.setText(albumName);
    }
    tvTitle.setTextColor(getResources().getColor(R.color.black));
    // This field is bound to iv_right2 and shows a search icon, but the binding class wires its
    // click to onClickShare.
    ivRight.setVisibility(View.VISIBLE);
    ivRight.setImageDrawable(getResources().getDrawable(R.drawable.index_search_icon));

  }

  private void handleIntent() {
    // Extras can be null when the activity is started without any, in which case albumId stays
    // null and is passed as-is to the album request.
    Bundle extras = getIntent().getExtras();
    if (extras != null) {
      albumId = extras.getString("albumId");
      albumName = extras.getString("name");
    }

  }


  private void initData() {
    String url = "https://ss0.baidu.com/6ONWsjip0QIZ8tyhnq/it/u=2347394988,3363611946&fm=58&bpow=500&bpoh=725";
    GlideApp.with(this).load(url).circleCrop().into(ivImage);
    tvName.setText("周星驰到底是个什么样的人");
    tvDesc.setText("周星驰是一个传奇人物,关于他本人有很多矛盾性,好多人对他的评价都很极端。当年有一段时间所有的娱乐头条都指向周");

  }

  private void getMovies() {
    HttpApiServiceProvider
        .getInstance()
        .provideApiService()
        .albumMovieList(albumId)
        .compose(RxUtil.netWorkSchedules())
        .subscribe(new ApiResultCallBack<AlbumMovieListBean>() {
          @Override
          protected void onSuccess(AlbumMovieListBean data, String msg) {
            // The server title overrides the current one only when it is non-empty; otherwise the
            // intent name stays.
            if (!TextUtils.isEmpty(data.getAlbumTitle())) {
              tvTitle.setText(data.getAlbumTitle());
            }
            // The cast assumes getVideoList returns an ArrayList, because the adapter is built
            // from this field.
            movies = (ArrayList<AlbumMovieListBean.VideoListBean>) data.getVideoList();
            setData();
          }

          @Override
          protected void onFail(int code, String msg) {
            // A failure only shows the server message and an exception is only printed, so in both
            // cases the grid stays empty.
            showToast(msg);
          }

          @Override
          protected void onException(Throwable e) {
            e.printStackTrace();
          }
        });
  }

  private void setData() {
    // Every call builds a fresh two-column layout manager and adapter instead of updating an
    // existing one.
    GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
    viewMovieList.setLayoutManager(gridLayoutManager);
    ExploreAlbumMovieAdapter adapter = new ExploreAlbumMovieAdapter(this, movies);
    viewMovieList.setAdapter(adapter);
  }

  @OnClick(R.id.iv_right2)
  public void onClickShare() {

    //分享图片
    Uri imageUri = Uri.parse(
        "android.resource://" + getApplicationContext().getPackageName() + "/2131165667");
    Intent shareIntent = new Intent();
    shareIntent.setAction(Intent.ACTION_SEND);
    // com.tencent.mm 是微信包名
    shareIntent.setPackage("com.tencent.mm");
    shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
    shareIntent.setType("image/*");
    //创建分享的Dialog
    startActivity(Intent.createChooser(shareIntent, "分享到"));

  }

  /**
   * 积分完成 入口 存储两个参数时间时间戳 userId+taskId 通过插件获取token
   */
  private void taskFinish() {
    // The timestamp is in seconds, for example 1700000000123 ms becomes 1700000000. The same value
    // goes into both the token request and the later server call, so the server receives the
    // timestamp the token was made for.
    long timestamp = System.currentTimeMillis() / 1000;
    // Only success continues to the server call; error and notImplemented drop the report
    // silently.
    MethodChannel.Result flutterResult = new MethodChannel.Result() {
      @Override
      public void success(Object token) {
        // 调用积分完成 接口
        taskFinish(token.toString(), timestamp);
      }

      @Override
      public void error(String errorCode, String errorMessage, Object errorDetails) {

      }

      @Override
      public void notImplemented() {

      }
    };
    String taskId = "7";
    // The key joins the user id and the task id as strings; for example, user "42" with task "7"
    // gives "427".
    EncryptionUtil.getInstance().getTaskEncryption(AppInfoSPManager.getInstance().getUserId() + taskId, timestamp, this,
        flutterResult);
  }

  /**
   * 积分完成
   */
  private void taskFinish(String token, long timestamp) {
    // Must match the task id used when the token was requested, since the token was derived from
    // userId plus this id.
    String taskId = "7";
    HttpApiServiceProvider
        .getInstance()
        .provideApiService()
        .taskFinish(taskId, token, timestamp)
        .compose(RxUtil.netWorkSchedules())
        .subscribe(new ApiResultCallBack<JsonElement>() {
          @Override
          protected void onSuccess(JsonElement data, String msg) {
            //通知其他界面更新数据（我的）
            EventBus.getDefault().post(new UpDataCoinEvent());
          }

          @Override
          protected void onFail(int code, String msg) {

          }

          @Override
          protected void onException(Throwable e) {

          }
        });
  }

}
