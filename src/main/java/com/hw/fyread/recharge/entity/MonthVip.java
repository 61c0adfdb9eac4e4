/*
 * Plain container pairing a list of MonthInfo entries in data with a MonthUser in userinfo; the
 * setters store the given references and the getters return them as stored.
 */
package com.hw.fyread.recharge.entity;

import com.hw.fyread.comment.entity.BaseEntity;

import java.util.ArrayList;

public class MonthVip extends BaseEntity {
    private ArrayList<MonthInfo> data;
    private MonthUser userinfo;

    public ArrayList<MonthInfo> getData() {
        return data;
    }

    public void setData(ArrayList<MonthInfo> data) {
        this.data = data;
    }

    public MonthUser getUserinfo() {
        return userinfo;
    }

    public void setUserinfo(MonthUser userinfo) {
        this.userinfo = userinfo;
    }
}
