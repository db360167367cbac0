/*
 * Draws a vertical timeline of LogisticsBean entries, where each row shows a time and a status
 * text. The row's position picks its marker icon, its colours, and whether the connecting line
 * shows. The style depends only on the position and the list size, except that the first entry's
 * text also decides whether row 0 gets the received marker.
 */
package com.ralrivia.shop.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.ralrivia.shop.R;
import com.ralrivia.shop.base.BaseRecyclerAdapter;
import com.ralrivia.shop.base.BaseRecyclerViewHolder;
import com.ralrivia.shop.bean.LogisticsBean;
import com.ralrivia.shop.listener.ClickListener;

import java.util.List;

public class LogisticsAdapter extends BaseRecyclerAdapter<LogisticsBean> {

    public LogisticsAdapter(Activity context, List<LogisticsBean> datas) {
        super(context, datas);
    }

    @Override
    protected void showViewHolder(BaseRecyclerViewHolder holder, int position) {
        if (holder instanceof LogisticsHolder) {
            LogisticsHolder logisticsHolder = (LogisticsHolder) holder;
            LogisticsBean logisticsBean = mDatas.get(position);
            // Every space in the time becomes a line break, so a value "A B" shows as A above B.
            if (logisticsBean.getTime().contains(" ")) {
                logisticsHolder.text_time.setText(logisticsBean.getTime().replace(" ", "\n"));
            }
            // A single entry gets the send-goods marker in img_circle, black text, and no line,
            // because there is nothing to connect.
            if (mDatas.size() == 1) {
                // 只有一项
                logisticsHolder.img_circle.setBackgroundResource(R.drawable.logistics_redsengoods);
                logisticsHolder.text_time.setTextColor(mContext.getResources().getColor(R.color.black));
                logisticsHolder.text_content.setText(logisticsBean.getContext());
                logisticsHolder.view_line.setVisibility(View.GONE);
                logisticsHolder.text_content.setTextColor(mContext.getResources().getColor(R.color.black));
            } else {
                // The received check looks only at entry 0's text and applies only to row 0. For
                // example, in a three-row list whose first entry contains the received marker, row
                // 0 shows the big received icon, row 1 shows the small gray middle point, and row
                // 2 shows the big gray end point.
                if (mDatas.get(0).getContext().contains("签收") && position == 0) {
                    // 已收货
                    logisticsHolder.img_circle.setVisibility(View.GONE);
                    logisticsHolder.img_bigcircle.setVisibility(View.VISIBLE);
                    logisticsHolder.view_line.setVisibility(View.VISIBLE);
                    logisticsHolder.img_bigcircle.setBackground(mContext.getResources().getDrawable(R.drawable.logistics_redgetgoods));
                    logisticsHolder.text_time.setTextColor(mContext.getResources().getColor(R.color.black));
                    logisticsHolder.text_content.setText(logisticsBean.getContext());
                    logisticsHolder.text_content.setTextColor(mContext.getResources().getColor(R.color.black));
                } else {
                    // 最后一项
                    if (position == mDatas.size() - 1) {
                        logisticsHolder.view_line.setVisibility(View.GONE);
                        logisticsHolder.img_circle.setVisibility(View.GONE);
                        logisticsHolder.img_bigcircle.setVisibility(View.VISIBLE);
                        logisticsHolder.img_bigcircle.setBackground(mContext.getResources().getDrawable(R.drawable.logistics_graysendgoods));
                        logisticsHolder.text_time.setTextColor(mContext.getResources().getColor(R.color.logistics_gray));
                        logisticsHolder.text_content.setText(logisticsBean.getContext());
                        logisticsHolder.text_content.setTextColor(mContext.getResources().getColor(R.color.logistics_gray));
                    } else {
                        if (position == 0) {
                            // 处理第一项文字
                            logisticsHolder.view_line.setVisibility(View.VISIBLE);
                            logisticsHolder.img_circle.setVisibility(View.GONE);
                            logisticsHolder.img_bigcircle.setVisibility(View.VISIBLE);
                            logisticsHolder.img_bigcircle.setBackground(mContext.getResources().getDrawable(R.drawable.logistics_red));
                            logisticsHolder.text_time.setTextColor(mContext.getResources().getColor(R.color.black));
                            logisticsHolder.text_content.setText(logisticsBean.getContext());
                            logisticsHolder.text_content.setTextColor(mContext.getResources().getColor(R.color.black));
                        } else {
                            //处理中间的数据
                            logisticsHolder.view_line.setVisibility(View.VISIBLE);
                            logisticsHolder.img_circle.setVisibility(View.VISIBLE);
                            logisticsHolder.img_bigcircle.setVisibility(View.GONE);
                            logisticsHolder.img_circle.setBackground(mContext.getResources().getDrawable(R.drawable.logistics_smallgray));
                            logisticsHolder.text_time.setTextColor(mContext.getResources().getColor(R.color.logistics_gray));
                            logisticsHolder.text_content.setText(logisticsBean.getContext());
                            logisticsHolder.text_content.setTextColor(mContext.getResources().getColor(R.color.logistics_gray));
                        }
                    }
                }
            }
        }
    }

    @Override
    protected BaseRecyclerViewHolder createViewHoldeHolder(ViewGroup parent, int viewType) {
        // A null parent means the root layout params of item_logistics are not applied to the row.
        View view = mInflater.inflate(R.layout.item_logistics, null, false);
        LogisticsHolder logisticsHolder = new LogisticsHolder(view);
        return logisticsHolder;
    }

    @Override
    public void setClickListener(ClickListener clickListener) {

    }

}
