/*
 * Declares the brand screen's Model, which fetches the brand list and one brand's goods by page,
 * and its View, which receives each unwrapped result.
 */
package com.ralrivia.shop.block;

import com.ralrivia.shop.bean.BrandListBean;
import com.ralrivia.shop.bean.GoodsList;
import com.ralrivia.shop.network.response.Response;

import io.reactivex.Observable;

public class BrandListContract {
    public interface  Model{
        Observable<Response<BrandListBean>> brandlist();
        /**
         * Both id and page are passed as strings.
         */
        Observable<Response<GoodsList>> getbranddetail(String id,String page);
    }
    public interface View extends BaseView{
        void brandlist(BrandListBean brandListBean);
        void getbranddetail(GoodsList goodsList);
    }
}
