package com.ralrivia.shop;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.bumptech.glide.Glide;
import com.google.gson.JsonParser;
import com.ralrivia.shop.util.SettingHelper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.concurrent.Callable;

import shopserver.ShopServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Runs the app in Robolectric against the stand-in shop server on loopback. */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTestBase {
    protected static ShopServer server;
    private static int users;

    @Before
    public void startServer() throws Exception {
        if (server == null) {
            server = ShopServer.start(0);
        }
        // Each Robolectric sandbox has its own server and client: point the app at this one's.
        System.setProperty("shop.host", server.baseUrl());
        System.setProperty("shop.images", server.baseUrl().replace("shopping/", ""));
        // Glide lives as long as the process, but each test is a fresh app whose main looper has
        // dropped the last test's unfinished loads, which would hold later loads of the same picture.
        // It starts again on this app, before a late reply to the last test could start it on that one.
        Field glide = Glide.class.getDeclaredField("glide");
        glide.setAccessible(true);
        glide.set(null, null);
        Glide.get(RuntimeEnvironment.getApplication());
    }

    /** Runs the main looper until the condition holds, as the app's replies arrive from the server. */
    protected static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            Thread.sleep(20);
        }
    }

    /** Waits until the app has shown this message, whatever was shown after it. */
    protected static void waitForToast(String text) throws Exception {
        waitUntil(() -> ShadowToast.showedToast(text));
    }

    /**
     * Registers a new user on the stand-in through its SMS code, as the register panel does, and
     * saves the token where the app keeps it. Returns the user name.
     */
    protected static String logIn() throws Exception {
        users++;
        String name = "user" + users + "x" + (System.nanoTime() % 100000);
        String phone = String.format("139%08d", users + System.nanoTime() % 1000000 * 100);
        post("appSendSms.htm", "telphone", phone, "type", "1");
        String reply = post("appUserRegister.htm", "userName", name, "password", "secret123",
                "telphone", phone, "telphoneCode", server.smsCode(phone));
        String token = new JsonParser().parse(reply).getAsJsonObject().getAsJsonObject("data").get("token").getAsString();
        SettingHelper.setEditor(RuntimeEnvironment.getApplication(), "token", token);
        SettingHelper.setEditor(RuntimeEnvironment.getApplication(), "username", name);
        return name;
    }

    /** POSTs a form to the stand-in (fields given as name, value pairs) and returns the reply. */
    protected static String post(String path, String... fields) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < fields.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
            return scanner.useDelimiter("\\A").hasNext() ? scanner.next() : "";
        }
    }

    /** Every text that a view tree shows, in order. */
    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
