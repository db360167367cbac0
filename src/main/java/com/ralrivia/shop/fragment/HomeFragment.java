/*
 * Builds a screen holding a vertical XRecyclerView. Its scrolling header carries a banner
 * ViewPager with a dot indicator, a search box and shortcut buttons. Loading is chained through
 * HomePresenter: initView asks only for the ads, getDataAdsuccess stores them and then requests
 * the list, and getDataSuccess appends the list rows and binds the banner to the ads already held.
 * Banner auto scroll is driven by the fragment's BannerHandler, which gets START from
 * getDataSuccess and PAGE_CHANGED, PAUSE and NEXT from the page listener.
 */
package com.ralrivia.shop.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ralrivia.shop.R;
import com.ralrivia.shop.activity.BrandListActivity;
import com.ralrivia.shop.activity.ShopFoodActivity;
import com.ralrivia.shop.adapter.BannerHandler;
import com.ralrivia.shop.adapter.HomeAdapter;
import com.ralrivia.shop.adapter.NewsPicAdapter;
import com.ralrivia.shop.bean.HomeBean;
import com.ralrivia.shop.bean.Homeadpic;
import com.ralrivia.shop.block.HomeContract;
import com.ralrivia.shop.block.HomeModel;
import com.ralrivia.shop.block.HomePresenter;
import com.ralrivia.shop.network.schedulers.SchedulerProvider;
import com.ralrivia.shop.util.UIhelper;
import com.ralrivia.shop.view.CircleIndicator;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends Fragment implements HomeContract.View,View.OnClickListener {

    private Activity activity;
    private XRecyclerView xRecyclerView;
    private ImageView img_search;
    private EditText edit_content;
    private View headerview;
    public ViewPager header_viewPager;
    private TextView text_integral;
    private TextView text_shop;
    private TextView text_brand;
    private CircleIndicator circleIndicator;
    private TextView text_recommend;
    private TextView text_all;
    private ImageView text_right;
    private HomePresenter homePresenter;
    private HomeAdapter homeAdapter;
    /**
     * Created once in the constructor and only ever appended to, never replaced, so the list
     * reference handed to HomeAdapter stays the one being filled.
     */
    private List<HomeBean> list;
    private List<Homeadpic> adlist ;
    /**
     * Built in the constructor, before any view exists, and handed this fragment only through a
     * WeakReference.
     */
    public BannerHandler handler;
    /**
     * Index of the ad last selected, kept within 0 to adlist.size() - 1 by the modulo in
     * onPageSelected.
     */
    private int currentItem;

    public HomeFragment() {
        list = new ArrayList<>();
        adlist = new ArrayList<>();
        handler = new BannerHandler(new WeakReference<HomeFragment>(this));
    }
    @Override
    public void onAttach(Activity a) {
        super.onAttach(a);
        activity = a;

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the layout_ attributes on the layout's root element are not
        // applied.
        View view = inflater.inflate(R.layout.home_fragment,null);
        initView(view);
        return  view;
    }

    private void initView(View view) {
        //当前界面的toolbar
        text_right = (ImageView) view.findViewById(R.id.base_btnright);
        xRecyclerView = (XRecyclerView)view.findViewById(R.id.homefragment_recycycleview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setRefreshProgressStyle(22);
        xRecyclerView.setLoadingMoreProgressStyle(4);
        xRecyclerView.setLayoutManager(layoutManager);
        // Inflated on its own and then passed to addHeaderView, so the banner and buttons scroll
        // away with the list rows.
        headerview = LayoutInflater.from(activity).inflate(R.layout.header_homefragment,null,false);
        header_viewPager = (ViewPager) headerview.findViewById(R.id.header_viewpager);
        text_integral = (TextView) headerview.findViewById(R.id.header_integral);
        text_shop = (TextView) headerview.findViewById(R.id.header_shop);
        text_brand = (TextView) headerview.findViewById(R.id.header_brand);
        circleIndicator = (CircleIndicator)headerview.findViewById(R.id.indicator_default);
        text_recommend = (TextView) headerview.findViewById(R.id.header_recommend);
        text_all = (TextView) headerview.findViewById(R.id.header_all);
        edit_content = (EditText)headerview.findViewById(R.id.home_edit);
        img_search = (ImageView)headerview.findViewById(R.id.home_search);
        edit_content = (EditText)headerview.findViewById(R.id.home_edit);
        xRecyclerView.addHeaderView(headerview);
        text_right.setBackgroundResource(R.drawable.home_search);
        text_right.setVisibility(View.VISIBLE);
        // getadList is the only load started here; the list request is made from getDataAdsuccess,
        // so if the ads never arrive, this fragment never calls getList.
        homePresenter = new HomePresenter(new HomeModel(),this, SchedulerProvider.getInstance());
        homePresenter.getadList();

        //设置点击事件
        text_integral.setOnClickListener(this);
        text_shop.setOnClickListener(this);
        text_brand.setOnClickListener(this);
        text_recommend.setOnClickListener(this);
        text_all.setOnClickListener(this);
        text_right.setOnClickListener(this);
        img_search.setOnClickListener(this);
        //设置适配器
        homeAdapter = new HomeAdapter(activity,list);
        xRecyclerView.setAdapter(homeAdapter);
        // Neither callback fetches anything: pull-to-refresh and load-more only stop
        // XRecyclerView's progress indicators at once.
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                xRecyclerView.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                xRecyclerView.refreshComplete();
                xRecyclerView.loadMoreComplete();
            }
        });


    }

    /**
     * Appends instead of replacing, so each successful delivery adds rows after those already
     * shown. The banner is set up here because this runs only after the ads are in adlist. Every
     * call attaches a new NewsPicAdapter and a new page listener, and queues another START after
     * DELAY.
     */
    @Override
    public void getDataSuccess(List<HomeBean> listbean) {
        list.addAll(listbean);
        xRecyclerView.loadMoreComplete();
        homeAdapter.notifyDataSetChanged();

        //设置适配器
        NewsPicAdapter adapter = new NewsPicAdapter(activity,adlist);
        header_viewPager.setAdapter(adapter);
        // One dot per banner ad.
        circleIndicator.setViewPager(header_viewPager,adlist.size());
       //最好这里可以添加一个是否在使用的标志
        handler.sendEmptyMessageDelayed(BannerHandler.START,BannerHandler.DELAY);
        header_viewPager.setOnPageChangeListener(new MyPageChangeListener(header_viewPager));






    }

    /**
     * Shows the failure text from the presenter as a short toast; no retry is made.
     */
    @Override
    public void getDataFail(String message) {
        Toast.makeText(activity,message,Toast.LENGTH_SHORT).show();
    }

    /**
     * First callback of the chain. The ads must be stored before getList, because getDataSuccess
     * sizes the banner and its indicator from adlist.
     */
    @Override
    public void getDataAdsuccess(List<Homeadpic> listhomead) {
        adlist.addAll(listhomead);
        homePresenter.getList();
    }

    /**
     * The toolbar button and most header entries call UIhelper.showshopfood with a fixed pair of
     * strings each. The brand entry opens BrandListActivity instead, and the search icon builds
     * its own intent.
     */
    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.base_btnright:
                UIhelper.showshopfood(activity,"","");
                break;
            case R.id.header_shop:
                UIhelper.showshopfood(activity,"0","商品区");
                break;
            case R.id.header_integral:
                UIhelper.showshopfood(activity,"3","积分区");
                break;
            case R.id.header_brand:
                Intent intent2 = new Intent(activity, BrandListActivity.class);
                startActivity(intent2);
                break;
            case R.id.header_recommend:
                UIhelper.showshopfood(activity,"","推荐专区");
                break;
            case R.id.header_all:
                UIhelper.showshopfood(activity,"","全部");
                break;
            case R.id.home_search:
                // The words typed in the header open the goods screen as its search.
                Intent search = new Intent(activity, ShopFoodActivity.class);
                search.putExtra("goods_type", "");
                search.putExtra("title", "");
                // Trimmed, so surrounding spaces are dropped; an empty box still opens the screen,
                // with an empty keyword.
                search.putExtra("keyword", edit_content.getText().toString().trim());
                startActivity(search);
                break;
        }

    }
    /*
    定义一个变量，来存储当前viewPag的位置*/
    class  MyPageChangeListener implements ViewPager.OnPageChangeListener{
        //在滑动指定pag的过程中调用
        //参数position：当前pag的位置
        //参数 positionOffset 当前pag偏移的百分比
        //positionPixel  当前位置上的偏离的像素
        private ViewPager viewpager;
        private int oldPosition =0;
        public MyPageChangeListener(ViewPager viewpager){
            this.viewpager = viewpager;
        }
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }
        //当pager翻页时调用
        //position：当前pag位置
        @Override
        public void onPageSelected(int position) {

            // Maps the pager position onto an ad index, e.g. position 7 with 5 ads gives 2.
            currentItem = position % adlist.size();
            // The modulo above needs at least one ad, since an empty adlist makes it divide by
            // zero and throw ArithmeticException. Next, PAGE_CHANGED is sent with no delay,
            // carrying the raw pager position as arg1 rather than the wrapped ad index.
            oldPosition = currentItem;
            //如果不想3s后发送handler的话，直接拿handler发送就可以了
            handler.sendMessage(Message.obtain(handler, BannerHandler.PAGE_CHANGED, position,0));//下标是逻辑上的下标

        }
        /**
         * state滑动状态
         * 1:正在滑动
         * 2:手指做了抛的动作
         * 0:什么都没做
         */
        @Override
        public void onPageScrollStateChanged(int state) {
            // Settling is ignored.
            switch(state){
                case ViewPager.SCROLL_STATE_DRAGGING://滑动
                    // PAUSE stops the auto scroll while the user drags.
                    handler.sendEmptyMessage(BannerHandler.PAUSE);
                    break;
                // Reaching idle after any scroll queues NEXT after DELAY; this is how auto scroll
                // resumes after the PAUSE sent when a drag began.
                case ViewPager.SCROLL_STATE_IDLE://空闲状态
                    //继续发送信息
                    handler.sendEmptyMessageDelayed(BannerHandler.NEXT,BannerHandler.DELAY);
                    break;

            }
        }
    }
}
