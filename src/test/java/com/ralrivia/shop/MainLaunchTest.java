/*
 * Launches MainActivity and checks its update prompt against the version the server advertises,
 * the push start log line, and the two-press Back exit. The server is reached through the base
 * class and also from static code, so its version setting outlives a single test; the @After step
 * puts it back to version 2, not forced. Launches that need the update dialog go through
 * launchGrantingPermissions, which answers the storage and install permission requests first.
 */
package com.ralrivia.shop;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.ralrivia.shop.util.UpdateManager;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Scanner;
import java.util.zip.ZipFile;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What MainActivity does at launch and on leaving: the update check, push start and double Back. */
public class MainLaunchTest extends ShopTestBase {

    @After
    public void restoreVersion() {
        // Without this, a forced or lower version set by one test would change what the next
        // test's launch offers.
        server.setVersion(2, false);
    }

    @Test
    public void updateCheckDownloadsTheNewVersionAndHandsItToTheInstaller() throws Exception {
        MainActivity main = launchGrantingPermissions();
        AlertDialog offer = waitForDialogAfter(null);
        assertEquals("发现新版本 1.1.0", shadowOf(offer).getTitle().toString());
        // The positive button starts the download; the install intent only appears once the
        // download has finished, hence the wait.
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.ralrivia.shop.fileprovider", install.getData().getAuthority());
        // The file handed to the installer is update.apk in the cache dir; its version.txt entry
        // must carry the versionCode the server advertises.
        try (ZipFile apk = new ZipFile(new File(main.getCacheDir(), "update.apk"));
             Scanner version = new Scanner(apk.getInputStream(apk.getEntry("version.txt")), "UTF-8")) {
            assertEquals("versionCode=2", version.nextLine());
        }
    }

    @Test
    public void refusingAForcedUpdateClosesMainAnOptionalOneNotAndNoNewerVersionShowsNothing() throws Exception {
        server.setVersion(2, true);
        MainActivity forcedMain = launchGrantingPermissions();
        AlertDialog forced = waitForDialogAfter(null);
        assertEquals("退出", forced.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        // On a forced offer the negative button must close MainActivity once the work posted by
        // the click has been idled.
        forced.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(forcedMain.isFinishing());

        server.setVersion(2, false);
        MainActivity main = launchGrantingPermissions();
        // Passing the forced dialog makes the wait skip it, since the shadow still reports it as
        // the latest alert.
        AlertDialog optional = waitForDialogAfter(forced);
        optional.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(main.isFinishing());

        server.setVersion(1, false);
        launchGrantingPermissions();
        // At version 1 nothing is newer, so the check only logs its reply under the response tag;
        // the loop then idles the main looper for 500 ms of wall time so a late dialog would have
        // had time to appear, and the latest alert must still be the optional one.
        waitUntil(() -> ShadowLog.getLogsForTag("response").stream().anyMatch(l -> l.msg.contains("已是最新版本")));
        long end = System.currentTimeMillis() + 500;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertSame(optional, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void aCheckShowingItsProgressClosesItWhenTheAnswerComes() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        new UpdateManager(main, main).checkAppUpdate(main, true);
        // Read straight after the call with no idling, so the progress dialog must be shown
        // synchronously, before the reply arrives.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        waitUntil(() -> !progress.isShowing());
    }

    @Test
    public void launchStartsPush() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // setup() alone must have started push, seen as a PushAgent log line naming the package.
        assertTrue(ShadowLog.getLogsForTag("PushAgent").stream().anyMatch(l -> l.msg.equals("app start: com.ralrivia.shop")));
    }

    @Test
    public void backTwiceWithinTheWindowLeaves() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        back(main);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // 1500 ms is inside the exit window and 2500 ms, in the next test, is outside it, so the
        // window lies between the two.
        ShadowSystemClock.advanceBy(Duration.ofMillis(1500));
        back(main);
        assertTrue(main.isFinishing());
    }

    @Test
    public void backAfterTheWindowAsksAgain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        back(main);
        ShadowSystemClock.advanceBy(Duration.ofMillis(2500));
        back(main);
        assertFalse(main.isFinishing());
        // Both presses showed the prompt toast, because the second came too late to count.
        assertEquals(2, ShadowToast.shownToastCount());
    }

    /** Starts MainActivity and grants what it asks: storage (request 1) until granted, then installing packages (2). */
    private static MainActivity launchGrantingPermissions() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        // Request 1 only comes while storage is not granted; the grant stays on the application,
        // so a later launch in the same test goes straight to request 2.
        if (asked.requestCode == 1) {
            grant(main, asked);
            asked = shadowOf(main).getLastRequestedPermission();
        }
        assertEquals(2, asked.requestCode);
        grant(main, asked);
        // Clears the activities started during launch, so the install check sees only intents
        // started after the offer.
        shadowOf(main).clearNextStartedActivities();
        return main;
    }

    private static void grant(MainActivity main, ShadowActivity.PermissionsRequest asked) {
        shadowOf(main.getApplication()).grantPermissions(asked.requestedPermissions);
        // A new int array is all zero, which is PERMISSION_GRANTED, so every requested permission
        // is reported granted both to the shadow and to the activity's callback.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
    }

    private static AlertDialog waitForDialogAfter(AlertDialog previous) throws Exception {
        // The shadow keeps the last alert across launches within a test, so a new dialog is
        // recognised only by differing from previous.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog() != previous);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Presses Back with nothing run after it, since running frames would move the clock. */
    private static void back(MainActivity main) {
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }
}
