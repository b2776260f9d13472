package com.oblabex.partner.base.model;

import java.io.Serializable;

/**
 * App版本信息
 * <p/>
 * {
 * versionName：版本名称 example：1.0.1
 * details[string]：版本详情 example： xxxxx,xxxxx,xxxxxx
 * updateState[int]：更新状态 example：1(推荐升级) 2.强制升级
 * url[string]：下载地址
 * }
 *
 */

public class AppVersionInfo implements Serializable {

    public String versionName;
    public String details;
    /**
     * Read with the class note: 1 lets the user skip the update and 2 requires it.
     */
    public int updateState;//0 ，1 选择升级，2 强制升级
    public String url;

}
