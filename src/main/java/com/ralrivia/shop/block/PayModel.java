package com.ralrivia.shop.block;

import com.ralrivia.shop.bean.AddRemoveGoodsBean;
import com.ralrivia.shop.bean.AddressBean;
import com.ralrivia.shop.bean.CartShopBean;
import com.ralrivia.shop.bean.ScListBean;
import com.ralrivia.shop.network.NetWorkManager;
import com.ralrivia.shop.network.response.Response;

import io.reactivex.Observable;

import java.util.List;

/**
 * Each method only forwards to the network client; a few go to endpoints with other names.
 */
public class PayModel implements PayContract.Model {

    @Override
    public Observable<Response<String>> create_orderid(String ids, String uid, String token, String deli_type, String pay_type, String remark, String accept) {
        return NetWorkManager.getRequest().create_orderid(ids, uid, token, deli_type, pay_type, remark, accept);
    }

    @Override
    public Observable<Response<AddressBean>> app_user_address(String uid) {
        return NetWorkManager.getRequest().app_user_address(uid);
    }

    @Override
    public Observable<Response<ScListBean>> jiesuan(String uid, String given_id) {
        // jiesuan goes to the app_jiesuan endpoint; the method name here drops the prefix.
        return NetWorkManager.getRequest().app_jiesuan(uid, given_id);
    }

    @Override
    public Observable<Response<List<CartShopBean>>> goods_cart(String uid) {
        return NetWorkManager.getRequest().goods_cart(uid);
    }

    @Override
    public Observable<Response<AddRemoveGoodsBean>> add_goods_cart(String uid, String store_id, String goods_id, String goods_count, String mobile) {
        return NetWorkManager.getRequest().add_goods_cart(uid, store_id, goods_id, goods_count, mobile);
    }

    @Override
    public Observable<Response<AddRemoveGoodsBean>> remove_goods_cart(String uid, String store_id, String goods_id, String goods_count) {
        return NetWorkManager.getRequest().remove_goods_cart(uid, store_id, goods_id, goods_count);
    }

    @Override
    public Observable<Response<AddRemoveGoodsBean>> apiremove_goods_cart(String uid, String store_id, String goods_id) {
        return NetWorkManager.getRequest().apiremove_goods_cart(uid, store_id, goods_id);
    }

    @Override
    public Observable<Response<ScListBean>> jiesuan2(String uid, String given_id, String accept, String ralrivia_coupon_id) {
        // jiesuan2 goes to app_jiesuan2 and also sends accept and the coupon id.
        return NetWorkManager.getRequest().app_jiesuan2(uid, given_id, accept, ralrivia_coupon_id);
    }

    @Override
    public Observable<Response<String>> paypwd(String uid, String ralrivia_coupon_id, String old_password, String new_password) {
        // paypwd goes to update_paypwd with the arguments in the order given, coupon id second.
        return NetWorkManager.getRequest().update_paypwd(uid, ralrivia_coupon_id, old_password, new_password);
    }
}
