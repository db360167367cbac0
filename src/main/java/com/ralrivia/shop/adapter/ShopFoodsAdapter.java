/*
 * Binds a list of Goods to shopfood_item rows: each row loads the goods picture with Glide, shows
 * its name, type name and price, and wires up a cart button. The "token" preference is read once
 * at construction, so a value saved later is not seen until a new adapter is built. A press on the
 * cart button reports action 1 and the row position to the registered ClickListener. When the
 * token is not empty, it also asks the hosting ShopFoodActivity to animate a ball image from the
 * button's window location. Item clicks come back through onItemClick, which opens the goods
 * detail by id.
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

public class ShopFoodsAdapter extends BaseRecyclerAdapter<Goods> implements ItemClickListener {
    private String token;
    private ClickListener clickListener;

    /**
     * The token is read here and only here.
     */
    public ShopFoodsAdapter(Activity context, List<Goods> datas) {
        super(context, datas);
        token = SettingHelper.getSharedPreferences(mContext, "token", "");
    }

    @Override
    protected void showViewHolder(BaseRecyclerViewHolder holder, final int position) {
        // Holders of any other type are left unbound.
        if (holder instanceof ShopFoodHolder) {
            final Goods goods = mDatas.get(position);
            final ShopFoodHolder shopFoodHolder = (ShopFoodHolder) holder;
            // DiskCacheStrategy.ALL keeps both the downloaded source and the transformed result on
            // disk, so a recycled row that reloads the same picPath can be served from the disk
            // cache.
            Glide.with(mContext).load(goods.getPicPath()).diskCacheStrategy(DiskCacheStrategy.ALL).into(shopFoodHolder.food_pic);
             transformation = new CornerTransform(mContext, dip2px(mContext, 15));
            transformation.setExceptCorner(true, true,
                    true, true);
            shopFoodHolder.food_name.setText(goods.getGoodsName());
            shopFoodHolder.shop_area.setText(goods.getGoodsTypeName());
            // Joins the dollar string resource and getStorePrice by string concatenation; for
            // example, a resource of "$" and a price of 12.5 give "$12.5".
            shopFoodHolder.shop_price.setText(mContext.getResources().getString(R.string.dollar)+goods.getStorePrice());
            // A new listener is set on every bind, and it captures the final position, so the
            // position it reports is the one the row had when it was last bound.
            shopFoodHolder.shop_gouwu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener nothing happens, not even the animation, because the token
                    // check sits inside this branch.
                    if(clickListener!=null){
                        clickListener.clicklisnter(1,position);
                        // An empty token skips only the animation; the listener has already been
                        // told about the click.
                        if(!TextUtils.isEmpty(token)){
                            int img[] = new int[2];
                            shopFoodHolder.shop_gouwu.getLocationInWindow(img);
                            for (int i = 0; i < img.length; i++) {
                                Log.i("fyg", String.valueOf(img[i]));
                            }
                            int[] startLocation = new int[2];
                            // getLocationInWindow fills in x then y of the pressed view relative
                            // to the window, and the ball starts from that point; the cast below
                            // needs mContext to be a ShopFoodActivity, or it throws
                            // ClassCastException.
                            v.getLocationInWindow(startLocation);
                            ImageView ball = new ImageView(mContext);
                            ball.setImageResource(R.drawable.number);// 设置小球的图片
                            ((ShopFoodActivity)mContext).setAnim(ball,
                                    startLocation);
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
        // Reads mDatas at postion minus one, so a click reported as position 1 opens the first
        // goods; the goods id is passed on as its decimal string.
        Goods goods=mDatas.get(postion-1);
        UIhelper.showgoodsdetail(mContext,""+goods.getId());
    }

    @Override
    public void onItemLongClick(View view, int postion) {

    }
}
