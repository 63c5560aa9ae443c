/*
 * Shows the coin balance and two exchange lists, VIP time and phone credit, filled from one server
 * response. The stored balance appears at once and is replaced by the server's. Successful
 * exchanges go through saveExchange, which stores the new balance and VIP period and posts events.
 * This screen answers ExchangeSuccessEvent by refreshing its balance and reloading both lists. The
 * screen is registered with EventBus from onCreate until onDestroy.
 */
package com.alrolio.tv.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolio.tv.R;
import com.alrolio.tv.adapter.ExchangeCenterListAdapter;
import com.alrolio.tv.adapter.viewholder.ExchangeCenterPhoneListAdapter;
import com.alrolio.tv.bean.CoinDetailBean;
import com.alrolio.tv.bean.ExchangeItemBean;
import com.alrolio.tv.bean.ExchangeListBean;
import com.alrolio.tv.dialogfragment.ExchangeItemVipDetailDialogFragment;
import com.alrolio.tv.event.ExchangeSuccessEvent;
import com.alrolio.tv.event.UpDataCoinEvent;
import com.alrolio.tv.http.ApiResultCallBack;
import com.alrolio.tv.http.HttpApiServiceProvider;
import com.alrolio.tv.manager.AppInfoSPManager;
import com.alrolio.tv.util.IntentManager;
import com.alrolio.tv.util.RxUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * Exchanges coins for VIP time or phone credit. A VIP item opens its detail dialog, whose button
 * exchanges it; a phone credit item is exchanged for the stored phone number at once. The server
 * refuses an item above the balance.
 */
public class ExchangeCenterActivity extends BaseActivity {
    private TextView tvCoin;
    private ExchangeCenterListAdapter vipAdapter;
    private ExchangeCenterPhoneListAdapter phoneAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_center);
        // Registered before any request or dialog can run, so an ExchangeSuccessEvent from the VIP
        // dialog or a phone exchange always reaches onEventMainThread.
        EventBus.getDefault().register(this);
        initBaseUI();
        initUI();
        // The balance and list requests run independently and may complete in either order.
        getCoin();
        getExchangeList();
    }

    private void initUI() {
        ((TextView) findViewById(R.id.tv_title)).setText("兑换中心");
        TextView tvRight = findViewById(R.id.tv_right);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("兑换记录");
        tvRight.setOnClickListener(v -> IntentManager.start2ExchangeHistoryActivity(this));
        findViewById(R.id.tv_exchange_center_phone_history).setOnClickListener(v -> IntentManager.start2PhoneChargeHistory(this));
        findViewById(R.id.tv_exchange_center_coin).setOnClickListener(v -> IntentManager.start2WolongCoinActivity(this));
        tvCoin = findViewById(R.id.tv_exchange_center_coin);
        // The stored balance shows immediately, and getCoin overwrites it when the server answers.
        tvCoin.setText(String.valueOf(AppInfoSPManager.getInstance().getCoin()));

        vipAdapter = new ExchangeCenterListAdapter(new ArrayList<>());
        // Choosing a VIP item only opens its detail dialog under the tag "exchange". The exchange
        // itself happens from that dialog.
        vipAdapter.setOnMyItemClickListener(item ->
                ExchangeItemVipDetailDialogFragment.newInstance(item).show(getSupportFragmentManager(), "exchange"));
        RecyclerView rvVip = findViewById(R.id.rv_exchange_center_vip);
        rvVip.setLayoutManager(new LinearLayoutManager(this));
        rvVip.setAdapter(vipAdapter);

        phoneAdapter = new ExchangeCenterPhoneListAdapter(new ArrayList<>());
        // A phone credit item is exchanged on tap, with no confirmation step.
        phoneAdapter.setOnMyItemClickListener(this::exchangePhoneCharge);
        RecyclerView rvPhone = findViewById(R.id.rv_exchange_center_phone);
        rvPhone.setLayoutManager(new LinearLayoutManager(this));
        rvPhone.setAdapter(phoneAdapter);
    }

    private void getCoin() {
        HttpApiServiceProvider.getInstance().provideApiService().getCoinDetail()
                .compose(RxUtil.netWorkSchedules())
                .subscribe(new ApiResultCallBack<CoinDetailBean>() {
                    @Override
                    protected void onSuccess(CoinDetailBean data, String msg) {
                        // Storing the balance keeps later reads, such as onEventMainThread, in
                        // step with what is shown.
                        AppInfoSPManager.getInstance().setCoin(data.getCoin());
                        tvCoin.setText(String.valueOf(data.getCoin()));
                    }

                    // Failures are ignored, leaving the stored balance on screen.
                    @Override
                    protected void onFail(int code, String msg) {
                    }

                    @Override
                    protected void onException(Throwable e) {
                    }
                });
    }

    private void getExchangeList() {
        HttpApiServiceProvider.getInstance().provideApiService().getExchangeList()
                .compose(RxUtil.netWorkSchedules())
                .subscribe(new ApiResultCallBack<ExchangeListBean>() {
                    @Override
                    protected void onSuccess(ExchangeListBean data, String msg) {
                        // Both lists are replaced from the same response, so they always come from
                        // one server snapshot.
                        vipAdapter.setList(data.getVipList());
                        phoneAdapter.setList(data.getCostList());
                    }

                    @Override
                    protected void onFail(int code, String msg) {
                        showToast(msg);
                    }

                    @Override
                    protected void onException(Throwable e) {
                        showToast("网络异常，请稍后再试");
                    }
                });
    }

    /** Phone credit goes to the phone number of the account */
    private void exchangePhoneCharge(ExchangeListBean.CostListBean item) {
        showLoadingDialog();
        // The credit is sent for the phone number stored for the user, not one typed here.
        HttpApiServiceProvider.getInstance().provideApiService()
                .exchangeCost(item.getId(), AppInfoSPManager.getInstance().getUserPhone())
                .compose(RxUtil.netWorkSchedules())
                .subscribe(new ApiResultCallBack<ExchangeItemBean>() {
                    @Override
                    protected void onSuccess(ExchangeItemBean data, String msg) {
                        dismissLoadingDialog();
                        showToast("兑换已提交，请等待审核");
                        // saveExchange posts ExchangeSuccessEvent, which this screen itself
                        // receives, reloading its lists and showing the new stored balance.
                        saveExchange(data);
                    }

                    @Override
                    protected void onFail(int code, String msg) {
                        dismissLoadingDialog();
                        showToast(msg);
                    }

                    @Override
                    protected void onException(Throwable e) {
                        dismissLoadingDialog();
                        showToast("网络异常，请稍后再试");
                    }
                });
    }

    /**
     * Stores the balance and VIP time an exchange leaves, then tells the screens: MineActivity
     * reloads the balance on UpDataCoinEvent, this screen its lists on ExchangeSuccessEvent.
     */
    public static void saveExchange(ExchangeItemBean bean) {
        // Static, so it can run without an instance of this screen.
        AppInfoSPManager sp = AppInfoSPManager.getInstance();
        sp.setCoin(bean.getCoin());
        sp.setUserVip(bean.getVip());
        sp.setUserVipStart(bean.getVipStart());
        sp.setUserVipEnd(bean.getVipEnd());
        // Values are stored before posting, so every receiver reads the updated balance and VIP
        // period.
        EventBus.getDefault().post(new UpDataCoinEvent());
        EventBus.getDefault().post(new ExchangeSuccessEvent());
    }

    public void onEventMainThread(ExchangeSuccessEvent event) {
        // Takes the balance saveExchange just stored rather than asking the server again.
        tvCoin.setText(String.valueOf(AppInfoSPManager.getInstance().getCoin()));
        getExchangeList();
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, so no event is delivered to a destroyed screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
