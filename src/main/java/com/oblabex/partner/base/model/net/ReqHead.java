/*
 * Collects the per-request header from three sources: session identity from UserManager, device
 * and app details from Build and AppInfo, and fixed platform values. Both constructors run init
 * first, so every field reflects the moment the head is created. The five-argument form then
 * overrides userId, userType, token, uuid and key.
 */
package com.oblabex.partner.base.model.net;

import android.os.Build;

import com.garmetor.partner.util.ConvertUtil;
import com.oblabex.partner.base.AppInfo;
import com.oblabex.partner.base.session.UserManager;

import java.io.Serializable;

/**
 * 接口请求基础数据类
 */
public class ReqHead implements Serializable {

    public Integer appType;//应用平台
    public int userId;//登录用户ID
    public Integer userType;//登录用户类型
    public String token;
    public String os;//系统
    public String osVersion;//系统版本号
    public String appVersion;//app版本号
    public String model;//手机型号
    public String channel;//渠道
    public String uuid;//手机唯一标示
    public String regId;//推送ID
    public int orgId;//部门ID
    public int dataScope;//数据范围
    /**
     * Left null by init; ReqBase stores the computed signature here.
     */
    public String key; //签名

    public ReqHead() {
        init();
    }

    public ReqHead(String userId, int userType, String token, String uuid, String key) {
        init();
        this.userId = ConvertUtil.toInteger(userId);
        this.userType = userType;
        this.token = token;
        this.uuid = uuid;
        this.key = key;
    }

    /**
     * Reads the singletons each time a head is built, so a head made before login keeps the
     * earlier token and user id.
     */
    private void init() {
        this.appType = 1;
        this.userId = ConvertUtil.toInteger(UserManager.getInstance().userId);
        this.userType = UserManager.getInstance().userType;
        this.token = UserManager.getInstance().token;
        this.os = "Android";
        this.osVersion = Build.VERSION.RELEASE;
        this.appVersion = AppInfo.getInstance().getVersionName();
        this.model = Build.MODEL;
        this.channel = "房东个人版";
        this.uuid = AppInfo.getInstance().getDeviceId();
        // Without a logged-in user object, orgId falls back to -2 and dataScope to 1.
        this.orgId = (UserManager.getInstance().user == null)
                ? -2
                : UserManager.getInstance().user.orgId;
        this.dataScope = (UserManager.getInstance().user == null)
                ? 1
                : UserManager.getInstance().user.dataScope;
        this.regId = AppInfo.getInstance().getUserId();
    }
}
