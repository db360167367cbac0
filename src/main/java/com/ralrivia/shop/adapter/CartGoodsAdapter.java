/*
 * Binds each goods entry of one shop's cart as a row with its picture, name, line total, count,
 * chosen transport option and a buyer message field. Text typed into the message field is written
 * straight back into the bean. Tapping the option area opens a ShappingDialog listing that bean's
 * cart_transBean entries, with this adapter as the dialog's listener. When an entry is picked,
 * clicklisnter clears the check on every entry and checks the chosen one. It then rebinds all rows
 * so the new key is shown. The dialog field and car_list are shared by all rows and refer to the
 * goods whose dialog was opened last.
 */
package com.ralrivia.shop.adapter;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ralrivia.shop.R;
import com.ralrivia.shop.base.BaseRecyclerAdapter;
import com.ralrivia.shop.base.BaseRecyclerViewHolder;
import com.ralrivia.shop.bean.ShoppingGoodsBean;
import com.ralrivia.shop.bean.cart_transBean;
import com.ralrivia.shop.dialog.ShappingDialog;
import com.ralrivia.shop.listener.CartClickListener;
import com.ralrivia.shop.listener.ClickListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class CartGoodsAdapter extends BaseRecyclerAdapter<ShoppingGoodsBean> implements ClickListener {

    private ShappingDialog shappingDialog;
    /**
     * Holds references to the same option objects the bean owns, so changing their checked flags
     * here changes the bean's own entries.
     */
    private List<cart_transBean> car_list = new ArrayList<cart_transBean>();
    private CartClickListener clickListener;

    public CartGoodsAdapter(Activity context, List<ShoppingGoodsBean> datas) {
        super(context, datas);
    }

    @Override
    protected void showViewHolder(BaseRecyclerViewHolder holder, final int position) {

        final CartGoodsHolder cartGoodsHolder=(CartGoodsHolder)holder;
        final ShoppingGoodsBean shoppingGoodsBean=mDatas.get(position);
        Glide.with(mContext).load(shoppingGoodsBean.getGoods_photo()).diskCacheStrategy(DiskCacheStrategy.ALL).into(cartGoodsHolder.img_pic);
        cartGoodsHolder.text_goodsname.setText(shoppingGoodsBean.getGoods_name());
        DecimalFormat df = new DecimalFormat("0.00");
        // Line total is count times price, e.g. count "3" and price "12.5" give 37.50; a count
        // that is not an integer or a price that is not a number throws NumberFormatException.
        cartGoodsHolder.text_goodsmoney.setText(df.format(Integer.parseInt(shoppingGoodsBean.getCount()) * Double.parseDouble(shoppingGoodsBean.getPrice())));
        cartGoodsHolder.text_count.setText(shoppingGoodsBean.getCount() + "个");
        // Shows the key of the first checked option; when none is checked, the layout's 请选择.
        cartGoodsHolder.text_paytype.setText("请选择");
        if (shoppingGoodsBean.getCart_trans() != null && shoppingGoodsBean.getCart_trans().size() > 0) {
            for (cart_transBean ca : shoppingGoodsBean.getCart_trans()) {
                if (ca.isIscheck()) {
                    cartGoodsHolder.text_paytype.setText(ca.getKey());
                    break;
                }
            }
        }
        // The watcher of the row's previous bind is taken off before the field shows this bean's
        // message, so typed text goes into this bean alone.
        cartGoodsHolder.edit_words.removeTextChangedListener((TextWatcher) cartGoodsHolder.edit_words.getTag());
        cartGoodsHolder.edit_words.setText(shoppingGoodsBean.getMsg());
        // The new watcher holds this bind's bean, so edits go only to the goods now shown in the
        // row.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null)
                    shoppingGoodsBean.setMsg(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        cartGoodsHolder.edit_words.addTextChangedListener(watcher);
        // Stored as the tag so the next bind of this recycled row can find and remove it; the cast
        // before setText relies on the tag holding only a watcher.
        cartGoodsHolder.edit_words.setTag(watcher);

        cartGoodsHolder.layout_paytype.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<cart_transBean> list = shoppingGoodsBean.getCart_trans();
                // With no options, tapping does nothing.
                if (list != null && list.size() > 0) {
                    // A new dialog is created on each tap and kept in the field so clicklisnter
                    // can dismiss it.
                    shappingDialog = new ShappingDialog(mContext, R.style.Transparent);
                    shappingDialog.setClickListenr(CartGoodsAdapter.this);
                    // Clearing before adding makes car_list hold only this goods' options,
                    // matching the indexes the dialog reports.
                    car_list.clear();
                    car_list.addAll(list);
                    shappingDialog.setlist(list);
                    shappingDialog.show();
                }
            }
        });

    }

    @Override
    protected BaseRecyclerViewHolder createViewHoldeHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the layout root's own layout
        // attributes apply.
        View goods_view=mInflater.inflate(R.layout.cartgoods_item,parent,false);
        CartGoodsHolder cartGoodsHolder=new CartGoodsHolder(goods_view);
        return cartGoodsHolder;
    }

    /**
     * Left empty; the dialog calls clicklisnter on this adapter directly.
     */
    @Override
    public void setClickListener(ClickListener clickListener) {

    }

    public void setCartClicklistener(CartClickListener clickListener){
        this.clickListener=clickListener;
    }

    /**
     * The tag is ignored and position indexes car_list, so it must lie within the last list shown.
     * For example, with three options and position 1, the flags end as false, true, false.
     */
    @Override
    public void clicklisnter(int tag, int position) {
        for (cart_transBean bean : car_list) {
            bean.setIscheck(false);
        }
        if (shappingDialog!=null&&shappingDialog.isShowing())
            shappingDialog.dismiss();
        car_list.get(position).setIscheck(true);
        // Rebinds every row so the picked option's key replaces 请选择 or the earlier choice.
        notifyDataSetChanged();
    }


}
