// Stand-in for the app's backend (teacher API, assignments API, OSS object storage and file
// downloads), for tests and local runs: in-memory state, seeded from a JSON file.
package stubserver;

import static stubserver.Json.child;
import static stubserver.Json.list;
import static stubserver.Json.num;
import static stubserver.Json.obj;
import static stubserver.Json.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import javax.imageio.ImageIO;

/**
 * Serves the paths of AccountApi, CommonApi, TeacherApi, ProfitsApi, AssignmentsApi and UpdateApi
 * with the {code, message, data} envelope (code 2000 = success), plus path-style OSS object calls
 * (PUT/GET/HEAD/DELETE /panda-app/key) and GET /files/... for seeded images and the APK. Every
 * reply is computed from the in-memory state; what a student or an operator would provide comes
 * from the seed file.
 */
public final class StubServer {
    public static final String BUCKET = "panda-app";
    private static final int OK = 2000, BAD = 4000, AUTH = 4001, BAD_CODE = 4002, FORBIDDEN = 4003,
            NOT_FOUND = 4004, CONFLICT = 4009, FAILED = 5000;
    private static final int PAGE_SIZE = 10;
    private static final String SERVER = "${server}";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter HTTP_DATE =
            DateTimeFormatter.ofPattern("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US).withZone(ZoneOffset.UTC);

    private final JsonElement rawSeed;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Route> routes = new HashMap<>();
    private HttpServer http;
    private ExecutorService pool;
    private String base;

    // ---- state, guarded by this ----
    private JsonObject seed = new JsonObject();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, Account> byId = new LinkedHashMap<>();
    private final Map<String, Account> byPhone = new HashMap<>();
    private final Map<String, Account> byToken = new HashMap<>();
    private final Map<Integer, Task> tasks = new LinkedHashMap<>();
    private final Map<Integer, Task> papers = new LinkedHashMap<>();
    private final Map<String, Task> runs = new HashMap<>();
    private final Map<Integer, Detail> details = new HashMap<>();
    private final Map<String, Blob> blobs = new TreeMap<>();
    private final Map<String, JsonObject> students = new HashMap<>();
    private final Map<Integer, String> gradeTitles = new HashMap<>();
    private final Map<Integer, String> subjectTitles = new HashMap<>();
    private final Map<Integer, String> backTypes = new LinkedHashMap<>();
    private int nextUserId = 10001;
    private int nextDetailId = 1;
    private long seq;

    public StubServer(Path seedFile) {
        Path path = seedFile != null ? seedFile
                : System.getProperty("stub.seed") != null ? Paths.get(System.getProperty("stub.seed")) : null;
        try {
            rawSeed = path == null ? new JsonObject() : Json.parse(Files.readString(path));
        } catch (IOException e) {
            throw new UncheckedIOException("cannot read seed " + path, e);
        }
        if (!rawSeed.isJsonObject()) throw new IllegalArgumentException("seed must be a JSON object: " + path);
        routes();
    }

    public StubServer() {
        this(null);
    }

    /** Binds to 127.0.0.1 (port 0 = any free port), loads the seed and returns the port. */
    public synchronized int start(int port) {
        if (http != null) throw new IllegalStateException("already started");
        try {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        load((JsonObject) Json.replaceInStrings(rawSeed, SERVER, base));
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
        log("listening on " + base);
        return http.getAddress().getPort();
    }

    public String url() {
        return base;
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            pool.shutdownNow();
            http = null;
        }
    }

    /** The last SMS code sent to this phone and not yet used, or null. */
    public synchronized String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** Object keys currently stored in the OSS bucket. */
    public synchronized List<String> uploadedKeys() {
        String prefix = "/" + BUCKET + "/";
        return blobs.keySet().stream().filter(k -> k.startsWith(prefix))
                .map(k -> k.substring(prefix.length())).collect(Collectors.toList());
    }

    /** Makes the version check name this newest version code and update level (0 ignore, 1 remind, 2 force). */
    public synchronized void setLatestVersion(int versionCode, int updateLevel) {
        JsonObject v = child(seed, "version");
        v.addProperty("version_code", versionCode);
        v.addProperty("update_level", updateLevel);
        seed.add("version", v);
    }

    /** Makes the operator's decision on certification applications (seed "review"): none, approve or reject. */
    public synchronized void setReviewDecision(String decision) {
        JsonObject review = child(seed, "review");
        review.addProperty("decision", decision);
        seed.add("review", review);
    }

    /** Makes the operator's review of handed-in practice papers (seed "review" simulation): none, pass or fail. */
    public synchronized void setSimulationReview(String outcome) {
        JsonObject review = child(seed, "review");
        review.addProperty("simulation", outcome);
        seed.add("review", review);
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubServer server = new StubServer(args.length > 1 ? Paths.get(args[1]) : null);
        server.start(port);
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        new CountDownLatch(1).await();
    }

    // ------------------------------------------------------------------ model

    private static final class Account {
        String id, phone, token = "", im = "", nickname = "", realName = "", avatar = "", gradeId = "",
                courseId = "", alipayPhone = "", certNo = "", feature = "", intro = "", experience = "", tag = "",
                refused = "";
        int sex, type, status, approve;
        long appliedAt;
        int inviteMoney;
        final Map<String, String> application = new LinkedHashMap<>();
        final List<JsonObject> withdrawals = new ArrayList<>();
        final List<JsonObject> inviteWithdrawals = new ArrayList<>();
    }

    private static final class Page {
        final int id;
        final String url;
        String marks = "";

        Page(int id, String url) {
            this.id = id;
            this.url = url;
        }
    }

    private static final class Task {
        int id, resourceId, gradeId, subjectId, status, backType;
        String studentId = "", uploadedAt = "", text = "", voice = "", teacherId = "", completedAt = "",
                backReason = "", backTypeName = "", timedOutFor = "";
        long price, credited, acceptedAt, touched;
        boolean withdrawn;
        JsonObject rating;
        final List<Page> pages = new ArrayList<>();
    }

    private static final class Detail {
        int id, hid, sid;
        boolean sim;
        String teacherId, url, marks;
    }

    private record Blob(byte[] data, String type, long modified) {
        Blob(byte[] data, String type) {
            this(data, type, System.currentTimeMillis());
        }
    }

    private static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private record Req(String method, String path, String token, Map<String, String> p) {
    }

    private interface Route {
        JsonElement handle(Req r);
    }

    // ------------------------------------------------------------------ seed

    private void load(JsonObject s) {
        seed = s;
        for (JsonElement g : list(s, "grades"))
            for (JsonElement i : list(g.getAsJsonObject(), "grade_info"))
                gradeTitles.put(num(i.getAsJsonObject(), "id", 0), str(i.getAsJsonObject(), "title", ""));
        for (JsonElement e : list(s, "subjects"))
            subjectTitles.put(num(e.getAsJsonObject(), "id", 0), str(e.getAsJsonObject(), "title", ""));
        for (JsonElement e : list(s, "back_types"))
            backTypes.put(num(e.getAsJsonObject(), "id", 0), str(e.getAsJsonObject(), "name", ""));
        for (JsonElement e : list(s, "students")) students.put(str(e.getAsJsonObject(), "id", ""), e.getAsJsonObject());
        long defaultPrice = Json.cents(child(s, "grading"), "default_price", 200);
        for (JsonElement e : list(s, "assignments")) {
            Task t = taskFrom(e.getAsJsonObject(), defaultPrice);
            tasks.put(t.id, t);
        }
        for (JsonElement e : list(s, "simulations")) {
            Task t = taskFrom(e.getAsJsonObject(), 0);
            papers.put(t.id, t);
        }
        for (JsonElement e : list(s, "teachers")) seedAccount(e.getAsJsonObject());
        Json.eachString(s, v -> {
            if (v.startsWith(base + "/files/")) {
                String p = v.substring(base.length());
                int q = p.indexOf('?');
                blobs.computeIfAbsent(q < 0 ? p : p.substring(0, q), this::generate);
            }
        });
    }

    private Task taskFrom(JsonObject o, long defaultPrice) {
        Task t = new Task();
        t.id = num(o, "id", 0);
        if (t.id == 0) throw new IllegalArgumentException("seed assignment without id: " + o);
        t.resourceId = num(o, "resource_id", t.id);
        t.studentId = str(o, "student_id", "");
        t.gradeId = num(o, "grade_id", 0);
        t.subjectId = num(o, "subject_id", 0);
        t.uploadedAt = str(o, "uploaded_at", "");
        t.text = str(o, "text_remark", "");
        t.voice = str(o, "voice_remark", "");
        t.price = Json.cents(o, "price", defaultPrice);
        t.rating = o.has("rating") ? o.getAsJsonObject("rating") : null;
        JsonArray pages = list(o, "pages");
        for (int i = 0; i < pages.size(); i++) {
            JsonElement p = pages.get(i);
            t.pages.add(p.isJsonObject()
                    ? new Page(num(p.getAsJsonObject(), "id", t.id * 100 + i + 1), str(p.getAsJsonObject(), "url", ""))
                    : new Page(t.id * 100 + i + 1, p.getAsString()));
        }
        return t;
    }

    private void seedAccount(JsonObject o) {
        Account a = newAccount(str(o, "mobile", ""), str(o, "id", null));
        a.nickname = str(o, "nickname", a.nickname);
        a.realName = str(o, "real_name", "");
        a.avatar = str(o, "avatar", "");
        a.sex = num(o, "sex", 0);
        a.gradeId = str(o, "grade_id", "");
        a.courseId = str(o, "course_id", "");
        a.type = num(o, "type", 0);
        a.status = num(o, "status", 0);
        a.approve = num(o, "is_approve", 0);
        a.refused = str(o, "refused_info", "");
        a.alipayPhone = str(o, "alipay_phone", "");
        a.certNo = str(o, "certification_number", "");
        a.feature = str(o, "teacher_feature", "");
        a.intro = str(o, "self_introduce", "");
        a.experience = str(o, "education_experience", "");
        a.tag = str(o, "tag", "");
        a.inviteMoney = num(o, "invite_money", 0);
    }

    private Account newAccount(String phone, String id) {
        if (!phone.matches("1\\d{10}")) throw new IllegalArgumentException("bad seed mobile " + phone);
        Account a = new Account();
        a.id = id != null ? id : String.valueOf(nextUserId++);
        a.phone = phone;
        a.nickname = "Teacher " + phone.substring(7);
        byId.put(a.id, a);
        byPhone.put(phone, a);
        return a;
    }

    // ------------------------------------------------------------------ http

    private void routes() {
        post("/public", this::sendCode);
        post("/teacher/api/login", this::login);
        post("/teacher/api/person", r -> account(me(r)));
        post("/teacher/api/edit-teacher", this::editAccount);
        post("/teacher/api/index", r -> home());
        post("/v1/public/get-subject", this::subjects);
        get("/v1/lesson/get-grade-list", r -> grades());
        post("/public/check-version", this::checkVersion);
        post("/teacher/api/is-teacher", this::teacherStatus);
        post("/v1/teacher/check-reason", this::checkReason);
        post("/teacher/api/apply", this::apply);
        get("/v2/share/get-share-teacher", this::poster);
        post("/teacher/api/extract", this::inviteProfits);
        post("/teacher/api/apply-extract", this::takeInviteProfits);
        post("/teacher/homework/income-with-drawal", this::incomeInfo);
        post("/teacher/homework/my-withdrawal-record", this::withdrawalRecord);
        post("/teacher/homework/apply-with-drawals", this::takeIncome);
        post("/teacher/homework/task-square", this::square);
        post("/simulate/order-list", this::simulations);
        post("/teacher/homework/accept-order", this::accept);
        post("/teacher/homework/get-the-task-list", r -> taskPages(r, false));
        post("/simulate/teacher/get-the-task-list", r -> taskPages(r, true));
        get("/teacher/homework/task-preview", r -> preview(r, false));
        get("/simulate/teacher/task-preview", r -> preview(r, true));
        post("/teacher/homework/examine-task", r -> examine(r, false));
        post("/simulate/teacher/examine-task", r -> examine(r, true));
        post("/teacher/homework/self-examine", r -> selfExamine(r, false));
        post("/simulate/teacher/self-examine", r -> selfExamine(r, true));
        post("/student/detail-info", r -> detailInfo(r, false));
        post("/simulate/detail-info", r -> detailInfo(r, true));
        post("/teacher/homework/back-type-list", this::backTypeList);
        post("/teacher/homework/back-task", r -> backTask(r, false));
        post("/simulate/teacher/back-task", r -> backTask(r, true));
        post("/student/back-reason", r -> returnReason(r, false));
        post("/simulate/refuse-reason", r -> returnReason(r, true));
        post("/teacher/homework/task-timeout", this::timeout);
        post("/student/work-check-info", this::workCheck);
        post("/student/comment-info", this::commentInfo);
    }

    private void post(String path, Route r) {
        routes.put("POST " + path, r);
    }

    private void get(String path, Route r) {
        routes.put("GET " + path, r);
    }

    private void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
        String path = ex.getRequestURI().getPath().replaceAll("/{2,}", "/");
        if (path.length() > 1 && path.endsWith("/")) path = path.substring(0, path.length() - 1);
        String query = ex.getRequestURI().getRawQuery();
        String line = method + " " + path + (query == null ? "" : "?" + query);
        try (ex) {
            byte[] body = ex.getRequestBody().readAllBytes();
            if (path.startsWith("/" + BUCKET + "/") || path.startsWith("/files/") || path.startsWith("/share/qr/")) {
                log(line + " -> " + blob(ex, method, path, body));
                return;
            }
            Route route = routes.get(method + " " + path);
            if (route == null) {
                boolean other = routes.containsKey((method.equals("GET") ? "POST " : "GET ") + path);
                int status = other ? 405 : 404;
                sendJson(ex, status, envelope(other ? BAD : NOT_FOUND, (other ? "method not allowed: " : "no such api: ") + line, null));
                log(line + " -> HTTP " + status);
                return;
            }
            Map<String, String> params = new LinkedHashMap<>();
            parseForm(query, params);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type == null || type.toLowerCase(Locale.ROOT).contains("x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8), params);
            }
            String token = ex.getRequestHeaders().getFirst("User-Token");
            Req req = new Req(method, path, token == null ? "" : token.trim(), params);
            JsonObject reply;
            try {
                JsonElement data;
                synchronized (this) {
                    data = route.handle(req);
                }
                reply = envelope(OK, "success", data);
            } catch (ApiError e) {
                reply = envelope(e.code, e.getMessage(), null);
            } catch (RuntimeException e) {
                e.printStackTrace();
                reply = envelope(FAILED, "server error: " + e, null);
            }
            sendJson(ex, 200, reply);
            log(line + " -> " + reply.get("code") + (reply.get("code").getAsInt() == OK ? "" : " " + reply.get("message")));
        } catch (IOException | RuntimeException e) {
            log(line + " -> failed: " + e);
            throw e;
        }
    }

    private static JsonObject envelope(int code, String message, JsonElement data) {
        return obj("code", code, "message", message, "data", data);
    }

    private static void sendJson(HttpExchange ex, int status, JsonObject body) throws IOException {
        byte[] bytes = Json.write(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            into.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private static void log(String msg) {
        System.out.println("[stub-server] " + msg);
    }

    private static ApiError err(int code, String message) {
        return new ApiError(code, message);
    }

    private static String param(Req r, String name) {
        String v = r.p().get(name);
        if (v == null) throw err(BAD, "missing field " + name);
        return v;
    }

    private static int intParam(Req r, String name) {
        try {
            return Integer.parseInt(param(r, name).trim());
        } catch (NumberFormatException e) {
            throw err(BAD, "field " + name + " must be a number");
        }
    }

    private static int intParam(Req r, String name, int def) {
        return r.p().containsKey(name) ? intParam(r, name) : def;
    }

    /** The caller, by User-Token (checked against user_id when both are given) or else by user_id. */
    private Account me(Req r) {
        String uid = r.p().getOrDefault("user_id", "").trim();
        Account a;
        if (!r.token().isEmpty()) {
            a = byToken.get(r.token());
            if (a == null) throw err(AUTH, "login expired, please log in again");
            if (!uid.isEmpty() && !uid.equals(a.id)) throw err(FORBIDDEN, "user_id does not match the login token");
        } else {
            if (uid.isEmpty()) throw err(AUTH, "please log in first");
            a = byId.get(uid);
            if (a == null) throw err(AUTH, "unknown user " + uid);
        }
        settle(a);
        return a;
    }

    private static boolean isPhone(String s) {
        return s != null && s.matches("1\\d{10}");
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    private long tick() {
        return ++seq;
    }

    private static String now() {
        return LocalDateTime.now(ZoneId.systemDefault()).format(TIME);
    }

    private static String money(long cents) {
        return BigDecimal.valueOf(cents, 2).toPlainString();
    }

    // ------------------------------------------------------------------ account

    private JsonElement sendCode(Req r) {
        String phone = param(r, "mobile").trim();
        if (!isPhone(phone)) throw err(BAD, "invalid mobile number");
        String code = String.format("%04d", random.nextInt(10000));
        smsCodes.put(phone, code);
        log("sms code for " + phone + ": " + code);
        // The code goes by "SMS" (the log); the reply only acknowledges the request.
        return obj("code", "");
    }

    private JsonElement login(Req r) {
        String phone = param(r, "mobile").trim();
        String code = param(r, "code").trim();
        if (!isPhone(phone)) throw err(BAD, "invalid mobile number");
        String sent = smsCodes.get(phone);
        if (sent == null) throw err(BAD_CODE, "please request a verification code first");
        if (!sent.equals(code)) throw err(BAD_CODE, "wrong verification code");
        smsCodes.remove(phone);
        Account a = byPhone.containsKey(phone) ? byPhone.get(phone) : newAccount(phone, null);
        byToken.remove(a.token);
        a.token = hex(16);
        a.im = Base64.getUrlEncoder().withoutPadding()
                .encodeToString(("usersig:" + a.id + ":" + hex(12)).getBytes(StandardCharsets.UTF_8));
        byToken.put(a.token, a);
        settle(a);
        return account(a);
    }

    private JsonObject account(Account a) {
        List<Task> done = tasks.values().stream().filter(t -> t.teacherId.equals(a.id) && t.status == 2)
                .collect(Collectors.toList());
        long rated = done.stream().filter(t -> commentStatus(t) > 0).count();
        long good = done.stream().filter(t -> commentStatus(t) == 3).count();
        return obj("user_id", a.id, "user_nickname", a.nickname, "real_name", a.realName, "user_avatar", objectUrl(a.avatar),
                "user_phone", a.phone, "sex", a.sex, "grade_id", a.gradeId, "course_id", a.courseId,
                "type", a.type, "status", a.status, "access_token", a.token, "is_approve", a.approve,
                "work_number", String.valueOf(done.size()),
                "goods_percent", String.valueOf(rated == 0 ? 0 : good * 100 / rated),
                "certification_number", a.certNo, "teacher_feature", a.feature, "self_introduce", a.intro,
                "education_experience", a.experience, "tag", a.tag, "im", a.im);
    }

    /** An uploaded OSS object key as its URL, as the backend hands out stored avatars; any other value as it is. */
    private String objectUrl(String key) {
        String path = "/" + BUCKET + "/" + key;
        return blobs.containsKey(path) ? base + path : key;
    }

    private JsonElement editAccount(Req r) {
        Account a = me(r);
        String field = param(r, "field");
        String v = param(r, "value");
        switch (field) {
            case "user_icon": a.avatar = v; break;
            case "user_nickname":
                if (v.isBlank()) throw err(BAD, "nickname must not be empty");
                a.nickname = v.trim();
                break;
            case "real_name": a.realName = v.trim(); break;
            case "sex":
                if (!v.matches("[012]")) throw err(BAD, "sex must be 0, 1 or 2");
                a.sex = Integer.parseInt(v);
                break;
            case "alipay_phone":
                if (!isPhone(v)) throw err(BAD, "invalid alipay phone");
                a.alipayPhone = v;
                break;
            case "certification_number": a.certNo = v; break;
            case "education_experience": a.experience = v; break;
            case "teacher_feature": a.feature = v; break;
            case "self_introduce": a.intro = v; break;
            default: throw err(BAD, "field " + field + " cannot be edited");
        }
        return account(a);
    }

    // ------------------------------------------------------------------ certification

    /** Applies the operator's decision (seed "review") to a pending application once it is due. */
    private void settle(Account a) {
        JsonObject review = child(seed, "review");
        String decision = str(review, "decision", "none");
        if (a.approve != 2 || decision.equals("none")) return;
        if (System.currentTimeMillis() < a.appliedAt + num(review, "delay_ms", 0)) return;
        if (decision.equals("approve")) {
            a.approve = 1;
            a.status = num(review, "status_on_approve", 1);
        } else if (decision.equals("reject")) {
            a.approve = 3;
            a.refused = str(review, "reason", "rejected");
        }
    }

    private JsonElement teacherStatus(Req r) {
        Account a = me(r);
        String[] msg = {"not applied", "approved", "under review", "rejected"};
        return obj("is_approve", a.approve, "msg", a.approve >= 0 && a.approve < 4 ? msg[a.approve] : "");
    }

    private JsonElement checkReason(Req r) {
        Account a = me(r);
        if (a.approve != 3) throw err(CONFLICT, "no rejected application");
        return obj("refused_info", a.refused);
    }

    private JsonElement apply(Req r) {
        Account a = me(r);
        boolean again = "1".equals(r.p().get("again_type"));
        if (a.approve == 1) throw err(CONFLICT, "already certified");
        if (a.approve == 2) throw err(CONFLICT, "an application is already under review");
        if (again != (a.approve == 3)) throw err(BAD, again ? "nothing to re-apply for" : "re-apply with again_type=1");
        for (String f : new String[] {"real_name", "id_card", "grade_id", "subject_id"}) {
            if (r.p().getOrDefault(f, "").isBlank()) throw err(BAD, "missing field " + f);
        }
        String sex = r.p().getOrDefault("sex", "0");
        if (!sex.matches("[012]")) throw err(BAD, "sex must be 0, 1 or 2");
        String alipay = r.p().getOrDefault("alipay_phone", "");
        if (!alipay.isEmpty() && !isPhone(alipay)) throw err(BAD, "invalid alipay phone");
        a.application.clear();
        r.p().forEach((k, v) -> {
            if (!k.equals("user_id")) a.application.put(k, v);
        });
        a.realName = r.p().get("real_name").trim();
        a.nickname = r.p().getOrDefault("user_nickname", "").isBlank() ? a.nickname : r.p().get("user_nickname").trim();
        a.avatar = r.p().getOrDefault("user_icon", a.avatar);
        a.sex = Integer.parseInt(sex);
        a.gradeId = r.p().get("grade_id");
        a.courseId = r.p().get("subject_id");
        if (!alipay.isEmpty()) a.alipayPhone = alipay;
        a.approve = 2;
        a.refused = "";
        a.appliedAt = System.currentTimeMillis();
        return obj("is_approve", a.approve);
    }

    // ------------------------------------------------------------------ common

    private JsonElement home() {
        JsonObject h = child(seed, "home");
        JsonObject out = new JsonObject();
        for (String k : new String[] {"head_title", "introduce_title", "introduce_content", "left_img", "right_img",
                "introduce_video", "video_avatar"}) {
            out.addProperty(k, str(h, k, ""));
        }
        return out;
    }

    private JsonElement grades() {
        JsonArray out = new JsonArray();
        for (JsonElement g : list(seed, "grades")) {
            JsonArray info = new JsonArray();
            for (JsonElement i : list(g.getAsJsonObject(), "grade_info")) {
                info.add(obj("id", num(i.getAsJsonObject(), "id", 0), "title", str(i.getAsJsonObject(), "title", "")));
            }
            out.add(obj("grade_info", info, "grade_name", str(g.getAsJsonObject(), "grade_name", "")));
        }
        return out;
    }

    private JsonElement subjects(Req r) {
        int grade = intParam(r, "grade_id");
        JsonArray out = new JsonArray();
        for (JsonElement e : list(seed, "subjects")) {
            JsonObject s = e.getAsJsonObject();
            boolean all = !s.has("grade_ids");
            boolean match = false;
            for (JsonElement g : list(s, "grade_ids")) match |= g.getAsInt() == grade;
            if (all || match) out.add(obj("id", num(s, "id", 0), "title", str(s, "title", "")));
        }
        return out;
    }

    private JsonElement checkVersion(Req r) {
        int current = intParam(r, "version_code");
        JsonObject v = child(seed, "version");
        int latest = num(v, "version_code", current);
        return obj("update_level", num(v, "update_level", 0), "update_type", num(v, "update_type", 0),
                "update_content", str(v, "update_content", ""), "update_url", str(v, "update_url", ""),
                "update_date", str(v, "update_date", ""), "version_code", latest,
                "version_name", str(v, "version_name", ""), "client_type", intParam(r, "client_type", 2),
                "customer_type", intParam(r, "customer_type", 1), "is_show", latest > current ? 1 : 0);
    }

    // ------------------------------------------------------------------ invite & profits

    private JsonElement poster(Req r) {
        Account a = me(r);
        JsonObject inv = child(seed, "invite");
        JsonArray posters = new JsonArray();
        for (JsonElement e : list(inv, "posters")) {
            JsonObject p = e.getAsJsonObject();
            posters.add(obj("imgUrl", str(p, "imgUrl", ""), "promoQrCodeUrl", base + "/share/qr/" + a.id + ".png",
                    "nameColor", str(p, "nameColor", "#000000"), "nameSize", num(p, "nameSize", 24),
                    "nameEndPosition", position(p, "nameEndPosition"), "namePosition", position(p, "namePosition"),
                    "qrCodePosition", position(p, "qrCodePosition"), "qrCodeSize", num(p, "qrCodeSize", 160),
                    "shareMainTitle", str(p, "shareMainTitle", ""), "shareSubTitle", str(p, "shareSubTitle", "")));
        }
        return obj("describe", str(inv, "describe", ""), "invitationIntroduce", list(inv, "introduce"),
                "img_list", posters);
    }

    private static JsonObject position(JsonObject p, String key) {
        JsonObject xy = child(p, key);
        return obj("x", num(xy, "x", 0), "y", num(xy, "y", 0));
    }

    private JsonElement inviteProfits(Req r) {
        Account a = me(r);
        return obj("total_money", a.inviteMoney, "alipay_phone", a.alipayPhone,
                "lowest_money", num(child(seed, "invite"), "lowest_money", 0));
    }

    private JsonElement takeInviteProfits(Req r) {
        Account a = me(r);
        int lowest = num(child(seed, "invite"), "lowest_money", 0);
        if (a.inviteMoney <= 0 || a.inviteMoney < lowest) throw err(CONFLICT, "at least " + lowest + " is needed to withdraw");
        if (!isPhone(a.alipayPhone)) throw err(BAD, "bind an alipay phone first");
        JsonObject record = obj("money", a.inviteMoney, "alipay_phone", a.alipayPhone, "time", now());
        a.inviteWithdrawals.add(record);
        a.inviteMoney = 0;
        return record;
    }

    private List<Task> earnings(Account a) {
        return tasks.values().stream().filter(t -> t.teacherId.equals(a.id) && t.status == 2 && t.credited > 0)
                .collect(Collectors.toList());
    }

    private JsonElement incomeInfo(Req r) {
        Account a = me(r);
        List<Task> open = earnings(a).stream().filter(t -> !t.withdrawn).collect(Collectors.toList());
        long available = open.stream().mapToLong(t -> t.credited).sum();
        return obj("is_withdrawal", available > 0 ? 1 : 0, "day_money", money(available),
                "count_money", money(earnings(a).stream().mapToLong(t -> t.credited).sum()),
                "hids", open.stream().map(t -> String.valueOf(t.id)).collect(Collectors.joining(",")),
                "alipay_phone", a.alipayPhone);
    }

    private JsonElement withdrawalRecord(Req r) {
        Account a = me(r);
        List<JsonObject> newest = new ArrayList<>(a.withdrawals);
        java.util.Collections.reverse(newest);
        return obj("count_money", money(earnings(a).stream().mapToLong(t -> t.credited).sum()), "withdrawal", newest);
    }

    private JsonElement takeIncome(Req r) {
        Account a = me(r);
        String phone = param(r, "alipay_phone").trim();
        if (!isPhone(phone)) throw err(BAD, "invalid alipay phone");
        List<Task> chosen = new ArrayList<>();
        for (String s : param(r, "hids").split(",")) {
            if (s.isBlank()) continue;
            Task t;
            try {
                t = tasks.get(Integer.parseInt(s.trim()));
            } catch (NumberFormatException e) {
                throw err(BAD, "bad hid " + s);
            }
            if (t == null || !t.teacherId.equals(a.id) || t.status != 2 || t.credited <= 0)
                throw err(BAD, "assignment " + s + " has no income of yours");
            if (t.withdrawn) throw err(CONFLICT, "income of assignment " + s + " was already withdrawn");
            if (!chosen.contains(t)) chosen.add(t);
        }
        if (chosen.isEmpty()) throw err(BAD, "nothing to withdraw");
        chosen.forEach(t -> t.withdrawn = true);
        JsonObject record = obj("teacher_money", money(chosen.stream().mapToLong(t -> t.credited).sum()),
                "with_time", now());
        a.withdrawals.add(record);
        return record;
    }

    // ------------------------------------------------------------------ assignments

    /** Assignments held past the time limit go back to the square, as task-timeout would do. */
    private void sweep() {
        long limit = num(child(seed, "grading"), "time_limit_seconds", 1800) * 1000L;
        long now = System.currentTimeMillis();
        for (Task t : tasks.values()) {
            if (t.status == 1 && now > t.acceptedAt + limit) release(t);
        }
    }

    private void release(Task t) {
        t.timedOutFor = t.teacherId;
        t.teacherId = "";
        t.status = 5;
        t.acceptedAt = 0;
        t.pages.forEach(p -> p.marks = "");
        t.touched = tick();
    }

    private int remainingSeconds(Task t) {
        long limit = num(child(seed, "grading"), "time_limit_seconds", 1800) * 1000L;
        return (int) Math.max(0, (t.acceptedAt + limit - System.currentTimeMillis()) / 1000);
    }

    private Task task(int id) {
        Task t = tasks.get(id);
        if (t == null) throw err(NOT_FOUND, "no assignment " + id);
        return t;
    }

    /** The caller's own assignment in progress. */
    private Task inProgress(Account a, int hid) {
        sweep();
        Task t = task(hid);
        if (!t.teacherId.equals(a.id)) {
            throw t.timedOutFor.equals(a.id) ? err(CONFLICT, "time is up, assignment " + hid + " went back to the square")
                    : err(FORBIDDEN, "assignment " + hid + " is not yours");
        }
        if (t.status != 1) throw err(CONFLICT, "assignment " + hid + " is no longer in progress");
        return t;
    }

    /** A trainee's own copy of a simulation paper. */
    private Task run(Account a, int paperId) {
        Task paper = papers.get(paperId);
        if (paper == null) throw err(NOT_FOUND, "no simulation paper " + paperId);
        return runs.computeIfAbsent(a.id + "/" + paperId, k -> {
            Task t = new Task();
            t.id = paper.id;
            t.resourceId = paper.resourceId;
            t.studentId = paper.studentId;
            t.gradeId = paper.gradeId;
            t.subjectId = paper.subjectId;
            t.uploadedAt = paper.uploadedAt;
            t.text = paper.text;
            t.voice = paper.voice;
            t.teacherId = a.id;
            paper.pages.forEach(p -> t.pages.add(new Page(p.id, p.url)));
            return t;
        });
    }

    private Task openRun(Account a, int paperId) {
        Task t = run(a, paperId);
        // A failed paper (4) may be marked again; one under review, passed or returned may not.
        if (t.status != 0 && t.status != 1 && t.status != 4) throw err(CONFLICT, "simulation " + paperId + " was already handed in");
        return t;
    }

    private static Page page(Task t, int sid) {
        return t.pages.stream().filter(p -> p.id == sid).findFirst()
                .orElseThrow(() -> err(NOT_FOUND, "no page " + sid + " in assignment " + t.id));
    }

    private int commentStatus(Task t) {
        return t.status == 2 && t.rating != null ? num(t.rating, "comment_status", 0) : 0;
    }

    private String teacherName(String id) {
        Account a = byId.get(id);
        return a == null ? "" : a.nickname.isEmpty() ? a.realName : a.nickname;
    }

    private String teacherAvatar(String id) {
        Account a = byId.get(id);
        return a == null ? "" : a.avatar;
    }

    private static List<String> urls(Task t) {
        return t.pages.stream().map(p -> p.url).collect(Collectors.toList());
    }

    private JsonObject item(Task t) {
        JsonObject st = students.get(t.studentId);
        return obj("id", t.id, "resource_id", t.resourceId, "student_id", t.studentId, "grade_id", t.gradeId,
                "grade_title", gradeTitles.getOrDefault(t.gradeId, ""),
                "subject_title", subjectTitles.getOrDefault(t.subjectId, ""), "teacher_id", t.teacherId,
                "teacher_complete_time", t.completedAt, "student_upload_time", t.uploadedAt, "status", t.status,
                "student_speak_content", t.text, "student_sound_content", t.voice,
                "teacher_name", teacherName(t.teacherId), "student_avatar", str(st, "avatar", ""),
                "student_nickname", str(st, "nickname", ""), "is_comment", commentStatus(t), "imgs", urls(t));
    }

    private static JsonArray pageOf(List<JsonObject> all, int page) {
        int from = Math.max(0, (Math.max(page, 1) - 1) * PAGE_SIZE);
        return Json.arr(from >= all.size() ? List.of() : all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
    }

    private JsonElement square(Req r) {
        Account a = me(r);
        sweep();
        int page = intParam(r, "page", 1);
        List<Task> found;
        if (intParam(r, "square", 1) == 1) {
            found = tasks.values().stream().filter(t -> t.teacherId.isEmpty() && (t.status == 0 || t.status == 5))
                    .collect(Collectors.toList());
        } else {
            // type is the history tab's status: 0 all, 1 in progress, 2 finished, 3 returned
            int type = intParam(r, "type", 0);
            found = tasks.values().stream().filter(t -> t.teacherId.equals(a.id))
                    .filter(t -> type == 0 || t.status == type || (type == 2 && t.status == 4)
                            || (type == 3 && t.status == 6))
                    .sorted(Comparator.comparingLong((Task t) -> t.touched).reversed()).collect(Collectors.toList());
        }
        return pageOf(found.stream().map(this::item).collect(Collectors.toList()), page);
    }

    private JsonElement simulations(Req r) {
        Account a = me(r);
        List<JsonObject> all = papers.keySet().stream().map(id -> item(run(a, id))).collect(Collectors.toList());
        return pageOf(all, intParam(r, "page", 1));
    }

    private JsonElement accept(Req r) {
        Account a = me(r);
        int hid = intParam(r, "hid");
        if (!param(r, "teacher_id").equals(a.id)) throw err(FORBIDDEN, "teacher_id does not match the user");
        if (a.approve != 1 || a.status != 1) throw err(FORBIDDEN, "only certified teachers can take assignments");
        sweep();
        Task t = task(hid);
        if (!t.teacherId.isEmpty() || (t.status != 0 && t.status != 5))
            throw err(CONFLICT, "assignment " + hid + " has already been taken");
        t.teacherId = a.id;
        t.timedOutFor = "";
        t.status = 1;
        t.acceptedAt = System.currentTimeMillis();
        t.touched = tick();
        return obj("id", t.id, "status", t.status);
    }

    private JsonElement taskPages(Req r, boolean sim) {
        Account a = me(r);
        int hid = intParam(r, "hid");
        Task t = sim ? openRun(a, hid) : inProgress(a, hid);
        if (t.acceptedAt == 0) t.acceptedAt = System.currentTimeMillis();
        JsonArray images = new JsonArray();
        for (Page p : t.pages) {
            images.add(obj("id", p.id, "resource_id", t.id, "student_img_url", p.url, "student_type_information", p.marks));
        }
        return obj("homework_img_list", images, "setTimeOut", remainingSeconds(t));
    }

    private JsonElement preview(Req r, boolean sim) {
        int hid = intParam(r, "hid");
        Task t = sim ? papers.get(hid) : tasks.get(hid);
        if (t == null) throw err(NOT_FOUND, "no assignment " + hid);
        JsonObject st = students.get(t.studentId);
        return obj("student_speak_content", t.text, "student_sound_content", t.voice,
                "student_avatar", str(st, "avatar", ""), "student_nickname", str(st, "nickname", ""), "imgs", urls(t));
    }

    private JsonElement examine(Req r, boolean sim) {
        Account a = me(r);
        int hid = intParam(r, "hid");
        int sid = intParam(r, "sid");
        boolean end = intParam(r, "is_end", 0) == 1;
        String marks = param(r, "student_type_information");
        if (Json.arrayOf(marks).size() == 0) throw err(BAD, "no marks on page " + sid);
        Task t = sim ? openRun(a, hid) : inProgress(a, hid);
        page(t, sid).marks = marks;
        t.touched = tick();
        if (sim && (t.status == 0 || t.status == 4)) t.status = 1;
        if (end) {
            t.completedAt = now();
            if (sim) {
                JsonObject review = child(seed, "review");
                String outcome = str(review, "simulation", "none");
                t.status = outcome.equals("pass") ? 5 : outcome.equals("fail") ? 4 : 2;
                if (t.status == 4) {
                    t.backReason = str(review, "simulation_reason", "the marking did not pass review");
                    t.backTypeName = "review";
                }
            } else {
                t.status = 2;
                t.credited = t.price;
            }
        }
        return obj("teacher_money", money(t.credited));
    }

    private JsonElement selfExamine(Req r, boolean sim) {
        Account a = me(r);
        int hid = intParam(r, "hid");
        int sid = intParam(r, "sid");
        String url = param(r, "teacher_img_url").trim();
        if (url.isEmpty()) throw err(BAD, "missing field teacher_img_url");
        String prefix = base + "/" + BUCKET + "/";
        if (url.startsWith(prefix) && !blobs.containsKey(url.substring(base.length()).split("\\?")[0]))
            throw err(NOT_FOUND, "image " + url + " was never uploaded");
        Task t = sim ? openRun(a, hid) : inProgress(a, hid);
        page(t, sid);
        Detail d = new Detail();
        d.id = nextDetailId++;
        d.sim = sim;
        d.hid = hid;
        d.sid = sid;
        d.teacherId = a.id;
        d.url = url;
        d.marks = r.p().getOrDefault("teacher_type_information", "");
        details.put(d.id, d);
        return obj("tid", d.id);
    }

    private JsonElement detailInfo(Req r, boolean sim) {
        me(r);
        int id = intParam(r, "teacher_img_id");
        Detail d = details.get(id);
        if (d == null || d.sim != sim) throw err(NOT_FOUND, "no worked solution " + id);
        return obj("student_img_url", objectUrl(d.url), "student_type_information", Json.arrayOf(d.marks));
    }

    private JsonElement backTypeList(Req r) {
        me(r);
        JsonArray out = new JsonArray();
        backTypes.forEach((id, name) -> out.add(obj("id", id, "name", name)));
        return out;
    }

    private JsonElement backTask(Req r, boolean sim) {
        Account a = me(r);
        int hid = intParam(r, "hid");
        int type = intParam(r, "type");
        if (!backTypes.containsKey(type)) throw err(BAD, "unknown return type " + type);
        String content = param(r, "content");
        Task t = sim ? openRun(a, hid) : inProgress(a, hid);
        t.status = 3;
        t.backType = type;
        t.backTypeName = r.p().getOrDefault("type_name", "").isBlank() ? backTypes.get(type) : r.p().get("type_name");
        t.backReason = content;
        t.completedAt = now();
        t.touched = tick();
        return obj("id", t.id, "status", t.status);
    }

    private JsonElement returnReason(Req r, boolean sim) {
        Account a = me(r);
        Task t = sim ? run(a, intParam(r, "hid")) : task(intParam(r, "id"));
        boolean returned = sim ? t.status == 3 || t.status == 4 : t.status == 3 || t.status == 6;
        if (!returned) throw err(CONFLICT, "assignment " + t.id + " was not returned");
        return obj("id", t.id, "teacher_id", t.teacherId, "teacher_name", teacherName(t.teacherId),
                "teacher_cover", teacherAvatar(t.teacherId), "back_reason", t.backReason,
                "back_type_name", t.backTypeName, "imgs", urls(t));
    }

    private JsonElement timeout(Req r) {
        Account a = me(r);
        Task t = inProgress(a, intParam(r, "hid"));
        release(t);
        return obj("id", t.id, "status", t.status);
    }

    private Task finished(int hid) {
        Task t = task(hid);
        if (t.status != 2) throw err(CONFLICT, "assignment " + hid + " has not been marked yet");
        return t;
    }

    private JsonElement workCheck(Req r) {
        me(r);
        Task t = finished(intParam(r, "hid"));
        JsonObject st = students.get(t.studentId);
        JsonArray images = new JsonArray();
        for (Page p : t.pages) {
            images.add(obj("student_img_url", p.url, "student_type_information", Json.arrayOf(p.marks)));
        }
        return obj("id", t.id, "teacher_id", t.teacherId, "teacher_name", teacherName(t.teacherId),
                "teacher_cover", teacherAvatar(t.teacherId), "student_id", t.studentId,
                "student_cover", str(st, "avatar", ""), "student_name", str(st, "nickname", ""),
                "comment_status", commentStatus(t), "img_list", images);
    }

    private JsonElement commentInfo(Req r) {
        me(r);
        Task t = finished(intParam(r, "hid"));
        JsonObject st = students.get(t.studentId);
        JsonObject rating = t.rating == null ? new JsonObject() : t.rating;
        return obj("work_img", t.pages.isEmpty() ? "" : t.pages.get(0).url, "teacher_name", teacherName(t.teacherId),
                "teacher_cover", teacherAvatar(t.teacherId), "student_cover", str(st, "avatar", ""),
                "student_name", str(st, "nickname", ""), "upload_time", t.uploadedAt, "complete_time", t.completedAt,
                "grade", gradeTitles.getOrDefault(t.gradeId, ""), "subject", subjectTitles.getOrDefault(t.subjectId, ""),
                "comment_status", commentStatus(t), "content", str(rating, "content", ""),
                "rating", num(rating, "rating", 0));
    }

    // ------------------------------------------------------------------ OSS objects and files

    private String blob(HttpExchange ex, String method, String path, byte[] body) throws IOException {
        Headers h = ex.getResponseHeaders();
        String requestId = hex(12).toUpperCase(Locale.ROOT);
        h.set("x-oss-request-id", requestId);
        h.set("Server", "AliyunOSS");
        boolean oss = path.startsWith("/" + BUCKET + "/");
        // The request is stored without checking any Authorization header, unlike OSS, which
        // answers 403 to an unsigned PUT on a private bucket. A Content-MD5 request header is also
        // ignored here, while OSS compares it with the body and answers 400 InvalidDigest when
        // they differ.
        if (oss && method.equals("PUT")) {
            if (path.length() <= BUCKET.length() + 2) return send(ex, 400, "InvalidObjectName", requestId);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            Blob b = new Blob(body, type == null || type.isEmpty() ? contentType(path) : type);
            synchronized (this) {
                blobs.put(path, b);
            }
            h.set("ETag", etag(body));
            h.set("Content-MD5", Base64.getEncoder().encodeToString(digest("MD5", body)));
            h.set("x-oss-hash-crc64ecma", Long.toUnsignedString(crc64(body)));
            ex.sendResponseHeaders(200, -1);
            return "200 stored " + body.length + " bytes";
        }
        if (oss && method.equals("DELETE")) {
            synchronized (this) {
                blobs.remove(path);
            }
            ex.sendResponseHeaders(204, -1);
            return "204";
        }
        // Range and conditional request headers (If-None-Match, If-Modified-Since) are ignored, so
        // a GET always returns 200 with the whole object. OSS instead answers 206 with the
        // requested bytes for a Range, and 304 when a condition says the copy is current.
        if (!method.equals("GET") && !method.equals("HEAD")) return send(ex, 405, "MethodNotAllowed", requestId);
        Blob b;
        synchronized (this) {
            b = blobs.get(path);
            if (b == null && path.startsWith("/share/qr/") && path.endsWith(".png")) {
                String id = path.substring("/share/qr/".length(), path.length() - 4);
                if (byId.containsKey(id)) b = new Blob(qr(base + "/share/teacher?inviter=" + id), "image/png");
            }
        }
        if (b == null) return send(ex, 404, oss ? "NoSuchKey" : "NotFound", requestId);
        h.set("Content-Type", b.type());
        h.set("ETag", etag(b.data()));
        h.set("Last-Modified", HTTP_DATE.format(Instant.ofEpochMilli(b.modified())));
        h.set("x-oss-hash-crc64ecma", Long.toUnsignedString(crc64(b.data())));
        if (method.equals("HEAD")) {
            h.set("Content-Length", String.valueOf(b.data().length));
            ex.sendResponseHeaders(200, -1);
        } else {
            ex.sendResponseHeaders(200, b.data().length == 0 ? -1 : b.data().length);
            ex.getResponseBody().write(b.data());
        }
        return "200 " + b.data().length + " bytes";
    }

    private static String send(HttpExchange ex, int status, String code, String requestId) throws IOException {
        if (ex.getRequestMethod().equalsIgnoreCase("HEAD")) {
            ex.sendResponseHeaders(status, -1);
            return String.valueOf(status);
        }
        // Message repeats the error code here. OSS puts a readable sentence in Message, such as
        // the text saying the specified key does not exist for NoSuchKey.
        byte[] xml = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>" + code + "</Code><Message>" + code
                + "</Message><RequestId>" + requestId + "</RequestId><HostId>127.0.0.1</HostId></Error>")
                .getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/xml");
        ex.sendResponseHeaders(status, xml.length);
        ex.getResponseBody().write(xml);
        return status + " " + code;
    }

    private static String contentType(String path) {
        String ext = path.substring(path.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        switch (ext) {
            case "png": return "image/png";
            case "jpg": case "jpeg": return "image/jpeg";
            case "amr": return "audio/amr";
            case "mp3": return "audio/mpeg";
            case "mp4": return "video/mp4";
            case "apk": return "application/vnd.android.package-archive";
            case "log": case "txt": return "text/plain";
            default: return "application/octet-stream";
        }
    }

    private static byte[] digest(String algorithm, byte[] data) {
        try {
            return MessageDigest.getInstance(algorithm).digest(data);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String etag(byte[] data) {
        StringBuilder sb = new StringBuilder("\"");
        for (byte x : digest("MD5", data)) sb.append(String.format("%02X", x));
        return sb.append('"').toString();
    }

    private static final long[] CRC_TABLE = new long[256];

    static {
        if (System.getProperty("java.awt.headless") == null) System.setProperty("java.awt.headless", "true");
        for (int n = 0; n < 256; n++) {
            long c = n;
            for (int k = 0; k < 8; k++) c = (c & 1) != 0 ? (c >>> 1) ^ 0xC96C5795D7870F42L : c >>> 1;
            CRC_TABLE[n] = c;
        }
    }

    /** CRC-64/ECMA-182 as OSS reports it in x-oss-hash-crc64ecma. */
    static long crc64(byte[] data) {
        long c = -1L;
        for (byte b : data) c = CRC_TABLE[(int) ((c ^ b) & 0xff)] ^ (c >>> 8);
        return ~c;
    }

    /** Content for a seed-referenced /files/... URL: a drawn page for images, a zip for the APK. */
    private Blob generate(String path) {
        String type = contentType(path);
        Random rnd = new Random(path.hashCode());
        if (type.startsWith("image/")) {
            BufferedImage img = new BufferedImage(360, 480, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(Color.WHITE);
            g.fillRect(0, 0, 360, 480);
            g.setColor(Color.getHSBColor(rnd.nextFloat(), 0.5f, 0.85f));
            g.fillRect(0, 0, 360, 40);
            g.setColor(new Color(200, 210, 230));
            for (int y = 70; y < 480; y += 28) g.drawLine(20, y, 340, y);
            g.setColor(new Color(40, 40, 90));
            for (int y = 62; y < 460; y += 28) {
                int x = 24;
                while (x < 300 && rnd.nextInt(8) > 0) {
                    int w = 6 + rnd.nextInt(14);
                    g.drawLine(x, y - rnd.nextInt(8), x + w, y - rnd.nextInt(8));
                    x += w + 4;
                }
            }
            g.dispose();
            return new Blob(encode(img, type.equals("image/png") ? "png" : "jpg"), type);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] filler = new byte[48 * 1024];
        rnd.nextBytes(filler);
        if (type.equals("application/vnd.android.package-archive")) {
            try (ZipOutputStream zip = new ZipOutputStream(out)) {
                zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
                zip.write(("<!-- stand-in package served by the stub server: " + path + " -->")
                        .getBytes(StandardCharsets.UTF_8));
                zip.putNextEntry(new ZipEntry("classes.dex"));
                zip.write(filler);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            return new Blob(out.toByteArray(), type);
        }
        return new Blob(filler, type);
    }

    /** A QR-code-like picture derived from the invite link (not a decodable QR code). */
    private static byte[] qr(String link) {
        byte[] bits = digest("SHA-256", link.getBytes(StandardCharsets.UTF_8));
        int n = 21, cell = 8;
        BufferedImage img = new BufferedImage((n + 2) * cell, (n + 2) * cell, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        g.setColor(Color.BLACK);
        for (int y = 0; y < n; y++) {
            for (int x = 0; x < n; x++) {
                boolean finder = (x < 7 || x >= n - 7) && y < 7 || x < 7 && y >= n - 7;
                boolean on = finder ? (Math.max(Math.abs(x % (n - 7) - 3), Math.abs(y % (n - 7) - 3)) != 2)
                        : ((bits[(y * n + x) / 8 % bits.length] >> ((y * n + x) % 8)) & 1) == 1;
                if (on) g.fillRect((x + 1) * cell, (y + 1) * cell, cell, cell);
            }
        }
        g.dispose();
        return encode(img, "png");
    }

    private static byte[] encode(BufferedImage img, String format) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, format, out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
