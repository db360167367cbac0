/*
 * Declares the address feature's two sides: a Model of requests that each return an Observable of
 * a Response wrapper, and a View that extends BaseView and receives the unwrapped results.
 * AddressPresenter drives the Model and reports back to the View.
 */
package com.ralrivia.shop.block;

import com.ralrivia.shop.bean.AddressBean;
import com.ralrivia.shop.bean.AreaBean;
import com.ralrivia.shop.network.response.Response;

import io.reactivex.Observable;

import java.util.List;

public class AddressContract {
    public interface  Model{
        Observable<Response<List<AddressBean>>> addresslist(String token);
        /**
         * A null id makes AddressModel send a create request; any non-null id, including an empty
         * string, sends an update for that id.
         */
        Observable<Response<String>> saveaddress(String token,String trueName,String mobile,String area_id, String area_info, String zip,String id);
        Observable<Response<List<AreaBean>>> getfirstarea();
        Observable<Response<List<AreaBean>>> getarea(String pid);
        Observable<Response<String>> delete(String mulitId,String token);
    }
    public interface  View extends BaseView{
        void getDataSuccess(List<AddressBean> list);
        void saveaddresssucess();
        void getarea(List<AreaBean> list1);
        /**
         * Receives the same mulitId string that was passed to delete, not anything read from the
         * response.
         */
        void deletesuccess(String mulitId);
    }
}
