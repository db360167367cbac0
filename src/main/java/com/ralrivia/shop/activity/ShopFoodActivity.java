/*
 * Shows a goods list in three tabs, each a ShopFoodFragment built from the intent's id, the
 * current goods_type and the home header's search words (or none), with the ViewPager linked to
 * a TabLayout. Search input, page changes and the area popup all reach only the fragment on the
 * current page: searches through editsearch, and area changes through setgoodstype via
 * refresharea. goods_type is the shared state. It starts from the intent, the popup rewrites it to
 * "0", "3" or "", and it is re-sent to a fragment each time its page is selected. showcount and
 * setAnim are public helpers that update the cart badge and drop a view down toward the cart text;
 * nothing in this class calls them.
 */
package com.ralrivia.shop.activity;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrivia.shop.R;
import com.ralrivia.shop.adapter.TabPageIndicatorAdapter;
import com.ralrivia.shop.base.BaseAppcompatActivity;
import com.ralrivia.shop.fragment.ShopFoodFragment;

import java.util.ArrayList;
import java.util.List;

public class ShopFoodActivity extends BaseAppcompatActivity implements View.OnClickListener {

    private ImageView img_back, img_goodsarea, img_integrationareas, img_unlimitedareas;
    private EditText edit_search;
    private TextView text_num, text_shop, text_search, text_area;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * The three fragments in tab order, so indices 0 to 2 match the page numbers used in the
     * search handler and in refresharea.
     */
    List<Fragment> mFragments;
    /**
     * Each page's fragment is also kept in its own field so the current page index can be mapped
     * straight to it without reading mFragments.
     */
    private ShopFoodFragment listFragment;
    private ShopFoodFragment list1Fragment;
    private ShopFoodFragment list2Fragment;
    private LinearLayout layout_area, layout_shopfood;
    /**
     * goods_type is null when the intent carries none, and becomes "" after the unlimited area is
     * picked.
     */
    private String goods_type, id, title;
    /**
     * The home header's search words when the fragments are built, else empty; later searches go
     * through editsearch and the fragments are not rebuilt.
     */
    private String keyword = "";
    /**
     * Stays null until the area label is first tapped, and is replaced by a new window on every
     * open.
     */
    private PopupWindow popupWindow;
    /**
     * Replaced by a new layer on each setAnim call.
     */
    private ViewGroup anim_mask_layout;//动画层

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutRes());
        // id must be read before initView, because initView passes it to every fragment.
        id = this.getIntent().getStringExtra("id");
        initView(savedInstanceState);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_shopfood;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        text_title = (TextView) findViewById(R.id.toolbar_title);
        title = getIntent().getStringExtra("title");
        settext(title != null ? title : "");
        img_back = (ImageView) findViewById(R.id.shopfood_back);
        text_num = (TextView) findViewById(R.id.bv_unm);
        text_title.setTextColor(getResources().getColor(R.color.black));
        goods_type = this.getIntent().getStringExtra("goods_type");
        if (getIntent().getStringExtra("keyword") != null) {
            keyword = getIntent().getStringExtra("keyword");
        }
        edit_search = (EditText) findViewById(R.id.shopfood_edit);

        text_shop = (TextView) findViewById(R.id.shopfood_shop);
        text_search = (TextView) findViewById(R.id.shopfood_search);
        tabLayout = (TabLayout) findViewById(R.id.shopfood_tabs);
        layout_area = (LinearLayout) findViewById(R.id.layout_shopfood_area);
        viewPager = (ViewPager) findViewById(R.id.shopfood_viewpager);
        text_area = (TextView) findViewById(R.id.shopfood_area);
        layout_shopfood = (LinearLayout) findViewById(R.id.shopfood_layout);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mFragments = new ArrayList<>();
        // Each title serves both as a tab label and as the first argument of newInstance, so each
        // fragment receives the label of its own tab.
        String mTitles[] = new String[]{"综合", "销量", "价格"};
        listFragment = ShopFoodFragment.newInstance(mTitles[0], id, goods_type, keyword);
        mFragments.add(listFragment);
        list1Fragment = ShopFoodFragment.newInstance(mTitles[1], id, goods_type, keyword);
        mFragments.add(list1Fragment);
        list2Fragment = ShopFoodFragment.newInstance(mTitles[2], id, goods_type, keyword);
        mFragments.add(list2Fragment);
        // "0" shows the goods area and "3" the points area; any other non-null value, including
        // "", shows unlimited. A null goods_type leaves text_area untouched.
        if (goods_type != null) {
            if (goods_type.equals("0")) {
                text_area.setText("商品所在地：商品区");
            } else if (goods_type.equals("3")) {
                text_area.setText("商品所在地：积分区");
            } else {
                text_area.setText("商品所在地：不限地区");
            }
        }
        PagerAdapter adapter = new TabPageIndicatorAdapter(getSupportFragmentManager(), viewPager, mFragments, mTitles);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pushes the current goods_type to the page just shown, so an area picked while on
                // another tab reaches this fragment only when it becomes visible.
                refresharea(goods_type);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Links the tab strip and the pager, so tapping a tab changes the page and swiping changes
        // the selected tab.
        tabLayout.setupWithViewPager(viewPager);
        edit_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field itself rather than s, and hides text_search whenever any text is
                // present.
                String editsearch = edit_search.getText().toString();
                if (!TextUtils.isEmpty(editsearch)) {
                    text_search.setVisibility(View.GONE);
                } else {
                    text_search.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edit_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action runs a query, and empty input is ignored. The check runs
                // before trimming, so input of "  " passes it and sends "" to the fragment.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String editsearch = edit_search.getText().toString();
                    if (!TextUtils.isEmpty(editsearch)) {
                        switch (viewPager.getCurrentItem()) {
                            case 0:
                                listFragment.editsearch(edit_search.getText().toString().trim());
                                break;
                            case 1:
                                list1Fragment.editsearch(edit_search.getText().toString().trim());
                                break;
                            case 2:
                                list2Fragment.editsearch(edit_search.getText().toString().trim());
                                break;
                        }
                    }
                }
                // Returning false lets the default handling of the editor action run as well.
                return false;
            }
        });
        text_area.setOnClickListener(this);
    }

    /**
     * 购物车显示商品数量的接口方法
     */
    public void showcount(int count) {
        // Makes the badge visible and sets it as count + "", so 3 shows "3"; nothing here hides it
        // again.
        text_num.setVisibility(View.VISIBLE);
        text_num.setText(count + "");
    }

    /**
     * @description 加入菜单动画
     */
    public void setAnim(final View v, int[] startLocation) {
        //首先添加一个动画层到根布局中
        anim_mask_layout = null;
        // Each call puts a new layer in the decor view, removed when its animation ends, and adds
        // v to it before its margins are set.
        anim_mask_layout = createAnimLayout();
        anim_mask_layout.addView(v); //把动画小球添加到动画层
        // Sets v's margins to startLocation and returns v itself, so view and v are the same
        // object.
        final View view = addViewToAnimLayout(anim_mask_layout, v, startLocation);
        final ViewGroup layer = anim_mask_layout;
        int[] endLocation = new int[2];// 存储最终的ball停留的位置坐标
        // The end point is the window position of text_shop.
        text_shop.getLocationInWindow(endLocation); // shopcar是那个购物车按钮
        //计算位移
        int endX = 0 - startLocation[0] + 40;// 动画位移的X坐标
        // Vertical distance to the cart text, measured in window pixels. For example, a start y of
        // 300 and a cart y of 1200 give 900 px downward.
        int endY = endLocation[1] - startLocation[1];// 动画位移的y坐标
        //使一个动画作用于一个控件的View组件之上，这是一个平移动画效果
        TranslateAnimation translateAnimationX = new TranslateAnimation(0, 0, 0, 0);
        translateAnimationX.setInterpolator(new LinearInterpolator());
        translateAnimationX.setRepeatCount(0);
        //动画重复执行的次数
        translateAnimationX.setFillAfter(true);
        TranslateAnimation translateAnimationY = new TranslateAnimation(0, 0, 0, endY);
        // The accelerating interpolator makes the drop speed up as it falls.
        translateAnimationY.setInterpolator(new AccelerateInterpolator());
        translateAnimationY.setRepeatCount(0);
        //动画重复执行的次数
        translateAnimationY.setFillAfter(true);
        //集合效果
        AnimationSet set = new AnimationSet(false);
        set.setFillAfter(false);
        set.addAnimation(translateAnimationY);
        set.addAnimation(translateAnimationX);
        // The 800 ms duration on the set applies to both children.
        set.setDuration(800);// 动画的执行时间
        //view动画开始运行
        view.startAnimation(set);
        //动画监听事件
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                //动画开始时将控件设置可见
                v.setVisibility(View.VISIBLE);
            }

            // 动画的重复执行
            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                //动画结束时将控件消失
                v.setVisibility(View.GONE);
                // The layer leaves the decor view once this drawing pass is over.
                layer.post(() -> ((ViewGroup) getWindow().getDecorView()).removeView(layer));
            }
        });
    }

    // 创建动画层
    private ViewGroup createAnimLayout() {
        // The layer fills the decor view, so margins inside it line up with the window coordinates
        // from getLocationInWindow.
        ViewGroup rootView = (ViewGroup) getWindow().getDecorView();
        LinearLayout animLayout = new LinearLayout(this);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        animLayout.setLayoutParams(lp);
        animLayout.setId(Integer.MAX_VALUE - 1);
        animLayout.setBackgroundResource(android.R.color.transparent);
        rootView.addView(animLayout);
        return animLayout;
    }

    /**
     * Places view at location through its margins; for example, {120, 480} puts its top-left
     * corner 120 px right and 480 px down inside the layer.
     */
    private View addViewToAnimLayout(final ViewGroup parent, final View view,int[] location) {
        int x = location[0];
        int y = location[1];
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = x;
        lp.topMargin = y;
        view.setLayoutParams(lp);
        return view;
    }

    void initpopwindow(View view) {
        View popupView = LayoutInflater.from(this)
                .inflate(R.layout.pop_shoparea, null);
        RelativeLayout rela_goodsarea = (RelativeLayout) popupView.findViewById(R.id.pop_relgoodsareas);
        RelativeLayout rela_integrationareas = (RelativeLayout) popupView.findViewById(R.id.pop_relintegrationareas);
        RelativeLayout rela_unlimitedareas = (RelativeLayout) popupView.findViewById(R.id.pop_relunlimitedareas);
        img_goodsarea = (ImageView) popupView.findViewById(R.id.imggoodsareas);
        img_integrationareas = (ImageView) popupView.findViewById(R.id.imgintegrationareas);
        img_unlimitedareas = (ImageView) popupView.findViewById(R.id.imgunlimitedareas);
        // Ticks the row for the current goods_type: "0" ticks goods and "3" ticks points, while
        // null or "" ticks unlimited. Any other non-empty value changes no tick.
        if (!TextUtils.isEmpty(goods_type)) {
            if (goods_type.equals("0")) {
                resetimage();
                img_goodsarea.setVisibility(View.VISIBLE);
            } else if (goods_type.equals("3")) {
                resetimage();
                img_integrationareas.setVisibility(View.VISIBLE);
            }
        } else {
            resetimage();
            img_unlimitedareas.setVisibility(View.VISIBLE);
        }


        // The popup is full width and as tall as its content, and it is shown dropped below
        // layout_shopfood.
        popupWindow = new PopupWindow(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体的View
        popupWindow.setContentView(popupView);
        // 设置弹出窗体的背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        //点击弹出窗体外部可关闭
        popupWindow.setOutsideTouchable(true);
        //设置弹出窗体动画效果
        popupWindow.setAnimationStyle(R.style.AnimDown);
        popupWindow.setClippingEnabled(true);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popupWindow.dismiss();
            }
        });
        popupWindow.showAsDropDown(layout_shopfood);
        // The row listeners send clicks back to onClick, which tells the rows apart by id.
        rela_goodsarea.setOnClickListener(this);
        rela_integrationareas.setOnClickListener(this);
        rela_unlimitedareas.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Handles the area label and the three popup rows; tapping the label while the popup is
        // showing closes it.
        switch (v.getId()) {
            case R.id.shopfood_area:
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                } else {
                    initpopwindow(v);
                }
                break;
            case R.id.pop_relgoodsareas:
                // Every row follows the same order: clear the ticks, tick the chosen row, store
                // goods_type, relabel, update the current fragment only, then close. The other
                // tabs get the value when they are selected.
                resetimage();
                img_goodsarea.setVisibility(View.VISIBLE);
                goods_type = "0";
                text_area.setText("商品所在地：商品区");
                refresharea(goods_type);
                popupWindow.dismiss();
                break;
            case R.id.pop_relintegrationareas:
                resetimage();
                img_integrationareas.setVisibility(View.VISIBLE);
                goods_type = "3";
                text_area.setText("商品所在地：积分区");
                refresharea(goods_type);
                popupWindow.dismiss();
                break;
            case R.id.pop_relunlimitedareas:
                resetimage();
                img_unlimitedareas.setVisibility(View.VISIBLE);
                // Uses "" rather than null so that reopening the popup ticks unlimited through the
                // isEmpty check.
                goods_type = "";
                text_area.setText("商品所在地：不限地区");
                refresharea(goods_type);
                popupWindow.dismiss();
                break;
        }
    }

    /**
     * Uses the popup's image fields, so it may run only after initpopwindow has assigned them.
     */
    private void resetimage() {
        img_goodsarea.setVisibility(View.GONE);
        img_integrationareas.setVisibility(View.GONE);
        img_unlimitedareas.setVisibility(View.GONE);
    }

    /**
     * The parameter hides the field, so the value passed in is what the fragment receives.
     */
    private void refresharea(String goods_type) {
        switch (viewPager.getCurrentItem()) {
            case 0:
                listFragment.setgoodstype(goods_type);
                break;
            case 1:
                list1Fragment.setgoodstype(goods_type);
                break;
            case 2:
                list2Fragment.setgoodstype(goods_type);
                break;
        }
    }
}
