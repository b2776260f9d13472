/*
 * Holds shared static state for the Zhima authorization flow: the page to open, flags that
 * ZhimaAuthPresenter sets and reads, and a private status code that isAuthorized reads. Server
 * score responses (applyScore) and explicit setAuthorized calls both write that code, so the last
 * writer wins. Until either one runs the code stays 0, and isAuthorized returns false.
 */
package com.oblabex.partner.business.zmxy;

import android.text.TextUtils;

import com.oblabex.partner.base.model.User;
import com.oblabex.partner.base.session.UserManager;
import com.oblabex.partner.model.zmxy.RespFindZhimaScore;

/**
 * 芝麻授权状态
 */
public class ZhimaAuthState {

    /**
     * 是否已经授权
     */
    public static boolean authorized;

    /**
     * 芝麻授权页面
     */
    public static String zhimaPage;

    /**
     * 是否显示芝麻分数, 只在芝麻授权时判断
     */
    public static boolean showScore;

    /**
     * 返回键是否直接关闭芝麻信用页
     */
    public static boolean finishOnBack;

    // 1: 已授权, 2: 未授权
    private static int authStatus;

    public static String getZhimaPage() {
        return zhimaPage;
    }

    public static boolean isAuthorized() {
        // Only status 1 counts, so both 0 (never set) and 2 (not authorized) give false.
        return authStatus == 1;
    }

    public static boolean hasIdentityVerified() {
        // 只有 身份证通过 了之后，才能申请芝麻信用授权
        User user = UserManager.getInstance().user;
        // The trimmed identity type must be non-blank and contain the ID-card marker "身份证". The
        // user is read without a null check, so callers test it first, as
        // ZmxyWebActivity.onAuthClick does.
        return !TextUtils.isEmpty(user.identityType) && user.identityType.trim().contains("身份证");
    }

    public static void applyScore(RespFindZhimaScore respFindZhimaScore) {
        int score = respFindZhimaScore != null ? respFindZhimaScore.score : 0;
        // A score of -1 stores status 2, and any score of 0 or more stores status 1, so both 0 and
        // 650 count as authorized. A null response, or another negative such as -2, leaves the
        // earlier status in place.
        if (respFindZhimaScore != null && respFindZhimaScore.score == -1) {//未授权
            authStatus = 2;
        } else if (respFindZhimaScore != null && respFindZhimaScore.score >= 0) {//授权成功
            authStatus = 1;
        }
    }

    public static void applyDisplayStatus(RespFindZhimaScore respFindZhimaScore) {
        if (respFindZhimaScore != null) {
            int displayStatus = respFindZhimaScore.displayStatus;
        }
    }

    public static void applyUpdateTime(RespFindZhimaScore respFindZhimaScore) {
        if (respFindZhimaScore != null) {
            String updateTime = respFindZhimaScore.updateTime;
        }
    }

    public static void applyZhimaPage(RespFindZhimaScore respFindZhimaScore) {
        if (respFindZhimaScore != null) {
            // A null response keeps the earlier page. ZmxyWebActivity falls back to this page when
            // it gets no "url" extra.
            zhimaPage = respFindZhimaScore.zhimaPage;
        }
    }

    public static void setZhimaPage(String zhimaPage) {
        ZhimaAuthState.zhimaPage = zhimaPage;
    }

    public static void setAuthorized(boolean authorized) {
        // true stores 1 and false stores 2, so after any call the status is no longer the initial
        // 0.
        if (authorized)
            authStatus = 1;
        else
            authStatus = 2;
    }

    public static void onStatusChanged(int displayStatus) {
    }
}
