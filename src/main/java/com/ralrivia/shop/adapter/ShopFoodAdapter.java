/*
 * Shows a store's goods as cards with a rounded-corner picture, name, type text and price. A card
 * tap opens the goods detail through UIhelper. A tap on the cart icon reports clicklisnter(0,
 * position) to the host and, when a login token was stored, asks the host ShopFoodActivity to
 * animate a ball from the icon's window position.
 */
package com.ralrivia.shop.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ralrivia.shop.R;
import com.ralrivia.shop.activity.ShopFoodActivity;
import com.ralrivia.shop.base.BaseRecyclerAdapter;
import com.ralrivia.shop.base.BaseRecyclerViewHolder;
import com.ralrivia.shop.bean.Goods;
import com.ralrivia.shop.glide.CornerTransform;
import com.ralrivia.shop.listener.ClickListener;
import com.ralrivia.shop.listener.ItemClickListener;
import com.ralrivia.shop.util.SettingHelper;
import com.ralrivia.shop.util.UIhelper;

import java.util.List;

public class ShopFoodAdapter extends BaseRecyclerAdapter<Goods> implements ItemClickListener {
    private ClickListener clickListener;
    /**
     * Read once when the adapter is built, so a login or logout afterwards does not change whether
     * this adapter plays the cart animation.
     */
    private String token = SettingHelper.getSharedPreferences(mContext, "token", "");

    public ShopFoodAdapter(Activity context, List<Goods> datas) {
        super(context, datas);
    }

    @Override
    protected void showViewHolder(BaseRecyclerViewHolder viewHolder, final int position) {
        if (viewHolder instanceof ShopFoodHolder) {
            Goods goods = mDatas.get(position);
            final ShopFoodHolder shopFoodHolder = (ShopFoodHolder) viewHolder;
            // The URL is the shop.images system property, or a fixed default base when it is
            // unset, followed by the photo path, a slash and the photo name; path "a/b" and name
            // "c.jpg" give base + "a/b/c.jpg".
            String picurl = System.getProperty("shop.images", "http://203.0.113.10/") + goods.getPhoto_path() + "/" + goods.getPhoto_name();
            // A new 15 dp corner transform is built on every bind with all four setExceptCorner
            // arguments false, and skipMemoryCache below makes each bind reload from the disk
            // cache or the network.
            transformation = new CornerTransform(mContext, dip2px(mContext, 15));
            transformation.setExceptCorner(false, false, false, false);
            Glide.with(mContext).load(picurl).asBitmap().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).transform(transformation).into(shopFoodHolder.food_pic);
            shopFoodHolder.food_name.setText(goods.getGoods_name());
            shopFoodHolder.shop_area.setText(goods.getGoods_type_name());
            shopFoodHolder.shop_price.setText(mContext.getResources().getString(R.string.dollar) + goods.getStore_price());
            shopFoodHolder.shop_gouwu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The whole tap, animation included, is skipped while no ClickListener is set.
                    if (clickListener != null) {
                        clickListener.clicklisnter(0, position);
                        // 已登录时执行加入购物车动画
                        if (!TextUtils.isEmpty(token)) {
                            // loc and startLocation are both read from the cart icon, because v is
                            // the view this listener is attached to, so the logged coordinates
                            // equal the animation start.
                            int[] loc = new int[2];
                            shopFoodHolder.shop_gouwu.getLocationInWindow(loc);
                            for (int i = 0; i < loc.length; i ++) {
                                Log.i("fyg",String.valueOf(loc[i]));  //打印购物车按钮的位置
                            }
                            int[] startLocation = new int[2];// 一个整型数组，用来存储按钮在窗口中的X、Y坐标
                            v.getLocationInWindow(startLocation);// 获取购买按钮的X、Y坐标（这也是动画开始的坐标）
                            // The host call below casts mContext to ShopFoodActivity, so any other
                            // host activity throws ClassCastException on this tap.
                            ImageView ball = new ImageView(mContext);// 动画用的小球
                            ball.setImageResource(R.drawable.number);// 设置小球的图片
                            ((ShopFoodActivity)mContext).setAnim(ball,startLocation);//开始执行动画
                        }

                    }
                }
            });

        }
    }

    @Override
    protected BaseRecyclerViewHolder createViewHoldeHolder(ViewGroup parent, int viewType) {
        View convertview = mInflater.inflate(R.layout.shopfood_item, parent, false);
        ShopFoodHolder shopFoodHolder = new ShopFoodHolder(convertview, this);
        return shopFoodHolder;
    }

    @Override
    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onItemClick(View view, int postion) {
        // Reads the entry at postion - 1, treating the layout position as one more than the data
        // index: a tap at layout position 3 opens mDatas.get(2), and the id is passed on as a
        // String.
        Goods goods = mDatas.get(postion - 1);
        UIhelper.showgoodsdetail(mContext, goods.getId() + "");
    }

    @Override
    public void onItemLongClick(View view, int postion) {
    }
}
