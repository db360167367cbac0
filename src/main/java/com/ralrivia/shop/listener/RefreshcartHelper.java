/*
 * Keeps a static list of RefreshListener callbacks shared across the process; the lazily created
 * singleton holds no state, so all data lives in that list.
 */
package com.ralrivia.shop.listener;

import java.util.ArrayList;
import java.util.List;

public class RefreshcartHelper {
    public static List<RefreshListener> getList() {
        return list;
    }
    /**
     * Swaps in a new shared list; listeners held only in the old one are no longer reachable here.
     */
    public static void setList(List<RefreshListener> list) {
        RefreshcartHelper.list = list;
    }
    public static List<RefreshListener> list = new ArrayList<>();
    private static volatile RefreshcartHelper instance = null;

    private RefreshcartHelper() {
    }

    public static RefreshcartHelper instantce() {
        if (instance == null) {
            synchronized (RefreshcartHelper.class) {
                instance = new RefreshcartHelper();
            }
        }
        return instance;
    }

}
