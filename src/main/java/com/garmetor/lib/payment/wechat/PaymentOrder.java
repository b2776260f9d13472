/*
 * Carries the fields of a WeChat payment order, or of a mini-program launch, read from a JSON
 * object. The constructor copies each known key when present, so an absent key leaves its field
 * null, or 0 for miniProgramType. PaymentChannelFactory.pay reads these getters to choose and fill
 * either a PayReq or a WXLaunchMiniProgram.Req.
 */
package com.garmetor.lib.payment.wechat;

import com.garmetor.lib.payment.base.PaymentRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentOrder implements PaymentRequest {
    private String appId;
    private String partnerId;
    private String prepayId;
    private String packageValue;
    private String nonceStr;
    private String timeStamp;
    private String sign;

    /**
     * Not read from JSON; it stays false unless setMiniProgram(true) is called, and it decides
     * which branch PaymentChannelFactory.pay takes.
     */
    private boolean miniProgram;// 是否是小程序
    private String userName;
    private String path;// 小程序页面路径
    private int miniProgramType;// 小程序版本类型

    public PaymentOrder(JSONObject element) throws JSONException {
        // The payment keys are lowercase (appid, partnerid, prepayid, package, noncestr,
        // timestamp, sign), while userName and miniprogramType use mixed case; keys must match
        // these spellings exactly to be read.
        if (element.has("appid")) {
            setAppId(element.getString("appid"));
        }
        if (element.has("partnerid")) {
            setPartnerId(element.getString("partnerid"));
        }
        if (element.has("prepayid")) {
            setPrepayId(element.getString("prepayid"));
        }
        if (element.has("package")) {
            // The key package maps to packageValue; package itself is a reserved word in Java.
            setPackageValue(element.getString("package"));
        }
        if (element.has("noncestr")) {
            setNonceStr(element.getString("noncestr"));
        }
        if (element.has("timestamp")) {
            // timestamp is read as a string, the type that PayReq.timeStamp takes.
            setTimeStamp(element.getString("timestamp"));
        }
        if (element.has("sign")) {
            setSign(element.getString("sign"));
        }

        if (element.has("userName")) {
            setUserName(element.getString("userName"));
        }
        if (element.has("path")) {
            setPath(element.getString("path"));
        }

        if (element.has("miniprogramType")) {
            // getInt throws JSONException when the value cannot be read as an int, and the
            // constructor passes that exception on; a missing key leaves the type at 0.
            setMiniProgramType(element.getInt("miniprogramType"));
        }
    }

    public String getAppId() {
        return appId;
    }

    public boolean isMiniProgram() {
        return miniProgram;
    }

    public String getUserName() {
        return userName;
    }

    public String getPath() {
        return path;
    }

    public int getMiniProgramType() {
        return miniProgramType;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getSign() {
        return sign;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setMiniProgram(boolean miniProgram) {
        this.miniProgram = miniProgram;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setMiniProgramType(int miniProgramType) {
        this.miniProgramType = miniProgramType;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public void setPackageValue(String packageValue) {
        this.packageValue = packageValue;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }
}
