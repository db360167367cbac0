/*
 * Single callback that delivers a count as a string.
 */
package com.ralrivia.shop.listener;

public interface ClickGoodsListener {
    void goodscount(String count);
}
