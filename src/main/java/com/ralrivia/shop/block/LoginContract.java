/*
 * Declares the login and registration contract: the view receives login, profile and registration
 * results, the presenter exposes the user actions, and the model maps each action to a network
 * call that returns a Response-wrapped observable.
 */
package com.ralrivia.shop.block;

import com.ralrivia.shop.bean.LoginBean;
import com.ralrivia.shop.bean.PersonnalBean;
import com.ralrivia.shop.network.response.Response;

import io.reactivex.Observable;

public class LoginContract {
    public interface View extends BaseView {
        void getDataSuccess(LoginBean loginBean);
        void getPersonSuccess(PersonnalBean person);
        void registersuccess(LoginBean loginBean);
        void getUsername();
        void outapp();
        void showmessage();
    }
    public interface Persenter {
        /**
         * Here userName comes before PassWord, the reverse of Model.login, so an implementation
         * has to swap them when it delegates.
         */
        void login(String userName,String PassWord);
        void getkey();
        void register(String smsCode, String phoneNumber, String password, String userName);
        void validcode(String phoneNumber, String smsCode);
        void getRegisterCode(String phoneNumber);
        void userNameExist(String phoneNumber);
    }
    public interface Model{
         Observable<Response<LoginBean>> login(String passWord,String userName);
         Observable<Response<String>> getkey();
         Observable<Response<LoginBean>> register(String smsCode, String phoneNumber, String password, String userName);
         Observable<Response<String>> validcode(String phoneNumber, String smsCode);
         Observable<Response<String>> getRegisterCode(String phoneNumber);
         Observable<Response<String>> userNameExist(String phoneNumber);
         /**
          * The profile and logout calls take a token and have no matching Persenter method.
          */
         Observable<Response<PersonnalBean>> getperson(String token);
         Observable<Response<String>> appout(String token);
    }
}
