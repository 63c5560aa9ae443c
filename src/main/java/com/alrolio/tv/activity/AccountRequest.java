package com.alrolio.tv.activity;

import android.text.TextUtils;

import com.alrolio.tv.R;
import com.alrolio.tv.http.ApiResult;
import com.alrolio.tv.http.ApiResultCallBack;
import com.alrolio.tv.util.AppUtil;
import com.alrolio.tv.util.RxUtil;

import retrofit2.HttpException;
import rx.Observable;
import rx.functions.Action1;

/**
 * Sends one request of the account screens behind the loading dialog. A refusal is toasted with
 * the server's message, a network error with request_failed; a 401 clears the stored user as
 * MainActivity and MineActivity do.
 */
class AccountRequest {

    static <T> void send(final BaseActivity activity, Observable<ApiResult<T>> request, final Action1<T> onSuccess) {
        activity.showLoadingDialog();
        request.compose(RxUtil.<T>netWorkSchedules())
                .subscribe(new ApiResultCallBack<T>() {
                    @Override
                    protected void onSuccess(T data, String msg) {
                        activity.dismissLoadingDialog();
                        onSuccess.call(data);
                    }

                    @Override
                    protected void onFail(int code, String msg) {
                        activity.dismissLoadingDialog();
                        activity.showToast(msg);
                    }

                    @Override
                    protected void onException(Throwable e) {
                        e.printStackTrace();
                        activity.dismissLoadingDialog();
                        activity.showToast(activity.getString(R.string.request_failed));
                        if (e instanceof HttpException && TextUtils.equals(e.getMessage(), "HTTP 401 Unauthorized")) {
                            AppUtil.logoutClear();
                        }
                    }
                });
    }
}
