/*
 * Runs an Alipay payment off the main thread and reports its outcome through a PaymentCallback.
 * pay() stores the activity, the order and the caller data, then starts a new thread that calls
 * PayTask.pay and posts the raw result string to a static Handler. The handler parses that string
 * with PayResult and maps its status to onSuccess, onCancel or failed. The callback and extData
 * are static fields, so the handler reports to whatever the most recent pay() stored.
 */
package com.garmetor.lib.payment.alipay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.garmetor.lib.payment.base.PaymentChannel;
import com.garmetor.lib.payment.callback.PaymentCallback;

public class PaymentRequestImpl implements PaymentChannel<PayParams> {
    private static String extData;
    private static PaymentCallback callback;
    private Activity activity;
    private PayParams orderInfo;

    @SuppressLint("HandlerLeak")
    private static Handler payHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 6406 is only a tag shared by the posting thread and this case; any other what
                // value is ignored.
                case 6406: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    payResult.parseResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        if(callback != null){
                            callback.onSuccess(extData);
                        }
                    } else if (!TextUtils.equals(resultStatus, "8000")) {
                        // "6001"回调取消，其余回调失败；"8000"不回调
                        if (TextUtils.equals(resultStatus, "6001")) {
                            if(callback != null){
                                callback.onCancel(extData);
                            }
                        } else if(callback != null){
                            // Any status other than 9000, 8000 and 6001 ends here; for example,
                            // "4000" is reported as failed.
                            callback.failed(extData);
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    public void pay(final Activity activity, PayParams orderInfo, final String extData, PaymentCallback callback) {
        this.activity = activity;
        this.orderInfo = orderInfo;
        this.extData = extData;
        this.callback = callback;
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(PaymentRequestImpl.this.activity);
                // PayTask.pay blocks until the payment flow returns, which is why it runs on
                // payThread and not on the caller's thread.
                String result = alipay.pay(PaymentRequestImpl.this.orderInfo.getOrderInfo(), true);
                Message msg = new Message();
                msg.what = 6406;
                msg.obj = result;
                // Posting through the handler moves result handling onto the handler's thread,
                // where the callbacks then run.
                payHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
