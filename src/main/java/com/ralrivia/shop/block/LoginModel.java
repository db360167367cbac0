/*
 * Serves login and registration: each method forwards its arguments to NetWorkManager's request
 * interface, sometimes in a different order, and returns the Response-wrapped observable. Only
 * validcode builds a JSON request body; the other methods pass plain values.
 */
package com.ralrivia.shop.block;

import com.ralrivia.shop.bean.LoginBean;
import com.ralrivia.shop.bean.PersonnalBean;
import com.ralrivia.shop.bean.RequestEntity;
import com.ralrivia.shop.network.NetWorkManager;
import com.ralrivia.shop.network.response.Response;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import org.json.JSONObject;

public class LoginModel implements LoginContract.Model {
    @Override
    public  Observable<Response<LoginBean>> login(String passWord,String userName) {
        return NetWorkManager.getRequest().login( userName, passWord);
    }

    @Override
    public  Observable<Response<String>> getkey() {
        return NetWorkManager.getRequest().getkey();
    }

    @Override
    public Observable<Response<LoginBean>> register(String smsCode, String phoneNumber, String password, String userName) {
        // The request takes userName, password, phoneNumber, smsCode, which is the reverse of this
        // method's parameter order.
        return NetWorkManager.getRequest().register( userName,password,phoneNumber,smsCode);
    }

    @Override
    public Observable<Response<String>> validcode(String phoneNumber, String smsCode) {
        RequestBody requestBody = null;
        try {
            JSONObject root = new JSONObject();
            root.put("phoneNumber", phoneNumber);
            root.put("smsCode", smsCode);
            requestBody = RequestEntity.rquest(root);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return NetWorkManager.getRequest().validcode(requestBody);
    }

    @Override
    public Observable<Response<String>> getRegisterCode(String phoneNumber) {
        // A fixed second argument of "1" is always sent with the phone number.
        return NetWorkManager.getRequest().getRegisterCode(phoneNumber,"1");
    }

    @Override
    public Observable<Response<String>> userNameExist(String phoneNumber) {
        return NetWorkManager.getRequest().userNameExist(phoneNumber);
    }

    @Override
    public Observable<Response<PersonnalBean>> getperson(String token) {
        // The profile is fetched with the buyerCentra request.
        return NetWorkManager.getRequest().buyerCentra(token);
    }

    @Override
    public Observable<Response<String>> appout(String token) {
        return NetWorkManager.getRequest().appout(token);
    }


}
