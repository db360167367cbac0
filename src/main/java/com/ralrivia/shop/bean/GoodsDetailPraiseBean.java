/*
 * Holds a goods praise summary as a visitable detail section: an evaluation count, a haopin string
 * and a list of Evas entries. Its view type comes from the TypeFactory overload for
 * GoodsDetailPraiseBean.
 */
package com.ralrivia.shop.bean;

import com.ralrivia.shop.factory.TypeFactory;
import com.ralrivia.shop.factory.Visitable;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailPraiseBean implements Visitable {
    /**
     * Reads 0 until set.
     */
    private int evaluate_count;

    private String haopin;

    public String getHaopin() {
        return haopin;
    }

    public void setHaopin(String haopin) {
        this.haopin = haopin;
    }

    public int getEvaluate_count() {
        return evaluate_count;
    }

    public void setEvaluate_count(int evaluate_count) {
        this.evaluate_count = evaluate_count;
    }

    public List<Evas> getList() {
        return list;
    }

    public void setList(List<Evas> list) {
        this.list = list;
    }

    /**
     * Starts as an empty ArrayList rather than null, so getList returns a usable list until
     * setList is given null.
     */
    private List<Evas>  list = new ArrayList<>();

    @Override
    public int type(TypeFactory typeFactory) {
        return typeFactory.type(this);
    }

}
