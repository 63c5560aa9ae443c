/*
 * Connects FeedbackActivity's fields to views found under a root view and sends clicks on tv_right
 * to onClickSubmit and on the send button to onViewClicked. The constructor does the lookups and
 * attaches the listeners. unbind nulls every field, removes both listeners and can run only once.
 * The two clickable views are kept in fields of this class so unbind can still reach them after
 * clearing the activity's fields.
 */
package com.alrolio.tv.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrolio.tv.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings are already cleared.
   */
  private FeedbackActivity target;

  /**
   * Holds the tv_right view so unbind can remove its listener; the next field does the same for
   * the send button.
   */
  private View view2131231762;

  private View view2131230848;

  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // The decor view covers the whole window layout, so this must run after setContentView, as
    // FeedbackActivity.onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.ivLeftSecond = Utils.findRequiredViewAsType(source, R.id.iv_left_second, "field 'ivLeftSecond'", ImageView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    // One lookup serves both the field and the listener, and the description names both for the
    // error message.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClickSubmit'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    view2131231762 = view;
    // The listener captures the final target, so the view keeps the activity reachable until
    // unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSubmit();
      }
    });
    target.ivRight2 = Utils.findRequiredViewAsType(source, R.id.iv_right2, "field 'ivRight2'", ImageView.class);
    // viewHead is bound as a plain View, so no type check is made.
    target.viewHead = Utils.findRequiredView(source, R.id.view_head, "field 'viewHead'");
    target.layoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'layoutHeader'", RelativeLayout.class);
    target.tvFeedbackWenti = Utils.findRequiredViewAsType(source, R.id.tv_feedback_wenti, "field 'tvFeedbackWenti'", TextView.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.tvFeedbackLiangxifangshi = Utils.findRequiredViewAsType(source, R.id.tv_feedback_liangxifangshi, "field 'tvFeedbackLiangxifangshi'", TextView.class);
    target.etContact = Utils.findRequiredViewAsType(source, R.id.et_contact, "field 'etContact'", EditText.class);
    target.tvFeedbackNeirong = Utils.findRequiredViewAsType(source, R.id.tv_feedback_neirong, "field 'tvFeedbackNeirong'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    // The send button triggers onViewClicked, which does all input checks and the network request.
    view = Utils.findRequiredView(source, R.id.btn_feedback_send, "field 'btnFeedbackSend' and method 'onViewClicked'");
    target.btnFeedbackSend = Utils.castView(view, R.id.btn_feedback_send, "field 'btnFeedbackSend'", Button.class);
    view2131230848 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.llFeedbackBackground = Utils.findRequiredViewAsType(source, R.id.ll_feedback_background, "field 'llFeedbackBackground'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    // Guards against a second unbind, which would find target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.ivLeftSecond = null;
    target.tvLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.tvRight = null;
    target.ivRight2 = null;
    target.viewHead = null;
    target.layoutHeader = null;
    target.tvFeedbackWenti = null;
    target.recycleView = null;
    target.tvFeedbackLiangxifangshi = null;
    target.etContact = null;
    target.tvFeedbackNeirong = null;
    target.etContent = null;
    target.btnFeedbackSend = null;
    target.llFeedbackBackground = null;

    // Clearing the listeners releases the views' hold on the activity through the captured target.
    view2131231762.setOnClickListener(null);
    view2131231762 = null;
    view2131230848.setOnClickListener(null);
    view2131230848 = null;
  }
}
