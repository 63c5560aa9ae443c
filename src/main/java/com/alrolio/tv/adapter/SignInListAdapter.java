/*
 * Shows the daily sign-in entries. Each item's isCheckIn value picks the row's icon and
 * background, and its coin amount is shown as text. The nested ViewHolder gets its views from
 * ButterKnife.bind in its constructor, backed by the generated binding class. BaseQuickAdapter
 * creates holders of this type from the item layout and calls convert for each item.
 */
package com.alrolio.tv.adapter;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alrolio.tv.R;
import com.alrolio.tv.bean.SignInListBean;

import java.util.List;

public class SignInListAdapter extends BaseQuickAdapter<SignInListBean.CheckInListBean, SignInListAdapter.ViewHolder> {

    public SignInListAdapter(List<SignInListBean.CheckInListBean> data) {
        // This constructor uses item_sign_in_detail. The int constructor lets the caller pick
        // another layout, which must still contain the three ids the ViewHolder binds.
        super(R.layout.item_sign_in_detail, data);
    }

    public SignInListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(ViewHolder helper, SignInListBean.CheckInListBean item) {
        Log.e("fsjdkifjis", item.getIsCheckIn() + "fdass");
        // There are three states. 0 means not yet signed in today, -1 means missed, and any other
        // value counts as signed in. Only the signed-in state gets the yellow background; the
        // other two share the gray one.
        if (item.getIsCheckIn() == 0) {
//            当天还没有签到
            helper.ivSignInDetailListLogo.setImageDrawable(getContext().getResources().getDrawable(R.drawable.task_sign_icon));
            helper.llSignInDetailListBg.setBackground(getContext().getResources().getDrawable(R.drawable.bg_gray_4dp_radius));

        } else if (item.getIsCheckIn() == -1) {
//            漏签
            helper.ivSignInDetailListLogo.setImageDrawable(getContext().getResources().getDrawable(R.drawable.task_sign_false));
            helper.llSignInDetailListBg.setBackground(getContext().getResources().getDrawable(R.drawable.bg_gray_4dp_radius));
        } else {
//            已签到
            helper.ivSignInDetailListLogo.setImageDrawable(getContext().getResources().getDrawable(R.drawable.task_sign_click));
            helper.llSignInDetailListBg.setBackground(getContext().getResources().getDrawable(R.drawable.bg_yellow_4dp_radius));
        }
        // Appending "" turns the coin value into text whatever its type.
        helper.tvSignInDetailListCoin.setText(item.getCoin() + "");
    }

    /**
     * The fields are package-visible so that the generated binding class can assign them.
     */
    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_sign_in_detail_list_logo)
        ImageView ivSignInDetailListLogo;
        @BindView(R.id.tv_sign_in_detail_list_coin)
        TextView tvSignInDetailListCoin;
        @BindView(R.id.ll_sign_in_detail_list_bg)
        LinearLayout llSignInDetailListBg;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
