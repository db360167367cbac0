package com.ralrivia.shop.bean;

import java.util.List;

/**
 * One page of goods, sent as {"objs":[...]}.
 */
public class GoodsList {
    private List<Goods> objs;

    public List<Goods> getObjs() {
        return objs;
    }
}
