/*
 * Enum of room batch categories, each holding a fixed display title that getTitle returns.
 */
package com.oblabex.partner.business.room.en;

public enum RoomBatchManagerType {
    NONE_PHOTO("无照片"),
    NONE_INFO("信息未完善"),
    NONE_BEST("非优质房源");

    private String title;


    RoomBatchManagerType(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
