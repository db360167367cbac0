/*
 * Forwards the goods-detail fetch straight to the shared NetWorkManager request interface and
 * returns the Response-wrapped observable without caching or changing it.
 */
package com.ralrivia.shop.block;

import com.ralrivia.shop.bean.GoodsDetailBean;
import com.ralrivia.shop.network.NetWorkManager;
import com.ralrivia.shop.network.response.Response;

import io.reactivex.Observable;

public class GoodsDetailModel implements GoodsDetailContract.Model {

    @Override
    public Observable<Response<GoodsDetailBean>> goodsdetail(String goodsId) {
        return NetWorkManager.getRequest().goodsdetail(goodsId);
    }
}
