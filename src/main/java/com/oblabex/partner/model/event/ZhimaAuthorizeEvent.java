/*
 * Event carrying a single public flag for the authorization result.
 */
package com.oblabex.partner.model.event;

public class ZhimaAuthorizeEvent {

    public boolean isAuthorize;

    public ZhimaAuthorizeEvent(boolean isAuth) {
        this.isAuthorize = isAuth;
    }

}
