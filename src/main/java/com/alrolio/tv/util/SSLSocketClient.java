package com.alrolio.tv.util;

/**
 * 只被 SelectVideoItemDownloadFullScreenDialogFragment 引用（import），没有成员被调用。
 */
public class SSLSocketClient {
}
