package com.ralrivia.shop.block;

import com.ralrivia.shop.bean.GoodsClass;
import com.ralrivia.shop.network.NetWorkManager;
import com.ralrivia.shop.network.response.Response;

import io.reactivex.Observable;

import java.util.List;

/**
 * Model for order categories. The contract names the parameter type, but the value is sent as
 * parent_id.
 */
public class OrderModel implements OrderContract.Model {


    @Override
    public Observable<Response<List<GoodsClass>>> ordertype(String parent_id) {
        return NetWorkManager.getRequest().ordetype(parent_id);
    }
}
