/*
 * Event object carrying an unread message count, set at construction.
 */
package com.oblabex.partner.business.home.data.model.event;

import java.io.Serializable;

public class MessageUnreadCountEvent implements Serializable {
    public int count;

    public MessageUnreadCountEvent(int count) {
        this.count = count;
    }
}
