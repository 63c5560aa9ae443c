/*
 * Runs a small blocking HTTP/1.1 server: execute starts a daemon thread that accepts connections,
 * and each connection gets its own thread that reads one request line, skips the headers, answers
 * once and closes. Playlist requests go to proxyPlaylist, which fetches the remote playlist with
 * OkHttp and rewrites its references through absolute; every other path goes to serveFile. respond
 * and writeHead send an exact Content-Length with Connection: close, so clients read exactly that
 * many bytes and do not reuse the socket.
 */
package com.alrolio.tv.server;

import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.alrolio.tv.App;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 本地 HTTP 服务（端口 8892，所有网卡），供播放器、下载和投屏的电视读取：
 * - /mdzzng?localip=..&url=..&host=..：取回远程 m3u8，把切片、key 的地址改成绝对地址，
 *   嵌套的 m3u8 再经本服务（localip）转发；
 * - 其他路径：按绝对路径返回下载目录里已下载的文件。
 */
public class M3U8HttpServer {
    private static final int PORT = 8892;
    /**
     * Captures the quoted value of a URI attribute such as those in EXT-X-KEY or EXT-X-MAP tags;
     * only the first match on a line is rewritten.
     */
    private static final Pattern URI_ATTR = Pattern.compile("URI=\"([^\"]*)\"");
    /**
     * One OkHttpClient shared by all handler threads, which OkHttp supports.
     */
    private final OkHttpClient client = new OkHttpClient();

    public void execute() {
        Thread thread = new Thread(this::listen, "M3U8HttpServer");
        // Daemon, so the listener does not keep the process alive; a second execute call fails to
        // bind the same port, and that exception is only printed.
        thread.setDaemon(true);
        thread.start();
    }

    private void listen() {
        // Binds the port on every interface; if the port is taken, the exception ends the listener
        // and nothing is served.
        try (ServerSocket serverSocket = new ServerSocket(PORT)) {
            while (true) {
                Socket socket = serverSocket.accept();
                // One new thread per connection, with no limit; handle closes the socket when it
                // is done.
                new Thread(() -> handle(socket)).start();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void handle(Socket socket) {
        // try-with-resources closes the socket on every path, including the early returns.
        try (Socket s = socket) {
            BufferedReader reader = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
            String requestLine = reader.readLine();
            String header;
            // Reads and discards headers up to the blank line; the method and any body are
            // ignored, so every method is answered like GET.
            do {
                header = reader.readLine();
            } while (header != null && !header.isEmpty());
            // Example: 'GET /a.ts HTTP/1.1' splits into three parts and target is '/a.ts'; a
            // missing or one-word request line gets no reply at all.
            if (requestLine == null || requestLine.split(" ").length < 2) {
                return;
            }
            String target = requestLine.split(" ")[1];
            OutputStream out = s.getOutputStream();
            if (target.startsWith("/mdzzng?")) {
                proxyPlaylist(target.substring("/mdzzng?".length()), out);
            } else {
                // The path is percent-decoded and used as an absolute file path; a query string
                // stays part of the name, so such a target finds no file and gets 404.
                serveFile(new File(Uri.decode(target)), out);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 参数未编码，url 里可能带 & ，所以按 "localip=" "&url=" 和最后一个 "&host=" 切分
     */
    private void proxyPlaylist(String query, OutputStream out) throws IOException {
        // Example: 'localip=L&url=/v/a.m3u8?x=1&y=2&host=H' gives localIp 'L', url
        // '/v/a.m3u8?x=1&y=2' and host 'H', since everything between &url= and the last &host= is
        // taken as the url.
        int urlStart = query.indexOf("&url=");
        int hostStart = query.lastIndexOf("&host=");
        // A missing &host= also fails here, because lastIndexOf then returns -1, which is below
        // any urlStart found.
        if (!query.startsWith("localip=") || urlStart < 0 || hostStart < urlStart) {
            respond(out, "400 Bad Request", "text/plain", new byte[0]);
            return;
        }
        String localIp = Uri.decode(query.substring("localip=".length(), urlStart));
        String url = Uri.decode(query.substring(urlStart + "&url=".length(), hostStart));
        String host = Uri.decode(query.substring(hostStart + "&host=".length()));
        String playlistUrl = url.startsWith("http") ? url : host + url;
        HttpUrl base = HttpUrl.parse(playlistUrl);
        // HttpUrl.parse returns null for anything that is not an http or https URL, which is
        // answered with 400.
        if (base == null) {
            respond(out, "400 Bad Request", "text/plain", new byte[0]);
            return;
        }
        // execute blocks this handler thread until the fetch ends; the try closes the response
        // body.
        try (Response response = client.newCall(new Request.Builder().url(base).build()).execute()) {
            if (!response.isSuccessful()) {
                // Passes the upstream status code and reason through, with an empty body.
                respond(out, response.code() + " " + response.message(), "text/plain", new byte[0]);
                return;
            }
            StringBuilder playlist = new StringBuilder();
            // split drops trailing empty lines, and every kept line is written back with a plain
            // \n ending.
            for (String line : response.body().string().split("\r?\n")) {
                // A tag line changes only in its first URI attribute; other non-blank lines are
                // segment or playlist references and are replaced whole after trimming, while
                // blank lines pass through unchanged.
                if (line.startsWith("#")) {
                    Matcher m = URI_ATTR.matcher(line);
                    line = m.find() ? line.substring(0, m.start(1)) + absolute(m.group(1), base, host, localIp)
                            + line.substring(m.end(1)) : line;
                } else if (!line.trim().isEmpty()) {
                    line = absolute(line.trim(), base, host, localIp);
                }
                playlist.append(line).append('\n');
            }
            respond(out, "200 OK", "application/vnd.apple.mpegurl",
                    playlist.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * "/x" 按 host 解析，其他相对地址按 m3u8 自身地址解析；嵌套的 m3u8 经本服务转发
     */
    private String absolute(String ref, HttpUrl base, String host, String localIp) {
        HttpUrl hostUrl = HttpUrl.parse(host);
        HttpUrl resolved = (ref.startsWith("/") && hostUrl != null ? hostUrl : base).resolve(ref);
        if (resolved == null) {
            // A ref that cannot be resolved is kept as written.
            return ref;
        }
        if (!TextUtils.isEmpty(localIp) && resolved.encodedPath().endsWith(".m3u8")) {
            return localIp + "/mdzzng?localip=" + localIp + "&url=" + resolved + "&host=" + host;
        }
        return resolved.toString();
    }

    private void serveFile(File file, OutputStream out) throws IOException {
        // 只返回下载目录（DownloadService 的存放处）里的文件
        String dir = App.getContext().getExternalFilesDir(Environment.DIRECTORY_MOVIES).getCanonicalPath() + File.separator;
        if (!file.isFile() || !file.getCanonicalPath().startsWith(dir)) {
            // Anything that is not an existing regular file inside that directory gets 404.
            respond(out, "404 Not Found", "text/plain", new byte[0]);
            return;
        }
        String name = file.getName();
        // The type is chosen by extension only; e.g. 'seg1.ts' is sent as video/mp2t, and any name
        // without a known extension as application/octet-stream.
        String type = name.endsWith(".m3u8") ? "application/vnd.apple.mpegurl"
                : name.endsWith(".ts") ? "video/mp2t" : "application/octet-stream";
        // Content-Length comes from file.length before the copy starts, so the file must not
        // change while it is being sent.
        writeHead(out, "200 OK", type, file.length());
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            // Copies in 8 KB chunks until read returns -1, so the whole file is never held in
            // memory.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
        out.flush();
    }

    private void respond(OutputStream out, String status, String type, byte[] body) throws IOException {
        // The length is taken from the same array that is then written, so header and body always
        // agree.
        writeHead(out, status, type, body.length);
        out.write(body);
        out.flush();
    }

    private void writeHead(OutputStream out, String status, String type, long length) throws IOException {
        // Writes only the status line and headers; the caller has to write exactly length bytes
        // after them, because the client reads that many.
        String head = "HTTP/1.1 " + status + "\r\nContent-Type: " + type + "\r\nContent-Length: " + length
                + "\r\nConnection: close\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.UTF_8));
    }
}
