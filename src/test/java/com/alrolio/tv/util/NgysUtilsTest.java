package com.alrolio.tv.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.util.Base64;

import com.alibaba.fastjson.JSONObject;
import com.alrolio.tv.bean.NGToekBean;
import com.alrolio.tv.bean.NGVideoBean;
import com.alrolio.tv.bean.ZhiZhangNgBean;
import com.alrolio.tv.manager.AppInfoSPManager;
import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NgysUtilsTest {
    @Rule
    public MockWebServer server = new MockWebServer();

    /** The server's side: Base64(IV + AES-256-CBC(SHA-256(secret))) */
    private static String encrypt(String plain, String secret) throws Exception {
        byte[] iv = "0123456789abcdef".getBytes(StandardCharsets.UTF_8);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(MessageDigest.getInstance("SHA-256")
                .digest(secret.getBytes(StandardCharsets.UTF_8)), "AES"), new IvParameterSpec(iv));
        byte[] body = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
        byte[] all = new byte[16 + body.length];
        System.arraycopy(iv, 0, all, 0, 16);
        System.arraycopy(body, 0, all, 16, body.length);
        return Base64.encodeToString(all, Base64.NO_WRAP);
    }

    @Test
    public void appConfigDecryptsWithTheAppIdAndNotWithAnotherKey() throws Exception {
        String config = "{\"base_url\":\"http://ng.test\",\"phone_type\":\"2\"}";
        assertEquals(config, NgysUtils.decryptAppConfig(encrypt(config, "video2018")));
        assertNull(NgysUtils.decryptAppConfig(encrypt(config, "video2019")));
    }

    @Test
    public void videoRequestSendsTheTokenAndItsResponseKeyDecryptsWithIt() throws Exception {
        AppInfoSPManager.getInstance().setNGToken("ng-token");
        AppInfoSPManager.getInstance().setNGTokenId("42");
        String video = "{\"list\":[{\"board_720\":\"http://ng.test/720.m3u8\"}]}";
        server.enqueue(new MockResponse().setBody("{\"data\":{\"response_key\":\"" + encrypt(video, "ng-token") + "\"}}"));
        ZhiZhangNgBean bean = new Gson().fromJson("{\"base_url\":\"" + server.url("/ng").toString()
                + "\",\"phone_type\":\"2\"}", ZhiZhangNgBean.class);

        String json = NgysUtils.nanguaVideoRequest("1001", bean);
        String plain = NgysUtils.decryptResponseKeyNew(new Gson().fromJson(json, NGToekBean.class).getData().getResponse_key());

        assertEquals("http://ng.test/720.m3u8", new Gson().fromJson(plain, NGVideoBean.class).getList().get(0).getBoard_720());
        RecordedRequest request = server.takeRequest();
        assertEquals("/ng/App/Vod/Show", request.getPath());
        JSONObject sent = JSONObject.parseObject(request.getBody().readUtf8());
        assertEquals("1001", sent.getString("vod_id"));
        assertEquals("ng-token", sent.getString("token"));
    }
}
