/*
 * Endpoint paths for the lease module. Each is built by prefixing a relative path with the shared
 * sales base path, except storeSkipUrl, which uses the repository base path; LeaseApi passes these
 * constants to the HTTP client.
 */
package com.oblabex.partner.lease.base.net.api;

import static com.oblabex.partner.base.net2.ApiPaths.ApiPath.repoPath;
import static com.oblabex.partner.base.net2.ApiPaths.ApiPath.salePath;

public interface ApiUrls {

    /**
     * Interface fields are implicitly public static final, so each value is computed once from the
     * imported base path rather than on each call.
     */
    String findOtherFeeListUrl = salePath + "dictionary/v1/findOtherFeeList";
    String findPayTypeListUrl = salePath + "dictionary/v1/findPayTypeList";
    String getSalesRenterSourceTypeListUrl = salePath + "renterSource/v1/getSalesRenterSourceTypeList";
    String findSalesRenterSourceUrl = salePath + "renterSource/v1/findSalesRenterSource";
    String saveSalesRenterSourceUrl = salePath + "renterSource/v1/saveSalesRenterSource";
    String findSmartLockUrl = salePath + "smartLock/v1/findSmartLock";
    String findSignedManagerListUrl = salePath + "signedManager/v1/findSignedManagerList";
    String findSignedManagerUrl = salePath + "signedManager/v1/findSignedManager";
    String saveSignedManagerUrl = salePath + "signedManager/v1/saveSignedManager";
    String listContractChannelTemplateUrl = salePath + "contractTemplet/v1/listContractChannelTemplate";
    String contractPreviewUrl = salePath + "contractPreview/v1/contractPreview";
    String hasRenterEmbedScanUrl = salePath + "scan/v1/hasRenterembedScan";
    String remindRenterUrl = salePath + "sendMesg/v1/remindRenter";
    String billPlanDetailUrl = salePath + "sales/order/billPlan/v1/getBillPlanDetail";
    String billPlanDetailBySignedOrderIdUrl = salePath + "sales/order/billPlan/v1/getBillPlanDetailBySignedOrderId";
    String landlordBaseInfoUrl = salePath + "renterReg/v1/getLandlordBaseInfo";
    /**
     * This is the only entry on repoPath, and LeaseApi requests it with GET rather than POST.
     */
    String storeSkipUrl = repoPath + "spu/getStoreSkipUrl";

}
