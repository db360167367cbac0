/*
 * Loads an order's logistics list through LogisticsModel and hands it to the view. Each call
 * subscribes a new chain that unwraps the Response and applies the injected provider's schedulers.
 * The chain then reports either the data or an API error message. Its Disposable joins one
 * CompositeDisposable, so despose cancels every pending request at once.
 */
package com.ralrivia.shop.block;

import com.ralrivia.shop.network.Exception.ApiException;
import com.ralrivia.shop.network.response.ResponseTransformer;
import com.ralrivia.shop.network.schedulers.BaseSchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class LogisticsPresenter {
    private LogisticsModel model;
    private LogisticsContract.View view;
    private BaseSchedulerProvider schedulerProvider;
    private CompositeDisposable mDisposable;

    public LogisticsPresenter(LogisticsModel model, LogisticsContract.View view, BaseSchedulerProvider schedulerProvider) {
        this.model = model;
        this.view = view;
        this.schedulerProvider = schedulerProvider;
        mDisposable = new CompositeDisposable();
    }

    /**
     * After this, CompositeDisposable disposes any disposable added to it right away, so later
     * logisticslist calls never reach the view.
     */
    public void despose() {
        mDisposable.dispose();
    }

    public void logisticslist(String token, String order_id) {

        Disposable disposable = model.logisticslist(token, order_id)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(
                        data -> {
                            view.logisticslist(data);
                        },
                        throwable -> {
                            // Only ApiException is reported; errors of any other type reach no
                            // view callback.
                            if (throwable instanceof ApiException) {
                                ApiException apiException = (ApiException) throwable;
                                view.getDataFail(apiException.getMsg());
                            }
                        }
                );
        mDisposable.add(disposable);
    }
}
