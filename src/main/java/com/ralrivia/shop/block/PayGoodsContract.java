/*
 * Pairs a pay-order request returning Response<String> with a View callback that takes that
 * String.
 */
package com.ralrivia.shop.block;

import com.ralrivia.shop.network.response.Response;

import io.reactivex.Observable;

public class PayGoodsContract {
    public interface View extends BaseView {
        void paygoods(String listitem1);
    }


    public interface Model {
        Observable<Response<String>> paygoods(String token, String order_id);

    }
}
