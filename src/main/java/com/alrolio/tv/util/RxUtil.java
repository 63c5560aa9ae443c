/*
 * Supplies an Rx transformer that runs API calls on the io scheduler and delivers their results on
 * the Android main thread.
 */
package com.alrolio.tv.util;

import com.alrolio.tv.http.ApiResult;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RxUtil {

    /**
     * 请求在 io 线程执行，结果回到主线程（回调里直接操作界面）。
     */
    public static <T> Observable.Transformer<ApiResult<T>, ApiResult<T>> netWorkSchedules() {
        // Use it with compose(); input and output are both ApiResult<T>, so the chain's type is
        // unchanged.
        return observable -> observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
