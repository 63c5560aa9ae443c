package com.alrolio.tv;

import com.alrolio.tv.manager.AppInfoSPManager;

import org.junit.rules.ExternalResource;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

import standin.server.StandInServer;

/**
 * The server stand-in for one test, started as AppLauncher starts it (on a free port, which the
 * app's fixed config address reaches as the HTTP proxy), with the API addresses that
 * SplashActivity stores from the config. ButterKnife takes clicks again from the start, as in a new
 * process: its debouncing flag is static, and the main looper task that opens it again is dropped
 * when a test ends right after a click.
 */
public class StandInServerRule extends ExternalResource {
    public StandInServer server;

    @Override
    protected void before() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        server = AppLauncher.startServer();
        AppInfoSPManager.getInstance().setApiDomain(server.base + "/api/");
        AppInfoSPManager.getInstance().setApiPlay(server.base + "/api/");
    }

    @Override
    protected void after() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop();
    }
}
