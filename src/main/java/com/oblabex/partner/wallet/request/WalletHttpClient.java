/*
 * Turns each wallet server call into one method. The method builds a request through MGSimpleHttp,
 * attaches its parameters and passes the caller's callback to execute, then returns the resulting
 * Disposable. Most calls target ApiUrls constants. deposit and withdraw instead post to
 * ApiService.tianyiGatewayUrl, where a "method" parameter names the operation and orgId comes from
 * the signed-in user. queryTradeState uses a fixed absolute URL. The class holds no per-request
 * state, and getInstance shares one lazily created instance.
 */
package com.oblabex.partner.wallet.request;

import android.text.TextUtils;

import com.garmetor.lib.payment.business.model.PayData;
import com.garmetor.sdk.mghttp.MGSimpleHttp;
import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.model.HttpParams;
import com.oblabex.partner.base.data.whitelist.ApiService;
import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.base.session.UserManager;
import com.oblabex.partner.base.util.AesUtils;
import com.oblabex.partner.wallet.api.ApiUrls;
import com.oblabex.partner.wallet.data.model.RefundReason;
import com.oblabex.partner.wallet.data.model.RespAccountInfo;
import com.oblabex.partner.wallet.data.model.RespApplyWithdrawal;
import com.oblabex.partner.wallet.data.model.RespDeposit;
import com.oblabex.partner.wallet.data.model.RespGetAccountPackage;
import com.oblabex.partner.wallet.data.model.RespGetAccountRecords;
import com.oblabex.partner.wallet.data.model.RespOrder;
import com.oblabex.partner.wallet.data.model.RespQry;
import com.oblabex.partner.wallet.data.model.RespRefundPackage;
import com.oblabex.partner.wallet.data.model.RespWithdrawal;
import com.oblabex.partner.wallet.data.model.TradeState;

import io.reactivex.disposables.Disposable;

public class WalletHttpClient {

    /**
     * volatile makes sure a thread that reads this field outside the lock sees a fully constructed
     * object, which double-checked locking needs.
     */
    private static volatile WalletHttpClient instance;

    public static WalletHttpClient getInstance() {
        // After the first creation, this check lets calls return without ever taking the lock.
        if (instance == null) {
            synchronized (WalletHttpClient.class) {
                // A second check under the lock stops two threads that both passed the outer check
                // from each building an instance.
                if (instance == null) {
                    instance = new WalletHttpClient();
                }
            }
        }
        return instance;
    }

    /**
     * 申请提现
     *
     * @param amount 金额
     * @param skipCheckWorkday 是否跳过工作日校验，为空时不传
     * @param callback 回调
     * @return Disposable
     */
    public Disposable applyWithdrawal(String amount, String skipCheckWorkday, DialogCallback<RespApplyWithdrawal> callback) {
        // Parameters are gathered in an HttpParams object first so that the optional flag can be
        // added conditionally.
        HttpParams httpParams = new HttpParams();
        httpParams.put("amount", amount);
        // skipCheckWorkday is sent only when it is non-null and non-empty; for null or "" the body
        // carries just amount.
        if (!TextUtils.isEmpty(skipCheckWorkday)) {
            httpParams.put("skipCheckWorkday", skipCheckWorkday);
        }
        return MGSimpleHttp.post(ApiUrls.APPLY_WITHDRAWAL)
                .params(httpParams)
                .execute(callback);
    }

    /**
     * 取消预授权
     *
     * @param callback 回调
     * @return Disposable
     */
    public Disposable cancelPreauth(DialogCallback<Object> callback) {
        // Sends no parameters of its own; only the endpoint and the callback are involved.
        return MGSimpleHttp.post(ApiUrls.CANCEL_PREAUTH)
                .execute(callback);
    }

    /**
     * 房东退押状态检查
     *
     * @param callback 回调
     * @return Disposable
     */
    public Disposable checkLandlordBondRefund(DialogCallback<Object> callback) {
        // Like cancelPreauth, this is a parameterless post; the callback receives an untyped
        // Object result.
        return MGSimpleHttp.post(ApiUrls.CHECK_LANDLORD_BOND_REFUND)
                .execute(callback);
    }

    /**
     * 确认提现
     *
     * @param orderNo 订单号
     * @param smsCode 手机验证码
     * @param callback 回调
     * @return Disposable
     */
    public Disposable confirmWithdrawal(String orderNo, String smsCode, DialogCallback<RespWithdrawal> callback) {
        // Both values are forwarded as given, so confirmation depends on the order number returned
        // by an earlier applyWithdrawal.
        return MGSimpleHttp.post(ApiUrls.CONFIRM_WITHDRAWAL)
                .params("orderNo", orderNo)
                .params("smsCode", smsCode)
                .execute(callback);
    }

    /**
     * 充值
     *
     * @param amount 金额
     * @param tradeType 交易类型
     * @return Disposable
     */
    public Disposable deposit(String amount, String tradeType, DialogCallback<RespDeposit> callback) {
        // With no signed-in user, orgId is sent as "-2" instead of dereferencing null; otherwise
        // the user's orgId goes as a decimal string, e.g. 1024 becomes "1024".
        String orgId = UserManager.getInstance().user == null ? String.valueOf(-2) : String.valueOf(UserManager.getInstance().user.orgId);
        // The gateway URL serves several operations; the "method" value "mogo.financial.deposit"
        // selects the deposit.
        return MGSimpleHttp.post(ApiService.tianyiGatewayUrl)
                .params("orgId", orgId)
                .params("method", "mogo.financial.deposit")
                .params("amount", amount)
                .params("tradeType", tradeType)
                .execute(callback);
    }

    /**
     * 创建订单
     *
     * @param amount 金额
     * @return Disposable
     */
    public Disposable createOrder(String amount, DialogCallback<RespOrder> callback) {
        // Only the amount is sent; the resulting RespOrder is passed back through the callback.
        return MGSimpleHttp.post(ApiUrls.CREATE_ORDER)
                .params("amount", amount)
                .execute(callback);
    }

    /**
     * 提现
     *
     * @param payPassword 密码
     * @param amount 金额
     * @param skipCheckWorkday 是否跳过工作日校验
     * @return Disposable
     */
    public Disposable withdraw(String payPassword, String amount, Boolean skipCheckWorkday, DialogCallback<RespWithdrawal> callback) {
        // Uses the same orgId rule as deposit, with "-2" standing in when there is no user.
        String orgId = UserManager.getInstance().user == null ? String.valueOf(-2) : String.valueOf(UserManager.getInstance().user.orgId);
        // Goes to the shared gateway with method "mogo.withdraw.create". The password is encrypted
        // with AesUtils before sending. A null skipCheckWorkday is passed as a null value;
        // otherwise it becomes "true" or "false".
        return MGSimpleHttp.post(ApiService.tianyiGatewayUrl)
                .params("orgId", orgId)
                .params("method", "mogo.withdraw.create")
                .params("amount", amount)
                .params("encPayPassword", AesUtils.encrypt(payPassword))
                .params("skipCheckWorkday", skipCheckWorkday == null ? null : String.valueOf(skipCheckWorkday))
                .execute(callback);
    }

    /**
     * 获取钱包余额
     *
     * @param tradeNo 流水号
     * @return Disposable
     */
    public Disposable getAccountInfo(String tradeNo, DialogCallback<RespAccountInfo> callback) {
        // A null tradeNo is sent as an empty string, so the tradeNo parameter is always present.
        return MGSimpleHttp.post(ApiUrls.ACCOUNT)
                .params("tradeNo", tradeNo == null ? "" : tradeNo)
                .execute(callback);
    }

    /**
     * 获取钱包点卡
     *
     * @return Disposable
     */
    public Disposable getAccountPackage(DialogCallback<RespGetAccountPackage> callback) {
        // Needs no parameters; the package details arrive as RespGetAccountPackage.
        return MGSimpleHttp.post(ApiUrls.ACCOUNT_PACKAGE)
                .execute(callback);
    }

    /**
     * 获取押金记录
     *
     * @param currentPage 当前页数
     * @return Disposable
     */
    public Disposable getAccountRecords(String currentPage, SimpleCallBack<RespGetAccountRecords> callback) {
        // Unlike the other methods, this one takes a plain SimpleCallBack rather than a
        // DialogCallback. currentPage is passed as a String.
        return MGSimpleHttp.post(ApiUrls.ACCOUNT_RECORDS)
                .params("currentPage", currentPage)
                .execute(callback);
    }

    /**
     * 获取支付信息
     *
     * @param tradeNo 流水号
     * @return Disposable
     */
    public Disposable getPayInfo(String tradeNo, DialogCallback<PayData> callback) {
        // A GET request with tradeNo as its only parameter; the result is parsed into the payment
        // library's PayData.
        return MGSimpleHttp.get(ApiUrls.PAYCENTER_INFO)
                .params("tradeNo", tradeNo)
                .execute(callback);
    }

    /**
     * 退点卡
     *
     * @return Disposable
     */
    public Disposable refundPackage(DialogCallback<RespRefundPackage> callback) {
        // A parameterless post that returns the refund outcome as RespRefundPackage.
        return MGSimpleHttp.post(ApiUrls.REFUND_PACKAGE)
                .execute(callback);
    }

    /**
     * 获取押金订单
     *
     * @param packageType 类型
     * @param payAmount 金额
     * @return Disposable
     */
    public Disposable getBondOrder(String packageType, String payAmount, DialogCallback<RespOrder> callback) {
        // packageType is forwarded as is, while a null payAmount becomes "".
        return MGSimpleHttp.post(ApiUrls.ACCOUNT_ORDER)
                .params("packageType", packageType)
                .params("payAmount", payAmount == null ? "" : payAmount)
                .execute(callback);
    }

    /**
     * 获取支付订单参数
     *
     * @param payType 支付渠道
     * @param tradeNo 流水号
     * @param suppChannelSwitch 渠道开关
     * @return Disposable
     */
    public Disposable getPayParams(String payType, String tradeNo, int suppChannelSwitch, DialogCallback<String> callback) {
        // payType is sent under the key "payChannel", and the int switch becomes a decimal string,
        // e.g. 1 becomes "1". The result comes back as a raw String.
        return MGSimpleHttp.get(ApiUrls.PAYCENTER_ORDER_PARAMS)
                .params("payChannel", payType)
                .params("tradeNo", tradeNo)
                .params("suppChannelSwitch", String.valueOf(suppChannelSwitch))
                .execute(callback);

    }

    /**
     * 是否可以支付
     *
     * @return Disposable
     */
    public Disposable payRight(DialogCallback<Object> callback) {
        // Parameterless check; the callback's Object result carries the answer.
        return MGSimpleHttp.post(ApiUrls.PAY_RIGHT)
                .execute(callback);
    }

    /**
     * 获取预授权订单
     *
     * @param callback 回调
     * @return Disposable
     */
    public Disposable preauthOrder(DialogCallback<RespOrder> callback) {
        // Parameterless post to the preauth-order endpoint; the result is typed as RespOrder, the
        // same type createOrder and getBondOrder use.
        return MGSimpleHttp.post(ApiUrls.PREAUTH_ORDER)
                .execute(callback);
    }

    /**
     * 查询未关联余额
     *
     * @return Disposable
     */
    public Disposable queryUnaccount(DialogCallback<RespQry> callback) {
        // Parameterless post; the unlinked balance arrives as RespQry.
        return MGSimpleHttp.post(ApiUrls.UNACCOUNT_QRY)
                .execute(callback);
    }

    /**
     * 支付结果查询
     *
     * @param tradeNo 流水号
     * @return Disposable
     */
    public Disposable queryTradeState(String tradeNo, DialogCallback<TradeState> callback) {
        // Bypasses ApiUrls with a fixed absolute URL. tradeNo is concatenated as the last path
        // segment without change, e.g. "T1" gives ".../paycenter/query/T1".
        return MGSimpleHttp.get("https://pay.api.rental-app.example/payapi/v1/paycenter/query/" + tradeNo)
                .execute(callback);
    }

    /**
     * 房东退押
     *
     * @return Disposable
     */
    public Disposable refundLandlordBond(HttpParams httpParams, DialogCallback<Object> callback) {
        // The caller builds the whole parameter set, and it is forwarded without change.
        return MGSimpleHttp.post(ApiUrls.REFUND_LANDLORD_BOND)
                .params(httpParams)
                .execute(callback);
    }

    /**
     * 房东退押原因
     *
     * @return Disposable
     */
    public Disposable getRefundReasons(DialogCallback<RefundReason> callback) {
        // Parameterless post; the reason list arrives inside a single RefundReason object.
        return MGSimpleHttp.post(ApiUrls.REFUND_REASON)
                .execute(callback);
    }

    /**
     * 房东退押发送验证码
     *
     * @return Disposable
     */
    public Disposable sendLandlordRefundSms(DialogCallback<Object> callback) {
        // Parameterless post; success and failure are reported only through the callback.
        return MGSimpleHttp.post(ApiUrls.SEND_LANDLORD_REFUND_SMS)
                .execute(callback);
    }

}
