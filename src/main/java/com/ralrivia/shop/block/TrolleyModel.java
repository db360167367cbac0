/*
 * Implements the trolley model by passing all five string arguments in the same order to
 * NetWorkManager's addtrolley request. It returns that Observable as it is.
 */
package com.ralrivia.shop.block;

import com.ralrivia.shop.bean.AddTrolleyBean;
import com.ralrivia.shop.network.NetWorkManager;
import com.ralrivia.shop.network.response.Response;

import io.reactivex.Observable;

public class TrolleyModel implements TrolleyContract.Model {
    @Override
    public Observable<Response<AddTrolleyBean>> savetrolley(String token, String id, String count, String price,String gsp) {
        return NetWorkManager.getRequest().addtrolley( token, id, count, price,gsp);
    }
}
