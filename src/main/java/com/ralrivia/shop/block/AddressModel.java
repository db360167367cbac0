/*
 * Implements the address Model by passing each call straight to the request object from
 * NetWorkManager.getRequest() and returning its Observable unchanged. The only logic here is in
 * saveaddress, which picks between the create and update endpoints. The presenter adds result
 * handling, schedulers and the subscription.
 */
package com.ralrivia.shop.block;

import com.ralrivia.shop.bean.AddressBean;
import com.ralrivia.shop.bean.AreaBean;
import com.ralrivia.shop.network.NetWorkManager;
import com.ralrivia.shop.network.response.Response;

import io.reactivex.Observable;

import java.util.List;

public class AddressModel implements AddressContract.Model {
    @Override
    public Observable<Response<List<AddressBean>>> addresslist(String token) {
        // Returns the request Observable as is; this class adds no schedulers, unwrapping or error
        // handling.
        return NetWorkManager.getRequest().addresslist(token);
    }

    @Override
    public Observable<Response<String>> saveaddress(String token, String trueName, String mobile, String area_id, String area_info, String zip,String id) {
        // Create versus update is decided only by null, so "" routes to updateaddress.
        // updateaddress takes id as its last argument, while saveaddress takes no id.
        if (id!=null){
            return NetWorkManager.getRequest().updateaddress(token, trueName, mobile, area_id, area_info, zip,id);
        }else {
            return NetWorkManager.getRequest().saveaddress(token, trueName, mobile, area_id, area_info, zip);
        }
    }

    @Override
    public Observable<Response<List<AreaBean>>> getfirstarea() {
        return NetWorkManager.getRequest().getfirstarea();
    }

    @Override
    public Observable<Response<List<AreaBean>>> getarea(String pid) {
        return NetWorkManager.getRequest().getarea(pid);
    }

    @Override
    public Observable<Response<String>> delete(String mulitId,String token) {
        // The endpoint is address_del, but the argument order is unchanged: mulitId first, then
        // token.
        return NetWorkManager.getRequest().address_del(mulitId,token);
    }
}
