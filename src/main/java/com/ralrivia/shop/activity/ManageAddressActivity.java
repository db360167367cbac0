/*
 * Form for adding a new delivery address or editing an existing one. An edit happens when an
 * AddressBean arrives in the "addressbean" extra, and its values are pre-filled into the form.
 * Tapping the area field opens AddressActivity for a result. The comma-separated ids and names it
 * returns drive both the label and the area id that gets saved. Saving checks the fields in a
 * fixed order and calls the presenter. Its saveaddresssucess callback sets result code 2 and
 * closes the screen.
 */
package com.ralrivia.shop.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ralrivia.shop.R;
import com.ralrivia.shop.base.BaseAppcompatActivity;
import com.ralrivia.shop.bean.AddressBean;
import com.ralrivia.shop.bean.AreaBean;
import com.ralrivia.shop.block.AddressContract;
import com.ralrivia.shop.block.AddressModel;
import com.ralrivia.shop.block.AddressPresenter;
import com.ralrivia.shop.network.schedulers.SchedulerProvider;
import com.ralrivia.shop.util.SettingHelper;

import java.util.List;

public class ManageAddressActivity extends BaseAppcompatActivity implements View.OnClickListener, AddressContract.View {

    private Button btn_cancel, btn_save;
    private EditText text_getgoods, text_getaddress, text_phone;
    private TextView text_address, text_normaladd;
    /**
     * Set only in onActivityResult from the area picker; both stay null until the user picks an
     * area. areaid holds comma-separated ids, and the third one is the area that gets saved.
     */
    private String areaname, areaid;
    private AddressPresenter addressPresenter;
    /**
     * Non-null means edit mode; its area id is kept up to date by onActivityResult and used
     * instead of areaid when saving.
     */
    private AddressBean addressBean;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutRes());
        initView(savedInstanceState);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_manageaddress;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        text_title = (TextView) findViewById(R.id.toolbar_title);
        settext("收货地址管理");
        text_title.setTextColor(getResources().getColor(R.color.black));
        initToolBar(R.drawable.arrow_right);
        addressBean = (AddressBean) getIntent().getSerializableExtra("addressbean");
        text_getgoods = (EditText) findViewById(R.id.manageaddress_consignee);
        text_address = (TextView) findViewById(R.id.manageaddress_);
        text_getaddress = (EditText) findViewById(R.id.manageaddress_get);
        text_phone = (EditText) findViewById(R.id.manageaddress_phone);
        text_normaladd = (TextView) findViewById(R.id.manageaddress_normal);
        btn_cancel = (Button) findViewById(R.id.manageaddress_cancel);
        btn_save = (Button) findViewById(R.id.manageaddress_save);

        text_normaladd.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
        btn_save.setOnClickListener(this);
        text_address.setOnClickListener(this);

        // In add mode every field starts empty.
        if (addressBean != null) {
            text_getgoods.setText(addressBean.getTrueName());
            text_address.setText("所在地区:"+addressBean.getOneAreaName() + addressBean.getTwoAreaName() + addressBean.getThreeAreaName());
            text_getaddress.setText(addressBean.getArea_info());
            text_phone.setText(addressBean.getMobile());
        }

        addressPresenter = new AddressPresenter(new AddressModel(), this, SchedulerProvider.getInstance());

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.manageaddress_:
                Intent intent = new Intent(this, AddressActivity.class);
                // Request code 1 is matched in onActivityResult, together with result code 2.
                startActivityForResult(intent, 1);
                break;
            case R.id.manageaddress_cancel:
                finish();
                break;
            case R.id.manageaddress_save:
                // The token is read again on every save, so it is not cached in a field.
                String token = SettingHelper.getSharedPreferences(this, "token", "");
                //收货人
                String trueName = text_getgoods.getText().toString().trim();
                String area_info = text_getaddress.getText().toString().trim();
                String mobile = text_phone.getText().toString().trim();
                // Stays null for a new address; in edit mode it becomes the existing address id as
                // a string.
                String id = null;
                // Edit path: the area comes from addressBean, which onActivityResult updates, so
                // it passes even if the user never reopens the picker.
                if (addressBean != null) {
                    id = "" + addressBean.getId();
                    // Checks run in this order, and the first failure shows its toast: consignee,
                    // area, phone present, phone exactly 11 characters, street address.
                    if (!TextUtils.isEmpty(trueName)) {
                        if (!TextUtils.isEmpty(addressBean.getArea_id())) {
                            if (!TextUtils.isEmpty(mobile)) {
                                if (mobile.length() == 11) {
                                    if (!TextUtils.isEmpty(area_info)) {
                                        addressPresenter.saveaddress(token, trueName, mobile, addressBean.getArea_id(), area_info, "10000", id);
                                    } else {
                                        Toast.makeText(this, "请填写接到地址", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    Toast.makeText(this, "请填写正确手机号", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(this, "请填写手机号", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(this, "请填写收货地址", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(this, "请填写收货人", Toast.LENGTH_SHORT).show();
                    }
                    // Needed so edit mode does not fall through into the new-address checks below.
                    return;
                }
                // New-address path: the area must come from the picker, because areaid is null
                // until onActivityResult has run.
                if (!TextUtils.isEmpty(trueName)) {
                    if (!TextUtils.isEmpty(areaid)) {
                        if (!TextUtils.isEmpty(mobile)) {
                            if (mobile.length() == 11) {
                                if (!TextUtils.isEmpty(area_info)) {
                                    // Only the third comma-separated id is sent; for example,
                                    // "a,b,c" sends "c". Fewer than three parts would throw
                                    // ArrayIndexOutOfBoundsException.
                                    addressPresenter.saveaddress(token, trueName, mobile, areaid.split(",")[2], area_info, "10000", id);
                                } else {
                                    Toast.makeText(this, "请填写接到地址", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(this, "请填写正确手机号", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(this, "请填写手机号", Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        Toast.makeText(this, "请填写收货地址", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, "请填写收货人", Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }

    @Override
    public void getDataSuccess(List<AddressBean> addressBeans) {

    }

    @Override
    public void getDataFail(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void saveaddresssucess() {
        // Result code 2 tells the caller that an address was saved.
        setResult(2);
        finish();
    }

    @Override
    public void getarea(List<AreaBean> areaBeans) {
    }

    @Override
    public void deletesuccess(String mulitId) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result from the area picker (request 1) that came back with code 2 is used; any
        // other result leaves the selection unchanged.
        if (requestCode == 1&& resultCode == 2) {
            //所在地区
            areaid = data.getStringExtra("id");
            areaname = data.getStringExtra("addressname");
            // Commas are stripped for display; for example, "X,Y,Z" shows as "所在地区:XYZ".
            text_address.setText("所在地区:"+areaname.replaceAll(",", ""));
            if (addressBean != null) {
                // Keeps edit mode in sync, since the save path reads the area id from addressBean
                // rather than areaid.
                addressBean.setArea_id(areaid.split(",")[2]);
            }
        }
    }
}
