/*
 * Event carrying a refresh flag that is true unless the boolean constructor passes false.
 */
package com.oblabex.partner.model.event;

public class RefreshEvent {

	private boolean mRefreshFlag = true;

	public RefreshEvent() {
	}

	public RefreshEvent(boolean flag) {
		this.mRefreshFlag = flag;
	}

	public boolean isRefresh() {
		return this.mRefreshFlag;
	}
}
