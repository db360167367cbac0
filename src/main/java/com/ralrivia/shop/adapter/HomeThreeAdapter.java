/*
 * Shows a list of picture paths, one Glide-loaded square image per row inflated from
 * home_itemfour, through the base list adapter's getRealView hook. Child views are cached in the
 * row's tag so recycled rows skip the lookup.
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

import java.util.List;

public class HomeThreeAdapter extends BaseListAdapter<String> {

    public HomeThreeAdapter(Context context, List<String> list) {
        super(context, list);
    }

    static class ViewHolder {
        public ImageView img_one;
        public TextView text_one;
    }

    @Override
    protected View getRealView(int position, View convertView, ViewGroup parent) {
        // The cached holder is HomeTwoAdapter's ViewHolder class, which has the same fields. Only
        // its image field is filled, because this row has no text view lookup.
        HomeTwoAdapter.ViewHolder holder;
        if (convertView == null) {
            holder = new HomeTwoAdapter.ViewHolder();
            convertView = mInflater.inflate(R.layout.home_itemfour, null);
            holder.img_one = (ImageView) convertView.findViewById(R.id.home_itemfourimage);
            convertView.setTag(holder);
        } else {
            holder = (HomeTwoAdapter.ViewHolder) convertView.getTag();
        }
        String picPath = mDatas.get(position); //赋值
        // Each side is width / 2 × 0.4, so a width of 1080 gives 216 px, and it is applied on
        // every bind.
        holder.img_one.setLayoutParams(new RelativeLayout.LayoutParams((int) (width / 2.0 * 0.4), (int) (width / 2.0 * 0.4)));

        Glide.with(context).load(picPath).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.img_one);
        return convertView;
    }
}
