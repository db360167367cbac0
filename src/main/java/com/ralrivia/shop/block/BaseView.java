/*
 * Shared failure callback that every View interface here extends; the presenters pass it the
 * ApiException message.
 */
package com.ralrivia.shop.block;

public interface BaseView {
    void getDataFail(String message);
}
