/*
 * Declares a contract whose model fetches the address list for a token and whose view receives the
 * resulting AddressBean list.
 */
package com.ralrivia.shop.block;

import com.ralrivia.shop.bean.AddressBean;
import com.ralrivia.shop.network.response.Response;

import io.reactivex.Observable;

import java.util.List;

public class OrderPayContract {
    public interface Model {
        Observable<Response<List<AddressBean>>> addresslist(String token);

    }

    public  interface View extends BaseView {
        void getDataSuccess(List<AddressBean> addressBeans);
    }
}
