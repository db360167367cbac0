/*
 * Opens, one by one, screens and dialogs that the rest of the app never starts, and checks that
 * each one builds and behaves. For the form screens, the open helper checks the title, that the
 * listed views are shown, and that the toolbar's back arrow finishes the screen. Other tests check
 * how the pay screen marks the chosen method, that the password step makes a captcha bitmap, and
 * how four dialogs show on a pay screen host.
 */
package com.ralrivia.shop;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrivia.shop.activity.AccountActivity;
import com.ralrivia.shop.activity.MessageCodeActivity;
import com.ralrivia.shop.activity.MyOrderDetailActivity;
import com.ralrivia.shop.activity.PayActivity;
import com.ralrivia.shop.activity.PraiseListActivity;
import com.ralrivia.shop.activity.PublishCommentActivity;
import com.ralrivia.shop.activity.SettingPwdActivity;
import com.ralrivia.shop.activity.UpdatePwdStepOneActivity;
import com.ralrivia.shop.activity.UpdatePwdStepTwoActivity;
import com.ralrivia.shop.activity.UpdateUserNameActivity;
import com.ralrivia.shop.dialog.FinishDialog;
import com.ralrivia.shop.dialog.LightAlertDialog;
import com.ralrivia.shop.dialog.LightProgressDialog;
import com.ralrivia.shop.dialog.PayTypeDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The screens and dialogs that no flow of the app starts, opened as Android would open them. */
public class UnstartedScreensTest extends ShopTestBase {

    /** Opens the screen and checks its title (null: hidden), that each form view shows, and that the back arrow closes it. */
    private static <T extends AppCompatActivity> T open(Class<T> screen, String title, int... form) {
        // setup() runs the activity through create, start and resume, so the layout and toolbar
        // are in place before any lookup.
        T activity = Robolectric.buildActivity(screen).setup().get();
        TextView titleView = activity.findViewById(R.id.toolbar_title);
        // A null title means the screen must hide its title view with GONE; merely empty text
        // would fail.
        if (title == null) {
            assertEquals(View.GONE, titleView.getVisibility());
        } else {
            assertEquals(title, titleView.getText().toString());
        }
        for (int id : form) {
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        }
        assertNotNull(activity.getSupportActionBar());
        // Clicking the toolbar's navigation button must finish the activity. The simple class name
        // is the assertion message, so a failure names the screen.
        findBack(activity.findViewById(R.id.toolbar)).performClick();
        assertTrue(screen.getSimpleName(), activity.isFinishing());
        return activity;
    }

    /**
     * Returns the first ImageButton child of the toolbar, which is where Toolbar puts its
     * navigation icon. It throws an AssertionError when none is found, so a screen without a back
     * arrow fails here rather than with a null pointer.
     */
    private static ImageButton findBack(Toolbar toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                return (ImageButton) toolbar.getChildAt(i);
            }
        }
        throw new AssertionError("no back arrow");
    }

    @Test
    public void formsOpenWithTheirTitleBars() {
        open(AccountActivity.class, null, R.id.account_number, R.id.account_phone, R.id.account_button);
        open(SettingPwdActivity.class, null, R.id.setpwd_number, R.id.setpwd_button);
        open(MessageCodeActivity.class, null, R.id.pay_password, R.id.messagecode_button);
        open(MyOrderDetailActivity.class, "订单详情", R.id.orderdetail_state, R.id.orderdetail_goodspic,
                R.id.orderdetail_invoicetype, R.id.orderdetail_ordernum, R.id.orderdetail_spemoney);
        open(PraiseListActivity.class, "评论", R.id.homefragment_recycycleview, R.id.goodsdetail_entershp,
                R.id.goodsdetail_linkperson, R.id.goodsdetail_trolley, R.id.goodsdetail_buy);
        open(UpdatePwdStepTwoActivity.class, "修改登录密码", R.id.update_pwd, R.id.update_username, R.id.update_confirm);
        open(UpdateUserNameActivity.class, "修改用户名", R.id.update_username, R.id.updateusername_confirm);
        // This screen is checked by all its visible text. texts() puts a newline after each
        // non-empty visible TextView, so this requires the title to be the only one with text.
        Activity comment = Robolectric.buildActivity(PublishCommentActivity.class).setup().get();
        assertEquals("发表评论\n", texts(comment.findViewById(android.R.id.content)));
    }

    @Test
    public void payMethodRowMarksItsImageOnly() {
        PayActivity pay = Robolectric.buildActivity(PayActivity.class).setup().get();
        assertEquals("支付", ((TextView) pay.findViewById(R.id.toolbar_title)).getText().toString());
        // Rows and images pair by index. Clicking row k must give image k the finish_over drawable
        // and the others finish. For example, clicking pay_integral (row 1) marks img_pay and
        // resets img_weichat and img_beans.
        int[] rows = {R.id.pay_weichat, R.id.pay_integral, R.id.pay_pulses};
        int[] images = {R.id.img_weichat, R.id.img_pay, R.id.img_beans};
        for (int row = 0; row < rows.length; row++) {
            pay.findViewById(rows[row]).performClick();
            for (int i = 0; i < images.length; i++) {
                // getCreatedFromResId gives the resource id the background drawable was loaded
                // from, which is how the two marks are told apart.
                int drawn = shadowOf(pay.findViewById(images[i]).getBackground()).getCreatedFromResId();
                assertEquals("row " + row + ", image " + i, i == row ? R.drawable.finish_over : R.drawable.finish, drawn);
            }
        }
    }

    @Test
    public void passwordStepOneShowsAFreshCaptcha() {
        // Each call builds a separate activity. assertNotSame only proves the two bitmaps are
        // different objects, not that their pixels differ.
        Bitmap first = captcha();
        Bitmap second = captcha();
        assertEquals(200, first.getWidth());
        assertEquals(80, first.getHeight());
        assertNotSame(first, second);
    }

    private static Bitmap captcha() {
        UpdatePwdStepOneActivity step = Robolectric.buildActivity(UpdatePwdStepOneActivity.class).setup().get();
        assertEquals("修改登录密码", ((TextView) step.findViewById(R.id.toolbar_title)).getText().toString());
        return ((BitmapDrawable) ((ImageView) step.findViewById(R.id.pwd_imagecode)).getDrawable()).getBitmap();
    }

    @Test
    public void dialogsShowWithTheAppsContext() {
        Activity host = Robolectric.buildActivity(PayActivity.class).setup().get();

        FinishDialog finish = new FinishDialog(host, R.style.Transparent);
        finish.show();
        assertSame(finish, ShadowDialog.getLatestDialog());
        // Tapping dialog_textcancel must leave the finish dialog open; only dialogfinish_cancel
        // dismisses it.
        finish.findViewById(R.id.dialog_textcancel).performClick();
        assertTrue(finish.isShowing());
        finish.findViewById(R.id.dialogfinish_cancel).performClick();
        assertFalse(finish.isShowing());

        PayTypeDialog payType = new PayTypeDialog(host, R.style.Transparent);
        payType.show();
        // This click comes before any listener is set, so it must not throw and is not recorded.
        // Later clicks are recorded in order, as view ids.
        payType.findViewById(R.id.ly_pay).performClick();
        List<Integer> picked = new ArrayList<>();
        payType.setOnPlatformClickListener(picked::add);
        payType.findViewById(R.id.ly_weichat).performClick();
        payType.findViewById(R.id.ly_pay).performClick();
        assertEquals(Arrays.asList(R.id.ly_weichat, R.id.ly_pay), picked);
        // Picking a platform does not close the pay type dialog.
        assertTrue(payType.isShowing());

        AlertDialog alert = LightAlertDialog.create(host);
        alert.setMessage("提示");
        alert.show();
        assertSame(alert, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("提示", shadowOf(alert).getMessage().toString());

        // The progress text is looked for among all visible text of the dialog's window, not in
        // one known view.
        Dialog progress = LightProgressDialog.create(host, "正在检测，请稍候...");
        progress.show();
        assertTrue(progress.isShowing());
        assertTrue(texts(progress.getWindow().getDecorView()).contains("正在检测，请稍候..."));
    }
}
