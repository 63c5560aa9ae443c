package com.alrolio.tv;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Host setting: Robolectric's own TabHost and TabSpec shadows keep the tabs in a list of their
 * own and add each indicator to the TabHost instead of its TabWidget, so MainActivity's tab
 * strip would stay empty. These shadows replace them and implement nothing, so the framework's
 * TabHost runs as on a device. Named in robolectric.properties.
 */
@Implements(TabHost.class)
public class FrameworkTabHost extends ShadowViewGroup {

    @Implements(TabHost.TabSpec.class)
    public static class Spec {
    }
}
