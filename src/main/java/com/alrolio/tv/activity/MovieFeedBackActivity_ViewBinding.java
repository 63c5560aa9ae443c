/*
 * Binds MovieFeedBackActivity's fields to its layout views and routes clicks on the back, captcha
 * and send views to onClick. The constructor finds each view by id and casts it. It keeps the
 * three clickable views here, so that unbind can later clear both the fields and their listeners.
 */
package com.alrolio.tv.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrolio.tv.R;

public class MovieFeedBackActivity_ViewBinding implements Unbinder {
  private MovieFeedBackActivity target;

  private View viewBack;

  private View viewCaptch;

  private View viewSend;

  public MovieFeedBackActivity_ViewBinding(MovieFeedBackActivity target) {
    // Uses the decor view as the root, just as ButterKnife.bind(activity) does.
    this(target, target.getWindow().getDecorView());
  }

  public MovieFeedBackActivity_ViewBinding(final MovieFeedBackActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewBack = view;
    // Debounced, so a quick double tap calls onClick once; for send, isSend in the activity guards
    // further.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These required lookups throw if the layout lacks the id, naming the field in the message.
    target.etMovieName = Utils.findRequiredViewAsType(source, R.id.et_movie_name, "field 'etMovieName'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_captch, "field 'ivCaptch' and method 'onClick'");
    target.ivCaptch = Utils.castView(view, R.id.iv_captch, "field 'ivCaptch'", ImageView.class);
    viewCaptch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onClick'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    viewSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MovieFeedBackActivity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.etMovieName = null;
    target.etCode = null;
    target.ivCaptch = null;
    target.tvSend = null;

    // Removing the listeners drops their hold on the activity through target.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewCaptch.setOnClickListener(null);
    viewCaptch = null;
    viewSend.setOnClickListener(null);
    viewSend = null;
  }
}
