/*
 * Serializable bill plan response; Gson fills data from the JSON key
 * salesOutputGroupBillPlanFacadeDTOList, and amounts stay as Strings. planModeListString is JSON
 * that the presenter parses into BillInfo entries.
 */
package com.oblabex.partner.lease.base.data.model.resp;

import com.google.gson.annotations.SerializedName;
import com.oblabex.partner.lease.base.data.model.OrderBillPlan;

import java.io.Serializable;
import java.util.ArrayList;

public class RespOrderBillPlanData implements Serializable {

	public String planModeListString;						//生成账单模式集合
	public String totalAmount;								//账单总金额

	@SerializedName("salesOutputGroupBillPlanFacadeDTOList")
	public ArrayList<OrderBillPlan> data;								//账单列表

	public String totalDepositAmount;						//押金总额

}
