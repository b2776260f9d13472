package com.alipay.security.mobile.module.http.model;

import com.garmetor.lib.mgutils.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 设备上报请求
 *
 */
public class DeviceReportRequestModel {

    //操作系统
    private String os;
    
    // 设备标识 
    private String apdid;
    
    // 设备标识
    private String pubApdid;
    
    // 设备标识
    private String priApdid;
    
    // 会话标识 
    private String token;
    
    //UMID值
    private String umidToken;
    
    // SDK版本号  
    private String version;
    
    // 时间 
    private String lastTime;
    
    // 参数Map 
    private Map<String, String> dataMap;
    
    /**
     * @return the os
     */
    public String getOs() {
        // Every string getter passes its field through StringUtils.nullToEmpty. The setters store
        // values unchanged.
        return StringUtils.nullToEmpty(os);
    }

    /**
     * @param os the os to set
     */
    public void setOs(String os) {
        this.os = os;
    }

    /**
     * @param dataMap the dataMap to set
     */
    public void setDataMap(Map<String, String> dataMap) {
        // The map is kept by reference, so later changes by the caller show up in the request.
        this.dataMap = dataMap;
    }

    /**
     * @return the apdid
     */
    public String getApdid() {
        return StringUtils.nullToEmpty(apdid);
    }

    /**
     * @param pubApdid the pubApdid to set
     */
    public void setPubApdid(String pubApdid) {
        this.pubApdid = pubApdid;
    }
    
    /**
     * @return the pubApdid
     */
    public String getPubApdid() {
        return StringUtils.nullToEmpty(pubApdid);
    }
    
    /**
     * @param priApdid the priApdid to set
     */
    public void setPriApdid(String priApdid) {
        this.priApdid = priApdid;
    }
    
    /**
     * @return the priApdid
     */
    public String getPriApdid() {
        return StringUtils.nullToEmpty(priApdid);
    }
    
    /**
     * @param token the token to set
     */
    public void setToken(String token) {
        this.token = token;
    }
    
    /**
     * @return the token
     */
    public String getToken() {
        return StringUtils.nullToEmpty(token);
    }
    
    /**
     * @param umidToken the umidToken to set
     */
    public void setUmidToken(String umidToken) {
        this.umidToken = umidToken;
    }

    /**
     * @return the umidToken
     */
    public String getUmidToken() {
        return StringUtils.nullToEmpty(umidToken);
    }

    /**
     * @param version the version to set
     */
    public void setVersion(String version) {
        this.version = version;
    }
    
    /**
     * @return the version
     */
    public String getVersion() {
        return StringUtils.nullToEmpty(version);
    }
    
    /**
     * @param lastTime the lastTime to set
     */
    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }
    
    /**
     * @return the lastTime
     */
    public String getLastTime() {
        return StringUtils.nullToEmpty(lastTime);
    }
    
    /**
     * @return the dataMap
     */
    public Map<String, String> getDataMap() {
        // With no map set, each call returns a fresh empty map, and entries put into it are lost.
        // Call setDataMap to keep data.
        if (dataMap == null) {
            return new HashMap<String, String>();
        }
        // A map that was set is returned as the same instance, not a copy.
        return dataMap;
    }
    
}
