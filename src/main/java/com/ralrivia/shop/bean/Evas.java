package com.ralrivia.shop.bean;

import java.io.Serializable;

/**
 * One review of a goods item.
 */
public class Evas implements Serializable {
    private String evaluate_info;

    public String getEvaluate_info() {
        return evaluate_info;
    }
}
