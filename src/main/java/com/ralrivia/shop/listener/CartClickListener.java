/*
 * Generic callback passing a button index and one typed item object.
 */
package com.ralrivia.shop.listener;

public interface CartClickListener<T> {
    //T是商品类的对象
    void clicklisnter(int whichbtn,T bean);
}
