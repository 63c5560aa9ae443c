/*
 * A bottom sheet that shows the user's sign-in calendar and lets them sign in for coins. When the
 * view is created it disables the button if the stored sign-in flag is set, then fetches the
 * sign-in list and fills a seven-column grid, the day count, the coin reward and the streak text.
 * Clicking the button takes the current time in seconds, gets a signature from EncryptionUtil
 * through a Flutter MethodChannel result, and sends both to the sign-in API. A success reply whose
 * message is "ok" updates the stored flag and coins, refreshes the views and posts two EventBus
 * events.
 */
package com.alrolio.tv.dialogfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.alrolio.tv.R;
import com.alrolio.tv.adapter.SignInListAdapter;
import com.alrolio.tv.bean.SignInBean;
import com.alrolio.tv.bean.SignInListBean;
import com.alrolio.tv.event.UpDataSignInEvent;
import com.alrolio.tv.event.UpdataMissionEvent;
import com.alrolio.tv.http.ApiResultCallBack;
import com.alrolio.tv.http.HttpApiServiceProvider;
import com.alrolio.tv.manager.AppInfoSPManager;
import com.alrolio.tv.util.EncryptionUtil;
import com.alrolio.tv.util.RxUtil;

import de.greenrobot.event.EventBus;

import io.flutter.plugin.common.MethodChannel;

public class SignInBottomDialogFragment extends BottomSheetDialogFragment {
    @BindView(R.id.tv_sign_in_detail_day)
    TextView tvSignInDetailDay;
    @BindView(R.id.tv_sign_in_detail_day2)
    TextView tvSignInDetailDay2;
    @BindView(R.id.tv_sign_in_detail_lixu)
    TextView tvSignInDetailLixu;
    @BindView(R.id.rv_sign_in_detail_list)
    RecyclerView rvSignInDetailList;
    @BindView(R.id.btn_sign_in)
    Button btnSignIn;
    /**
     * Set by the first list request; signIn later reuses its streak value.
     */
    SignInListBean signInListBean;
    /**
     * Null until the list request succeeds; signIn checks it before updating the grid.
     */
    SignInListAdapter signInListAdapter;
    View view;

    public static SignInBottomDialogFragment newInstance() {
        SignInBottomDialogFragment detailFragment = new SignInBottomDialogFragment();
        return detailFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.dialogfragment_sign_in_detail, container, false);
        ButterKnife.bind(this, view);
        initUI();
        return view;
    }

    private void initUI() {
        if (AppInfoSPManager.getInstance().getisSignIn()) {
            btnSignIn.setText("已签到");
            // Runs after ButterKnife.bind, because setting the click listener makes the button
            // clickable again.
            btnSignIn.setClickable(false);
        }
        getSignInDetail();
    }

    private void getSignInDetail() {
        // Failures and exceptions are ignored, leaving the grid empty and the labels at their
        // layout defaults.
        HttpApiServiceProvider.getInstance().provideApiService().getSignList()
                .compose(RxUtil.netWorkSchedules()).subscribe(new ApiResultCallBack<SignInListBean>() {
            @Override
            protected void onSuccess(SignInListBean bean, String msg) {
                signInListBean = bean;
                signInListAdapter = new SignInListAdapter(signInListBean.getCheckInList());
                // Seven columns, so the check-in list is shown seven entries per row.
                GridLayoutManager linearLayoutManager = new GridLayoutManager(getContext(), 7);
                linearLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
                rvSignInDetailList.setLayoutManager(linearLayoutManager);
                rvSignInDetailList.setAdapter(signInListAdapter);

                // Example: a signCount of 5 shows "5天".
                tvSignInDetailDay.setText(String.valueOf(signInListBean.getSignCount()) + "天");
                tvSignInDetailDay2.setText(String.valueOf(signInListBean.getCoinRec()));
                tvSignInDetailLixu.setText("连续" + signInListBean.getDayRec() + "天签到领");
            }

            @Override
            protected void onFail(int code, String msg) {

            }

            @Override
            protected void onException(Throwable e) {

            }

        });
    }

    /**
     * Both values come from onViewClicked: the signature from EncryptionUtil and the seconds
     * timestamp it was computed with.
     */
    private void signIn(String sign, long timestamp) {
        HttpApiServiceProvider.getInstance().provideApiService().signIn(sign, timestamp)
                .compose(RxUtil.netWorkSchedules()).subscribe(new ApiResultCallBack<SignInBean>() {
            @Override
            protected void onSuccess(SignInBean bean, String message) {
                // Only a reply whose message is exactly "ok" counts; any other success message
                // changes nothing.
                if (message.equals("ok")) {
                    AppInfoSPManager.getInstance().setIsSignIn(true);
                    // Adds the reward to the cached coin total, e.g. 100 stored plus an addCoin of
                    // 10 gives 110.
                    AppInfoSPManager.getInstance().setCoin(AppInfoSPManager.getInstance().getCoin() + bean.getAddCoin());
                    btnSignIn.setText("已签到");
                    btnSignIn.setClickable(false);
                    tvSignInDetailDay.setText(bean.getSignCount() + "天");
                    // The grid exists only if the earlier list request succeeded; otherwise only
                    // the button and the day count change.
                    if (signInListAdapter != null) {
                        signInListAdapter.setList(bean.getCheckInList());
                        signInListAdapter.notifyDataSetChanged();
                        // The streak text is rebuilt from the earlier list bean, not from this
                        // reply.
                        tvSignInDetailLixu.setText("连续" + signInListBean.getDayRec() + "天签到领");
                    }
                    // Tells other subscribers that the sign-in and mission state changed; posted
                    // on every "ok" reply.
                    EventBus.getDefault().post(new UpDataSignInEvent());
                    EventBus.getDefault().post(new UpdataMissionEvent());
                }
            }

            @Override
            protected void onFail(int code, String msg) {

            }

            @Override
            protected void onException(Throwable e) {

            }

        });
    }

    @OnClick(R.id.btn_sign_in)
    public void onViewClicked() {
        // Captured once so the signature and the request carry the same value, e.g. 12345678 ms
        // becomes 12345.
        long l = System.currentTimeMillis() / 1000;
        // The user id becomes a string by concatenation, and the signature comes back
        // asynchronously through the Result callbacks.
        EncryptionUtil.getInstance().getTaskEncryption(AppInfoSPManager.getInstance().getUserId() + "", l, getActivity(), new MethodChannel.Result() {
            @Override
            public void success(Object result) {
                signIn(result.toString(), l);
            }

            // An error or a missing implementation ends the click silently, and no request is
            // sent.
            @Override
            public void error(String errorCode, String errorMessage, Object errorDetails) {

            }

            @Override
            public void notImplemented() {

            }

        });
    }
}
