package com.ralrivia.shop.bean;

/**
 * The buyer's profile. balance is a String because it is set on a TextView as is.
 */
public class PersonnalBean {
    private String headPic;
    private String userName;
    private String mobile;
    private String balance;
    private String x_money;
    private String pin;
    private String p_money;

    public String getHeadPic() {
        return headPic;
    }

    public String getUserName() {
        return userName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getBalance() {
        return balance;
    }

    public String getX_money() {
        return x_money;
    }

    public String getPin() {
        return pin;
    }

    public String getP_money() {
        return p_money;
    }
}
