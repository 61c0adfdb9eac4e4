/*
 * One payment method listed in RechargeDialog. There, its pay_type string is parsed as an int to
 * choose a flow and is later sent as the order type, and status is checked against WAP. The
 * getters return each field as stored.
 */
package com.hw.fyread.recharge.entity;

import com.hw.fyread.comment.entity.BaseEntity;

/**
 * Recharge type info.
 */
public class RechargeTypeInfo extends BaseEntity {
    /**
     * 2 = WAP_PAY
     */
    public static final String WAP = "2";
    private String id;
    /**
     * RechargeDialog compares this with WAP for type 28; null or any other value takes the in-app
     * branch.
     */
    private String status;
    private String pay_type;
    private String pay_name;
    private String pay_tips;
    private String icon_url;
    private String pay_url;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public String getPay_type() {
        return this.pay_type;
    }

    public void setPay_name(String pay_name) {
        this.pay_name = pay_name;
    }

    public String getPay_name() {
        return this.pay_name;
    }

    public void setPay_tips(String pay_tips) {
        this.pay_tips = pay_tips;
    }

    public String getPay_tips() {
        return this.pay_tips;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public String getIcon_url() {
        return this.icon_url;
    }

    public String getPay_url() {
        // Returned as stored, without the session suffix that MonthInfo and RechargeExchangInfo
        // add to their URLs.
        return pay_url;
    }

    public void setPay_url(String pay_url) {
        this.pay_url = pay_url;
    }
}
