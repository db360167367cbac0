/*
 * Robolectric tests for the address list reached from the Me tab, the add and edit form, and the
 * three-level region picker the form opens. Addresses are seeded and checked directly through the
 * server, while the screens are driven by clicks. Results between activities are delivered by hand
 * with receiveResult, so each form's reply reaches the list through the intent that started it.
 * logInFirst runs before each test, so every request carries a fresh account's token.
 */
package com.ralrivia.shop;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralrivia.shop.activity.AddressActivity;
import com.ralrivia.shop.activity.GoodsAddressActivity;
import com.ralrivia.shop.activity.ManageAddressActivity;
import com.ralrivia.shop.bean.AddressBean;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The address list from the Me tab, and adding or editing an address with a region from the area tree. */
public class AddressesTest extends ShopTestBase {
    private String user;
    private String token;

    @Before
    public void logInFirst() throws Exception {
        user = logIn();
        // The token read here is what the direct API posts in these tests send.
        token = CartTest.token();
    }

    @Test
    public void addressesFromTheMeTabAreListedDeletedAddedEditedAndHandedBack() throws Exception {
        post("api/address_save.htm", "token", token, "trueName", "王芳", "mobile", "13800000001", "area_id", "111",
                "area_info", "体育西路 1 号", "zip", "510000");
        // The second address's id is kept to show later that editing updates the same record.
        String work = OrdersTest.data(post("api/address_save.htm", "token", token, "trueName", "李雷",
                "mobile", "13800000002", "area_id", "121", "area_info", "科技园 8 号", "zip", "518000"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioButton) main.findViewById(R.id.tab_me)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.my_fragmentaddress).performClick();
        GoodsAddressActivity list = Robolectric.buildActivity(GoodsAddressActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView rows = list.findViewById(R.id._recycycleview);
        // Each row adds name, phone and province, in list order.
        waitUntil(() -> texts(rows).equals("王芳\n13800000001\n广东省\n李雷\n13800000002\n广东省\n"));

        // The edit tap on row 1 happens while both rows are still bound. The form it starts is
        // drained so it does not linger in the queue for the later getNextStartedActivityForResult
        // calls.
        row(rows, 0).findViewById(R.id.goodsaddress_itemdelete).performClick();
        row(rows, 1).findViewById(R.id.goodsaddress_itemedit).performClick();
        shadowOf(list).getNextStartedActivityForResult();
        waitUntil(() -> texts(rows).equals("李雷\n13800000002\n广东省\n"));
        assertEquals(1, server.addresses(user).size());

        list.findViewById(R.id.goodsaddress_add).performClick();
        Intent add = shadowOf(list).getNextStartedActivityForResult().intent;
        ManageAddressActivity form = Robolectric.buildActivity(ManageAddressActivity.class, add).setup().get();
        form.<EditText>findViewById(R.id.manageaddress_consignee).setText("韩梅梅");
        form.<EditText>findViewById(R.id.manageaddress_phone).setText("13800000003");
        form.<EditText>findViewById(R.id.manageaddress_get).setText("文三路 5 号");
        pick(form, "浙江省", "杭州市", "西湖区");
        saved(form);
        // Handing result 2 to the list comes before waiting for the new row to appear.
        shadowOf(list).receiveResult(add, 2, null);
        waitUntil(() -> texts(rows).equals("李雷\n13800000002\n广东省\n韩梅梅\n13800000003\n浙江省\n"));

        row(rows, 0).findViewById(R.id.goodsaddress_itemedit).performClick();
        Intent edit = shadowOf(list).getNextStartedActivityForResult().intent;
        form = Robolectric.buildActivity(ManageAddressActivity.class, edit).setup().get();
        // The edit form opens filled from the chosen address, its region shown as province, city
        // and district.
        assertEquals("所在地区:广东省深圳市南山区", form.<TextView>findViewById(R.id.manageaddress_).getText().toString());
        form.<EditText>findViewById(R.id.manageaddress_consignee).setText("李雷雷");
        pick(form, "浙江省", "宁波市", "鄞州区");
        saved(form);
        shadowOf(list).receiveResult(edit, 2, null);
        waitUntil(() -> texts(rows).equals("李雷雷\n13800000002\n浙江省\n韩梅梅\n13800000003\n浙江省\n"));
        JsonObject edited = server.addresses(user).get(0).getAsJsonObject();
        // Editing keeps the record's id and area_info while area_id moves from 121 to 221 with the
        // newly picked region.
        assertEquals(work + " 221 科技园 8 号", edited.get("id").getAsString() + " " + edited.get("area_id").getAsString()
                + " " + edited.get("area_info").getAsString());

        // Tapping the row itself, not its buttons, returns that address with result code 200 and
        // the AddressBean under the addressBean extra.
        row(rows, 1).performClick();
        assertEquals(200, shadowOf(list).getResultCode());
        AddressBean picked = (AddressBean) shadowOf(list).getResultIntent().getSerializableExtra("addressBean");
        assertEquals("韩梅梅 文三路 5 号", picked.getTrueName() + " " + picked.getArea_info());
    }

    @Test
    public void savingChecksEachFieldInOrderThenSavesTheNewAddressOnceTheStandInTakesIt() throws Exception {
        ManageAddressActivity form = Robolectric.buildActivity(ManageAddressActivity.class).setup().get();
        // Each save with a field missing shows one toast at once. The checks run in the order
        // consignee, region, phone present, phone form, then street.
        save(form, "请填写收货人");
        form.<EditText>findViewById(R.id.manageaddress_consignee).setText("王芳");
        save(form, "请填写收货地址");
        pick(form, "广东省", "广州市", "天河区");
        assertEquals("所在地区:广东省广州市天河区", form.<TextView>findViewById(R.id.manageaddress_).getText().toString());
        save(form, "请填写手机号");
        form.<EditText>findViewById(R.id.manageaddress_phone).setText("1380000");
        save(form, "请填写正确手机号");
        // This number passes the form's own checks and moves on to the street field. But once the
        // street is filled, the save's reply shows the wrong-phone toast again and nothing is
        // stored.
        form.<EditText>findViewById(R.id.manageaddress_phone).setText("23800000001");
        save(form, "请填写接到地址");
        form.<EditText>findViewById(R.id.manageaddress_get).setText("体育西路 1 号");
        form.findViewById(R.id.manageaddress_save).performClick();
        waitForToast("请填写正确手机号");
        assertEquals(0, server.addresses(user).size());
        form.<EditText>findViewById(R.id.manageaddress_phone).setText("13800000001");
        saved(form);
        JsonObject address = server.addresses(user).get(0).getAsJsonObject();
        // The region picked earlier is stored as area_id 111, with the street text as area_info.
        assertEquals("王芳 13800000001 111 体育西路 1 号", address.get("trueName").getAsString() + " "
                + address.get("mobile").getAsString() + " " + address.get("area_id").getAsString() + " "
                + address.get("area_info").getAsString());
    }

    private static void save(ManageAddressActivity form, String toast) {
        form.findViewById(R.id.manageaddress_save).performClick();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /**
     * Unlike save, saved expects no immediate toast but the form closing itself with result 2
     * after the save's reply.
     */
    private static void saved(ManageAddressActivity form) throws Exception {
        form.findViewById(R.id.manageaddress_save).performClick();
        waitUntil(form::isFinishing);
        assertEquals(2, shadowOf(form).getResultCode());
    }

    /** Taps the region row, then the three names in AddressActivity, and hands its result back. */
    private static void pick(ManageAddressActivity form, String... names) throws Exception {
        // The picker is built from the exact intent the form started for result, so its answer can
        // be routed back as the reply to that request.
        form.findViewById(R.id.manageaddress_).performClick();
        Intent request = shadowOf(form).getNextStartedActivityForResult().intent;
        AddressActivity picker = Robolectric.buildActivity(AddressActivity.class, request).setup().get();
        GridView grid = picker.findViewById(R.id.address_gridview);
        for (String name : names) {
            // Each level's cells load later, so the loop waits until exactly one shown cell
            // carries the name before clicking it. The picker should finish after the third pick.
            waitUntil(() -> OrdersTest.shown(grid, name).size() == 1);
            List<TextView> cell = OrdersTest.shown(grid, name);
            grid.performItemClick(cell.get(0), grid.getPositionForView(cell.get(0)), 0);
        }
        assertTrue(picker.isFinishing());
        shadowOf(form).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    private static View row(RecyclerView rows, int position) {
        // Only bound rows have a view holder; a row off screen would give null here.
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }
}
