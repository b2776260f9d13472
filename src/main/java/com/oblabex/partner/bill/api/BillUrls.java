package com.oblabex.partner.bill.api;

import com.oblabex.partner.base.net2.ApiPaths;

/**
 * desc:账单Url api保存类
 */
public interface BillUrls {

    String calculateBillPeriodUrl = ApiPaths.Host.salePath + "financialBill/v1/calculateBillPeriodWithSubItem";

    String billDtlTypeUrl = ApiPaths.Host.salePath + "financialBill/v1/getBillDtlType";

    String billDateChangeUrl = ApiPaths.Host.salePath + "financialBill/v1/billDateAndStageChange";

    String addCustomerBillUrl = ApiPaths.Host.salePath + "financialBill/v1/addCustomerFinancialBill";

    String addCustomerCycleBillUrl = ApiPaths.Host.salePath + "financialBill/v1/addCustomerCycleFinancialBill";

    String billSplitUrl = ApiPaths.Host.salePath + "financialBill/v1/billSplit";

    String billDiscountUrl = ApiPaths.Host.salePath + "financialBill/v1/billDiscount";

    String editBillRemarkUrl = ApiPaths.Host.salePath + "financialBill/v1/editBillremark";

    String billDetailUrl = ApiPaths.Host.salePath + "financialBill/v1/getFinancialBillDetail";

    String billFlowDetailUrl = ApiPaths.Host.salePath + "financialBill/v1/getFinancialBillFlowDetail";

    String deleteBillUrl = ApiPaths.Host.salePath + "financialBill/v1/deleteBill";

    String trashFeeFlowUrl = ApiPaths.Host.salePath + "financialBill/v1/trashFeeFlow";

    String offlinePayUrl = ApiPaths.Host.salePath + "financialBill/v1/offlinePay";

    String findBillTypeUrl = ApiPaths.Host.repoPath + "hulu-renterBillRepo/v1/findBillType";
}
