package com.ralrivia.shop.network.Exception;

/**
 * A reply whose code is not success; msg is the server's text for the user.
 */
public class ApiException extends Exception {
    private int code;
    private String msg;

    public ApiException(int code, String msg) {
        super(msg);
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
