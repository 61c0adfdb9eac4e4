/*
 * Server reply for the amount list: getData, inherited from BaseListEntity, supplies the
 * RechargeExchangInfo items, and comments holds an extra string.
 */
package com.hw.fyread.recharge.entity;

import com.hw.fyread.comment.entity.BaseListEntity;

/**
 * Recharge money.
 */
public class RechargeMoney extends BaseListEntity<RechargeExchangInfo> {

    private String comments;

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }
}
