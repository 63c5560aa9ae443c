// Stand-in for NavigationChannel of the Flutter engine, which no registry serves. The Dart stand-in
// shows no screens, so a route changes nothing.
package io.flutter.embedding.engine.systemchannels;

public class NavigationChannel {

    public void setInitialRoute(String initialRoute) {
    }
}
