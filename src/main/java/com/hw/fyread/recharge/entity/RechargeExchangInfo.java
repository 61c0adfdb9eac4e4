/*
 * Describes one recharge amount option. RechargeMoneyDialog lists these and sends pay_money as the
 * order amount, while getWxpay_url rebuilds its stored URL with the current session on each read.
 */
package com.hw.fyread.recharge.entity;

import com.hw.fyread.comment.entity.BaseEntity;
import com.hw.fyread.lib.UserSession;

/**
 * Recharge exchang info.
 */
public class RechargeExchangInfo extends BaseEntity {

    private String pay_type;        //充值类型ID
    /**
     * Sent unchanged as the amount in createOrder when this option is tapped.
     */
    private String pay_money;       //充值金额
    private String give_money;      //赠送金额
    private String exchange_rate;   //兑换比率
    private String icon_type;       //标签
    private String wxpay_url;

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public String getPay_type() {
        return this.pay_type;
    }

    public void setPay_money(String pay_money) {
        this.pay_money = pay_money;
    }

    public String getPay_money() {
        return this.pay_money;
    }

    public void setGive_money(String give_money) {
        this.give_money = give_money;
    }

    public String getGive_money() {
        return this.give_money;
    }

    public void setExchange_rate(String exchange_rate) {
        this.exchange_rate = exchange_rate;
    }

    public String getExchange_rate() {
        return this.exchange_rate;
    }

    public String getIcon_type() {
        return icon_type;
    }

    public void setIcon_type(String icon_type) {
        this.icon_type = icon_type;
    }

    public String getWxpay_url() {
        // The text before the first match of the regex ".html" gets
        // "/user_id/<id>/user_sign/<sign>.html" appended, so "h/wx.html" becomes
        // "h/wx/user_id/<id>/user_sign/<sign>.html"; wxpay_url must be set before this is called.
        return wxpay_url.split(".html")[0] + "/user_id/" + UserSession.getUserId() + "/user_sign/" + UserSession.getUserSign() + ".html";
    }

    public void setWxpay_url(String wxpay_url) {
        this.wxpay_url = wxpay_url;
    }
}
