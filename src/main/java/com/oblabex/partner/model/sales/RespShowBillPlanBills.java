/*
 * One bill line: a name and an amount, both as text.
 */
package com.oblabex.partner.model.sales;

import java.io.Serializable;

/**
 * 账单实体
 */
public class RespShowBillPlanBills implements Serializable {
    public String billName;
    public String billMoney;
}
