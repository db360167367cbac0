/*
 * Drives address management through AddressModel and AddressContract.View: it lists, saves and
 * deletes addresses and steps through area levels. Every public method builds the same chain: ask
 * the model, unwrap the Response with ResponseTransformer and apply the injected provider's
 * schedulers. The chain then calls one view method on success, or getDataFail with the
 * ApiException message. Each subscription's Disposable goes into the shared CompositeDisposable,
 * which despose cancels in one step. Requests may overlap, and their callbacks arrive in whatever
 * order the responses do.
 */
package com.ralrivia.shop.block;

import com.ralrivia.shop.network.Exception.ApiException;
import com.ralrivia.shop.network.response.ResponseTransformer;
import com.ralrivia.shop.network.schedulers.BaseSchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class OrderPayPresenter {
    private AddressModel model;
    private AddressContract.View view;
    private BaseSchedulerProvider schedulerProvider;
    /**
     * Holds every subscription this presenter starts; it is created once in the constructor and
     * never replaced.
     */
    private CompositeDisposable mDisposable;

    public OrderPayPresenter(AddressModel model, AddressContract.View view, BaseSchedulerProvider schedulerProvider) {
        this.model = model;
        this.view = view;
        this.schedulerProvider = schedulerProvider;
        mDisposable = new CompositeDisposable();
    }

    /**
     * Cancels all pending requests so that no view callback fires later. The composite also
     * disposes anything added to it afterwards, so requests started after this are cancelled at
     * once.
     */
    public void despose() {
        mDisposable.dispose();
    }

    public void addresslist(String key) {
        Disposable disposable = model.addresslist(key)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(
                        data -> {
                            view.getDataSuccess(data);
                        },
                        throwable -> {
                            // Errors of any other type end here without a view callback.
                            if (throwable instanceof ApiException) {
                                ApiException apiException = (ApiException) throwable;
                                view.getDataFail(apiException.getMsg());
                            }
                        }
                );
        mDisposable.add(disposable);
    }

    /**
     * Each branch passes every argument, id included, to model.saveaddress. Each reports success
     * through saveaddresssucess, which gets none of the response data.
     */
    public void saveaddress(String key, String true_name, String mob_phone, String area_id, String area_info, String telphone,String id) {
        if (id!=null){
            //编辑
            Disposable disposable = model.saveaddress(key, true_name, mob_phone, area_id, area_info, telphone, id)
                    .compose(ResponseTransformer.handleResult())
                    .compose(schedulerProvider.applySchedulers())
                    .subscribe(
                            data -> {
                                // The response payload is ignored here; the view learns only that
                                // the save succeeded.
                                view.saveaddresssucess();
                            },
                            throwable -> {
                                if (throwable instanceof ApiException) {
                                    ApiException apiException = (ApiException) throwable;
                                    view.getDataFail(apiException.getMsg());
                                }
                            }
                    );
            mDisposable.add(disposable);

        }else {
            //添加
            Disposable disposable = model.saveaddress(key, true_name, mob_phone, area_id, area_info, telphone,id)
                    .compose(ResponseTransformer.handleResult())
                    .compose(schedulerProvider.applySchedulers())
                    .subscribe(
                            data -> {
                                view.saveaddresssucess();
                            },
                            throwable -> {
                                if (throwable instanceof ApiException) {
                                    ApiException apiException = (ApiException) throwable;
                                    view.getDataFail(apiException.getMsg());
                                }
                            }
                    );
            mDisposable.add(disposable);
        }
    }

    /**
     * Loads one level of areas. An empty id selects getfirstarea, which takes no argument, and any
     * other id is passed to getarea. id must not be null, because equals is called on it and would
     * throw NullPointerException before any request starts. For example, "" fetches the top level,
     * while an id taken from an earlier getarea result fetches through getarea with that id.
     */
    public void findarea(String id) {
        if (id.equals("")){
            Disposable disposable = model.getfirstarea()
                    .compose(ResponseTransformer.handleResult())
                    .compose(schedulerProvider.applySchedulers())
                    .subscribe(
                            data -> {
                                // Both branches report to the same getarea callback, which gets
                                // only the list and not the id that was requested.
                                view.getarea(data);
                            },
                            throwable -> {
                                if (throwable instanceof ApiException) {
                                    ApiException apiException = (ApiException) throwable;
                                    view.getDataFail(apiException.getMsg());
                                }
                            }
                    );
            mDisposable.add(disposable);

        }else {
            Disposable disposable = model.getarea(id)
                    .compose(ResponseTransformer.handleResult())
                    .compose(schedulerProvider.applySchedulers())
                    .subscribe(
                            data -> {
                                view.getarea(data);
                            },
                            throwable -> {
                                if (throwable instanceof ApiException) {
                                    ApiException apiException = (ApiException) throwable;
                                    view.getDataFail(apiException.getMsg());
                                }
                            }
                    );
            mDisposable.add(disposable);
        }

    }

    /**
     * Deletes one address; the key goes second, following model.delete's order of address id, then
     * token.
     */
    public void address_del(String address_id,String key) {
        Disposable disposable = model.delete(address_id,key)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(
                        data -> {
                            // address_id comes from the method's own argument, not from the
                            // response, so the view learns which address was removed even when
                            // several deletes are in flight.
                            view.deletesuccess(address_id);
                        },
                        throwable -> {
                            if (throwable instanceof ApiException) {
                                ApiException apiException = (ApiException) throwable;
                                view.getDataFail(apiException.getMsg());
                            }
                        }
                );
        mDisposable.add(disposable);
    }
}
