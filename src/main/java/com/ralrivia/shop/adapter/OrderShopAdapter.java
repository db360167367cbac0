/*
 * Renders an order list where each row is one store's order: the store name, a status label chosen
 * from the numeric order status, and one inflated sub-row per goods entry inside the holder's
 * LinearLayout. The same status decides which action texts each goods sub-row shows and what
 * tapping them does. Paying is reported back to the host through the ClickListener, and cancelling
 * an unpaid order goes through UIhelper. Cancel and return requests open ApplyCancelOrderActivity
 * for a result with request code 10.
 */
package com.ralrivia.shop.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ralrivia.shop.R;
import com.ralrivia.shop.activity.ApplyCancelOrderActivity;
import com.ralrivia.shop.base.BaseRecyclerAdapter;
import com.ralrivia.shop.base.BaseRecyclerViewHolder;
import com.ralrivia.shop.bean.GcsBean;
import com.ralrivia.shop.bean.OrderCartBean;
import com.ralrivia.shop.listener.ClickListener;
import com.ralrivia.shop.util.UIhelper;

import java.util.List;

public class OrderShopAdapter extends BaseRecyclerAdapter<OrderCartBean> {
    /**
     * Receives pay taps as clicklisnter(0, position); it stays null until setClickListener is
     * called, and the pay handler checks for that.
     */
    private ClickListener clickListener;

    public OrderShopAdapter(Activity context, List<OrderCartBean> datas) {
        super(context, datas);
    }

    @Override
    protected void showViewHolder(BaseRecyclerViewHolder viewHolder, final int position) {
        // Only OrderShopHolder rows are bound; any other holder type from the base class is left
        // untouched.
        if (viewHolder instanceof OrderShopHolder) {
            final OrderShopHolder orderShopHolder = (OrderShopHolder) viewHolder;
            final OrderCartBean orderCartBean = mDatas.get(position);
            orderShopHolder.text_shop.setText(orderCartBean.getStore_name());
            // Starts empty so that a status with no case below leaves the label blank rather than
            // keeping the text of the order this recycled holder showed before.
            String state = "";
            // Codes map to labels: 10 awaiting payment, 20 awaiting shipment, 30 awaiting receipt,
            // 40 received, 45 to 49 return stages, and 50, 60 and 65 share one closed,
            // cannot-be-reviewed label.
            switch (orderCartBean.getOrder_status()) {
                case 0:
                    state = "已取消";
                    break;
                case 10:
                    state = "待付款";
                    break;
                case 15:
                    state = "线下支付待审核";
                    break;
                case 16:
                    state = "货到付款待发货";
                    break;
                case 20:
                    state = "待发货";
                    break;
                case 30:
                    state = "待收货";
                    break;
                case 40:
                    state = "已收货";
                    break;
                case 45:
                    state = "买家申请退货";
                    break;
                case 46:
                    state = "买家退货中";
                    break;
                case 47:
                    state = "退货完成,已结束";
                    break;
                case 48:
                    state = "卖家拒绝退货";
                    break;
                case 49:
                    state = "退货失败";
                    break;
                case 50:
                    state = "已结束,不可评价";
                    break;
                case 60:
                    state = "已结束,不可评价";
                    break;
                case 65:
                    state = "已结束,不可评价";
            }
            orderShopHolder.text_goodsstate.setText(state);
            // The holder is recycled across orders, so old goods sub-rows are cleared before new
            // ones are added; without this a reused row would pile up goods from several orders.
            orderShopHolder.layout.removeAllViews();
            // Each GcsBean gets a freshly inflated sub-row, so every view's visibility starts from
            // the layout file's default; branches that never set a view's visibility rely on that
            // default.
            for (int i = 0; i < orderCartBean.getGcs().size(); i++) {
                final GcsBean gcs = orderCartBean.getGcs().get(i);
                // Inflated against the container with attachToRoot false so that its layout params
                // suit the container; the row is added explicitly at the end of the loop.
                View view = LayoutInflater.from(mContext).inflate(R.layout.order_itemgoods, orderShopHolder.layout, false);
                ImageView img_pic = (ImageView) view.findViewById(R.id.order_itemimage);
                TextView text_goodsname = (TextView) view.findViewById(R.id.order_itemgoodsname);
                TextView text_goodstype = (TextView) view.findViewById(R.id.order_itemgoodstype);
                TextView text_price = (TextView) view.findViewById(R.id.order_itemgoodsprice);
                ImageView img_delete = (ImageView) view.findViewById(R.id.order_itemdelete);
                final TextView text_look = view.findViewById(R.id.orderitem_look);
                final TextView text_longtime = view.findViewById(R.id.orderitem_longtime);
                final TextView text_confirm = view.findViewById(R.id.orderitem_confirm);
                // ALL caches both the downloaded source and the resized result on disk.
                Glide.with(mContext).load(gcs.getPicPath()).diskCacheStrategy(DiskCacheStrategy.ALL).
                        into(img_pic);
                text_goodsname.setText(gcs.getGoodsName());
                // The text is the dollar string resource followed by the raw price; for a resource
                // value of "$" and a price of 12.5 it reads "$12.5".
                text_price.setText(mContext.getResources().getString(R.string.dollar) + gcs.getPrice());
                img_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                // Buttons follow the order's status, not the goods entry, so every sub-row of one
                // order shows the same actions, while cancel, return and logistics requests carry
                // that sub-row's own gcs.
                switch (orderCartBean.getOrder_status()) {
                    case 10:
                        text_look.setVisibility(View.GONE);
                        text_confirm.setText("立即支付");
                        text_confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (clickListener != null) {
                                    // Passes the position captured at bind time; the host resolves
                                    // it against its own list.
                                    clickListener.clicklisnter(0, position);
                                }
                            }
                        });
                        text_longtime.setText("取消订单");
                        text_longtime.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                UIhelper.showcancelorder(mContext, orderCartBean);
                            }
                        });
                        break;
                    case 20:
                        text_confirm.setVisibility(View.VISIBLE);
                        text_look.setVisibility(View.GONE);
                        text_longtime.setVisibility(View.GONE);
                        text_confirm.setText("申请取消订单");
                        text_confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {        //申请取消跳到另一个界面
                                // Type 1 marks a cancel request; both beans travel as Serializable
                                // extras, and the result returns to mContext's onActivityResult
                                // under request code 10.
                                Intent intent = new Intent(mContext, ApplyCancelOrderActivity.class);
                                Bundle b = new Bundle();
                                b.putSerializable("orderCartBean", orderCartBean);
                                b.putSerializable("gcs", gcs);
                                intent.putExtras(b);
                                intent.putExtra("type", 1);
                                mContext.startActivityForResult(intent, 10);
                            }
                        });
                        break;
                    case 30:
                        text_confirm.setVisibility(View.VISIBLE);
                        text_look.setVisibility(View.GONE);
                        text_longtime.setVisibility(View.VISIBLE);
                        text_look.setText("申请退货");
                        text_confirm.setText("查看物流");
                        text_longtime.setText("确认收货");
                        text_confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                UIhelper.showlogistics(mContext, orderCartBean, gcs);
                            }
                        });
                        text_longtime.setOnClickListener(new View.OnClickListener() {      //确认收货
                            @Override
                            public void onClick(View v) {

                            }
                        });
                        break;
                    case 40:
                        text_look.setVisibility(View.GONE);
                        text_confirm.setText("查看物流");
                        text_longtime.setText("申请退货");
                        text_confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                UIhelper.showlogistics(mContext, orderCartBean, gcs);
                            }
                        });
                        text_longtime.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(mContext, ApplyCancelOrderActivity.class);
                                Bundle b = new Bundle();
                                b.putSerializable("orderCartBean", orderCartBean);
                                b.putSerializable("gcs", gcs);
                                // Type 2 marks a return request; putExtra and putExtras write
                                // different keys into the same extras, so their order here does
                                // not matter, and the shared request code 10 lets one
                                // onActivityResult handle both cancel and return.
                                intent.putExtra("type", 2);
                                intent.putExtras(b);
                                mContext.startActivityForResult(intent,10);
                            }
                        });
                        break;
                    // Statuses other than 10, 20, 30 and 40 show none of the three action texts.
                    default:
                        text_look.setVisibility(View.GONE);
                        text_longtime.setVisibility(View.GONE);
                        text_confirm.setVisibility(View.GONE);
                        break;
                }
                orderShopHolder.layout.addView(view);
            }

        }

    }

    @Override
    protected BaseRecyclerViewHolder createViewHoldeHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = mInflater.inflate(R.layout.order_item, parent, false);
        OrderShopHolder orderShopHolder = new OrderShopHolder(view);
        return orderShopHolder;
    }

    @Override
    public void setClickListener(ClickListener clickListener) {
        // Pay handlers read this field at tap time, so a new listener also receives taps from rows
        // bound earlier.
        this.clickListener = clickListener;
    }

}
