/*
 * Serializable parameters with a from value and an isMain flag, both taken from the nested
 * builder.
 */
package com.oblabex.partner.model.params;

import com.oblabex.partner.base.model.ExtParams;

import java.io.Serializable;

public class SearchRoomParams extends ExtParams implements Serializable {

	public int from = 1;
	public boolean isMain;

	public SearchRoomParams(Builder builder) {
		super(builder);
		// The builder defaults are 0 and false, so without a call to from() the initial 1 becomes
		// 0.
		from = builder.from;
		isMain = builder.isMain;
	}

	public static class Builder extends ExtParams.Builder {
		private int from;
		private boolean isMain;

		public Builder from(int from) {
			this.from = from;
			return this;
		}

		public Builder isMain(boolean isMain) {
			this.isMain = isMain;
			return this;
		}

		@Override
		public SearchRoomParams build() {
			return new SearchRoomParams(this);
		}
	}
}
