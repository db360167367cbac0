package com.ralrivia.shop.bean;

/**
 * Base of GoodsClassList; it has no members.
 */
public class EntityBean {
}
