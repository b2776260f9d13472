/*
 * Holds the endpoint URL constants that SignApi posts to, each made by appending a path under
 * renterReg, signedOrderAudit or landlordCa to ApiPaths.ApiPath.salePath.
 */
package com.oblabex.partner.lease.sign.remote.api;

import com.oblabex.partner.base.net2.ApiPaths;

/**
 * Fields in an interface are implicitly public static final, so each URL is computed once, when
 * the interface is initialized or at compile time if salePath is a constant.
 */
public interface SignApiUrls {
    /**
     * 租客注册 是否能签约接口
     */
    String canRenterRegUrl = ApiPaths.ApiPath.salePath + "renterReg/v1/isCanRenterReg";
    /**
     * 查找订单信息
     */
    String findOrderInfoUrl = ApiPaths.ApiPath.salePath + "renterReg/v1/findOrderInfo";
    /**
     * 签约审核检查
     */
    String saveRenterRegAuditCheckUrl = ApiPaths.ApiPath.salePath + "signedOrderAudit/v1/saveRenterRegAuditCheck";
    /**
     * 签约
     */
    String saveRenterRegUrl = ApiPaths.ApiPath.salePath + "renterReg/v1/saveRenterReg";
    /**
     * 查找租客
     */
    String findRenterInfoUrl = ApiPaths.ApiPath.salePath + "renterReg/v1/findRenterInfo";
    /**
     * 查找租客电话是否存在
     */
    String findRenterPhoneIsExistUrl = ApiPaths.ApiPath.salePath + "renterReg/v1/findRenterPhoneIsExist";
    /**
     * 查找免押金信息
     */
    String findFreeDepositUrl = ApiPaths.ApiPath.salePath + "renterReg/v1/findFreeDeposit";

    /**
     * 房东CA
     */
    String findLandlordCaUrl = ApiPaths.ApiPath.salePath + "landlordCa/v1/findLandlordCa";
    /**
     * 房东CA发送邮件
     */
    String sendLandlordCaEmailUrl = ApiPaths.ApiPath.salePath + "landlordCa/v1/sendLandlordCaEmail";
    /**
     * 是否显示保险购买
     */
    String isShowInsuranceUrl = ApiPaths.ApiPath.salePath + "renterReg/v1/isShowInsurance";
}
