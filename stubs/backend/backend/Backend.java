/*
 * Stand-in for the app's backend server: a small HTTP server on 127.0.0.1 that keeps its data in
 * memory, checks each request's signature headers the way RetrofitClient makes them, and answers
 * {code, msg, data} encrypted with the caller's device id the way CipherUtils decrypts. Code 200
 * is success, 203 an unknown token, 209 a token that a newer login of the same user replaced.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.main.core.util.StringHasher;
import app.util.ViewUtils;

public class Backend {
    private static Backend instance;
    private static final Gson GSON = new Gson();
    /** Paths answered without a login token. */
    public static final int TASK_PAGE_SIZE = 10;
    public static final int BILL_PAGE_SIZE = 10;
    private static final List<String> OPEN = Arrays.asList("/user/login", "/app/appInfo", "/app/upgrade");

    /** One account: its fields go out in the login answer as they are. */
    public static class User {
        public String userId, nickName, headImgUrl, inviteCode, loginToken;
        public boolean showInvite, newUser;
        public int vipLevel;
        public String totalBalance = "0.00";
        /** What the user earned from invites and tasks, which ranks them. */
        public String totalMoney = "0.00";
        public int totalInvite;
        public String bailBalance = "0.00", commissionBalance = "0.00", taskCyBalance = "0.00";
        public String gender, birthday, education, job, alipayAccount, realName;
        /** The user's bills, newest first, as the other answers make them: {title, amount, status, memo, type, createTime}. */
        public List<JsonObject> bills = Collections.synchronizedList(new ArrayList<>());
        /** VIP expiry dates by level, "1" normal and "2" gold. */
        public Map<String, String> vipExpire = new ConcurrentHashMap<>();
        /** The user whose invite code this user entered. */
        public String inviterId;
    }

    public final Map<String, User> users = new ConcurrentHashMap<>();
    /** WeChat auth code -> user id. */
    public final Map<String, String> authCodes = new ConcurrentHashMap<>();
    /** Tokens that a newer login replaced -> user id. */
    public final Map<String, String> replacedTokens = new ConcurrentHashMap<>();
    /** The path of every request, in order. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    /** When set, answers are encrypted with this key instead of the caller's device id. */
    public volatile String keyOverride;
    /** The /app/appInfo answer: rules, benefits, task types, navigation and banner entries. */
    public JsonObject appInfo = new JsonObject();
    /** The /user/noviceTasks list. */
    public JsonArray noviceTasks = new JsonArray();
    /** Every task, as /task/list shows it; classify is its category (category 1 lists them all). */
    public final List<JsonObject> tasks = Collections.synchronizedList(new ArrayList<>());
    /** Who took which task: "userId/taskId" -> {serialNo, deadline (ms), status}. */
    public final Map<String, JsonObject> takes = new ConcurrentHashMap<>();
    /** Files stored by /app/upload, by the name it gave them. */
    public final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    /** Submissions waiting for the publisher's audit: {serialNo, taskId, userId, content}. */
    public final List<JsonObject> submissions = Collections.synchronizedList(new ArrayList<>());
    private int serial;
    /** Who follows whom, as "follower>followed". */
    public final java.util.Set<String> follows = ConcurrentHashMap.newKeySet();
    /** Feedback texts, with the user id before each: "userId: text". */
    public final List<String> feedback = Collections.synchronizedList(new ArrayList<>());
    /** VIP prices in yuan: [level 1, level 2] x [month, year]. */
    public int[][] vipPrices = {{10, 100}, {20, 200}};
    /** Payment orders not yet confirmed, by their step-1 token. */
    public final Map<String, JsonObject> orders = new ConcurrentHashMap<>();
    /** The newest app version offered by /app/upgrade: version, title, msg, url. */
    public JsonObject upgrade = new JsonObject();
    public String url;
    private HttpServer server;

    /** Starts the one server of this process and points the app at it. */
    public static synchronized Backend start() throws IOException {
        if (instance == null) {
            Backend b = new Backend();
            b.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            b.server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "backend");
                t.setDaemon(true);
                return t;
            }));
            b.server.createContext("/", b::handle);
            b.server.start();
            b.url = "http://127.0.0.1:" + b.server.getAddress().getPort() + "/";
            instance = b;
        }
        System.setProperty("zqya.baseUrl", instance.url);
        return instance;
    }

    /**
     * Loads a seed file: {"users":[{...User}], "authCodes":{"code":"userId"}, "appInfo":{...},
     * "noviceTasks":[...], "upgrade":{...}, "tasks":[{taskId, taskTitle, taskTypeName, price, classify}]}.
     */
    public void seed(String path) throws IOException {
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8)).getAsJsonObject();
        for (User u : GSON.fromJson(seed.get("users"), User[].class)) users.put(u.userId, u);
        for (Map.Entry<String, com.google.gson.JsonElement> e : seed.getAsJsonObject("authCodes").entrySet()) {
            authCodes.put(e.getKey(), e.getValue().getAsString());
        }
        appInfo = seed.getAsJsonObject("appInfo");
        noviceTasks = seed.getAsJsonArray("noviceTasks");
        upgrade = seed.getAsJsonObject("upgrade");
        for (com.google.gson.JsonElement t : seed.getAsJsonArray("tasks")) tasks.add(t.getAsJsonObject());
    }

    /** Adds a task to category classify with 10 in stock; the other fields are the list row's. */
    public JsonObject addTask(String taskId, String title, String price, int classify) {
        JsonObject t = new JsonObject();
        t.addProperty("taskId", taskId);
        t.addProperty("taskTitle", title);
        t.addProperty("taskTypeName", title);
        t.addProperty("price", price);
        t.addProperty("classify", classify);
        t.addProperty("inventory", 10);
        tasks.add(t);
        return t;
    }

    public User addUser(String userId, String nickName) {
        User u = new User();
        u.userId = userId;
        u.nickName = nickName;
        u.inviteCode = "I" + userId;
        users.put(userId, u);
        return u;
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        requests.add(path);
        byte[] body = ex.getRequestBody().readAllBytes();
        String did = header(ex, "did");
        Object[] answer;
        try {
            if (!signOk(ex, did, body)) {
                answer = new Object[]{401, "bad sign", null};
            } else {
                String type = header(ex, "Content-Type");
                JsonObject req = type.startsWith("multipart/") ? parseMultipart(body, type.substring(type.indexOf("boundary=") + 9))
                        : body.length == 0 ? new JsonObject() : JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
                String token = header(ex, "token");
                User user = null;
                for (User u : users.values()) if (token.equals(u.loginToken)) user = u;
                if (user == null && !OPEN.contains(path) && !isKickout(path, req)) {
                    answer = replacedTokens.containsKey(token) ? new Object[]{209, "已在其他设备登录", null} : new Object[]{203, "请重新登录", null};
                } else {
                    answer = route(path, req, user);
                }
            }
        } catch (RuntimeException e) {
            answer = new Object[]{500, String.valueOf(e), null};
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("code", answer[0]);
        out.put("msg", answer[1]);
        out.put("data", answer[2]);
        byte[] bytes = encrypt(GSON.toJson(out), keyOverride != null ? keyOverride : did);
        ex.getResponseHeaders().add("Content-Type", "text/plain");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static boolean isKickout(String path, JsonObject req) {
        return "/user/logout".equals(path) && req.has("scene") && "kickout".equals(req.get("scene").getAsString());
    }

    /** Answers {code, msg, data} for one signed request; user is null on an open path. */
    protected Object[] route(String path, JsonObject req, User user) {
        switch (path) {
            case "/user/login":
                return login(req);
            case "/user/logout": {
                User u = user != null ? user : users.get(str(req, "userId"));
                if (u == null) return new Object[]{404, "用户不存在", null};
                u.loginToken = null;
                return new Object[]{200, "ok", Collections.singletonMap("success", true)};
            }
            case "/app/appInfo":
                return new Object[]{200, "ok", appInfo};
            case "/app/upgrade":
                return new Object[]{200, "ok", upgrade};
            case "/user/noviceTasks":
                return new Object[]{200, "ok", Collections.singletonMap("noviceTasks", noviceTasks)};
            case "/task/list":
                return taskList(req.get("type").getAsInt(), req.get("startPage").getAsInt());
            case "/task/detail":
                return detailOf(str(req, "taskId"), user);
            case "/task/take":
                return take(str(req, "taskId"), user);
            case "/task/changeAnother":
                return changeAnother(str(req, "taskId"), user);
            case "/app/upload":
                return upload(req);
            case "/task/submit":
                return submit(req, user);
            case "/app/ranks":
                return ranks(req.get("size").getAsInt());
            case "/user/mine":
                return new Object[]{200, "ok", mine(user)};
            case "/user/userProfile":
                return profile(user, str(req, "type"), str(req, "content"));
            case "/user/bindAlipay": {
                if (str(req, "alipayAccount").isEmpty() || str(req, "realName").isEmpty()) return new Object[]{400, "请填写支付宝账号和真实姓名", null};
                user.alipayAccount = str(req, "alipayAccount");
                user.realName = str(req, "realName");
                JsonObject data = new JsonObject();
                data.addProperty("success", true);
                data.addProperty("alipayAccount", user.alipayAccount);
                data.addProperty("realName", user.realName);
                return new Object[]{200, "ok", data};
            }
            case "/user/feedBack":
                if (str(req, "feedBackContent").trim().isEmpty()) return new Object[]{400, "反馈内容为空", null};
                feedback.add(user.userId + ": " + str(req, "feedBackContent"));
                return new Object[]{200, "ok", Collections.singletonMap("success", true)};
            case "/user/follow":
                return follow(user, req.get("operate").getAsInt(), str(req, "follower"));
            case "/user/bills":
                return bills(user, req.get("type").getAsInt(), req.get("startPage").getAsInt());
            case "/user/shop":
                return shop(user, str(req, "shopUser"));
            case "/task/preparePublish":
                return preparePublish(req, user);
            case "/task/publish":
                return publish(req, user);
            case "/pay/unifyPay":
                return unifyPay(req, user);
            case "/task/manage":
                return manage(req, user);
            case "/pay/payVip":
                return payVip(req, user);
            case "/user/invitee":
                return invitee(user, str(req, "inviteCode"));
            default:
                return new Object[]{404, "unknown path " + path, null};
        }
    }

    /** Page startPage (from 0) of a category's tasks, TASK_PAGE_SIZE to a page. */
    private Object[] taskList(int type, int startPage) {
        JsonArray page = new JsonArray();
        List<JsonObject> all = new ArrayList<>();
        synchronized (tasks) {
            for (JsonObject t : tasks) if (type == 1 || t.get("classify").getAsInt() == type) all.add(t);
        }
        for (int i = startPage * TASK_PAGE_SIZE; i < Math.min(all.size(), (startPage + 1) * TASK_PAGE_SIZE); i++) page.add(all.get(i));
        JsonObject data = new JsonObject();
        data.addProperty("type", type);
        data.add("taskListItems", page);
        return new Object[]{200, "ok", data};
    }

    private JsonObject task(String taskId) {
        synchronized (tasks) {
            for (JsonObject t : tasks) if (taskId.equals(str(t, "taskId"))) return t;
        }
        return null;
    }

    /** The task as this user sees it: takeStatus 0 open, 1 taken (with the seconds left), 2 submitted. */
    private JsonObject detail(JsonObject task, User user) {
        JsonObject d = task.deepCopy();
        JsonObject take = takes.get(user.userId + "/" + str(task, "taskId"));
        d.addProperty("takeStatus", take == null ? 0 : take.get("status").getAsInt());
        if (take != null) {
            d.addProperty("serialNo", str(take, "serialNo"));
            d.addProperty("taskCountDownTime", Math.max(0, (take.get("deadline").getAsLong() - System.currentTimeMillis()) / 1000));
            if (take.get("status").getAsInt() == 2) d.addProperty("takeButtonText", "审核中");
        }
        return d;
    }

    private Object[] detailOf(String taskId, User user) {
        JsonObject task = task(taskId);
        return task == null ? new Object[]{404, "任务不存在", null} : new Object[]{200, "ok", detail(task, user)};
    }

    /** Records this user as the task's taker, with a serial number and a deadline, and lowers the stock. */
    private synchronized Object[] take(String taskId, User user) {
        JsonObject task = task(taskId);
        if (task == null) return new Object[]{404, "任务不存在", null};
        if (takes.containsKey(user.userId + "/" + taskId)) return new Object[]{400, "已领取该任务", null};
        int inventory = task.has("inventory") ? task.get("inventory").getAsInt() : 0;
        if (inventory <= 0) return new Object[]{400, "任务已被领完", null};
        task.addProperty("inventory", inventory - 1);
        JsonObject take = new JsonObject();
        take.addProperty("serialNo", "S" + (++serial));
        long minutes = task.has("duration") ? task.get("duration").getAsLong() : 60;
        take.addProperty("deadline", System.currentTimeMillis() + minutes * 60000);
        take.addProperty("status", 1);
        takes.put(user.userId + "/" + taskId, take);
        JsonObject data = new JsonObject();
        data.addProperty("serialNo", str(take, "serialNo"));
        data.add("taskDetail", detail(task, user));
        return new Object[]{200, "ok", data};
    }

    /** The first other task that still has stock and that this user has not taken. */
    private Object[] changeAnother(String taskId, User user) {
        synchronized (tasks) {
            for (JsonObject t : tasks) {
                String id = str(t, "taskId");
                if (!id.equals(taskId) && !takes.containsKey(user.userId + "/" + id) && t.has("inventory") && t.get("inventory").getAsInt() > 0) {
                    return new Object[]{200, "ok", detail(t, user)};
                }
            }
        }
        return new Object[]{400, "暂无其他任务", null};
    }

    /** Stores each "files" part under a new name and answers {fileName, originFile, status 0, index}. */
    private Object[] upload(JsonObject req) {
        JsonArray out = new JsonArray();
        JsonArray files = req.has("files") ? req.getAsJsonArray("files") : new JsonArray();
        for (int i = 0; i < files.size(); i++) {
            JsonObject f = files.get(i).getAsJsonObject();
            String name = "up" + (++serial) + "_" + str(f, "filename");
            uploads.put(name, Base64.getDecoder().decode(str(f, "data")));
            JsonObject m = new JsonObject();
            m.addProperty("fileName", name);
            m.addProperty("originFile", str(f, "filename"));
            m.addProperty("status", 0);
            m.addProperty("index", i);
            out.add(m);
        }
        return new Object[]{200, "ok", out};
    }

    /** Keeps the answers as a submission waiting for audit; only the taker, with its serial number, may submit. */
    private Object[] submit(JsonObject req, User user) {
        JsonObject take = takes.get(user.userId + "/" + str(req, "taskId"));
        if (take == null || !str(take, "serialNo").equals(str(req, "serialNo"))) return new Object[]{400, "未领取该任务", null};
        JsonObject sub = new JsonObject();
        sub.addProperty("serialNo", str(take, "serialNo"));
        sub.addProperty("taskId", str(req, "taskId"));
        sub.addProperty("userId", user.userId);
        sub.add("content", req.get("content"));
        submissions.add(sub);
        take.addProperty("status", 2);
        return new Object[]{200, "ok", Collections.singletonMap("success", true)};
    }

    /** A multipart/form-data body: each field's text, and the "files" parts as {filename, data (Base64)}. */
    private static JsonObject parseMultipart(byte[] body, String boundary) {
        JsonObject req = new JsonObject();
        JsonArray files = new JsonArray();
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + boundary)) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            byte[] data = part.substring(split + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            String name = head.replaceAll("(?s).*name=\"([^\"]*)\".*", "$1");
            if (head.contains("filename=\"")) {
                JsonObject f = new JsonObject();
                f.addProperty("filename", head.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1"));
                f.addProperty("data", Base64.getEncoder().encodeToString(data));
                files.add(f);
            } else {
                req.addProperty(name, new String(data, StandardCharsets.UTF_8));
            }
        }
        req.add("files", files);
        return req;
    }

    /** At most size users, by what they earned, most first. */
    private Object[] ranks(int size) {
        List<User> all = new ArrayList<>(users.values());
        all.sort((a, b) -> new java.math.BigDecimal(b.totalMoney).compareTo(new java.math.BigDecimal(a.totalMoney)));
        JsonObject data = new JsonObject();
        JsonArray ranks = new JsonArray();
        for (User u : all.subList(0, Math.min(size, all.size()))) {
            JsonObject r = new JsonObject();
            r.addProperty("userId", u.userId);
            r.addProperty("nickName", u.nickName);
            r.addProperty("totalMoney", u.totalMoney);
            r.addProperty("totalInvite", u.totalInvite);
            ranks.add(r);
        }
        data.add("ranks", ranks);
        data.addProperty("totalSize", all.size());
        return new Object[]{200, "ok", data};
    }

    /**
     * Operate 0 lists whom the user follows (status 1, or 2 when they follow back), 1 the user's
     * fans (status 2 when followed back, else 0); 2 follows and 3 unfollows the user "follower".
     */
    private Object[] follow(User user, int operate, String other) {
        JsonObject data = new JsonObject();
        JsonArray details = new JsonArray();
        if (operate == 2 || operate == 3) {
            if (!users.containsKey(other) || other.equals(user.userId)) return new Object[]{400, "用户不存在", null};
            if (operate == 2) follows.add(user.userId + ">" + other);
            else follows.remove(user.userId + ">" + other);
        } else {
            for (String f : follows) {
                String[] pair = f.split(">");
                String them = operate == 0 ? pair[1] : pair[0];
                if (!(operate == 0 ? pair[0] : pair[1]).equals(user.userId)) continue;
                boolean back = follows.contains(operate == 0 ? them + ">" + user.userId : user.userId + ">" + them);
                JsonObject d = new JsonObject();
                d.addProperty("userId", them);
                d.addProperty("nickName", users.get(them).nickName);
                d.addProperty("headImgUrl", users.get(them).headImgUrl);
                d.addProperty("status", back ? 2 : operate == 0 ? 1 : 0);
                details.add(d);
            }
        }
        data.addProperty("success", true);
        data.add("followDetails", details);
        return new Object[]{200, "ok", data};
    }

    /** Page startPage (from 0) of the user's bills of a type (0 is all), BILL_PAGE_SIZE to a page. */
    private Object[] bills(User user, int type, int startPage) {
        List<JsonObject> all = new ArrayList<>();
        synchronized (user.bills) {
            for (JsonObject b : user.bills) if (type == 0 || b.get("type").getAsInt() == type) all.add(b);
        }
        JsonArray page = new JsonArray();
        for (int i = startPage * BILL_PAGE_SIZE; i < Math.min(all.size(), (startPage + 1) * BILL_PAGE_SIZE); i++) page.add(all.get(i));
        JsonObject data = new JsonObject();
        data.add("bills", page);
        return new Object[]{200, "ok", data};
    }

    /**
     * A user's shop: whether the caller follows them, the tasks they published, the tasks they
     * took and completed (passed); nothing records reports, so those counts stay 0.
     */
    private Object[] shop(User user, String shopUser) {
        User owner = users.get(shopUser);
        if (owner == null) return new Object[]{404, "用户不存在", null};
        JsonObject data = new JsonObject();
        data.addProperty("shopUser", shopUser);
        data.addProperty("nickName", owner.nickName);
        data.addProperty("headImg", owner.headImgUrl);
        data.addProperty("followed", follows.contains(user.userId + ">" + shopUser) ? 1 : 0);
        JsonArray list = new JsonArray();
        synchronized (tasks) {
            for (JsonObject t : tasks) {
                if (!shopUser.equals(str(t, "pubUser"))) continue;
                JsonObject m = new JsonObject();
                m.addProperty("taskId", str(t, "taskId"));
                m.addProperty("taskTitle", str(t, "taskTitle"));
                m.addProperty("price", str(t, "price"));
                m.addProperty("logo", str(t, "logo"));
                m.addProperty("leftNum", t.has("inventory") ? t.get("inventory").getAsInt() : 0);
                int taken = 0;
                for (String k : takes.keySet()) if (k.endsWith("/" + str(t, "taskId"))) taken++;
                m.addProperty("takenNum", taken);
                list.add(m);
            }
        }
        data.addProperty("pubNum", list.size());
        data.add("pubTaskList", list);
        int took = 0, completed = 0;
        for (String k : takes.keySet()) if (k.startsWith(shopUser + "/")) took++;
        synchronized (submissions) {
            for (JsonObject sub : submissions) if (shopUser.equals(str(sub, "userId")) && "passed".equals(str(sub, "audit"))) completed++;
        }
        data.addProperty("takeNum", took);
        data.addProperty("completeNum", completed);
        return new Object[]{200, "ok", data};
    }

    private JsonObject taskType(int type) {
        JsonArray rules = appInfo.has("taskTypeRules") ? appInfo.getAsJsonArray("taskTypeRules") : new JsonArray();
        for (com.google.gson.JsonElement r : rules) if (r.getAsJsonObject().get("type").getAsInt() == type) return r.getAsJsonObject();
        return null;
    }

    private static java.math.BigDecimal dec(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() && !str(o, key).isEmpty() ? new java.math.BigDecimal(str(o, key)) : java.math.BigDecimal.ZERO;
    }

    /**
     * The task's price as the app works it out: count x price, plus the service fee of the user's
     * level (its rate of that, at least its minimum), plus the bail when the type takes one (its
     * rate of the cost, kept between its bounds). Null with the reason when the form breaks a rule.
     */
    private Object[] publishPrice(JsonObject body, User user) {
        JsonObject type = taskType(body.get("taskType").getAsInt());
        if (type == null) return new Object[]{null, "没有这种任务类型"};
        java.math.BigDecimal price = dec(body, "taskPrice");
        int num = body.get("num").getAsInt();
        if (price.doubleValue() < type.get("minPrice").getAsDouble()) return new Object[]{null, "任务出价过低"};
        if (num < type.get("minCount").getAsInt()) return new Object[]{null, "任务数量过少"};
        java.math.BigDecimal cost = price.multiply(java.math.BigDecimal.valueOf(num));
        java.math.BigDecimal total = cost;
        JsonObject benefits = appInfo.getAsJsonObject("memberBenefits");
        if (benefits != null && benefits.has(String.valueOf(user.vipLevel))) {
            JsonObject b = benefits.getAsJsonObject(String.valueOf(user.vipLevel));
            java.math.BigDecimal fee = cost.multiply(dec(b, "serveRate")).setScale(2, java.math.RoundingMode.HALF_UP);
            total = total.add(fee.max(dec(b, "minServe")));
        }
        java.math.BigDecimal bail = java.math.BigDecimal.ZERO;
        if (type.get("bailEnabled").getAsBoolean()) {
            bail = cost.multiply(dec(type, "bailRate")).setScale(2, java.math.RoundingMode.HALF_UP)
                    .max(dec(type, "minBail")).min(dec(type, "maxBail"));
        }
        return new Object[]{total.add(bail), bail, type};
    }

    /** Checks the form and its price, and answers the balances it may be paid from. */
    private Object[] preparePublish(JsonObject body, User user) {
        Object[] price = publishPrice(body, user);
        if (price[0] == null) return new Object[]{400, price[1], null};
        if (((java.math.BigDecimal) price[0]).compareTo(dec(body, "totalPrice")) != 0) return new Object[]{400, "价格有误", null};
        JsonObject data = new JsonObject();
        data.addProperty("chargeBalance", user.taskCyBalance);
        data.addProperty("commissionBalance", user.commissionBalance);
        data.addProperty("bailBalance", user.bailBalance);
        data.addProperty("bind", user.alipayAccount != null);
        return new Object[]{200, "ok", data};
    }

    /**
     * Publishes the task when the three deductions add up to its price, the bail deduction is its
     * bail, and each balance covers its part; the balances are then lowered.
     */
    private synchronized Object[] publish(JsonObject body, User user) {
        Object[] price = publishPrice(body, user);
        if (price[0] == null) return new Object[]{400, price[1], null};
        java.math.BigDecimal charge = dec(body, "taskCyDeduction"), bail = dec(body, "bailDeduction"), commission = dec(body, "commissionDeduction");
        if (charge.add(bail).add(commission).compareTo((java.math.BigDecimal) price[0]) != 0 || bail.compareTo((java.math.BigDecimal) price[1]) != 0) {
            return new Object[]{3002, "余额不足", null};
        }
        if (charge.compareTo(new java.math.BigDecimal(user.taskCyBalance)) > 0 || bail.compareTo(new java.math.BigDecimal(user.bailBalance)) > 0
                || commission.compareTo(new java.math.BigDecimal(user.commissionBalance)) > 0) {
            return new Object[]{3003, "余额不足", null};
        }
        user.taskCyBalance = new java.math.BigDecimal(user.taskCyBalance).subtract(charge).toPlainString();
        user.bailBalance = new java.math.BigDecimal(user.bailBalance).subtract(bail).toPlainString();
        user.commissionBalance = new java.math.BigDecimal(user.commissionBalance).subtract(commission).toPlainString();
        bill(user, "发布任务", ((java.math.BigDecimal) price[0]).negate(), 4);
        JsonObject type = (JsonObject) price[2];
        JsonObject task = new JsonObject();
        task.addProperty("taskId", "P" + (++serial));
        task.addProperty("taskTitle", str(body, "taskTitle"));
        task.addProperty("title", str(body, "taskTitle"));
        task.addProperty("projectName", str(body, "projectName"));
        task.addProperty("taskType", type.get("type").getAsInt());
        task.addProperty("taskTypeName", str(type, "name"));
        task.addProperty("classify", type.get("type").getAsInt());
        task.addProperty("price", str(body, "taskPrice"));
        task.addProperty("inventory", body.get("num").getAsInt());
        task.addProperty("totalNum", body.get("num").getAsInt());
        task.addProperty("duration", body.get("duration").getAsLong() * 60);
        task.addProperty("auditDuration", body.get("auditDuration").getAsLong() * 3600);
        task.addProperty("pubUser", user.userId);
        task.add("steps", body.get("steps"));
        task.add("verifySteps", body.get("verifySteps"));
        tasks.add(task);
        return new Object[]{200, "ok", Collections.singletonMap("success", true)};
    }

    /**
     * Step 1 opens an order for what the balances do not cover (taskAmount and bailAmount); step 2
     * confirms it when the billing stand-in recorded it as paid, and credits the charge and bail
     * balances with what was paid.
     */
    private synchronized Object[] unifyPay(JsonObject req, User user) {
        if (req.get("step").getAsInt() == 2) {
            JsonObject order = orders.get(str(req, "token"));
            if (order == null || !user.userId.equals(str(order, "userId"))) return new Object[]{400, "订单不存在", null};
            boolean paid = paid(order);
            if (paid) {
                orders.remove(str(req, "token"));
                user.taskCyBalance = dec(order, "taskAmount").add(new java.math.BigDecimal(user.taskCyBalance)).toPlainString();
                bill(user, "充值", dec(order, "taskAmount").add(dec(order, "bailAmount")), 1);
                user.bailBalance = dec(order, "bailAmount").add(new java.math.BigDecimal(user.bailBalance)).toPlainString();
            }
            return new Object[]{200, "ok", Collections.singletonMap("success", paid)};
        }
        JsonObject order = openOrder(user, str(req, "payMethod"), dec(req, "taskAmount").add(dec(req, "bailAmount")).toPlainString());
        order.addProperty("taskAmount", str(req, "taskAmount"));
        order.addProperty("bailAmount", str(req, "bailAmount"));
        return orderAnswer(order);
    }

    /** Published tasks' refreshes today: "taskId" -> count. */
    public final Map<String, Integer> refreshes = new ConcurrentHashMap<>();

    private MemberBenefitRow benefit(User user) {
        JsonObject benefits = appInfo.getAsJsonObject("memberBenefits");
        JsonObject b = benefits != null && benefits.has(String.valueOf(user.vipLevel)) ? benefits.getAsJsonObject(String.valueOf(user.vipLevel)) : new JsonObject();
        return new MemberBenefitRow(b.has("maxTaskRefreshTimes") ? b.get("maxTaskRefreshTimes").getAsInt() : 4,
                b.has("topPrice") ? b.get("topPrice").getAsInt() : 1, b.has("recommendPrice") ? b.get("recommendPrice").getAsInt() : 1);
    }

    private static class MemberBenefitRow {
        final int refreshTimes, topPrice, recommendPrice;

        MemberBenefitRow(int refreshTimes, int topPrice, int recommendPrice) {
            this.refreshTimes = refreshTimes;
            this.topPrice = topPrice;
            this.recommendPrice = recommendPrice;
        }
    }

    private static int status(JsonObject task) {
        return task.has("status") ? task.get("status").getAsInt() : 1;
    }

    /** A published task as the publisher's list shows it, with the actions its state allows. */
    private JsonObject model(JsonObject task) {
        String id = str(task, "taskId");
        JsonObject bean = new JsonObject();
        for (String k : new String[]{"taskId", "logo", "projectName", "price", "taskTitle", "topTime", "recTime", "taskTypeName"}) {
            if (task.has(k)) bean.add(k, task.get(k));
        }
        bean.addProperty("status", status(task));
        bean.addProperty("taskTag", task.has("taskTag") ? task.get("taskTag").getAsInt() : 0);
        int going = 0, waiting = 0, complete = 0;
        for (Map.Entry<String, JsonObject> t : takes.entrySet()) if (t.getKey().endsWith("/" + id) && t.getValue().get("status").getAsInt() == 1) going++;
        synchronized (submissions) {
            for (JsonObject sub : submissions) {
                if (!id.equals(str(sub, "taskId"))) continue;
                if (!sub.has("audit")) waiting++;
                else if ("passed".equals(str(sub, "audit"))) complete++;
            }
        }
        JsonObject m = new JsonObject();
        m.add("task", bean);
        m.addProperty("going", going);
        m.addProperty("waitingAudit", String.valueOf(waiting));
        m.addProperty("complete", complete);
        m.addProperty("left", task.has("inventory") ? task.get("inventory").getAsInt() : 0);
        m.addProperty("totalInventory", task.has("totalNum") ? task.get("totalNum").getAsInt() : 0);
        m.addProperty("statusDesc", status(task) == 0 ? "已下架" : status(task) == 2 ? "已暂停" : "进行中");
        JsonArray actions = new JsonArray();
        int[] acts = status(task) == 0 ? new int[]{10, 12, 15, 4} : status(task) == 2 ? new int[]{1, 10, 7, 8, 9, 11} : new int[]{1, 2, 3, 5, 6, 7, 8, 9, 11};
        for (int act : acts) {
            JsonObject a = new JsonObject();
            a.addProperty("act", act);
            a.addProperty("text", ACTION_TEXTS.get(act));
            actions.add(a);
        }
        m.add("supportActions", actions);
        return m;
    }

    private static final Map<Integer, String> ACTION_TEXTS = new java.util.HashMap<>();

    static {
        String[] texts = {"", "审核", "暂停", "刷新", "删除", "置顶", "推荐", "数据", "修改", "下架", "上架", "结束", "再发一个", "", "", "重新发布"};
        for (int i = 1; i < texts.length; i++) if (!texts[i].isEmpty()) ACTION_TEXTS.put(i, texts[i]);
    }

    /**
     * /task/manage: with no type, a page of the user's listed (queryType 1) or not listed (2)
     * tasks; otherwise one action on one of the user's tasks, as PublishTaskAdapter numbers them.
     */
    private synchronized Object[] manage(JsonObject req, User user) {
        int type = req.has("type") ? req.get("type").getAsInt() : 0;
        JsonObject ext = req.has("extParam") && req.get("extParam").isJsonObject() ? req.getAsJsonObject("extParam") : new JsonObject();
        JsonObject data = new JsonObject();
        data.addProperty("success", true);
        if (type == 0) {
            int queryType = ext.get("queryType").getAsInt(), startPage = ext.get("startPage").getAsInt();
            List<JsonObject> mine = new ArrayList<>();
            synchronized (tasks) {
                for (JsonObject t : tasks) {
                    if (!user.userId.equals(str(t, "pubUser")) || status(t) < 0) continue;
                    if ((queryType == 1) == (status(t) != 0)) mine.add(t);
                }
            }
            JsonArray page = new JsonArray();
            for (int i = startPage * TASK_PAGE_SIZE; i < Math.min(mine.size(), (startPage + 1) * TASK_PAGE_SIZE); i++) page.add(model(mine.get(i)));
            data.add("taskPubLists", page);
            return new Object[]{200, "ok", data};
        }
        JsonObject task = task(str(req, "taskId"));
        if (task == null || !user.userId.equals(str(task, "pubUser"))) return new Object[]{404, "任务不存在", null};
        switch (type) {
            case 1:
                return audit(task, ext, data);
            case 2:
                task.addProperty("status", 2);
                break;
            case 3: {
                int done = refreshes.getOrDefault(str(task, "taskId"), 0);
                if (done >= benefit(user).refreshTimes) return new Object[]{1006, "今日刷新次数已用完", null};
                refreshes.put(str(task, "taskId"), done + 1);
                synchronized (tasks) {
                    tasks.remove(task);
                    tasks.add(0, task);
                }
                break;
            }
            case 4:
            case 11:
                task.addProperty("status", -1);
                tasks.remove(task);
                return new Object[]{200, "ok", data};
            case 5:
            case 6: {
                int hours = ext.get("time").getAsInt();
                int unit = type == 5 ? benefit(user).topPrice : benefit(user).recommendPrice;
                java.math.BigDecimal total = java.math.BigDecimal.valueOf((long) unit * hours);
                if (dec(ext, "price").compareTo(java.math.BigDecimal.valueOf(unit)) != 0 || dec(ext, "totalPrice").compareTo(total) != 0) {
                    return new Object[]{400, "价格有误", null};
                }
                java.math.BigDecimal balance = new java.math.BigDecimal(user.taskCyBalance);
                if (balance.compareTo(total) < 0) {
                    JsonObject lack = new JsonObject();
                    lack.addProperty("chargeBalance", user.taskCyBalance);
                    return new Object[]{3002, "余额不足", lack};
                }
                user.taskCyBalance = balance.subtract(total).toPlainString();
                bill(user, type == 5 ? "任务置顶" : "任务推荐", total.negate(), 4);
                String until = java.time.LocalDateTime.now().plusHours(hours).withNano(0).toString().replace('T', ' ');
                task.addProperty(type == 5 ? "topTime" : "recTime", (type == 5 ? "置顶至 " : "推荐至 ") + until);
                task.addProperty("taskTag", (task.has("taskTag") ? task.get("taskTag").getAsInt() : 0) | (type == 5 ? 4 : 1));
                break;
            }
            case 8:
                if (ext.has("taskTitle")) {
                    task.addProperty("taskTitle", str(ext, "taskTitle"));
                    task.addProperty("title", str(ext, "taskTitle"));
                }
                if (ext.has("changeSteps")) task.add("steps", JsonParser.parseString(str(ext, "changeSteps")));
                if (ext.has("changeVerifySteps")) task.add("verifySteps", JsonParser.parseString(str(ext, "changeVerifySteps")));
                break;
            case 9:
                task.addProperty("status", 0);
                break;
            case 10:
                task.addProperty("status", 1);
                break;
            default:
                return new Object[]{400, "不支持的操作", null};
        }
        data.add("refreshed", model(task));
        return new Object[]{200, "ok", data};
    }

    /**
     * auditAction 0 answers the task and a waiting submission (the one of serialNo, else the
     * first) with what its task asked beside what was submitted; 1 passes it (the price goes into the taker's
     * commission balance) and 2
     * rejects it with rejectReason (the taker may submit again).
     */
    private Object[] audit(JsonObject task, JsonObject ext, JsonObject data) {
        List<JsonObject> waiting = new ArrayList<>();
        synchronized (submissions) {
            for (JsonObject sub : submissions) if (str(task, "taskId").equals(str(sub, "taskId")) && !sub.has("audit")) waiting.add(sub);
        }
        String serialNo = str(ext, "serialNo");
        JsonObject sub = null;
        for (JsonObject w : waiting) if (serialNo.isEmpty() || serialNo.equals(str(w, "serialNo"))) { sub = w; break; }
        int action = ext.get("auditAction").getAsInt();
        if (action == 0) {
            JsonArray audited = new JsonArray();
            audited.add(model(task));
            data.add("taskPubLists", audited);
            if (sub != null) {
                int at = waiting.indexOf(sub);
                JsonObject model = new JsonObject();
                User taker = users.get(str(sub, "userId"));
                model.addProperty("submitSerialNo", str(sub, "serialNo"));
                model.addProperty("preSubmitSerialNo", at > 0 ? str(waiting.get(at - 1), "serialNo") : "-1");
                model.addProperty("nextSubmitSerialNo", at < waiting.size() - 1 ? str(waiting.get(at + 1), "serialNo") : "-1");
                model.addProperty("submitUser", taker.userId);
                model.addProperty("submitNickName", taker.nickName);
                model.addProperty("submitUserHeadImg", taker.headImgUrl);
                model.addProperty("toAuditNum", waiting.size());
                JsonArray compare = new JsonArray();
                JsonArray asked = task.has("verifySteps") ? task.getAsJsonArray("verifySteps") : new JsonArray();
                for (com.google.gson.JsonElement e : sub.getAsJsonArray("content")) {
                    JsonObject given = e.getAsJsonObject();
                    JsonObject c = new JsonObject();
                    c.addProperty("stepId", str(given, "stepId"));
                    c.addProperty("stepTitle", str(given, "stepTitle"));
                    c.addProperty("stepType", given.get("stepType").getAsInt());
                    for (com.google.gson.JsonElement a : asked) {
                        if (str(a.getAsJsonObject(), "stepId").equals(str(given, "stepId"))) c.addProperty("originContent", str(a.getAsJsonObject(), "stepContent"));
                    }
                    c.addProperty("submitContent", str(given, "stepContent"));
                    compare.add(c);
                }
                model.add("compareSteps", compare);
                data.add("auditTask", model);
            }
            return new Object[]{200, "ok", data};
        }
        if (sub == null) return new Object[]{404, "提交不存在", null};
        JsonObject take = takes.get(str(sub, "userId") + "/" + str(task, "taskId"));
        if (action == 1) {
            sub.addProperty("audit", "passed");
            take.addProperty("status", 3);
            User taker = users.get(str(sub, "userId"));
            taker.commissionBalance = new java.math.BigDecimal(taker.commissionBalance).add(dec(task, "price")).toPlainString();
            bill(taker, "完成任务", dec(task, "price"), 3);
        } else {
            sub.addProperty("audit", "rejected");
            sub.addProperty("rejectReason", str(ext, "rejectReason"));
            take.addProperty("status", 4);
        }
        return new Object[]{200, "ok", data};
    }

    /** A bill of the user's: type 1 recharge, 2 withdrawal, 3 earning, 4 spending, 5 refund. */
    private static void bill(User user, String title, java.math.BigDecimal amount, int type) {
        JsonObject b = new JsonObject();
        b.addProperty("title", title);
        b.addProperty("amount", (amount.signum() > 0 ? "+" : "") + amount.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString());
        b.addProperty("type", type);
        b.addProperty("status", 1);
        b.addProperty("createTime", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
        user.bills.add(0, b);
    }

    private JsonObject mine(User u) {
        JsonObject m = new JsonObject();
        m.addProperty("totalBalance", u.totalBalance);
        m.addProperty("bailBalance", u.bailBalance);
        m.addProperty("commissionBalance", u.commissionBalance);
        m.addProperty("taskCyBalance", u.taskCyBalance);
        m.addProperty("vipLevel", u.vipLevel);
        m.add("vipPeriodValidity", vipPeriod(u));
        m.addProperty("normalVipPerMonth", vipPrices[0][0]);
        m.addProperty("normalVipPerYear", vipPrices[0][1]);
        m.addProperty("goldenVipPerMonth", vipPrices[1][0]);
        m.addProperty("goldenVipPerYear", vipPrices[1][1]);
        m.addProperty("inviteCode", u.inviteCode);
        m.addProperty("bindAlipay", u.alipayAccount != null);
        m.addProperty("alipayAccount", u.alipayAccount);
        m.addProperty("realName", u.realName);
        m.addProperty("inviteNum", u.totalInvite);
        m.addProperty("success", true);
        return m;
    }

    /** "QUERY" answers the profile; USER_GENDER, USER_BIRTHDAY, USER_EDUCATION and USER_JOB set one field first. */
    private static Object[] profile(User u, String type, String content) {
        switch (type) {
            case "USER_GENDER": u.gender = content; break;
            case "USER_BIRTHDAY": u.birthday = content; break;
            case "USER_EDUCATION": u.education = content; break;
            case "USER_JOB": u.job = content; break;
            case "QUERY": break;
            default: return new Object[]{400, "未知的资料项", null};
        }
        JsonObject p = new JsonObject();
        p.addProperty("gender", u.gender);
        p.addProperty("birthday", u.birthday);
        p.addProperty("education", u.education);
        p.addProperty("job", u.job);
        return new Object[]{200, "ok", p};
    }

    private static JsonObject vipPeriod(User u) {
        JsonObject p = new JsonObject();
        if (u.vipExpire.containsKey("1")) p.addProperty("vip1ExpireTime", u.vipExpire.get("1"));
        if (u.vipExpire.containsKey("2")) p.addProperty("vip2ExpireTime", u.vipExpire.get("2"));
        return p;
    }

    /**
     * Step 1 checks the plan and its price and opens an order, answering {token, prePayResult}
     * (an Alipay order string, or WeChat pay JSON). Step 2 confirms the order of the token only
     * when the billing stand-in recorded it as paid, and only then raises the user's level.
     */
    private synchronized Object[] payVip(JsonObject req, User user) {
        int step = req.get("step").getAsInt();
        if (step == 2) {
            JsonObject order = orders.get(str(req, "token"));
            if (order == null || !user.userId.equals(str(order, "userId"))) return new Object[]{400, "订单不存在", null};
            boolean paid = paid(order);
            JsonObject data = new JsonObject();
            data.addProperty("success", paid);
            if (paid) {
                orders.remove(str(req, "token"));
                int level = order.get("level").getAsInt();
                bill(user, "购买会员", dec(order, "amount").negate(), 4);
                user.vipLevel = Math.max(user.vipLevel, level);
                user.vipExpire.put(String.valueOf(level), java.time.LocalDate.now().plusMonths(order.get("type").getAsInt() == 1 ? 1 : 12).toString());
                data.add("vipExpireTime", vipPeriod(user));
            }
            return new Object[]{200, "ok", data};
        }
        int level = req.get("level").getAsInt(), type = req.get("type").getAsInt();
        if (level < 1 || level > 2 || type < 1 || type > 2) return new Object[]{400, "没有这种会员", null};
        if (new java.math.BigDecimal(str(req, "price")).compareTo(java.math.BigDecimal.valueOf(vipPrices[level - 1][type - 1])) != 0) {
            return new Object[]{400, "价格有误", null};
        }
        if (level < user.vipLevel) return new Object[]{400, "您当前等级大于升级等级，无需升级", null};
        if (user.vipLevel != 0 && level > user.vipLevel && !req.get("force").getAsBoolean()) return new Object[]{400, "请确认升级", null};
        JsonObject order = openOrder(user, str(req, "payMethod"), str(req, "price"));
        order.addProperty("level", level);
        order.addProperty("type", type);
        return orderAnswer(order);
    }

    /** An order for amount yuan, paid by Alipay (an order string) or WeChat (pay JSON). */
    private JsonObject openOrder(User user, String method, String amount) {
        String orderId = "O" + (++serial);
        JsonObject order = new JsonObject();
        order.addProperty("orderId", orderId);
        order.addProperty("userId", user.userId);
        order.addProperty("payMethod", method);
        order.addProperty("amount", amount);
        if ("ALIPAY".equals(method)) {
            // The Alipay order string here carries only out_trade_no and total_amount. A real
            // Alipay app-pay order string also carries the app id, the business content, the sign
            // type and a sign computed over those fields.
            order.addProperty("prePayResult", "out_trade_no=" + orderId + "&total_amount=" + amount);
        } else {
            JsonObject wx = new JsonObject();
            // appId, partnerId and sign are fixed texts in this stub. A real WeChat Pay prepay
            // answer carries the registered app id, the merchant id and a sign computed over the
            // payment fields.
            wx.addProperty("appId", "wx-stand-in");
            wx.addProperty("partnerId", "stand-in");
            wx.addProperty("prepayId", orderId);
            wx.addProperty("nonceStr", UUID.randomUUID().toString());
            wx.addProperty("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
            wx.addProperty("packageValue", "Sign=WXPay");
            wx.addProperty("sign", "stand-in");
            order.addProperty("prePayResult", wx.toString());
        }
        return order;
    }

    /** Keeps the order under a new token and answers {token, prePayResult}. */
    private Object[] orderAnswer(JsonObject order) {
        String token = UUID.randomUUID().toString();
        orders.put(token, order);
        JsonObject data = new JsonObject();
        data.addProperty("token", token);
        data.addProperty("prePayResult", str(order, "prePayResult"));
        return new Object[]{200, "ok", data};
    }

    /** Whether the billing stand-in recorded the order as paid. */
    private static boolean paid(JsonObject order) {
        return "ALIPAY".equals(str(order, "payMethod"))
                ? com.alipay.sdk.app.PayTask.paidOrders.contains(str(order, "prePayResult"))
                : com.tencent.mm.opensdk.openapi.WXAPIFactory.paidOrders.contains(str(order, "orderId"));
    }

    private Object[] invitee(User user, String code) {
        if (user.inviterId != null) return new Object[]{400, "已填写过邀请码", null};
        for (User inviter : users.values()) {
            if (code.equals(inviter.inviteCode)) {
                if (inviter == user) return new Object[]{400, "不能填写自己的邀请码", null};
                user.inviterId = inviter.userId;
                inviter.totalInvite++;
                user.showInvite = false;
                return new Object[]{200, "ok", Collections.singletonMap("totalBalance", user.totalBalance)};
            }
        }
        return new Object[]{400, "邀请码不存在", null};
    }

    private Object[] login(JsonObject req) {
        User u;
        if ("authLogin".equals(str(req, "loginType"))) {
            String code = str(req, "authCode");
            if (code.isEmpty()) return new Object[]{400, "授权码为空", null};
            String uid = authCodes.get(code);
            if (uid == null) {
                // A first WeChat login registers a new user.
                u = addUser(String.valueOf(100000 + users.size()), "微信用户");
                u.newUser = true;
                u.showInvite = true;
                authCodes.put(code, u.userId);
            } else {
                u = users.get(uid);
            }
        } else {
            u = users.get(str(req, "userId"));
            if (u == null) return new Object[]{404, "用户不存在", null};
        }
        if (u.loginToken != null) replacedTokens.put(u.loginToken, u.userId);
        u.loginToken = UUID.randomUUID().toString();
        return new Object[]{200, "ok", u};
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static String header(HttpExchange ex, String name) {
        String v = ex.getRequestHeaders().getFirst(name);
        return v == null ? "" : v;
    }

    /** The signature of RetrofitClient: SHA-256 over the sorted non-blank fields and the salt. */
    private static boolean signOk(HttpExchange ex, String did, byte[] body) {
        TreeMap<String, String> fields = new TreeMap<>();
        for (String k : new String[]{"did", "token", "productVersion", "channel", "productId", "appId"}) {
            fields.put(k, header(ex, k));
        }
        fields.put("data", body.length == 0 ? "" : ViewUtils.toHex(digest("MD5", body)));
        StringBuilder plain = new StringBuilder();
        for (Map.Entry<String, String> e : fields.entrySet()) {
            if (e.getValue().trim().isEmpty()) continue;
            plain.append(plain.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
        }
        plain.append(StringHasher.hash(did, 8));
        return !did.isEmpty() && ViewUtils.toHex(digest("SHA-256", plain.toString().getBytes(StandardCharsets.UTF_8))).equals(header(ex, "sign"));
    }

    /** Base64 of a random IV and the AES/CBC cipher text, keyed by SHA-256 of key. */
    public static byte[] encrypt(String text, String key) {
        try {
            byte[] iv = new byte[16];
            new SecureRandom().nextBytes(iv);
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Arrays.copyOf(digest("SHA-256", key.getBytes(StandardCharsets.UTF_8)), 16), "AES"), new IvParameterSpec(iv));
            byte[] ct = c.doFinal(text.getBytes(StandardCharsets.UTF_8));
            byte[] all = Arrays.copyOf(iv, 16 + ct.length);
            System.arraycopy(ct, 0, all, 16, ct.length);
            return Base64.getEncoder().encode(all);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] digest(String alg, byte[] data) {
        try {
            return MessageDigest.getInstance(alg).digest(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
