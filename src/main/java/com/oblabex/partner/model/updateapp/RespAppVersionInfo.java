package com.oblabex.partner.model.updateapp;

import com.oblabex.partner.base.model.net.RespBase;

public class RespAppVersionInfo extends RespBase{
    public String versionName;//更新版本名称
    public String url;//更新安装包地址
    public String details;//更新详情
    /**
     * An int, so updateState reads 0 (no update) until it is assigned.
     */
    public int updateState;//更新状态 0不更新 1更新 2强制更新
}
