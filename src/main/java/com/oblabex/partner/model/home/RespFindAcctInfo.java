/*
 * Home-page summary response built from nine group beans, each a separate section such as lease,
 * finance or housing figures. A section that is not sent stays null, so callers check each group
 * before reading it.
 */
package com.oblabex.partner.model.home;

import java.io.Serializable;

public class RespFindAcctInfo implements Serializable {



	/**
	 * 租赁信息
	 */
	public AcctGroupBean acctGroup;

	/**
	 * 售后服务
	 */
	public AfterSaleGroupBean afterSaleGroup;

	/**
	 * 魔购宝
	 */
	public FinanceGroupBean financeGroup;

	/**
	 * 房源管理
	 */
	public HousingGroupBean housingGroup;

	/**
	 * 魔谷分
	 */
	public MogoScoreGroupBean mogoScoreGroup;

	/**
	 * 交易管理
	 */
	public OrderGroupBean orderGroup;
	/**
	 * 转介绍
	 */
	public SpreadGroupBean spreadGroup;

	/**
	 * 账面信息
	 */
	public AccountGroupBean accountGroup;

	/**
	 * 带客及预约
	 */
	public SaleGroupBean saleGroup;

	/**
	 * 所有分组均为空时（无任何权限）返回 true
	 */
	public boolean isNoFunction(){
		// A single non-null group among the nine makes this false.
		return acctGroup == null && afterSaleGroup == null && financeGroup == null &&
				housingGroup == null && mogoScoreGroup == null && orderGroup == null &&
				spreadGroup == null && accountGroup == null && saleGroup == null;
	}

}
