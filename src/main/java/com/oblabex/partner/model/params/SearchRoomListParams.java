/*
 * Serializable parameters for a room search list: a from value, a month value and the IDs already
 * selected, all copied from the nested builder.
 */
package com.oblabex.partner.model.params;

import com.oblabex.partner.base.model.ExtParams;

import java.io.Serializable;
import java.util.ArrayList;

public class SearchRoomListParams extends ExtParams implements Serializable {

	public int from = 3;
	public int month = 2;
	public ArrayList<Integer> originalSelectedIds;

	public SearchRoomListParams(Builder builder) {
		super(builder);
		// The builder's fields start at 0, so unless from() and month() are called, the initial 3
		// and 2 are replaced by 0. The ID list is kept by reference.
		from = builder.from;
		month = builder.month;
		originalSelectedIds = builder.originalSelectedIds;
	}

	public static class Builder extends ExtParams.Builder {
		private int from;
		private int month;
		private ArrayList<Integer> originalSelectedIds;

		public Builder from(int from) {
			this.from = from;
			return this;
		}

		public Builder month(int month) {
			this.month = month;
			return this;
		}

		public Builder originalSelectedIds(ArrayList<Integer> originalSelectedIds) {
			this.originalSelectedIds = originalSelectedIds;
			return this;
		}

		@Override
		public SearchRoomListParams build() {
			return new SearchRoomListParams(this);
		}
	}
}
