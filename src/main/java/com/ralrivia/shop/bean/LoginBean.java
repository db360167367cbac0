/*
 * Holds the token and username from a login or register reply, with getters only.
 */
package com.ralrivia.shop.bean;

/**
 * Reply to login and register.
 */
public class LoginBean {
    private String token;
    private String username;

    public String getToken() {
        return token;
    }

    public String getUsername() {
        return username;
    }
}
