/*
 * Maps an integer theme code to a share theme implementation; each constant holds one ShareTheme
 * instance created when the enum loads.
 */
package com.oblabex.partner.libs.lib_share;

import com.oblabex.partner.libs.lib_share.classic.ClassicShareTheme;

/**
 * 一键分享主题
 */
public enum OnekeyShareTheme {
	CLASSIC(0, new ClassicShareTheme());

	private final int value;
	private final ShareTheme impl;

	private OnekeyShareTheme(int value, ShareTheme impl) {
		this.value = value;
		this.impl = impl;
	}

	public int getValue() {
		return value;
	}

	public ShareTheme getImpl() {
		return impl;
	}

	/**
	 * Linear search over values(); an unmatched code such as 5 falls back to CLASSIC, so this
	 * never returns null.
	 */
	public static OnekeyShareTheme fromValue(int value) {
		for (OnekeyShareTheme temp : OnekeyShareTheme.values()) {
			if (temp.getValue() == value) {
				return temp;
			}
		}
		return OnekeyShareTheme.CLASSIC;
	}

}
