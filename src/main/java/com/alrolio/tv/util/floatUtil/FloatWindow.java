package com.alrolio.tv.util.floatUtil;

/**
 * The floating player window. No screen of the app opens one yet, so there is no window to take
 * down when the float player closes.
 */
public class FloatWindow {

    public static void destroy() {
    }
}
