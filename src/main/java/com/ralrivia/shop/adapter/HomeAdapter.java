/*
 * Builds the home page as one row per HomeBean floor, with every row using the same HomeHolder
 * layout. On bind, the floor title is set, and the floor number "1" to "5" picks which of five
 * containers is shown. That container is filled with nested adapters over the floor's goods: a
 * grid; a picture with a horizontal list; two pictures with a horizontal list; a big picture, two
 * small ones and a vertical list; or a two-column grid. Tapping a goods opens its detail page
 * through UIhelper with its goods id.
 */
package com.ralrivia.shop.adapter;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ralrivia.shop.R;
import com.ralrivia.shop.base.BaseRecyclerAdapter;
import com.ralrivia.shop.base.BaseRecyclerViewHolder;
import com.ralrivia.shop.bean.HomeBean;
import com.ralrivia.shop.bean.HomeGoodsBean;
import com.ralrivia.shop.listener.ClickListener;
import com.ralrivia.shop.util.UIhelper;
import com.ralrivia.shop.view.HomeMarginDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页列表adapter
 */

public class HomeAdapter extends BaseRecyclerAdapter<HomeBean> {

    private int i = 0;
    /**
     * Loop counter for floor 4's small pictures. After any bind it holds the loop's end value, so
     * it cannot identify a picture later.
     */
    private int itemIndex=0;

    public HomeAdapter(Activity context, List<HomeBean> datas) {
        super(context, datas);
    }

    @Override
    protected void showViewHolder(BaseRecyclerViewHolder holder, int position) {
        if (holder instanceof HomeHolder) {
            HomeHolder homeHolder = (HomeHolder) holder;
            // The floor is final so that the click listeners created below can read its goods list
            // when they are tapped.
            final HomeBean homeBean = mDatas.get(position);
            if (homeBean != null) {
                homeHolder.text_homeitemtitle.setText(homeBean.getFloorName());
                // Each case hides the other four containers, because a recycled holder may still
                // be showing another floor's style. A floor number outside "1" to "5" changes no
                // visibility and leaves whatever the holder showed before.
                switch (homeBean.getFloorNum()) {
                    case "1":
                        homeHolder.myGridView.setVisibility(View.VISIBLE);
                        homeHolder.layout_two.setVisibility(View.GONE);
                        homeHolder.layout_three.setVisibility(View.GONE);
                        homeHolder.layout_for.setVisibility(View.GONE);
                        homeHolder.recycleview_item.setVisibility(View.GONE);
                        // A new HomeOneAdapter is built on each bind and given the inflater before
                        // it is attached to the grid.
                        HomeOneAdapter homeOneAdapter = new HomeOneAdapter(mContext, homeBean.getFloorGoodsDatas());
                        homeOneAdapter.getLayoutInflater(mContext);
                        homeHolder.myGridView.setAdapter(homeOneAdapter);
                        // The grid position indexes the same floor goods list the adapter was
                        // built from, so position 0 opens the first goods.
                        homeHolder.myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                List<HomeGoodsBean> list = homeBean.getFloorGoodsDatas();
                                HomeGoodsBean homeGoodsBean = list.get(position);
                                UIhelper.showgoodsdetail(mContext,homeGoodsBean.getGoodsId());
                            }
                        });
                        break;
                    case "2":
                        homeHolder.myGridView.setVisibility(View.GONE);
                        homeHolder.layout_two.setVisibility(View.VISIBLE);
                        homeHolder.layout_three.setVisibility(View.GONE);
                        homeHolder.layout_for.setVisibility(View.GONE);
                        homeHolder.recycleview_item.setVisibility(View.GONE);
                        // Floor 2 loads the left picture into the head image and lists all the
                        // floor's goods horizontally. recyclerView_item is a different view from
                        // the recycleview_item used by floor 5.
                        Glide.with(mContext).load(homeBean.getLeftPic()).into(homeHolder.img_pic);
                        homeHolder.recyclerView_item.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                        HomeHorAdapter homeHorAdapter = new HomeHorAdapter(mContext, homeBean.getFloorGoodsDatas());
                        homeHolder.recyclerView_item.setAdapter(homeHorAdapter);
                        break;
                    case "3":
                        homeHolder.myGridView.setVisibility(View.GONE);
                        homeHolder.layout_two.setVisibility(View.GONE);
                        homeHolder.layout_three.setVisibility(View.VISIBLE);
                        homeHolder.layout_for.setVisibility(View.GONE);
                        homeHolder.recycleview_item.setVisibility(View.GONE);
                        // The two-picture grid gets the left picture first and the right picture
                        // second.
                        List<String> list = new ArrayList<>();
                        list.add(homeBean.getLeftPic());
                        list.add(homeBean.getRightPic());

                        HomeTwoAdapter homeTwoAdapter = new HomeTwoAdapter(mContext, list);
                        homeTwoAdapter.getLayoutInflater(mContext);
                        homeHolder.mygridview_two.setAdapter(homeTwoAdapter);

                        // The same floor goods also go to a horizontal list below the two
                        // pictures.
                        homeHolder.recycleview_twoitem.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                        HomeHorAdapter twoitemAdapter = new HomeHorAdapter(mContext, homeBean.getFloorGoodsDatas());
                        homeHolder.recycleview_twoitem.setAdapter(twoitemAdapter);
                        break;
                    case "4":
                        homeHolder.myGridView.setVisibility(View.GONE);
                        homeHolder.layout_two.setVisibility(View.GONE);
                        homeHolder.layout_three.setVisibility(View.GONE);
                        homeHolder.layout_for.setVisibility(View.VISIBLE);
                        homeHolder.recycleview_item.setVisibility(View.GONE);
                        // Floor 4 needs at least six goods: index 0 fills the big picture, 1 and 2
                        // the small ones, and 3 to 5 the right-hand list. With fewer, get throws
                        // IndexOutOfBoundsException. The big picture is a square half of width,
                        // e.g. 540 for a width of 1080.
                        homeHolder.img_forpic.setLayoutParams(new LinearLayout.LayoutParams((int) (width / 2.0), (int) (width / 2.0)));
                        Glide.with(mContext).load(homeBean.getFloorGoodsDatas().get(0).getGoodsPic()).diskCacheStrategy(DiskCacheStrategy.ALL).into(homeHolder.img_forpic);
                        // The big picture always opens goods 0 of the floor.
                        homeHolder.img_forpic.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                HomeGoodsBean homeGoodsBean = homeBean.getFloorGoodsDatas().get(0);
                                UIhelper.showgoodsdetail(mContext,homeGoodsBean.getGoodsId());
                            }
                        });
                        List<String> list1 = new ArrayList<>();
                        list1.add(homeBean.getFloorGoodsDatas().get(1).getGoodsPic());
                        list1.add(homeBean.getFloorGoodsDatas().get(2).getGoodsPic());
                        Log.e("picptah",homeBean.getFloorGoodsDatas().get(2).getGoodsPic());
                        // Goods at indexes 3, 4 and 5 are collected for the right-hand list.
                        List<HomeGoodsBean> homeGoodsBeen = new ArrayList<>();
                        for (int i = 3; i < 6; i++) {
                            homeGoodsBeen.add(homeBean.getFloorGoodsDatas().get(i));
                        }
                        // 复用的holder里可能还留着上次添加的图片
                        homeHolder.myGridView_for.removeAllViews();
                        // itemIndex is a field, so each view stores its own index in a keyed tag
                        // (Glide keeps the plain tag of a view it loads into); the click handler
                        // must read the tag, not itemIndex, which has already finished the loop.
                        for ( itemIndex=0;itemIndex<list1.size();itemIndex++){
                            View view = mContext.getLayoutInflater().inflate(R.layout.home_itemfour, null);
                            final ImageView imageView=(ImageView)view.findViewById(R.id.home_itemfourimage);
                            imageView.setTag(R.id.home_itemfourimage, itemIndex);
                            // Each small picture is a square a quarter of width, e.g. 270 pixels
                            // for a width of 1080.
                            imageView.setLayoutParams(new LinearLayout.LayoutParams((int) (width/ 4.0), (int) (width / 4.0)));
                            Glide.with(mContext).load(list1.get(itemIndex)).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Log.e("tag",imageView.getTag(R.id.home_itemfourimage)+"");
                                    // Small-picture index 0 maps to goods 1 and index 1 to goods
                                    // 2, matching the order list1 was filled in.
                                    HomeGoodsBean homeGoodsBean = homeBean.getFloorGoodsDatas().get((int)imageView.getTag(R.id.home_itemfourimage)+1);
                                    UIhelper.showgoodsdetail(mContext,homeGoodsBean.getGoodsId());
                                }
                            });
                            homeHolder.myGridView_for.addView(view);
                        }

                        // HomeRightAdpter shows goods 3 to 5 in a vertical list, with a new
                        // LinearLayoutManager on each bind.
                        HomeRightAdpter homeRightAdpter = new HomeRightAdpter(mContext, homeGoodsBeen);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(
                                mContext);
                        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        homeHolder.layout_for_.setLayoutManager(linearLayoutManager);
                        homeHolder.layout_for_.setAdapter(homeRightAdpter);
                        break;
                    case "5":
                        homeHolder.myGridView.setVisibility(View.GONE);
                        homeHolder.layout_two.setVisibility(View.GONE);
                        homeHolder.layout_three.setVisibility(View.GONE);
                        homeHolder.layout_for.setVisibility(View.GONE);
                        homeHolder.recycleview_item.setVisibility(View.VISIBLE);
                        // Floor 5 lays out all its goods two per row. HomeFiveAdapter squares each
                        // picture to fit half the width.
                        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(mContext, 2);
                        homeHolder.recycleview_item.setLayoutManager(gridLayoutManager2);
                        //设置间距 (a reused holder keeps the one it has)
                        if (homeHolder.recycleview_item.getItemDecorationCount() == 0) {
                            homeHolder.recycleview_item.addItemDecoration(new HomeMarginDecoration(mContext));
                        }
                        HomeFiveAdapter homeFiveAdapter = new HomeFiveAdapter(mContext, homeBean.getFloorGoodsDatas());
                        homeHolder.recycleview_item.setAdapter(homeFiveAdapter);
                        break;
                }

            }

        }
    }

    @Override
    protected BaseRecyclerViewHolder createViewHoldeHolder(ViewGroup parent, int viewType) {
        // Only one view type exists: every floor gets the home_fragment_item layout, inflated
        // without a parent. The per-floor look is chosen in showViewHolder.
        View view = mInflater.inflate(R.layout.home_fragment_item, null, false);
        HomeHolder homeHolder = new HomeHolder(view);
        return homeHolder;
    }

    @Override
    public void setClickListener(ClickListener clickListener) {

    }
}
