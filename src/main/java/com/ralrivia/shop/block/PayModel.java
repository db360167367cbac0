/*
 * Implements the checkout model by passing every call to the request object from
 * NetWorkManager.getRequest(), with the arguments in the order received, and returning its
 * Observable unchanged. Most methods keep their names on the request side; jiesuan, jiesuan2 and
 * paypwd map to request methods with different names.
 */
package com.ralrivia.shop.block;

import com.ralrivia.shop.bean.AddRemoveGoodsBean;
import com.ralrivia.shop.bean.AddressBean;
import com.ralrivia.shop.bean.CartShopBean;
import com.ralrivia.shop.bean.ScListBean;
import com.ralrivia.shop.network.NetWorkManager;
import com.ralrivia.shop.network.response.Response;

import io.reactivex.Observable;

import java.util.List;

public class PayModel implements PayContract.Model {

    /**
     * Unlike the other methods, goodsIds comes before token here, and that order is passed on as
     * is; since every argument is a String, swapping them would not fail to compile.
     */
    @Override
    public Observable<Response<String>> create_orderid(String goodsIds, String token, String storeIds, String addr_id, String transports, String ship_prices, String msgs) {
        return NetWorkManager.getRequest().create_orderid(goodsIds, token, storeIds, addr_id, transports, ship_prices, msgs);
    }

    @Override
    public Observable<Response<AddressBean>> app_user_address(String token) {
        return NetWorkManager.getRequest().app_user_address(token);
    }

    /**
     * jiesuan calls app_jiesuan and sends only the token and the address id.
     */
    @Override
    public Observable<Response<ScListBean>> jiesuan(String token, String address_id) {
        return NetWorkManager.getRequest().app_jiesuan(token, address_id);
    }

    @Override
    public Observable<Response<List<CartShopBean>>> goods_cart(String token) {
        return NetWorkManager.getRequest().goods_cart(token);
    }

    /**
     * add_goods_cart is the only cart call with a type argument; remove_goods_cart takes a num and
     * apiremove_goods_cart takes neither, yet all three return AddRemoveGoodsBean.
     */
    @Override
    public Observable<Response<AddRemoveGoodsBean>> add_goods_cart(String token, String store_id, String gc_id, String num, String type) {
        return NetWorkManager.getRequest().add_goods_cart(token, store_id, gc_id, num, type);
    }

    @Override
    public Observable<Response<AddRemoveGoodsBean>> remove_goods_cart(String token, String store_id, String gc_id, String num) {
        return NetWorkManager.getRequest().remove_goods_cart(token, store_id, gc_id, num);
    }

    @Override
    public Observable<Response<AddRemoveGoodsBean>> apiremove_goods_cart(String token, String store_id, String gc_id) {
        return NetWorkManager.getRequest().apiremove_goods_cart(token, store_id, gc_id);
    }

    @Override
    public Observable<Response<ScListBean>> jiesuan2(String token, String address_id, String goods_ids, String sc_ids) {
        // jiesuan2 goes to app_jiesuan2 and also sends the goods and cart ids.
        return NetWorkManager.getRequest().app_jiesuan2(token, address_id, goods_ids, sc_ids);
    }

    @Override
    public Observable<Response<String>> paypwd(String token, String new_password, String new_password1, String password) {
        // paypwd goes to update_paypwd with the arguments in the order given.
        return NetWorkManager.getRequest().update_paypwd(token, new_password, new_password1, password);
    }
}
