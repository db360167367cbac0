/*
 * Shows a list of picture paths as rows inflated from home_itemthree, each loading its path
 * through Glide into an image that is resized on every bind. Child views are cached in the row's
 * tag so a recycled row avoids findViewById.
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

public class HomeTwoAdapter extends BaseListAdapter<String> {

    public HomeTwoAdapter(Context context, List<String> list) {
        super(context, list);
    }

    /**
     * HomeThreeAdapter also uses this class as its row holder, so field changes here affect that
     * adapter too.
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
            // A null parent means the root layout_* attributes of home_itemthree are not applied.
            convertView = mInflater.inflate(R.layout.home_itemthree, null);
            holder.img_one = (ImageView) convertView.findViewById(R.id.home_imgthree);
            holder.text_one = (TextView) convertView.findViewById(R.id.itemthree_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String picPath = mDatas.get(position); //赋值
        // The width is half the base width field, for example 540 px for 1080, while the height is
        // a fixed 185 px in raw pixels.
        holder.img_one.setLayoutParams(new RelativeLayout.LayoutParams((int) (width / 2.0), 185));

        Glide.with(context).load(picPath).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.img_one);
        return convertView;
    }
}
