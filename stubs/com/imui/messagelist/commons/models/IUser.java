/* Stand-in for the IMUI chat widget library (not served): the sender of a message as the list shows it. */
package com.imui.messagelist.commons.models;

public interface IUser {
    String getId();

    String getDisplayName();

    String getAvatarFilePath();
}
