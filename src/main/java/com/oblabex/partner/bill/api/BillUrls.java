/*
 * Holds the request addresses for the bill calls as constants, each made by appending a fixed path
 * to a base path from ApiPaths. Interface fields are implicitly public static final, so these
 * strings are computed once when BillUrls is first used, and BillApi reads them by name.
 */
package com.oblabex.partner.bill.api;

import com.oblabex.partner.base.net2.ApiPaths;

/**
 * desc:账单Url api保存类
 */
public interface BillUrls {

    String calculateBillPeriodUrl = ApiPaths.ApiPath.salePath + "financialBill/v1/calculateBillPeriodWithSubItem";

    String billDtlTypeUrl = ApiPaths.ApiPath.salePath + "financialBill/v1/getBillDtlType";

    String billDateChangeUrl = ApiPaths.ApiPath.salePath + "financialBill/v1/billDateAndStageChange";

    String addCustomerBillUrl = ApiPaths.ApiPath.salePath + "financialBill/v1/addCustomerFinancialBill";

    String addCustomerCycleBillUrl = ApiPaths.ApiPath.salePath + "financialBill/v1/addCustomerCycleFinancialBill";

    String billSplitUrl = ApiPaths.ApiPath.salePath + "financialBill/v1/billSplit";

    String billDiscountUrl = ApiPaths.ApiPath.salePath + "financialBill/v1/billDiscount";

    String editBillRemarkUrl = ApiPaths.ApiPath.salePath + "financialBill/v1/editBillremark";

    String billDetailUrl = ApiPaths.ApiPath.salePath + "financialBill/v1/getFinancialBillDetail";

    String billFlowDetailUrl = ApiPaths.ApiPath.salePath + "financialBill/v1/getFinancialBillFlowDetail";

    String deleteBillUrl = ApiPaths.ApiPath.salePath + "financialBill/v1/deleteBill";

    String trashFeeFlowUrl = ApiPaths.ApiPath.salePath + "financialBill/v1/trashFeeFlow";

    String offlinePayUrl = ApiPaths.ApiPath.salePath + "financialBill/v1/offlinePay";

    /**
     * Unlike the other addresses, this one is built on repoPath rather than salePath, so it sits
     * under a different base.
     */
    String findBillTypeUrl = ApiPaths.ApiPath.repoPath + "hulu-renterBillRepo/v1/findBillType";
}
