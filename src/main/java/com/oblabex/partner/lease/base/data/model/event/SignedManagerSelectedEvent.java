package com.oblabex.partner.lease.base.data.model.event;

/**
 * Posted on EventBus by SignedManagerListActivity when a signing manager is picked.
 */
public class SignedManagerSelectedEvent {

    /**
     * True when the picked manager is the signed-in user (the list's header row).
     */
    private boolean isMe;
    private String signedManagerId;
    private int signedManagerType;
    private String concatSignedManagerNamePhone;

    public SignedManagerSelectedEvent(boolean isMe, String signedManagerId, int signedManagerType,
                                      String concatSignedManagerNamePhone) {
        this.isMe = isMe;
        this.signedManagerId = signedManagerId;
        this.signedManagerType = signedManagerType;
        this.concatSignedManagerNamePhone = concatSignedManagerNamePhone;
    }

    public boolean isMe() {
        return isMe;
    }

    public String getSignedManagerId() {
        return signedManagerId;
    }

    public int getSignedManagerType() {
        return signedManagerType;
    }

    public String getConcatSignedManagerNamePhone() {
        return concatSignedManagerNamePhone;
    }
}
