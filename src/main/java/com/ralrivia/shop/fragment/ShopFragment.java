/*
 * Shows a shopping cart screen: a two-column grid whose header holds the delivery address and a
 * nested list of shops with their goods, plus a running total and a checkout button. Once the view
 * is built it reads the saved token and, if one exists, asks the PayPresenter for the cart.
 * goods_cart fills the shop list, sums count times price into total, then requests the address.
 * Item actions from the shop adapter arrive in clicklisnter, which stores the tag, item and shop
 * index in fields and sends a request. When the presenter answers, add_remove_goods_cart uses
 * those fields to change the local list and the total.
 */
package com.ralrivia.shop.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ralrivia.shop.R;
import com.ralrivia.shop.activity.OrderDetailActivity;
import com.ralrivia.shop.adapter.FragmentShopAdapter;
import com.ralrivia.shop.adapter.HomeFiveAdapter;
import com.ralrivia.shop.bean.AddRemoveGoodsBean;
import com.ralrivia.shop.bean.AddressBean;
import com.ralrivia.shop.bean.CartGoodsBean;
import com.ralrivia.shop.bean.CartShopBean;
import com.ralrivia.shop.bean.HomeGoodsBean;
import com.ralrivia.shop.bean.ScListBean;
import com.ralrivia.shop.block.PayContract;
import com.ralrivia.shop.block.PayModel;
import com.ralrivia.shop.block.PayPresenter;
import com.ralrivia.shop.listener.CartClickListener;
import com.ralrivia.shop.listener.RefreshListener;
import com.ralrivia.shop.listener.RefreshcartHelper;
import com.ralrivia.shop.network.schedulers.SchedulerProvider;
import com.ralrivia.shop.util.SettingHelper;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the presenter's view, the click handler for the check-all row and checkout button, the
 * shop adapter's cart listener and a cart-refresh target.
 */
public class ShopFragment extends Fragment implements PayContract.View, View.OnClickListener, CartClickListener, RefreshListener {

    private XRecyclerView xRecyclerView;
    private int page = 1;
    /**
     * Host activity kept from onAttach; initView needs it for resources, inflation and the token
     * lookup, so it must be set before the view is created.
     */
    private Activity activity;
    private List<HomeGoodsBean> list = new ArrayList<>();
    private HomeFiveAdapter homeFiveAdapter;
    private RecyclerView layout_shop;
    private PayPresenter payPresenter;
    private TextView text_headeraddress;
    private FragmentShopAdapter fragmentShopAdapter;
    /**
     * Shops in the cart, each with its goods; goods_cart clears and refills this same list object
     * rather than assigning a new one.
     */
    private List<CartShopBean> scList = new ArrayList<>();
    private TextView text_allmoney;
    private Button btn_balance;
    private String token;
    /**
     * Sum of count times price over the cart as shown; goods_cart rebuilds it from zero and each
     * presenter answer shifts it by the matching amount.
     */
    private double total = 0;
    private LinearLayout layout_check;
    private ImageView img_check;
    /**
     * State of the check-all toggle; each tap flips it and copies it onto every shop and item.
     */
    private boolean isedit;
    private TextView text_allcheck;
    /**
     * Kept from app_user_address; only its area is shown, in the header.
     */
    private AddressBean addressBean;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view that initView registered for cart refreshes leaves with it.
        RefreshcartHelper.list.remove(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.shop_fragment, null, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        img_check = view.findViewById(R.id.img_check);
        layout_check = view.findViewById(R.id.layout_check);
        TextView text_title = view.findViewById(R.id.toolbar_title);
        text_title.setTextColor(activity.getResources().getColor(R.color.black));
        text_title.setText("购物车");
        // instantce runs before the static list is used; the fragment added here is the one
        // onDestroyView takes out again.
        RefreshcartHelper.instantce();
        RefreshcartHelper.list.add(this);
        // The default is an empty string, so a missing login ends in the toast branch below rather
        // than a cart request.
        token = SettingHelper.getSharedPreferences(activity, "token", "");
        xRecyclerView = view.findViewById(R.id.homefragment_recycycleview);
        btn_balance = view.findViewById(R.id.shop_fragmentbalance);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 2);
        xRecyclerView.setLayoutManager(gridLayoutManager);
        // The header carries the address text and the nested shop list, so it scrolls above the
        // grid inside the same XRecyclerView.
        View header = activity.getLayoutInflater().inflate(R.layout.header_itemshopfragment, null, false);
        text_headeraddress = header.findViewById(R.id.shopfragment_goodsaddress);
        layout_shop = header.findViewById(R.id.layout_shop);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        layout_shop.setLayoutManager(linearLayoutManager);
        fragmentShopAdapter = new FragmentShopAdapter(activity, scList);
        fragmentShopAdapter.setCartClicklistener(this);
        layout_shop.setAdapter(fragmentShopAdapter);
        text_allmoney = view.findViewById(R.id.shop_allmoney);
        text_allcheck = view.findViewById(R.id.shop_allcheck);
        layout_check.setOnClickListener(this);
        xRecyclerView.addHeaderView(header);
        homeFiveAdapter = new HomeFiveAdapter(activity, list);
        xRecyclerView.setAdapter(homeFiveAdapter);
        payPresenter = new PayPresenter(new PayModel(), this, SchedulerProvider.getInstance());
        // The cart is requested only with a non-empty token; otherwise the lists stay empty and
        // only a toast appears.
        if (token!=null&&!token.equals("")){
            payPresenter.goods_cart(token);
        }else {
            Toast.makeText(activity, activity.getResources().getString(R.string.outlogin), Toast.LENGTH_SHORT).show();
        }
        btn_balance.setOnClickListener(this);

        // Pull-to-refresh and load-more end their indicators at once; neither callback requests
        // data.
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                xRecyclerView.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                xRecyclerView.loadMoreComplete();
            }
        });
    }

    @Override
    public void getDataSuccess() {

    }

    @Override
    public void getDataFail(String e) {
        Toast.makeText(activity, e, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void app_user_address(AddressBean addressBean) {
        // Reached after goods_cart asks for the address, so the header fills in once the cart has
        // loaded.
        this.addressBean = addressBean;
        text_headeraddress.setText(addressBean.getArea());
    }

    @Override
    public void jiesuan(ScListBean scListBean) {

    }

    @Override
    public void add_remove_goods_cart(AddRemoveGoodsBean addRemoveGoodsBean) {
        int pos = 0;
        // tag, position and cartGoodsBean are the fields clicklisnter set for the request this
        // call answers. pos ends as the index of the last item in that shop whose gc_id matches,
        // or 0 if none, and the item is removed and re-added there so it keeps its place after its
        // count changes.
        if (tag == 0) {
            for (int i = 0; i < scList.get(position).getList().size(); i++) {
                if (scList.get(position).getList().get(i).getGc_id().equals(cartGoodsBean.getGc_id())) {
                    pos = i;
                }
            }
            scList.get(position).getList().remove(cartGoodsBean);
            cartGoodsBean.setCount(cartGoodsBean.getCount() - 1);
            scList.get(position).getList().add(pos, cartGoodsBean);
                // One unit price comes off: a total of 10.00 with price "2.50" shows "7.50".
                total = total - Double.parseDouble(cartGoodsBean.getPrice()) * 1;
                // "0.00" always prints two decimals with a leading zero, so 0.5 becomes "0.50".
                DecimalFormat df = new DecimalFormat("0.00");
                String str = df.format(total);
                text_allmoney.setText("总计金额:" + str);
                setspan(text_allmoney.getText().toString());
            fragmentShopAdapter.notifyDataSetChanged();
        } else if (tag == 1) {
            for (int i = 0; i < scList.get(position).getList().size(); i++) {
                if (scList.get(position).getList().get(i).getGc_id().equals(cartGoodsBean.getGc_id())) {
                    pos = i;
                }
            }
            scList.get(position).getList().remove(cartGoodsBean);
            cartGoodsBean.setCount(cartGoodsBean.getCount() + 1);
            scList.get(position).getList().add(pos, cartGoodsBean);
            fragmentShopAdapter.notifyDataSetChanged();
                // One unit price is added: 7.50 with price "2.50" shows "10.00".
                total = total + Double.parseDouble(cartGoodsBean.getPrice()) * 1;
                DecimalFormat df = new DecimalFormat("0.00");
                String str = df.format(total);
                text_allmoney.setText("总计金额:" + str);
                setspan(text_allmoney.getText().toString());

        } else if (tag == 2) {
            scList.get(position).getList().remove(cartGoodsBean);
            // A shop whose last item was removed is dropped from the list, so no empty shop stays
            // on screen.
            if (scList.get(position).getList().size() <= 0) {
                scList.remove(position);
            }
            fragmentShopAdapter.notifyDataSetChanged();
                // The whole line comes off: price "3.00" times count 4 takes 12.00 from the total.
                total = total - Double.parseDouble(cartGoodsBean.getPrice()) * cartGoodsBean.getCount();
                DecimalFormat df = new DecimalFormat("0.00");
                String str = df.format(total);
                text_allmoney.setText("总计金额:" + str);
                setspan(text_allmoney.getText().toString());
        } else if (tag == 3) {//点击选中
            for (int i = 0; i < scList.get(position).getList().size(); i++) {
                if (scList.get(position).getList().get(i).getGc_id().equals(cartGoodsBean.getGc_id())) {
                    pos = i;
                }
            }
            scList.get(position).getList().remove(cartGoodsBean);
            // The count is set to its own value, so the item keeps whatever count it already
            // holds.
            cartGoodsBean.setCount(cartGoodsBean.getCount());
            scList.get(position).getList().add(pos, cartGoodsBean);
                // The total moves by the price times the change, here and in tag 4.
                total = total + Double.parseDouble(cartGoodsBean.getPrice()) * cartGoodsBean.getChange();
                DecimalFormat df = new DecimalFormat("0.00");
                String str = df.format(total);
                text_allmoney.setText("总计金额:" + str);
                setspan(text_allmoney.getText().toString());
            fragmentShopAdapter.notifyDataSetChanged();
        } else if (tag == 4) {//取消选中
            for (int i = 0; i < scList.get(position).getList().size(); i++) {
                if (scList.get(position).getList().get(i).getGc_id().equals(cartGoodsBean.getGc_id())) {
                    pos = i;
                }
            }
            scList.get(position).getList().remove(cartGoodsBean);
            cartGoodsBean.setCount(cartGoodsBean.getCount());
            scList.get(position).getList().add(pos, cartGoodsBean);

                // Price "2.50" with change -2 takes 5.00 off; a positive change adds the same way.
                total = total + Double.parseDouble(cartGoodsBean.getPrice()) * cartGoodsBean.getChange();
                DecimalFormat df = new DecimalFormat("0.00");
                String str = df.format(total);
                text_allmoney.setText("总计金额:" + str);
                setspan(text_allmoney.getText().toString());
            fragmentShopAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void goods_cart(List<CartShopBean> list) {
        scList.clear();
        // Replacing the contents while keeping the same list object leaves fragmentShopAdapter
        // bound to it for the notify below.
        scList.addAll(list);
        total = 0;
        for (int i = 0; i < scList.size(); i++) {
            CartShopBean cartShopBean = scList.get(i);
            for (int j = 0; j < cartShopBean.getList().size(); j++) {
                CartGoodsBean cartGoodsBean = cartShopBean.getList().get(j);
                // Each item takes its shop's store_id, which clicklisnter later sends as the shop
                // id.
                cartGoodsBean.setShopid(cartShopBean.getStore_id());
                // Example: items of 2 at "1.50" and 1 at "3.00" give a total of 6.00.
                total = total + cartGoodsBean.getCount() * Double.parseDouble(cartGoodsBean.getPrice());
            }
        }
        DecimalFormat df = new DecimalFormat("0.00");
        String str = df.format(total);
        text_allmoney.setText("总计金额:" + str);
        setspan(text_allmoney.getText().toString());
        fragmentShopAdapter.notifyDataSetChanged();
        // The address is requested only after the cart has loaded, so app_user_address always
        // follows this method.
        payPresenter.app_user_address(token);
    }

    @Override
    public void update_paypwd(String result) {

    }

    /**
     * Must be called after text_allmoney's text is set, since callers pass that text back in and
     * the span replaces it.
     */
    private void setspan(String str) {
        SpannableString sStr = new SpannableString(str);
        // The span starts at index 5, the length of the five-character label, so only the amount
        // is drawn at 20 dip; for the label plus "6.00" (length 9) it covers indexes 5 to 9.
        sStr.setSpan(new AbsoluteSizeSpan(20, true), 5, sStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text_allmoney.setText(sStr);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_check:
                // Each tap flips the toggle and pushes the new state to every shop and every item;
                // only the flags change, and the total is left as is.
                if (isedit) {
                    isedit = false;
                } else {
                    isedit = true;
                }
                img_check.setBackground(isedit ? activity.getResources().getDrawable(R.drawable.radio_red) : activity.getResources().getDrawable(R.drawable.radio_white));
                for (int i = 0; i < scList.size(); i++) {
                    scList.get(i).setIsedit(isedit);
                    for (int j = 0; j < scList.get(i).getList().size(); j++) {
                        scList.get(i).getList().get(j).setGoodisedit(isedit);
                    }
                }
                fragmentShopAdapter.notifyDataSetChanged();

                break;
            case R.id.shop_fragmentbalance:
                String goods_ids = "";
                String sc_id = "";
                // Checked item ids and sc_ids are joined with a trailing comma each: items 7 and 9
                // give "7,9,".
                for (CartShopBean cartShopBean : scList) {
                    for (CartGoodsBean cartGoodsBean : cartShopBean.getList()) {
                        if (cartGoodsBean.isGoodisedit()) {
                            goods_ids = goods_ids + cartGoodsBean.getId() + ",";
                            sc_id = sc_id + cartGoodsBean.getSc_id() + ",";
                        }
                    }
                }
                // With nothing checked both strings stay empty and a toast is shown instead of
                // opening the order screen.
                if (!goods_ids.equals("")&&!sc_id.equals("")){
                    Intent intent = new Intent(activity, OrderDetailActivity.class);
                    intent.putExtra("goods_ids", goods_ids);
                    intent.putExtra("sc_ids", sc_id);
                    startActivity(intent);
                }else {
                    Toast.makeText(activity, "请先勾选商品", Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }

    private CartGoodsBean cartGoodsBean;
    private int tag;
    private int position;

    /**
     * Entry point for cart item actions. tag selects the action: 0 decrement, 1 increment, 2
     * remove, 3 typed more, 4 typed less. The tag, the item and its shop index are kept in fields so
     * that add_remove_goods_cart can apply the matching local change once the presenter reports
     * back.
     */
    @Override
    public void clicklisnter(int tag, Object o) {
        this.tag = tag;
        if (o instanceof CartGoodsBean) {
            CartGoodsBean cartGoodsBean = (CartGoodsBean) o;
            this.cartGoodsBean = cartGoodsBean;
            // position is the index of the shop holding this item, which add_remove_goods_cart
            // reads when the answer arrives.
            position = selectcartgoods(cartGoodsBean);
            if (tag == 0) {

                // The decrement request is sent only while the count is above 1, so a line keeps at
                // least one item.
                if (cartGoodsBean.getCount() > 1) {
                    payPresenter.add_remove_goodscart(token, cartGoodsBean.getShopid(), cartGoodsBean.getGc_id(), "1", "");
                }

            } else if (tag == 1) {
                // Adds one only while the inventory exceeds the item's current count.
                if (cartGoodsBean.getGoods_inventory() > cartGoodsBean.getCount()) {
                    payPresenter.add_remove_goodscart(token, cartGoodsBean.getShopid(), cartGoodsBean.getGc_id(), "1", "add");
                } else {
                    Toast.makeText(activity, "没有足够数量商品", Toast.LENGTH_SHORT).show();
                }

            } else if (tag == 2) {// remove
                payPresenter.api_removegoodscart(token, cartGoodsBean.getShopid(), cartGoodsBean.getGc_id());
            } else if (tag == 3) {//点击选中
                // A typed count sends only its change from the old count: the rise with "add",
                // the drop with an empty mode.
                payPresenter.add_remove_goodscart(token, cartGoodsBean.getShopid(), cartGoodsBean.getGc_id(), "" + cartGoodsBean.getChange(), "add");
            } else if (tag == 4) {//取消选中
                payPresenter.add_remove_goodscart(token, cartGoodsBean.getShopid(), cartGoodsBean.getGc_id(), "" + -cartGoodsBean.getChange(), "");
            }
        }
    }

    public int selectcartgoods(CartGoodsBean cartGoodsBean) {
        // Returns the shop index for the item's gc_id. The break leaves only the inner loop, so
        // the outer loop keeps going and the last shop with a matching item wins; 0 is returned
        // when none match.
        int position = 0;
        for (int i = 0; i < scList.size(); i++) {
            for (int j = 0; j < scList.get(i).getList().size(); j++) {
                if (cartGoodsBean.getGc_id().equals(scList.get(i).getList().get(j).getGc_id())) {
                    position = i;
                    break;
                }
            }
        }

        return position;
    }

    @Override
    public void refresh() {
        token = SettingHelper.getSharedPreferences(activity, "token", "");
        if (!TextUtils.isEmpty(token)){
            payPresenter.goods_cart(token);
        }else {
            // Without a token the list is emptied and the amount text is set directly, without
            // setspan.
            scList.clear();
            text_allmoney.setText("总计金额:"+0.0);
            fragmentShopAdapter.notifyDataSetChanged();
        }

    }
}
