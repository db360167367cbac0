/*
 * Declares the add-to-trolley request, which the model returns as an Observable of a
 * Response-wrapped AddTrolleyBean, and the view callback that receives the bean.
 */
package com.ralrivia.shop.block;

import com.ralrivia.shop.bean.AddTrolleyBean;
import com.ralrivia.shop.network.response.Response;

import io.reactivex.Observable;

public class TrolleyContract {

    public interface Model{
        Observable<Response<AddTrolleyBean>> savetrolley(String token,String id,String count,String price,String gsp);
    }
    public interface View extends BaseView{
        void saveTrolley(AddTrolleyBean addTrolleyBean);
    }
}
