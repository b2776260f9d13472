/*
 * Spread section of RespFindAcctInfo: a main status plus nested status and count beans.
 */
package com.oblabex.partner.model.home;

import java.io.Serializable;

public class SpreadGroupBean implements Serializable {
	public Integer mainStatus;
	public SpreadStatusBean spreadStatus;
	public SpreadCountBean spreadCount;
}
