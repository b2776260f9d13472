/*
 * Counts awaiting buyback and counts of overdue repayments, each given separately for two
 * channels, plus a state string.
 */
package com.oblabex.partner.model.home;

import java.io.Serializable;

/**
 * 魔购宝
 */

public class FinanceGroupBean implements Serializable {
	//<!--蓝卡拉--待回购数量-->
	public String mgbLakalaWaitBuyBackNum;
	//<!--蓝卡拉逾期数量-->
	public String mgbLakalaOverDueRepayNum;
	//<!--金银猫--待回购数量-->
	public String mgbJycWaitBuyBackNum;
	//<!--金银猫逾期数量-->
	public String mgbJycOverDueRepayNum;

	public String state;
}
