/*
 * OkHttp interceptor that forwards each request unchanged, then logs the full response body under
 * the tag response before returning it.
 */
package com.ralrivia.shop.network;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;

public class LoggingInterceptor implements Interceptor {
    @Override public okhttp3.Response intercept(Chain chain) throws IOException {
        okhttp3.Request request = chain.request();

        okhttp3.Response response = chain.proceed(request);

        // 读取副本，避免消耗原响应体
        Log.d("response", response.peekBody(Long.MAX_VALUE).string());

        return response;
    }
}
