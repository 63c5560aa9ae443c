/*
 * Binds the views of the video detail screen onto the activity's fields and routes their clicks to
 * the activity's handler methods. The constructor looks up every view by ID under a root view and
 * casts it to the field's type. For each clickable view it keeps the raw view in its own field and
 * attaches a listener that calls one handler on the activity. unbind() undoes all of this once: it
 * clears the activity's view fields and detaches every listener, and calling it a second time
 * throws.
 */
package com.alrolio.tv.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrolio.tv.R;
import com.alrolio.tv.player.CookieVideoPlayer;
import com.alrolio.tv.widget.MyNoScrollViewPager;
import com.alrolio.tv.widget.SlidingTabLayout;

public class VideoDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bound views; it is set to null in unbind(), and a null value marks
   * the bindings as already cleared.
   */
  private VideoDetailActivity target;

  /**
   * Each ...ClickView field holds a raw view that got a click listener, so unbind() can detach
   * that listener even after the activity's typed fields have been nulled.
   */
  private View layoutBackClickView;

  private View ivRightClickView;

  private View ivPlayShareClickView;

  private View tvBriefClickView;

  private View tvDescClickView;

  private View llCollectionClickView;

  private View llDownloadClickView;

  private View llShareClickView;

  private View llSourceClickView;

  private View llChangeHeClickView;

  private View ivAdClickView;

  private View tvMoreClickView;

  private View tvMoreRecommendClickView;

  private View layoutCommentTitleClickView;

  public VideoDetailActivity_ViewBinding(VideoDetailActivity target) {
    // Uses the window's decor view as the lookup root, so any ID anywhere in the activity's layout
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredView... call throws if its ID is missing or the view has the wrong type, so a
   * layout without one of these views fails here rather than later on a null field. The quoted
   * string names the field (and the method, where there is one) for that error message.
   */
  public VideoDetailActivity_ViewBinding(final VideoDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks up and casts in a single step; this is used for views that only
    // need a field and have no click handler.
    target.videoplayer = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'videoplayer'", CookieVideoPlayer.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    // Click-bound views take two steps: a plain lookup whose message names the handler too, then
    // castView for the typed field. The same view object is kept in layoutBackClickView for
    // unbind().
    view = Utils.findRequiredView(source, R.id.layout_back, "field 'layoutBack' and method 'onClickBack'");
    target.layoutBack = Utils.castView(view, R.id.layout_back, "field 'layoutBack'", LinearLayout.class);
    layoutBackClickView = view;
    // The listener subclass filters rapid repeated clicks before it calls doClick, so a double tap
    // does not run onClickBack twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onClickRight'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    ivRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRight();
      }
    });
    // ivPlayShare and, further down, llShare both call onClickShare, so the two views share one
    // share action.
    view = Utils.findRequiredView(source, R.id.iv_play_share, "field 'ivPlayShare' and method 'onClickShare'");
    target.ivPlayShare = Utils.castView(view, R.id.iv_play_share, "field 'ivPlayShare'", ImageView.class);
    ivPlayShareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShare();
      }
    });
    target.layoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'layoutHeader'", RelativeLayout.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPlaycount = Utils.findRequiredViewAsType(source, R.id.tv_playcount, "field 'tvPlaycount'", TextView.class);
    target.tvOther = Utils.findRequiredViewAsType(source, R.id.tv_other, "field 'tvOther'", TextView.class);
    target.tvSource = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'tvSource'", TextView.class);
    // tvBrief and tvDesc below both call onClickDesc, so a tap on either view runs the same
    // handler.
    view = Utils.findRequiredView(source, R.id.tv_brief, "field 'tvBrief' and method 'onClickDesc'");
    target.tvBrief = Utils.castView(view, R.id.tv_brief, "field 'tvBrief'", TextView.class);
    tvBriefClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDesc();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_desc, "field 'tvDesc' and method 'onClickDesc'");
    target.tvDesc = Utils.castView(view, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    tvDescClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDesc();
      }
    });
    // tvCollection is only read into a field; the tap target for favouriting is the enclosing
    // llCollection view below.
    target.tvCollection = Utils.findRequiredViewAsType(source, R.id.tv_collection, "field 'tvCollection'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_collection, "field 'llCollection' and method 'onClickFavor'");
    target.llCollection = Utils.castView(view, R.id.ll_collection, "field 'llCollection'", LinearLayout.class);
    llCollectionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFavor();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_download, "field 'llDownload' and method 'onClickDownload'");
    target.llDownload = Utils.castView(view, R.id.ll_download, "field 'llDownload'", LinearLayout.class);
    llDownloadClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDownload();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share, "field 'llShare' and method 'onClickShare'");
    target.llShare = Utils.castView(view, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    llShareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_source, "field 'llSource' and method 'onClickSourceMore'");
    target.llSource = Utils.castView(view, R.id.ll_source, "field 'llSource'", LinearLayout.class);
    llSourceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSourceMore();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_change_he, "field 'llChangeHe' and method 'onClickChangeHe'");
    target.llChangeHe = Utils.castView(view, R.id.ll_change_he, "field 'llChangeHe'", LinearLayout.class);
    llChangeHeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChangeHe();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ad, "field 'ivAd' and method 'onClickAd'");
    target.ivAd = Utils.castView(view, R.id.iv_ad, "field 'ivAd'", ImageView.class);
    ivAdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAd();
      }
    });
    // The following views are bound as fields only, with no click handler.
    target.stlVideoDetailYuan = Utils.findRequiredViewAsType(source, R.id.stl_video_detail_yuan, "field 'stlVideoDetailYuan'", SlidingTabLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onClickItemMore'");
    target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
    tvMoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickItemMore();
      }
    });
    target.vpVideoDetailJi = Utils.findRequiredViewAsType(source, R.id.vp_video_detail_ji, "field 'vpVideoDetailJi'", MyNoScrollViewPager.class);
    target.recycleViewJi = Utils.findRequiredViewAsType(source, R.id.recycleView_ji, "field 'recycleViewJi'", RecyclerView.class);
    target.layoutJi = Utils.findRequiredViewAsType(source, R.id.layout_ji, "field 'layoutJi'", LinearLayout.class);
    target.tvRecommend = Utils.findRequiredViewAsType(source, R.id.tv_recommend, "field 'tvRecommend'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_more_recommend, "field 'tvMoreRecommend' and method 'onMoreRecommendClicked'");
    target.tvMoreRecommend = Utils.castView(view, R.id.tv_more_recommend, "field 'tvMoreRecommend'", TextView.class);
    tvMoreRecommendClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreRecommendClicked();
      }
    });
    target.recycleViewRecommend = Utils.findRequiredViewAsType(source, R.id.recycleView_recommend, "field 'recycleViewRecommend'", RecyclerView.class);
    // viewRecommend is bound as a plain View with no cast, so any view type in the layout fits
    // this field.
    target.viewRecommend = Utils.findRequiredView(source, R.id.view_recommend, "field 'viewRecommend'");
    target.layoutRecommend = Utils.findRequiredViewAsType(source, R.id.layout_recommend, "field 'layoutRecommend'", LinearLayout.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.ivComment = Utils.findRequiredViewAsType(source, R.id.iv_comment, "field 'ivComment'", ImageView.class);
    // The whole comment title row, not a single child view, is the tap target for onClickComment.
    view = Utils.findRequiredView(source, R.id.layout_comment_title, "field 'layoutCommentTitle' and method 'onClickComment'");
    target.layoutCommentTitle = Utils.castView(view, R.id.layout_comment_title, "field 'layoutCommentTitle'", RelativeLayout.class);
    layoutCommentTitleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickComment();
      }
    });
    target.recycleViewComment = Utils.findRequiredViewAsType(source, R.id.recycleView_comment, "field 'recycleViewComment'", RecyclerView.class);
    target.tvNoComment = Utils.findRequiredViewAsType(source, R.id.tv_no_comment, "field 'tvNoComment'", TextView.class);
    target.layoutComment = Utils.findRequiredViewAsType(source, R.id.layout_comment, "field 'layoutComment'", LinearLayout.class);
    target.ivRedpacket = Utils.findRequiredViewAsType(source, R.id.iv_redpacket, "field 'ivRedpacket'", ImageView.class);
    // layoutRoot is the last lookup; a throw from any earlier required lookup stops the
    // constructor, and no later field is set.
    target.layoutRoot = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'layoutRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Takes a local copy first so the activity's fields can still be cleared after this.target has
    // been nulled.
    VideoDetailActivity target = this.target;
    // A second unbind() call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field drops the activity's references to the layout, so views that the
    // fields still point to are not kept alive.
    target.videoplayer = null;
    target.ivLeft = null;
    target.layoutBack = null;
    target.ivRight = null;
    target.ivPlayShare = null;
    target.layoutHeader = null;
    target.tvState = null;
    target.tvName = null;
    target.tvPlaycount = null;
    target.tvOther = null;
    target.tvSource = null;
    target.tvBrief = null;
    target.tvDesc = null;
    target.tvCollection = null;
    target.llCollection = null;
    target.llDownload = null;
    target.llShare = null;
    target.llSource = null;
    target.llChangeHe = null;
    target.ivAd = null;
    target.stlVideoDetailYuan = null;
    target.tvTitle = null;
    target.tvMore = null;
    target.vpVideoDetailJi = null;
    target.recycleViewJi = null;
    target.layoutJi = null;
    target.tvRecommend = null;
    target.tvMoreRecommend = null;
    target.recycleViewRecommend = null;
    target.viewRecommend = null;
    target.layoutRecommend = null;
    target.tvComment = null;
    target.ivComment = null;
    target.layoutCommentTitle = null;
    target.recycleViewComment = null;
    target.tvNoComment = null;
    target.layoutComment = null;
    target.ivRedpacket = null;
    target.layoutRoot = null;

    // Listeners are removed through the raw views kept by the constructor, because the activity's
    // typed fields were nulled above. The field is then nulled as well.
    layoutBackClickView.setOnClickListener(null);
    layoutBackClickView = null;
    ivRightClickView.setOnClickListener(null);
    ivRightClickView = null;
    ivPlayShareClickView.setOnClickListener(null);
    ivPlayShareClickView = null;
    tvBriefClickView.setOnClickListener(null);
    tvBriefClickView = null;
    tvDescClickView.setOnClickListener(null);
    tvDescClickView = null;
    llCollectionClickView.setOnClickListener(null);
    llCollectionClickView = null;
    llDownloadClickView.setOnClickListener(null);
    llDownloadClickView = null;
    llShareClickView.setOnClickListener(null);
    llShareClickView = null;
    llSourceClickView.setOnClickListener(null);
    llSourceClickView = null;
    llChangeHeClickView.setOnClickListener(null);
    llChangeHeClickView = null;
    ivAdClickView.setOnClickListener(null);
    ivAdClickView = null;
    tvMoreClickView.setOnClickListener(null);
    tvMoreClickView = null;
    tvMoreRecommendClickView.setOnClickListener(null);
    tvMoreRecommendClickView = null;
    layoutCommentTitleClickView.setOnClickListener(null);
    layoutCommentTitleClickView = null;
  }
}
