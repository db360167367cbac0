/*
 * Declares a single private double all_total_price, which reads 0.0 in a new instance.
 */
package com.ralrivia.shop.bean;

public class ShoppingGoodsListBean {
    private double all_total_price;
}
