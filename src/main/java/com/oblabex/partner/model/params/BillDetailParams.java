/*
 * Serializable parameters holding a bill ID. The nested builder extends the ExtParams builder, so
 * the base fields come through super(builder) and billId is copied after them.
 */
package com.oblabex.partner.model.params;

import com.oblabex.partner.base.model.ExtParams;

import java.io.Serializable;

public class BillDetailParams extends ExtParams implements Serializable {
	public String billId;

	public BillDetailParams(Builder builder) {
		super(builder);
		billId = builder.billId;
	}

	public static class Builder extends ExtParams.Builder {
		private String billId;

		public Builder setBillId(String billId) {
			this.billId = billId;
			return this;
		}

		@Override
		public BillDetailParams build() {
			return new BillDetailParams(this);
		}
	}
}
