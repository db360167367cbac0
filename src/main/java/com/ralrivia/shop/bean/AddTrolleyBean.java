package com.ralrivia.shop.bean;

/**
 * Reply to add-to-cart: the cart's goods count and the new cart line's id.
 */
public class AddTrolleyBean {
    private int count;
    private int storeCartId;

    public int getCount() {
        return count;
    }

    public int getStoreCartId() {
        return storeCartId;
    }
}
