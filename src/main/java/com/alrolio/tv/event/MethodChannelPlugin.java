/*
 * Either reports download progress as two byte counts or carries a close flag; each constructor
 * sets only its own fields, leaving the rest at default values.
 */
package com.alrolio.tv.event;

import android.app.Activity;

import io.flutter.Log;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public class MethodChannelPlugin
        implements
        MethodChannel.MethodCallHandler {

    private MethodChannel mMethodChannel;
    private Activity mActivity;

    /**
     * Each call creates a new channel and handler on the given messenger, so one messenger should
     * get only one registration for this channel name.
     */
    public static MethodChannelPlugin registerWith(Activity activity, BinaryMessenger messenger) {
        final MethodChannel methodChannel = new MethodChannel(messenger, "MethodChannelPlugin");
        final MethodChannelPlugin channelPlugin = new MethodChannelPlugin(activity, methodChannel);
        methodChannel.setMethodCallHandler(channelPlugin);
        return channelPlugin;
    }

    /*
     * 构造方法私有化，统一使用registerWith作为初始化方法
     */
    private MethodChannelPlugin(Activity activity, MethodChannel methodChannel) {
        this.mActivity = activity;
        this.mMethodChannel = methodChannel;
    }

    /**
     * 主动调用flutter的方法
     *
     * @param method 方法名
     * @param o      参数
     */
    public void invokeMethod(String method, Object o) {
        mMethodChannel.invokeMethod(method, o);
    }

    /**
     * Same as the two-argument form, but Flutter's reply, error or notImplemented answer is
     * delivered to the callback.
     */
    public void invokeMethod(String method, Object o, MethodChannel.Result callback) {
        mMethodChannel.invokeMethod(method, o, callback);
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        // Logs the arguments of each incoming call at error level before dispatching on the method
        // name.
        Log.e("fdsajiufjsad", "" + call.arguments);
        switch (call.method) {
            case "sign":
                result.success(call.arguments);
                break;
            default:
                // Any other method name answers notImplemented, so the Flutter caller gets that
                // result and no data.
                result.notImplemented();
                break;
        }
    }
}
