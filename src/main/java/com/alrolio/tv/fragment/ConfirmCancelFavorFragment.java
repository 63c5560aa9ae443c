/*
 * A confirmation dialog for removing a video from favourites. build inflates the layout, reads the
 * video id from the arguments that ConfirmCancelFavorBuilder sets and wires two buttons: cancel
 * only dismisses, and OK calls cancelFavor. cancelFavor checks the network, sends the cancel
 * request through the shared network schedulers, then posts a RefreshFavorEvent with the outcome
 * and the id. It closes the dialog on every reply.
 */
package com.alrolio.tv.fragment;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.alrolio.tv.R;
import com.alrolio.tv.event.RefreshFavorEvent;
import com.alrolio.tv.fragment.dialog.BaseDialogFragment;
import com.alrolio.tv.http.ApiResultCallBack;
import com.alrolio.tv.http.HttpApiServiceProvider;
import com.alrolio.tv.util.AppUtil;
import com.alrolio.tv.util.RxUtil;
import com.alrolio.tv.util.ToastManager;

import de.greenrobot.event.EventBus;

public class ConfirmCancelFavorFragment extends BaseDialogFragment {

    public ConfirmCancelFavorFragment() {
    }

    @Override
    protected BaseDialogFragment.Builder build(BaseDialogFragment.Builder builder) {
        View view = builder.getInflater().inflate(R.layout.dialog_confirm_cancel_favor, null);
        TextView tvTip = view.findViewById(R.id.tv_tip);
        TextView tvOk = view.findViewById(R.id.tv_ok);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        // The arguments Bundle must be set before the dialog builds; if it is missing,
        // getArguments() returns null and this line throws.
        String videoId = getArguments().getString("videoId");
        // Both buttons are made visible here, whatever their visibility in the layout.
        tvCancel.setVisibility(View.VISIBLE);
        tvOk.setVisibility(View.VISIBLE);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelFavor(videoId);
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        builder.setView(view);
        return builder;
    }


    private void cancelFavor(String videoId) {
        // With no network, only a toast is shown and the dialog stays open, so pressing OK again
        // retries.
        if (!AppUtil.isNetworkAvailable(getActivity())) {
            ToastManager.showToast("当前无网络");
            return;
        }
        // videoId must be decimal digits that fit a long; null or other text makes Long.parseLong
        // throw here, before any request is sent.
        HttpApiServiceProvider.getInstance().provideApiService().cancelFavor(Long.parseLong(videoId))
                .compose(RxUtil.netWorkSchedules())
                .subscribe(new ApiResultCallBack<JsonElement>() {

                    @Override
                    protected void onSuccess(JsonElement result, String msg) {
                        EventBus.getDefault().post(new RefreshFavorEvent(true, videoId));
                        // dismissAllowingStateLoss still closes the dialog when the reply arrives
                        // after the activity has saved its state.
                        dismissAllowingStateLoss();
                    }

                    @Override
                    protected void onFail(int errorCode, String message) {
                        // Server failures and exceptions both post isSuccess false, so receivers
                        // of the event cannot tell them apart.
                        EventBus.getDefault().post(new RefreshFavorEvent(false, videoId));
                        dismissAllowingStateLoss();
                    }

                    @Override
                    protected void onException(Throwable th) {
                        EventBus.getDefault().post(new RefreshFavorEvent(false, videoId));
                        dismissAllowingStateLoss();
                    }
                });
    }
}
