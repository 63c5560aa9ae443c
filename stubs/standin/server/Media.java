/*
 * Part of the server stand-in (see StandInServer): everything that is not the /api/ envelope.
 * - /king/app/config/king/android: the app config (data.json's "config" with apiUrl and playUrl
 *   pointing here, ppEnc the ZhiZhangNgBean encrypted for util/NgysUtils.decryptAppConfig);
 * - /ng/App/User/newLogin and /ng/App/Vod/Show: the NG video-source protocol, the reply key
 *   encrypted with the token the request carries (the counterpart of NgysUtils' cipher);
 * - /hls/{videoId}/{episode}/{hd|sd}.m3u8: play lists of generated segments ({quality}-{n}.ts,
 *   MPEG-TS null packets); a video marked "encrypted" gets AES-128-CBC segments and the key at
 *   the relative URI key.key;
 * - /img/{name}.png: a small solid placeholder picture, its colour taken from the name;
 * - /apk/tv-{version}.apk: the upgrade package, a small zip;
 * - /page/...: a plain page for ad, activity and play-page addresses.
 * Every reply of bytes answers Range requests (see StandInServer.sendRaw).
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

public class Media {
    /** The AppId the config request sends; NgysUtils.decryptAppConfig uses it as passphrase */
    private static final String APP_ID = "video2018";
    private static final int SEGMENTS = 3;
    private static final int SEGMENT_SECONDS = 10;
    private static final int TS_PACKETS = 8;

    private final StandInServer server;
    private final Api api;
    /** NG token -> token_id handed out by newLogin */
    private final Map<String, String> ngTokens = new ConcurrentHashMap<>();

    Media(StandInServer server, Api api) {
        this.server = server;
        this.api = api;
        Map<String, StandInServer.Route> r = server.routes;
        r.put("GET /king/app/config/king/android", c -> config());
        r.put("POST /ng/App/User/newLogin", c -> {
            JsonObject login = new JsonObject();
            login.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
            login.addProperty("token_id", String.valueOf(ngTokens.size() + 1));
            ngTokens.put(login.get("token").getAsString(), login.get("token_id").getAsString());
            return StandInServer.Raw.json(login);
        });
        r.put("POST /ng/App/Vod/Show", c -> vodShow(c.json()));
        r.put("GET /hls/", this::hls);
        r.put("GET /img/", c -> new StandInServer.Raw("image/png", png(c.path)));
        r.put("GET /apk/", c -> {
            if (!(server.base + c.path).equals(apkUrl(server, server.data.getAsJsonObject("upgrade").get("version").getAsString()))) {
                throw new StandInServer.Fail(404, "Not Found", true);
            }
            return new StandInServer.Raw("application/vnd.android.package-archive", apk(c.path));
        });
        r.put("GET /page/", c -> new StandInServer.Raw("text/html; charset=utf-8",
                ("<html><body><h1>" + c.path + "</h1></body></html>").getBytes(StandardCharsets.UTF_8)));
    }

    public static String apkUrl(StandInServer server, String version) {
        return server.base + "/apk/tv-" + version + ".apk";
    }

    public static String playListUrl(StandInServer server, long videoId, int episode, String quality) {
        return server.base + "/hls/" + videoId + "/" + episode + "/" + quality + ".m3u8";
    }

    private Object config() throws GeneralSecurityException {
        JsonObject ng = server.data.getAsJsonObject("ng").deepCopy();
        ng.addProperty("base_url", server.base + "/ng");
        JsonObject config = server.data.getAsJsonObject("config").deepCopy();
        config.addProperty("apiUrl", server.base + "/api");
        config.addProperty("playUrl", server.base + "/api");
        config.addProperty("apk", apkUrl(server, server.data.getAsJsonObject("upgrade").get("version").getAsString()));
        config.addProperty("ppEnc", encrypt(ng.toString(), APP_ID));
        return config;
    }

    /** {data: {response_key}}: the NGVideoBean of the video whose ngVideoId is vod_id */
    private Object vodShow(JsonObject request) throws GeneralSecurityException {
        String token = request.get("token").getAsString();
        JsonObject video = api.videos().stream()
                .filter(v -> v.get("ngVideoId").getAsString().equals(request.get("vod_id").getAsString()))
                .findFirst().orElse(null);
        JsonObject reply = new JsonObject();
        if (video == null) {
            reply.addProperty("msg", "no such video");
            return StandInServer.Raw.json(reply);
        }
        long videoId = video.get("videoId").getAsLong();
        JsonArray list = new JsonArray();
        for (int e = 1; e <= video.get("episodes").getAsInt(); e++) {
            JsonObject item = new JsonObject();
            item.addProperty("title", "第" + e + "集");
            item.addProperty("start_at", "0");
            item.addProperty("end_at", String.valueOf(SEGMENTS * SEGMENT_SECONDS));
            for (String name : new String[]{"play_480", "board_480", "down_480"}) {
                item.addProperty(name, playListUrl(server, videoId, e, "sd"));
            }
            for (String name : new String[]{"play_1080", "board_1080", "down_1080", "board_720"}) {
                item.addProperty(name, playListUrl(server, videoId, e, "hd"));
            }
            list.add(item);
        }
        JsonObject bean = new JsonObject();
        bean.add("vod_id", video.get("ngVideoId"));
        bean.addProperty("is_vip", 0);
        bean.addProperty("is_collect", 0);
        bean.add("list", list);
        JsonObject key = new JsonObject();
        key.addProperty("response_key", encrypt(bean.toString(), token));
        reply.add("data", key);
        return StandInServer.Raw.json(reply);
    }

    /** Base64 of a random 16-byte IV followed by AES-256-CBC/PKCS5 of text; key = SHA-256(passphrase) */
    private static String encrypt(String text, String passphrase) throws GeneralSecurityException {
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        byte[] key = MessageDigest.getInstance("SHA-256").digest(passphrase.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        byte[] sealed = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
        byte[] out = new byte[16 + sealed.length];
        System.arraycopy(iv, 0, out, 0, 16);
        System.arraycopy(sealed, 0, out, 16, sealed.length);
        return Base64.getEncoder().encodeToString(out);
    }

    /** /hls/{videoId}/{episode}/{file}: hd.m3u8 / sd.m3u8, hd-0.ts ..., key.key */
    private Object hls(StandInServer.Call c) throws GeneralSecurityException {
        String[] parts = c.path.split("/");
        JsonObject video = parts.length == 5 && parts[2].matches("\\d+") && parts[3].matches("\\d+")
                ? api.video(Long.parseLong(parts[2])) : null;
        int episode = video == null ? 0 : Integer.parseInt(parts[3]);
        if (video == null || episode < 1 || episode > video.get("episodes").getAsInt()) {
            throw new StandInServer.Fail(404, "Not Found", true);
        }
        boolean encrypted = video.has("encrypted") && video.get("encrypted").getAsBoolean();
        byte[] key = segmentKey(parts[2]);
        String file = parts[4];
        if (file.equals("key.key") && encrypted) {
            return new StandInServer.Raw("application/octet-stream", key);
        }
        if (file.matches("(hd|sd)\\.m3u8")) {
            String quality = file.substring(0, 2);
            StringBuilder list = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:" + SEGMENT_SECONDS
                    + "\n#EXT-X-MEDIA-SEQUENCE:0\n#EXT-X-PLAYLIST-TYPE:VOD\n");
            if (encrypted) {
                list.append("#EXT-X-KEY:METHOD=AES-128,URI=\"key.key\",IV=0x00000000000000000000000000000000\n");
            }
            for (int i = 0; i < SEGMENTS; i++) {
                list.append("#EXTINF:").append(SEGMENT_SECONDS).append(".0,\n").append(quality).append('-').append(i).append(".ts\n");
            }
            list.append("#EXT-X-ENDLIST\n");
            return new StandInServer.Raw("application/vnd.apple.mpegurl", list.toString().getBytes(StandardCharsets.UTF_8));
        }
        if (file.matches("(hd|sd)-\\d+\\.ts") && Integer.parseInt(file.substring(3, file.length() - 3)) < SEGMENTS) {
            byte[] segment = segment(c.path);
            if (encrypted) {
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(new byte[16]));
                segment = cipher.doFinal(segment);
            }
            return new StandInServer.Raw("video/mp2t", segment);
        }
        throw new StandInServer.Fail(404, "Not Found", true);
    }

    /** The AES-128 key of a video's play lists, the same for the whole run */
    private static byte[] segmentKey(String videoId) throws GeneralSecurityException {
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(("segment-key-" + videoId).getBytes(StandardCharsets.UTF_8));
        byte[] key = new byte[16];
        System.arraycopy(hash, 0, key, 0, 16);
        return key;
    }

    /** MPEG-TS null packets (PID 0x1FFF) whose filler tells the segments apart */
    private static byte[] segment(String path) {
        byte[] ts = new byte[188 * TS_PACKETS];
        byte filler = (byte) path.hashCode();
        for (int p = 0; p < TS_PACKETS; p++) {
            int at = p * 188;
            ts[at] = 0x47;
            ts[at + 1] = 0x1F;
            ts[at + 2] = (byte) 0xFF;
            ts[at + 3] = (byte) (0x10 | (p & 0x0F));
            Arrays.fill(ts, at + 4, at + 188, filler);
        }
        return ts;
    }

    /** A 16 x 16 picture in one colour taken from the path */
    private static byte[] png(String path) throws IOException {
        BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        int rgb = (path.hashCode() & 0x7F7F7F) + 0x404040;
        for (int y = 0; y < 16; y++) {
            for (int x = 0; x < 16; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** A small zip standing for the upgrade package */
    private static byte[] apk(String path) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            ZipEntry entry = new ZipEntry("stand-in.txt");
            // a fixed time, so that every fetch of the package gives the same bytes
            entry.setTime(0);
            zip.putNextEntry(entry);
            zip.write(("upgrade package stand-in " + path).getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return out.toByteArray();
    }
}
