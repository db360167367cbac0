/*
 * Lets an item report its own view type by calling back into a TypeFactory.
 */
package com.ralrivia.shop.factory;

public interface Visitable {
    public int type(TypeFactory typeFactory);
}
