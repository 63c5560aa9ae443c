// Stand-in for io.flutter.Log of the Flutter engine, which no registry serves: written to
// android.util.Log.
package io.flutter;

public class Log {

    public static void e(String tag, String message) {
        android.util.Log.e(tag, message);
    }
}
