/*
 * Pairs an action id with its display name, both Strings.
 */
package com.oblabex.partner.model.sales;

/**
 * 想要提交审核的点位实体类
 */
public class CheckoutFunctionModel {

    public String actionId;//点位id
    public String actionName;//点位名称
}
