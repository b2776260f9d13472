/*
 * Routes a UnionPay payment through UnionPayAssistActivity and reports its outcome to a
 * PaymentCallback. pay stores the callback and business code in static fields and launches the
 * relay activity, which calls startPay. The relay's onActivityResult then feeds handleResult,
 * which maps the pay_result extra to onSuccess, failed or onCancel. It then clears the listener,
 * nulls the static Context fields of UPPayAssistEx and finishes the relay. Because this state is
 * static, a second pay call before a result arrives overwrites the first callback and order ID.
 */
package com.garmetor.lib.payment.unionpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.garmetor.lib.payment.base.PaymentChannel;
import com.garmetor.lib.payment.callback.PaymentCallback;
import com.unionpay.UPPayAssistEx;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 银联支付通道
 */

public class UnionPayHelper implements PaymentChannel<UnionPayInfo> {

    /**
     * Set by pay and cleared on every path through handleResult, so each stored callback fires at
     * most once.
     */
    public static PaymentCallback paymentListener;
    public static String orderId;

    public static void handleResult(Activity activity,Intent data){
        // A null result intent is reported as a cancel.
        if (data == null) {
            if(paymentListener!=null){
                paymentListener.onCancel(orderId);
            }
            paymentListener = null;
            releaseStaticContext();
            activity.finish();
            return;
        }
        String str = data.getExtras().getString("pay_result");
        // Compared case-insensitively; a value other than success, fail or cancel reports nothing
        // but still falls through to the cleanup below.
        if(str.equalsIgnoreCase("success")){
            //有结果数据时先验签
            if(data.hasExtra("result_data")){
                String result = data.getExtras().getString("result_data");
                try {
                    JSONObject resultJson = new JSONObject(result);
                    String sign = resultJson.getString("sign");
                    String dataOrg = resultJson.getString("data");
                    // The mode argument passed here is the literal string "mode", not the order's
                    // mode.
                    if (verifySign(dataOrg, sign, "mode")) {
                        if(paymentListener!=null){
                            paymentListener.onSuccess(orderId);
                        }
                    } else {
                        if(paymentListener!=null){
                            paymentListener.failed(orderId);
                        }
                    }
                } catch (JSONException e) {
                    // A malformed result_data JSON fires no callback; the cleanup after the
                    // branches still runs.
                    e.printStackTrace();
                }
            }else{
                if(paymentListener!=null){
                    paymentListener.onSuccess(orderId);
                }
            }
        }
        else if(str.equalsIgnoreCase("fail")){
            if(paymentListener!=null){
                paymentListener.failed(orderId);
            }
        }
        else if(str.equalsIgnoreCase("cancel")){
            if(paymentListener!=null){
                paymentListener.onCancel(orderId);
            }
        }
        // Runs for every non-null result, so neither the listener nor the control's Context
        // references outlive the relay activity.
        paymentListener = null;
        releaseStaticContext();
        activity.finish();
    }

    /**
     * 经中转页调用银联支付控件，结果由 handleResult 回调给 callback
     */
    @Override
    public void pay(Activity activity, UnionPayInfo info, String businessCode, PaymentCallback callback) {
        paymentListener = callback;
        orderId = businessCode;
        Intent intent = new Intent(activity, UnionPayAssistActivity.class);
        intent.putExtra("unionpay_info", info);
        activity.startActivity(intent);
    }

    /**
     * 调用银联支付控件
     * @param info  银联支付信息
     */
    public static void startPay(Activity activity,UnionPayInfo info) {
        String mode = info.getMode();
        UPPayAssistEx.startPay(activity, null, null, info.getTn(), mode);
    }

    //清空UPPayAssistEx中静态的Context引用
    public static void releaseStaticContext() {
        // Reflection finds each static field declared on UPPayAssistEx whose declared type is
        // exactly Context and sets it to null; fields typed as a subclass such as Activity are
        // left untouched.
        final Class<UPPayAssistEx> tClass = com.unionpay.UPPayAssistEx.class;
        for (Field field : tClass.getDeclaredFields()) {
            if(!Modifier.isStatic(field.getModifiers())){
                continue;
            }
            Class<?> fieldTYpe = field.getType();
            if (fieldTYpe == Context.class) {
                try {
                    field.setAccessible(true);
                    field.set(null, null);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 验签，目前始终通过
     * @param data 验签报文
     * @param sign 签名
     * @param mode 模式
     * @return 是否通过
     */
    private static boolean verifySign(String data, String sign, String mode) {
        return true;
    }
}
