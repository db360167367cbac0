/*
 * Connects PayModel requests to PayContract.View callbacks for orders, addresses, checkout, the
 * cart and the pay password. Each request method takes a stream from the model and applies
 * ResponseTransformer.handleResult and then the provider's schedulers. It then subscribes with a
 * success callback and an error callback on the view, and adds the subscription to one shared
 * CompositeDisposable. despose cancels every tracked request at once. Only ApiException failures
 * reach the view, through getDataFail with the exception's message.
 */
package com.ralrivia.shop.block;

import com.ralrivia.shop.network.Exception.ApiException;
import com.ralrivia.shop.network.response.ResponseTransformer;
import com.ralrivia.shop.network.schedulers.BaseSchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class PayPresenter   {

    private PayModel model;
    private PayContract.View view;
    /**
     * Supplies the transformer that every request applies after handleResult, so the threads for
     * work and for callbacks are chosen in one place.
     */
    private BaseSchedulerProvider schedulerProvider;
    /**
     * Holds every live subscription this presenter starts, so that despose can cancel them all
     * together.
     */
    private CompositeDisposable mDisposable;

    public PayPresenter(PayModel model,PayContract.View view, BaseSchedulerProvider schedulerProvider) {
        this.model = model;
        this.view = view;
        this.schedulerProvider = schedulerProvider;
        mDisposable = new CompositeDisposable();
    }

    /**
     * After this call the composite stays disposed, and RxJava disposes any subscription added to
     * it later right away. A request made after despose is therefore cancelled as soon as it is
     * added.
     */
    public void despose(){
        mDisposable.dispose();
    }

    /**
     * All seven arguments go to the model unchanged. On success the result value is dropped, and
     * the view only receives getDataSuccess.
     */
    public void create_orderid(String goodsIds,String token,String storeIds,String addr_id,
                               String transports,String ship_prices,String msgs) {
        Disposable disposable = model.create_orderid(goodsIds,token,storeIds,addr_id,transports,ship_prices,msgs)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(
                        result -> {
                            view.getDataSuccess();
                        },
                        throwable -> {
                            // A failure of any other type matches no branch, so no view callback
                            // runs for it.
                            if (throwable instanceof ApiException) {
                                ApiException apiException = (ApiException) throwable;
                                view.getDataFail(apiException.getMsg());

                            }
                        });
        // The subscription is tracked only after subscribe returns, which is when the request has
        // already started.
        mDisposable.add(disposable);
    }

    /**
     * 获取用户地址列表
     */
    public void app_user_address(String token) {
        // The address list from the model is handed to view.app_user_address once handleResult and
        // the schedulers have been applied.
        Disposable disposable = model.app_user_address(token)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(
                        result -> {
                            view.app_user_address(result);
                        },
                        throwable -> {
                            if (throwable instanceof ApiException) {
                                ApiException apiException = (ApiException) throwable;
                                view.getDataFail(apiException.getMsg());

                            }
                        });
        mDisposable.add(disposable);
    }

    /**
     * 结算
     */
    public void app_jiesuan(String token,String address_id) {
        // Checkout with a token and an address id only. The result goes to view.jiesuan, the same
        // callback that app_jiesuan2 uses.
        Disposable disposable = model.jiesuan(token,address_id)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(
                        result -> {
                            view.jiesuan(result);
                        },
                        throwable -> {
                            if (throwable instanceof ApiException) {
                                ApiException apiException = (ApiException) throwable;
                                view.getDataFail(apiException.getMsg());

                            }
                        });
        mDisposable.add(disposable);
    }

    /**
     * 添加减少购物车
     */
    public void add_remove_goodscart(String token,String store_id,String gc_id,String num,String type) {
        // The type string picks the endpoint. For example, type "1" calls add_goods_cart and
        // passes type along, while "" calls remove_goods_cart, which takes no type. A null type
        // throws NullPointerException here before any request starts.
        if(!type.equals("")){
            Disposable disposable = model.add_goods_cart(token,store_id,gc_id,num,type)
                    .compose(ResponseTransformer.handleResult())
                    .compose(schedulerProvider.applySchedulers())
                    .subscribe(
                            result -> {
                                view.add_remove_goods_cart(result);
                            },
                            throwable -> {
                                if (throwable instanceof ApiException) {
                                    ApiException apiException = (ApiException) throwable;
                                    view.getDataFail(apiException.getMsg());

                                }
                            });
            mDisposable.add(disposable);
        }else{
            // The remove branch still sends num. Both branches report through
            // view.add_remove_goods_cart, so the view cannot tell from the callback which endpoint
            // ran.
            Disposable disposable = model.remove_goods_cart(token,store_id,gc_id,num)
                    .compose(ResponseTransformer.handleResult())
                    .compose(schedulerProvider.applySchedulers())
                    .subscribe(
                            result -> {
                                view.add_remove_goods_cart(result);
                            },
                            throwable -> {
                                if (throwable instanceof ApiException) {
                                    ApiException apiException = (ApiException) throwable;
                                    view.getDataFail(apiException.getMsg());
                                }
                            });
            mDisposable.add(disposable);
        }
    }


    /**
     * 购物车列表
     */
    public void goods_cart(String token) {
        // The cart list from the model is passed to view.goods_cart.
        Disposable disposable = model.goods_cart(token)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(
                        result -> {
                            view.goods_cart(result);
                        },
                        throwable -> {
                            if (throwable instanceof ApiException) {
                                ApiException apiException = (ApiException) throwable;
                                view.getDataFail(apiException.getMsg());

                            }
                        });
        mDisposable.add(disposable);
    }
/*
     * 移除购物车
     */
    public void api_removegoodscart(String token,String store_id,String gc_id) {
        // Uses apiremove_goods_cart without a quantity, unlike the remove branch of
        // add_remove_goodscart. It reports through the same add_remove_goods_cart callback.
        Disposable disposable = model.apiremove_goods_cart(token,store_id,gc_id)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(
                        result -> {
                            view.add_remove_goods_cart(result);
                        },
                        throwable -> {
                            if (throwable instanceof ApiException) {
                                ApiException apiException = (ApiException) throwable;
                                view.getDataFail(apiException.getMsg());

                            }
                        });
        mDisposable.add(disposable);
    }

    /**
     * 结算
     */
    public void app_jiesuan2(String token,String address_id,String goods_ids,String sc_ids) {
        // Checkout limited to the given goods and cart entries. The result reaches view.jiesuan,
        // so the view gets the same callback as from app_jiesuan.
        Disposable disposable = model.jiesuan2(token,address_id,goods_ids,sc_ids)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(
                        result -> {
                            view.jiesuan(result);
                        },
                        throwable -> {
                            if (throwable instanceof ApiException) {
                                ApiException apiException = (ApiException) throwable;
                                view.getDataFail(apiException.getMsg());

                            }
                        });
        mDisposable.add(disposable);
    }


    /**
     * 设置支付密码
     */
    public void update_paypwd(String token, String new_password,String new_password1,String password) {
        // The three password strings go to the model in the order new_password, new_password1,
        // password. Any check that the two new values match is not done here.
        Disposable disposable = model.paypwd(token, new_password,new_password1,password)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(
                        result -> view.update_paypwd(result),
                        throwable -> {
                            if (throwable instanceof ApiException) {
                                ApiException apiException = (ApiException) throwable;
                                view.getDataFail(apiException.getMsg());

                            }
                        });
        // Tracked like every other request, so despose also cancels a pending pay password update.
        mDisposable.add(disposable);
    }
}
