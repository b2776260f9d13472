/*
 * Per-channel spread statuses matching SpreadCountBean's channels, all boxed Integers that may be
 * null.
 */
package com.oblabex.partner.model.home;

import java.io.Serializable;

public class SpreadStatusBean implements Serializable {
	public Integer alipayStatus;
	public Integer freeDepositStatus;
	public Integer mogoUnSpread;
	public Integer otherStatus;
}
