/*
 * Event recording whether a version update is forced, readable only through isForce.
 */
package com.oblabex.partner.model.event;

/**
 * desc : 升级版本
 */
public class VersionUpdateEvent {

    private boolean mIsVersionForce;

    public VersionUpdateEvent(boolean isForce) {
        this.mIsVersionForce = isForce;
    }

    public boolean isForce() {
        return mIsVersionForce;
    }

}
