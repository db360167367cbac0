/*
 * Lazily builds one Retrofit client with the logging interceptor, Gson parsing and RxJava 2 call
 * adapters, and caches the generated Request implementation. The getter is synchronized, so
 * concurrent first calls still build only one.
 */
package com.ralrivia.shop.network;

import com.ralrivia.shop.network.request.Request;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the one Request built on first use; the base URL comes from the "shop.host" system
 * property, else Request.HOST.
 */
public class NetWorkManager {
    private static Request request;

    public static synchronized Request getRequest() {
        if (request == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new LoggingInterceptor())
                    .build();
            // The property is read only on the first call; changing it later has no effect because
            // the built instance is cached.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("shop.host", Request.HOST))
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            request = retrofit.create(Request.class);
        }
        return request;
    }
}
