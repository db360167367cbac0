/*
 * Loads the order list for a token and type and passes it to the view. order subscribes a chain
 * that unwraps the Response into an OrderCartListBean and runs on the injected provider's
 * schedulers. It then calls getDataSuccess or getDataFail. Each subscription joins one
 * CompositeDisposable, so despose cancels all in-flight requests.
 */
package com.ralrivia.shop.block;

import com.ralrivia.shop.bean.OrderCartListBean;
import com.ralrivia.shop.network.Exception.ApiException;
import com.ralrivia.shop.network.response.ResponseTransformer;
import com.ralrivia.shop.network.schedulers.BaseSchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class OrderListPresenter {
    private OrderListModel model;
    private OrderListContract.View view;
    private BaseSchedulerProvider schedulerProvider;
    private CompositeDisposable mDisposable;

    public OrderListPresenter(OrderListModel model, OrderListContract.View view, BaseSchedulerProvider schedulerProvider) {
        this.model = model;
        this.view = view;
        this.schedulerProvider = schedulerProvider;
        mDisposable = new CompositeDisposable();
    }

    /**
     * Once disposed, the composite also disposes anything added to it later, so this presenter
     * can't be reused after despose.
     */
    public void despose() {
        mDisposable.dispose();
    }

    public void order(String token,String  type) {
        Disposable disposable = model.order(token,type)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(
                        data -> {
                            view.getDataSuccess(data);
                        },
                        throwable -> {
                            // Errors other than ApiException are dropped without telling the view.
                            if (throwable instanceof ApiException) {
                                ApiException apiException = (ApiException) throwable;
                                view.getDataFail(apiException.getMsg());
                            }
                        }
                );
        mDisposable.add(disposable);
    }
}
