/*
 * Adds nothing to EntityBean; it only gives that type a separate name.
 */
package com.ralrivia.shop.bean;

public class GoodsClassList extends EntityBean{
}
