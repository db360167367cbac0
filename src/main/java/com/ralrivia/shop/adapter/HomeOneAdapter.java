/*
 * Supplies list rows for HomeGoodsBean items through the base list adapter's getRealView hook,
 * each showing a Glide-loaded square picture and the goods name. Rows follow the convertView
 * pattern: a new view is inflated and its child views are cached in a ViewHolder tag, and a
 * recycled view reuses that tag.
 */
package com.ralrivia.shop.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ralrivia.shop.R;
import com.ralrivia.shop.base.BaseListAdapter;
import com.ralrivia.shop.bean.HomeGoodsBean;

import java.util.List;

public class HomeOneAdapter extends BaseListAdapter<HomeGoodsBean> {

    public HomeOneAdapter(Context context, List<HomeGoodsBean> list) {
        super(context, list);
    }

    /**
     * Caches the two child views so that a recycled row skips findViewById.
     */
    static class ViewHolder {
        public ImageView img_one;
        public TextView text_one;
    }

    @Override
    protected View getRealView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // With a null parent, the root layout_* attributes of home_item_one are not applied to
            // the row.
            convertView = mInflater.inflate(R.layout.home_item_one, null);
            holder.img_one = (ImageView) convertView.findViewById(R.id.home_item_onepic);
            holder.text_one = (TextView) convertView.findViewById(R.id.home_itemonetext);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        HomeGoodsBean homeGoodsBean = mDatas.get(position);
        // The image is forced to a square of width / 3 on every call, for example 360 px when
        // width is 1080. The text is reset on every bind as well, so recycled rows never keep an
        // old name.
        holder.img_one.setLayoutParams(new RelativeLayout.LayoutParams((int) (width / 3.0), (int) (width / 3.0)));
        Glide.with(context).load(homeGoodsBean.getGoodsPic()).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.img_one);
        holder.text_one.setText(homeGoodsBean.getGoodsName());
        return convertView;
    }
}
