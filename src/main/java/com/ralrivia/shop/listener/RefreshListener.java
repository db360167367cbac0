/*
 * No-argument callback, the element type of RefreshcartHelper's shared list.
 */
package com.ralrivia.shop.listener;

public interface RefreshListener {
    void refresh();
}
