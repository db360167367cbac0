// Stands in for the shop's server (Request.HOST): answers the app's paths from an in-memory shop seeded by seed.json.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

public class ShopServer {

    private static final String ROOT = "/shopping/";
    private static final Set<String> GET_PATHS = new HashSet<>(Arrays.asList(
            "appIndex.htm", "indexAdv.htm", "app/brandList.htm", "app/areas.htm"));

    private final HttpServer http;
    private final Shop shop;

    private ShopServer(HttpServer http, Shop shop) {
        this.http = http;
        this.shop = shop;
    }

    public static ShopServer start(int port) {
        try {
            String seed = new String(Files.readAllBytes(Paths.get(System.getProperty("shop.seed", "stubs/server/seed.json"))),
                    StandardCharsets.UTF_8);
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            ShopServer server = new ShopServer(http, new Shop(seed, "http://127.0.0.1:" + http.getAddress().getPort() + ROOT));
            http.createContext(ROOT, exchange -> {
                try {
                    server.handle(exchange);
                } finally {
                    exchange.close();
                }
            });
            http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() {
        return shop.baseUrl;
    }

    public void stop() {
        http.stop(0);
    }

    /** The last SMS code sent to this phone, or null. */
    public String smsCode(String phone) {
        return shop.smsCode(phone);
    }

    /** Plays Alipay (20 paid) and the seller (30 shipped, 40 signed for); orderId is the order's id or order_id. */
    public void setOrderStatus(String orderId, int status) {
        shop.setOrderStatus(orderId, status);
    }

    /** Plays the publisher: the version the check offers (seed: 2) and whether it is forced (type 2). */
    public void setVersion(int versionCode, boolean force) {
        shop.setVersion(versionCode, force);
    }

    /** Copies of the user's cart lines. */
    public JsonArray cart(String userName) {
        return shop.userPart(userName, "cart");
    }

    /** Copies of the user's orders. */
    public JsonArray orders(String userName) {
        return shop.userPart(userName, "orders");
    }

    /** Copies of the user's addresses. */
    public JsonArray addresses(String userName) {
        return shop.userPart(userName, "addresses");
    }

    /** A copy of the user's account, or null. */
    public JsonObject user(String userName) {
        return shop.user(userName);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(ROOT.length());
        if (path.startsWith("img/")) {
            send(exchange, 200, "image/png", png(path));
            return;
        }
        if (path.equals(shop.apkPath())) {
            send(exchange, 200, "application/vnd.android.package-archive", apk(shop.versionCode()));
            return;
        }
        String method = GET_PATHS.contains(path) ? "GET" : "POST";
        if (!method.equals(exchange.getRequestMethod())) {
            exchange.getResponseHeaders().set("Allow", method);
            send(exchange, 405, "text/plain", new byte[0]);
            return;
        }
        Map<String, String> params = new HashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        if (method.equals("POST")) {
            parseForm(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), params);
        }
        JsonObject reply = shop.call(path, params);
        int status = reply.get("code").getAsInt() == 404 ? 404 : 200;
        send(exchange, status, "application/json;charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void parseForm(String form, Map<String, String> into) throws UnsupportedEncodingException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            exchange.getResponseBody().write(body);
        }
    }

    /** A small one-colour picture whose colour follows the path. */
    private static byte[] png(String path) throws IOException {
        BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.5f, 0.9f);
        for (int y = 0; y < 16; y++) {
            for (int x = 0; x < 16; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** A generated package: a zip holding the version it stands for. */
    private static byte[] apk(int versionCode) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("version.txt"));
            zip.write(("versionCode=" + versionCode + "\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return out.toByteArray();
    }

    public static void main(String[] args) {
        ShopServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println(server.baseUrl());
    }
}
