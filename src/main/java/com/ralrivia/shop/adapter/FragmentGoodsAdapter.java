/*
 * Binds each cart goods item to a row showing its picture (loaded by Glide), name, total count,
 * price, an editable quantity field and a check icon. Taps on minus, add and delete, and a
 * committed quantity edit, go to the CartClickListener set through setCartClicklistener with an
 * action code: 0 minus, 1 add, 2 delete, 3 quantity raised, 4 quantity lowered or unchanged. The
 * check icon instead flips the bean's goodisedit flag and redraws only itself, without calling the
 * listener. Rows are inflated from header_itemgoodsitem as FragmentGoodsHolder, which
 * showViewHolder casts back to.
 */
package com.ralrivia.shop.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ralrivia.shop.R;
import com.ralrivia.shop.base.BaseRecyclerAdapter;
import com.ralrivia.shop.base.BaseRecyclerViewHolder;
import com.ralrivia.shop.bean.CartGoodsBean;
import com.ralrivia.shop.listener.CartClickListener;
import com.ralrivia.shop.listener.ClickListener;

import java.util.List;

public class FragmentGoodsAdapter extends BaseRecyclerAdapter<CartGoodsBean> {

    /**
     * Stays null until setCartClicklistener is called; while null, minus, add and delete taps do
     * nothing.
     */
    private CartClickListener clickListener;

    public FragmentGoodsAdapter(Activity context, List<CartGoodsBean> datas) {
        super(context, datas);
    }

    @Override
    protected void showViewHolder(BaseRecyclerViewHolder holder, int position) {
        final FragmentGoodsHolder fragmentGoodsHolder= (FragmentGoodsHolder) holder;
        // The listeners below capture this bean, so each tap acts on the item bound to this row at
        // bind time.
        final CartGoodsBean shoppingGoodsBean=mDatas.get(position);
        Glide.with(mContext).load(shoppingGoodsBean.getPic()).diskCacheStrategy(DiskCacheStrategy.ALL).into(fragmentGoodsHolder.img_pic);
        fragmentGoodsHolder.text_goodsname.setText(shoppingGoodsBean.getName());
        // A red icon means the item is checked and a white one means it is not; the check click
        // handler below applies the same rule.
        fragmentGoodsHolder.text_check.setBackgroundResource(shoppingGoodsBean.isGoodisedit()?R.drawable.red_check:R.drawable.white_check);
        // The count appears twice, in this summary text and in the editable quantity field below.
        fragmentGoodsHolder.text_goodscount.setText("共计"+ shoppingGoodsBean.getCount()+"件商品");
        fragmentGoodsHolder.text_goodsmoney.setText(""+ shoppingGoodsBean.getPrice());
        fragmentGoodsHolder.text_count.setText(""+ shoppingGoodsBean.getCount());
        // Listeners are reassigned on every bind, which replaces those left by whatever item a
        // recycled row showed before.
        fragmentGoodsHolder.text_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               if (clickListener!=null){
                   // The adapter does not change the count itself for minus or add; the listener
                   // receives the bean and decides.
                   clickListener.clicklisnter(0,shoppingGoodsBean);
               }
            }
        });
        fragmentGoodsHolder.text_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener!=null){
                    clickListener.clicklisnter(1,shoppingGoodsBean);
                }
            }
        });
        fragmentGoodsHolder.text_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the flag and redraws only this icon; nothing is notified, so other views
                // reading the flag update only when they are rebound.
                if (shoppingGoodsBean.isGoodisedit()){
                    shoppingGoodsBean.setGoodisedit(false);
                }else {
                    shoppingGoodsBean.setGoodisedit(true);
                }
                fragmentGoodsHolder.text_check.setBackgroundResource(shoppingGoodsBean.isGoodisedit()?R.drawable.red_check:R.drawable.white_check);
            }
        });
        fragmentGoodsHolder.text_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener!=null){
                    clickListener.clicklisnter(2,shoppingGoodsBean);
                }
            }
        });
        fragmentGoodsHolder.text_count.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's Go action commits a typed quantity; any other editor action
                // skips straight to return false.
                if (actionId==EditorInfo.IME_ACTION_GO){
                    String editstr=fragmentGoodsHolder.text_count.getText().toString();
                    if (!TextUtils.isEmpty(editstr)){
                        int newCount;
                        try {
                            // Text that is not a valid int, such as letters or a value beyond the
                            // int range, shows the toast and leaves the bean untouched.
                            newCount=Integer.parseInt(editstr);
                        } catch (NumberFormatException e) {
                            Toast.makeText(mContext,"请输入有效数字",Toast.LENGTH_SHORT).show();
                            return false;
                        }
                        // The signed difference is stored before count is overwritten. For
                        // example, with count 3, typing 5 gives change 2 and code 3, and typing 1
                        // gives change -2 and code 4. A typed 0 or a negative number also takes
                        // the code 4 path.
                        shoppingGoodsBean.setChange(newCount - shoppingGoodsBean.getCount());
                       if (newCount> shoppingGoodsBean.getCount()){
                           if (clickListener!=null){
                               // For an increase, count is written only when a listener is
                               // present; a decrease is written whether or not one is.
                               shoppingGoodsBean.setCount(newCount);
                               clickListener.clicklisnter(3,shoppingGoodsBean);
                           }
                       }else {
                           shoppingGoodsBean.setCount(newCount);
                           if (clickListener!=null){
                               clickListener.clicklisnter(4,shoppingGoodsBean);
                           }
                       }
                    }else {
                        Toast.makeText(mContext,"请输入有效数字",Toast.LENGTH_SHORT).show();
                    }
                }
                // Returning false leaves the keyboard's default handling of the action in place.
                return false;
            }
        });
    }

    @Override
    protected BaseRecyclerViewHolder createViewHoldeHolder(ViewGroup parent, int viewType) {
        View goods_view=mInflater.inflate(R.layout.header_itemgoodsitem,parent,false);
        FragmentGoodsHolder fragmentGoodsHolder=new FragmentGoodsHolder(goods_view);
        return fragmentGoodsHolder;
    }

    /**
     * The generic ClickListener is ignored; cart actions go through setCartClicklistener instead.
     */
    @Override
    public void setClickListener(ClickListener clickListener) {
    }

    public void setCartClicklistener(CartClickListener clickListener){
        this.clickListener=clickListener;
    }
}
