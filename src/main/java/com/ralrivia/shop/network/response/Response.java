package com.ralrivia.shop.network.response;

/**
 * The server envelope {"code", "msg", "data"}; code 200 is success.
 */
public class Response<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
