/*
 * Lists the cart grouped by shop, with an optional header row for the delivery address. When a
 * header view is set, position 0 is the header and every later position is shifted down by one
 * into mDatas. Each shop row gets a nested vertical RecyclerView with a new CartGoodsAdapter over
 * that shop's goods, passing on the stored cart listener. The address and the listener are only
 * read when rows bind, so setting them later takes effect on the next bind.
 */
package com.ralrivia.shop.adapter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.ralrivia.shop.R;
import com.ralrivia.shop.base.BaseRecyclerAdapter;
import com.ralrivia.shop.base.BaseRecyclerViewHolder;
import com.ralrivia.shop.bean.AddressBean;
import com.ralrivia.shop.bean.ScBean;
import com.ralrivia.shop.listener.CartClickListener;
import com.ralrivia.shop.listener.ClickListener;

import java.util.List;

/**
 * 购物车adapter
 */
public class CartShopAdapter extends BaseRecyclerAdapter<ScBean> {


    private AddressBean addressBean;

    public CartShopAdapter(Activity context, List<ScBean> datas) {
        super(context, datas);
    }

    @Override
    public int getItemCount() {
        // With a header the count grows by one, e.g. three shops give four positions.
        return mHeaderView != null ? super.getItemCount() + 1 : super.getItemCount();
    }

    public void addHeaderView(View headerView) {
        mHeaderView = headerView;
        // Reports the new row so the list shows the header at position 0.
        notifyItemInserted(0); //添加到第0个
    }

    /**
     * No notify call here, so the header shows the new address only after it is bound again.
     */
    public void setAddressBean(AddressBean addressBean) {
        this.addressBean = addressBean;
    }

    @Override
    public int getItemViewType(int position) {
        if (mHeaderView != null && position == 0) {
            return ITEM_TYPE_HEADER;
        }
        return ITEM_TYPE_NORMAL;
    }

    @Override
    protected void showViewHolder(final BaseRecyclerViewHolder holder, int position) {
        final int type = getItemViewType(position);
        if (type == ITEM_TYPE_HEADER) {

            CartShopHeaderHolder cartShopHeaderHolder = (CartShopHeaderHolder) holder;
            // With no address the header keeps the texts it was inflated with.
            if (addressBean != null) {
                cartShopHeaderHolder.goods_username.setText(addressBean.getTrueName());
                cartShopHeaderHolder.goods_useraddress.setText(addressBean.getArea());
                cartShopHeaderHolder.goods_userphone.setText(addressBean.getMobile());
            }

        } else {

            CartShopHolder cartShopHolder = (CartShopHolder) holder;
            // Shop rows are shifted past the header, e.g. position 2 reads index 1 when a header
            // exists.
            ScBean scBean = mDatas.get(getRealItemPosition(position));
            cartShopHolder.text_shop.setText(scBean.getStore_name());
            // Every bind of a shop row replaces the nested list's layout manager and adapter.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            cartShopHolder.recyclerView.setLayoutManager(linearLayoutManager);
            CartGoodsAdapter cartGoodsAdapter = new CartGoodsAdapter(mContext, scBean.getGc_list());
            cartGoodsAdapter.setCartClicklistener(cartClickListener);
            cartShopHolder.recyclerView.setAdapter(cartGoodsAdapter);
        }
    }

    private int getRealItemPosition(int position) {
        // Without a header, positions and data indexes are the same.
        return mHeaderView != null ? position - 1 : position;
    }

    @Override
    protected BaseRecyclerViewHolder createViewHoldeHolder(ViewGroup parent, int viewType) {
        BaseRecyclerViewHolder holder;
        if (viewType == ITEM_TYPE_HEADER)
        {
            // The header holder wraps the view given to addHeaderView instead of inflating one.
            holder=new CartShopHeaderHolder(mHeaderView);
        }else {
            // Inflated against the parent without attaching, so the layout root's own layout
            // attributes apply.
            View view=mInflater.inflate(R.layout.cartshop_item,parent,false);
            holder=new CartShopHolder(view);
        }
        return holder;
    }

    /**
     * Left empty; clicks go through the CartClickListener handed to nested adapters.
     */
    @Override
    public void setClickListener(ClickListener clickListener) {

    }

    /**
     * Handed to each CartGoodsAdapter created when a shop row binds.
     */
    private CartClickListener cartClickListener;
    public void setCartClickListener(CartClickListener cartClickListener){
        this.cartClickListener=cartClickListener;
    }
    /**
     * View types returned by getItemViewType and read back by createViewHoldeHolder; the header is
     * 1, shop rows 0.
     */
    private int ITEM_TYPE_NORMAL = 0;
    private int ITEM_TYPE_HEADER = 1;
    /**
     * Null means no header, and positions map directly to mDatas.
     */
    private View mHeaderView;

}
