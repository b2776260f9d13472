/*
 * Event carrying a flats type and a status fixed at construction, plus filter and verify fields
 * that are assigned afterwards.
 */
package com.oblabex.partner.model.home;

import com.oblabex.partner.model.sales.RoomFilterDataVo;

public class HouseEvent {

	public HouseEvent(int flatsType, int status) {
		this.flatsType = flatsType;
		this.status = status;
	}

	public int flatsType;
	public int status;

	/**
	 * 筛选参数
	 */
	public RoomFilterDataVo filterDataVo;

	public boolean verifyHouseFlag;
}
