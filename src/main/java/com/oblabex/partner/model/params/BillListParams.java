/*
 * Serializable parameters for a bill list, holding a type, a tab position, a room ID and the lease
 * and check-out filters. All of them are filled from the nested builder, whose chained setters
 * each return the builder.
 */
package com.oblabex.partner.model.params;

import com.oblabex.partner.base.model.ExtParams;
import com.oblabex.partner.model.sales.BillCheckOutFilterDataVo;
import com.oblabex.partner.model.sales.BillLeaseFilterDataVo;

import java.io.Serializable;

public class BillListParams extends ExtParams implements Serializable {
	public int billType;
	public Integer tab_position;
	public int roomId;

	/**
	 * 账单筛选信息
	 */
	public BillLeaseFilterDataVo leaseFilter;
	public BillCheckOutFilterDataVo checkOutFilter;

	public BillListParams(Builder builder) {
		super(builder);
		roomId = builder.roomId;
		billType = builder.billType;
		// The builder keeps tab_position as an int, so after build the Integer field is never
		// null; when the setter is not called, it boxes to 0.
		tab_position = builder.tab_position;
		// Both filters are shared with the builder by reference, not copied.
		leaseFilter = builder.leaseFilter;
		checkOutFilter = builder.checkOutFilter;
	}

	public static class Builder extends ExtParams.Builder {
		/**
		 * Unset fields keep Java defaults: 0 for the ints and null for both filters.
		 */
		private int billType;
		private int tab_position;
		private BillLeaseFilterDataVo leaseFilter;
		private BillCheckOutFilterDataVo checkOutFilter;
		private int roomId;

		public Builder billType(int billType) {
			this.billType = billType;
			return this;
		}

		public Builder tabPosition(int tab_position) {
			this.tab_position = tab_position;
			return this;
		}

		public Builder leaseFilter(BillLeaseFilterDataVo leaseFilter) {
			this.leaseFilter = leaseFilter;
			return this;
		}

		public Builder checkOutFilter(BillCheckOutFilterDataVo checkOutFilter) {
			this.checkOutFilter = checkOutFilter;
			return this;
		}

		public Builder roomId(int roomId) {
			this.roomId = roomId;
			return this;
		}

		@Override
		public BillListParams build() {
			return new BillListParams(this);
		}
	}
}
