package com.ralrivia.shop.bean;

/**
 * One tracking step: when and what happened.
 */
public class LogisticsBean {
    private String time;
    private String context;

    public String getTime() {
        return time;
    }

    public String getContext() {
        return context;
    }
}
