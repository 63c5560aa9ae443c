/*
 * Shows the exchange-center list, one row per cost entry, and passes clicks on a row's exchange
 * button to one listener set on the adapter. The holder saves the button's original background
 * when it is created. convert then puts the button into one of three states per item: sold out,
 * used up for the day, or active. In the active state it restores the saved background, because a
 * recycled row may already be grayed.
 */
package com.alrolio.tv.adapter.viewholder;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alrolio.tv.R;
import com.alrolio.tv.bean.ExchangeListBean;

import java.util.List;

public class ExchangeCenterPhoneListAdapter extends BaseQuickAdapter<ExchangeListBean.CostListBean, ExchangeCenterPhoneListAdapter.ViewHolder> {


    /**
     * The field is read at click time, not at bind time, so a listener set after binding still
     * gets clicks. When it is null, clicks do nothing.
     */
    public OnMyItemClickListener onMyItemClickListener;

    public OnMyItemClickListener getOnMyItemClickListener() {
        return onMyItemClickListener;
    }

    public void setOnMyItemClickListener(OnMyItemClickListener onMyItemClickListener) {
        this.onMyItemClickListener = onMyItemClickListener;
    }

    public ExchangeCenterPhoneListAdapter(List<ExchangeListBean.CostListBean> dataList) {
        super(R.layout.item_phone_charge_exchange, dataList);
    }

    @Override
    protected void convert(ViewHolder helper, final ExchangeListBean.CostListBean item) {
        helper.tvExchangeName.setText(item.getName());
        helper.tvExchangeCoin.setText(item.getValue() + "金币");

        // On Android, setOnClickListener makes the view clickable again. The setClickable(false)
        // calls further down must therefore run after this line, or a disabled button would accept
        // clicks.
        helper.btnItemExchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onMyItemClickListener != null) {
                    onMyItemClickListener.myItemClick(item);
                }
            }
        });

        // Remaining redemptions are the daily limit minus times used. For example, a limit of 5
        // with 2 used shows "可兑换 3/5".
        helper.tvExchangeExchangeTime.setText("可兑换 " + (item.getDay_limit() - item.getTimes()) + "/" + item.getDay_limit());
        helper.tvExchangeLast.setText("今日剩余 " + +item.getMargin() + "/" + +item.getDay_margin());

        Glide.with(getContext()).load(item.getImg_url()).into(helper.ivExchangePicture);

        // Stock is checked first: a margin of 0 grays the button as sold out even if this user
        // still has redemptions left. Only when stock remains does the per-user count decide; used
        // equal to the limit grays it as used up.
        if (item.getMargin() == 0) {
            helper.btnItemExchange.setClickable(false);
            helper.btnItemExchange.setText("已售罄");
            helper.btnItemExchange.setBackground(getContext().getResources().getDrawable(R.drawable.bg_gray_12dp_radius));
        } else {
            if (item.getDay_limit() - item.getTimes() == 0) {
                helper.btnItemExchange.setClickable(false);
                helper.btnItemExchange.setText("已兑完");
                helper.btnItemExchange.setBackground(getContext().getResources().getDrawable(R.drawable.bg_gray_12dp_radius));
            } else {
                helper.btnItemExchange.setClickable(true);
                helper.btnItemExchange.setText("兑换");
                helper.btnItemExchange.setBackground(helper.defaultExchangeBackground);
            }
        }
    }

    static class ViewHolder extends com.chad.library.adapter.base.viewholder.BaseViewHolder {
        @BindView(R.id.iv_exchange_picture)
        ImageView ivExchangePicture;
        @BindView(R.id.tv_exchange_name)
        TextView tvExchangeName;
        @BindView(R.id.tv_exchange_coin)
        TextView tvExchangeCoin;
        @BindView(R.id.tv_exchange_exchange_time)
        TextView tvExchangeExchangeTime;
        @BindView(R.id.tv_exchange_last)
        TextView tvExchangeLast;
        @BindView(R.id.btn_item_exchange)
        Button btnItemExchange;
        /**
         * Captured in the constructor, before any gray drawable can be applied, so it is always
         * the layout's own background.
         */
        Drawable defaultExchangeBackground;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            defaultExchangeBackground = btnItemExchange.getBackground();
        }
    }

    /**
     * Receives the bound item, which convert captures as final for each row.
     */
    public interface OnMyItemClickListener {
        void myItemClick(ExchangeListBean.CostListBean item);
    }
}
