/*
 * Caches the views of one item_logistics timeline row: the time and content text, a small and a
 * big marker image, and the connecting line. LogisticsAdapter restyles all of these for each
 * position.
 */
package com.ralrivia.shop.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrivia.shop.R;
import com.ralrivia.shop.base.BaseRecyclerViewHolder;

public class LogisticsHolder extends BaseRecyclerViewHolder {

    public TextView text_time; //时间
    public ImageView img_circle; //小图片
    public TextView text_content; //主要内容
    public ImageView img_bigcircle; //大图片
    /**
     * The connector line, which LogisticsAdapter hides on the last row and when the list has a
     * single entry.
     */
    public View view_line;


    public LogisticsHolder(View itemView) {
        super(itemView);
        text_time = (TextView) itemView.findViewById(R.id.item_logisticstime);
        img_circle = (ImageView) itemView.findViewById(R.id.item_logisticimage);
        text_content = (TextView) itemView.findViewById(R.id.item_logisticscontent);
        img_bigcircle = (ImageView) itemView.findViewById(R.id.item_logisticbigimage);
        view_line = itemView.findViewById(R.id.view_line);
    }
}
