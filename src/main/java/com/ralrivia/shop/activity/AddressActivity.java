/*
 * Lets the user pick a three-level area from a grid, country then area then city, and returns the
 * choice to the caller. Each tap stores the chosen id and name for the current level, clears the
 * shared list, and asks AddressPresenter for the children of that choice. The presenter answers
 * through getarea, which appends to the same list the adapter draws from. The third tap finishes
 * the activity with result code 2.
 */
package com.ralrivia.shop.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralrivia.shop.R;
import com.ralrivia.shop.adapter.AddressAdapter;
import com.ralrivia.shop.base.BaseAppcompatActivity;
import com.ralrivia.shop.bean.AddressBean;
import com.ralrivia.shop.bean.AreaBean;
import com.ralrivia.shop.block.AddressContract;
import com.ralrivia.shop.block.AddressModel;
import com.ralrivia.shop.block.AddressPresenter;
import com.ralrivia.shop.network.schedulers.SchedulerProvider;

import java.util.ArrayList;
import java.util.List;

public class AddressActivity extends BaseAppcompatActivity implements AddressContract.View {
    private AddressPresenter addressPresenter;
    /**
     * The adapter is built on this same list instance, so the list is cleared and refilled in
     * place, never reassigned.
     */
    private List<AreaBean> list = new ArrayList<>();

    private GridView gridView;
    private AddressAdapter addressAdapter;
    /**
     * Current level: 0 country, 1 area, 2 city; incremented after every tap.
     */
    private int tag;
    private String countryid;
    private String areaid;
    private String cityid;
    private String areaname;
    private String cityname;
    private String countryname;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutRes());
        initView(savedInstanceState);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_address;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        text_title = (TextView) findViewById(R.id.toolbar_title);
        settext("地址选择");
        text_title.setTextColor(getResources().getColor(R.color.black));
        initToolBar(R.drawable.arrow_right);
        gridView = (GridView) findViewById(R.id.address_gridview);
        addressPresenter = new AddressPresenter(new AddressModel(), this, SchedulerProvider.getInstance());
        addressAdapter = new AddressAdapter(this, list);
        gridView.setAdapter(addressAdapter);
        // The empty id requests the top-level list; its rows arrive in getarea.
        addressPresenter.findarea("");
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Example: tapping rows with ids 10, 20 and 30 in turn stores countryid 10, then
                // areaid 20, then cityid 30, and returns id "10,20,30" with the names joined the
                // same way.
                if (tag == 0) {
                    countryid = list.get(i).getId();
                    countryname = list.get(i).getAreaName();
                } else if (tag == 1) {
                    areaid = list.get(i).getId();
                    areaname = list.get(i).getAreaName();
                } else if (tag == 2) {
                    cityid = list.get(i).getId();
                    cityname = list.get(i).getAreaName();
                    Intent intent = new Intent();
                    intent.putExtra("id", countryid + "," + areaid + "," + cityid);
                    intent.putExtra("addressname", countryname + "," + areaname + "," + cityname);
                    // The caller reads result code 2 and the extras id and addressname; both hold
                    // their values in country, area, city order.
                    setResult(2, intent);
                    finish();
                } else if (tag == 3) {

                }
                // After the city tap, tag becomes 3, so the list is cleared and no further query
                // is made; finish has already been requested.
                tag++;
                list.clear();
                addressAdapter.notifyDataSetChanged();
                // Tag 1 loads the areas of the chosen country, and tag 2 the cities of the chosen
                // area.
                if (tag >= 1 && tag <= 2) {
                    if (tag == 1) {
                        addressPresenter.findarea(countryid);
                    } else {
                        addressPresenter.findarea(areaid);
                    }
                }
            }
        });
    }

    @Override
    public void getDataSuccess(List<AddressBean> addressBean) {

    }

    @Override
    public void getDataFail(String msg) {
        // Load failures show as a short toast; the grid keeps what it held, which after a tap is
        // an empty list.
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void saveaddresssucess() {

    }

    @Override
    public void getarea(List<AreaBean> list) {
        // this.list is needed because the parameter shadows the field. Appending keeps the
        // adapter's reference valid, and the click handler has already emptied the list before the
        // query.
        this.list.addAll(list);
        addressAdapter.notifyDataSetChanged();
    }

    @Override
    public void deletesuccess(String mulitId) {

    }
}
