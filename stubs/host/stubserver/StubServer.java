/*
 * Stand-in for the app's backend hosts (app API, member-status host, behaviour-log host, web pages, time server), used by
 * tests and by the start example. Every answer is computed from the request and the state kept here; "sign" is not checked.
 * Only the test controls markOrderPaid / makeVip make a user VIP.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.regex.*;
import java.util.zip.*;

public final class StubServer {
    private static final long CODE_TTL = 300_000, RESEND = 120_000;
    private static final String API = "/Index/WapAppUser/";
    private static final java.nio.charset.Charset UTF8 = StandardCharsets.UTF_8;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static final class User {
        String id, name, head, method, pType = "0", type = "0", tag;
        LocalDate start, expiry;
        boolean offerBought;
        long seen;
    }

    /** A sent verification code; code is null once used or expired (sent still times the resend refusal). */
    record Code(String code, long expires, long sent) { }

    record Product(String id, String name, int cents, int days, boolean offer) { }

    static final class Order {
        final String id, uId, pId, ptId;
        final int cents;
        String state = "pending";

        Order(String id, String uId, String pId, String ptId, int cents) {
            this.id = id; this.uId = uId; this.pId = pId; this.ptId = ptId; this.cents = cents;
        }
    }

    private final HttpServer http;
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> idents = new HashMap<>(), loginTokens = new HashMap<>(), config = new LinkedHashMap<>();
    private final Map<String, Code> codes = new HashMap<>();
    private final Map<String, Product> products = new LinkedHashMap<>();
    private final Map<String, Integer> coupons = Map.of("C5", 500);
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final List<Map<String, Object>> help = new ArrayList<>();
    private final List<String> logs = new ArrayList<>();
    private final Set<String> failing = new HashSet<>();
    private final SecureRandom rnd = new SecureRandom();
    private boolean uninstallOffer = true;
    private int nextUser = 10000, nextOrder;
    private String lastOrder;
    /** Port of the last server of this process: a new server takes it again when free, so a URL read once stays valid. */
    private static int lastPort;
    private static StubServer running;

    private StubServer() throws IOException {
        HttpServer h;
        try {
            h = HttpServer.create(new InetSocketAddress("127.0.0.1", lastPort), 0);
        } catch (BindException e) {
            h = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        }
        http = h;
        lastPort = h.getAddress().getPort();
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "stubserver"); t.setDaemon(true); return t; }));
        for (Product p : List.of(new Product("1", "月卡会员", 1200, 31, false), new Product("2", "年卡会员", 6800, 366, false),
                new Product("3", "永久会员", 12800, -1, false), new Product("11", "永久会员（限时特惠）", 5800, -1, true))) {
            products.put(p.id(), p);
        }
        String[] cfg = {"version", "3.0.1", "gad", "0", "logpost", "1", "dologin", "1", "qqgroup", "123456789",
                "qqgroup_android_key", "stubgroupkey", "Trialtimes", "3"};
        for (int i = 0; i < cfg.length; i += 2) config.put(cfg[i], cfg[i + 1]);
        try (InputStream in = StubServer.class.getResourceAsStream("help.json")) {
            // help.json: an array of flat objects with string or integer values.
            Matcher o = Pattern.compile("\\{[^{}]*}").matcher(in == null ? "" : new String(in.readAllBytes(), UTF8));
            while (o.find()) {
                Map<String, Object> a = new LinkedHashMap<>();
                Matcher f = Pattern.compile("\"(\\w+)\"\\s*:\\s*(?:\"([^\"]*)\"|(-?\\d+))").matcher(o.group());
                while (f.find()) a.put(f.group(1), f.group(2) != null ? f.group(2) : (Object) Long.valueOf(f.group(3)));
                help.add(a);
            }
        }
    }

    // API for tests and the start example

    /**
     * The running server of this process, started on first use on the port of the setting
     * dequalitypro.server when it names one (the app reads that setting once).
     */
    public static synchronized StubServer start() {
        if (running != null) return running;
        try {
            String url = System.getProperty("dequalitypro.server");
            if (lastPort == 0 && url != null && url.matches("http://127\\.0\\.0\\.1:\\d+")) {
                lastPort = Integer.parseInt(url.substring(url.lastIndexOf(':') + 1));
            }
            StubServer s = new StubServer();
            s.http.start();
            System.setProperty("dequalitypro.server", s.url());
            running = s;
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String url() { return "http://127.0.0.1:" + http.getAddress().getPort(); }

    public void stop() {
        synchronized (StubServer.class) {
            if (running == this) running = null;
        }
        http.stop(0);
    }

    public synchronized String lastCode(String phoneOrEmail) {
        Code c = codes.get(phoneOrEmail);
        return c == null ? null : c.code();
    }

    public synchronized String createUser(String phone) { return user("phone", phone, null, null).id; }

    /** Gives the user a year of membership (catalogue product "2"). */
    public synchronized void makeVip(String uId) {
        if (!users.containsKey(uId)) throw new IllegalArgumentException("no user " + uId);
        extend(users.get(uId), products.get("2"));
    }

    public synchronized void markOrderPaid(String oId) {
        Order o = orders.get(oId);
        if (o == null) throw new IllegalArgumentException("no order " + oId);
        if (o.state.equals("pending")) o.state = "paid";
    }

    public synchronized String lastOrderId() { return lastOrder; }

    public synchronized List<String> logs() { return new ArrayList<>(logs); }

    public synchronized boolean userExists(String uId) { return uId != null && users.containsKey(uId); }

    public synchronized void failNext(String path) { failing.add(path); }

    public synchronized void setUninstallOffer(boolean on) { uninstallOffer = on; }

    /** Server setting sent by DoLoadInfo: version, gad, logpost, dologin, qqgroup, qqgroup_android_key, Trialtimes. */
    public synchronized void config(String key, String value) { config.put(key, value); }

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            Object[] r;
            try {
                String path = ex.getRequestURI().getRawPath().replaceAll("/+", "/");
                String body = new String(ex.getRequestBody().readAllBytes(), UTF8);
                boolean json = body.trim().startsWith("{");
                Map<String, String> p = new HashMap<>();
                form(ex.getRequestURI().getRawQuery(), p);
                if (!json) form(body, p);
                synchronized (this) {
                    r = failing.remove(path) ? new Object[]{500, "text/plain", "forced failure"}
                            : route(ex.getRequestMethod(), path, p, json ? body : null);
                }
            } catch (Exception e) {
                r = new Object[]{500, "text/plain", String.valueOf(e)};
            }
            byte[] b = r[2] instanceof byte[] bytes ? bytes : ((String) r[2]).getBytes(UTF8);
            ex.getResponseHeaders().set("Content-Type", r[1] + (r[2] instanceof String ? "; charset=utf-8" : ""));
            ex.sendResponseHeaders((Integer) r[0], b.length);
            ex.getResponseBody().write(b);
        }
    }

    private Object[] route(String method, String path, Map<String, String> p, String json) throws Exception {
        User u = users.get(p.get("u_id"));
        switch (path) {
            case "/Index/UserLogin/DoLoadInfo": {
                String v = p.get("version_information");
                // The server knows only the current version: any other version a client reports gets the update.
                boolean update = v != null && !v.equals(config.get("version"));
                // update:2 asks for a forced update (setting "forced" = "1"), update:1 offers it.
                String level = !update ? "0" : "1".equals(config.get("forced")) ? "2" : "1";
                StringBuilder lu = new StringBuilder("update:").append(level);
                config.forEach((k, val) -> { if (!k.equals("version") && !k.equals("forced")) lu.append(';').append(k).append(':').append(val); });
                return j("errno", "1000", "result_msg", "请求成功", "res", m("UpdateMemo", update ? "发现新版本 " + config.get("version")
                        : "当前已经是最新版本", "LoadUrl", lu.toString(), "ApkUrl", url() + "/download/DeQualityPro.apk"));
            }
            case API + "PhoneCode": return sendCode(p.get("phone"), "1\\d{10}", "手机号格式不正确");
            case API + "EmailCode": return sendCode(p.get("Email"), "[^@\\s]+@[^@\\s]+\\.[^@\\s]+", "邮箱格式不正确");
            case API + "PhoneConfirm": return confirm("phone", p.get("phone"), p.get("v_code"));
            case API + "EmailConfirm": return confirm("email", p.get("Email"), p.get("EmailCode"));
            case API + "GetAppQQUser": {
                // The app sends u_name and head_portrait URL-encoded inside the query, so they are decoded once more.
                String id = first(p, "openid", "unionid");
                if (id.isEmpty()) return j("code", 400, "msg", "缺少QQ身份");
                return loggedIn(user("qq", id, URLDecoder.decode(first(p, "u_name"), UTF8), URLDecoder.decode(first(p, "head_portrait"), UTF8)));
            }
            case API + "GetAppWxUser": {
                String code = first(p, "code");
                if (code.isEmpty()) return j("code", 400, "msg", "缺少微信授权码");
                // The stand-in WeChat identity: one openid per authorization code.
                return loggedIn(user("wx", "o" + hex(sha256(code)).substring(0, 27), null, null));
            }
            case API + "AppUserData", "/loadAppMemberStatus":
                return u == null ? j("code", 404, "msg", "用户不存在，请重新登录") : j("code", 200, "msg", "ok", "result", fields(u));
            case API + "DeleteAppUser": return u == null ? j("code", 404, "msg", "用户不存在") : delete(u);
            case "/Index/Pay/UninstallBuy":
                if (!uninstallOffer) return j("code", "500", "msg", "活动已结束");
                return j("code", 200, "authority", u == null || offerOpen(u) ? "1" : "0");
            case "/Pay/AppNewPay": return payPage(u, p, false);
            case "/Pay/UninstallAppPayV1": return payPage(u, p, true);
            case API + "AppPay": return u == null ? j("code", 401, "msg", "请先登录") : order(u, p);
            case API + "AppPaySuccess": {
                Order o = orders.get(first(p, "o_id"));
                if (o == null) return j("code", 404, "msg", "订单不存在");
                if (o.state.equals("pending")) return j("code", 202, "msg", "订单未支付");
                if (o.state.equals("paid")) {
                    extend(users.get(o.uId), products.get(o.pId));
                    o.state = "done";
                }
                return j("code", 200, "msg", "支付成功", "result", m("o_id", o.id, "p_id", o.pId, "pt_id", o.ptId, "price", money(o.cents), "state", o.state));
            }
            case "/Index/CommonProblem/list": {
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> a : help) {
                    if (p.containsKey("class_id") && !p.get("class_id").equals(String.valueOf(a.get("class_id")))) continue;
                    Map<String, Object> c = new LinkedHashMap<>(a);
                    if (String.valueOf(c.get("article_url")).startsWith("/")) c.put("article_url", url() + c.get("article_url"));
                    list.add(c);
                }
                return j("code", 200, "msg", "ok", "result", list);
            }
            case "/secfreeLogin": {
                if (u == null) return j("code", 401, "msg", "请先登录");
                String target = first(p, "url"), t = hex(random(16));
                if (target.isEmpty()) target = url() + "/";
                loginTokens.put(t, u.id);
                return j("code", 200, "msg", "ok", "result", target + (target.contains("?") ? "&" : "?") + "login_token=" + t);
            }
            case "/onlineTag", "/onlineCheck": {
                if (u == null) return j("code", 404, "msg", "用户不存在");
                // onlineCheck marks the user online; onlineTag hands out the session tag, renewed on request.
                if (path.equals("/onlineCheck")) u.seen = System.currentTimeMillis();
                else if (u.tag == null || p.getOrDefault("needRefreshOnlineTag", "").matches("true|1")) u.tag = hex(random(8));
                return j("code", 200, "msg", "ok", "result", m("u_id", u.id, "online", u.seen > 0 ? "1" : "0", "tag", String.valueOf(u.tag),
                        "member_status", fields(u).get("member_status")));
            }
            case "/logs/appClientlogs":
                if (json != null && !json.trim().matches("(?s)\\{.*}")) return j("code", 400, "msg", "日志格式错误");
                logs.add(json != null ? json : js(new TreeMap<>(p)));
                return j("code", 200, "msg", "ok");
            case "/getSysTime.do": return j("sysTime2", LocalDateTime.now().format(TIME));
            default:
                if (!method.equals("GET")) return j("code", 404, "msg", "no such endpoint " + path);
                if (path.endsWith(".apk")) return new Object[]{200, "application/vnd.android.package-archive", apk()};
                return page(path, p);
        }
    }

    private Object[] sendCode(String target, String regex, String invalid) {
        if (target == null || !target.matches(regex)) return j("code", 400, "msg", invalid);
        long now = System.currentTimeMillis();
        Code c = codes.get(target);
        if (c != null && now - c.sent() < RESEND) return j("code", 429, "msg", "验证码已发送，请稍后再试");
        codes.put(target, c = new Code(String.format("%04d", rnd.nextInt(10000)), now + CODE_TTL, now));
        System.out.println("[stubserver] code for " + target + ": " + c.code());
        return j("code", 200, "msg", "发送成功");
    }

    private Object[] confirm(String kind, String target, String code) {
        Code c = target == null ? null : codes.get(target);
        if (c == null || c.code() == null) return j("code", 401, "msg", "请先获取验证码");
        boolean expired = System.currentTimeMillis() > c.expires();
        if (!expired && !c.code().equals(code)) return j("code", 403, "msg", "验证码错误");
        codes.put(target, new Code(null, c.expires(), c.sent()));
        if (expired) return j("code", 402, "msg", "验证码已过期，请重新获取");
        return loggedIn(user(kind, target, null, null));
    }

    private Object[] loggedIn(User u) { return j("code", 200, "msg", "登录成功", "result", js(m("u_id", u.id))); }

    private Object[] delete(User u) {
        users.remove(u.id);
        idents.entrySet().removeIf(e -> {
            boolean mine = e.getValue().equals(u.id);
            if (mine) codes.remove(e.getKey().substring(e.getKey().indexOf(':') + 1));
            return mine;
        });
        orders.values().removeIf(o -> o.uId.equals(u.id));
        loginTokens.values().removeIf(u.id::equals);
        return j("code", 200, "msg", "注销成功");
    }

    private Object[] payPage(User u, Map<String, String> p, boolean sale) {
        String bridge = sale ? "salepay" : "pay";
        StringBuilder b = new StringBuilder();
        if (u == null) {
            b.append("<p>请先登录</p><button id=\"login\" onclick=\"").append(bridge).append(".dubLogin()\">登录</button><script>")
                    .append(bridge).append(".dubLogin();</script>");
        } else if (sale && (!uninstallOffer || !offerOpen(u))) {
            b.append("<p>活动不可用</p>");
        } else {
            // A second visit (isTwice > 1) to the VIP page offers the coupon.
            String coupon = !sale && p.getOrDefault("isTwice", "").matches("0*[2-9]\\d*|0*1\\d+") ? "C5" : "";
            for (Product pr : products.values()) {
                if (pr.offer() != sale) continue;
                String price = money(pr.cents() - coupons.getOrDefault(coupon, 0));
                b.append("<div><h3>").append(pr.name()).append(" ￥").append(price).append("</h3>");
                for (String pt : new String[]{"51", "53"}) {
                    String data = js(m("pt_id", pt, "p_id", pr.id(), "p_package", pr.name(), "price", price, "coupon_id", coupon));
                    b.append("<button id=\"buy_").append(pr.id()).append('_').append(pt).append("\" data-pay=\"")
                            .append(data.replace("&", "&amp;").replace("\"", "&quot;")).append("\" onclick=\"").append(bridge)
                            .append(".dubPay(this.getAttribute('data-pay'))\">").append(pt.equals("51") ? "微信支付" : "支付宝").append("</button>");
                }
                b.append("</div>");
            }
        }
        if (sale) b.append("<button id=\"close\" onclick=\"salepay.dubClose()\">关闭</button>");
        return html(sale ? "限时特惠" : "开通会员", b.toString());
    }

    private Object[] order(User u, Map<String, String> p) throws Exception {
        Product pr = products.get(p.get("p_id"));
        if (pr == null) return j("code", 404, "msg", "商品不存在");
        String pt = first(p, "pt_id"), coupon = first(p, "coupon_id");
        if (!pt.matches("5[13]")) return j("code", 400, "msg", "不支持的支付方式");
        if (pr.offer() && (!uninstallOffer || !offerOpen(u))) return j("code", 403, "msg", "活动不可用");
        if (!coupon.isEmpty() && (pr.offer() || !coupons.containsKey(coupon))) return j("code", 400, "msg", "优惠券无效");
        LocalDateTime now = LocalDateTime.now();
        Order o = new Order(lastOrder = "DQ" + now.format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + String.format("%04d", ++nextOrder),
                u.id, pr.id(), pt, pr.cents() - coupons.getOrDefault(coupon, 0));
        orders.put(o.id, o);
        Map<String, Object> r = new TreeMap<>(pt.equals("51")
                ? m("appid", "wxstub00000000000", "partnerid", "1900000000", "prepayid", "wx" + hex(random(14)), "package", "Sign=WXPay",
                        "noncestr", hex(random(16)), "timestamp", String.valueOf(System.currentTimeMillis() / 1000))
                : m("app_id", "2021000000000000", "method", "alipay.trade.app.pay", "charset", "utf-8", "sign_type", "RSA2", "version", "1.0",
                        "timestamp", now.format(TIME), "biz_content", js(m("out_trade_no", o.id,
                        "total_amount", money(o.cents), "subject", pr.name(), "product_code", "QUICK_MSECURITY_PAY"))));
        StringJoiner q = new StringJoiner("&"), enc = new StringJoiner("&");
        r.forEach((k, v) -> { q.add(k + "=" + v); enc.add(k + "=" + URLEncoder.encode(String.valueOf(v), UTF8)); });
        // Unlike WeChat Pay, which signs these fields with the merchant key, and Alipay, whose
        // RSA2 sign is an RSA signature, both signs here are a keyless SHA-256 hex digest of the
        // sorted, unencoded key=value pairs.
        String sign = hex(sha256(q.toString()));
        if (pt.equals("53")) r = m("order_string", enc + "&sign=" + sign);
        else r.put("sign", sign.toUpperCase(Locale.ROOT));
        r.put("o_id", o.id);
        r.put("price", money(o.cents));
        return j("code", 200, "msg", "下单成功", "result", r);
    }

    private Object[] page(String path, Map<String, String> p) {
        String title = switch (path) {
            case "/qualityproappAgreement" -> "用户协议";
            case "/qualityproappPrivacy" -> "隐私政策";
            case "/appCancellation" -> "账号注销须知";
            case "/wxcode" -> "联系客服";
            case "/ExchangeCode" -> "兑换中心";
            case "/", "/qualityproapp" -> "手游画质助手";
            default -> path.substring(path.lastIndexOf('/') + 1);
        };
        for (Map<String, Object> a : help) if (path.equals(a.get("article_url"))) title = String.valueOf(a.get("article_title"));
        StringBuilder b = new StringBuilder();
        if (p.containsKey("login_token")) {
            User u = users.get(loginTokens.remove(p.get("login_token")));
            b.append(u == null ? "<p>登录已失效</p>" : "<p id=\"user\">已登录：" + u.name + "</p>");
        }
        if (path.equals("/ExchangeCode")) b.append("<a id=\"store\" href=\"/store\">开通会员</a>");
        return html(title, b.toString());
    }

    private User user(String kind, String key, String name, String head) {
        User u = users.get(idents.get(kind + ":" + key));
        if (u == null) {
            u = new User();
            u.id = String.valueOf(++nextUser);
            u.method = kind;
            u.name = kind.equals("phone") ? "用户" + key.substring(Math.max(0, key.length() - 4))
                    : kind.equals("email") ? key.substring(0, key.indexOf('@')) : "用户" + u.id;
            u.head = url() + "/head/default.png";
            users.put(u.id, u);
            idents.put(kind + ":" + key, u.id);
        }
        if (name != null && !name.isEmpty()) u.name = name;
        if (head != null && !head.isEmpty()) u.head = head;
        return u;
    }

    private static boolean vip(User u) {
        return u.type.equals("2") || u.type.equals("1") && u.expiry != null && !u.expiry.isBefore(LocalDate.now());
    }

    private static boolean offerOpen(User u) { return !vip(u) && !u.offerBought; }

    private static void extend(User u, Product pr) {
        if (u == null || pr == null) return;
        LocalDate today = LocalDate.now();
        if (!vip(u)) u.start = today;
        if (pr.days() < 0) {
            u.type = "2";
        } else if (!u.type.equals("2")) {
            u.expiry = (vip(u) ? u.expiry : today).plusDays(pr.days());
            u.type = "1";
        }
        u.pType = pr.id();
        u.offerBought |= pr.offer();
    }

    /** The 13 fields of AppUserData. permissions "1" normal / "2" VIP; member_type "0" none, "1" timed, "2" permanent. */
    private static Map<String, Object> fields(User u) {
        boolean vip = vip(u), forever = u.type.equals("2");
        long days = forever ? -1 : u.expiry == null ? 0 : Math.max(0, ChronoUnit.DAYS.between(LocalDate.now(), u.expiry));
        return m("app_u_id", "A" + u.id, "u_id", u.id, "u_name", u.name, "head_portrait", u.head, "permissions", vip ? "2" : "1",
                "permissions_describe", vip ? (forever ? "永久会员" : "会员") : "普通用户", "p_type", u.pType, "days_left", String.valueOf(days),
                "login_method", u.method, "start_date", u.start == null ? "" : u.start.toString(),
                "package_validity", forever ? "永久" : u.expiry == null ? "" : u.expiry.toString(),
                "member_type", vip ? u.type : "0", "member_status", vip ? "1" : u.type.equals("0") ? "0" : "2");
    }

    private static Object[] j(Object... kv) { return new Object[]{200, "application/json", js(m(kv))}; }

    private static Object[] html(String title, String body) {
        return new Object[]{200, "text/html", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title + "</h1>" + body + "</body></html>"};
    }

    private static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    private static String first(Map<String, String> p, String... keys) {
        for (String k : keys) if (p.get(k) != null && !p.get(k).isEmpty()) return p.get(k);
        return "";
    }

    private static String money(int cents) { return String.format(Locale.ROOT, "%d.%02d", cents / 100, cents % 100); }

    private static void form(String s, Map<String, String> into) {
        if (s != null) for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (!kv.isEmpty()) into.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), UTF8), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), UTF8));
        }
    }

    private byte[] random(int n) {
        byte[] b = new byte[n];
        rnd.nextBytes(b);
        return b;
    }

    private static byte[] sha256(String s) throws Exception { return MessageDigest.getInstance("SHA-256").digest(s.getBytes(UTF8)); }

    private static String hex(byte[] b) { return HexFormat.of().formatHex(b); }

    /** The update package offered by DoLoadInfo: a zip archive naming the version it carries. */
    private byte[] apk() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(out)) {
            z.putNextEntry(new ZipEntry("META-INF/version.txt"));
            z.write(("DeQualityPro " + config.get("version") + "\n").getBytes(UTF8));
        }
        return out.toByteArray();
    }

    static String js(Object o) {
        if (o == null || o instanceof Number || o instanceof Boolean) return String.valueOf(o);
        if (o instanceof Map<?, ?> map) {
            StringJoiner s = new StringJoiner(",", "{", "}");
            map.forEach((k, v) -> s.add(js(String.valueOf(k)) + ":" + js(v)));
            return s.toString();
        }
        if (o instanceof Collection<?> c) {
            StringJoiner s = new StringJoiner(",", "[", "]");
            c.forEach(v -> s.add(js(v)));
            return s.toString();
        }
        StringBuilder b = new StringBuilder("\"");
        for (char ch : o.toString().toCharArray()) {
            if (ch == '"' || ch == '\\') b.append('\\').append(ch);
            else if (ch < 0x20) b.append(String.format("\\u%04x", (int) ch));
            else b.append(ch);
        }
        return b.append('"').toString();
    }
}
