/*
 * Holds the wallet endpoint URLs as string constants. Each one appends a relative path to one of
 * three base prefixes from ApiPaths.ApiPath: repoPath for the bond account, package, preauth,
 * refund and unaccount calls; payBaseUrl for the pay-center info and order-params calls; and
 * flatPath for the withdrawal and order-creation bill calls. WalletHttpClient reads these
 * constants to pick the target of each request.
 */
package com.oblabex.partner.wallet.api;

import com.oblabex.partner.base.net2.ApiPaths;

/**
 * Each constant is computed once, when the interface is initialized, so a base prefix that changes
 * later at runtime does not change these values.
 */
public interface ApiUrls {
    // 钱包余额
    String ACCOUNT = ApiPaths.ApiPath.repoPath + "hulu/bond/account";

    // 某支付渠道是否支持
    String PAY_RIGHT = ApiPaths.ApiPath.repoPath + "hulu/bond/account/payright";

    // 房东押金退押状态
    String CHECK_LANDLORD_BOND_REFUND = ApiPaths.ApiPath.repoPath + "hulu/bond/account/checkLandlordBondRefund";

    // 押点卡查询
    String ACCOUNT_PACKAGE = ApiPaths.ApiPath.repoPath + "hulu/bond/account/package";

    // 押金记录
    String ACCOUNT_RECORDS = ApiPaths.ApiPath.repoPath + "hulu/bond/account/records";

    // 房东退押发送短信验证码
    String SEND_LANDLORD_REFUND_SMS = ApiPaths.ApiPath.repoPath + "hulu/bond/account/sendLandlordRefundSms";

    // 房东退押
    String REFUND_LANDLORD_BOND = ApiPaths.ApiPath.repoPath + "hulu/bond/account/refundLandlordBond";

    // 生成点卡订单
    String ACCOUNT_ORDER = ApiPaths.ApiPath.repoPath + "hulu/bond/account/order";

    // 获取支付信息
    String PAYCENTER_INFO = ApiPaths.ApiPath.payBaseUrl + "v1/paycenter/info";

    // 获取支付订单参数
    String PAYCENTER_ORDER_PARAMS = ApiPaths.ApiPath.payBaseUrl + "v1/paycenter/order/params";

    // 退点卡
    String REFUND_PACKAGE = ApiPaths.ApiPath.repoPath + "hulu/bond/account/refundPackage";

    // 未关联余额
    String UNACCOUNT_QRY = ApiPaths.ApiPath.repoPath + "hulu/unaccount/qry";

    // 申请提现
    String APPLY_WITHDRAWAL = ApiPaths.ApiPath.flatPath + "bill/v1/applyWithdrawal";
    // 确认提现
    String CONFIRM_WITHDRAWAL = ApiPaths.ApiPath.flatPath + "bill/v1/confirmWithdrawal";
    // 创建订单
    String CREATE_ORDER = ApiPaths.ApiPath.flatPath + "bill/v1/createOrder";

    // 生成预授权订单
    String PREAUTH_ORDER = ApiPaths.ApiPath.repoPath + "hulu/bond/account/preauthorder";

    // 取消预授权
    String CANCEL_PREAUTH = ApiPaths.ApiPath.repoPath + "hulu/bond/account/cancelpreauth";

    // 获取退押原因列表
    String REFUND_REASON = ApiPaths.ApiPath.repoPath + "hulu/bond/account/refundreason";
}
