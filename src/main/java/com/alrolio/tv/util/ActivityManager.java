/*
 * Keeps a static list of the activities that are alive, filled by lifecycle callbacks that init
 * registers on the Application. Creation adds an activity and destruction removes it; the other
 * callbacks do nothing. init must run before the activities it should track are created, and
 * calling it twice registers the callbacks twice, so each activity is added twice.
 */
package com.alrolio.tv.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.LinkedList;
import java.util.List;

/**
 * 通过 ActivityLifecycleCallbacks 维护当前存活的 Activity 栈
 */
public class ActivityManager {
    /**
     * Holds activities in creation order; only the lifecycle callbacks change it, and the platform
     * delivers those on the main thread.
     */
    private static final List<Activity> activities = new LinkedList<>();

    public static void init(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // remove drops only the first equal entry.
                activities.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }
}
