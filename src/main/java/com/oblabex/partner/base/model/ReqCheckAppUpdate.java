/*
 * Serializable update-check request carrying the app's version code and version name; the
 * no-argument constructor leaves them at 0 and null.
 */
package com.oblabex.partner.base.model;

import java.io.Serializable;

/**
 * {
 * "versionCode": 1,
 * "versionName": "1.0.2"
 * }
 */
public class ReqCheckAppUpdate implements Serializable {
    public int versionCode;
    public String versionName;

    public ReqCheckAppUpdate() {
    }

    public ReqCheckAppUpdate(int versionCode, String versionName) {
        this.versionCode = versionCode;
        this.versionName = versionName;
    }
}
