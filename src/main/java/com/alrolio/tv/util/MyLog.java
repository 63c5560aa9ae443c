/*
 * MyLog.d accepts a debug message and, since its body is empty, produces no output.
 */
package com.alrolio.tv.util;

public class MyLog {
    private static String TAG = "TEST";
    public static void d (String msg) {
    }
}
