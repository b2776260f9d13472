/*
 * Request with one Integer group, set by its only constructor.
 */
package com.oblabex.partner.model.sales;

import java.io.Serializable;

/**
 * 获取拒绝理由
 */
public class ReqGroup implements Serializable{
    public Integer group;
    public ReqGroup(Integer group){
        this.group = group;
    }
}
