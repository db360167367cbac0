package com.ralrivia.shop.libupdate;

/**
 * Told the outcome of a forced update; 1 means the user refused it.
 */
public interface IsUpdate {
    void setupdate(int type);
}
