/*
 * Implements the pay-order model by passing token and order id unchanged to the paygoods call on
 * NetWorkManager.getRequest().
 */
package com.ralrivia.shop.block;

import com.ralrivia.shop.network.NetWorkManager;
import com.ralrivia.shop.network.response.Response;

import io.reactivex.Observable;

public class PayGoodsModel implements PayGoodsContract.Model {

    @Override
    public Observable<Response<String>> paygoods(String token, String order_id) {
        return NetWorkManager.getRequest().paygoods(token, order_id);
    }
}
