/*
 * Holds the default number of downloads that run at once.
 */
package com.alrolio.tv.util;

public class ConstantConfig {
    /**
     * 同时下载的任务数（默认值）
     */
    public static final int MAX_DOWNLOADD_NUM = 3;
}
