/*
 * Has setters only, so its values leave the object just through serialization. Being Serializable,
 * it can also be put into an Intent or Bundle.
 */
package com.garmetor.hybrid.mgjsservice.model;

import java.io.Serializable;

/**
 * wkUserInfo: the signed-in user as the page gets it (as JSON). sex: 1 man, 0 woman.
 */
public class UserBean implements Serializable {
    private String userId;
    private String userName;
    private String token;
    private String avatarUrl;
    /**
     * Boxed so that an unset sex or channel stays null rather than 0; for sex, 0 would read as
     * woman.
     */
    private Integer sex;
    private String uuid;
    private Integer channel;
    private String market;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setChannel(Integer channel) {
        this.channel = channel;
    }

    public void setMarket(String market) {
        this.market = market;
    }
}
