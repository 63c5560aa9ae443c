/*
 * Fetches and decrypts data for one video source. Requests are blocking JSON POSTs on one shared
 * OkHttpClient; nanguaVideoRequest builds its body from the bean plus the stored NG token and
 * token id. One routine decrypts both the app config and play data, keyed by the SHA-256 of a
 * passphrase: a fixed one for the config, the stored NG token for play data. Network and
 * decryption failures are printed and returned as null, so callers must check for null.
 */
package com.alrolio.tv.util;

import android.util.Base64;

import com.alibaba.fastjson.JSONObject;
import com.alrolio.tv.bean.ZhiZhangNgBean;
import com.alrolio.tv.manager.AppInfoSPManager;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 南瓜（NG）视频源：请求和解密。同步网络请求，只在子线程调用。
 * 密文格式：Base64( 16 字节 IV + AES-256-CBC/PKCS5Padding 密文 )，密钥是口令的 SHA-256。
 * 配置（ppEnc）的口令是配置接口的 AppId，播放地址（response_key）的口令是南瓜登录拿到的 token。
 */
public class NgysUtils {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * A single client for every call, so its connection pool and threads are reused.
     */
    private static final OkHttpClient client = new OkHttpClient();

    /**
     * 解出 ZhiZhangNgBean 的 JSON，失败返回 null
     */
    public static String decryptAppConfig(String ppEnc) {
        return decrypt(ppEnc, "video2018");
    }

    /**
     * 以 JSON 请求体 POST 到 url，返回应答（失败返回 null）
     */
    public static String nanguaRequest(String url, JSONObject json, ZhiZhangNgBean bean) {
        return post(url, json);
    }

    /**
     * 取视频的播放信息，应答 {data: {response_key}}，response_key 用 decryptResponseKeyNew 解密
     */
    public static String nanguaVideoRequest(String videoId, ZhiZhangNgBean bean) {
        JSONObject json = new JSONObject();
        json.put("vod_id", videoId);
        json.put("phone_type", bean.getPhone_type());
        // decryptResponseKeyNew later uses this same stored token as its passphrase, so the token
        // must not change between the request and the decryption.
        json.put("token", AppInfoSPManager.getInstance().getNGToken());
        json.put("token_id", AppInfoSPManager.getInstance().getNGTokenId());
        return post(bean.getBase_url() + "/App/Vod/Show", json);
    }

    /**
     * 解出 NGVideoBean 的 JSON，失败返回 null
     */
    public static String decryptResponseKeyNew(String responseKey) {
        return decrypt(responseKey, AppInfoSPManager.getInstance().getNGToken());
    }

    private static String post(String url, JSONObject json) {
        Request request = new Request.Builder()
                .url(url)
                .post(RequestBody.create(JSON, json.toJSONString()))
                .build();
        // try-with-resources closes the response; the body is read as text whatever the HTTP
        // status, and only an IOException gives null.
        try (Response response = client.newCall(request).execute()) {
            return response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decrypt(String data, String secret) {
        try {
            // Malformed Base64 throws IllegalArgumentException, which the catch below turns into
            // null.
            byte[] raw = Base64.decode(data, Base64.DEFAULT);
            // SHA-256 always gives 32 bytes, so the key is AES-256 whatever the passphrase length;
            // a null secret throws NullPointerException here, which the catch does not cover.
            byte[] key = MessageDigest.getInstance("SHA-256").digest(secret.getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // The first 16 bytes are the IV and the rest is ciphertext: a 48-byte blob gives IV
            // bytes 0 to 15 and 32 cipher bytes; fewer than 16 bytes makes IvParameterSpec throw
            // IllegalArgumentException.
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(raw, 0, 16));
            // A wrong key or corrupted data usually fails the padding check with
            // BadPaddingException, a GeneralSecurityException, so null is returned.
            return new String(cipher.doFinal(raw, 16, raw.length - 16), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }
}
