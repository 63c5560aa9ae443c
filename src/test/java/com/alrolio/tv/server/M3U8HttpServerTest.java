/*
 * Runs the app's M3U8HttpServer on local port 8892 once for the whole class and talks to it over
 * HTTP with OkHttp. One test reads downloaded files by absolute path; the other goes through the
 * proxy path, with a MockWebServer standing in as the remote host, and checks the rewritten
 * playlist. Each reply is flattened to a "code\nbody" string so status and body compare in one
 * assertion.
 */
package com.alrolio.tv.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class M3U8HttpServerTest {
    /**
     * This must match the port polled in startServer, since the test never tells the server which
     * port to use.
     */
    private static final String LOCAL = "http://127.0.0.1:8892";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * As a rule, MockWebServer starts before each test and shuts down after it, and it records
     * every request for takeRequest.
     */
    @Rule
    public MockWebServer remote = new MockWebServer();

    /** Starts the server (a second one in the same run finds the port taken) and waits until it accepts. */
    @BeforeClass
    public static void startServer() throws Exception {
        // execute() returns without waiting for the socket, so the loop below polls until a
        // connect succeeds.
        new M3U8HttpServer().execute();
        // The loop allows up to 200 tries 50 ms apart, about 10 seconds, before the assertion
        // fails the whole class.
        for (int i = 0; ; i++) {
            // Only opening the connection matters; try-with-resources closes the socket at once.
            try (Socket socket = new Socket("127.0.0.1", 8892)) {
                return;
            } catch (IOException e) {
                assertTrue("port 8892 closed", i < 200);
                Thread.sleep(50);
            }
        }
    }

    private static String get(String url) throws Exception {
        // The response is closed by try-with-resources after its whole body has been read into the
        // string.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return response.code() + "\n" + response.body().string();
        }
    }

    /** A file in the download folder, where DownloadService puts them; none from elsewhere */
    @Test
    public void servesADownloadedFileByItsAbsolutePath() throws Exception {
        // The folder name contains a space, which OkHttp sends percent-encoded, so the server has
        // to decode the path to find the file.
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_MOVIES), "movie dir/index.m3u8");
        file.getParentFile().mkdirs();
        // The absolute segment line is expected back unchanged: local files are served as they
        // are, not rewritten.
        Files.write(file.toPath(), "#EXTM3U\n/storage/0.ts\n".getBytes(StandardCharsets.UTF_8));
        File elsewhere = folder.newFile("index.m3u8");
        Files.write(elsewhere.toPath(), "#EXTM3U\n".getBytes(StandardCharsets.UTF_8));

        assertEquals("200\n#EXTM3U\n/storage/0.ts\n", get(LOCAL + file.getAbsolutePath()));
        // A missing file inside the download folder gives 404.
        assertEquals(404, Integer.parseInt(get(LOCAL + file.getAbsolutePath() + ".gone").split("\n")[0]));
        assertEquals(404, Integer.parseInt(get(LOCAL + elsewhere.getAbsolutePath()).split("\n")[0]));
    }

    @Test
    public void proxyMakesSegmentAndKeyUrlsAbsoluteAndRoutesNestedPlaylistsBack() throws Exception {
        // The remote playlist mixes a relative key URI, a relative segment, a root-relative
        // segment and a nested variant playlist.
        remote.enqueue(new MockResponse().setBody("#EXTM3U\n"
                + "#EXT-X-KEY:METHOD=AES-128,URI=\"key.key\",IV=0x1\n"
                + "#EXTINF:10,\nseg0.ts\n"
                + "#EXTINF:10,\n/root/seg1.ts\n"
                + "#EXT-X-STREAM-INF:BANDWIDTH=1\nhi/index.m3u8\n"));
        String host = remote.url("/").toString().replaceAll("/$", "");

        // The query is sent raw. The url parameter carries its own "?a=1&b=2", and the server must
        // keep those inner pairs with the url instead of splitting them off.
        String playlist = get(LOCAL + "/mdzzng?localip=" + LOCAL + "&url=/hls/v1/index.m3u8?a=1&b=2&host=" + host);

        assertEquals("/hls/v1/index.m3u8?a=1&b=2", remote.takeRequest().getPath());
        // Relative names resolve against the playlist folder /hls/v1/ without its query, and the
        // root-relative one against the host alone. The key URI inside the tag is rewritten too,
        // and the variant playlist is routed back through the local proxy with an absolute url.
        assertEquals("200\n#EXTM3U\n"
                + "#EXT-X-KEY:METHOD=AES-128,URI=\"" + host + "/hls/v1/key.key\",IV=0x1\n"
                + "#EXTINF:10,\n" + host + "/hls/v1/seg0.ts\n"
                + "#EXTINF:10,\n" + host + "/root/seg1.ts\n"
                + "#EXT-X-STREAM-INF:BANDWIDTH=1\n"
                + LOCAL + "/mdzzng?localip=" + LOCAL + "&url=" + host + "/hls/v1/hi/index.m3u8&host=" + host + "\n",
                playlist);
    }
}
