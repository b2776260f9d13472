/*
 * Selects which of the two share kinds a BaseShare payload is.
 */
package com.garmetor.lib.share.model;

/**
 * 分享类型：网页（标题、描述、链接、图片）或图片
 */
public enum ShareType {
    SHARE_WEB,
    SHARE_IMG
}
