/*
 * Process-wide host settings kept in mutable static fields, so every reader sees the latest
 * assignment. setHosts is package-private and is reached through AppInfo.updateHosts.
 */
package com.oblabex.partner.base;

import android.text.TextUtils;

public class ServerConfig {

    /**
     * 接口地址
     */
    public static String apiHost = "api.rental-partner.example";
    /**
     * 支付接口地址
     */
    public static String payHost = "pay.api.rental-partner.example";
    /**
     * 官网地址
     */
    public static String h5Host = "https://h5.rental-partner.example";
    /**
     * 静态文件地址
     */
    public static String assetsHost = "https://assets.rental-partner.example";

    /**
     * Each non-empty argument replaces its field. For example, setHosts(null, payValue, "")
     * changes only payHost. assetsHost is never changed here.
     */
    void setHosts(String apiHost, String payHost, String h5Host) {
        if (!TextUtils.isEmpty(apiHost)) {
            ServerConfig.apiHost = apiHost;
        }
        if (!TextUtils.isEmpty(payHost)) {
            ServerConfig.payHost = payHost;
        }
        if (!TextUtils.isEmpty(h5Host)) {
            ServerConfig.h5Host = h5Host;
        }
    }

}
