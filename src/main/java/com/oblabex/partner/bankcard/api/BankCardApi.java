/*
 * Builds one POST request per bank-card operation and hands it to the caller's callback, returning
 * the Disposable from execute so the caller can cancel it. Every method except getBankCardInitInfo
 * posts to ApiService.tianyiGatewayUrl and picks the server operation with a "method" parameter.
 * getBankCardInitInfo posts to UserApi.getBindCardUserInfoUrl with no parameters. Pay passwords
 * are passed through AesUtils.encrypt and sent as encPayPassword, so callers supply them in plain
 * form. The only shared state is the lazily created singleton; no request data is kept between
 * calls.
 */
package com.oblabex.partner.bankcard.api;

import android.text.TextUtils;

import com.garmetor.sdk.mghttp.MGSimpleHttp;
import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.request.PostRequest;
import com.oblabex.partner.base.data.whitelist.ApiService;
import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.base.util.AesUtils;
import com.oblabex.partner.business.bankcard.data.model.BankCardHolderInfo;
import com.oblabex.partner.business.bankcard.data.model.BankCardInfo;
import com.oblabex.partner.business.bankcard.data.model.BankCardName;
import com.oblabex.partner.business.bankcard.data.model.BranchBean;
import com.oblabex.partner.business.bankcard.data.model.CityBean;
import com.oblabex.partner.business.bankcard.data.model.ProvinceBean;
import com.oblabex.partner.business.bankcard.data.model.resp.RespBankCardInfo;
import com.oblabex.partner.business.bankcard.data.model.resp.RespBankCardInitInfo;
import com.oblabex.partner.business.bankcard.data.model.resp.RespBind;
import com.oblabex.partner.business.bankcard.data.model.resp.RespCardBinIdNoVerify;
import com.oblabex.partner.business.bankcard.data.model.resp.RespCountVerify;
import com.oblabex.partner.business.user.data.api.UserApi;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class BankCardApi {

    /**
     * volatile is needed for the double-checked locking below, so that another thread never sees a
     * reference to a partly built instance.
     */
    private static volatile BankCardApi instance;

    /**
     * The outer null check skips the lock once the instance exists. The inner check stops two
     * threads that both passed the outer check from each creating an instance.
     */
    public static BankCardApi getInstance() {
        if (instance == null) {
            synchronized (BankCardApi.class) {
                if (instance == null) {
                    instance = new BankCardApi();
                }
            }
        }
        return instance;
    }

    /**
     * 校验支付密码
     *
     * @param payPassword
     * @param dialogCallback
     * @return
     */
    public Disposable verifyPayPassword(String payPassword, DialogCallback<Object> dialogCallback) {
        // Only success or failure matters to callers, since the body is typed as Object.
        // BindCardPresenterImpl reads the error code to tell a locked password apart from a wrong
        // one.
        return MGSimpleHttp.post(ApiService.tianyiGatewayUrl)
                .params("method", "mogo.password.verify")
                .params("encPayPassword", AesUtils.encrypt(payPassword))
                .execute(dialogCallback);
    }

    /**
     * 获取省列表
     *
     * @param dialogCallback
     * @return
     */
    public Disposable listProvinces(DialogCallback<ArrayList<ProvinceBean>> dialogCallback) {
        return MGSimpleHttp.post(ApiService.tianyiGatewayUrl)
                .params("method", "mogo.province.list")
                .execute(dialogCallback);
    }

    /**
     * 获取城市列表
     *
     * @param dialogCallback
     * @return
     */
    public Disposable listCities(String provinceId, DialogCallback<ArrayList<CityBean>> dialogCallback) {
        // provinceId is forwarded exactly as given. No empty-value check is made here, unlike the
        // optional fields in bindCard.
        return MGSimpleHttp.post(ApiService.tianyiGatewayUrl)
                .params("method", "mogo.paycity.list")
                .params("provinceId", provinceId)
                .execute(dialogCallback);
    }

    /**
     * 获取支行列表
     *
     * @param branchDialogCallback
     * @return
     */
    public Disposable listBankBranches(String bankId, String cityCode, DialogCallback<List<BranchBean>> branchDialogCallback) {
        // Both filters are always sent. BranchPresenterImpl passes its bankCode argument as
        // bankId.
        return MGSimpleHttp.post(ApiService.tianyiGatewayUrl)
                .params("method", "mogo.bankbranch.list")
                .params("bankId", bankId)
                .params("cityCode", cityCode)
                .execute(branchDialogCallback);
    }

    /**
     * 获取银行卡信息
     *
     * @param dialogCallback
     * @return
     */
    public Disposable getBankCardInfo(DialogCallback<RespBankCardInfo> dialogCallback) {
        // Sends only the method name, so the server has to identify the card from the request
        // context rather than from any argument.
        return MGSimpleHttp.post(ApiService.tianyiGatewayUrl)
                .params("method", "mogo.bankcard.info")
                .execute(dialogCallback);
    }

    /**
     * 发送短信
     *
     * @param dialogCallback
     * @return
     */
    public Disposable sendBindSms(DialogCallback<Object> dialogCallback) {
        // No phone number or card data is sent. The code it triggers is later passed to bindCard
        // as vcode.
        return MGSimpleHttp.post(ApiService.tianyiGatewayUrl)
                .params("method", "mogo.bankcard.bind.sms")
                .execute(dialogCallback);
    }

    /**
     * 银行卡绑定
     *
     * @param cardInfo
     * @param holderInfo
     * @param payPassword
     * @param vcode
     * @param dialogCallback
     * @return
     */
    public Disposable bindCard(BankCardInfo cardInfo, BankCardHolderInfo holderInfo, String payPassword, String vcode, DialogCallback<RespBind> dialogCallback) {
        // These fields are always sent and are read straight from cardInfo and holderInfo, so both
        // objects must be non-null. acctType is turned into text with String.valueOf.
        PostRequest request = MGSimpleHttp.post(ApiService.tianyiGatewayUrl)
                .params("method", "mogo.bankcard.bind")
                .params("acctType", String.valueOf(holderInfo.acctType))
                .params("bankName", cardInfo.bankName)
                .params("bankCode", cardInfo.bankCode)
                .params("cardNumber", cardInfo.cardNumber)
                .params("cityCode", cardInfo.cityCode)
                .params("cityName", cardInfo.cityName)
                .params("encPayPassword", AesUtils.encrypt(payPassword))
                .params("provinceCode", cardInfo.provinceCode)
                .params("provinceName", cardInfo.provinceName)
                .params("vcode", vcode);

        // holderType is added only when it is set, so an unset value is left out of the request.
        // The optional card fields below are skipped when TextUtils.isEmpty is true, which covers
        // both null and "" (for example, an empty branchName sends no bankBranchName).
        if (holderInfo.holderType != null) {
            request.params("holderType", String.valueOf(holderInfo.holderType));
        }
        if (!TextUtils.isEmpty(cardInfo.branchId)) {
            request.params("bankBranchId", cardInfo.branchId);
        }
        if (!TextUtils.isEmpty(cardInfo.branchName)) {
            request.params("bankBranchName", cardInfo.branchName);
        }
        if (!TextUtils.isEmpty(cardInfo.idNumber)) {
            request.params("idNumber", cardInfo.idNumber);
        }
        if (!TextUtils.isEmpty(cardInfo.name)) {
            request.params("name", cardInfo.name);
        }

        // All optional parameters must be added before execute, because the request is sent at
        // that point.
        return request.execute(dialogCallback);
    }

    /**
     * 银行卡解绑
     *
     * @param userBankCardId
     * @param payPassword
     * @param dialogCallback
     * @return
     */
    public Disposable unbindCard(String userBankCardId, String payPassword, DialogCallback<Object> dialogCallback) {
        // userBankCardId identifies which bound card to remove, and the password goes through the
        // same encryption as in verifyPayPassword.
        return MGSimpleHttp.post(ApiService.tianyiGatewayUrl)
                .params("method", "mogo.bankcard.unbind")
                .params("userBankCardId", userBankCardId)
                .params("encPayPassword", AesUtils.encrypt(payPassword))
                .execute(dialogCallback);
    }

    /**
     * 获取银行列表
     *
     * @param back
     * @return
     */
    public Disposable listBanks(SimpleCallBack<List<BankCardName>> back) {
        // This is the only method that takes a SimpleCallBack rather than a DialogCallback.
        // BankNamePresenterImpl handles its errors itself.
        return MGSimpleHttp.post(ApiService.tianyiGatewayUrl)
                .params("method", "mogo.bank.list")
                .execute(back);
    }

    /**
     * 校验卡bin、姓名、身份证号
     *
     * @param type
     * @param entityName
     * @param idNumber
     * @param carNo
     * @param dialogCallback
     * @return
     */
    public Disposable verifyCardBinIdNo(int type, String entityName,
                                        String idNumber, String carNo,
                                        DialogCallback<RespCardBinIdNoVerify> dialogCallback) {
        // The parameter names sent differ from the argument names: carNo is sent as bankCardNo and
        // entityName as realName. The card number and account type are always sent. idNo and
        // realName are added only when non-empty, so a check can be made with the card number
        // alone.
        PostRequest request = MGSimpleHttp.post(ApiService.tianyiGatewayUrl)
                .params("method", "mogo.bankcard.cardbinidno.verify")
                .params("bankCardNo", carNo)
                .params("acctType", String.valueOf(type));
        if (!TextUtils.isEmpty(idNumber)) {
            request.params("idNo", idNumber);
        }
        if (!TextUtils.isEmpty(entityName)) {
            request.params("realName", entityName);
        }
        return request.execute(dialogCallback);
    }

    /**
     * 获取初始化页面信息
     *
     * @param dialogCallback
     * @return
     */
    public Disposable getBankCardInitInfo(DialogCallback<RespBankCardInitInfo> dialogCallback) {
        // No method parameter is added, because this URL is a separate endpoint rather than a
        // gateway operation.
        return MGSimpleHttp.post(UserApi.getBindCardUserInfoUrl)
                .execute(dialogCallback);
    }

    /**
     * 统计用户输入错误次数
     *
     * @param dialogCallback
     * @return
     */
    public Disposable countBindVerify(DialogCallback<RespCountVerify> dialogCallback) {
        // The response's result flag and errorMsg are read by
        // BankCardPresenterImpl.verifyBindCount to decide whether the user may continue.
        return MGSimpleHttp.post(ApiService.tianyiGatewayUrl)
                .params("method", "mogo.bankcard.bind.countverify")
                .execute(dialogCallback);
    }


}
