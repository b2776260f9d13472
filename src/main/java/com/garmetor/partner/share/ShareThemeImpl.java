package com.garmetor.partner.share;

/**
 * 一键分享主题的实现基类，每个内置主题（OnekeyShareTheme）对应一个实现
 */
public abstract class ShareThemeImpl {
}
