/*
 * Spread counts per channel; otherCount alone is boxed, so it may be null.
 */
package com.oblabex.partner.model.home;

import java.io.Serializable;

public class SpreadCountBean implements Serializable {
	public int alipayCount;
	public int freeDepositCount;
	public int mogoCount;
	public Integer  otherCount;
}
