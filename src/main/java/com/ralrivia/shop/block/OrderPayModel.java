/*
 * Implements the address model on top of the shared request object: it lists, saves and deletes
 * addresses and loads area levels. Each method only picks an endpoint and returns its Observable
 * without subscribing to it. Unwrapping, threading and error handling are left to the caller.
 */
package com.ralrivia.shop.block;

import com.ralrivia.shop.bean.AddressBean;
import com.ralrivia.shop.bean.AreaBean;
import com.ralrivia.shop.network.NetWorkManager;
import com.ralrivia.shop.network.response.Response;

import io.reactivex.Observable;

import java.util.List;

public class OrderPayModel implements AddressContract.Model {

    @Override
    public Observable<Response<List<AddressBean>>> addresslist(String key) {
        return NetWorkManager.getRequest().addresslist(key);
    }

    @Override
    public Observable<Response<String>> saveaddress(String key, String true_name, String mob_phone, String area_id, String area_info, String telphone,String id) {
        // A non-null id selects the update endpoint, with id passed last. With null, id is dropped
        // and the create endpoint receives the other six fields.
        if (id!=null){
            //修改地址
            return NetWorkManager.getRequest().updateaddress( key,  true_name,  mob_phone,  area_id,  area_info,  telphone,  id);

        }
        return NetWorkManager.getRequest().saveaddress(key, true_name, mob_phone, area_id, area_info, telphone);
    }

    @Override
    public Observable<Response<List<AreaBean>>> getfirstarea() {
        // Top-level areas need no parameter; getarea below takes an area id.
        return NetWorkManager.getRequest().getfirstarea();
    }

    @Override
    public Observable<Response<List<AreaBean>>> getarea(String areaId) {
        return NetWorkManager.getRequest().getarea(areaId);
    }

    @Override
    public Observable<Response<String>> delete(String address_id,String token) {
        return NetWorkManager.getRequest().address_del(address_id,token);
    }

}
