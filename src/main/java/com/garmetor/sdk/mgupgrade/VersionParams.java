/*
 * Serializable holder of one upgrade's settings, passed as an intent extra to
 * VersionDialogActivity; its fields are public and mutable.
 */
package com.garmetor.sdk.mgupgrade;

import java.io.Serializable;

/**
 * 一次升级的参数：安装包地址、保存目录、更新说明、是否强制更新
 */
public class VersionParams implements Serializable {

    public String downloadUrl;
    /**
     * VersionDialogActivity concatenates this directly with the file name.
     */
    public String downloadAPKPath;
    public String updateMsg;
    /**
     * When true, the update dialog cannot be cancelled and has no cancel button.
     */
    public boolean isForceUpdate;

    public VersionParams(String downloadUrl, String downloadAPKPath, String updateMsg, boolean isForceUpdate) {
        this.downloadUrl = downloadUrl;
        this.downloadAPKPath = downloadAPKPath;
        this.updateMsg = updateMsg;
        this.isForceUpdate = isForceUpdate;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    /**
     * 安装包保存的目录，以 / 结尾
     */
    public String getDownloadAPKPath() {
        return downloadAPKPath;
    }

    public boolean getisForceUpdate() {
        return isForceUpdate;
    }
}
