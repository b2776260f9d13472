/*
 * Lists the built-in share themes, each tied to an integer value and to one ShareThemeImpl
 * instance created with the enum constant.
 */
package com.garmetor.partner.share;

/**
 * 一键分享中内置的主题
 */
public enum OnekeyShareTheme {
	CLASSIC(0, new com.garmetor.partner.share.classic.ClassicShareTheme());

	private final int value;
	private final ShareThemeImpl impl;

	OnekeyShareTheme(int value, ShareThemeImpl impl) {
		this.value = value;
		this.impl = impl;
	}

	public int getValue() {
		return value;
	}

	public ShareThemeImpl getImpl() {
		return impl;
	}

	public static OnekeyShareTheme fromValue(int value) {
		OnekeyShareTheme[] themes = values();
		int length = themes.length;

		for (int i = 0; i < length; ++i) {
			OnekeyShareTheme theme = themes[i];
			if (theme.value == value) {
				return theme;
			}
		}

		// An unknown value falls back to CLASSIC instead of returning null, so callers always get
		// a theme.
		return CLASSIC;
	}
}
