/*
 * Static helpers for network state, the device's Wi-Fi address and id, the stored user profile,
 * and folder sizes and deletion. saveUserInfo and logoutClear both work on the AppInfoSPManager
 * singleton: the first copies a User into it, and the second wipes it and posts a LogoutEvent on
 * the default EventBus for screens that listen.
 */
package com.alrolio.tv.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.text.TextUtils;

import com.alrolio.tv.App;
import com.alrolio.tv.bean.User;
import com.alrolio.tv.event.LogoutEvent;
import com.alrolio.tv.manager.AppInfoSPManager;

import java.io.File;

import de.greenrobot.event.EventBus;

public class AppUtil {

    /**
     * getActiveNetworkInfo gives null when no network is active, which counts as unavailable.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 本机在局域网（Wi-Fi）的 IPv4 地址，带协议、不带端口，如 http://192.168.1.23；
     * 没连 Wi-Fi 时是 http://127.0.0.1（本机播放器仍能访问本地服务）
     */
    public static String getLocalIpStr(Context context) {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // getIpAddress packs the IPv4 address into an int with the first octet in the lowest byte;
        // 0 means there is no Wi-Fi address, and a missing WifiManager is treated the same way.
        int ip = wifi == null ? 0 : wifi.getConnectionInfo().getIpAddress();
        if (ip == 0) {
            return "http://127.0.0.1";
        }
        return "http://" + (ip & 0xFF) + "." + (ip >> 8 & 0xFF) + "." + (ip >> 16 & 0xFF) + "." + (ip >> 24 & 0xFF);
    }

    @SuppressLint("HardwareIds")
    public static String getDeviceId() {
        return Settings.Secure.getString(App.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * 写入用户信息；个人资料接口不带 token 时保留原 token
     */
    public static void saveUserInfo(User user) {
        AppInfoSPManager sp = AppInfoSPManager.getInstance();
        sp.setUserId(user.getUserId());
        sp.setUsername(user.getUsername());
        sp.setUserPhone(user.getPhone());
        // A null or empty token keeps the stored token; every other field is written from user
        // unconditionally.
        if (!TextUtils.isEmpty(user.getToken())) {
            sp.setUsertoken(user.getToken());
        }
        sp.setUserAvator(user.getAvatar());
        sp.setUserIntroduction(user.getIntroduction());
        sp.setInviteCode(user.getInviteCode());
        sp.setCoin(user.getCoin());
        sp.setUserVip(user.getVip());
        sp.setUserVipStart(user.getVipStart());
        sp.setUserVipEnd(user.getVipEnd());
        sp.setIsSignIn(user.isIsSignIn());
    }

    /**
     * 登录失效（HTTP 401）：和设置页退出登录一样，清空用户信息并通知各页面
     */
    public static void logoutClear() {
        // Clearing before posting means event handlers already read the emptied store.
        AppInfoSPManager.getInstance().clearAll();
        EventBus.getDefault().post(new LogoutEvent());
    }

    public static long getFolderSize(File file) {
        long size = 0;
        File[] files = file.listFiles();
        // listFiles gives null for a plain file, so that file's own length is the result; an empty
        // directory sums to 0.
        if (files == null) {
            return file.length();
        }
        for (File child : files) {
            size += child.isDirectory() ? getFolderSize(child) : child.length();
        }
        return size;
    }

    /**
     * Deletes children depth first because File.delete removes only empty directories; the result
     * reports only whether path itself was removed, so a child that could not be deleted makes it
     * false.
     */
    public static boolean deleteDirectory(String path) {
        File dir = new File(path);
        File[] files = dir.listFiles();
        if (files != null) {
            for (File child : files) {
                if (child.isDirectory()) {
                    deleteDirectory(child.getAbsolutePath());
                } else {
                    child.delete();
                }
            }
        }
        return dir.delete();
    }
}
