/*
 * Binds the views of the VIP exchange-item detail layout to fields of
 * ExchangeItemVipDetailDialogFragment and routes clicks on the close icon to the fragment's
 * onViewClicked. The constructor looks up each view by id under the source view and assigns it to
 * the fragment. unbind later clears those fields and the close listener. The constructor must run
 * first, and unbind only once, because a second call finds target null and throws.
 */
package com.alrolio.tv.dialogfragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrolio.tv.R;

public class ExchangeItemVipDetailDialogFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. Set to null by unbind, which also marks the bindings as
   * cleared.
   */
  private ExchangeItemVipDetailDialogFragment target;

  /**
   * The close icon, the same view as target.ivClose, kept so that unbind can remove its listener
   * after the fragment's field is cleared.
   */
  private View view7f0900f2;

  public ExchangeItemVipDetailDialogFragment_ViewBinding(ExchangeItemVipDetailDialogFragment target,
      View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view is of another type. The quoted
    // text names the field in that error.
    target.ivExchangeItemDetailPicture = Utils.findRequiredViewAsType(source, R.id.iv_exchange_item_detail_picture, "field 'ivExchangeItemDetailPicture'", ImageView.class);
    target.tvExchangeItemDetailName = Utils.findRequiredViewAsType(source, R.id.tv_exchange_item_detail_name, "field 'tvExchangeItemDetailName'", TextView.class);
    target.tvExchangeItemDetailAccount = Utils.findRequiredViewAsType(source, R.id.tv_exchange_item_detail_account, "field 'tvExchangeItemDetailAccount'", TextView.class);
    target.btnExchangeItemDetail = Utils.findRequiredViewAsType(source, R.id.btn_exchange_item_detail, "field 'btnExchangeItemDetail'", Button.class);
    View view;
    // The close icon is fetched as a plain View once, so the same reference serves both the typed
    // field and the click listener.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    view7f0900f2 = view;
    // The debouncing listener suppresses rapid repeated clicks, so a quick double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvExchangeItemDetailPhone = Utils.findRequiredViewAsType(source, R.id.tv_exchange_item_detail_phone, "field 'tvExchangeItemDetailPhone'", TextView.class);
  }

  @Override
  public void unbind() {
    ExchangeItemVipDetailDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail at the check above instead of nulling the
    // fields twice.
    this.target = null;

    target.ivExchangeItemDetailPicture = null;
    target.tvExchangeItemDetailName = null;
    target.tvExchangeItemDetailAccount = null;
    target.btnExchangeItemDetail = null;
    target.ivClose = null;
    target.tvExchangeItemDetailPhone = null;

    // Removing the listener releases the anonymous class's hold on the fragment captured from the
    // constructor.
    view7f0900f2.setOnClickListener(null);
    view7f0900f2 = null;
  }
}
