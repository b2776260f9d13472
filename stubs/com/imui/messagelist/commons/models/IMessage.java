/* Stand-in for the IMUI chat widget library (not served): a message as the list shows it. getType() is the
 * ordinal of a MessageType, which picks the item view. */
package com.imui.messagelist.commons.models;

import java.util.HashMap;

public interface IMessage {

    enum MessageType {
        EVENT,
        SEND_TEXT,
        RECEIVE_TEXT,
        SEND_IMAGE,
        RECEIVE_IMAGE,
        SEND_CUSTOM,
        RECEIVE_CUSTOM
    }

    enum MessageStatus {
        CREATED,
        SEND_GOING,
        SEND_FAILED,
        SEND_SUCCEED,
        RECEIVE_SUCCEED
    }

    String getMsgId();

    IUser getFromUser();

    String getTimeString();

    int getType();

    MessageStatus getMessageStatus();

    String getText();

    String getMediaFilePath();

    long getDuration();

    String getProgress();

    HashMap<String, String> getExtras();

    boolean isRead();
}
