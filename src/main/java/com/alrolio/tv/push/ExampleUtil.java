/*
 * Holds a single static helper; trim also removes tabs and line breaks, so a string of only those
 * counts as empty.
 */
package com.alrolio.tv.push;

public class ExampleUtil {

    /**
     * null、空串或只有空白都算空
     */
    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }
}
