/*
 * Declares the goods-detail contract: the model fetches a Response-wrapped GoodsDetailBean by
 * goods id, and the view receives the unwrapped bean.
 */
package com.ralrivia.shop.block;

import com.ralrivia.shop.bean.GoodsDetailBean;
import com.ralrivia.shop.network.response.Response;

import io.reactivex.Observable;

public class GoodsDetailContract  {
    public interface View extends BaseView {
        void getDataSuccess(GoodsDetailBean goodsDetail);
    }

    public interface Model{
         Observable<Response<GoodsDetailBean>> goodsdetail(String goodsId);
    }

}
