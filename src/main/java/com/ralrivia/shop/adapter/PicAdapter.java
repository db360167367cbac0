/*
 * Pages through a list of picture URLs. Each page is a new ImageView that Glide fills, added to
 * the container on creation and removed on destroy. The setgoodsdetail flag picks whether pictures
 * are shown whole or cropped to fill.
 */
package com.ralrivia.shop.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

/**
 * Pages through picture URLs.
 */
public class PicAdapter extends PagerAdapter {
    private Activity activity;
    private List<String> pics;
    /**
     * False by default, so pages crop to fill unless setgoodsdetail(true) is called first.
     */
    private boolean goodsdetail;

    public PicAdapter(Activity activity, List<String> pics) {
        this.activity = activity;
        this.pics = pics;
    }

    /**
     * In goods detail the whole product picture is shown; otherwise pictures fill the page.
     */
    public void setgoodsdetail(boolean goodsdetail) {
        // This is read only in instantiateItem, so pages already built keep their scale type; call
        // it before the adapter is set on the pager.
        this.goodsdetail = goodsdetail;
    }

    @Override
    public int getCount() {
        return pics.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(activity);
        // With FIT_CENTER the picture is scaled down to fit inside the page and may leave bars.
        // With CENTER_CROP the picture fills the page and its edges are cut off.
        imageView.setScaleType(goodsdetail ? ImageView.ScaleType.FIT_CENTER : ImageView.ScaleType.CENTER_CROP);
        Glide.with(activity).load(pics.get(position)).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
