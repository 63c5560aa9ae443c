/*
 * Walks the NG protocol chain in order. The test fetches the config, decrypts its ppEnc field into
 * ZhiZhangNgBean, logs in with nanguaRequest for a token and stores the token. It then asks for
 * the key of video 9005 and decrypts the response key into the video. The last step changes the
 * stored token, after which decryption returns null, so the response key depends on the token
 * saved in AppInfoSPManager.
 */
package com.alrolio.tv.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alrolio.tv.StandInServerRule;
import com.alrolio.tv.bean.AppConfig;
import com.alrolio.tv.bean.NGToekBean;
import com.alrolio.tv.bean.NGVideoBean;
import com.alrolio.tv.bean.TrueNGTokenBean;
import com.alrolio.tv.bean.ZhiZhangNgBean;
import com.alrolio.tv.manager.AppInfoSPManager;
import com.alrolio.tv.util.NgysUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The app's NG video-source protocol (NgysUtils) against the server stand-in; the app's fixed
 * config address reaches it through the JVM's proxy setting. The API's calls are tested through
 * their screens.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerStandInTest {
    @Rule
    public final StandInServerRule standIn = new StandInServerRule();

    @Test
    public void ngSourceRoundTripsThroughTheConfigCipherAndTheTokenCipher() throws Exception {
        // The fixed config address, with its version and app query parameters.
        JsonObject reply = JsonParser.parseString(get("http://203.0.113.10/king/app/config/king/android?ver=1.3.0&app=king"))
                .getAsJsonObject();
        AppConfig config = new Gson().fromJson(reply.get("data"), AppConfig.class);
        ZhiZhangNgBean ng = new Gson().fromJson(NgysUtils.decryptAppConfig(config.getPpEnc()), ZhiZhangNgBean.class);
        // The config's API URL and the decrypted NG base URL both point back at the server base.
        assertEquals(standIn.server.base + "/api", config.getApiUrl());
        assertEquals(standIn.server.base + "/ng", ng.getBase_url());

        // A fastjson object, the type nanguaRequest takes as the login body.
        com.alibaba.fastjson.JSONObject login = new com.alibaba.fastjson.JSONObject();
        login.put("phone_type", ng.getPhone_type());
        TrueNGTokenBean token = new Gson().fromJson(
                NgysUtils.nanguaRequest(ng.getBase_url() + "/App/User/newLogin", login, ng), TrueNGTokenBean.class);
        // The token and token id are stored before the video request; the last assertion shows
        // decryptResponseKeyNew reads the stored token.
        AppInfoSPManager.getInstance().setNGToken(token.getToken());
        AppInfoSPManager.getInstance().setNGTokenId(token.getToken_id());
        NGToekBean key = new Gson().fromJson(NgysUtils.nanguaVideoRequest("9005", ng), NGToekBean.class);
        NGVideoBean video = new Gson().fromJson(NgysUtils.decryptResponseKeyNew(key.getData().getResponse_key()), NGVideoBean.class);

        assertEquals(9005, (int) video.getVod_id());
        // The video lists four episodes; the third one's 720 address is video 5's episode-3
        // playlist.
        assertEquals(4, video.getList().size());
        assertEquals(standIn.server.base + "/hls/5/3/hd.m3u8", video.getList().get(2).getBoard_720());
        AppInfoSPManager.getInstance().setNGToken("another token");
        assertNull(NgysUtils.decryptResponseKeyNew(key.getData().getResponse_key()));
    }

    private static String get(String url) throws Exception {
        // try-with-resources closes the response after its body is read.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return response.body().string();
        }
    }
}
