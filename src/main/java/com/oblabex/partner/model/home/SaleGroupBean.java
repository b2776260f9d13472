package com.oblabex.partner.model.home;

import java.io.Serializable;

/**
 * 带客及预约
 */


public class SaleGroupBean implements Serializable {
	// 当天待办预约单
	public String reservationOrdorTodo;

	// 未接来电数
	public int  missedCalls;
}
