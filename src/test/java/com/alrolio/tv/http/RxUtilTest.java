/*
 * Checks that RxUtil.netWorkSchedules delivers results on the main looper. A ready ApiResult is
 * subscribed through the transformer; the test asserts nothing arrives synchronously, then polls
 * the looper until onSuccess records its thread.
 */
package com.alrolio.tv.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alrolio.tv.util.RxUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rx.Observable;

@RunWith(RobolectricTestRunner.class)
public class RxUtilTest {
    /**
     * Set by onSuccess to the thread it ran on; it stays null until delivery.
     */
    private Thread deliveredOn;

    @Test
    public void deliversTheResultOnTheMainLooper() throws Exception {
        ApiResult<String> result = new Gson().fromJson("{\"code\":200,\"msg\":\"ok\",\"data\":\"x\"}",
                new TypeToken<ApiResult<String>>() {}.getType());
        Observable.just(result)
                .compose(RxUtil.netWorkSchedules())
                .subscribe(new ApiResultCallBack<String>() {
                    @Override
                    protected void onSuccess(String data, String msg) {
                        deliveredOn = Thread.currentThread();
                    }

                    @Override
                    protected void onFail(int code, String msg) {
                    }

                    @Override
                    protected void onException(Throwable e) {
                    }
                });
        // Still null right after subscribe, so delivery is deferred instead of happening on the
        // subscribing thread.
        assertNull(deliveredOn);
        // Up to 1000 rounds of 20 ms. The sleep lets the scheduler's thread post the result, and
        // idle runs what was posted to the main looper.
        for (int i = 0; i < 1000 && deliveredOn == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Looper.getMainLooper().getThread(), deliveredOn);
    }
}
