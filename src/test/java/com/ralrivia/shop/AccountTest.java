/*
 * Robolectric tests that drive the account screens by typing and clicking, then check both the UI
 * and what the server stored: registration, login, the Me tab's profile and links, logout, and the
 * pay password. Activities are built one at a time, and results between them are passed back by
 * hand. click idles the main looper so work posted by a tap runs at once. waitUntil and
 * waitForToast cover results that are not ready when the click returns. meTab switches
 * MainActivity to the Me tab and drops any activity starts queued so far.
 */
package com.ralrivia.shop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.ralrivia.shop.activity.AccountSecurityActivity;
import com.ralrivia.shop.activity.GoodsAddressActivity;
import com.ralrivia.shop.activity.LoginActivity;
import com.ralrivia.shop.activity.OrderActivity;
import com.ralrivia.shop.activity.UpdatePayActivity;
import com.ralrivia.shop.fragment.MyFragment;
import com.ralrivia.shop.util.SettingHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Register, log in, the Me tab, log out and account security, each from its screen against the stand-in. */
public class AccountTest extends ShopTestBase {

    @Test
    public void registerCreatesTheAccountAndReturnsResult2() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.register_text);
        assertEquals(View.VISIBLE, login.findViewById(R.id.registerlayout).getVisibility());
        // Deriving the name and phone from System.nanoTime keeps repeated runs against the same
        // server from colliding. The phone is 1370, six time digits and a final 1, eleven digits
        // in all.
        String name = "reg" + System.nanoTime() % 1000000, phone = String.format("1370%06d1", System.nanoTime() / 1000 % 1000000);
        type(login, R.id.register_phonenumber, phone);
        click(login, R.id.register_sendmessage);
        TextView send = login.findViewById(R.id.register_sendmessage);
        assertEquals("59 秒后重新发送", send.getText().toString());
        assertFalse(send.isClickable());
        // The code is read back from the server, not the UI, once the server has recorded one for
        // this phone.
        waitUntil(() -> server.smsCode(phone) != null);

        type(login, R.id.register_account, name);
        type(login, R.id.register_phonecode, server.smsCode(phone));
        type(login, R.id.register_password, "pass1234");
        click(login, R.id.register_button);
        waitUntil(login::isFinishing);
        // Result code 2 is the same value the login test later hands to MainActivity so the Me tab
        // reloads.
        assertEquals(2, shadowOf(login).getResultCode());
        assertEquals(name, saved("username"));
        assertEquals(phone, server.user(name).get("mobile").getAsString());
        // The saved token must work on an endpoint that needs it, and that reply must contain the
        // new phone.
        assertTrue(post("api/buyerCentra.htm", "token", saved("token")).contains(phone));
    }

    @Test
    public void registerRefusesAShortPasswordAWrongCodeATakenNameAndABadPhone() throws Exception {
        // The first account exists only to supply a taken name. Clearing the token afterwards lets
        // each refusal be checked by the token staying empty.
        String taken = logIn();
        SettingHelper.setEditor(RuntimeEnvironment.getApplication(), "token", "");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.register_text);
        String name = "ref" + System.nanoTime() % 1000000, phone = String.format("1360%06d2", System.nanoTime() / 1000 % 1000000);
        type(login, R.id.register_phonenumber, phone);
        click(login, R.id.register_sendmessage);
        waitUntil(() -> server.smsCode(phone) != null);
        String code = server.smsCode(phone);
        type(login, R.id.register_account, name);
        type(login, R.id.register_phonecode, code);
        type(login, R.id.register_password, "short1");
        click(login, R.id.register_button);
        waitForToast("请输入至少7位密码");

        type(login, R.id.register_password, "pass1234");
        // Flips the last digit of the real code (0 becomes 1, anything else becomes 0), so the
        // code keeps its length but is surely wrong. For example, 482915 becomes 482910.
        type(login, R.id.register_phonecode, code.substring(0, 5) + (code.charAt(5) == '0' ? '1' : '0'));
        click(login, R.id.register_button);
        waitForToast("验证码错误");

        type(login, R.id.register_account, taken);
        type(login, R.id.register_phonecode, code);
        click(login, R.id.register_button);
        waitForToast("用户名已存在");
        // None of the three refusals may create the account, save a token or close the screen.
        assertNull(server.user(name));
        assertEquals("", saved("token"));
        assertFalse(login.isFinishing());

        // A phone the pattern refuses starts no countdown; the running one ends after 59 s.
        type(login, R.id.register_phonenumber, "1234");
        click(login, R.id.register_sendmessage);
        assertEquals("请正确输入手机号", ShadowToast.getTextOfLatestToast());
        // idleFor advances the looper's clock without sleeping, so every delayed step of the
        // countdown runs at once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        TextView send = login.findViewById(R.id.register_sendmessage);
        assertEquals("发送验证码", send.getText().toString());
        assertTrue(send.isClickable());
    }

    @Test
    public void logInSavesTheTokenAndTheMeTabShowsTheProfile() throws Exception {
        // logIn's account uses the password secret123, as the later successful login shows.
        // Clearing token and username makes MainActivity start logged out.
        String name = logIn();
        SettingHelper.setEditor(RuntimeEnvironment.getApplication(), "token", "");
        SettingHelper.setEditor(RuntimeEnvironment.getApplication(), "username", "");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MyFragment me = meTab(main);
        click(me.getView(), R.id.btn_login);
        Intent toLogin = shadowOf(main).getNextStartedActivity();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        type(login, R.id.login_account, name);
        type(login, R.id.login_password, "wrong-password");
        click(login, R.id.login_button);
        waitForToast("用户名或密码错误");
        assertFalse(login.isFinishing());
        assertEquals("", saved("token"));

        type(login, R.id.login_password, "secret123");
        click(login, R.id.login_button);
        waitUntil(login::isFinishing);
        assertEquals(2, shadowOf(login).getResultCode());
        assertEquals(name, saved("username"));
        // Activities built separately are not linked, so the login result is delivered to
        // MainActivity by hand with the same intent. That delivery is what makes the Me tab show
        // the user.
        shadowOf(main).receiveResult(toLogin, 2, null);
        waitUntil(() -> name.equals(text(me.getView(), R.id.my_fragmentusername)));
        assertEquals(View.GONE, me.getView().findViewById(R.id.btn_login).getVisibility());
    }

    @Test
    public void meTabShowsTheProfileAndOpensOrdersAndAccountSecurity() throws Exception {
        // Logs a preset account in straight through the API and stores its token, so the Me tab
        // loads that account's profile and balances on start.
        String reply = post("appLogin.htm", "userName", "lanfang", "password", "lanfang2024");
        SettingHelper.setEditor(RuntimeEnvironment.getApplication(), "token",
                new JsonParser().parse(reply).getAsJsonObject().getAsJsonObject("data").get("token").getAsString());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View me = meTab(main).getView();
        waitUntil(() -> "lanfang".equals(text(me, R.id.my_fragmentusername)));
        assertEquals("13800000001", text(me, R.id.my_fragmentphone));
        assertEquals("128.50", text(me, R.id.my_fragmentlosemoney));
        assertEquals("虚拟币余额:20.00", text(me, R.id.my_fravirtualbalance));
        assertEquals("五福豆余额:35.00", text(me, R.id.my_fragmentbeanbalance));
        assertEquals("资金币余额:6.80", text(me, R.id.my_fragmentfunds));
        assertEquals(View.GONE, me.findViewById(R.id.btn_login).getVisibility());
        // The avatar URL is saved as the server's base URL plus the image path.
        assertEquals(server.baseUrl() + "img/head-lanfang.png", saved("headpic"));
        waitUntil(() -> showsPicture(me.findViewById(R.id.my_fragmenthead)));

        int[] entries = {R.id.my_fragmentmyorder, R.id.myfragment_statepay, R.id.myfragment_sendgoods,
                R.id.myfragment_getgoods, R.id.myfragment_finish};
        // Each of the five order entries opens OrderActivity with its index as the position extra,
        // 0 for the first through 4 for the last. getNextStartedActivity takes each intent off the
        // queue.
        for (int i = 0; i < entries.length; i++) {
            click(me, entries[i]);
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(OrderActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(i, next.getIntExtra("position", -1));
        }
        click(me, R.id.my_fragmentaddress);
        assertEquals(GoodsAddressActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(me, R.id.my_fragmentusersafe);
        assertEquals(AccountSecurityActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void meTabLoggedOutShowsTheLoginButtonAndRefusesAddresses() throws Exception {
        // With no token, the address entry only shows the logged-out toast and starts nothing.
        SettingHelper.setEditor(RuntimeEnvironment.getApplication(), "token", "");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View me = meTab(main).getView();
        assertEquals(View.VISIBLE, me.findViewById(R.id.btn_login).getVisibility());
        assertEquals(View.GONE, me.findViewById(R.id.my_fragmentoutapp).getVisibility());
        click(me, R.id.my_fragmentaddress);
        assertEquals(main.getString(R.string.outlogin), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void logOutVoidsTheTokenEmptiesTheProfileAndReloadsTheCart() throws Exception {
        logIn();
        String token = saved("token");
        // One item at 1299.00 gives the cart a non-zero total to check before logout resets it.
        post("api/add_goods_cart.htm", "token", token, "id", "101", "count", "1", "price", "1299.00", "gsp", "");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The Me tab first: its loading reloads the cart, whose late reply would race the logout.
        View me = meTab(main).getView();
        waitUntil(() -> showsPicture(me.findViewById(R.id.my_fragmenthead)));
        ((RadioButton) main.findViewById(R.id.tab_shop)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        // Fragments are found by the tags MainActivity gives them: TAG3 is the cart tab here, and
        // TAG4 the Me tab in meTab.
        View cart = main.getSupportFragmentManager().findFragmentByTag("TAG3").getView();
        waitUntil(() -> text(cart, R.id.shop_allmoney).equals("总计金额:1299.00"));

        click(me, R.id.my_fragmentoutapp);
        waitUntil(() -> saved("token").isEmpty());
        // Logout must void the token on the server, which then answers it with code 401, not just
        // clear it locally.
        assertTrue(post("api/buyerCentra.htm", "token", token).contains("\"code\":401"));
        assertEquals("", text(me, R.id.my_fragmentusername));
        assertEquals("0.00", text(me, R.id.my_fragmentlosemoney));
        assertEquals("虚拟币余额:0.0", text(me, R.id.my_fravirtualbalance));
        assertEquals(View.VISIBLE, me.findViewById(R.id.btn_login).getVisibility());
        assertEquals(View.GONE, me.findViewById(R.id.my_fragmentoutapp).getVisibility());
        ImageView head = me.findViewById(R.id.my_fragmenthead);
        // The avatar falls back to the default head, which is checked by the resource the drawable
        // was made from.
        assertEquals(R.drawable.user_head, shadowOf(head.getDrawable()).getCreatedFromResId());
        assertEquals("总计金额:0.0", text(cart, R.id.shop_allmoney));
    }

    @Test
    public void accountSecurityShowsTheUserAndSetsThePayPassword() throws Exception {
        String name = logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View me = meTab(main).getView();
        // Waits until the Me tab has saved the avatar URL before opening Account security, whose
        // head picture is then expected to load.
        waitUntil(() -> !saved("headpic").isEmpty());
        click(me, R.id.my_fragmentusersafe);
        Activity security = Robolectric.buildActivity(AccountSecurityActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // text takes a View, so the activity's content root stands in as the search root.
        assertEquals(name, text(security.findViewById(android.R.id.content), R.id.security_username));
        waitUntil(() -> showsPicture(security.findViewById(R.id.security_head)));

        click(security, R.id.accountsecurity_setpay);
        Activity pay = Robolectric.buildActivity(UpdatePayActivity.class,
                shadowOf(security).getNextStartedActivity()).setup().get();
        type(pay, R.id.pay_newpwd, "123456");
        type(pay, R.id.pay_confirmnewpwd, "123456");
        type(pay, R.id.pay_loginpwd, "secret123");
        click(pay, R.id.pay_confirm);
        waitForToast("增加支付密码成功");
        assertEquals("123456", server.user(name).get("payPassword").getAsString());
    }

    @Test
    public void payPasswordNeedsEachFieldAndTheRightLoginPassword() throws Exception {
        String name = logIn();
        Activity pay = Robolectric.buildActivity(UpdatePayActivity.class).setup().get();
        // Each click should name the first empty field. After checking that toast, the loop fills
        // that field, so the next click moves on. The login password gets a wrong value so the
        // final click reaches the server.
        String[] messages = {"请输入支付密码", "请输入确认支付密码", "请输入登录密码"};
        int[] fields = {R.id.pay_newpwd, R.id.pay_confirmnewpwd, R.id.pay_loginpwd};
        for (int i = 0; i < fields.length; i++) {
            click(pay, R.id.pay_confirm);
            assertEquals(messages[i], ShadowToast.getTextOfLatestToast());
            type(pay, fields[i], i < 2 ? "654321" : "not-my-password");
        }
        click(pay, R.id.pay_confirm);
        waitForToast("登录密码错误");
        // A refused login password leaves the stored pay password empty.
        assertEquals("", server.user(name).get("payPassword").getAsString());
    }

    private static MyFragment meTab(MainActivity main) {
        ((RadioButton) main.findViewById(R.id.tab_me)).setChecked(true);
        // Idling lets the tab's fragment transaction commit. Clearing queued starts keeps earlier
        // launches out of the caller's getNextStartedActivity checks.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(main).clearNextStartedActivities();
        return (MyFragment) main.getSupportFragmentManager().findFragmentByTag("TAG4");
    }

    /** True once the avatar holds a loaded picture rather than the default head. */
    private static boolean showsPicture(ImageView view) {
        Drawable d = view.getDrawable();
        // A null drawable counts as not loaded. Any drawable not made from the default head
        // resource counts as a picture.
        return d != null && shadowOf(d).getCreatedFromResId() != R.drawable.user_head;
    }

    private static String saved(String key) {
        // Keys never saved read as the empty string, which the tests compare against.
        return SettingHelper.getSharedPreferences(RuntimeEnvironment.getApplication(), key, "");
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void click(Activity activity, int id) {
        click(activity.findViewById(android.R.id.content), id);
    }

    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        // Idles the main looper so work posted by the click has run before the caller checks
        // anything.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
