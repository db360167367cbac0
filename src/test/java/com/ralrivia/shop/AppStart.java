/*
 * Runs the app from the splash screen to the home page and records what it shows. Advancing the
 * looper 1.5 s lets the splash start its next activity, which is then built from that intent. The
 * test waits for the home list and the first banner image, prints the whole window's text and
 * renders it to a PNG. Native graphics and a fixed 360x640 dp xhdpi screen make the image a real
 * rendering at a set size.
 */
package com.ralrivia.shop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): runs the app in Robolectric against the stand-in server, prints what
 * the home screen shows and saves it as target/home.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart extends ShopTestBase {

    @Test
    public void start() throws Exception {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        Intent next = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        RecyclerView home = main.findViewById(R.id.homefragment_recycycleview);
        // Waiting for more than three items and a drawn first banner page means the screen is
        // captured only after the home data has arrived.
        waitUntil(() -> home.getAdapter().getItemCount() > 3);
        ViewPager banner = main.findViewById(R.id.header_viewpager);
        waitUntil(() -> banner.getChildCount() > 0 && ((ImageView) banner.getChildAt(0)).getDrawable() != null);
        View screen = main.getWindow().getDecorView();
        System.out.println("Home screen, served by " + server.baseUrl() + ":\n" + texts(screen));
        // The bitmap matches the decor view's laid-out size: 720x1280 px, from 360x640 dp at
        // xhdpi's factor of 2.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/home.png");
    }
}
