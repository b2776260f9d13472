/*
 * Serializable parameters for a lease list: a string tab position and a lease filter request, both
 * passed through the nested builder.
 */
package com.oblabex.partner.model.params;

import com.oblabex.partner.base.model.ExtParams;
import com.oblabex.partner.model.sales.LeaseFilterDataVo;

import java.io.Serializable;

public class LeaseListParams extends ExtParams implements Serializable {
	public String tab_position;
	public LeaseFilterDataVo reqParams;

	public LeaseListParams(Builder builder) {
		super(builder);
		tab_position = builder.tab_position;
		// The filter object is shared with the builder by reference, so later changes to it show
		// up in the built params.
		reqParams = builder.reqParams;
	}

	public static class Builder extends ExtParams.Builder {
		private String tab_position;
		private LeaseFilterDataVo reqParams;

		public Builder tabPosition(String position) {
			this.tab_position = position;
			return this;
		}

		public Builder reqParams(LeaseFilterDataVo reqParams) {
			this.reqParams = reqParams;
			return this;
		}

		@Override
		public LeaseListParams build() {
			return new LeaseListParams(this);
		}
	}
}
