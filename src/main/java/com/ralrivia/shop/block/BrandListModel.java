/*
 * Implements the brand Model by returning the matching request Observable from
 * NetWorkManager.getRequest() unchanged, without subscribing or choosing schedulers.
 */
package com.ralrivia.shop.block;

import com.ralrivia.shop.bean.BrandListBean;
import com.ralrivia.shop.bean.GoodsList;
import com.ralrivia.shop.network.NetWorkManager;
import com.ralrivia.shop.network.response.Response;

import io.reactivex.Observable;

public class BrandListModel implements BrandListContract.Model{
    @Override
    public Observable<Response<BrandListBean>> brandlist() {
        return NetWorkManager.getRequest().brandlist();
    }

    @Override
    public Observable<Response<GoodsList>> getbranddetail(String id,String page) {
        // id and page are forwarded in the same order.
        return NetWorkManager.getRequest().getbranddetail(id,page);
    }
}
