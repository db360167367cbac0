package com.ralrivia.shop.bean;

import java.util.List;

/**
 * One page of orders, sent as {"objs":[...]}.
 */
public class OrderCartListBean {
    private List<OrderCartBean> objs;

    public List<OrderCartBean> getObjs() {
        return objs;
    }
}
