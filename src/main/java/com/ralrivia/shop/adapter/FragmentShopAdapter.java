/*
 * Shows the cart grouped by shop. Each row has the shop name, a shop-wide check icon and a nested
 * vertical list of that shop's goods, driven by a new FragmentGoodsAdapter. The CartClickListener
 * set on this adapter is handed to every nested goods adapter, so goods actions reach the same
 * listener. Checking a shop copies its new state onto every goods item, but checking one goods
 * item does not change the shop's flag.
 */
package com.ralrivia.shop.adapter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.ralrivia.shop.R;
import com.ralrivia.shop.base.BaseRecyclerAdapter;
import com.ralrivia.shop.base.BaseRecyclerViewHolder;
import com.ralrivia.shop.bean.CartShopBean;
import com.ralrivia.shop.listener.CartClickListener;
import com.ralrivia.shop.listener.ClickListener;

import java.util.List;

/**
 * 购物车商家显示
 * */

public class FragmentShopAdapter extends BaseRecyclerAdapter<CartShopBean> {

    /**
     * Nested goods adapters receive the value held at bind time, so a listener set later reaches
     * only rows bound afterwards.
     */
    private CartClickListener clickListener;

    public FragmentShopAdapter(Activity context, List<CartShopBean> datas) {
        super(context, datas);
    }

    @Override
    protected void showViewHolder(BaseRecyclerViewHolder holder, int position) {
        FragmentShopHolder fragmentShopHolder= (FragmentShopHolder) holder;
        final CartShopBean scBean=mDatas.get(position);
        fragmentShopHolder.text_shop.setText(scBean.getName());
        fragmentShopHolder.shop_check.setBackgroundResource(scBean.isIsedit()?R.drawable.red_check:R.drawable.white_check);
        // A fresh layout manager and goods adapter are attached on each bind, so a recycled row
        // drops the previous shop's goods list.
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        fragmentShopHolder.recyclerView.setLayoutManager(linearLayoutManager);

        final FragmentGoodsAdapter fragmentGoodsAdapter=new FragmentGoodsAdapter(mContext,scBean.getList());
        fragmentGoodsAdapter.setCartClicklistener(clickListener);
        fragmentShopHolder.recyclerView.setAdapter(fragmentGoodsAdapter);
        fragmentShopHolder.shop_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the shop flag, refreshes the shop rows, copies the flag onto each of this
                // shop's goods, then refreshes the nested list so the goods icons match the shop.
                if (scBean.isIsedit()){
                    scBean.setIsedit(false);
                }else {
                    scBean.setIsedit(true);
                }
                notifyDataSetChanged();
                for (int i = 0; i <scBean.getList().size() ; i++) {
                    scBean.getList().get(i).setGoodisedit(scBean.isIsedit());
                }
                fragmentGoodsAdapter.notifyDataSetChanged();
            }
        });
        // Only the last shop hides its divider; for example, with three shops, rows 0 and 1 show
        // it and row 2 hides it. Both branches are set because recycled rows keep their old
        // visibility.
        if (position==mDatas.size()-1){
            fragmentShopHolder.lineview.setVisibility(View.GONE);
        }else {
            fragmentShopHolder.lineview.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected BaseRecyclerViewHolder createViewHoldeHolder(ViewGroup parent, int viewType) {
        View view=mInflater.inflate(R.layout.fragment_itemshop,parent,false);
        FragmentShopHolder fragmentShopHolder=new FragmentShopHolder(view);
        return fragmentShopHolder;
    }

    @Override
    public void setClickListener(ClickListener clickListener) {

    }

    public void setCartClicklistener(CartClickListener clickListener){
        this.clickListener=clickListener;
    }

}
