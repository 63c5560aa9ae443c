package com.alrolio.tv.dialogfragment;

import android.graphics.drawable.ColorDrawable;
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
import com.alrolio.tv.activity.ExchangeCenterActivity;
import com.alrolio.tv.bean.ExchangeItemBean;
import com.alrolio.tv.bean.ExchangeListBean;
import com.alrolio.tv.http.ApiResultCallBack;
import com.alrolio.tv.http.HttpApiServiceProvider;
import com.alrolio.tv.manager.AppInfoSPManager;
import com.alrolio.tv.util.RxUtil;
import com.alrolio.tv.util.ToastManager;
import com.bumptech.glide.Glide;

/**
 * The detail of a VIP item to exchange coins for: its button exchanges it for the account shown.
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

    private ExchangeListBean.VipListBean item;

    public static ExchangeItemVipDetailDialogFragment newInstance(ExchangeListBean.VipListBean item) {
        ExchangeItemVipDetailDialogFragment fragment = new ExchangeItemVipDetailDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("item", item);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialogfragment_exchange_item_vip_detail, container, false);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        ButterKnife.bind(this, view);
        item = (ExchangeListBean.VipListBean) getArguments().getSerializable("item");
        initUI();
        return view;
    }

    private void initUI() {
        Glide.with(this).load(item.getImg_url()).into(ivExchangeItemDetailPicture);
        tvExchangeItemDetailName.setText(item.getName());
        tvExchangeItemDetailAccount.setText("兑换账号：" + AppInfoSPManager.getInstance().getUsername());
        tvExchangeItemDetailPhone.setText("手机号：" + AppInfoSPManager.getInstance().getUserPhone());
        btnExchangeItemDetail.setText("兑换（" + item.getValue() + "金币）");
        btnExchangeItemDetail.setOnClickListener(v -> exchange());
    }

    private void exchange() {
        HttpApiServiceProvider.getInstance().provideApiService().exchangeVip(item.getId())
                .compose(RxUtil.netWorkSchedules())
                .subscribe(new ApiResultCallBack<ExchangeItemBean>() {
                    @Override
                    protected void onSuccess(ExchangeItemBean data, String msg) {
                        ToastManager.showToast("兑换成功，会员有效期至" + data.getVipEnd());
                        ExchangeCenterActivity.saveExchange(data);
                        dismissAllowingStateLoss();
                    }

                    @Override
                    protected void onFail(int code, String msg) {
                        ToastManager.showToast(msg);
                    }

                    @Override
                    protected void onException(Throwable e) {
                        ToastManager.showToast("网络异常，请稍后再试");
                    }
                });
    }

    @OnClick(R.id.iv_close)
    public void onViewClicked() {
        dismiss();
    }
}
