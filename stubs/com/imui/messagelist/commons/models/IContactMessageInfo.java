/* Stand-in for the IMUI chat widget library (not served): one conversation of the contact list. */
package com.imui.messagelist.commons.models;

public interface IContactMessageInfo {
    long getUserId();

    String getDisplayName();

    String getDisplayTag();

    boolean isBlock();

    String getUserAvatarFilePath();

    String getLastMessageStr();

    String getLastMessageTimeString();

    int getUnReadCount();
}
