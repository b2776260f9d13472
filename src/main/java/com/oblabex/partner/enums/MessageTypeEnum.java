package com.oblabex.partner.enums;

/**
 * getIndex returns the given code, not the ordinal: 系统通知 has ordinal 2 but index 3.
 */
public enum MessageTypeEnum {
    租约通知(1),
    账务通知(2),
    系统通知(3),
    房源通知(4),
    金融通知(5),
    售后通知(6);


    private int nCode;

    MessageTypeEnum(int code) {
        this.nCode = code;
    }

    public int getIndex() {
        return nCode;
    }
}
