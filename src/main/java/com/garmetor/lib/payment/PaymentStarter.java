/*
 * Offers two entry points that check an order string and hand it to a payment channel through
 * PaymentDispatcher.dispatch. startPayment wraps the raw string in PayParams and uses a new
 * PaymentRequestImpl as the channel. startPaymentFromJson parses the string as JSON into a
 * PaymentOrder and gets its channel from PaymentChannelFactory. Both report bad input through
 * paymentCallback.failed with a string resource and return without dispatching.
 */
package com.garmetor.lib.payment;

import android.app.Activity;
import android.text.TextUtils;

import com.garmetor.lib.payment.alipay.PayParams;
import com.garmetor.lib.payment.alipay.PaymentRequestImpl;
import com.garmetor.lib.payment.callback.PaymentCallback;
import com.garmetor.lib.payment.wechat.PaymentChannelFactory;
import com.garmetor.lib.payment.wechat.PaymentOrder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付流程第一步，调用此类的方法进行支付
 *
 */

public final class PaymentStarter {

    /**
     * 支付方式一：用PayParams封装orderInfo发起支付
     * @param orderInfoStr orderInfo字符串
     * @param businessCode 当前业务code
     * @param paymentCallback 支付结果回调接口
     */
    public static void startPayment(final Activity activity,
                                    final String orderInfoStr,
                                    final String businessCode,
                                    final PaymentCallback paymentCallback) {
        // A null or empty string fails at once; activity and paymentCallback are dereferenced
        // before any check, so both must be non-null.
        if (TextUtils.isEmpty(orderInfoStr)) {
            paymentCallback.failed(activity.getString(R.string.invalid_pay_param_error));
            return;
        }
        PayParams payParams = new PayParams();
        payParams.setOrderInfo(orderInfoStr);
        // This compiles only because PaymentRequestImpl is a channel whose request type accepts
        // PayParams, as the generic bound on dispatch requires.
        PaymentDispatcher.dispatch(new PaymentRequestImpl(), activity, payParams, businessCode, paymentCallback);
    }

    /**
     * 支付方式二：用PaymentOrder解析orderInfo
     * @param orderInfoStr orderInfo，JSON字符串
     * @param businessCode 当前业务code
     * @param paymentCallback 支付结果回调接口
     */
    public static void startPaymentFromJson(final Activity activity,
                                            final String orderInfoStr,
                                            final String businessCode,
                                            final PaymentCallback paymentCallback) {
        if (TextUtils.isEmpty(orderInfoStr)) {
            paymentCallback.failed(activity.getString(R.string.invalid_pay_param_error));
            return;
        }

        // Stays null when the string is not valid JSON or the PaymentOrder constructor throws
        // JSONException; the trace is only printed, and the null check below turns that into a
        // parse-error failure.
        PaymentOrder paymentOrder = null;
        try {
            paymentOrder = new PaymentOrder(new JSONObject(orderInfoStr));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if(paymentOrder == null){
            paymentCallback.failed(activity.getString(R.string.parse_pay_param_error));
            return;
        };

        // The WeChat channel is registered with the order's own app id.
        PaymentDispatcher.dispatch(PaymentChannelFactory.getInstance(activity, paymentOrder.getAppId()), activity, paymentOrder, businessCode, paymentCallback);
    }
}
