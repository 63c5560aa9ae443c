/*
 * Builds random strings of digits and letters.
 */
package com.alrolio.tv.util;

import java.security.SecureRandom;

public class NumberUtil {
    private static final String CHARS = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * 生成指定长度的随机字符串（数字和字母）
     */
    public static String genRandomNum(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            // Each character is drawn uniformly from the 62 in CHARS by SecureRandom; length 0
            // gives an empty string, and a negative length makes the StringBuilder constructor
            // throw.
            sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return sb.toString();
    }
}
