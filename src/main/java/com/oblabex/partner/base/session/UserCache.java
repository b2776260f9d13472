/*
 * Stores one logged-in User as flat keys in a private preferences file and rebuilds it on demand.
 * Scalar fields map to one key each, while the function list, org list, department and fixed info
 * become hex strings through HexSerializer and are cast back on read. saveUser writes the whole
 * record, updateUser merges only fields that carry a non-empty or non-default value, and clear
 * wipes the file. In debug builds saveUser also mirrors the user as JSON to a file on external
 * storage, and getUser may load from that file instead.
 */
package com.oblabex.partner.base.session;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.text.TextUtils;

import com.garmetor.lib.mgutils.FileUtils;
import com.garmetor.partner.util.DigestUtil;
import com.garmetor.partner.util.HexSerializer;
import com.garmetor.partner.util.Logger;
import com.oblabex.partner.base.AppInfo;
import com.oblabex.partner.base.model.User;
import com.oblabex.partner.base.model.UserDepartment;
import com.oblabex.partner.base.model.UserFixedInfo;
import com.oblabex.partner.base.model.UserFunction;
import com.oblabex.partner.base.model.UserOrg;
import com.oblabex.partner.base.util.GsonUtils;

import java.math.BigDecimal;
import java.util.ArrayList;

public class UserCache {

    /**
     * Backing store, opened once in the constructor from the given context.
     */
    private SharedPreferences preferences;

    public UserCache(Context context) {
        preferences = context.getSharedPreferences(SP_USER_INFO, Context.MODE_PRIVATE);
    }

    /**
     * Digests the first three characters, appends that digest to the phone after an underscore,
     * and digests the result. Example: 12345678901 becomes digest("12345678901_" + digest("123")).
     * The phone must be non-null and at least three characters long, or substring throws.
     */
    public static String buildKey(String phone) {
        return DigestUtil.digest(phone + "_" + DigestUtil.digest(phone.substring(0, 3)));
    }

    /**
     * Removes every key in this file, so a following getUser returns null unless the debug branch
     * supplies a user.
     */
    public void clear() {
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        editor.apply();
    }

    /**
     * Returns null unless both userId and token are non-empty, so that pair acts as the logged-in
     * marker. Missing keys fall back to fixed defaults: 0 for most ints, 1 for dataScope, -2 for
     * orgId, false for booleans and null for strings.
     */
    public User getUser() {
        User user = null;
        if (preferences != null && !TextUtils.isEmpty(preferences.getString(KEY_USER_ID, null)) && !TextUtils.isEmpty(preferences.getString(KEY_TOKEN, null))) {
            user = new User();
            user.userId = preferences.getString(KEY_USER_ID, null);
            user.userType = preferences.getInt(KEY_USER_TYPE, 0);
            user.sex = preferences.getString(KEY_SEX, null);
            user.photo = preferences.getString(KEY_PHOTO, null);
            user.name = preferences.getString(KEY_NAME, null);
            user.phone = preferences.getString(KEY_PHONE, null);
            user.email = preferences.getString(KEY_EMAIL, null);
            user.bankName = preferences.getString(KEY_BANK_NAME, null);
            user.bankCard = preferences.getString(KEY_BANK_CARD, null);
            user.identityType = preferences.getString(KEY_IDENTITY_TYPE, null);
            user.contactPhone = preferences.getString(KEY_CONTACT_PHONE, null);
            user.editPwdNum = preferences.getInt(KEY_EDIT_PWD_NUM, 0);
            user.isSetPayPass = preferences.getBoolean(KEY_IS_SET_PAY_PASS, false);
            // Read as text and parsed to BigDecimal; the "0" default gives zero, while stored text
            // that is not a number would make the constructor throw NumberFormatException.
            String minRechargeMoney = preferences.getString(KEY_MIN_RECHARGE_MONEY, "0");
            user.minRechargeMoney = new BigDecimal(minRechargeMoney);
            user.dataScope = preferences.getInt(KEY_DATASCOPE, 1);
            user.orgId = preferences.getInt(KEY_ORG_ID, -2);
            // Kept as a string: lastOrgId stays unset when the key is absent, and Integer.parseInt
            // throws on text that is not a whole number.
            String lastOrgId = preferences.getString(KEY_LASTORGID, null);
            if (!TextUtils.isEmpty(lastOrgId)) {
                user.lastOrgId = Integer.parseInt(lastOrgId);
            }
            user.token = preferences.getString(KEY_TOKEN, "1");
            user.zhimaName = preferences.getString(KEY_ZHIMA_NAME, null);
            user.zhimaIdentityId = preferences.getString(KEY_ZHIMA_IDENTITYID, null);
            user.acctType = preferences.getInt(KEY_ACCTTYPE, 0);
            //--------角色权限--------
            user.specialRoleType = preferences.getInt(KEY_SPECIALROLETYPE, 0);

            // Hex strings are deserialized and cast to the field's type; data stored as another
            // type fails here with ClassCastException.
            String functionList = preferences.getString(KEY_FUNCTIONLIST, null);
            if (functionList != null) {
                user.functionList = (ArrayList<UserFunction>) HexSerializer.deserializeFromHex(functionList);
            }
            String orgList = preferences.getString(KEY_ORGLIST, null);
            if (orgList != null) {
                user.orgList = (ArrayList<UserOrg>) HexSerializer.deserializeFromHex(orgList);
            }
            String department = preferences.getString(KEY_DEPARTMENT, null);
            if (department != null) {
                user.departmentList = (UserDepartment) HexSerializer.deserializeFromHex(department);
            }
            user.testUser = preferences.getString(KEY_TESTUSER, null);
            user.mogoScore = preferences.getString(KEY_MOGO_SCORE, null);
            //--------交易校验--------
            user.tradeVerify = preferences.getBoolean(KEY_TRADE_VERIFY, false);
            user.hasSignMogoContract = preferences.getBoolean(KEY_HASSIGNMOGOCONTRACT, false);
            //--------认证通过标识--------
            user.certification = preferences.getBoolean(KEY_CERTIFICATION, false);
            //--------服务包类型--------
            user.packageType = preferences.getInt(KEY_PACKAGE_TYPE, 0);
            //--------服务包名称--------
            user.packageName = preferences.getString(KEY_PACKAGE_NAME, null);
            String fixedInfo = preferences.getString(KEY_FIXED_INFO, null);
            if (fixedInfo != null) {
                user.fixedInfo = (UserFixedInfo) HexSerializer.deserializeFromHex(fixedInfo);
            }
        }
        // When both loggable and debug are on and the package name differs from the push token,
        // the result is replaced by the user parsed from the debug JSON file, even when the
        // preferences held no user.
        if (AppInfo.getInstance().isLoggable() && AppInfo.getInstance().isDebug()) {
            if (!TextUtils.equals(AppInfo.getInstance().getPackageName(), AppInfo.getInstance().getPushToken())) {
                Logger.logError("UserManager", "applicationId:" + AppInfo.getInstance().getPackageName() + "---- packageName:" + AppInfo.getInstance().getPushToken());
                String json = FileUtils.readFile(debugUserFilePath, "UTF-8");
                user = GsonUtils.getInstance().fromJson(json, User.class);
            }
        }
        return user;
    }


    /**
     * Writes the full record in one editor and applies it; a null user is ignored. Nullable
     * numbers (userType, editPwdNum, minRechargeMoney, dataScope, orgId, lastOrgId) are skipped
     * when null, so their earlier stored value remains.
     */
    public void saveUser(User user) {
        if (user != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(KEY_USER_ID, user.userId);
            if (user.userType != null) {
                editor.putInt(KEY_USER_TYPE, user.userType);
            }
            editor.putString(KEY_SEX, user.sex);
            editor.putString(KEY_PHOTO, user.photo);
            editor.putString(KEY_NAME, user.name);
            editor.putString(KEY_PHONE, user.phone);
            editor.putString(KEY_EMAIL, user.email);
            editor.putString(KEY_BANK_NAME, user.bankName);
            editor.putString(KEY_BANK_CARD, user.bankCard);
            editor.putString(KEY_IDENTITY_TYPE, user.identityType);
            editor.putString(KEY_CONTACT_PHONE, user.contactPhone);
            if (user.editPwdNum != null) {
                editor.putInt(KEY_EDIT_PWD_NUM, user.editPwdNum);
            }
            editor.putBoolean(KEY_IS_SET_PAY_PASS, user.isSetPayPass);
            if (user.minRechargeMoney != null) {
                editor.putString(KEY_MIN_RECHARGE_MONEY, user.minRechargeMoney.toString());
            }
            if (user.dataScope != null) {
                editor.putInt(KEY_DATASCOPE, user.dataScope);
            }
            if (user.orgId != null) {
                editor.putInt(KEY_ORG_ID, user.orgId);
            }
            if (user.lastOrgId != null) {
                editor.putString(KEY_LASTORGID, String.valueOf(user.lastOrgId));
            }
            // putString with null removes the key, so saving a user with a null token or userId
            // makes getUser return null afterwards.
            editor.putString(KEY_TOKEN, user.token);
            editor.putString(KEY_ZHIMA_NAME, user.zhimaName);
            editor.putString(KEY_ZHIMA_IDENTITYID, user.zhimaIdentityId);
            editor.putInt(KEY_ACCTTYPE, user.acctType);
            //--------角色权限--------
            editor.putInt(KEY_SPECIALROLETYPE, user.specialRoleType);
            // An empty or null list leaves any earlier stored list in place rather than clearing
            // it.
            if (user.functionList != null && user.functionList.size() > 0) {
                String functionList = HexSerializer.serializeToHex(user.functionList);
                if (functionList != null) {
                    editor.putString(KEY_FUNCTIONLIST, functionList);
                }
            }
            if (user.orgList != null && user.orgList.size() > 0) {
                String orgList = HexSerializer.serializeToHex(user.orgList);
                if (orgList != null) {
                    editor.putString(KEY_ORGLIST, orgList);
                }
            }
            if (user.departmentList != null) {
                String department = HexSerializer.serializeToHex(user.departmentList);
                if (department != null) {
                    editor.putString(KEY_DEPARTMENT, department);
                }
            }
            if (user.fixedInfo != null) {
                String json = HexSerializer.serializeToHex(user.fixedInfo);
                if (json != null) {
                    editor.putString(KEY_FIXED_INFO, json);
                }
            }
            editor.putString(KEY_TESTUSER, user.testUser);
            editor.putString(KEY_MOGO_SCORE, user.mogoScore);
            //--------交易校验--------
            editor.putBoolean(KEY_TRADE_VERIFY, user.tradeVerify);
            editor.putBoolean(KEY_HASSIGNMOGOCONTRACT, user.hasSignMogoContract);
            //--------认证通过标识--------
            editor.putBoolean(KEY_CERTIFICATION, user.certification);
            //--------服务包类型--------
            editor.putInt(KEY_PACKAGE_TYPE, user.packageType);
            //--------服务包名称--------
            editor.putString(KEY_PACKAGE_NAME, user.packageName);
            // Changes are visible to getUser at once; the disk write happens in the background.
            editor.apply();
            /***for Debug***/
            if (AppInfo.getInstance().isDebug()) {
                // The whole user is also written as JSON to debugUserFilePath, replacing the
                // previous file content, which getUser can read back.
                String json = GsonUtils.getInstance().toJson(user);
                FileUtils.writeFile(debugUserFilePath, json, false);
            }
            /***for Debug***/
        }
    }

    /**
     * Merge update: each field is written only when it carries a value, so empty strings, null or
     * zero numbers and false booleans keep what is stored. As a result it can set the boolean
     * flags to true but never back to false, and some fields saveUser writes, such as acctType and
     * packageName, are not touched. The user must not be null. Example: updating with name "" and
     * token "t2" changes only the token.
     */
    public void updateUser(User user) {
        SharedPreferences.Editor editor = preferences.edit();
        if (!TextUtils.isEmpty(user.userId)) {
            editor.putString(KEY_USER_ID, user.userId);
        }
        // A userType of 0 counts as no value and is skipped.
        if (user.userType != null && user.userType != 0) {
            editor.putInt(KEY_USER_TYPE, user.userType);
        }
        if (!TextUtils.isEmpty(user.sex)) {
            editor.putString(KEY_SEX, user.sex);
        }
        if (!TextUtils.isEmpty(user.photo)) {
            editor.putString(KEY_PHOTO, user.photo);
        }
        if (!TextUtils.isEmpty(user.name)) {
            editor.putString(KEY_NAME, user.name);
        }
        if (!TextUtils.isEmpty(user.phone)) {
            editor.putString(KEY_PHONE, user.phone);
        }
        if (!TextUtils.isEmpty(user.email)) {
            editor.putString(KEY_EMAIL, user.email);
        }
        if (!TextUtils.isEmpty(user.bankName)) {
            editor.putString(KEY_BANK_NAME, user.bankName);
        }
        if (!TextUtils.isEmpty(user.bankCard)) {
            editor.putString(KEY_BANK_CARD, user.bankCard);
        }
        if (!TextUtils.isEmpty(user.identityType)) {
            editor.putString(KEY_IDENTITY_TYPE, user.identityType);
        }
        if (!TextUtils.isEmpty(user.contactPhone)) {
            editor.putString(KEY_CONTACT_PHONE, user.contactPhone);
        }
        // Only a positive count overwrites the stored editPwdNum.
        if (user.editPwdNum != null && user.editPwdNum > 0) {
            editor.putInt(KEY_EDIT_PWD_NUM, user.editPwdNum);
        }
        if (user.isSetPayPass) {
            editor.putBoolean(KEY_IS_SET_PAY_PASS, user.isSetPayPass);
        }
        if (user.minRechargeMoney != null) {
            editor.putString(KEY_MIN_RECHARGE_MONEY, user.minRechargeMoney.toString());
        }
        if (user.dataScope != null) {
            editor.putInt(KEY_DATASCOPE, user.dataScope);
        }
        if (user.orgId != null) {
            editor.putInt(KEY_ORG_ID, user.orgId);
        }
        if (user.lastOrgId != null) {
            editor.putString(KEY_LASTORGID, String.valueOf(user.lastOrgId));
        }
        if (!TextUtils.isEmpty(user.token)) {
            editor.putString(KEY_TOKEN, user.token);
        }
        if (user.tradeVerify) {
            editor.putBoolean(KEY_TRADE_VERIFY, true);
        }
        if (user.hasSignMogoContract) {
            editor.putBoolean(KEY_HASSIGNMOGOCONTRACT, true);
        }
        if (user.certification) {
            editor.putBoolean(KEY_CERTIFICATION, true);
        }
        //--------角色权限--------
        if (user.specialRoleType != 0) {
            editor.putInt(KEY_SPECIALROLETYPE, user.specialRoleType);
        }
        if (user.functionList != null && user.functionList.size() > 0) {
            String functionList = HexSerializer.serializeToHex(user.functionList);
            if (functionList != null) {
                editor.putString(KEY_FUNCTIONLIST, functionList);
            }
        }
        if (user.orgList != null && user.orgList.size() > 0) {
            String orgList = HexSerializer.serializeToHex(user.orgList);
            if (orgList != null) {
                editor.putString(KEY_ORGLIST, orgList);
            }
        }
        if (user.departmentList != null) {
            String department = HexSerializer.serializeToHex(user.departmentList);
            if (department != null) {
                editor.putString(KEY_DEPARTMENT, department);
            }
        }
        if (user.fixedInfo != null) {
            String json = HexSerializer.serializeToHex(user.fixedInfo);
            if (json != null) {
                editor.putString(KEY_FIXED_INFO, json);
            }
        }
        if (!TextUtils.isEmpty(user.testUser)) {
            editor.putString(KEY_TESTUSER, user.testUser);
        }
        if (!TextUtils.isEmpty(user.mogoScore)) {
            editor.putString(KEY_MOGO_SCORE, user.mogoScore);
        }
        //--------服务包类型--------
        if (user.packageType > 0) {
            // Only a positive package type overwrites the stored one.
            editor.putInt(KEY_PACKAGE_TYPE, user.packageType);
        }
        editor.apply();
    }

    /**
     * Built once at class load from the external storage root; it is used only by the debug mirror
     * in saveUser and getUser.
     */
    private static final String debugUserFilePath = Environment.getExternalStorageDirectory() + "/mogo/debug/user.txt";

    /**
     * Private preferences file that holds all user keys.
     */
    private static final String SP_USER_INFO = "UserInfo";
    private static final String KEY_USER_ID = "userId";
    private static final String KEY_USER_TYPE = "userType";
    private static final String KEY_SEX = "sex";
    private static final String KEY_PHOTO = "photo";
    private static final String KEY_NAME = "name";
    private static final String KEY_PHONE = "phone";
    private static final String KEY_EDIT_PWD_NUM = "editPwdNum";
    private static final String KEY_BANK_NAME = "bankName";
    private static final String KEY_BANK_CARD = "bankCard";
    private static final String KEY_EMAIL = "email";
    private static final String KEY_IDENTITY_TYPE = "identityType";
    private static final String KEY_CONTACT_PHONE = "contactPhone";
    private static final String KEY_IS_SET_PAY_PASS = "isSetPayPass";
    private static final String KEY_MIN_RECHARGE_MONEY = "minRechargeMoney";
    private static final String KEY_DATASCOPE = "dataScope";
    private static final String KEY_ORG_ID = "orgId";
    private static final String KEY_LASTORGID = "lastOrgId";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_ZHIMA_NAME = "zhimaName";
    private static final String KEY_ZHIMA_IDENTITYID = "zhimaIdentityId";
    private static final String KEY_ACCTTYPE = "acctType";
    private static final String KEY_MOGO_SCORE = "mogoScore";
    private static final String KEY_CERTIFICATION = "certification";
    //角色权限
    private static final String KEY_SPECIALROLETYPE = "roleType";
    private static final String KEY_FUNCTIONLIST = "functionList";
    private static final String KEY_ORGLIST = "orgList";
    private static final String KEY_DEPARTMENT = "department";
    private static final String KEY_TESTUSER = "testUser";
    //交易校验
    private static final String KEY_TRADE_VERIFY = "tradeVerify";
    private static final String KEY_HASSIGNMOGOCONTRACT = "hasSignMogoContract";
    //用户固定信息
    private static final String KEY_FIXED_INFO = "fixedInfo";
    //服务包类型
    private static final String KEY_PACKAGE_TYPE = "packageType";
    //服务包名称
    private static final String KEY_PACKAGE_NAME = "packageName";

}
