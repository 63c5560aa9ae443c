package com.alrolio.tv.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alrolio.tv.R;
import com.alrolio.tv.player.CookieVideoPlayer;
import com.alrolio.tv.widget.MyNoScrollViewPager;
import com.alrolio.tv.widget.SlidingTabLayout;

/**
 * The detail and player page of one video.
 */
public class VideoDetailActivity extends BaseActivity {
    @BindView(R.id.videoplayer)
    CookieVideoPlayer videoplayer;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.layout_back)
    LinearLayout layoutBack;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.iv_play_share)
    ImageView ivPlayShare;
    @BindView(R.id.layout_header)
    RelativeLayout layoutHeader;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_playcount)
    TextView tvPlaycount;
    @BindView(R.id.tv_other)
    TextView tvOther;
    @BindView(R.id.tv_source)
    TextView tvSource;
    @BindView(R.id.tv_brief)
    TextView tvBrief;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_collection)
    TextView tvCollection;
    @BindView(R.id.ll_collection)
    LinearLayout llCollection;
    @BindView(R.id.ll_download)
    LinearLayout llDownload;
    @BindView(R.id.ll_share)
    LinearLayout llShare;
    @BindView(R.id.ll_source)
    LinearLayout llSource;
    @BindView(R.id.ll_change_he)
    LinearLayout llChangeHe;
    @BindView(R.id.iv_ad)
    ImageView ivAd;
    @BindView(R.id.stl_video_detail_yuan)
    SlidingTabLayout stlVideoDetailYuan;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.vp_video_detail_ji)
    MyNoScrollViewPager vpVideoDetailJi;
    @BindView(R.id.recycleView_ji)
    RecyclerView recycleViewJi;
    @BindView(R.id.layout_ji)
    LinearLayout layoutJi;
    @BindView(R.id.tv_recommend)
    TextView tvRecommend;
    @BindView(R.id.tv_more_recommend)
    TextView tvMoreRecommend;
    @BindView(R.id.recycleView_recommend)
    RecyclerView recycleViewRecommend;
    @BindView(R.id.view_recommend)
    View viewRecommend;
    @BindView(R.id.layout_recommend)
    LinearLayout layoutRecommend;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.iv_comment)
    ImageView ivComment;
    @BindView(R.id.layout_comment_title)
    RelativeLayout layoutCommentTitle;
    @BindView(R.id.recycleView_comment)
    RecyclerView recycleViewComment;
    @BindView(R.id.tv_no_comment)
    TextView tvNoComment;
    @BindView(R.id.layout_comment)
    LinearLayout layoutComment;
    @BindView(R.id.iv_redpacket)
    ImageView ivRedpacket;
    @BindView(R.id.layout_root)
    LinearLayout layoutRoot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_detail);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.layout_back)
    public void onClickBack() {
        finish();
    }

    @OnClick(R.id.iv_right)
    public void onClickRight() {
    }

    @OnClick({R.id.iv_play_share, R.id.ll_share})
    public void onClickShare() {
    }

    @OnClick({R.id.tv_brief, R.id.tv_desc})
    public void onClickDesc() {
    }

    @OnClick(R.id.ll_collection)
    public void onClickFavor() {
    }

    @OnClick(R.id.ll_download)
    public void onClickDownload() {
    }

    @OnClick(R.id.ll_source)
    public void onClickSourceMore() {
    }

    @OnClick(R.id.ll_change_he)
    public void onClickChangeHe() {
    }

    @OnClick(R.id.iv_ad)
    public void onClickAd() {
    }

    @OnClick(R.id.tv_more)
    public void onClickItemMore() {
    }

    @OnClick(R.id.tv_more_recommend)
    public void onMoreRecommendClicked() {
    }

    @OnClick(R.id.layout_comment_title)
    public void onClickComment() {
    }
}
