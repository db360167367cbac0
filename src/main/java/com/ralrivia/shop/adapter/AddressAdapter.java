/*
 * Binds a list of AreaBean entries to list rows, each showing the area's name in a single text
 * view inflated from address_item.
 */
package com.ralrivia.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralrivia.shop.R;
import com.ralrivia.shop.base.BaseListAdapter;
import com.ralrivia.shop.bean.AreaBean;

import java.util.List;

/**
 * 地址
 */
public class AddressAdapter extends BaseListAdapter<AreaBean> {


    public AddressAdapter(Context context, List<AreaBean> list) {
        super(context, list);
    }

    @Override
    protected View getRealView(int position, View convertView, ViewGroup parent) {
        viewholder holder;
        // A new row is inflated only when there is no recycled view; its holder is stored as the
        // tag so later binds of that view skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.address_item, null);
            holder = new viewholder();
            holder.textView = (TextView) convertView.findViewById(R.id.address_itemtext);
            convertView.setTag(holder);
        }else {
            holder=(viewholder)convertView.getTag();
        }
        AreaBean areabean=mDatas.get(position);
        holder.textView.setText(areabean.getAreaName());
        return convertView;
    }

    /**
     * Caches the row's text view per inflated view, reached again through the view's tag.
     */
    static class viewholder {
        TextView textView;
    }

}
