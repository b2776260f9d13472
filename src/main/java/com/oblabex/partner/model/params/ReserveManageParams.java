/*
 * Serializable parameters wrapping one reservation-list query request handed over by the nested
 * builder. The request is stored by reference and stays null when reqParams is never called.
 */
package com.oblabex.partner.model.params;

import com.oblabex.partner.base.model.ExtParams;
import com.oblabex.partner.reserve.data.model.ReqQueryReservationList;

import java.io.Serializable;

public class ReserveManageParams extends ExtParams implements Serializable {

	public ReqQueryReservationList reqParams;

	public ReserveManageParams(Builder builder) {
		super(builder);
		reqParams = builder.reqParams;
	}

	public static class Builder extends ExtParams.Builder {

		private ReqQueryReservationList reqParams;

		public Builder reqParams(ReqQueryReservationList reqParams) {
			this.reqParams = reqParams;
			return this;
		}

		@Override
		public ReserveManageParams build() {
			return new ReserveManageParams(this);
		}
	}
}
