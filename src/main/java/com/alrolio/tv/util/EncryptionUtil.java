/*
 * Gets a task signature from the Flutter side: getTaskEncryption switches to the activity's UI
 * thread, registers MethodChannelPlugin on the app engine's messenger, and invokes the channel
 * method; the reply goes straight to the caller's result.
 */
package com.alrolio.tv.util;

import android.app.Activity;

import com.alrolio.tv.App;
import com.alrolio.tv.event.MethodChannelPlugin;

import io.flutter.plugin.common.MethodChannel;

/**
 * 任务签名：由 Flutter 端的 "sign" 方法计算，结果原样交给调用方的 result
 */
public class EncryptionUtil {
    private static final EncryptionUtil instance = new EncryptionUtil();

    public static EncryptionUtil getInstance() {
        return instance;
    }

    /**
     * @param key       userId + 任务相关的值（taskId、公众号 id 或电视端 token）
     * @param timestamp 秒，随后的请求带同一个值
     */
    public void getTaskEncryption(String key, long timestamp, Activity activity, MethodChannel.Result result) {
        // Channel calls are made on the main thread; key "u1t9" with timestamp 1000 sends the
        // argument "u1t9|1000".
        activity.runOnUiThread(() -> MethodChannelPlugin.registerWith(activity,
                App.getInstance().getFlutterEngine().getDartExecutor().getBinaryMessenger())
                .invokeMethod("sign", key + "|" + timestamp, result));
    }
}
