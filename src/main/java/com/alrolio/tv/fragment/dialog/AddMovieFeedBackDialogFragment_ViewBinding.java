/*
 * Butter Knife binding for AddMovieFeedBackDialogFragment: the constructor finds each view by id
 * in source and assigns it to the dialog's fields. Clicks on both the captcha image and the submit
 * button go to the dialog's single onViewClicked, which tells them apart by id. unbind nulls every
 * field and detaches both listeners, and it can run only once.
 */
package com.alrolio.tv.fragment.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrolio.tv.R;

public class AddMovieFeedBackDialogFragment_ViewBinding implements Unbinder {
  private AddMovieFeedBackDialogFragment target;

  /**
   * Held separately from the dialog's fields so that unbind can still remove both listeners after
   * those fields have been cleared.
   */
  private View ivCaptchView;

  private View tvFeedbackView;

  public AddMovieFeedBackDialogFragment_ViewBinding(final AddMovieFeedBackDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // The view is found once and then cast, so one lookup serves both the field and the listener.
    // castView throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_captch, "field 'ivCaptch' and method 'onViewClicked'");
    target.ivCaptch = Utils.castView(view, R.id.iv_captch, "field 'ivCaptch'", ImageView.class);
    ivCaptchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Passes the clicked view rather than a fixed id, so the switch on getId in onViewClicked
        // chooses the branch.
        target.onViewClicked(clicked);
      }
    });
    target.etMoviewFeedbackMoviename = Utils.findRequiredViewAsType(source, R.id.et_moview_feedback_moviename, "field 'etMoviewFeedbackMoviename'", EditText.class);
    target.etMoviewFeedbackCode = Utils.findRequiredViewAsType(source, R.id.et_moview_feedback_code, "field 'etMoviewFeedbackCode'", EditText.class);
    target.llMovieFeedbackBackground = Utils.findRequiredViewAsType(source, R.id.ll_movie_feedback_background, "field 'llMovieFeedbackBackground'", LinearLayout.class);
    target.tvMovieFeedbackPianyuan = Utils.findRequiredViewAsType(source, R.id.tv_movie_feedback_pianyuan, "field 'tvMovieFeedbackPianyuan'", TextView.class);
    target.tvMovieFeedbackYanzhengma = Utils.findRequiredViewAsType(source, R.id.tv_movie_feedback_yanzhengma, "field 'tvMovieFeedbackYanzhengma'", TextView.class);
    target.tvMovieFeedbackYanzhengmacuowu = Utils.findRequiredViewAsType(source, R.id.tv_movie_feedback_yanzhengmacuowu, "field 'tvMovieFeedbackYanzhengmacuowu'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_feedback, "field 'tvFeedback' and method 'onViewClicked'");
    target.tvFeedback = Utils.castView(view, R.id.tv_feedback, "field 'tvFeedback'", Button.class);
    tvFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AddMovieFeedBackDialogFragment target = this.target;
    // A null target means unbind already ran, and throwing here keeps a double unbind from going
    // unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCaptch = null;
    target.etMoviewFeedbackMoviename = null;
    target.etMoviewFeedbackCode = null;
    target.llMovieFeedbackBackground = null;
    target.tvMovieFeedbackPianyuan = null;
    target.tvMovieFeedbackYanzhengma = null;
    target.tvMovieFeedbackYanzhengmacuowu = null;
    target.tvFeedback = null;

    // Removing the listeners releases the anonymous classes' reference to the dialog, which views
    // that outlive it would otherwise keep.
    ivCaptchView.setOnClickListener(null);
    ivCaptchView = null;
    tvFeedbackView.setOnClickListener(null);
    tvFeedbackView = null;
  }
}
