/*
 * Free-form settings read through MetadataCache.getSetting. The two URLs, the service phone and
 * billTypeIntermediary have built-in defaults, while the int starts at 0 and both booleans start
 * false.
 */
package com.oblabex.partner.base.metadata.model;

import com.garmetor.sdk.mgmetadata.data.model.BaseMetaData;

import java.io.Serializable;

/**
 * 自由配置的数据
 */

public class SettingData extends BaseMetaData implements Serializable {

    public int ADShowSplitTime;//广告展示间隔时间

    public String mogoImageUrl = "http://image.partner.example/";

    public String upyImageUrl = "http://v0.api.upyun.com/partner-bucket";

    public String servicePhone = "400-000-0000";

    public boolean wholeUrlSignEnable;//完整URL签名开关

    public boolean isFirstLauncherCleanUserData;//是否首次启动清除本地数据

    public String billTypeIntermediary = "100002";
}
