/*
 * Supplies the logistics list for an order by passing the token and order id straight to the
 * shared request object, with no caching or transformation.
 */
package com.ralrivia.shop.block;

import com.ralrivia.shop.bean.LogisticsBean;
import com.ralrivia.shop.network.NetWorkManager;
import com.ralrivia.shop.network.response.Response;

import io.reactivex.Observable;

import java.util.List;

public class LogisticsModel implements LogisticsContract.Model {


    @Override
    public Observable<Response<List<LogisticsBean>>> logisticslist(String token, String order_id) {
        return NetWorkManager.getRequest().logisticslist(token, order_id);
    }
}
