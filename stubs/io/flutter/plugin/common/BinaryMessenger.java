// Stand-in for BinaryMessenger of the Flutter engine, which no registry serves: it carries a method
// call to the Dart side and its reply back.
package io.flutter.plugin.common;

public interface BinaryMessenger {
    /** reply may be null when no answer is wanted. */
    void send(String channel, MethodCall call, MethodChannel.Result reply);
}
