/*
 * Request body reporting the installed app's version code and name. The no-argument constructor
 * leaves versionCode at 0 and versionName null until they are assigned.
 */
package com.oblabex.partner.model.updateapp;

import java.io.Serializable;

public class ReqAppUpdate implements Serializable{
    public int versionCode;//版本号
    public String versionName;//版本名称

    public ReqAppUpdate() {
    }

    public ReqAppUpdate(int versionCode, String versionName) {
        this.versionCode = versionCode;
        this.versionName = versionName;
    }
}
