/*
 * Shows one product's detail as a RecyclerView of four sections and lets the user add it to the
 * cart or buy it at once. initView reads the product id and login token and requests the detail
 * from GoodsDetailPresenter. getDataSuccess splits the response into header, praise, web-detail
 * and content items and installs a fresh adapter. Four tab labels scroll the list to sections 0–3
 * and highlight themselves. The cart and buy buttons read the quantity from the header row and
 * save it through TrolleyPresenter. saveTrolley then uses the buy flag set at click time to either
 * show a toast or open OrderDetailActivity.
 */
package com.ralrivia.shop.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralrivia.shop.R;
import com.ralrivia.shop.adapter.GoodsDetailAdapter;
import com.ralrivia.shop.adapter.GoodsDetailHeaderHolder;
import com.ralrivia.shop.base.BaseAppcompatActivity;
import com.ralrivia.shop.bean.AddTrolleyBean;
import com.ralrivia.shop.bean.ContentGoodsDetail;
import com.ralrivia.shop.bean.GoodsDetailBean;
import com.ralrivia.shop.bean.GoodsDetailPraiseBean;
import com.ralrivia.shop.bean.HeaderGoodsDetail;
import com.ralrivia.shop.bean.WebGoodsDetail;
import com.ralrivia.shop.block.GoodsDetailContract;
import com.ralrivia.shop.block.GoodsDetailModel;
import com.ralrivia.shop.block.GoodsDetailPresenter;
import com.ralrivia.shop.block.TrolleyContract;
import com.ralrivia.shop.block.TrolleyModel;
import com.ralrivia.shop.block.TrolleyPresenter;
import com.ralrivia.shop.factory.TypeFactory;
import com.ralrivia.shop.factory.TypeFactoryForList;
import com.ralrivia.shop.factory.Visitable;
import com.ralrivia.shop.listener.ClickGoodsListener;
import com.ralrivia.shop.listener.RefreshListener;
import com.ralrivia.shop.listener.RefreshcartHelper;
import com.ralrivia.shop.network.schedulers.SchedulerProvider;
import com.ralrivia.shop.util.SettingHelper;

import java.util.Arrays;
import java.util.List;

public class GoodsDetailActivity extends BaseAppcompatActivity implements View.OnClickListener, GoodsDetailContract.View, TrolleyContract.View, ClickGoodsListener {
    private TextView text_goods, text_praise, text_des, text_recommend;
    private View view_goods, view_praise, view_des, view_recommed;
    private RecyclerView recyclerView;
    private LinearLayoutManager linearLayoutManager;
    private int mToPosition;
    private boolean mShouldScroll;
    private String id, token;
    private GoodsDetailPresenter goodsDetailPresenter;
    private GoodsDetailAdapter goodsDetailAdapter;
    private TextView text_entershop, text_linkperson, text_trolley;
    private TrolleyPresenter trolleyPresenter;
    /**
     * Set by getDataSuccess. The cart and buy handlers read its id and store price, so those
     * clicks assume the detail response has already arrived.
     */
    private GoodsDetailBean goodsDetailBean;
    /**
     * Holds the last quantity accepted by goodscount(). It is stored only when the value parses to
     * at least 1.
     */
    private String goodscount;
    /**
     * 1 for the buy-now button and 0 for the cart button. It is set at click time and read in
     * saveTrolley to choose what follows a successful save, so only the latest click's value
     * counts.
     */
    private int buy;
    private ImageView img_left;
    private LinearLayout layout_buy;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutRes());
        initView(savedInstanceState);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_goodsdetail;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Product id from the launching intent's "id" extra, sent as-is to getgoodsdeail.
        id = getIntent().getStringExtra("id");
        // An empty token, the default when none is stored, is treated as not logged in by the cart
        // and buy handlers.
        token = SettingHelper.getSharedPreferences(this, "token", "");
        text_goods = (TextView) findViewById(R.id.goodsdetail_goods);
        text_praise = (TextView) findViewById(R.id.goodsdetail_praise);
        text_des = (TextView) findViewById(R.id.goodsdetail_detail);
        text_recommend = (TextView) findViewById(R.id.goodsdetail_recomment);
        view_goods = findViewById(R.id.goodsdetail_goodsview);
        view_praise = findViewById(R.id.goodsdetail_praiseview);
        view_des = findViewById(R.id.goodsdetail_detailview);
        view_recommed = findViewById(R.id.goodsdetail_recommentview);
        recyclerView = (RecyclerView) findViewById(R.id._recycycleview);
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        text_entershop = (TextView) findViewById(R.id.goodsdetail_entershp);
        text_linkperson = (TextView) findViewById(R.id.goodsdetail_linkperson);
        text_trolley = (TextView) findViewById(R.id.goodsdetail_trolley);
        layout_buy = (LinearLayout) findViewById(R.id.goodsdetail_buylayout);
        text_goods.setOnClickListener(this);
        text_praise.setOnClickListener(this);
        text_des.setOnClickListener(this);
        text_recommend.setOnClickListener(this);
        text_entershop.setOnClickListener(this);
        text_linkperson.setOnClickListener(this);
        text_trolley.setOnClickListener(this);
        layout_buy.setOnClickListener(this);
        trolleyPresenter = new TrolleyPresenter(new TrolleyModel(), this, SchedulerProvider.getInstance());
        goodsDetailPresenter = new GoodsDetailPresenter(new GoodsDetailModel(), this, SchedulerProvider.getInstance());
        // Starts the detail request. The list has no adapter until getDataSuccess builds one.
        goodsDetailPresenter.getgoodsdeail(id);
        img_left=(ImageView)findViewById(R.id.goodsdetail_img_left);
        img_left.setOnClickListener(this);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // A section that lay below the screen is scrolled on to the top once the first
                // scroll has brought it into view.
                if (mShouldScroll && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    mShouldScroll = false;
                    smoothMoveToPosition(recyclerView, mToPosition);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.goodsdetail_img_left:
                finish();
                break;
            // Each tab resets all four tabs, then highlights itself and scrolls to its section.
            // Indices 0 to 3 follow the order of elementList built in getDataSuccess.
            case R.id.goodsdetail_goods:
                reset();
                text_goods.setTextColor(getResources().getColor(R.color.red));
                view_goods.setVisibility(View.VISIBLE);
                smoothMoveToPosition(recyclerView, 0);
                break;
            case R.id.goodsdetail_praise:
                reset();
                text_praise.setTextColor(getResources().getColor(R.color.red));
                view_praise.setVisibility(View.VISIBLE);
                smoothMoveToPosition(recyclerView, 1);
                break;
            case R.id.goodsdetail_detail:
                reset();
                text_des.setTextColor(getResources().getColor(R.color.red));
                view_des.setVisibility(View.VISIBLE);
                smoothMoveToPosition(recyclerView, 2);
                break;
            case R.id.goodsdetail_recomment:
                reset();
                text_recommend.setTextColor(getResources().getColor(R.color.red));
                view_recommed.setVisibility(View.VISIBLE);
                smoothMoveToPosition(recyclerView, 3);
                break;
            case R.id.goodsdetail_trolley:
                // The quantity comes from the header row's input field, which exists only while
                // position 0 is laid out. If the header has scrolled off and been recycled,
                // findViewHolderForLayoutPosition yields no matching holder and the click does
                // nothing.
                if (!TextUtils.isEmpty(token)) {
                    buy = 0;
                    RecyclerView.ViewHolder holder = recyclerView.findViewHolderForLayoutPosition(0);
                    if (holder instanceof GoodsDetailHeaderHolder) {
                        GoodsDetailHeaderHolder goodsDetailHeaderHolder = (GoodsDetailHeaderHolder) holder;
                        String input = goodsDetailHeaderHolder.edit_inputnum.getText().toString();
                        // Count 0 gives the invalid-number toast instead of a request.
                        int count = inputCount(input);
                        if (count >= 1) {
                            // The raw input text is sent as the quantity, together with the
                            // product id and store price from goodsDetailBean and an empty last
                            // argument.
                            trolleyPresenter.savetrolley(token, goodsDetailBean.getId() + "", goodsDetailHeaderHolder.edit_inputnum.getText().toString(), goodsDetailBean.getStore_price(), "");
                        } else {
                            Toast.makeText(GoodsDetailActivity.this, "请输入准确数字", Toast.LENGTH_LONG).show();
                        }
                    }
                } else {
                    Toast.makeText(GoodsDetailActivity.this, "请先登录", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.goodsdetail_buylayout:
                if (!TextUtils.isEmpty(token)) {
                    // Runs the same save as the cart button, but buy = 1 makes saveTrolley open
                    // the order screen afterwards.
                    buy = 1;
                    //需要判断该商品的个数
                    RecyclerView.ViewHolder holder = recyclerView.findViewHolderForLayoutPosition(0);
                    if (holder instanceof GoodsDetailHeaderHolder) {
                        GoodsDetailHeaderHolder goodsDetailHeaderHolder = (GoodsDetailHeaderHolder) holder;
                        String input = goodsDetailHeaderHolder.edit_inputnum.getText().toString();
                        int count = inputCount(input);
                        if (count >= 1) {
                            trolleyPresenter.savetrolley(token, goodsDetailBean.getId() + "", goodsDetailHeaderHolder.edit_inputnum.getText().toString(), goodsDetailBean.getStore_price(), "");
                        } else {
                            Toast.makeText(GoodsDetailActivity.this, "请输入准确数字", Toast.LENGTH_LONG).show();
                        }
                    }
                } else {
                    Toast.makeText(GoodsDetailActivity.this, "请先登录", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    /**
     * Picks a scroll strategy from the visible range. smoothScrollToPosition only scrolls until
     * the target becomes visible, so a target already on screen is instead scrolled by its child's
     * top offset to bring it to the top. Example: visible positions 1–3 and target 2 give
     * movePosition 1, which scrolls by the second child's top. Target 0 is before firstItem and
     * uses smoothScrollToPosition(0).
     */
    private void smoothMoveToPosition(RecyclerView mRecyclerView, int position) {
        // 第一个可见位置
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        // 最后一个可见位置
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        if (position < firstItem) {
            // 第一种可能:跳转位置在第一个可见位置之前
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            // 第二种可能:跳转位置在第一个可见位置之后
            int movePosition = position - firstItem;
            // movePosition counts from the first attached child, so it must fall within 0 to
            // getChildCount() - 1 before getChildAt is used.
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                mRecyclerView.smoothScrollBy(0, top);
            }
        } else {
            //第三种可能:跳转位置在最后可见项之后
            mRecyclerView.smoothScrollToPosition(position);
            mToPosition = position;
            mShouldScroll = true;
        }
    }

    /**
     * The typed quantity. Empty input, or a number too long for an int, counts as 0; for example, a
     * blank field becomes "0", then count 0.
     */
    private static int inputCount(String input) {
        try {
            return Integer.parseInt(TextUtils.isEmpty(input) ? "0" : input);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Returns all four tabs to black text with their indicators hidden, so exactly one is
     * highlighted after each tab click.
     */
    private void reset() {
        text_goods.setTextColor(getResources().getColor(R.color.black));
        view_goods.setVisibility(View.GONE);
        text_praise.setTextColor(getResources().getColor(R.color.black));
        view_praise.setVisibility(View.GONE);
        text_des.setTextColor(getResources().getColor(R.color.black));
        view_des.setVisibility(View.GONE);
        text_recommend.setTextColor(getResources().getColor(R.color.black));
        view_recommed.setVisibility(View.GONE);
    }

    @Override
    public void getDataSuccess(GoodsDetailBean goodsDetailBean) {
        Log.e("response", goodsDetailBean + "");
        // Kept so the cart and buy handlers can read its id and price.
        this.goodsDetailBean = goodsDetailBean;
        // The header section copies the fields shown at the top: name, type, price, inventory,
        // sales, specs, photos, rating and store name.
        HeaderGoodsDetail headerGoodsDetail = new HeaderGoodsDetail();
        headerGoodsDetail.setGoods_inventory(goodsDetailBean.getGoods_inventory());
        headerGoodsDetail.setGoods_name(goodsDetailBean.getGoods_name());
        headerGoodsDetail.setGoods_type_name(goodsDetailBean.getGoods_type_name());
        headerGoodsDetail.setStore_price(goodsDetailBean.getStore_price());
        headerGoodsDetail.setGoods_salenum(goodsDetailBean.getGoods_salenum());
        headerGoodsDetail.setId(goodsDetailBean.getId());
        headerGoodsDetail.setInventory_type(goodsDetailBean.getInventory_type());
        headerGoodsDetail.setSpec_list(goodsDetailBean.getSpec_list());
        headerGoodsDetail.setGoods_photos(goodsDetailBean.getGoods_photos());
        headerGoodsDetail.setGoods_photos_small(goodsDetailBean.getGoods_photos_small());
        headerGoodsDetail.setPingfen(goodsDetailBean.getPingfen());
        headerGoodsDetail.setStore_name(goodsDetailBean.getStore_name());

        // The praise section receives the evaluation list and the haopin value from the response.
        GoodsDetailPraiseBean goodsDetailPraiseBean = new GoodsDetailPraiseBean();
        goodsDetailPraiseBean.setList(goodsDetailBean.getEvas());
        goodsDetailPraiseBean.setEvaluate_count(goodsDetailBean.getEvaluate_count());
        goodsDetailPraiseBean.setHaopin(goodsDetailBean.getHaopin());

        WebGoodsDetail webGoodsDetail = new WebGoodsDetail();
        webGoodsDetail.setGoods_details(goodsDetailBean.getGoods_details());

        ContentGoodsDetail contentGoodsDetail = new ContentGoodsDetail();
        contentGoodsDetail.settList(goodsDetailBean.gettList());

        // The order of elementList fixes adapter positions: header 0, praise 1, web detail 2,
        // content 3. The tab clicks rely on these positions. A new adapter is created for each
        // response rather than updating an existing one.
        TypeFactory typeFactory = new TypeFactoryForList();
        List<Visitable> elementList = Arrays.<Visitable>asList(headerGoodsDetail, goodsDetailPraiseBean, webGoodsDetail, contentGoodsDetail);
        goodsDetailAdapter = new GoodsDetailAdapter(this, elementList, typeFactory);
        goodsDetailAdapter.setClickGoodsListener(this);
        recyclerView.setAdapter(goodsDetailAdapter);
    }

    @Override
    public void getDataFail(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void saveTrolley(AddTrolleyBean addTrolleyBean) {
        // Every RefreshListener registered with RefreshcartHelper is told to refresh before the
        // branch, so cart views elsewhere update after either kind of save.
        List<RefreshListener> list = RefreshcartHelper.getList();
        for (RefreshListener refreshListener : list) {
            refreshListener.refresh();
        }
        // buy == 1 comes from the buy button. The order screen receives the goods id and the store
        // cart id from the save response, both as strings.
        if (buy == 1) {
            //直接购买路线
            Intent intent = new Intent(this, OrderDetailActivity.class);
            intent.putExtra("goods_ids", goodsDetailBean.getId() + "");
            intent.putExtra("sc_ids", addTrolleyBean.getStoreCartId() + "");
            startActivity(intent);
        } else {
            Toast.makeText(this, "添加购物车成功", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void goodscount(String count) {
        // A blank count is treated as "0", which leads to the invalid-number toast. For example,
        // "3" is stored, while "0" shows the toast and keeps the previous value.
        if (TextUtils.isEmpty(count)) {
            count = "0";
        }
        int goodscount = Integer.parseInt(count);
        if (goodscount >= 1) {
            this.goodscount = count;
        } else {
            Toast.makeText(this, "请输入准确数字", Toast.LENGTH_LONG).show();
        }
    }
}
