/*
 * Runs getUserInfo through HttpApiServiceProvider against MockWebServer and records which of
 * ApiResultCallBack's three callbacks fired. Each callback appends a word to calls, and
 * onException keeps the last throwable in error. Responses are queued before each call and served
 * in order; the tests cover a code 200 body, another code, a dropped connection and HTTP 401.
 */
package com.alrolio.tv.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alrolio.tv.bean.User;
import com.alrolio.tv.manager.AppInfoSPManager;

import java.io.IOException;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.HttpException;

/**
 * getUserInfo through HttpApiServiceProvider against a loopback server; the Retrofit call runs on
 * the subscribing thread, so each branch is reported before subscribe returns.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiResultCallBackTest {
    /**
     * As a rule, the server starts before each test and shuts down after it.
     */
    @Rule
    public MockWebServer server = new MockWebServer();
    private final StringBuilder calls = new StringBuilder();
    private Throwable error;

    @Before
    public void pointTheApiAtTheServer() {
        // Points the API at the server's /api path, so getUserInfo's request arrives as
        // /api/user/info.
        AppInfoSPManager.getInstance().setApiDomain(server.url("/api").toString());
    }

    private void getUserInfo() {
        HttpApiServiceProvider.getInstance().provideApiService().getUserInfo()
                .subscribe(new ApiResultCallBack<User>() {
                    @Override
                    protected void onSuccess(User user, String msg) {
                        // Records the user name and message, so one string shows the branch and
                        // what it received.
                        calls.append("success ").append(user.getUsername()).append(' ').append(msg);
                    }

                    @Override
                    protected void onFail(int code, String msg) {
                        calls.append("fail ").append(code).append(' ').append(msg);
                    }

                    @Override
                    protected void onException(Throwable e) {
                        calls.append("exception");
                        error = e;
                    }
                });
    }

    @Test
    public void code200GivesTheDataAndSendsTheAppHeadersAndToken() throws Exception {
        AppInfoSPManager.getInstance().setUserId("7");
        AppInfoSPManager.getInstance().setUsertoken("t0k");
        // The body uses the envelope of code, msg and data that ApiResultCallBack unpacks.
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"msg\":\"ok\",\"data\":{\"username\":\"ann\"}}"));

        getUserInfo();

        assertEquals("success ann ok", calls.toString());
        RecordedRequest request = server.takeRequest();
        assertEquals("/api/user/info", request.getPath());
        // Every request must carry the AppId header and a Bearer header built from the stored
        // token.
        assertEquals("video2018", request.getHeader("AppId"));
        assertEquals("Bearer t0k", request.getHeader("Authorization"));
    }

    @Test
    public void anotherCodeIsAFailureWithTheServersMessage() {
        // A code other than 200 goes to onFail with the server's own code and message.
        server.enqueue(new MockResponse().setBody("{\"code\":201,\"msg\":\"已经是最新版本\"}"));
        getUserInfo();
        assertEquals("fail 201 已经是最新版本", calls.toString());
    }

    /** A broken connection comes as it is; a 401 as Retrofit's HttpException, which the callers check. */
    @Test
    public void aBrokenConnectionAndHttp401ReachOnException() {
        // Two responses are queued: the first drops the connection, the second answers 401 for the
        // next call.
        server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));
        server.enqueue(new MockResponse().setStatus("HTTP/1.1 401 Unauthorized"));
        getUserInfo();
        assertTrue(error instanceof IOException);
        getUserInfo();
        // Each failing call appends "exception", so the two calls give the word twice.
        assertEquals("exceptionexception", calls.toString());
        assertTrue(error instanceof HttpException);
        // Retrofit's HttpException message is built from the status code and reason phrase.
        assertEquals("HTTP 401 Unauthorized", error.getMessage());
    }
}
