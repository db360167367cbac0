/*
 * Each method starts one LoginModel request, composes ResponseTransformer.handleResult and then
 * the scheduler provider onto it, and subscribes. On success the matching LoginContract.View
 * callback runs; on an ApiException its message goes to getDataFail. Every subscription is added
 * to one CompositeDisposable, so despose cancels all requests still in flight, and the host should
 * call it when the view goes away.
 */
package com.ralrivia.shop.block;

import com.ralrivia.shop.network.Exception.ApiException;
import com.ralrivia.shop.network.response.ResponseTransformer;
import com.ralrivia.shop.network.schedulers.BaseSchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Login, registration, profile and logout. Arguments go to the model unchanged; the model puts
 * them in the order the requests need.
 */
public class LoginPresenter {
    private LoginModel model;
    private LoginContract.View view;
    /**
     * This collects each request's subscription so that despose can cancel them together.
     */
    private CompositeDisposable mDisposable;
    private BaseSchedulerProvider schedulerProvider;

    public LoginPresenter(LoginModel model, LoginContract.View view, BaseSchedulerProvider schedulerProvider) {
        this.model = model;
        this.view = view;
        this.schedulerProvider = schedulerProvider;
        // There is one container per presenter, created here and never replaced.
        mDisposable = new CompositeDisposable();
    }

    public void despose() {
        // dispose, unlike clear, leaves the container disposed for good. Any request added after
        // this is disposed at once, so its callbacks never reach the view.
        mDisposable.dispose();
    }

    /**
     * Log in. LoginActivity passes (password, account), which LoginModel.login sends as the
     * request's userName=account, password=password.
     */
    public void getList(String passWord, String userName) {
        // Result handling is composed before the schedulers, so it runs on the raw reply before
        // the subscriber sees anything.
        Disposable disposable = model.login(passWord, userName).compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(loginBean -> {
                    view.getDataSuccess(loginBean);
                }, throwable -> {
                    // Only an ApiException reaches the view. An error of any other type ends here
                    // with no callback, in this method and in each one below.
                    if (throwable instanceof ApiException) {
                        ApiException apiException = (ApiException) throwable;
                        view.getDataFail(apiException.getMsg());
                    }
                });
        mDisposable.add(disposable);
    }

    public void getRegisterCode(String phoneNumber) {
        Disposable disposable = model.getRegisterCode(phoneNumber).compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(result -> {
                    // The success value is not read; success only triggers showmessage.
                    view.showmessage();
                }, throwable -> {
                    if (throwable instanceof ApiException) {
                        ApiException apiException = (ApiException) throwable;
                        view.getDataFail(apiException.getMsg());
                    }
                });
        mDisposable.add(disposable);
    }

    /**
     * Success means the name is free and registration may go on; a taken name comes back as a
     * failure.
     */
    public void userNameExist(String userName) {
        Disposable disposable = model.userNameExist(userName).compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(result -> {
                    view.getUsername();
                }, throwable -> {
                    if (throwable instanceof ApiException) {
                        ApiException apiException = (ApiException) throwable;
                        view.getDataFail(apiException.getMsg());
                    }
                });
        mDisposable.add(disposable);
    }

    public void register(String smsCode, String phoneNumber, String password, String userName) {
        // The arguments reach the model in this order: code, phone, password, then user name. This
        // differs from getList, which takes password before name.
        Disposable disposable = model.register(smsCode, phoneNumber, password, userName).compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(loginBean -> {
                    view.registersuccess(loginBean);
                }, throwable -> {
                    if (throwable instanceof ApiException) {
                        ApiException apiException = (ApiException) throwable;
                        view.getDataFail(apiException.getMsg());
                    }
                });
        mDisposable.add(disposable);
    }

    public void outapp(String token) {
        // The view's outapp runs only when this request succeeds; if it fails, the view gets
        // getDataFail instead.
        Disposable disposable = model.appout(token).compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(result -> {
                    view.outapp();
                }, throwable -> {
                    if (throwable instanceof ApiException) {
                        ApiException apiException = (ApiException) throwable;
                        view.getDataFail(apiException.getMsg());
                    }
                });
        mDisposable.add(disposable);
    }

    public void getperson(String token) {
        Disposable disposable = model.getperson(token).compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(person -> {
                    // The profile reply is handed to the view as it is.
                    view.getPersonSuccess(person);
                }, throwable -> {
                    if (throwable instanceof ApiException) {
                        ApiException apiException = (ApiException) throwable;
                        view.getDataFail(apiException.getMsg());
                    }
                });
        mDisposable.add(disposable);
    }
}
