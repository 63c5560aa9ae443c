/*
 * Part of the server stand-in (see StandInServer): the coin side of the app's API service under
 * /api/ beyond Account's. Exchanges of coins for VIP days (running on from an unexpired end, else
 * from today) and for phone credit (a charge left under review, state 0; each item has a daily
 * limit per user and a daily stock), both refused above the balance; the records of coins,
 * exchanges and charges; invite codes (a user's own "code", and the friend's "inviteCode" the
 * user may enter once, which pays that friend the invite task's coins); system messages (those
 * of data.json and those exchanges and invites leave); and the coin rules page that
 * MissionCenterActivity opens as "kingtest/help.html" beside the API.
 */
package standin.server;

import static standin.server.StandInServer.objects;
import static standin.server.StandInServer.page;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

public class Coins {
    private final Account account;
    private final JsonObject data;
    /** user id -> exchange lines (name, value, create_time), newest first */
    private final Map<String, List<JsonObject>> exchanges = new ConcurrentHashMap<>();
    /** user id -> phone charges (info, createTime, state, addition), newest first */
    private final Map<String, List<JsonObject>> charges = new ConcurrentHashMap<>();
    /** user id -> messages (title, text, createtime in ms), newest first */
    private final Map<String, List<JsonObject>> messages = new ConcurrentHashMap<>();
    /** exchanges of the day: "userId/itemId" per user, "itemId" in all */
    private final Map<String, Integer> today = new HashMap<>();
    private LocalDate day;

    Coins(StandInServer server) {
        this.account = server.account;
        this.data = server.data;
        Map<String, StandInServer.Route> r = server.routes;
        r.put("GET /api/exchange/list", c -> exchangeList(account.user(c)));
        r.put("POST /api/exchange/vip", c -> exchangeVip(account.user(c), c.intParam("id", 0)));
        r.put("POST /api/exchange/cost", c -> exchangeCost(account.user(c), c.intParam("id", 0), c.param("phone", "").trim()));
        r.put("GET /api/exchange/history", c -> page(of(exchanges, account.user(c)), c.intParam("page", 0), c.intParam("pageSize", 10)));
        r.put("GET /api/exchange/charges", c -> of(charges, account.user(c)));
        r.put("GET /api/coin/list", c -> account.user(c).history.stream().map(line -> {
            JsonObject coin = new JsonObject();
            coin.add("description", line.get("name"));
            coin.add("coin", line.get("value"));
            coin.addProperty("createtime", line.get("create_time").getAsLong() * 1000);
            return coin;
        }).collect(Collectors.toList()));
        r.put("GET /api/invite/info", c -> {
            String code = account.user(c).user.get("code").getAsString();
            JsonObject info = new JsonObject();
            info.addProperty("code", code);
            info.addProperty("url", server.base + "/page/invite/" + code + ".html");
            return info;
        });
        r.put("GET /api/invite/list", c -> inviteList(account.user(c)));
        r.put("POST /api/invite/code", c -> fillInviteCode(account.user(c), c.param("code", "").trim()));
        r.put("GET /api/message/system", c -> {
            List<JsonObject> list = new ArrayList<>(of(messages, account.user(c)));
            list.addAll(objects(data.get("messages")));
            list.sort(Comparator.comparingLong((JsonObject m) -> m.get("createtime").getAsLong()).reversed());
            return list;
        });
        r.put("GET /api/kingtest/help.html", c -> new StandInServer.Raw("text/html; charset=utf-8",
                helpPage().getBytes(StandardCharsets.UTF_8)));
    }

    private static String id(Account.State s) {
        return s.user.get("userId").getAsString();
    }

    private static List<JsonObject> of(Map<String, List<JsonObject>> lists, Account.State s) {
        return lists.computeIfAbsent(id(s), k -> new ArrayList<>());
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private void message(Account.State s, String title, String text) {
        JsonObject m = new JsonObject();
        m.addProperty("title", title);
        m.addProperty("text", text);
        m.addProperty("createtime", System.currentTimeMillis());
        of(messages, s).add(0, m);
    }

    private int count(String key) {
        if (!LocalDate.now().equals(day)) {
            day = LocalDate.now();
            today.clear();
        }
        return today.getOrDefault(key, 0);
    }

    private JsonObject item(String kind, int id) {
        return objects(data.getAsJsonObject("exchange").get(kind)).stream().filter(i -> i.get("id").getAsInt() == id)
                .findFirst().orElseThrow(() -> new StandInServer.Fail(404, "商品不存在"));
    }

    private synchronized Object exchangeList(Account.State s) {
        JsonArray cost = new JsonArray();
        for (JsonObject item : objects(data.getAsJsonObject("exchange").get("cost"))) {
            JsonObject row = item.deepCopy();
            String id = item.get("id").getAsString();
            row.addProperty("times", count(id(s) + "/" + id));
            row.addProperty("margin", Math.max(0, item.get("day_margin").getAsInt() - count(id)));
            cost.add(row);
        }
        JsonObject list = new JsonObject();
        list.add("costList", cost);
        list.add("vipList", data.getAsJsonObject("exchange").get("vip"));
        return list;
    }

    /** Takes the item's coins, refused above the balance, with a line in the exchange records */
    private void pay(Account.State s, JsonObject item) {
        int value = item.get("value").getAsInt();
        if (s.coin() < value) {
            throw new StandInServer.Fail(400, "金币不足");
        }
        s.addCoin(item.get("name").getAsString(), -value);
        of(exchanges, s).add(0, s.history.get(0));
        message(s, "兑换成功", "你用" + value + "金币兑换了" + item.get("name").getAsString());
    }

    /** The bean/ExchangeItemBean of the user after an exchange */
    private static JsonObject result(Account.State s) {
        JsonObject result = new JsonObject();
        for (String name : new String[]{"vipStart", "vipEnd", "vip", "coin"}) {
            result.add(name, s.user.get(name));
        }
        return result;
    }

    private synchronized Object exchangeVip(Account.State s, int id) {
        JsonObject item = item("vip", id);
        pay(s, item);
        LocalDate now = LocalDate.now();
        String end = s.user.get("vipEnd").getAsString();
        boolean active = !end.isEmpty() && !LocalDate.parse(end).isBefore(now);
        if (!active) {
            s.user.addProperty("vipStart", now.toString());
        }
        s.user.addProperty("vipEnd", (active ? LocalDate.parse(end) : now).plusDays(item.get("days").getAsInt()).toString());
        s.user.addProperty("vip", 1);
        return result(s);
    }

    private synchronized Object exchangeCost(Account.State s, int id, String phone) {
        JsonObject item = item("cost", id);
        String mine = id(s) + "/" + id;
        String all = String.valueOf(id);
        if (phone.isEmpty()) {
            throw new StandInServer.Fail(400, "请先绑定手机号");
        }
        if (count(mine) >= item.get("day_limit").getAsInt()) {
            throw new StandInServer.Fail(400, "今日兑换次数已用完");
        }
        if (count(all) >= item.get("day_margin").getAsInt()) {
            throw new StandInServer.Fail(400, "今日已兑完");
        }
        pay(s, item);
        today.put(mine, count(mine) + 1);
        today.put(all, count(all) + 1);
        JsonObject charge = new JsonObject();
        charge.addProperty("info", item.get("name").getAsString() + " " + phone);
        charge.addProperty("createTime", now());
        charge.addProperty("state", 0);
        charge.addProperty("addition", "");
        of(charges, s).add(0, charge);
        return result(s);
    }

    /** The users who entered this user's code, newest first */
    private Object inviteList(Account.State s) {
        String code = s.user.get("code").getAsString();
        return account.users.values().stream().map(u -> u.user)
                .filter(u -> code.equals(u.get("inviteCode").getAsString()))
                .sorted(Comparator.comparingLong((JsonObject u) -> u.get("invitedAt").getAsLong()).reversed())
                .map(u -> {
                    JsonObject row = new JsonObject();
                    row.add("name", u.get("username"));
                    row.add("avatar", u.get("avatar"));
                    row.add("createTime", u.get("invitedAt"));
                    return row;
                }).collect(Collectors.toList());
    }

    /** Once per user, another user's code; the friend gets the invite task's coins up to its daily limit */
    private synchronized Object fillInviteCode(Account.State s, String code) {
        if (code.isEmpty()) {
            throw new StandInServer.Fail(400, "请输入邀请码");
        }
        if (!s.user.get("inviteCode").getAsString().isEmpty()) {
            throw new StandInServer.Fail(400, "已经填写过邀请码");
        }
        if (code.equalsIgnoreCase(s.user.get("code").getAsString())) {
            throw new StandInServer.Fail(400, "不能填写自己的邀请码");
        }
        Account.State friend = account.users.values().stream()
                .filter(u -> code.equalsIgnoreCase(u.user.get("code").getAsString())).findFirst()
                .orElseThrow(() -> new StandInServer.Fail(400, "邀请码不存在"));
        s.user.addProperty("inviteCode", friend.user.get("code").getAsString());
        s.user.addProperty("invitedAt", now());
        JsonObject task = objects(data.get("tasks")).stream().filter(t -> t.get("type").getAsInt() == 1).findFirst().get();
        if (friend.done(1) < task.get("day_limit").getAsInt()) {
            friend.count(1);
            friend.addCoin(task.get("name").getAsString(), task.get("coin").getAsInt());
        }
        message(friend, "邀请成功", s.user.get("username").getAsString() + "填写了你的邀请码");
        return null;
    }

    private String helpPage() {
        StringBuilder page = new StringBuilder("<html><body><h1>金币规则</h1><p>连续签到每天可得：");
        for (JsonElement coin : data.getAsJsonObject("signIn").getAsJsonArray("coins")) {
            page.append(coin.getAsInt()).append(' ');
        }
        page.append("金币</p><ul>");
        for (JsonObject task : objects(data.get("tasks"))) {
            page.append("<li>").append(task.get("name").getAsString()).append("：").append(task.get("info").getAsString())
                    .append("，每天").append(task.get("day_limit").getAsInt()).append("次</li>");
        }
        return page.append("</ul><p>金币可在兑换中心兑换会员和话费。</p></body></html>").toString();
    }
}
