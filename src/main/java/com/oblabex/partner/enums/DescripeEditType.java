package com.oblabex.partner.enums;

/**
 * Each constant carries a Chinese title string, returned by getTitle.
 */
public enum DescripeEditType {
    forModel("模板描述"),
    forHouse("房源描述");

    private String title;

    DescripeEditType(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
