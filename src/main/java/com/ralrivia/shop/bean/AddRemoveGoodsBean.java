package com.ralrivia.shop.bean;

/**
 * Reply to a cart quantity change or removal; the app reads nothing from it.
 */
public class AddRemoveGoodsBean {
}
