/*
 * Carries a list of Goods as one visitable section of a goods detail, reporting its view type
 * through TypeFactory.
 */
package com.ralrivia.shop.bean;

import com.ralrivia.shop.factory.TypeFactory;
import com.ralrivia.shop.factory.Visitable;

import java.util.List;

public class ContentGoodsDetail implements Visitable{
    private List<Goods> tList;

    public List<Goods> gettList() {
        return tList;
    }

    public void settList(List<Goods> tList) {
        this.tList = tList;
    }



    /**
     * Passing this selects the TypeFactory.type overload for ContentGoodsDetail at compile time.
     */
    @Override
    public int type(TypeFactory typeFactory) {
        return typeFactory.type(this);
    }


}
