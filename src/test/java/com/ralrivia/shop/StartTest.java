/*
 * Tests the app's start: the splash screen must start the main screen after a delay, and each
 * bottom tab of the main screen must leave exactly one of four tagged fragments visible. The
 * splash delay is pinned by idling the main looper in steps and checking for a started activity
 * between them.
 */
package com.ralrivia.shop;

import android.content.Intent;
import android.os.Looper;
import android.widget.RadioButton;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends ShopTestBase {

    @Test
    public void splashOpensMainWhoseTabsOpenTheirFragments() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        // Nothing is started by 1400 ms, but something is by 1600 ms. This puts the splash delay
        // inside that window, so a change to the delay outside it fails here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("TAG1").isVisible());
        // The tags pair by index with the tabs below: tab_type must show TAG2, tab_shop TAG3,
        // tab_me TAG4, and tab_home brings back TAG1 last.
        String[] tags = {"TAG2", "TAG3", "TAG4", "TAG1"};
        int[] tabs = {R.id.tab_type, R.id.tab_shop, R.id.tab_me, R.id.tab_home};
        for (int i = 0; i < tabs.length; i++) {
            ((RadioButton) main.findViewById(tabs[i])).setChecked(true);
            shadowOf(Looper.getMainLooper()).idle();
            for (String tag : tags) {
                android.support.v4.app.Fragment f = main.getSupportFragmentManager().findFragmentByTag(tag);
                // For each tag, visibility must equal whether it is the tag of the tab just
                // checked. A fragment that was never added counts as not visible. The tag is the
                // assertion message, so a failure names the wrong fragment.
                assertEquals(tag, tag.equals(tags[i]), f != null && f.isVisible());
            }
        }
    }
}
