/*
 * Stand-in for the app's coupon-shopping backend (the JSON HTTP API behind BaseApi), which cannot be
 * had here. A small working server: every answer is computed from the catalogue in
 * /catalogue.json and the request's query; nothing is canned.
 */
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class BackendServer {

    static final String IMG = "https://img.shop.example";
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** The catalogue as /catalogue.json holds it; everything else is derived from these records. */
    static class Catalogue {
        List<Category> categories;
        List<Activity> activities;
        List<Banner> banners;
        List<String> hotWords;
        List<Goods> goods;
        List<Album> albums;
    }

    static class Category { int cid; String name, icon; }

    static class Activity { String activityLink, materialLink; }

    static class Banner { int topicId; String topicName, banner, topBanner; }

    static class Goods {
        String goodsId, dtitle, title;
        int cid, coupon, total, remain, status;
        double price, rate;
        long sales;
    }

    static class Album {
        int id;
        String title, userName, headImg, releaseTime, label;
        List<String> goods;
    }

    private final Catalogue cat;
    private final Map<String, Goods> goodsById = new HashMap<>();
    private final HttpServer server;

    private BackendServer(int port) throws IOException {
        try (Reader r = new InputStreamReader(BackendServer.class.getResourceAsStream("/catalogue.json"),
                StandardCharsets.UTF_8)) {
            cat = GSON.fromJson(r, Catalogue.class);
        }
        for (Goods g : cat.goods) goodsById.put(g.goodsId, g);
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this::handle);
    }

    public static BackendServer start(int port) {
        try {
            BackendServer s = new BackendServer(port);
            s.server.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in could not start on port " + port, e);
        }
    }

    public void stop() { server.stop(0); }

    public int port() { return server.getAddress().getPort(); }

    public static void main(String[] args) throws InterruptedException {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8360);
        System.out.println("backend stand-in listening on http://localhost:" + s.port() + "/");
        Thread.currentThread().join();
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        int status;
        String json;
        try {
            Object body = answer(ex.getRequestURI().getPath(), q);
            status = body == null ? 404 : 200;
            json = GSON.toJson(body != null ? body : reply(404, "not found", null));
        } catch (RuntimeException e) {
            status = 500;
            json = GSON.toJson(reply(500, String.valueOf(e), null));
        }
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> query(String raw) throws UnsupportedEncodingException {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            q.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
        return q;
    }

    private static Map<String, Object> reply(int code, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        if (data != null) m.put("data", data);
        return m;
    }

    private static Map<String, Object> ok(Object data) { return reply(0, "success", data); }

    private static Map<String, Object> list(List<?> items) { return obj("list", items); }

    /** A plain ArrayList: Gson 2.8.5 on a recent JDK cannot serialise java.util's private list types. */
    private static List<Object> arr(Object... items) { return new ArrayList<>(Arrays.asList(items)); }

    // ---- the API ----

    /** The whole answer for a path and its query; null for an unknown path. */
    Map<String, Object> answer(String path, Map<String, String> q) {
        switch (path) {
            case "/api/home/get-banner-list": {
                List<Object> out = new ArrayList<>();
                for (Banner b : cat.banners) {
                    out.add(obj("topicId", b.topicId, "topicName", b.topicName,
                            "banner", arr(b.banner),
                            "topBanner", arr(b.topBanner)));
                }
                return ok(out);
            }
            case "/api/home/get-activity-list":
                return ok(page(cat.activities, q, 4));
            case "/api/category/get-category-list":
                return ok(cat.categories);
            case "/api/album/get-album-list": {
                List<Object> out = new ArrayList<>();
                for (Album a : page(cat.albums, q, 20)) out.add(albumCard(a));
                return ok(list(out));
            }
            case "/api/goods/get-goods-list": {
                List<String> cids = Arrays.asList(q.getOrDefault("cids", "").split(","));
                List<Goods> found = new ArrayList<>();
                for (Goods g : cat.goods) {
                    if (!q.containsKey("cids") || cids.contains(String.valueOf(g.cid))) found.add(g);
                }
                return ok(list(listForm(page(found, q, 20))));
            }
            case "/api/goods/get-ranking-list": {
                List<Goods> ranked = new ArrayList<>(cat.goods);
                ranked.sort((a, b) -> Long.compare(b.sales, a.sales));
                return ok(listForm(page(ranked, q, 20)));
            }
            case "/api/album/goods-list": {
                Album a = null;
                for (Album each : cat.albums) {
                    if (String.valueOf(each.id).equals(q.get("albumId"))) a = each;
                }
                if (a == null) return reply(1, "专辑不存在", null);
                List<Object> goods = new ArrayList<>();
                for (String id : a.goods) goods.add(albumGoods(goodsById.get(id)));
                return ok(obj("albumId", a.id, "goodsList", goods));
            }
            case "/api/goods/get-privilege-link": {
                Goods g = goodsById.get(q.get("goodsId"));
                if (g == null) return reply(1, "商品不存在", null);
                String code = Integer.toString(g.goodsId.hashCode() & 0x7fffffff, 36).toUpperCase(Locale.ROOT);
                return ok(obj("tpwd", "￥" + code + "￥",
                        "couponClickUrl", couponLink(g) + "&itemId=" + g.goodsId,
                        "itemUrl", "https://item.shop.example/item?id=" + g.goodsId,
                        "shortUrl", "https://s.shop.example/" + code,
                        "couponTotalCount", String.valueOf(g.total),
                        "couponRemainCount", String.valueOf(g.remain)));
            }
            case "/api/category/get-top100":
                return ok(obj("hotWords", cat.hotWords));
            case "/api/goods/get-dtk-search-goods": {
                String k = q.getOrDefault("keyWords", "").trim().toLowerCase(Locale.ROOT);
                List<Goods> found = new ArrayList<>();
                for (Goods g : cat.goods) {
                    if (!k.isEmpty() && (g.title.toLowerCase(Locale.ROOT).contains(k)
                            || g.dtitle.toLowerCase(Locale.ROOT).contains(k))) found.add(g);
                }
                return ok(list(listForm(page(found, q, 50))));
            }
            default:
                return null;
        }
    }

    // ---- derived shapes ----

    private static <T> List<T> page(List<T> all, Map<String, String> q, int defaultSize) {
        int pageId = Math.max(1, num(q.get("pageId"), 1));
        int size = num(q.get("pageSize"), defaultSize);
        if (size < 1) size = defaultSize;
        long from = (long) (pageId - 1) * size;
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList((int) from, (int) Math.min(all.size(), from + size)));
    }

    private static int num(String s, int dflt) {
        try {
            return s == null || s.isEmpty() ? dflt : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    private static double money(double v) { return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).doubleValue(); }

    private static double actual(Goods g) { return money(g.price - g.coupon); }

    private static double commission(Goods g) { return money(actual(g) * g.rate / 100); }

    private static String pic(Goods g) { return IMG + "/goods/" + g.goodsId + ".jpg"; }

    private static String couponId(Goods g) { return "CP" + g.goodsId; }

    private static String couponLink(Goods g) {
        return "https://coupon.shop.example/get?activityId=" + couponId(g);
    }

    private static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static List<Object> listForm(List<Goods> goods) {
        List<Object> out = new ArrayList<>();
        for (Goods g : goods) {
            out.add(obj("goodsId", g.goodsId, "dtitle", g.dtitle, "title", g.title,
                    "mainPic", pic(g), "marketingMainPic", IMG + "/goods/" + g.goodsId + "_m.jpg",
                    "originalPrice", g.price, "actualPrice", actual(g), "couponPrice", g.coupon,
                    "commission", commission(g), "couponLink", couponLink(g), "status", g.status,
                    "monthSales", g.sales));
        }
        return out;
    }

    private Map<String, Object> albumCard(Album a) {
        Goods first = goodsById.get(a.goods.get(0));
        List<Object> pics = new ArrayList<>();
        for (String id : a.goods) pics.add(obj("pic", pic(goodsById.get(id))));
        return obj("id", a.id, "title", a.title, "headImg", a.headImg, "userName", a.userName,
                "releaseTime", a.releaseTime, "label", a.label, "couponPrice", first.coupon,
                "commission", commission(first), "couponLink", couponLink(first),
                "productGoodsInfo", pics.get(0), "goodsList", pics);
    }

    private static Map<String, Object> albumGoods(Goods g) {
        return obj("couponId", couponId(g), "goodsId", g.goodsId, "mainPic", pic(g),
                "couponLink", couponLink(g), "title", g.title, "actualPrice", actual(g),
                "commissionRate", g.rate, "couponPrice", g.coupon, "originPrice", g.price,
                "discount", money(actual(g) / g.price * 10), "monthSales", g.sales);
    }
}
