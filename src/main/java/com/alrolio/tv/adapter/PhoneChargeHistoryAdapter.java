/*
 * Fills phone charge history rows from PhoneChargePercentListBean items in a BaseQuickAdapter
 * list. Each row shows the item's info, its creation time as a formatted date, a label chosen from
 * the numeric state, and an addition text that is hidden when absent. The holder's fields are
 * bound once, when it is created, and convert only writes to them.
 */
package com.alrolio.tv.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alrolio.tv.R;
import com.alrolio.tv.bean.PhoneChargePercentListBean;
import com.alrolio.tv.util.DateUtil;

import java.util.List;

public class PhoneChargeHistoryAdapter extends BaseQuickAdapter<PhoneChargePercentListBean, PhoneChargeHistoryAdapter.ViewHolder> {


    public PhoneChargeHistoryAdapter(int layoutResId, List<PhoneChargePercentListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(ViewHolder viewHolder, PhoneChargePercentListBean bean) {
        viewHolder.tvExchangeListName.setText(bean.getInfo());
        // The cast applies before the multiply, so seconds become milliseconds in long arithmetic;
        // for example, createTime 90 gives 90000. The value goes to DateUtil with a year-month-day
        // hour:minute:second pattern.
        viewHolder.tvExchangeListTime.setText(DateUtil.transferLongToDate("yyyy-MM-dd HH:mm:ss", (long) bean.getCreateTime() * 1000));
        // State 0 reads under review, 1 reads exchange succeeded and -1 reads exchange failed; any
        // other state sets no label here.
        switch (bean.getState()) {
            case 0:
                viewHolder.tvExchangeListState.setText("审核中");
                break;
            case 1:
                viewHolder.tvExchangeListState.setText("兑换成功");
                break;
            case -1:
                viewHolder.tvExchangeListState.setText("兑换失败");
                break;
        }
        // Both branches set visibility because holders are reused, so a row that earlier showed an
        // addition is hidden again when its new item has none.
        if (bean.getAddition() == null || "".equals(bean.getAddition())) {
            viewHolder.tvExchangeListAddition.setVisibility(View.GONE);
        }else {
            viewHolder.tvExchangeListAddition.setVisibility(View.VISIBLE);
            viewHolder.tvExchangeListAddition.setText(bean.getAddition());
        }
    }


    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_exchange_list_name)
        TextView tvExchangeListName;
        @BindView(R.id.tv_exchange_list_addition)
        TextView tvExchangeListAddition;
        @BindView(R.id.tv_exchange_list_time)
        TextView tvExchangeListTime;
        @BindView(R.id.tv_exchange_list_state)
        TextView tvExchangeListState;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
