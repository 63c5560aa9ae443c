package com.alrolio.tv.dialogfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alrolio.tv.R;

/**
 * The detail of a VIP item to exchange coins for.
 */
public class ExchangeItemVipDetailDialogFragment extends DialogFragment {
    @BindView(R.id.iv_exchange_item_detail_picture)
    ImageView ivExchangeItemDetailPicture;
    @BindView(R.id.tv_exchange_item_detail_name)
    TextView tvExchangeItemDetailName;
    @BindView(R.id.tv_exchange_item_detail_account)
    TextView tvExchangeItemDetailAccount;
    @BindView(R.id.btn_exchange_item_detail)
    Button btnExchangeItemDetail;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_exchange_item_detail_phone)
    TextView tvExchangeItemDetailPhone;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialogfragment_exchange_item_vip_detail, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R.id.iv_close)
    public void onViewClicked() {
        dismiss();
    }
}
