// Stand-in for the app's API server: serves its endpoints from data.json, keeping state in memory.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import javax.imageio.ImageIO;

public class ApiStubServer {
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final JsonObject db;
    private final HttpServer server;

    private ApiStubServer(int port) throws IOException {
        try (Reader r = new InputStreamReader(ApiStubServer.class.getResourceAsStream("/data.json"), StandardCharsets.UTF_8)) {
            db = gson.fromJson(r, JsonObject.class);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    public static ApiStubServer start(int port) throws IOException {
        ApiStubServer s = new ApiStubServer(port);
        s.server.start();
        return s;
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.startsWith("/img/")) {
            BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
            for (int i = 0; i < 256; i++) img.setRGB(i % 16, i / 16, path.hashCode() & 0xFFFFFF);
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            ImageIO.write(img, "png", b);
            send(ex, "image/png", b.toByteArray());
            return;
        }
        String host = ex.getRequestHeaders().getFirst("Host");
        if (host == null) host = "127.0.0.1:" + server.getAddress().getPort();
        JsonObject out = new JsonObject();
        try {
            Map<String, List<String>> p = new HashMap<>();
            parse(ex.getRequestURI().getRawQuery(), p);
            if ("POST".equals(ex.getRequestMethod())) {
                Scanner s = new Scanner(ex.getRequestBody(), "UTF-8").useDelimiter("\\A");
                parse(s.hasNext() ? s.next() : "", p);
            }
            JsonElement data = route(ex.getRequestMethod() + " " + path.substring(1), p);
            out.addProperty("succ", true);
            out.addProperty("message", "ok");
            if (data != null) out.add("data", abs(data, "http://" + host));
        } catch (IllegalArgumentException e) {
            out.addProperty("succ", false);
            out.addProperty("message", e.getMessage());
        }
        send(ex, "application/json; charset=utf-8", gson.toJson(out).getBytes(StandardCharsets.UTF_8));
    }

    private JsonElement route(String route, Map<String, List<String>> p) {
        switch (route) {
            case "GET case/types": {
                String t = str(p, "type");
                if (!t.matches("style|houseType|cost")) throw no("参数错误: type");
                JsonArray a = new JsonArray();
                JsonObject all = new JsonObject();
                all.addProperty("id", 0);
                all.addProperty("name", "全部");
                a.add(all);
                a.addAll(db.getAsJsonArray(t + "s"));
                return a;
            }
            case "GET case/list": {
                long style = option(p, "styleId", "styles"), house = option(p, "houseTypeId", "houseTypes"), cost = option(p, "costId", "costs");
                String order = str(p, "orderBy");
                if (!order.matches("collectionCount|onlineTime|dealCount|praiseCount|awardCount")) throw no("参数错误: orderBy");
                List<JsonObject> l = new ArrayList<>();
                for (JsonElement e : db.getAsJsonArray("cases")) {
                    JsonObject c = e.getAsJsonObject();
                    if ((style == 0 || style == c.get("styleId").getAsLong()) && (house == 0 || house == c.get("houseTypeId").getAsLong())
                            && (cost == 0 || cost == c.get("costId").getAsLong())) l.add(c);
                }
                l.sort(Comparator.comparingLong((JsonObject c) -> c.get(order).getAsLong()).reversed());
                return page(l, p);
            }
            case "GET case/banner": {
                JsonObject c = caseOf(p), share = pick(c, "caseName", "designConcept"), o = new JsonObject();
                share.addProperty("url", "/share/case" + c.get("caseId") + ".html");
                share.add("cover", c.get("caseCover"));
                o.add("shareInfo", share);
                o.addProperty("chatId", chatId(c));
                o.add("collected", c.get("collected"));
                o.add("phases", arr(c, "phases"));
                return o;
            }
            case "POST case/visit": {
                JsonObject c = caseOf(p);
                c.addProperty("visitCount", c.get("visitCount").getAsInt() + 1);
                return c.get("visitCount");
            }
            case "POST case/collect":
            case "POST case/uncollect": {
                JsonObject c = caseOf(p);
                boolean collect = route.endsWith("/collect");
                if (c.get("collected").getAsBoolean() == collect) throw no(collect ? "已收藏" : "未收藏");
                c.addProperty("collected", collect);
                c.addProperty("collectionCount", c.get("collectionCount").getAsInt() + (collect ? 1 : -1));
                return null;
            }
            case "POST conversation/create": {
                JsonObject c = caseOf(p);
                List<String> ts = p.get("teams");
                if (ts == null || ts.isEmpty()) throw no("缺少参数: teams");
                JsonArray teams = new JsonArray();
                for (String t : ts) {
                    team(c, t);
                    if (!teams.contains(new JsonPrimitive(t))) teams.add(t);
                }
                long id = 0;
                for (JsonElement e : db.getAsJsonArray("conversations")) id = Math.max(id, e.getAsJsonObject().get("id").getAsLong());
                JsonObject conv = new JsonObject();
                conv.addProperty("id", id + 1);
                conv.addProperty("name", c.get("caseName").getAsString() + "群");
                conv.add("caseId", c.get("caseId"));
                conv.add("teams", teams);
                db.getAsJsonArray("conversations").add(conv);
                return pick(conv, "id", "name");
            }
            case "GET case/info": {
                JsonObject c = caseOf(p), o = new JsonObject();
                JsonArray costs = new JsonArray();
                BigDecimal sum = BigDecimal.ZERO;
                for (JsonElement e : arr(c, "costs")) {
                    costs.add(e);
                    sum = sum.add(e.getAsJsonObject().get("cost").getAsBigDecimal());
                }
                if (costs.size() > 0) {
                    JsonObject total = new JsonObject();
                    total.addProperty("id", 0);
                    total.addProperty("costType", "总计");
                    total.addProperty("cost", sum.toPlainString());
                    costs.add(total);
                }
                o.add("costs", costs);
                JsonArray brands = new JsonArray();
                for (JsonElement e : arr(c, "brands")) brands.add(pick(e.getAsJsonObject(), "brandId", "brandName"));
                o.add("brands", brands);
                o.add("processes", arr(c, "processes"));
                o.add("pics", arr(c, "pics"));
                return o;
            }
            case "GET case/scenes":
                return arr(caseOf(p), "scenes");
            case "GET case/team":
                return teamList(caseOf(p), new JsonArray());
            case "GET brand/detail": {
                long brandId = num(p, "brandId");
                for (JsonElement e : arr(caseOf(p), "brands")) {
                    JsonObject b = e.getAsJsonObject();
                    if (b.get("brandId").getAsLong() == brandId) {
                        JsonObject o = pick(b, "brands");
                        o.add("name", b.get("brandName"));
                        return o;
                    }
                }
                throw no("品牌不存在");
            }
            case "GET company/introduction": {
                JsonObject co = find("companies", "companyId", num(p, "companyId"), "公司不存在");
                JsonObject o = pick(co, "logo", "name", "resume", "cover", "hasPresent");
                o.addProperty("otherCasesCount", otherCases(co, caseOf(p)).size());
                return o;
            }
            case "GET company/cases": {
                JsonObject co = find("companies", "companyId", num(p, "companyId"), "公司不存在");
                return page(otherCases(co, caseOf(p)), p);
            }
            case "GET company/resume":
                return pick(find("companies", "companyId", num(p, "companyId"), "公司不存在"), "pics", "video", "pathOf720");
            case "GET user/introduction": {
                long userId = num(p, "userId");
                caseOf(p);
                num(p, "phaseId");
                return find("members", "userId", userId, "用户不存在");
            }
            case "POST user/login": {
                JsonObject u = db.getAsJsonObject("user");
                if (!str(p, "phone").equals(u.get("phone").getAsString())) throw no("该手机号未注册");
                return pick(u, "userId", "name", "headImage");
            }
            case "GET conversation/list": {
                JsonArray a = new JsonArray();
                for (JsonElement e : db.getAsJsonArray("conversations")) a.add(pick(e.getAsJsonObject(), "id", "name"));
                return a;
            }
            case "GET conversation/teams": {
                JsonObject conv = find("conversations", "id", num(p, "sessionId"), "会话不存在");
                return teamList(find("cases", "caseId", conv.get("caseId").getAsLong(), "案例不存在"), conv.getAsJsonArray("teams"));
            }
            case "POST conversation/addTeam": {
                JsonObject conv = find("conversations", "id", num(p, "sessionId"), "会话不存在");
                String t = str(p, "teamType");
                team(find("cases", "caseId", conv.get("caseId").getAsLong(), "案例不存在"), t);
                if (conv.getAsJsonArray("teams").contains(new JsonPrimitive(t))) throw no("该团队已在群聊中");
                conv.getAsJsonArray("teams").add(t);
                return null;
            }
            default:
                throw no("接口不存在");
        }
    }

    private JsonArray teamList(JsonObject c, JsonArray joined) {
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(c, "teams")) {
            JsonObject t = e.getAsJsonObject(), o = new JsonObject();
            String type = t.get("teamType").getAsString();
            o.addProperty("teamType", type);
            for (JsonElement ph : arr(c, "phases"))
                if (ph.getAsJsonObject().get("code").getAsString().equals(type)) o.add("teamTypeDesc", ph.getAsJsonObject().get("desc"));
            o.add("companyId", t.get("companyId"));
            o.addProperty("joinSession", joined.contains(new JsonPrimitive(type)));
            JsonArray ms = new JsonArray();
            for (JsonElement m : t.getAsJsonArray("members")) ms.add(find("members", "userId", m.getAsLong(), "用户不存在"));
            o.add("members", ms);
            out.add(o);
        }
        return out;
    }

    private void team(JsonObject c, String type) {
        for (JsonElement e : arr(c, "teams")) if (e.getAsJsonObject().get("teamType").getAsString().equals(type)) return;
        throw no("团队不存在");
    }

    private long chatId(JsonObject c) {
        long id = 0;
        for (JsonElement e : db.getAsJsonArray("conversations"))
            if (e.getAsJsonObject().get("caseId").equals(c.get("caseId"))) id = e.getAsJsonObject().get("id").getAsLong();
        return id;
    }

    private List<JsonObject> otherCases(JsonObject co, JsonObject c) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray("cases")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("companyId").equals(co.get("companyId")) && o != c) l.add(o);
        }
        return l;
    }

    private JsonArray page(List<JsonObject> l, Map<String, List<String>> p) {
        long n = num(p, "pageNum"), size = num(p, "pageSize");
        if (n < 1) throw no("参数错误: pageNum");
        if (size < 1) throw no("参数错误: pageSize");
        JsonArray a = new JsonArray();
        for (long i = (n - 1) * size; i < Math.min(n * size, l.size()); i++) a.add(pick(l.get((int) i), "caseId", "caseName", "caseCover"));
        return a;
    }

    private long option(Map<String, List<String>> p, String name, String list) {
        long id = num(p, name);
        if (id != 0) find(list, "id", id, "参数错误: " + name);
        return id;
    }

    private JsonObject caseOf(Map<String, List<String>> p) {
        return find("cases", "caseId", num(p, "caseId"), "案例不存在");
    }

    private JsonObject find(String list, String key, long id, String msg) {
        for (JsonElement e : db.getAsJsonArray(list)) if (e.getAsJsonObject().get(key).getAsLong() == id) return e.getAsJsonObject();
        throw no(msg);
    }

    private static JsonArray arr(JsonObject o, String key) {
        return o.has(key) ? o.getAsJsonArray(key) : new JsonArray();
    }

    private static JsonObject pick(JsonObject o, String... keys) {
        JsonObject r = new JsonObject();
        for (String k : keys) if (o.has(k)) r.add(k, o.get(k));
        return r;
    }

    private static JsonElement abs(JsonElement e, String root) {
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) a.add(abs(x, root));
            return a;
        }
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) o.add(en.getKey(), abs(en.getValue(), root));
            return o;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("/")) return new JsonPrimitive(root + e.getAsString());
        return e;
    }

    private static String str(Map<String, List<String>> p, String name) {
        List<String> v = p.get(name);
        if (v == null || v.get(0).isEmpty()) throw no("缺少参数: " + name);
        return v.get(0);
    }

    private static long num(Map<String, List<String>> p, String name) {
        try {
            return Long.parseLong(str(p, name).trim());
        } catch (NumberFormatException e) {
            throw no("参数错误: " + name);
        }
    }

    private static void parse(String s, Map<String, List<String>> p) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8");
            p.computeIfAbsent(k, x -> new ArrayList<>()).add(i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    private static IllegalArgumentException no(String msg) {
        return new IllegalArgumentException(msg);
    }

    private static void send(HttpExchange ex, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }
}
