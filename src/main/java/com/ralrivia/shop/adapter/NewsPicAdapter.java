/*
 * Feeds the home banner's ViewPager with one picture per advert. Each page is a new ImageView that
 * Glide fills from the advert's src, and that view is also the page's key: isViewFromObject
 * matches it and destroyItem removes it. BannerHandler reads getCount to wrap its auto-scroll.
 */
package com.ralrivia.shop.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ralrivia.shop.bean.Homeadpic;

import java.util.List;

/**
 * Home banner: one picture per advert.
 */
public class NewsPicAdapter extends PagerAdapter {
    private Activity activity;
    private List<Homeadpic> ads;

    public NewsPicAdapter(Activity activity, List<Homeadpic> ads) {
        this.activity = activity;
        this.ads = ads;
    }

    @Override
    public int getCount() {
        // With an empty list there are no pages, and BannerHandler then skips its page step.
        return ads.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // DiskCacheStrategy.ALL keeps the picture in Glide's disk cache, so a page rebuilt after
        // scrolling away can load from disk.
        Glide.with(activity).load(ads.get(position).getSrc()).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
