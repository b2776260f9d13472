/*
 * Serializable parameters holding an int tab position. Base fields are set by super(builder), and
 * the builder's setter, named tab_position, leaves the value at 0 when it is not called.
 */
package com.oblabex.partner.model.params;

import com.oblabex.partner.base.model.ExtParams;

import java.io.Serializable;

public class RepairManageParams extends ExtParams implements Serializable {
	public int tab_position;

	public RepairManageParams(Builder builder) {
		super(builder);
		tab_position = builder.tab_position;
	}

	public static class Builder extends ExtParams.Builder {
		private int tab_position;

		public Builder tab_position(int tab_position) {
			this.tab_position = tab_position;
			return this;
		}

		@Override
		public RepairManageParams build() {
			return new RepairManageParams(this);
		}
	}
}
