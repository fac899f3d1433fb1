/*
 * Pairs a month string with its list of budget entries. The setter stores the given list reference
 * and the getter returns that same reference, null until set.
 */
package com.zallato.partner.pub.entity;

import java.util.ArrayList;

/**
 * 获取月计划返回来的对应的格式
 */
public class NewBudgetInfoRsp {
    private String dateYm;
    private ArrayList<NewBudgetInfo> list;

    public String getDateYm() {
        return dateYm;
    }

    public void setDateYm(String dateYm) {
        this.dateYm = dateYm;
    }

    public ArrayList<NewBudgetInfo> getList() {
        return list;
    }

    public void setList(ArrayList<NewBudgetInfo> list) {
        this.list = list;
    }
}
