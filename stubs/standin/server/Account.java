/*
 * Part of the server stand-in (see StandInServer): the account side of the app's API service
 * under /api/. A request names its user with "Authorization: Bearer <token>" (the users of
 * data.json; an unknown or missing token gets HTTP 401). Kept per user for the run: coins and
 * their history, daily sign-in (once a day, a seven-day cycle of coins), task counts per day,
 * the followed official account, favourites, and the TV logins the app confirms. Accounts: a user
 * logs in with phone and password (the password of data.json, kept apart from the user so no reply
 * carries it); registering adds a user for the run; passwords are reset by a registered phone or
 * changed with the old one.
 */
package standin.server;

import static standin.server.StandInServer.GSON;
import static standin.server.StandInServer.objects;
import static standin.server.StandInServer.page;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class Account {
    /** What one user has done during this run */
    public static class State {
        public final JsonObject user;
        public final List<JsonObject> history = new ArrayList<>();
        public final Set<Long> favors = new LinkedHashSet<>();
        private final Map<Integer, Integer> tasksToday = new HashMap<>();
        private LocalDate taskDay;
        public LocalDate lastSignIn;
        public int signCount;
        public String followedAccount;

        State(JsonObject user) {
            this.user = user;
            user.getAsJsonArray("favors").forEach(id -> favors.add(id.getAsLong()));
        }

        public long coin() {
            return user.get("coin").getAsLong();
        }

        public boolean signedInToday() {
            return LocalDate.now().equals(lastSignIn);
        }

        /** Adds coins with a line in the coin history */
        public void addCoin(String name, int value) {
            user.addProperty("coin", coin() + value);
            JsonObject line = new JsonObject();
            line.addProperty("name", name);
            line.addProperty("value", value);
            line.addProperty("create_time", System.currentTimeMillis() / 1000);
            history.add(0, line);
        }

        /** Times the task was done today, counted afresh each day */
        public int done(int type) {
            if (!LocalDate.now().equals(taskDay)) {
                taskDay = LocalDate.now();
                tasksToday.clear();
            }
            return tasksToday.getOrDefault(type, 0);
        }

        public void count(int type) {
            tasksToday.put(type, done(type) + 1);
        }
    }

    /** token -> state */
    public final Map<String, State> users = new ConcurrentHashMap<>();
    /** TV token -> user id of the phone that confirmed it */
    public final Map<String, String> tvLogins = new ConcurrentHashMap<>();
    /** user id -> password */
    private final Map<String, String> passwords = new ConcurrentHashMap<>();
    private final JsonObject data;

    Account(StandInServer server) {
        data = server.data;
        for (JsonObject user : objects(data.get("users"))) {
            users.put(user.get("token").getAsString(), new State(user));
        }
        Map<String, StandInServer.Route> r = server.routes;
        r.put("GET /api/user/info", c -> info(user(c)));
        r.put("GET /api/coin/detail", c -> {
            JsonObject coin = new JsonObject();
            coin.addProperty("coin", user(c).coin());
            return coin;
        });
        r.put("GET /api/coin/history", c -> page(user(c).history, c.intParam("page", 0), c.intParam("pageSize", 10)));
        r.put("GET /api/sign/list", c -> signList(user(c)));
        r.put("POST /api/sign/in", c -> signIn(user(c)));
        r.put("GET /api/task/list", c -> taskList(user(c)));
        r.put("POST /api/task/finish", c -> taskFinish(user(c), c.intParam("taskId", -1)));
        r.put("GET /api/task/follow", c -> {
            user(c);
            return data.get("follow");
        });
        r.put("POST /api/task/follow", c -> follow(user(c), c.intParam("id", 0), c.param("account", "").trim()));
        r.put("POST /api/user/tvlogin", c -> {
            State s = user(c);
            String tvToken = c.param("token", "");
            if (tvToken.isEmpty()) {
                throw new StandInServer.Fail(400, "二维码无效");
            }
            tvLogins.put(tvToken, s.user.get("userId").getAsString());
            return "ok";
        });
        r.put("POST /api/favor/cancel", c -> {
            // a guest's favourites live on the device alone: nothing to cancel here
            if (c.header("Authorization") != null) {
                user(c).favors.remove(Long.parseLong(c.param("videoId", "0")));
            }
            return null;
        });

        // Accounts: login, register, forgotten and changed password, phone, nickname
        users.values().forEach(s -> passwords.put(id(s), s.user.remove("password").getAsString()));
        r.put("POST /api/user/login", c -> {
            State s = byPhone(c.param("phone", ""));
            if (s == null || !c.param("password", "").equals(passwords.get(id(s)))) {
                throw new StandInServer.Fail(400, "手机号或密码错误");
            }
            return info(s);
        });
        r.put("POST /api/user/register", c -> register(c.param("phone", ""), c.param("password", "")));
        r.put("POST /api/user/phone/check", c -> {
            registered(c.param("phone", ""));
            return null;
        });
        r.put("POST /api/user/password/reset", c -> {
            State s = registered(c.param("phone", ""));
            passwords.put(id(s), password(c.param("password", "")));
            return null;
        });
        r.put("POST /api/user/password/check", c -> {
            checkPassword(user(c), c.param("password", ""));
            return null;
        });
        r.put("POST /api/user/password/change", c -> {
            State s = user(c);
            checkPassword(s, c.param("oldPassword", ""));
            passwords.put(id(s), password(c.param("password", "")));
            return null;
        });
        r.put("POST /api/user/phone/change", c -> changePhone(user(c), c.param("phone", "")));
        r.put("POST /api/user/nickname", c -> {
            State s = user(c);
            String name = c.param("username", "").trim();
            if (name.isEmpty()) {
                throw new StandInServer.Fail(400, "请输入昵称");
            }
            s.user.addProperty("username", name);
            return null;
        });
    }

    /** The caller's state; HTTP 401 without a known Bearer token */
    public State user(StandInServer.Call c) {
        String auth = c.header("Authorization");
        State s = auth == null || !auth.startsWith("Bearer ") ? null : users.get(auth.substring(7));
        if (s == null) {
            throw new StandInServer.Fail(401, "Unauthorized", true);
        }
        return s;
    }

    private int[] signCoins() {
        return GSON.fromJson(data.getAsJsonObject("signIn").get("coins"), int[].class);
    }

    /** The seven days of the current cycle: checked in or not, and their coins */
    private JsonArray checkIns(State s) {
        int[] coins = signCoins();
        int inCycle = s.signCount == 0 ? 0 : (s.signCount - 1) % coins.length + 1;
        JsonArray days = new JsonArray();
        for (int i = 0; i < coins.length; i++) {
            JsonObject day = new JsonObject();
            day.addProperty("isCheckIn", i < inCycle ? 1 : 0);
            day.addProperty("coin", coins[i]);
            days.add(day);
        }
        return days;
    }

    /** A streak broken by a missed day counts as 0 */
    private int streak(State s) {
        return s.lastSignIn != null && !s.lastSignIn.isBefore(LocalDate.now().minusDays(1)) ? s.signCount : 0;
    }

    private synchronized Object signList(State s) {
        s.signCount = streak(s);
        int[] coins = signCoins();
        JsonObject list = new JsonObject();
        list.addProperty("signCount", s.signCount);
        list.addProperty("coinRec", coins[coins.length - 1]);
        list.addProperty("dayRec", coins.length);
        list.add("checkInList", checkIns(s));
        return list;
    }

    private synchronized Object signIn(State s) {
        if (s.signedInToday()) {
            throw new StandInServer.Fail(400, "今天已经签到过了");
        }
        int[] coins = signCoins();
        s.signCount = streak(s) + 1;
        s.lastSignIn = LocalDate.now();
        int add = coins[(s.signCount - 1) % coins.length];
        s.addCoin("签到", add);
        s.count(2);
        JsonObject result = new JsonObject();
        result.addProperty("addCoin", add);
        result.addProperty("signCount", s.signCount);
        result.add("checkInList", checkIns(s));
        return result;
    }

    private synchronized Object taskList(State s) {
        JsonArray tasks = new JsonArray();
        for (JsonObject task : objects(data.get("tasks"))) {
            JsonObject t = task.deepCopy();
            t.addProperty("times", s.done(task.get("type").getAsInt()));
            tasks.add(t);
        }
        return tasks;
    }

    /** Adds the task's coins up to its daily limit */
    private synchronized Object taskFinish(State s, int type) {
        JsonObject task = objects(data.get("tasks")).stream().filter(t -> t.get("type").getAsInt() == type)
                .findFirst().orElseThrow(() -> new StandInServer.Fail(404, "任务不存在"));
        if (s.done(type) >= task.get("day_limit").getAsInt()) {
            throw new StandInServer.Fail(400, "今天的次数已用完");
        }
        s.count(type);
        s.addCoin(task.get("name").getAsString(), task.get("coin").getAsInt());
        return null;
    }

    /** The official account rewards its first follow only */
    private synchronized Object follow(State s, int id, String account) {
        JsonObject follow = data.getAsJsonObject("follow");
        if (id != follow.get("id").getAsInt() || account.isEmpty()) {
            throw new StandInServer.Fail(400, "请填写关注的账号");
        }
        if (s.followedAccount != null) {
            throw new StandInServer.Fail(400, "已经领取过了");
        }
        s.followedAccount = account;
        s.count(3);
        s.addCoin(follow.get("title").getAsString(), follow.get("coin").getAsInt());
        return null;
    }

    /** The user as the app stores it: no favourites, today's sign-in */
    private JsonObject info(State s) {
        JsonObject info = s.user.deepCopy();
        info.remove("favors");
        info.addProperty("isSignIn", s.signedInToday());
        return info;
    }

    private static String id(State s) {
        return s.user.get("userId").getAsString();
    }

    private State byPhone(String phone) {
        return users.values().stream().filter(s -> phone.equals(s.user.get("phone").getAsString()))
                .findFirst().orElse(null);
    }

    private State registered(String phone) {
        State s = byPhone(phone);
        if (s == null) {
            throw new StandInServer.Fail(400, "该手机号未注册");
        }
        return s;
    }

    /** A phone number no user has yet */
    private String newPhone(String phone) {
        if (!phone.matches("1\\d{10}")) {
            throw new StandInServer.Fail(400, "请输入正确的手机号");
        }
        if (byPhone(phone) != null) {
            throw new StandInServer.Fail(400, "该手机号已注册");
        }
        return phone;
    }

    private static String password(String password) {
        if (password.length() < 6) {
            throw new StandInServer.Fail(400, "密码至少6位");
        }
        return password;
    }

    private void checkPassword(State s, String password) {
        if (!password.equals(passwords.get(id(s)))) {
            throw new StandInServer.Fail(400, "原密码错误");
        }
    }

    private synchronized Object register(String phone, String password) {
        newPhone(phone);
        password(password);
        JsonObject user = new JsonObject();
        String id = String.valueOf(1001 + users.size());
        user.addProperty("userId", id);
        user.addProperty("username", "用户" + phone.substring(7));
        user.addProperty("phone", phone);
        user.addProperty("token", UUID.randomUUID().toString());
        user.addProperty("avatar", "");
        user.addProperty("introduction", "");
        user.addProperty("code", "KING" + id);
        user.addProperty("inviteCode", "");
        user.addProperty("coin", 0);
        user.addProperty("vip", 0);
        user.addProperty("vipStart", "");
        user.addProperty("vipEnd", "");
        user.add("favors", new JsonArray());
        passwords.put(id, password);
        users.put(user.get("token").getAsString(), new State(user));
        return null;
    }

    private synchronized Object changePhone(State s, String phone) {
        s.user.addProperty("phone", newPhone(phone));
        return null;
    }
}
