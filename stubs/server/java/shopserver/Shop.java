// Part of the stand-in for the shop's server (Request.HOST): its in-memory state and answers.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.security.Signature;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

/** The shop's state and the answer to each path; every call runs under the shop's lock. */
class Shop {

    private static final int PAGE_SIZE = 6;

    final String baseUrl;
    private final JsonObject version;
    private final JsonArray floors;
    private final JsonArray ads;
    private final JsonArray areas;
    private final Map<String, JsonObject> shops = new LinkedHashMap<>();
    private final Map<String, JsonObject> categories = new LinkedHashMap<>();
    private final Map<String, JsonObject> brands = new LinkedHashMap<>();
    private final Map<String, JsonObject> goods = new LinkedHashMap<>();
    private final Map<String, JsonObject> areaById = new HashMap<>();
    private final Map<String, String> areaParent = new HashMap<>();
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> pendingCodes = new HashMap<>();
    private final Map<String, String> lastCodes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private KeyPair payKeys;
    private int nextId = 1;

    Shop(String seedJson, String baseUrl) {
        this.baseUrl = baseUrl;
        JsonObject seed = new JsonParser().parse(seedJson).getAsJsonObject();
        index(seed.getAsJsonArray("shops"), shops);
        index(seed.getAsJsonArray("categories"), categories);
        index(seed.getAsJsonArray("brands"), brands);
        index(seed.getAsJsonArray("goods"), goods);
        floors = seed.getAsJsonArray("floors");
        ads = seed.getAsJsonArray("ads");
        areas = seed.getAsJsonArray("areas");
        indexAreas(areas, "");
        version = seed.getAsJsonObject("version");
        for (JsonObject user : objects(seed.getAsJsonArray("users"))) {
            addUser(user);
        }
    }

    /** Opens an account: its picture's full address, no pay password, an empty cart, addresses and orders. */
    private void addUser(JsonObject user) {
        user.addProperty("headPic", baseUrl + str(user, "headPic"));
        user.addProperty("payPassword", "");
        for (String part : Arrays.asList("cart", "addresses", "orders")) {
            user.add(part, new JsonArray());
        }
        users.put(str(user, "userName"), user);
    }

    private static void index(JsonArray list, Map<String, JsonObject> into) {
        for (JsonElement e : list) {
            into.put(e.getAsJsonObject().get("id").getAsString(), e.getAsJsonObject());
        }
    }

    private void indexAreas(JsonArray list, String parent) {
        for (JsonElement e : list) {
            JsonObject area = e.getAsJsonObject();
            String id = area.get("id").getAsString();
            areaById.put(id, area);
            areaParent.put(id, parent);
            if (area.has("children")) {
                indexAreas(area.getAsJsonArray("children"), id);
            }
        }
    }

    private static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg, null, false, false);
            this.code = code;
        }
    }

    private static Fail fail(String msg) {
        return new Fail(400, msg);
    }

    synchronized JsonObject call(String path, Map<String, String> p) {
        JsonObject reply = new JsonObject();
        try {
            JsonObject user = null;
            if (path.startsWith("api/") && !path.equals("api/update_versions.htm")) {
                String name = tokens.get(s(p, "token"));
                if (name == null) {
                    throw new Fail(401, "请先登录");
                }
                user = users.get(name);
            }
            JsonElement data = answer(path, p, user);
            reply.addProperty("code", 200);
            reply.addProperty("msg", "ok");
            reply.add("data", data);
        } catch (Fail f) {
            reply.addProperty("code", f.code);
            reply.addProperty("msg", f.getMessage());
            reply.add("data", JsonNull.INSTANCE);
        }
        return reply;
    }

    private JsonElement answer(String path, Map<String, String> p, JsonObject user) {
        switch (path) {
            case "appIndex.htm":
                return floors();
            case "indexAdv.htm":
                return ads();
            case "app/index_goodsclass.htm":
                return goodsClasses(s(p, "pid"));
            case "app/goods_list.htm":
                return categoryGoods(s(p, "id"), s(p, "goods_type"), s(p, "currentPage"));
            case "app/app_search.htm":
                return search(s(p, "keyword"), s(p, "goods_type"), s(p, "orderBy"), s(p, "currentPage"));
            case "app/show_goods_detaile.htm":
                return goodsDetail(s(p, "id"));
            case "app/brandList.htm":
                return brandList();
            case "app/brand_goods.htm":
                return brandGoods(s(p, "id"), s(p, "currentPage"));
            case "app/areas.htm":
                return areaList("");
            case "app/load_area.htm":
                return areaList(s(p, "pid"));
            case "appSendSms.htm":
                return new JsonPrimitive(sendSms(s(p, "telphone"), s(p, "type")));
            case "checkUserNameExist.htm":
                return new JsonPrimitive(checkUserName(s(p, "userName")));
            case "appUserRegister.htm":
                return register(s(p, "userName"), s(p, "password"), s(p, "telphone"), s(p, "telphoneCode"));
            case "appLogin.htm":
                return login(s(p, "userName"), s(p, "password"));
            case "api/buyerCentra.htm":
                return profile(user);
            case "api/appQuit.htm":
                tokens.remove(s(p, "token"));
                return new JsonPrimitive("已退出登录");
            case "api/add_goods_cart.htm":
                return addToCart(user, s(p, "id"), s(p, "count"), s(p, "gsp"));
            case "api/api_add_remove_goods_cart.htm":
                return changeCount(user, s(p, "store_id"), s(p, "gc_id"), s(p, "num"), s(p, "type"));
            case "api/api_remove_goods_cart.htm":
                return removeFromCart(user, s(p, "store_id"), s(p, "gc_id"));
            case "api/api_goods_cart.htm":
                return cartList(user);
            case "api/app_user_address.htm":
                return defaultAddress(user);
            case "api/app_jiesuan2.htm":
                return settle(user, s(p, "goods_ids"), s(p, "sc_ids"));
            case "api/order_creat.htm":
                return new JsonPrimitive(createOrders(user, p));
            case "api/order.htm":
                return orderList(user, s(p, "order_status"));
            case "api/order_cancel.htm":
                return new JsonPrimitive(cancelOrder(user, s(p, "id"), s(p, "state_info"), s(p, "other_state_info")));
            case "api/order_quxiao.htm":
                return new JsonPrimitive(applyCancel(user, s(p, "id"), s(p, "return_count")));
            case "api/order_return_apply_save.htm":
                return new JsonPrimitive(applyReturn(user, s(p, "id"), s(p, "return_count")));
            case "api/query_ship.htm":
                return shipRecords(user, s(p, "id"));
            case "api/aliPayApp.htm":
                return new JsonPrimitive(payString(user, s(p, "orderId")));
            case "api/address.htm":
                return user.getAsJsonArray("addresses").deepCopy();
            case "api/address_save.htm":
                return new JsonPrimitive(saveAddress(user, p));
            case "api/address_del.htm":
                return new JsonPrimitive(deleteAddresses(user, s(p, "mulitId")));
            case "api/api_add_pay_password_goods_cart.htm":
                return new JsonPrimitive(setPayPassword(user, s(p, "password"), s(p, "new_password"), s(p, "new_password1")));
            case "api/update_versions.htm":
                return checkVersion(s(p, "version1"));
            default:
                throw new Fail(404, "接口不存在");
        }
    }

    // ---- catalogue

    private JsonArray floors() {
        List<JsonObject> sorted = objects(floors);
        sorted.sort(Comparator.comparingInt(f -> f.get("floorSortId").getAsInt()));
        JsonArray list = new JsonArray();
        for (JsonObject floor : sorted) {
            JsonObject o = new JsonObject();
            for (String key : Arrays.asList("floorName", "floorNum", "floorSortId")) {
                o.add(key, floor.get(key));
            }
            o.addProperty("leftPic", baseUrl + str(floor, "leftPic"));
            o.addProperty("rightPic", baseUrl + str(floor, "rightPic"));
            JsonArray goodsDatas = new JsonArray();
            for (JsonElement id : floor.getAsJsonArray("goods")) {
                JsonObject g = goods.get(id.getAsString());
                JsonObject item = new JsonObject();
                item.addProperty("goodsId", str(g, "id"));
                item.addProperty("goodsPic", pic(g, 1, false));
                item.addProperty("goodsName", str(g, "name"));
                item.addProperty("goodsPrice", str(g, "price"));
                item.addProperty("goodsType", typeName(g));
                goodsDatas.add(item);
            }
            o.add("floorGoodsDatas", goodsDatas);
            list.add(o);
        }
        return list;
    }

    private JsonArray ads() {
        JsonArray list = new JsonArray();
        for (JsonObject ad : objects(ads)) {
            JsonObject o = new JsonObject();
            o.addProperty("adId", str(ad, "adId"));
            o.addProperty("src", baseUrl + str(ad, "src"));
            // the goods the banner leads to
            o.addProperty("adUrl", str(ad, "goods"));
            list.add(o);
        }
        return list;
    }

    private JsonArray goodsClasses(String pid) {
        if (!pid.isEmpty() && !categories.containsKey(pid)) {
            throw fail("分类不存在");
        }
        JsonArray list = new JsonArray();
        for (JsonObject c : categories.values()) {
            if (str(c, "pid").equals(pid)) {
                JsonObject o = new JsonObject();
                o.add("id", c.get("id"));
                o.addProperty("className", str(c, "className"));
                o.addProperty("picPath", baseUrl + "img/c" + str(c, "id") + ".png");
                list.add(o);
            }
        }
        return list;
    }

    private JsonObject categoryGoods(String id, String goodsType, String currentPage) {
        if (!categories.containsKey(id)) {
            throw fail("分类不存在");
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject g : goods.values()) {
            String category = str(g, "category");
            if ((category.equals(id) || str(categories.get(category), "pid").equals(id))
                    && (goodsType.isEmpty() || str(g, "goods_type").equals(goodsType))) {
                found.add(g);
            }
        }
        return page(found, currentPage);
    }

    private JsonObject search(String keyword, String goodsType, String orderBy, String currentPage) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject g : goods.values()) {
            if (str(g, "name").toLowerCase().contains(keyword.toLowerCase())
                    && (goodsType.isEmpty() || str(g, "goods_type").equals(goodsType))) {
                found.add(g);
            }
        }
        if (orderBy.equals("goods_salenum")) {
            found.sort(Comparator.comparingInt((JsonObject g) -> g.get("salenum").getAsInt()).reversed());
        } else if (orderBy.equals("store_price")) {
            found.sort(Comparator.comparing(g -> new BigDecimal(str(g, "price"))));
        } else if (!orderBy.isEmpty()) {
            throw fail("不支持的排序方式");
        }
        return page(found, currentPage);
    }

    private JsonObject brandGoods(String id, String currentPage) {
        if (!brands.containsKey(id)) {
            throw fail("品牌不存在");
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject g : goods.values()) {
            if (str(g, "brand").equals(id)) {
                found.add(g);
            }
        }
        return page(found, currentPage);
    }

    private JsonObject page(List<JsonObject> found, String currentPage) {
        int page = currentPage.isEmpty() ? 1 : number(currentPage, "页码错误");
        if (page < 1) {
            throw fail("页码错误");
        }
        JsonArray objs = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(found.size(), page * PAGE_SIZE); i++) {
            objs.add(goodsItem(found.get(i)));
        }
        JsonObject o = new JsonObject();
        o.add("objs", objs);
        return o;
    }

    /** One goods as the lists read it: each list's adapter has its own key names. */
    private JsonObject goodsItem(JsonObject g) {
        String name = str(g, "name");
        String price = str(g, "price");
        String typeName = typeName(g);
        String pic = pic(g, 1, false);
        JsonObject o = new JsonObject();
        o.add("id", g.get("id"));
        o.addProperty("goods_name", name);
        o.addProperty("goodsName", name);
        o.addProperty("name", name);
        o.addProperty("store_price", price);
        o.addProperty("storePrice", price);
        o.addProperty("price", price);
        o.addProperty("goods_type_name", typeName);
        o.addProperty("goodsTypeName", typeName);
        o.addProperty("picPath", pic);
        o.addProperty("photo", pic);
        o.addProperty("photo_path", "shopping/img");
        o.addProperty("photo_name", "g" + str(g, "id") + "-1.png");
        o.add("goods_salenum", g.get("salenum"));
        o.add("goods_inventory", g.get("inventory"));
        return o;
    }

    private JsonObject goodsDetail(String id) {
        JsonObject g = goodsOf(id);
        JsonObject o = goodsItem(g);
        o.addProperty("store_name", str(shops.get(str(g, "shop")), "name"));
        o.addProperty("inventory_type", "all");
        o.add("spec_list", g.getAsJsonArray("specs").deepCopy());
        JsonArray photos = new JsonArray();
        JsonArray small = new JsonArray();
        for (int n = 1; n <= g.get("photos").getAsInt(); n++) {
            photos.add(pic(g, n, false));
            small.add(pic(g, n, true));
        }
        o.add("goods_photos", photos);
        o.add("goods_photos_small", small);
        JsonArray evas = new JsonArray();
        int good = 0;
        int scores = 0;
        for (JsonObject eva : objects(g.getAsJsonArray("evas"))) {
            JsonObject e = new JsonObject();
            e.addProperty("evaluate_info", str(eva, "info"));
            evas.add(e);
            int score = eva.get("score").getAsInt();
            scores += score;
            if (score >= 4) {
                good++;
            }
        }
        o.add("evas", evas);
        o.addProperty("evaluate_count", evas.size());
        o.addProperty("haopin", (evas.size() == 0 ? 100 : Math.round(100f * good / evas.size())) + "%");
        o.addProperty("pingfen", evas.size() == 0 ? 5 : Math.round((float) scores / evas.size()));
        o.addProperty("goods_details", str(g, "details").replace("{base}", baseUrl));
        List<JsonObject> recommended = new ArrayList<>();
        for (String key : Arrays.asList("category", "shop")) {
            for (JsonObject other : goods.values()) {
                if (other != g && !recommended.contains(other) && recommended.size() < 4
                        && str(other, key).equals(str(g, key))) {
                    recommended.add(other);
                }
            }
        }
        JsonArray tList = new JsonArray();
        for (JsonObject other : recommended) {
            tList.add(goodsItem(other));
        }
        o.add("tList", tList);
        return o;
    }

    private JsonObject brandList() {
        Map<String, JsonArray> byLetter = new TreeMap<>();
        for (JsonObject b : brands.values()) {
            JsonObject o = new JsonObject();
            o.add("id", b.get("id"));
            o.addProperty("name", str(b, "name"));
            o.addProperty("picPath", baseUrl + "img/b" + str(b, "id") + ".png");
            byLetter.computeIfAbsent(str(b, "letter"), k -> new JsonArray()).add(o);
        }
        JsonArray all = new JsonArray();
        for (Map.Entry<String, JsonArray> e : byLetter.entrySet()) {
            JsonObject group = new JsonObject();
            group.addProperty("letter", e.getKey());
            group.add("brand_list", e.getValue());
            all.add(group);
        }
        JsonObject o = new JsonObject();
        o.add("all_list", all);
        return o;
    }

    private JsonArray areaList(String pid) {
        JsonArray children;
        if (pid.isEmpty()) {
            children = areas;
        } else if (areaById.containsKey(pid)) {
            JsonObject parent = areaById.get(pid);
            children = parent.has("children") ? parent.getAsJsonArray("children") : new JsonArray();
        } else {
            throw fail("地区不存在");
        }
        JsonArray list = new JsonArray();
        for (JsonObject area : objects(children)) {
            JsonObject o = new JsonObject();
            o.add("id", area.get("id"));
            o.add("areaName", area.get("areaName"));
            list.add(o);
        }
        return list;
    }

    private JsonObject checkVersion(String version1) {
        int current = number(version1, "版本号错误");
        if (version.get("versionCode").getAsInt() <= current) {
            throw fail("已是最新版本");
        }
        JsonObject o = new JsonObject();
        o.addProperty("type", version.get("force").getAsBoolean() ? 2 : 1);
        o.add("versionCode", version.get("versionCode"));
        o.add("versionName", version.get("versionName"));
        o.add("title", version.get("title"));
        o.add("content", version.get("content"));
        o.addProperty("version_url", baseUrl + apkPath());
        return o;
    }

    String apkPath() {
        return str(version, "file");
    }

    int versionCode() {
        return version.get("versionCode").getAsInt();
    }

    synchronized void setVersion(int versionCode, boolean force) {
        version.addProperty("versionCode", versionCode);
        version.addProperty("force", force);
    }

    // ---- accounts

    private String sendSms(String phone, String type) {
        if (!phone.matches("1\\d{10}")) {
            throw fail("请正确输入手机号");
        }
        if (type.equals("1") && userByMobile(phone) != null) {
            throw fail("该手机号已注册");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        pendingCodes.put(phone, code);
        lastCodes.put(phone, code);
        System.out.println("[shop server] SMS to " + phone + ": 验证码 " + code);
        return "验证码已发送";
    }

    private String checkUserName(String userName) {
        if (userName.isEmpty()) {
            throw fail("请输入用户名");
        }
        if (users.containsKey(userName)) {
            throw fail("用户名已存在");
        }
        return "用户名可以使用";
    }

    private JsonObject register(String userName, String password, String phone, String code) {
        checkUserName(userName);
        if (!phone.matches("1\\d{10}")) {
            throw fail("请正确输入手机号");
        }
        if (userByMobile(phone) != null) {
            throw fail("该手机号已注册");
        }
        if (password.isEmpty()) {
            throw fail("请输入密码");
        }
        if (code.isEmpty() || !code.equals(pendingCodes.get(phone))) {
            throw fail("验证码错误");
        }
        pendingCodes.remove(phone);
        JsonObject user = new JsonObject();
        user.addProperty("userName", userName);
        user.addProperty("password", password);
        user.addProperty("mobile", phone);
        user.addProperty("headPic", "img/head.png");
        user.addProperty("balance", "0.00");
        user.addProperty("x_money", "0.00");
        user.addProperty("pin", "0.00");
        user.addProperty("p_money", "0.00");
        addUser(user);
        return session(user);
    }

    private JsonObject login(String userName, String password) {
        JsonObject user = users.containsKey(userName) ? users.get(userName) : userByMobile(userName);
        if (user == null || password.isEmpty() || !str(user, "password").equals(password)) {
            throw fail("用户名或密码错误");
        }
        return session(user);
    }

    private JsonObject session(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, str(user, "userName"));
        JsonObject o = new JsonObject();
        o.addProperty("token", token);
        o.addProperty("username", str(user, "userName"));
        return o;
    }

    private JsonObject userByMobile(String phone) {
        for (JsonObject user : users.values()) {
            if (str(user, "mobile").equals(phone)) {
                return user;
            }
        }
        return null;
    }

    private JsonObject profile(JsonObject user) {
        JsonObject o = new JsonObject();
        for (String key : Arrays.asList("headPic", "userName", "mobile", "balance", "x_money", "pin", "p_money")) {
            o.add(key, user.get(key));
        }
        return o;
    }

    private String setPayPassword(JsonObject user, String password, String newPassword, String newPassword1) {
        if (!str(user, "password").equals(password)) {
            throw fail("登录密码错误");
        }
        if (newPassword.isEmpty()) {
            throw fail("请输入支付密码");
        }
        if (!newPassword.equals(newPassword1)) {
            throw fail("两次输入的支付密码不一致");
        }
        user.addProperty("payPassword", newPassword);
        return "支付密码已设置";
    }

    // ---- cart

    private JsonObject addToCart(JsonObject user, String goodsId, String count, String gsp) {
        JsonObject g = goodsOf(goodsId);
        int n = number(count, "请输入准确数字");
        if (n < 1) {
            throw fail("请输入准确数字");
        }
        JsonArray cart = user.getAsJsonArray("cart");
        JsonObject line = null;
        for (JsonObject l : objects(cart)) {
            if (str(l, "goods_id").equals(goodsId) && str(l, "gsp").equals(gsp)) {
                line = l;
            }
        }
        int total = n + (line == null ? 0 : line.get("count").getAsInt());
        if (total > g.get("inventory").getAsInt()) {
            throw fail("库存不足");
        }
        if (line == null) {
            line = new JsonObject();
            line.addProperty("id", nextId++);
            line.add("goods_id", g.get("id"));
            line.add("store_id", g.get("shop"));
            line.addProperty("gsp", gsp);
            cart.add(line);
        }
        line.addProperty("count", total);
        JsonObject o = new JsonObject();
        o.add("storeCartId", line.get("id"));
        o.addProperty("count", cart.size());
        return o;
    }

    private JsonObject cartLine(JsonObject user, String storeId, String lineId) {
        for (JsonObject line : objects(user.getAsJsonArray("cart"))) {
            if (str(line, "id").equals(lineId) && str(line, "store_id").equals(storeId)) {
                return line;
            }
        }
        throw fail("购物车中没有该商品");
    }

    private JsonObject changeCount(JsonObject user, String storeId, String lineId, String num, String type) {
        JsonObject line = cartLine(user, storeId, lineId);
        int n = number(num, "请输入有效数字");
        if (n < 1) {
            throw fail("请输入有效数字");
        }
        int count = line.get("count").getAsInt();
        if (type.equals("add")) {
            count += n;
            if (count > goods.get(str(line, "goods_id")).get("inventory").getAsInt()) {
                throw fail("没有足够数量商品");
            }
        } else {
            count -= n;
            if (count < 1) {
                throw fail("商品数量不能少于1件");
            }
        }
        line.addProperty("count", count);
        JsonObject o = new JsonObject();
        o.add("gc_id", line.get("id"));
        o.addProperty("count", count);
        return o;
    }

    private JsonObject removeFromCart(JsonObject user, String storeId, String lineId) {
        JsonObject line = cartLine(user, storeId, lineId);
        user.getAsJsonArray("cart").remove(line);
        JsonObject o = new JsonObject();
        o.add("gc_id", line.get("id"));
        o.addProperty("count", user.getAsJsonArray("cart").size());
        return o;
    }

    private JsonArray cartList(JsonObject user) {
        Map<String, JsonObject> byShop = new LinkedHashMap<>();
        for (JsonObject line : objects(user.getAsJsonArray("cart"))) {
            JsonObject g = goods.get(str(line, "goods_id"));
            JsonObject shop = byShop.computeIfAbsent(str(line, "store_id"), id -> {
                JsonObject o = new JsonObject();
                o.add("store_id", line.get("store_id"));
                o.addProperty("name", str(shops.get(id), "name"));
                o.add("list", new JsonArray());
                return o;
            });
            JsonObject item = new JsonObject();
            item.add("gc_id", line.get("id"));
            item.add("sc_id", line.get("id"));
            item.add("id", line.get("goods_id"));
            item.add("count", line.get("count"));
            item.addProperty("price", str(g, "price"));
            item.add("goods_inventory", g.get("inventory"));
            item.addProperty("name", str(g, "name"));
            item.addProperty("pic", pic(g, 1, false));
            shop.getAsJsonArray("list").add(item);
        }
        JsonArray list = new JsonArray();
        for (JsonObject shop : byShop.values()) {
            list.add(shop);
        }
        return list;
    }

    // ---- checkout and orders

    private JsonObject settle(JsonObject user, String goodsIds, String lineIds) {
        Set<String> goodsSet = idSet(goodsIds);
        Map<String, JsonObject> byShop = new LinkedHashMap<>();
        BigDecimal all = BigDecimal.ZERO;
        for (String lineId : idSet(lineIds)) {
            JsonObject line = null;
            for (JsonObject l : objects(user.getAsJsonArray("cart"))) {
                if (str(l, "id").equals(lineId)) {
                    line = l;
                }
            }
            if (line == null || !goodsSet.contains(str(line, "goods_id"))) {
                throw fail("购物车中没有该商品");
            }
            JsonObject g = goods.get(str(line, "goods_id"));
            String storeId = str(line, "store_id");
            JsonObject sc = byShop.computeIfAbsent(storeId, id -> {
                JsonObject o = new JsonObject();
                o.addProperty("sc_id", "");
                o.addProperty("store_id", id);
                o.addProperty("store_name", str(shops.get(id), "name"));
                o.addProperty("store_total_price", BigDecimal.ZERO);
                o.add("gc_list", new JsonArray());
                return o;
            });
            BigDecimal small = new BigDecimal(str(g, "price")).multiply(new BigDecimal(line.get("count").getAsInt()));
            JsonObject item = new JsonObject();
            item.addProperty("goodsCart_id", lineId);
            item.add("goods_id", g.get("id"));
            item.addProperty("goods_name", str(g, "name"));
            item.addProperty("goods_photo", pic(g, 1, false));
            item.addProperty("price", str(g, "price"));
            item.addProperty("count", str(line, "count"));
            item.addProperty("small_total_price", small);
            item.add("cart_trans", transOf(g).deepCopy());
            sc.getAsJsonArray("gc_list").add(item);
            sc.addProperty("sc_id", str(sc, "sc_id") + lineId + ",");
            sc.addProperty("store_total_price", sc.get("store_total_price").getAsBigDecimal().add(small));
            all = all.add(small);
        }
        if (byShop.isEmpty()) {
            throw fail("请选择要结算的商品");
        }
        JsonArray scList = new JsonArray();
        for (JsonObject sc : byShop.values()) {
            scList.add(sc);
        }
        JsonObject o = new JsonObject();
        o.add("scList", scList);
        o.addProperty("all_total_price", all);
        return o;
    }

    private String createOrders(JsonObject user, Map<String, String> p) {
        Set<String> goodsSet = idSet(s(p, "goodsIds"));
        Set<String> storeSet = idSet(s(p, "storeIds"));
        JsonObject address = null;
        for (JsonObject a : objects(user.getAsJsonArray("addresses"))) {
            if (str(a, "id").equals(s(p, "addr_id"))) {
                address = a;
            }
        }
        if (address == null) {
            throw fail("请选择收货地址");
        }
        Map<String, String> transports = pairs(s(p, "transports"));
        Map<String, String> msgs = pairs(s(p, "msgs"));
        Map<String, List<JsonObject>> byShop = new LinkedHashMap<>();
        for (JsonObject line : objects(user.getAsJsonArray("cart"))) {
            if (goodsSet.contains(str(line, "goods_id")) && (storeSet.isEmpty() || storeSet.contains(str(line, "store_id")))) {
                JsonObject g = goods.get(str(line, "goods_id"));
                if (line.get("count").getAsInt() > g.get("inventory").getAsInt()) {
                    throw fail(str(g, "name") + " 库存不足");
                }
                byShop.computeIfAbsent(str(line, "store_id"), k -> new ArrayList<>()).add(line);
            }
        }
        if (byShop.isEmpty()) {
            throw fail("请选择要结算的商品");
        }
        List<String> orderIds = new ArrayList<>();
        String time = now();
        for (Map.Entry<String, List<JsonObject>> e : byShop.entrySet()) {
            JsonArray gcs = new JsonArray();
            BigDecimal goodsAmount = BigDecimal.ZERO;
            BigDecimal shipAmount = BigDecimal.ZERO;
            StringBuilder msg = new StringBuilder();
            for (JsonObject line : e.getValue()) {
                JsonObject g = goods.get(str(line, "goods_id"));
                String goodsId = str(g, "id");
                JsonObject trans = chosenTrans(g, transports.get(goodsId));
                int count = line.get("count").getAsInt();
                JsonObject gc = new JsonObject();
                gc.add("goods_id", g.get("id"));
                gc.addProperty("goodsName", str(g, "name"));
                gc.addProperty("picPath", pic(g, 1, false));
                gc.addProperty("price", str(g, "price"));
                gc.addProperty("count", count);
                gc.addProperty("transport", trans == null ? "" : str(trans, "key"));
                gc.addProperty("ship_price", trans == null ? "0.00" : str(trans, "value"));
                gcs.add(gc);
                goodsAmount = goodsAmount.add(new BigDecimal(str(g, "price")).multiply(new BigDecimal(count)));
                shipAmount = shipAmount.add(new BigDecimal(str(gc, "ship_price")));
                String m = msgs.get(goodsId);
                if (m != null && !m.isEmpty() && !m.equals("null")) {
                    msg.append(msg.length() > 0 ? "；" : "").append(m);
                }
                g.addProperty("inventory", g.get("inventory").getAsInt() - count);
                g.addProperty("salenum", g.get("salenum").getAsInt() + count);
                user.getAsJsonArray("cart").remove(line);
            }
            int id = nextId++;
            JsonObject order = new JsonObject();
            order.addProperty("id", id);
            order.addProperty("order_id", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + id);
            order.addProperty("order_status", 10);
            order.addProperty("store_id", e.getKey());
            order.addProperty("store_name", str(shops.get(e.getKey()), "name"));
            order.add("address", address.deepCopy());
            order.addProperty("msg", msg.toString());
            order.add("gcs", gcs);
            order.addProperty("goods_amount", goodsAmount);
            order.addProperty("ship_price", shipAmount);
            order.addProperty("total_price", goodsAmount.add(shipAmount));
            order.addProperty("addTime", time);
            order.add("ships", new JsonArray());
            user.getAsJsonArray("orders").add(order);
            orderIds.add(str(order, "order_id"));
        }
        return String.join(",", orderIds);
    }

    private JsonArray transOf(JsonObject g) {
        return g.has("trans") ? g.getAsJsonArray("trans") : shops.get(str(g, "shop")).getAsJsonArray("trans");
    }

    private JsonObject chosenTrans(JsonObject g, String key) {
        List<JsonObject> options = objects(transOf(g));
        if (key == null || key.isEmpty()) {
            return options.isEmpty() ? null : options.get(0);
        }
        for (JsonObject option : options) {
            if (str(option, "key").equals(key)) {
                return option;
            }
        }
        throw fail("配送方式不存在：" + key);
    }

    private JsonObject orderList(JsonObject user, String status) {
        int wanted = status.isEmpty() ? -1 : number(status, "订单状态错误");
        JsonArray objs = new JsonArray();
        List<JsonObject> orders = objects(user.getAsJsonArray("orders"));
        for (int i = orders.size() - 1; i >= 0; i--) {
            JsonObject order = orders.get(i);
            if (wanted < 0 || order.get("order_status").getAsInt() == wanted) {
                JsonObject o = order.deepCopy();
                o.remove("ships");
                objs.add(o);
            }
        }
        JsonObject o = new JsonObject();
        o.add("objs", objs);
        return o;
    }

    private JsonObject userOrder(JsonObject user, String id) {
        for (JsonObject order : objects(user.getAsJsonArray("orders"))) {
            if (str(order, "id").equals(id) || str(order, "order_id").equals(id)) {
                return order;
            }
        }
        throw fail("订单不存在");
    }

    private String cancelOrder(JsonObject user, String id, String stateInfo, String otherStateInfo) {
        JsonObject order = userOrder(user, id);
        if (order.get("order_status").getAsInt() != 10) {
            throw fail("只能取消未付款的订单");
        }
        String reason = stateInfo.equals("other") ? otherStateInfo : stateInfo;
        if (reason.isEmpty()) {
            throw fail("请填写取消原因");
        }
        order.addProperty("order_status", 0);
        order.addProperty("cancel_reason", reason);
        for (JsonObject gc : objects(order.getAsJsonArray("gcs"))) {
            JsonObject g = goods.get(str(gc, "goods_id"));
            int count = gc.get("count").getAsInt();
            g.addProperty("inventory", g.get("inventory").getAsInt() + count);
            g.addProperty("salenum", g.get("salenum").getAsInt() - count);
        }
        return "订单已取消";
    }

    private String applyCancel(JsonObject user, String id, String reason) {
        JsonObject order = userOrder(user, id);
        if (order.get("order_status").getAsInt() != 20) {
            throw fail("只有已付款未发货的订单可以申请取消");
        }
        return request(order, "cancel_apply", reason, "取消申请已提交");
    }

    private String applyReturn(JsonObject user, String id, String reason) {
        JsonObject order = userOrder(user, id);
        int status = order.get("order_status").getAsInt();
        if (status < 20 || status > 40) {
            throw fail("该订单不能申请退货");
        }
        return request(order, "return_apply", reason, "退货申请已提交");
    }

    private String request(JsonObject order, String key, String reason, String done) {
        if (reason.isEmpty()) {
            throw fail("请填写原因");
        }
        JsonObject r = new JsonObject();
        r.addProperty("reason", reason);
        r.addProperty("time", now());
        order.add(key, r);
        return done;
    }

    private JsonArray shipRecords(JsonObject user, String id) {
        JsonArray ships = userOrder(user, id).getAsJsonArray("ships");
        if (ships.size() == 0) {
            throw fail("暂无物流信息");
        }
        JsonArray newestFirst = new JsonArray();
        for (int i = ships.size() - 1; i >= 0; i--) {
            newestFirst.add(ships.get(i).deepCopy());
        }
        return newestFirst;
    }

    /** An Alipay-style app order string, signed with RSA2 by a key this stand-in makes for itself. */
    private String payString(JsonObject user, String orderId) {
        JsonObject order = userOrder(user, orderId);
        if (order.get("order_status").getAsInt() != 10) {
            throw fail("订单不是待付款状态");
        }
        JsonObject biz = new JsonObject();
        biz.addProperty("out_trade_no", str(order, "order_id"));
        biz.addProperty("total_amount", str(order, "total_price"));
        biz.addProperty("subject", str(order, "store_name") + "订单");
        biz.addProperty("product_code", "QUICK_MSECURITY_PAY");
        Map<String, String> params = new TreeMap<>();
        params.put("app_id", "2000000000000000");
        params.put("biz_content", biz.toString());
        params.put("charset", "utf-8");
        params.put("method", "alipay.trade.app.pay");
        params.put("notify_url", baseUrl + "pay/notify.htm");
        params.put("sign_type", "RSA2");
        params.put("timestamp", now());
        params.put("version", "1.0");
        StringBuilder content = new StringBuilder();
        StringBuilder encoded = new StringBuilder();
        try {
            for (Map.Entry<String, String> e : params.entrySet()) {
                content.append(content.length() > 0 ? "&" : "").append(e.getKey()).append('=').append(e.getValue());
                encoded.append(encoded.length() > 0 ? "&" : "").append(e.getKey()).append('=')
                        .append(URLEncoder.encode(e.getValue(), "UTF-8"));
            }
            // The key pair is made on the first call and kept in payKeys for the rest of the run.
            // Alipay checks an app order string's sign against the public key the merchant has
            // registered with it, so a string signed with this key will not pass Alipay's own
            // check.
            if (payKeys == null) {
                KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
                generator.initialize(2048, random);
                payKeys = generator.generateKeyPair();
            }
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initSign(payKeys.getPrivate());
            signature.update(content.toString().getBytes(StandardCharsets.UTF_8));
            String sign = Base64.getEncoder().encodeToString(signature.sign());
            return encoded + "&sign=" + URLEncoder.encode(sign, "UTF-8");
        } catch (GeneralSecurityException | java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    synchronized void setOrderStatus(String orderId, int status) {
        JsonObject order = null;
        for (JsonObject user : users.values()) {
            for (JsonObject o : objects(user.getAsJsonArray("orders"))) {
                if (str(o, "id").equals(orderId) || str(o, "order_id").equals(orderId)) {
                    order = o;
                }
            }
        }
        if (order == null) {
            throw new IllegalArgumentException("no order " + orderId);
        }
        JsonArray ships = order.getAsJsonArray("ships");
        JsonObject address = order.getAsJsonObject("address");
        if (status >= 30 && ships.size() == 0) {
            ship(ships, "卖家已发货，快递单号 SF" + (1000000000L + random.nextInt(900000000)));
            ship(ships, "快件已到达【" + str(address, "twoAreaName") + "】转运中心，正在派送");
        }
        if (status == 40) {
            ship(ships, "【" + str(address, "threeAreaName") + "】已签收，签收人：本人，感谢使用");
        }
        order.addProperty("order_status", status);
    }

    private void ship(JsonArray ships, String context) {
        JsonObject record = new JsonObject();
        record.addProperty("time", now());
        record.addProperty("context", context);
        ships.add(record);
    }

    // ---- addresses

    private JsonObject defaultAddress(JsonObject user) {
        JsonArray addresses = user.getAsJsonArray("addresses");
        if (addresses.size() == 0) {
            throw fail("请先添加收货地址");
        }
        return addresses.get(0).getAsJsonObject().deepCopy();
    }

    private String saveAddress(JsonObject user, Map<String, String> p) {
        String trueName = s(p, "trueName");
        String mobile = s(p, "mobile");
        String areaId = s(p, "area_id");
        String areaInfo = s(p, "area_info");
        if (trueName.isEmpty()) {
            throw fail("请填写收货人");
        }
        if (!mobile.matches("1\\d{10}")) {
            throw fail("请填写正确手机号");
        }
        String city = areaParent.get(areaId);
        if (city == null || city.isEmpty() || areaParent.get(city).isEmpty() || areaById.get(areaId).has("children")) {
            throw fail("请选择所在地区");
        }
        if (areaInfo.isEmpty()) {
            throw fail("请填写详细地址");
        }
        JsonObject address = null;
        if (!s(p, "id").isEmpty()) {
            for (JsonObject a : objects(user.getAsJsonArray("addresses"))) {
                if (str(a, "id").equals(s(p, "id"))) {
                    address = a;
                }
            }
            if (address == null) {
                throw fail("地址不存在");
            }
        } else {
            address = new JsonObject();
            address.addProperty("id", nextId++);
            user.getAsJsonArray("addresses").add(address);
        }
        String one = str(areaById.get(areaParent.get(city)), "areaName");
        String two = str(areaById.get(city), "areaName");
        String three = str(areaById.get(areaId), "areaName");
        address.addProperty("trueName", trueName);
        address.addProperty("mobile", mobile);
        address.addProperty("telephone", "");
        address.addProperty("zip", s(p, "zip"));
        address.addProperty("area_id", areaId);
        address.addProperty("area_info", areaInfo);
        address.addProperty("oneAreaName", one);
        address.addProperty("twoAreaName", two);
        address.addProperty("threeAreaName", three);
        address.addProperty("area", one + two + three + " " + areaInfo);
        return str(address, "id");
    }

    private String deleteAddresses(JsonObject user, String mulitId) {
        Set<String> ids = idSet(mulitId);
        int removed = 0;
        for (Iterator<JsonElement> it = user.getAsJsonArray("addresses").iterator(); it.hasNext(); ) {
            if (ids.contains(str(it.next().getAsJsonObject(), "id"))) {
                it.remove();
                removed++;
            }
        }
        if (removed == 0) {
            throw fail("地址不存在");
        }
        return "删除成功";
    }

    // ---- state for tests

    synchronized String smsCode(String phone) {
        return lastCodes.get(phone);
    }

    synchronized JsonArray userPart(String userName, String key) {
        JsonObject user = users.get(userName);
        return user == null ? new JsonArray() : user.getAsJsonArray(key).deepCopy();
    }

    synchronized JsonObject user(String userName) {
        JsonObject user = users.get(userName);
        return user == null ? null : user.deepCopy();
    }

    // ---- helpers

    private JsonObject goodsOf(String id) {
        JsonObject g = goods.get(id);
        if (g == null) {
            throw fail("商品不存在");
        }
        return g;
    }

    private String pic(JsonObject g, int n, boolean small) {
        return baseUrl + "img/g" + str(g, "id") + "-" + n + (small ? "s" : "") + ".png";
    }

    private static String typeName(JsonObject g) {
        return str(g, "goods_type").equals("3") ? "积分区" : "商品区";
    }

    private static String s(Map<String, String> p, String key) {
        String value = p.get(key);
        return value == null ? "" : value.trim();
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int number(String value, String msg) {
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            throw fail(msg);
        }
    }

    private static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : array) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    /** "1,2,3," -> {1, 2, 3} */
    private static Set<String> idSet(String ids) {
        Set<String> set = new LinkedHashSet<>();
        for (String id : ids.split(",")) {
            if (!id.trim().isEmpty()) {
                set.add(id.trim());
            }
        }
        return set;
    }

    /** "7:a;8:b;" -> {7=a, 8=b} */
    private static Map<String, String> pairs(String text) {
        Map<String, String> map = new HashMap<>();
        for (String pair : text.split(";")) {
            int colon = pair.indexOf(':');
            if (colon > 0) {
                map.put(pair.substring(0, colon).trim(), pair.substring(colon + 1));
            }
        }
        return map;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
