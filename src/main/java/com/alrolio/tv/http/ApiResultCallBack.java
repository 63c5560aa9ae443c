/*
 * Turns each ApiResult an RxJava Observable emits into one of three abstract callbacks, so
 * subclasses see the data, a failure code or the raw Throwable, but never the wrapper itself.
 */
package com.alrolio.tv.http;

import rx.Subscriber;

/**
 * 接口回调：code 200 走 onSuccess，其他 code 走 onFail，网络或 HTTP 错误原样交给 onException
 * （HTTP 错误是 retrofit2.HttpException，调用方据此判断 401）。
 */
public abstract class ApiResultCallBack<T> extends Subscriber<ApiResult<T>> {
    @Override
    public void onNext(ApiResult<T> result) {
        // Only exactly 200 counts as success, so a reply that carries data under another code
        // still goes to onFail; result must not be null here.
        if (result.getCode() == 200) {
            onSuccess(result.getData(), result.getMsg());
        } else {
            onFail(result.getCode(), result.getMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        onException(e);
    }

    @Override
    public void onCompleted() {
    }

    protected abstract void onSuccess(T data, String msg);

    protected abstract void onFail(int code, String msg);

    protected abstract void onException(Throwable e);
}
