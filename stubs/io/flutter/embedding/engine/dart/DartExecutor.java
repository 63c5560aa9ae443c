// Stand-in for DartExecutor of the Flutter engine, which no registry serves. In place of the app's
// Dart module (not in this project) it answers the channel "MethodChannelPlugin" on the main thread:
// "sign" with the text of its arguments, "url" with the play-URL reply its "|"-joined argument
// ends with (the seventh field: the callers parse it as a ParsedVideoUrlList), "firstOpen" with
// success; any other method with notImplemented.
package io.flutter.embedding.engine.dart;

import android.os.Handler;
import android.os.Looper;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public class DartExecutor implements BinaryMessenger {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** The Dart stand-in needs no start: it answers from the first call. */
    public void executeDartEntrypoint(DartEntrypoint entrypoint) {
    }

    public BinaryMessenger getBinaryMessenger() {
        return this;
    }

    @Override
    public void send(String channel, MethodCall call, MethodChannel.Result reply) {
        if (reply == null) return;
        mainHandler.post(() -> {
            if (!channel.equals("MethodChannelPlugin")) {
                reply.notImplemented();
                return;
            }
            switch (call.method) {
                case "sign":
                    reply.success(String.valueOf(call.arguments));
                    break;
                case "url":
                    String[] fields = String.valueOf(call.arguments).split("\\|", 7);
                    reply.success(fields[fields.length - 1]);
                    break;
                case "firstOpen":
                    reply.success(null);
                    break;
                default:
                    reply.notImplemented();
                    break;
            }
        });
    }

    public static class DartEntrypoint {

        public static DartEntrypoint createDefault() {
            return new DartEntrypoint();
        }
    }
}
