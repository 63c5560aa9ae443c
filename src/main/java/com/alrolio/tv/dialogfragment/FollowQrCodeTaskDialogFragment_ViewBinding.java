/*
 * Attaches the views of the follow-task dialog layout to FollowQrCodeTaskDialogFragment's fields
 * and sends close-icon clicks to onViewClicked. All lookups happen in the constructor and stop at
 * the first id that is missing or of the wrong type. unbind clears the fields and the listener,
 * and it may run only once.
 */
package com.alrolio.tv.dialogfragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrolio.tv.R;

public class FollowQrCodeTaskDialogFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment. Null after unbind, which is what the cleared-bindings check tests.
   */
  private FollowQrCodeTaskDialogFragment target;

  /**
   * The close icon, kept so that unbind can detach its listener.
   */
  private View view7f0900f2;

  public FollowQrCodeTaskDialogFragment_ViewBinding(FollowQrCodeTaskDialogFragment target,
      View source) {
    this.target = target;

    target.ivExchangeItemDetailPicture = Utils.findRequiredViewAsType(source, R.id.iv_exchange_item_detail_picture, "field 'ivExchangeItemDetailPicture'", ImageView.class);
    target.tvExchangeItemDetailName = Utils.findRequiredViewAsType(source, R.id.tv_exchange_item_detail_name, "field 'tvExchangeItemDetailName'", TextView.class);
    target.tvExchangeItemDetailRec = Utils.findRequiredViewAsType(source, R.id.tv_exchange_item_detail_rec, "field 'tvExchangeItemDetailRec'", TextView.class);
    // The account view is bound as an EditText, which matches the field type the fragment reads
    // text from.
    target.tvExchangeItemDetailAccount = Utils.findRequiredViewAsType(source, R.id.tv_exchange_item_detail_account, "field 'tvExchangeItemDetailAccount'", EditText.class);
    target.btnExchangeItemDetail = Utils.findRequiredViewAsType(source, R.id.btn_exchange_item_detail, "field 'btnExchangeItemDetail'", Button.class);
    View view;
    // The close icon is looked up once as a View, so the field and the listener share one
    // reference.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    view7f0900f2 = view;
    // The debounced listener turns rapid repeated taps into a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    FollowQrCodeTaskDialogFragment target = this.target;
    // A second unbind throws here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivExchangeItemDetailPicture = null;
    target.tvExchangeItemDetailName = null;
    target.tvExchangeItemDetailRec = null;
    target.tvExchangeItemDetailAccount = null;
    target.btnExchangeItemDetail = null;
    target.ivClose = null;

    // Detaching the listener frees the anonymous class's reference to the fragment.
    view7f0900f2.setOnClickListener(null);
    view7f0900f2 = null;
  }
}
