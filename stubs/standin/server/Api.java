/*
 * Part of the server stand-in (see StandInServer): the catalogue side of the app's API service
 * (http/ApiService) under /api/: ads and banners with their clicks counted, home and explore
 * albums, channels, category lists filtered by area/year/genre, search, hot keywords, ranks,
 * feedback and movie requests kept, the upgrade check, and play/url, which resolves a play page
 * to the stream addresses of bean/ParsedVideoUrlList. Each list is paged as asked (pages from 0).
 */
package standin.server;

import static standin.server.StandInServer.GSON;
import static standin.server.StandInServer.isLast;
import static standin.server.StandInServer.objects;
import static standin.server.StandInServer.page;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * Each constructor entry maps "METHOD path" to a handler in server.routes. A handler returns the
 * reply's data, or throws StandInServer.Fail with a code and message to refuse the request.
 */
public class Api {
    /**
     * The filter value that matches everything in category; an empty parameter matches everything
     * too.
     */
    private static final String ALL = "全部";
    /** {base}/page/{videoId}/{episode}.html, the play page of a parsed source */
    private static final Pattern PLAY_PAGE = Pattern.compile("/page/(\\d+)/(\\d+)\\.html");

    private final StandInServer server;
    private final JsonObject data;
    /**
     * Click counts per ad id. The first click of an id stores 1 and each later one adds 1.
     */
    private final Map<Long, Integer> adClicks = new ConcurrentHashMap<>();
    public final Map<Long, Integer> bannerClicks = new ConcurrentHashMap<>();
    public final List<JsonObject> feedbacks = new CopyOnWriteArrayList<>();
    public final List<String> movieRequests = new CopyOnWriteArrayList<>();

    Api(StandInServer server) {
        this.server = server;
        this.data = server.data;
        Map<String, StandInServer.Route> r = server.routes;
        // The splash and play ads are handed back just as data.json holds them.
        r.put("GET /api/ad/splash", c -> data.getAsJsonObject("ads").get("splash"));
        r.put("GET /api/ad/play", c -> data.getAsJsonObject("ads").get("play"));
        r.put("GET /api/ad/banner", c -> {
            // The place names a key under "ads"; an unknown place gets an empty array, not an
            // error.
            JsonElement ads = data.getAsJsonObject("ads").get(c.param("place", ""));
            return ads == null ? new JsonArray() : ads;
        });
        // Ids are parsed with Long.parseLong, so a non-numeric id fails there before anything is
        // counted.
        r.put("POST /api/ad/click", c -> count(adClicks, c.param("adId", "0")));
        r.put("POST /api/banner/click", c -> count(bannerClicks, c.param("id", "0")));
        r.put("GET /api/home/banner", c -> data.getAsJsonObject("banners").get("home"));
        r.put("GET /api/explore/banner", c -> data.getAsJsonObject("banners").get("explore"));
        r.put("GET /api/home/movie", this::homeMovie);
        // Explore pages through every album in data order, with its end flag named "last".
        r.put("GET /api/explore/movie", c -> pageOf(albums(a -> true), c, "last"));
        r.put("GET /api/video/channels", c -> data.get("channels"));
        r.put("GET /api/album/movies", this::albumMovies);
        r.put("GET /api/video/category", this::category);
        r.put("GET /api/video/search", this::search);
        r.put("GET /api/video/keywords", c -> data.get("keywords"));
        // Videos of the asked type, hottest first; type defaults to 0 when the parameter is
        // absent.
        r.put("GET /api/rank/movie", c -> page(byHot(v -> v.get("type").getAsInt() == c.intParam("type", 0)),
                c.intParam("page", 0), c.intParam("pageSize", 10)));
        // Albums whose rankType matches, in data order; these are not sorted by heat.
        r.put("GET /api/rank/type", c -> page(albums(a -> a.get("rankType").getAsInt() == c.intParam("type", 0)),
                c.intParam("page", 0), c.intParam("pageSize", 10)));
        r.put("POST /api/feedback", c -> {
            // The whole JSON body is kept as it came, with no field checked.
            feedbacks.add(c.json());
            return null;
        });
        r.put("POST /api/feedback/movie", c -> {
            String name = c.param("name", "").trim();
            if (name.isEmpty()) {
                throw new StandInServer.Fail(400, "请输入片名");
            }
            movieRequests.add(name);
            return null;
        });
        r.put("GET /api/app/check", this::appCheck);
        r.put("POST /api/play/url", this::playUrl);
        r.put("GET /api/video/detail", c -> videoDetail(c.param("videoId", "")));
    }

    private Object count(Map<Long, Integer> clicks, String id) {
        clicks.merge(Long.parseLong(id), 1, Integer::sum);
        return null;
    }

    public List<JsonObject> videos() {
        // Re-read from data.json on each call, so each lookup by id below scans the full list.
        return objects(data.get("videos"));
    }

    public JsonObject video(long videoId) {
        // Gives null when no video has the id, and callers test for it.
        return videos().stream().filter(v -> v.get("videoId").getAsLong() == videoId).findFirst().orElse(null);
    }

    private List<JsonObject> byHot(java.util.function.Predicate<JsonObject> filter) {
        // The sort is stable, so ties keep data order: hot values 5, 9, 5 come out as 9, then the
        // first 5, then the second.
        return videos().stream().filter(filter)
                .sorted(Comparator.comparingInt((JsonObject v) -> v.get("hot").getAsInt()).reversed())
                .collect(Collectors.toList());
    }

    private List<JsonObject> albums(java.util.function.Predicate<JsonObject> filter) {
        return objects(data.get("albums")).stream().filter(filter).collect(Collectors.toList());
    }

    private List<JsonElement> albumVideos(JsonObject album) {
        List<JsonElement> list = new ArrayList<>();
        // Videos come in the album's order; an id with no matching video gives a null entry.
        album.getAsJsonArray("videos").forEach(id -> list.add(video(id.getAsLong())));
        return list;
    }

    /** {lastName: ..., items: [...]} of one page */
    private JsonObject pageOf(List<JsonObject> all, StandInServer.Call c, String lastName) {
        int page = c.intParam("page", 0);
        int size = c.intParam("pageSize", 10);
        JsonObject result = new JsonObject();
        // The end flag is worked out on the full list, while items holds only the asked slice;
        // page numbers start at 0 and pageSize defaults to 10.
        result.addProperty(lastName, isLast(all, page, size));
        result.add("items", GSON.toJsonTree(page(all, page, size)));
        return result;
    }

    private Object homeMovie(StandInServer.Call c) {
        // Only albums flagged home are listed.
        List<JsonObject> albums = albums(a -> a.get("home").getAsBoolean());
        JsonObject result = pageOf(albums, c, "last");
        // Only the albums on the returned page get videoCount and videoList, so the video lookups
        // cover just that page.
        for (JsonElement item : result.getAsJsonArray("items")) {
            JsonObject album = item.getAsJsonObject();
            List<JsonElement> videos = albumVideos(album);
            album.addProperty("videoCount", videos.size());
            album.add("videoList", GSON.toJsonTree(videos));
        }
        return result;
    }

    private Object albumMovies(StandInServer.Call c) {
        // An absent albumId becomes 0, and an id with no album gives 404.
        long albumId = Long.parseLong(c.param("albumId", "0"));
        JsonObject album = albums(a -> a.get("albumId").getAsLong() == albumId).stream().findFirst()
                .orElseThrow(() -> new StandInServer.Fail(404, "专辑不存在"));
        JsonObject result = new JsonObject();
        result.add("albumTitle", album.get("albumTitle"));
        result.add("videoList", GSON.toJsonTree(albumVideos(album)));
        return result;
    }

    /** type is the channel id; area, year and genre narrow it unless absent or "全部" */
    private Object category(StandInServer.Call c) {
        int type = c.intParam("type", 0);
        String area = c.param("area", ALL);
        String year = c.param("year", ALL);
        String genre = c.param("genre", ALL);
        // The year is compared as text. The genre must equal one whole "/"-separated part of the
        // video's category: "动作/科幻" matches "科幻" but not "科". The result is sorted by heat.
        List<JsonObject> found = byHot(v -> v.get("type").getAsInt() == type
                && (area.isEmpty() || area.equals(ALL) || area.equals(v.get("area").getAsString()))
                && (year.isEmpty() || year.equals(ALL) || year.equals(v.get("year").getAsString()))
                && (genre.isEmpty() || genre.equals(ALL)
                    || Arrays.asList(v.get("category").getAsString().split("/")).contains(genre)));
        // Unlike the other lists, this one names its end flag "isLast".
        return pageOf(found, c, "isLast");
    }

    /** Titles, actors and directors containing the keyword */
    private Object search(StandInServer.Call c) {
        String keyword = c.param("keyword", "").trim();
        // A blank keyword returns nothing without scanning. Matching is a plain case-sensitive
        // substring test on title, actor or director.
        List<JsonObject> found = keyword.isEmpty() ? new ArrayList<>() : byHot(v -> v.get("title").getAsString().contains(keyword)
                || v.get("actor").getAsString().contains(keyword) || v.get("director").getAsString().contains(keyword));
        JsonObject result = pageOf(found, c, "last");
        // The count covers every match, not just the returned page.
        result.addProperty("totalCount", found.size());
        return result;
    }

    /** A version older than the data's offers the APK this server serves; else code 201 */
    private Object appCheck(StandInServer.Call c) {
        JsonObject upgrade = data.getAsJsonObject("upgrade");
        String latest = upgrade.get("version").getAsString();
        // An absent version counts as "0", so it is older than any nonzero latest version. An
        // equal or newer version ends with code 201.
        if (compareVersions(c.param("version", "0"), latest) >= 0) {
            throw new StandInServer.Fail(201, "no update");
        }
        JsonObject result = new JsonObject();
        // Both "apk" and "url" carry the same download address.
        result.addProperty("apk", Media.apkUrl(server, latest));
        result.addProperty("url", Media.apkUrl(server, latest));
        result.add("desc", upgrade.get("desc"));
        result.add("force", upgrade.get("force"));
        return result;
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        // Missing parts count as 0, so "1.2" equals "1.2.0". Parts compare as numbers, so "1.10"
        // is newer than "1.9".
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            // Each non-digit becomes '0' before parsing, so the part "2b" reads as 20.
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i].replaceAll("\\D", "0")) : 0,
                    i < y.length ? Integer.parseInt(y[i].replaceAll("\\D", "0")) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    /**
     * The body is the play page address (or the JSON of bean/SendToFlutterBean holding it in
     * "url"); data is the ParsedVideoUrlList JSON as text: an HD and an SD play list.
     */
    private Object playUrl(StandInServer.Call c) {
        String body = c.body.trim();
        // A body that starts with "{" is read as JSON, and the address is taken from its "url".
        String page = body.startsWith("{") ? c.json().get("url").getAsString() : body;
        // find() looks anywhere in the address, so any base host before /page/ is accepted.
        Matcher m = PLAY_PAGE.matcher(page);
        JsonObject video = m.find() ? video(Long.parseLong(m.group(1))) : null;
        // The episode is read only after a successful find, since m.group on a failed match would
        // throw. A missing video sets it to 0.
        int episode = video == null ? 0 : Integer.parseInt(m.group(2));
        // Episodes count from 1 up to the video's "episodes" value; page /page/7/3.html passes
        // only if video 7 exists and has at least 3 episodes.
        if (video == null || episode < 1 || episode > video.get("episodes").getAsInt()) {
            throw new StandInServer.Fail(404, "无法解析该地址");
        }
        JsonArray items = new JsonArray();
        // HD comes first, then SD. Each carries the page as Referer, and its key is the lower-case
        // quality used in the play-list address.
        for (String quality : new String[]{"HD", "SD"}) {
            JsonObject item = new JsonObject();
            item.addProperty("key", quality.toLowerCase());
            item.addProperty("baseHost", server.base);
            item.addProperty("mediaName", quality);
            item.addProperty("mediaUrl", Media.playListUrl(server, video.get("videoId").getAsLong(), episode, quality.toLowerCase()));
            item.addProperty("mediaResolution", quality);
            item.addProperty("resolution", quality);
            JsonObject headers = new JsonObject();
            headers.addProperty("Referer", page);
            item.add("headers", headers);
            items.add(item);
        }
        JsonObject list = new JsonObject();
        list.add("items", items);
        // Returned as text rather than as a JSON object, so the reply's data is a string that
        // callers parse themselves.
        return list.toString();
    }

    /**
     * The detail of the video page: the video's facts, each of its sources with the play address
     * of every episode as the app resolves that source (below 100 the play list itself, 100 to 300
     * the play page of play/url, above 300 the NG address carrying ngVideoId), the other videos of
     * its type by heat, and data.json's "details" extras (score, comments, red packet).
     */
    private Object videoDetail(String videoId) {
        // An id with a non-digit gives 404 without being parsed.
        JsonObject video = videoId.matches("\\d+") ? video(Long.parseLong(videoId)) : null;
        if (video == null) {
            throw new StandInServer.Fail(404, "视频不存在");
        }
        long id = video.get("videoId").getAsLong();
        // Work on a copy, so the fields added below leave data.json's video untouched.
        JsonObject detail = video.deepCopy();
        detail.add("playCount", video.get("hot"));
        JsonObject extras = data.getAsJsonObject("details").getAsJsonObject(String.valueOf(id));
        if (extras != null) {
            // An extras field with the same name as a video field replaces it in the detail.
            extras.entrySet().forEach(e -> detail.add(e.getKey(), e.getValue()));
        }
        JsonArray sources = new JsonArray();
        for (JsonElement sourceId : video.getAsJsonArray("sources")) {
            int sid = sourceId.getAsInt();
            // The source is copied, so adding "plays" does not change data.json. A source id not
            // listed in "sources" throws from orElseThrow.
            JsonObject source = objects(data.get("sources")).stream().filter(s -> s.get("id").getAsInt() == sid)
                    .findFirst().orElseThrow().deepCopy();
            JsonArray plays = new JsonArray();
            for (int e = 1; e <= video.get("episodes").getAsInt(); e++) {
                JsonObject play = new JsonObject();
                play.addProperty("videoId", id);
                // "episode" counts from 0 while the title and addresses count from 1: e = 1 gives
                // episode 0, "第1集" and /page/{id}/1.html.
                play.addProperty("episode", e - 1);
                play.addProperty("title", "第" + e + "集");
                play.addProperty("source", sid);
                play.addProperty("baseHost", server.base);
                // The bounds are inclusive at 100 and 300: source 99 gets the HD play list, 100
                // and 300 get the play page, and 301 gets the NG address.
                play.addProperty("playUrl", sid < 100 ? Media.playListUrl(server, id, e, "hd")
                        : sid <= 300 ? server.base + "/page/" + id + "/" + e + ".html"
                        : server.base + "/m3u8/ng" + video.get("ngVideoId").getAsString() + "?videoId=" + video.get("ngVideoId").getAsString());
                plays.add(play);
            }
            source.add("plays", plays);
            sources.add(source);
        }
        detail.add("sources", sources);
        // Types are compared as JSON values, and the video itself is left out; the rest are
        // ordered by heat.
        detail.add("recommend", GSON.toJsonTree(byHot(v -> v.get("type").equals(video.get("type")) && v.get("videoId").getAsLong() != id)));
        return detail;
    }
}
