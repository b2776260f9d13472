/*
 * Sends WeChat payment or mini-program launch requests through one shared IWXAPI and relays the
 * later response to the caller's PaymentCallback. getInstance creates that single instance on
 * first use and registers the app id of that first call; later calls return the same instance
 * whatever their arguments. pay() stores the callback in a static field, checks the client and the
 * order, and hands a request to the WeChat client. WxPayEntryActivity later receives the client's
 * response and calls onPayResult, which reports through the stored callback and then clears it.
 */
package com.garmetor.lib.payment.wechat;

import android.app.Activity;
import android.text.TextUtils;

import com.garmetor.lib.payment.base.PaymentChannel;
import com.garmetor.lib.payment.callback.PaymentCallback;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class PaymentChannelFactory implements PaymentChannel<PaymentOrder> {
    private static PaymentChannelFactory        instance;
    private IWXAPI api;

    /**
     * Static, so it is shared between pay() and the onPayResult call made from the entry activity.
     */
    private static PaymentCallback callback;

    private PaymentChannelFactory(Activity activity, String wxAppId) {
        // The application context is used here, not the activity passed in.
        api = WXAPIFactory.createWXAPI(activity.getApplicationContext(), null);
        api.registerApp(wxAppId);
    }

    // 微信已安装且支持支付的SDK版本
    private boolean isSupported() {
        return api.isWXAppInstalled() && api.getWXAppSupportAPI() >= 570425345;
    }

    public static PaymentChannelFactory getInstance(Activity activity, String wxAppId) {
        // Double-checked creation: the inner check stops two threads that both saw null from each
        // creating an instance.
        if (instance == null) {
            synchronized (PaymentChannelFactory.class) {
                if (instance == null) {
                    instance = new PaymentChannelFactory(activity, wxAppId);
                }
            }
        }
        return instance;
    }

    public IWXAPI getApi() {
        return api;
    }

    /**
     * Called by WxPayEntryActivity with the response's errCode. Codes other than OK and
     * USER_CANCEL are reported as failed, and the callback is then cleared, so each pay() gets at
     * most one result.
     */
    public void onPayResult(String extData,int errCode){
        if(callback == null){
            return;
        }

        if(errCode == BaseResp.ErrCode.ERR_OK){
            callback.onSuccess(extData);
        }else if(errCode == BaseResp.ErrCode.ERR_COMM){
            callback.failed(extData);
        }else if(errCode == BaseResp.ErrCode.ERR_USER_CANCEL){
            callback.onCancel(extData);
        }else{
            callback.failed(extData);
        }
        callback = null;
    }

    @Override
    public void pay(Activity activity, PaymentOrder orderInfo, String extData, PaymentCallback callback) {
        // The callback is stored before any check, so onPayResult can reach it once the client
        // answers.
        this.callback = callback;
        if (!isSupported()) {
            if(callback != null){
                // This failure passes a fixed message, not extData.
                callback.failed("请先安装微信客户端");
            }
            return;
        }

        if (null == orderInfo) {
            if(callback != null){
                callback.failed(extData);
            }
            return;
        }

        // miniProgram is only set through PaymentOrder.setMiniProgram; otherwise the order takes
        // the payment branch.
        if(orderInfo.isMiniProgram()){
            // A mini-program launch needs both userName and path; if either is null or empty, it
            // fails at once without contacting the client.
            if(TextUtils.isEmpty(orderInfo.getUserName()) || TextUtils.isEmpty(orderInfo.getPath())){
                if(callback != null){
                    callback.failed(extData);
                }
                return;
            }
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = orderInfo.getUserName();
            req.path = orderInfo.getPath();
            req.miniprogramType = orderInfo.getMiniProgramType();

            // If sendReq returns false, failure is reported here; if it returns true, the outcome
            // comes later through onPayResult.
            if(!api.sendReq(req) && callback != null){
                callback.failed(extData);
            }
        }else{
            // All seven fields of the signed order must be non-empty; any missing one fails before
            // a request is built.
            if(TextUtils.isEmpty(orderInfo.getAppId()) ||
                    TextUtils.isEmpty(orderInfo.getPartnerId()) ||
                    TextUtils.isEmpty(orderInfo.getPrepayId()) ||
                    TextUtils.isEmpty(orderInfo.getPackageValue()) ||
                    TextUtils.isEmpty(orderInfo.getNonceStr()) ||
                    TextUtils.isEmpty(orderInfo.getTimeStamp()) ||
                    TextUtils.isEmpty(orderInfo.getSign())
                    ){
                if(callback != null){
                    callback.failed(extData);
                }
                return;
            }

            PayReq req = new PayReq();
            req.appId = orderInfo.getAppId();
            req.partnerId = orderInfo.getPartnerId();
            req.prepayId = orderInfo.getPrepayId();
            req.packageValue = orderInfo.getPackageValue();
            req.nonceStr = orderInfo.getNonceStr();
            req.timeStamp = orderInfo.getTimeStamp();
            req.sign = orderInfo.getSign();
            // extData goes into the request only when it is non-empty; it comes back in the
            // PayResp, and the entry activity passes it on to onPayResult.
            if(!TextUtils.isEmpty(extData)){
                req.extData = extData;
            }

            if(!api.sendReq(req) && callback != null){
                callback.failed(extData);
            }
        }
    }
}
