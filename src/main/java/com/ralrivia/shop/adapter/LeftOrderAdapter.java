/*
 * Renders GoodsClass entries as a selectable column. Each row shows the class name and, based on
 * the item's own isClicked flag, either a marked look (visible line, red text, white background)
 * or a plain look. A tap goes from the holder to onItemClick and then to the ClickListener
 * registered through setClickListener. The adapter only reads the flags and never sets them, so
 * the marked row changes only after they are updated elsewhere and the rows are bound again.
 */
package com.ralrivia.shop.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.ralrivia.shop.R;
import com.ralrivia.shop.base.BaseRecyclerAdapter;
import com.ralrivia.shop.base.BaseRecyclerViewHolder;
import com.ralrivia.shop.bean.GoodsClass;
import com.ralrivia.shop.listener.ClickListener;
import com.ralrivia.shop.listener.ItemClickListener;

import java.util.List;

public class LeftOrderAdapter extends BaseRecyclerAdapter<GoodsClass> implements ItemClickListener {

    /**
     * Null until setClickListener is called; taps before that are ignored.
     */
    private ClickListener clickListener;

    public LeftOrderAdapter(Activity context, List<GoodsClass> datas) {
        super(context, datas);
    }

    @Override
    protected void showViewHolder(BaseRecyclerViewHolder holder, int position) {
        if (holder instanceof LeftOrderHolder) {
            GoodsClass goodsClass = mDatas.get(position);
            LeftOrderHolder orderHolder = (LeftOrderHolder) holder;
            // Both branches set every styled property, so a recycled row never keeps the look of
            // the previous item.
            if (goodsClass.isClicked()) {
                orderHolder.viewline.setVisibility(View.VISIBLE);
                orderHolder.text_name.setTextColor(mContext.getResources().getColor(R.color.red));
                orderHolder.layout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            } else {
                orderHolder.viewline.setVisibility(View.INVISIBLE);
                orderHolder.text_name.setTextColor(mContext.getResources().getColor(R.color.black));
                orderHolder.layout.setBackgroundColor(mContext.getResources().getColor(R.color.normal_back));
            }
            orderHolder.text_name.setText(goodsClass.getClassName());
        }
    }

    @Override
    protected BaseRecyclerViewHolder createViewHoldeHolder(ViewGroup parent, int viewType) {
        // With a null parent, the root layout params of order_left_item are not applied to the
        // row.
        View view = mInflater.inflate(R.layout.order_left_item, null, false);
        LeftOrderHolder leftOrderHolder = new LeftOrderHolder(view, this);
        return leftOrderHolder;
    }

    @Override
    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * item点击监听
     *
     * @param view
     */
    @Override
    public void onItemClick(View view, int postion) {
        if (clickListener != null) {
            // The first argument is always 0 from here; the second is the tapped row's layout
            // position.
            clickListener.clicklisnter(0, postion); //切换
        }
    }


    @Override
    public void onItemLongClick(View view, int postion) {

    }
}
