package com.garmetor.partner.share.classic;

import com.garmetor.partner.share.ShareThemeImpl;

/**
 * 经典主题
 */
public class ClassicShareTheme extends ShareThemeImpl {
}
