/*
 * Shows exchange history entries through BaseQuickAdapter. convert writes each entry's name, a
 * signed coin change and its formatted creation time into a holder whose fields ButterKnife binds
 * when the holder is built.
 */
package com.alrolio.tv.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alrolio.tv.R;
import com.alrolio.tv.bean.ExchangeHistoryListBean;
import com.alrolio.tv.util.DateUtil;

import java.util.List;

public class ExchangeHistoryAdapter extends BaseQuickAdapter<ExchangeHistoryListBean, ExchangeHistoryAdapter.ViewHolder> {

    public ExchangeHistoryAdapter(List<ExchangeHistoryListBean> data) {
        super(R.layout.item_exchange_list, data);
    }

    @Override
    protected void convert(@NonNull ViewHolder holder, ExchangeHistoryListBean exchangeHistoryListBean) {
        holder.tvExchangeListName.setText(exchangeHistoryListBean.getName());
        // Only positive values get an explicit plus sign: 20 shows "+20", 0 shows "0", and -20
        // keeps its own minus as "-20".
        if (exchangeHistoryListBean.getValue() > 0) {
            holder.tvExchangeListCoin.setText("+" + exchangeHistoryListBean.getValue());
        } else {
            holder.tvExchangeListCoin.setText("" + exchangeHistoryListBean.getValue());
        }
        // Multiplies create_time by 1000 in long arithmetic, treating it as seconds and passing
        // milliseconds with the format pattern. For example, 1500 becomes 1500000. The long
        // literal makes the product a long.
        holder.tvExchangeListTime.setText(DateUtil.transferLongToDate("yyyy-MM-dd HH:mm:ss", exchangeHistoryListBean.getCreate_time() * 1000L));
    }

    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_exchange_list_name)
        TextView tvExchangeListName;
        @BindView(R.id.tv_exchange_list_time)
        TextView tvExchangeListTime;
        @BindView(R.id.tv_exchange_list_coin)
        TextView tvExchangeListCoin;
        @BindView(R.id.iv_exchange_list_coin)
        ImageView ivExchangeListCoin;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
