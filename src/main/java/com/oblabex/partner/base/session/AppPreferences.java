/*
 * Keeps app-wide flags in the private preferences file named by SP_NAME_APP, plus one int in a
 * second file, opened through the context from AppAuthHelper. checkFirstLaunch compares the stored
 * version code with the running one. On a fresh install or a changed version it rewrites the
 * baseline through resetAppInfo. Several methods are one-shot "take" flags: they return the stored
 * boolean (true when the key is absent) and, when it was true, store false, so the caller sees
 * true once until the key is re-armed. Every write goes through apply(), so the in-memory value
 * changes at once and the disk write happens in the background.
 */
package com.oblabex.partner.base.session;

import android.content.Context;
import android.content.SharedPreferences;

import com.garmetor.partner.AppAuthHelper;
import com.oblabex.partner.base.AppInfo;

/**
 * App信息缓存
 */
public class AppPreferences {

    /**
     * Returns true when the stored version code is 0 (absent) or differs from AppInfo's current
     * one, after resetAppInfo has stored the new code. Otherwise it returns the stored firstLaunch
     * flag. Because resetAppInfo stores firstLaunch as false, the next call on the same version
     * returns false. Example: stored 0 → reset, returns true; the next call sees a matching code
     * and reads false.
     */
    public static boolean checkFirstLaunch() {
        boolean firstLaunch = true;
        SharedPreferences sp = AppAuthHelper.getContext().getSharedPreferences(SP_NAME_APP, Context.MODE_PRIVATE);
        int versionCode = sp.getInt(KEY_VERSION_CODE, 0);
        // A missing key reads as 0, which marks a fresh install.
        if (versionCode == 0) {
            resetAppInfo();
        } else if (AppInfo.getInstance().getVersionCodeValue() != versionCode) {
            resetAppInfo();
        } else {
            firstLaunch = sp.getBoolean(KEY_FIRST_LAUNCH, true);
        }
        return firstLaunch;
    }

    /**
     * Returns an empty string, never null, when no URL is stored.
     */
    public static String getDeferredRouterUrl() {
        SharedPreferences sp = AppAuthHelper.getContext().getSharedPreferences(SP_NAME_APP, Context.MODE_PRIVATE);
        return sp.getString(KEY_DEFERRED_ROUTER_URL, "");
    }

    /**
     * putString with null removes the key, so getDeferredRouterUrl then returns the empty default.
     */
    public static void setDeferredRouterUrl(String url) {
        SharedPreferences sp = AppAuthHelper.getContext().getSharedPreferences(SP_NAME_APP, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(KEY_DEFERRED_ROUTER_URL, url);
        editor.apply();
    }

    /**
     * Baseline written on install or version change: it stores the current version code, sets
     * firstLaunch to false and re-arms the listed guide flags to true so their take calls fire
     * again. KEY_SHOW_QUICK_GUIDE and KEY_SHOW_SMS_HELPER are not written here, so once consumed
     * they stay false across upgrades.
     */
    private static void resetAppInfo() {
        SharedPreferences sp = AppAuthHelper.getContext().getSharedPreferences(SP_NAME_APP, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        int versionCode = AppInfo.getInstance().getVersionCodeValue();
        editor.putInt(KEY_VERSION_CODE, versionCode);
        editor.putBoolean(KEY_FIRST_LAUNCH, false);
        editor.putBoolean(KEY_SHOW_VERSION_MSG, true);
        editor.putBoolean(KEY_SHOW_ROOM_HELPER, true);
        editor.putBoolean(KEY_SHOW_PUSH_HELPER, true);
        editor.putBoolean(KEY_SHOW_PUBLISH_ROOM_HELPER, true);
        editor.putBoolean(KEY_SHOW_CONTACT_HELPER, true);
        editor.putBoolean(KEY_SHOW_SWITCH_ORG_TIPS, true);
        editor.putBoolean(KEY_SHOW_HIGHLIGHT_GUIDE_HOME, true);
        editor.putBoolean(KEY_SHOW_HIGHLIGHT_GUIDE_MINE, true);
        editor.apply();
    }

    /**
     * Read-and-consume for one guide id. The first switch reads the flag (true when absent), the
     * second stores false only if it was true, and the result tells the caller whether to show
     * that guide. The id constants are private, so callers pass the raw values 1 to 6, 11 or 20.
     * Any other value leaves needShow false and writes nothing. Example: takeGuideFlag(3) returns
     * true once, then false until resetAppInfo re-arms showRoomHelper.
     */
    public static boolean takeGuideFlag(int guide) {
        SharedPreferences sp = AppAuthHelper.getContext().getSharedPreferences(SP_NAME_APP, Context.MODE_PRIVATE);
        boolean needShow = false;
        switch (guide) {
            case GUIDE_SHOW_VERSION_MSG:
                needShow = sp.getBoolean(KEY_SHOW_VERSION_MSG, true);
                break;
            case GUIDE_SHOW_QUICK_GUIDE:
                needShow = sp.getBoolean(KEY_SHOW_QUICK_GUIDE, true);
                break;
            case GUIDE_SHOW_ROOM_HELPER:
                needShow = sp.getBoolean(KEY_SHOW_ROOM_HELPER, true);
                break;
            case GUIDE_SHOW_PUSH_HELPER:
                needShow = sp.getBoolean(KEY_SHOW_PUSH_HELPER, true);
                break;
            case GUIDE_SHOW_SMS_HELPER:
                needShow = sp.getBoolean(KEY_SHOW_SMS_HELPER, true);
                break;
            case GUIDE_SHOW_PUBLISH_ROOM_HELPER:
                needShow = sp.getBoolean(KEY_SHOW_PUBLISH_ROOM_HELPER, true);
                break;
            case GUIDE_SHOW_CONTACT_HELPER:
                needShow = sp.getBoolean(KEY_SHOW_CONTACT_HELPER, true);
                break;
            case GUIDE_SHOW_SWITCH_ORG_TIPS:
                needShow = sp.getBoolean(KEY_SHOW_SWITCH_ORG_TIPS, true);
                break;
            default:
                break;
        }

        // The second switch must match the first case by case: a guide present in only one of them
        // would either never be read or never be cleared.
        if (needShow) {
            SharedPreferences.Editor editor = sp.edit();
            switch (guide) {
                case GUIDE_SHOW_VERSION_MSG:
                    editor.putBoolean(KEY_SHOW_VERSION_MSG, false);
                    break;
                case GUIDE_SHOW_QUICK_GUIDE:
                    editor.putBoolean(KEY_SHOW_QUICK_GUIDE, false);
                    break;
                case GUIDE_SHOW_ROOM_HELPER:
                    editor.putBoolean(KEY_SHOW_ROOM_HELPER, false);
                    break;
                case GUIDE_SHOW_PUSH_HELPER:
                    editor.putBoolean(KEY_SHOW_PUSH_HELPER, false);
                    break;
                case GUIDE_SHOW_SMS_HELPER:
                    editor.putBoolean(KEY_SHOW_SMS_HELPER, false);
                    break;
                case GUIDE_SHOW_PUBLISH_ROOM_HELPER:
                    editor.putBoolean(KEY_SHOW_PUBLISH_ROOM_HELPER, false);
                    break;
                case GUIDE_SHOW_CONTACT_HELPER:
                    editor.putBoolean(KEY_SHOW_CONTACT_HELPER, false);
                    break;
                case GUIDE_SHOW_SWITCH_ORG_TIPS:
                    editor.putBoolean(KEY_SHOW_SWITCH_ORG_TIPS, false);
                    break;
                default:
                    break;
            }
            editor.apply();
        }
        return needShow;
    }

    /**
     * One-shot flag: true on the first call (key absent), false afterwards; nothing in this class
     * sets it back to true.
     */
    public static boolean takeFirstEnterHouseStatus() {
        SharedPreferences sp = AppAuthHelper.getContext().getSharedPreferences(SP_NAME_APP, Context.MODE_PRIVATE);
        boolean firstLaunch = sp.getBoolean(KEY_FIRST_ENTER_HOUSE_STATUS, true);
        if (firstLaunch) {
            SharedPreferences.Editor editor = sp.edit();
            editor.putBoolean(KEY_FIRST_ENTER_HOUSE_STATUS, false);
            editor.apply();
        }
        return firstLaunch;
    }


    /**
     * Same one-shot pattern as takeFirstEnterHouseStatus, on its own key.
     */
    public static boolean takeFirstEnterQrCode() {
        SharedPreferences sp = AppAuthHelper.getContext().getSharedPreferences(SP_NAME_APP, Context.MODE_PRIVATE);
        boolean firstLaunch = sp.getBoolean(KEY_FIRST_ENTER_QRCODE, true);
        if (firstLaunch) {
            SharedPreferences.Editor editor = sp.edit();
            editor.putBoolean(KEY_FIRST_ENTER_QRCODE, false);
            editor.apply();
        }
        return firstLaunch;
    }

    /**
     * Unlike the take methods, this defaults to false when the key is absent and does not clear
     * itself; clearFirstEnterSdm stores false explicitly.
     */
    public static boolean isFirstEnterSdm() {
        SharedPreferences sp = AppAuthHelper.getContext().getSharedPreferences(SP_NAME_APP, Context.MODE_PRIVATE);
        return sp.getBoolean(KEY_FIRST_ENTER_SDM, false);
    }

    public static void clearFirstEnterSdm() {
        SharedPreferences sp = AppAuthHelper.getContext().getSharedPreferences(SP_NAME_APP, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(KEY_FIRST_ENTER_SDM, false);
        editor.apply();
    }

    /**
     * One-shot: returns true once, then false; resetAppInfo does not re-arm it.
     */
    public static boolean takeShowHomeFlag() {
        SharedPreferences sp = AppAuthHelper.getContext().getSharedPreferences(SP_NAME_APP, Context.MODE_PRIVATE);
        boolean isShow = sp.getBoolean(KEY_SHOW_HOME, true);
        if (isShow) {
            SharedPreferences.Editor editor = sp.edit();
            editor.putBoolean(KEY_SHOW_HOME, false);
            editor.apply();
        }
        return isShow;
    }

    /**
     * 标记协议已读
     */
    public static void markNoticeProtocolRead() {
        SharedPreferences sp = AppAuthHelper.getContext().getSharedPreferences(SP_NAME_APP, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(KEY_NOTICE_PROTOCOL, 1);
        editor.apply();
    }

    /**
     * True until markNoticeProtocolRead stores 1; any stored value other than 0 counts as read.
     */
    public static boolean needsNoticeProtocol() {
        SharedPreferences sp = AppAuthHelper.getContext().getSharedPreferences(SP_NAME_APP, Context.MODE_PRIVATE);
        int noticeProtocol = sp.getInt(KEY_NOTICE_PROTOCOL, 0);
        if (noticeProtocol == 0) {
            return true;
        }
        return false;
    }

    /**
     * One-shot flag, true on the first call only; like the other take flags outside takeGuideFlag,
     * it is not re-armed on upgrade.
     */
    public static boolean takeFirstRepairFlag() {
        SharedPreferences sp = AppAuthHelper.getContext().getSharedPreferences(SP_NAME_APP, Context.MODE_PRIVATE);
        boolean isFirst = sp.getBoolean(KEY_FIRST_REPAIR, true);
        if (isFirst) {
            SharedPreferences.Editor editor = sp.edit();
            editor.putBoolean(KEY_FIRST_REPAIR, false);
            editor.apply();
        }
        return isFirst;
    }

    /**
     * One-shot flag for the dialog: returns true once, then false.
     */
    public static boolean takeFirstShowWhiteDialog() {
        SharedPreferences sp = AppAuthHelper.getContext().getSharedPreferences(SP_NAME_APP, Context.MODE_PRIVATE);
        boolean isShow = sp.getBoolean(KEY_FIRST_SHOW_WHITE, true);
        if (isShow) {
            SharedPreferences.Editor editor = sp.edit();
            editor.putBoolean(KEY_FIRST_SHOW_WHITE, false);
            editor.apply();
        }
        return isShow;
    }

    /**
     * 版本提示
     */
    public static int getShowVersionGuide() {
        // Uses a separate preferences file whose name is also used as the key, and returns 0 when
        // nothing has been stored.
        SharedPreferences preferences = AppAuthHelper.getContext().getSharedPreferences(SP_NAME_APP_VERISON_GUIDE, Context.MODE_PRIVATE);
        return preferences.getInt(SP_NAME_APP_VERISON_GUIDE, 0);
    }

    /**
     * Overwrites the single int in that separate file; the value is stored as given, with no range
     * check.
     */
    public static void setShowVersionGuide(int showHome) {
        SharedPreferences preferences = AppAuthHelper.getContext().getSharedPreferences(SP_NAME_APP_VERISON_GUIDE, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putInt(SP_NAME_APP_VERISON_GUIDE, showHome);
        edit.apply();
    }

    /**
     * 设置收消息通知是否开启
     */
    public static void setPushEnabled(boolean isOpen) {
        SharedPreferences sp = AppAuthHelper.getContext().getSharedPreferences(SP_NAME_APP, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(KEY_PUSH, isOpen);
        editor.apply();
    }

    /**
     * 获取收消息通知是否开启
     */
    public static boolean isPushEnabled() {
        // Defaults to true, so notifications count as on until setPushEnabled(false) is called.
        SharedPreferences sp = AppAuthHelper.getContext().getSharedPreferences(SP_NAME_APP, Context.MODE_PRIVATE);
        boolean push = sp.getBoolean(KEY_PUSH, true);
        return push;
    }

    /**
     * Guide ids accepted by takeGuideFlag, each mapped to one KEY_SHOW_* flag in its two switches.
     * The values are not contiguous, so a new id must be added to both switches by its value.
     */
    private static final int GUIDE_SHOW_VERSION_MSG = 1;//版本更新信息
    private static final int GUIDE_SHOW_QUICK_GUIDE = 2;//快速导航图
    private static final int GUIDE_SHOW_ROOM_HELPER = 3;//房间模块Helper
    private static final int GUIDE_SHOW_PUSH_HELPER = 4;//推送Helper
    private static final int GUIDE_SHOW_SMS_HELPER = 5;//信息推送Helper
    private static final int GUIDE_SHOW_PUBLISH_ROOM_HELPER = 6;//房间推广Helper
    private static final int GUIDE_SHOW_CONTACT_HELPER = 11;
    private static final int GUIDE_SHOW_SWITCH_ORG_TIPS = 20;//切换组织信息提示

    /**
     * Main preferences file used by every method except the version-guide pair.
     */
    private static final String SP_NAME_APP = "AppInfo";
    private static final String SP_NAME_APP_VERISON_GUIDE = "showVersionGuide";
    private static final String KEY_VERSION_CODE = "versionCode";
    private static final String KEY_FIRST_LAUNCH = "firstLaunch";
    private static final String KEY_SHOW_VERSION_MSG = "showVersionMsg";//版本更新信息
    private static final String KEY_SHOW_QUICK_GUIDE = "showQuickGuide";//快速导航图
    private static final String KEY_SHOW_ROOM_HELPER = "showRoomHelper";//房间模块Helper
    private static final String KEY_SHOW_PUSH_HELPER = "showPushHelper";//推送Helper
    private static final String KEY_SHOW_SMS_HELPER = "showSMSHelper";  //信息推送Helper
    private static final String KEY_SHOW_PUBLISH_ROOM_HELPER = "showPublishRoomHelper";//房间推广Helper
    private static final String KEY_SHOW_CONTACT_HELPER = "doContacts";
    private static final String KEY_SHOW_SWITCH_ORG_TIPS = "showSwitchOrgTips";//切换组织信息提示

    /**
     * Re-armed to true by resetAppInfo along with the other guide flags.
     */
    private static final String KEY_SHOW_HIGHLIGHT_GUIDE_HOME = "showHighliahtGuideHome";//高亮提示 - 首页
    private static final String KEY_SHOW_HIGHLIGHT_GUIDE_MINE = "showHighliahtGuideMine";//高亮提示 - 我的

    private static final String KEY_FIRST_ENTER_HOUSE_STATUS = "FirstEnterHouseStatus";
    private static final String KEY_FIRST_ENTER_QRCODE = "FirstEnterQRCODE";

    private static final String KEY_FIRST_ENTER_SDM = "FirstEnterSDM";
    private static final String KEY_FIRST_REPAIR = "isFirstRepair";
    private static final String KEY_FIRST_SHOW_WHITE = "FirstShowWhiteDialog";
    private static final String KEY_SHOW_HOME = "showHome";
    private static final String KEY_DEFERRED_ROUTER_URL = "deferredRouterUrl";//延迟唤起路由
    private static final String KEY_NOTICE_PROTOCOL = "noticeProtocol";//协议是否已读
    private static final String KEY_PUSH = "push";
}
