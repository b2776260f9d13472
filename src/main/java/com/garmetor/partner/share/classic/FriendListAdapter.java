/*
 * Contains only a nested value class with three public mutable fields for one friend entry.
 */
package com.garmetor.partner.share.classic;

/**
 * 好友列表（@好友分享时选择好友）
 */
public class FriendListAdapter {

    /**
     * 一个好友：名称、头像地址及是否选中
     */
    public static class FriendItem {
        public String name;
        public String iconUrl;
        public boolean checked;
    }
}
