// Stand-in for the app's REST backend (the server behind remote/ApiService and ApiImgService).
// Keeps its data in memory and computes every answer from the requests it got.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class StubServer {
    private static final Gson GSON = new Gson();
    private static final TimeZone ZONE = TimeZone.getTimeZone("GMT+08:00");

    private final HttpServer http;
    private final ExecutorService pool;
    private volatile String version;
    private final byte[] apk;
    private final JsonArray dictionary;
    private final Random random = new SecureRandom();
    private final Map<String, Integer> counters = new HashMap<>();
    private volatile String lastCode;
    private final Map<Integer, JsonObject> users = new LinkedHashMap<>();
    private final Map<Integer, String> passwords = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, Integer> sessions = new HashMap<>();
    private final Map<Integer, JsonObject> patients = new LinkedHashMap<>();
    private final Map<Integer, List<JsonObject>> readings = new HashMap<>();
    private final Map<String, JsonObject> uploads = new HashMap<>();
    private final Map<String, byte[]> imageBytes = new HashMap<>();
    private final Map<Integer, JsonObject> groups = new LinkedHashMap<>();
    private final Map<Integer, Set<Integer>> members = new HashMap<>();

    public static void main(String[] args) {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("stub.port", "8080"));
        String version = args.length > 1 ? args[1] : System.getProperty("stub.version", "1.0.0");
        StubServer s = start(port, version);
        System.out.println("stub server on port " + s.port() + ", offering version " + version + " at " + s.apkPath());
    }

    public static StubServer start(int port, String offeredVersion) {
        try {
            return new StubServer(port, offeredVersion == null ? "1.0.0" : offeredVersion);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private StubServer(int port, String version) throws IOException {
        this.version = version;
        apk = makeApk(version);
        dictionary = loadDictionary();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::exchange);
        http.start();
    }

    public int port() { return http.getAddress().getPort(); }

    public String lastCode() { return lastCode; }

    /** Forgets all data, for a test that starts from an empty server. */
    public synchronized void reset() {
        for (Map<?, ?> m : List.of(users, passwords, codes, sessions, patients, readings, uploads, imageBytes, groups, members)) m.clear();
    }

    /** Changes the version that /version offers. */
    public void offer(String version) { this.version = version; }

    private String apkPath() { return "apk/chronic-manager-" + version + ".apk"; }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    // ---- plumbing ----

    private static final class Fail extends RuntimeException {
        final int code;
        Fail(int code, String message) { super(message); this.code = code; }
    }

    private static final class Reply {
        final int status;
        final String type;
        final byte[] body;
        String cookie;
        Reply(int status, String type, byte[] body) { this.status = status; this.type = type; this.body = body; }
    }

    private static final class Req {
        String method, path, type, session;
        byte[] body;
        final Map<String, List<String>> query = new HashMap<>(), form = new HashMap<>();
        String[] g;

        String q(String k) { List<String> v = query.get(k); return v == null ? null : v.get(0); }
        int qi(String k, int def) { String v = q(k); return v == null || v.isEmpty() ? def : Integer.parseInt(v); }
        String f(String k) { List<String> v = form.get(k); return v == null ? "" : v.get(0).trim(); }
        int id(int i) { return Integer.parseInt(g[i]); }
        JsonObject json() {
            JsonElement e = new JsonParser().parse(new String(body, StandardCharsets.UTF_8));
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }
    }

    private void exchange(HttpExchange ex) throws IOException {
        Reply r;
        try {
            Req q = new Req();
            q.method = ex.getRequestMethod();
            URI u = ex.getRequestURI();
            q.path = u.getPath();
            q.type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            try (InputStream in = ex.getRequestBody()) { q.body = in.readAllBytes(); }
            parsePairs(u.getRawQuery(), q.query);
            if (q.type.startsWith("application/x-www-form-urlencoded")) {
                parsePairs(new String(q.body, StandardCharsets.UTF_8), q.form);
            }
            String cookies = ex.getRequestHeaders().getFirst("Cookie");
            Matcher m = Pattern.compile("SESSION=([^;\\s]+)").matcher(cookies == null ? "" : cookies);
            if (m.find()) q.session = m.group(1);
            r = handle(q);
        } catch (Fail f) {
            r = envelope(200, f.code, f.getMessage(), null);
        } catch (RuntimeException e) {
            r = envelope(400, 400, "bad request: " + e, null);
        }
        if (r.cookie != null) ex.getResponseHeaders().add("Set-Cookie", r.cookie);
        ex.getResponseHeaders().set("Content-Type", r.type);
        ex.sendResponseHeaders(r.status, r.body.length == 0 ? -1 : r.body.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(r.body); }
    }

    private static void parsePairs(String s, Map<String, List<String>> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
            String v = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8);
            into.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
    }

    private static Reply envelope(int status, int code, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        if (message != null) o.addProperty("message", message);
        if (data != null) o.add("data", data);
        return new Reply(status, "application/json; charset=utf-8", GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    private static Reply ok(JsonElement data) { return envelope(200, 0, null, data); }

    private static boolean at(Req q, String method, String regex) {
        Matcher m = Pattern.compile(regex).matcher(q.path);
        if (!q.method.equals(method) || !m.matches()) return false;
        q.g = new String[m.groupCount() + 1];
        for (int i = 0; i <= m.groupCount(); i++) q.g[i] = m.group(i);
        return true;
    }

    private int next(String kind) { return counters.merge(kind, 1, Integer::sum); }

    private static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static JsonArray arr(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static JsonElement yes() { return new JsonPrimitive(true); }

    // ---- routes ----

    private synchronized Reply handle(Req q) {
        String c = "/api/v1/consumer/(\\d+)";
        if (at(q, "GET", "/version")) {
            JsonObject o = new JsonObject();
            o.addProperty("version", version);
            o.addProperty("apk", apkPath());
            return ok(o);
        }
        if (at(q, "GET", Pattern.quote("/" + apkPath()))) return new Reply(200, "application/vnd.android.package-archive", apk);
        if (at(q, "POST", "/api/v1/users/captcha")) return ok(issueCode(q, true));
        if (at(q, "POST", "/api/v1/users/forget/captcha")) return ok(issueCode(q, false));
        if (at(q, "POST", "/api/v1/users/signup")) return ok(signUp(q));
        if (at(q, "POST", "/api/v1/users/signin")) return signIn(q);
        if (at(q, "PUT", "/api/v1/users/forget/password")) return ok(resetPassword(q));
        if (at(q, "GET", "/api/v1/users/info")) return ok(user(q, q.qi("id", -1)));
        if (at(q, "PUT", "/api/v1/users/info")) return ok(editUser(q));
        if (at(q, "GET", "/api/v1/consumers")) return ok(listPatients(q));
        if (at(q, "GET", "/api/v1/consumers/indicators")) return ok(dictionary);
        if (at(q, "POST", "/api/v1/consumer/create")) return ok(summary(savePatient(null, q.json())));
        if (at(q, "GET", c)) return ok(patient(q.id(1)));
        if (at(q, "PUT", c)) return ok(summary(savePatient(patient(q.id(1)), q.json())));
        if (at(q, "DELETE", c)) return ok(summary(deletePatient(q.id(1))));
        if (at(q, "POST", c + "/case-history")) return ok(addCaseHistory(patient(q.id(1)), q.json()));
        if (at(q, "POST", c + "/case-history/(\\d+)/healing")) return ok(addHealing(q));
        if (at(q, "PUT", c + "/case-history/(\\d+)/healing/(\\d+)")) return ok(editHealing(q));
        if (at(q, "POST", c + "/indicator")) return ok(addReading(q));
        if (at(q, "PUT", c + "/indicator/(\\d+)")) return ok(editReading(q));
        if (at(q, "GET", c + "/indicator/(\\d+)")) return ok(indicator(patient(q.id(1)), q.id(2)));
        if (at(q, "GET", c + "/indicators")) return ok(allIndicators(patient(q.id(1))));
        if (at(q, "POST", "/api/v1/batch-upload")) return ok(upload(q));
        if (at(q, "POST", c + "/images")) return ok(attachImages(q));
        if (at(q, "DELETE", c + "/images/([^/]+)")) return ok(detachImages(q));
        if (at(q, "GET", "/api/v1/image/([^/]+)")) return image(q.g[1]);
        if (at(q, "GET", "/api/v1/consumers/groups")) return ok(page(new ArrayList<>(groups.values()), q.qi("from", 0), q.qi("size", 20)));
        if (at(q, "POST", "/api/v1/consumers/group")) return ok(saveGroup(null, q.json()));
        if (at(q, "PUT", "/api/v1/consumers/group/(\\d+)")) return ok(saveGroup(group(q.id(1)), q.json()));
        if (at(q, "DELETE", "/api/v1/consumers/group/(\\d+)")) return ok(deleteGroup(q.id(1)));
        if (at(q, "GET", "/api/v1/consumers/group/(\\d+)/members")) return ok(groupMembers(q.id(1)));
        if (at(q, "POST", "/api/v1/consumers/group/(\\d+)/members")) return ok(addMembers(q));
        if (at(q, "DELETE", "/api/v1/consumers/group/(\\d+)/members")) return ok(removeMembers(q));
        return envelope(404, 404, "no such endpoint: " + q.method + " " + q.path, null);
    }

    // ---- users ----

    private JsonObject userBy(String field, String value) {
        for (JsonObject u : users.values()) if (value != null && value.equals(str(u, field))) return u;
        return null;
    }

    private JsonObject account(String phone, String username, String email) {
        JsonObject u = userBy("username", username);
        return u != null && phone.equals(str(u, "phone")) && email.equals(str(u, "email")) ? u : null;
    }

    private void failIfTaken(Req q) {
        if (userBy("username", q.f("username")) != null || userBy("phone", q.f("phone")) != null) {
            throw new Fail(1010, "用户名或手机号已存在");
        }
    }

    private static String codeKey(boolean signUp, Req q) {
        return (signUp ? "signup|" : "forget|") + q.f("phone") + "|" + q.f("username") + "|" + q.f("email");
    }

    private JsonElement issueCode(Req q, boolean signUp) {
        if (q.f("phone").isEmpty() || q.f("username").isEmpty() || q.f("email").isEmpty()) {
            throw new Fail(1026, "手机号、用户名和邮箱不能为空");
        }
        if (signUp) failIfTaken(q);
        if (!signUp && account(q.f("phone"), q.f("username"), q.f("email")) == null) {
            throw new Fail(1026, "用户信息不匹配");
        }
        // No mail is sent. The six-digit code is printed to standard output and kept in lastCode,
        // where a test can read it.
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(codeKey(signUp, q), code);
        lastCode = code;
        System.out.println("email code for " + q.f("email") + ": " + code);
        return yes();
    }

    private void useCode(Req q, boolean signUp) {
        String key = codeKey(signUp, q);
        if (q.f("code").isEmpty() || !q.f("code").equals(codes.get(key))) throw new Fail(2, "验证码错误");
        codes.remove(key);
    }

    private JsonObject signUp(Req q) {
        failIfTaken(q);
        if (q.f("pass").length() < 6) throw new Fail(1008, "密码长度不能少于6个");
        useCode(q, true);
        JsonObject u = new JsonObject();
        u.addProperty("id", next("user"));
        u.addProperty("username", q.f("username"));
        u.addProperty("phone", q.f("phone"));
        u.addProperty("email", q.f("email"));
        u.addProperty("age", 0);
        u.addProperty("sex", 0);
        users.put(u.get("id").getAsInt(), u);
        passwords.put(u.get("id").getAsInt(), q.f("pass"));
        return u;
    }

    private Reply signIn(Req q) {
        String login = q.f("login"), type = q.f("verifyType");
        JsonObject u = "phone".equals(type) ? userBy("phone", login) : userBy("username", login);
        if (q.f("password").length() < 6) throw new Fail(1008, "密码长度不能少于6个");
        if (u == null || !q.f("password").equals(passwords.get(u.get("id").getAsInt()))) {
            throw new Fail(2, "帐号或密码错误");
        }
        String sid = UUID.randomUUID().toString();
        sessions.put(sid, u.get("id").getAsInt());
        Reply r = ok(u);
        r.cookie = "SESSION=" + sid + "; Path=/; HttpOnly";
        return r;
    }

    private JsonObject user(Req q, int id) {
        JsonObject u = users.get(id);
        if (u == null && q.session != null && sessions.containsKey(q.session)) u = users.get(sessions.get(q.session));
        if (u == null) throw new Fail(2, "用户不存在");
        return u;
    }

    private JsonObject editUser(Req q) {
        JsonObject b = q.json();
        JsonObject u = user(q, b.has("id") ? b.get("id").getAsInt() : -1);
        for (String k : new String[] {"alias", "age", "sex"}) {
            if (b.has(k) && !b.get(k).isJsonNull()) u.add(k, b.get(k));
        }
        return u;
    }

    private JsonElement resetPassword(Req q) {
        JsonObject u = account(q.f("phone"), q.f("username"), q.f("email"));
        if (u == null) throw new Fail(1026, "用户信息不匹配");
        if (q.f("pass").length() < 6) throw new Fail(1008, "密码长度不能少于6个");
        useCode(q, false);
        passwords.put(u.get("id").getAsInt(), q.f("pass"));
        return yes();
    }

    // ---- patients ----

    private static JsonObject page(List<JsonObject> all, int from, int size) {
        from = Math.max(0, Math.min(from, all.size()));
        size = Math.max(0, size);
        JsonArray entities = new JsonArray();
        all.subList(from, Math.min(all.size(), from + size)).forEach(entities::add);
        JsonObject o = new JsonObject();
        o.add("entities", entities);
        o.addProperty("count", all.size());
        return o;
    }

    private JsonObject listPatients(Req q) {
        List<JsonObject> all = new ArrayList<>(patients.values());
        String name = q.q("name"), phone = q.q("phone");
        if (name != null) all.removeIf(p -> !str(p, "name").contains(name));
        else if (phone != null) all.removeIf(p -> !phone.equals(str(p, "phone")));
        return name == null && phone == null ? page(all, q.qi("from", 0), q.qi("size", 30)) : page(all, 0, all.size());
    }

    private JsonObject patient(int id) {
        JsonObject p = patients.get(id);
        if (p == null) throw new Fail(404, "患者不存在");
        return p;
    }

    private static JsonObject summary(JsonObject p) {
        JsonObject o = new JsonObject();
        for (String k : new String[] {"id", "name", "phone", "idCard", "sex"}) o.add(k, p.get(k));
        return o;
    }

    private JsonObject savePatient(JsonObject old, JsonObject b) {
        JsonObject p = old == null ? new JsonObject() : old.deepCopy();
        for (String k : new String[] {"name", "phone", "idCard", "sex"}) {
            if (b.has(k) && !b.get(k).isJsonNull()) p.add(k, b.get(k));
        }
        String name = str(p, "name");
        if (name == null || name.trim().isEmpty()) throw new Fail(1005, "患者姓名不能为空");
        if (!p.has("sex") || p.get("sex").getAsInt() < 0) throw new Fail(1011, "请选择性别");
        for (JsonObject o : patients.values()) {
            if (o == old) continue;
            for (String k : new String[] {"idCard", "phone"}) {
                String v = str(p, k);
                if (v != null && !v.isEmpty() && v.equals(str(o, k))) throw new Fail(1014, "该患者已存在");
            }
        }
        if (old != null) {
            for (String k : p.keySet()) old.add(k, p.get(k));
            // an edit may carry the first case history's diagnosis, pathology and stages
            JsonArray sent = arr(b, "caseHistory"), kept = old.getAsJsonArray("caseHistory");
            if (sent.size() > 0 && kept.size() > 0) {
                JsonObject from = sent.get(0).getAsJsonObject(), to = kept.get(0).getAsJsonObject();
                for (String k : new String[] {"diagnosis", "pathology", "stages"}) {
                    if (str(from, k) != null) to.addProperty(k, str(from, k));
                }
            }
            return old;
        }
        p.addProperty("id", next("patient"));
        p.add("caseHistory", new JsonArray());
        p.add("pictures", new JsonArray());
        patients.put(p.get("id").getAsInt(), p);
        return p;
    }

    private JsonObject deletePatient(int id) {
        JsonObject p = patient(id);
        patients.remove(id);
        readings.remove(id);
        members.values().forEach(s -> s.remove(id));
        return p;
    }

    private JsonObject addCaseHistory(JsonObject p, JsonObject b) {
        JsonObject h = new JsonObject();
        h.addProperty("id", next("caseHistory"));
        for (String k : new String[] {"diagnosis", "pathology", "stages"}) h.addProperty(k, str(b, k) == null ? "" : str(b, k));
        JsonArray healing = new JsonArray();
        for (JsonElement e : arr(b, "healing")) healing.add(healing(new JsonObject(), e.getAsJsonObject()));
        h.add("healing", healing);
        p.getAsJsonArray("caseHistory").add(h);
        return h;
    }

    private JsonObject caseHistory(Req q) {
        for (JsonElement e : patient(q.id(1)).getAsJsonArray("caseHistory")) {
            if (e.getAsJsonObject().get("id").getAsInt() == q.id(2)) return e.getAsJsonObject();
        }
        throw new Fail(404, "病历不存在");
    }

    private JsonObject healing(JsonObject h, JsonObject b) {
        if (!h.has("id")) h.addProperty("id", next("healing"));
        for (String k : new String[] {"name", "time", "plan", "curativeEffect", "description"}) {
            if (b.has(k) && !b.get(k).isJsonNull()) h.add(k, b.get(k));
            else if (!h.has(k)) h.addProperty(k, "");
        }
        h.addProperty("timeDate", day(h.get("time")));
        return h;
    }

    private JsonObject addHealing(Req q) {
        JsonObject h = healing(new JsonObject(), q.json());
        caseHistory(q).getAsJsonArray("healing").add(h);
        return h;
    }

    private JsonObject editHealing(Req q) {
        for (JsonElement e : caseHistory(q).getAsJsonArray("healing")) {
            if (e.getAsJsonObject().get("id").getAsInt() == q.id(3)) return healing(e.getAsJsonObject(), q.json());
        }
        throw new Fail(404, "治疗不存在");
    }

    // ---- indicators ----

    private JsonObject dictionaryEntry(int id) {
        for (JsonElement e : dictionary) if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        throw new Fail(404, "指标不存在");
    }

    private JsonObject reading(JsonObject r, JsonObject b) {
        if (!b.has("value") || b.get("value").isJsonNull()) throw new Fail(400, "指数值不能为空");
        r.add("value", b.get("value"));
        r.add("time", b.get("time"));
        r.addProperty("timeDate", day(b.get("time")));
        return r;
    }

    private JsonObject addReading(Req q) {
        JsonObject b = q.json();
        int patientId = patient(q.id(1)).get("id").getAsInt();
        dictionaryEntry(b.has("indicatorId") ? b.get("indicatorId").getAsInt() : -1);
        JsonObject r = new JsonObject();
        r.addProperty("id", next("reading"));
        r.add("indicatorId", b.get("indicatorId"));
        readings.computeIfAbsent(patientId, k -> new ArrayList<>()).add(reading(r, b));
        return r;
    }

    private JsonObject editReading(Req q) {
        patient(q.id(1));
        for (JsonObject r : readings.getOrDefault(q.id(1), List.of())) {
            if (r.get("id").getAsLong() == q.id(2)) return reading(r, q.json());
        }
        throw new Fail(404, "指标值不存在");
    }

    private JsonObject indicator(JsonObject patient, int indicatorId) {
        int patientId = patient.get("id").getAsInt();
        JsonObject d = dictionaryEntry(indicatorId);
        JsonArray list = new JsonArray();
        readings.getOrDefault(patientId, List.of()).stream()
                .filter(r -> r.get("indicatorId").getAsInt() == indicatorId)
                .sorted(Comparator.comparingLong((JsonObject r) -> millis(r.get("time"))).thenComparingLong(r -> r.get("id").getAsLong()))
                .forEach(list::add);
        JsonObject o = new JsonObject();
        o.add("name", d.get("name"));
        o.add("indicators", list);
        return o;
    }

    private JsonArray allIndicators(JsonObject patient) {
        JsonArray a = new JsonArray();
        if (readings.getOrDefault(patient.get("id").getAsInt(), List.of()).isEmpty()) return a;
        for (JsonElement d : dictionary) a.add(indicator(patient, d.getAsJsonObject().get("id").getAsInt()));
        return a;
    }

    private static long millis(JsonElement t) {
        if (t == null || t.isJsonNull()) return 0;
        String s = t.getAsString();
        if (s.matches("-?\\d+")) return Long.parseLong(s);
        for (String f : new String[] {"yyyy-MM-dd'T'HH:mm:ss.SSS", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd"}) {
            SimpleDateFormat fmt = new SimpleDateFormat(f);
            fmt.setTimeZone(ZONE);
            try {
                return fmt.parse(s).getTime();
            } catch (ParseException ignored) {
                // try the next pattern
            }
        }
        return 0;
    }

    private static String day(JsonElement t) {
        if (t == null || t.isJsonNull()) return null;
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
        fmt.setTimeZone(ZONE);
        return fmt.format(new java.util.Date(millis(t)));
    }

    // ---- images ----

    private JsonArray upload(Req q) {
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(q.type);
        if (!bm.find()) throw new Fail(400, "not multipart");
        byte[] body = q.body, delim = ("--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] gap = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        JsonArray out = new JsonArray();
        int i = indexOf(body, delim, 0);
        while (i >= 0 && i + delim.length + 2 <= body.length && body[i + delim.length] != '-') {
            int start = i + delim.length + 2, end = indexOf(body, delim, start), headEnd = indexOf(body, gap, start);
            if (end < 0 || headEnd < 0 || headEnd > end) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (name.find() && name.group(1).equals("files")) {
                String original = file.find() ? file.group(1) : "";
                String ext = original.contains(".") ? original.substring(original.lastIndexOf('.')).replaceAll("[^A-Za-z0-9.]", "") : "";
                int id = next("image");
                String fileName = "img" + id + ext;
                imageBytes.put(fileName, Arrays.copyOfRange(body, headEnd + gap.length, Math.max(headEnd + gap.length, end - 2)));
                JsonObject img = new JsonObject();
                img.addProperty("id", id);
                img.addProperty("userId", q.session != null && sessions.containsKey(q.session) ? sessions.get(q.session) : 0);
                img.addProperty("consumerId", 0);
                img.addProperty("fileName", fileName);
                uploads.put(fileName, img);
                out.add(img);
            }
            i = end;
        }
        return out;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    private JsonArray attachImages(Req q) {
        JsonObject p = patient(q.id(1));
        JsonArray pictures = p.getAsJsonArray("pictures");
        for (JsonElement e : arr(q.json(), "images")) {
            JsonObject img = uploads.get(e.getAsString());
            if (img == null) throw new Fail(404, "图片不存在: " + e.getAsString());
            boolean attached = false;
            for (JsonElement x : pictures) attached |= str(x.getAsJsonObject(), "fileName").equals(e.getAsString());
            if (attached) continue;
            JsonObject copy = img.deepCopy();
            copy.add("consumerId", p.get("id"));
            pictures.add(copy);
        }
        return pictures;
    }

    private JsonArray detachImages(Req q) {
        JsonArray pictures = patient(q.id(1)).getAsJsonArray("pictures");
        Set<String> names = new LinkedHashSet<>(Arrays.asList(q.g[2].split(",")));
        for (int i = pictures.size() - 1; i >= 0; i--) {
            if (names.contains(str(pictures.get(i).getAsJsonObject(), "fileName"))) pictures.remove(i);
        }
        return pictures;
    }

    private Reply image(String fileName) {
        byte[] b = imageBytes.get(fileName);
        if (b == null) return envelope(404, 404, "图片不存在", null);
        String n = fileName.toLowerCase();
        String type = n.endsWith(".png") ? "image/png" : n.endsWith(".gif") ? "image/gif"
                : n.endsWith(".jpg") || n.endsWith(".jpeg") ? "image/jpeg" : "application/octet-stream";
        return new Reply(200, type, b);
    }

    // ---- groups ----

    private JsonObject group(int id) {
        JsonObject g = groups.get(id);
        if (g == null) throw new Fail(404, "分组不存在");
        return g;
    }

    private JsonObject saveGroup(JsonObject g, JsonObject b) {
        String name = str(b, "name");
        if (name == null || name.trim().isEmpty()) throw new Fail(1005, "分组名称不能为空");
        if (g == null) {
            g = new JsonObject();
            g.addProperty("id", next("group"));
            groups.put(g.get("id").getAsInt(), g);
            members.put(g.get("id").getAsInt(), new LinkedHashSet<>());
        }
        g.addProperty("name", name);
        g.addProperty("description", str(b, "description") == null ? "" : str(b, "description"));
        return g;
    }

    private JsonObject deleteGroup(int id) {
        JsonObject g = group(id);
        groups.remove(id);
        members.remove(id);
        return g;
    }

    private JsonArray groupMembers(int id) {
        group(id);
        JsonArray a = new JsonArray();
        for (int pid : members.get(id)) if (patients.containsKey(pid)) a.add(patients.get(pid));
        return a;
    }

    private JsonArray memberIds(int id) {
        JsonArray a = new JsonArray();
        members.get(id).forEach(a::add);
        return a;
    }

    private JsonArray addMembers(Req q) {
        group(q.id(1));
        for (JsonElement e : arr(q.json(), "ids")) members.get(q.id(1)).add(patient(e.getAsInt()).get("id").getAsInt());
        return memberIds(q.id(1));
    }

    private JsonArray removeMembers(Req q) {
        group(q.id(1));
        for (String v : q.query.getOrDefault("ids", List.of())) {
            for (String id : v.split(",")) if (!id.trim().isEmpty()) members.get(q.id(1)).remove(Integer.parseInt(id.trim()));
        }
        return memberIds(q.id(1));
    }

    // ---- files ----

    private static JsonArray loadDictionary() throws IOException {
        Path f = Paths.get(System.getProperty("stub.indicators", "stubs/server/indicators.json"));
        InputStream in = Files.exists(f) ? Files.newInputStream(f) : StubServer.class.getResourceAsStream("indicators.json");
        if (in == null) throw new FileNotFoundException(f.toAbsolutePath().toString());
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new JsonParser().parse(r).getAsJsonArray();
        }
    }

    /**
     * The archive holds only assets/version.txt and 64 KiB of filler drawn from a Random seeded
     * with the version's hash code. It has no AndroidManifest.xml and no signature, so Android's
     * package installer cannot install it. A given version string always gives the same filler
     * bytes.
     */
    private static byte[] makeApk(String version) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] filler = new byte[64 * 1024];
        new Random(version.hashCode()).nextBytes(filler);
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("assets/version.txt"));
            zip.write(version.getBytes(StandardCharsets.UTF_8));
            zip.putNextEntry(new ZipEntry("assets/filler.bin"));
            zip.write(filler);
        }
        return bytes.toByteArray();
    }
}
