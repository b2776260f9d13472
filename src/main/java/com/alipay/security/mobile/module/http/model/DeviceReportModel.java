package com.alipay.security.mobile.module.http.model;

import com.garmetor.lib.mgutils.StringUtils;

/**
 * 设备上报返回结果 
 *
 */
public class DeviceReportModel extends BaseReportModel {

    /**
     * 设备标识
     */
    public String apdid;

    /**
     * 会话标识
     */
    public String token;

    /**
     * 服务器当前时间
     */
    public String currentTime;

    /**
     * SDK版本号
     */
    public String version;

    /**
     * vkey应答
     */
    public String vkeySwitch;

    /**
     * 日志收集应答
     */
    public String bugTrackSwitch;

    /**
     * 安装列表版本
     */
    public String appListVersion;

    /**
     * 返回设备ID和会话标识是否已经返回
     *
     * @return boolean
     */
    public boolean isSuccess() {
        // Success needs both a non-empty apdid and the success flag. A reply flagged success with
        // no apdid counts as failure.
        if (StringUtils.isEmpty(apdid)) {
            return false;
        }

        return success;
    }

    /**
     * 是否开启日志收集
     *
     * @return boolean
     */
    public boolean isBugTrackEnabled() {
        // Only the exact string "1" turns collection on; null, empty or any other value means off.
        return "1".equals(bugTrackSwitch);
    }

    /**
     * @return the apdid
     */
    public String getApdid() {
        return apdid;
    }
    
    /**
     * @return the token
     */
    public String getToken() {
        return token;
    }
    
    /**
     * @return the currentTime
     */
    public String getCurrentTime() {
        return currentTime;
    }
    
    /**
     * @return the appListVersion
     */
    public String getAppListVersion() {
        return appListVersion;
    }
    
}
