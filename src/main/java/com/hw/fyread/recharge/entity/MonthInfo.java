/*
 * Plain holder for one plan entry whose getPay_url rebuilds the stored URL with the current
 * session's user id and sign on every read.
 */
package com.hw.fyread.recharge.entity;

import com.hw.fyread.comment.entity.BaseEntity;
import com.hw.fyread.lib.UserSession;

/**
 * Month info.
 */
public class MonthInfo extends BaseEntity {

    private String item;
    private String money;
    private int rtype;
    private String pay_url;

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public int getRtype() {
        return rtype;
    }

    public void setRtype(int rtype) {
        this.rtype = rtype;
    }

    public String getPay_url() {
        // Keeps the text before the first match of the regex ".html" and appends the id and sign,
        // so "h/pay.html" gives "h/pay/user_id/<id>/user_sign/<sign>.html".
        return pay_url.split(".html")[0]+"/user_id/"+ UserSession.getUserId() +"/user_sign/"+UserSession.getUserSign()+".html";
    }

    public void setPay_url(String pay_url) {
        this.pay_url = pay_url;
    }
}
