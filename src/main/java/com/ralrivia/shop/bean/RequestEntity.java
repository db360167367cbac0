/*
 * Turns a JSONObject into an OkHttp request body, serialized with toString and typed as UTF-8
 * JSON.
 */
package com.ralrivia.shop.bean;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Builds JSON request bodies.
 */
public class RequestEntity {
    /**
     * The media type is parsed once and shared by every body built here.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public static RequestBody rquest(JSONObject root) {
        return RequestBody.create(JSON, root.toString());
    }
}
