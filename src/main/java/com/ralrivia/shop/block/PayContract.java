/*
 * Declares the checkout contract: View callbacks that receive cart, address, settlement and
 * password results, and Model calls that return each of those as an RxJava Observable of Response.
 */
package com.ralrivia.shop.block;

import com.ralrivia.shop.bean.AddRemoveGoodsBean;
import com.ralrivia.shop.bean.AddressBean;
import com.ralrivia.shop.bean.CartShopBean;
import com.ralrivia.shop.bean.ScListBean;
import com.ralrivia.shop.network.response.Response;

import io.reactivex.Observable;

import java.util.List;

public class PayContract {
    public interface View extends BaseView {

        /**
         * One callback serves all three cart-change calls, since add_goods_cart, remove_goods_cart
         * and apiremove_goods_cart each return a Response of AddRemoveGoodsBean.
         */
        void add_remove_goods_cart(AddRemoveGoodsBean listitem);

        void goods_cart(List<CartShopBean> listitem);

        void app_user_address(AddressBean listitem);

        /**
         * Takes ScListBean, the payload type of both jiesuan and jiesuan2.
         */
        void jiesuan(ScListBean listitem);

        void getDataSuccess();

        /**
         * Takes a String, the same payload type that Model.paypwd returns.
         */
        void update_paypwd(String result);
    }


    public interface Model {

        //创建订单的id
        Observable<Response<String>> create_orderid(String goodsIds, String token, String storeIds, String addr_id, String transports, String ship_prices, String msgs);

        //获取收货地址
        Observable<Response<AddressBean>> app_user_address(String token);

        //结算
        Observable<Response<ScListBean>> jiesuan(String token, String address_id);

        //购物车
        Observable<Response<List<CartShopBean>>> goods_cart(String token);

        //加入购物车
        Observable<Response<AddRemoveGoodsBean>> add_goods_cart(String token, String store_id, String gc_id, String num, String type);

        //减少购物车商品
        Observable<Response<AddRemoveGoodsBean>> remove_goods_cart(String token, String store_id, String gc_id, String num);

        //移除购物车商品
        Observable<Response<AddRemoveGoodsBean>> apiremove_goods_cart(String token, String store_id, String gc_id);

        //结算
        Observable<Response<ScListBean>> jiesuan2(String token, String address_id, String goods_ids, String sc_ids);

        //密码
        Observable<Response<String>> paypwd(String token, String new_password, String new_password1, String password);
    }
}
