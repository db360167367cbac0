/*
 * Callback passing a button index together with a position.
 */
package com.ralrivia.shop.listener;

public interface ClickListener {
    void clicklisnter(int whicbtn, int position);
}
