/*
 * Lists exchangeable VIP items through BaseQuickAdapter. The constructor passes the row layout and
 * the data to the base class, and convert fills each row's name, coin value and picture and wires
 * its button. ButterKnife binds the holder fields to views when each holder is built. Button taps
 * go to the optional OnMyItemClickListener with that row's item.
 */
package com.alrolio.tv.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alrolio.tv.R;
import com.alrolio.tv.bean.ExchangeListBean;

import java.util.List;

/**
 * 功能介绍  兑换首页兑换列表的adapter
 */
public class ExchangeCenterListAdapter extends BaseQuickAdapter<ExchangeListBean.VipListBean, ExchangeCenterListAdapter.ViewHolder> {

    /**
     * Optional; while it is null, taps on the exchange button are ignored.
     */
    public OnMyItemClickListener onMyItemClickListener;

    public OnMyItemClickListener getOnMyItemClickListener() {
        return onMyItemClickListener;
    }

    public void setOnMyItemClickListener(OnMyItemClickListener onMyItemClickListener) {
        this.onMyItemClickListener = onMyItemClickListener;
    }

    public ExchangeCenterListAdapter(List<ExchangeListBean.VipListBean> data) {
        super(R.layout.item_exchange, data);

    }

    @Override
    protected void convert(@NonNull ViewHolder holder, ExchangeListBean.VipListBean exchangeListBean) {
        holder.tvExchangeName.setText(exchangeListBean.getName());
        // Shows the value followed by a fixed coin label; a value of 30 shows "30" with the label
        // after it.
        holder.tvExchangeCoin.setText(exchangeListBean.getValue() + "金币");

        // 兑换
        holder.btnItemExchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onMyItemClickListener != null) {
                    onMyItemClickListener.myItemClick(exchangeListBean);
                }

            }
        });
        // Glide loads the picture URL asynchronously into the row's image view, using the
        // adapter's context.
        Glide.with(getContext()).load(exchangeListBean.getImg_url()).into(holder.ivExchangePicture);

    }

    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_exchange_picture)
        ImageView ivExchangePicture;
        @BindView(R.id.tv_exchange_name)
        TextView tvExchangeName;
        @BindView(R.id.tv_exchange_coin)
        TextView tvExchangeCoin;
        @BindView(R.id.btn_item_exchange)
        Button btnItemExchange;
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnMyItemClickListener {
        void myItemClick(ExchangeListBean.VipListBean exchangeListBean);
    }

}
