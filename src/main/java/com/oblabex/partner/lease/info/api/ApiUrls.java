/*
 * Holds the server addresses used by LeaseInfoApi. Each one appends a versioned path to the shared
 * sale base path from ApiPaths. Interface fields are implicitly public static final, so callers
 * read them as plain constants.
 */
package com.oblabex.partner.lease.info.api;

import com.oblabex.partner.base.net2.ApiPaths;

public interface ApiUrls {
    /**
     * Every entry here starts with salePath, so changing that base moves all of these endpoints at
     * once.
     */
    String payChannelUrl = ApiPaths.ApiPath.salePath + "bookOrder/v1/getPayChannel";

    String baseInfoUrl = ApiPaths.ApiPath.salePath + "signedOrderDetail/v1/getSignedOrderDetailBaseInfo";

    String orderInfoUrl = ApiPaths.ApiPath.salePath + "signedOrderDetail/v1/getSignedOrderDetailOrderInfo";

    String renterInfoUrl = ApiPaths.ApiPath.salePath + "livePeople/v1/getSignedOrderDetailRenterInfo";

    String billStageUrl = ApiPaths.ApiPath.salePath + "financialBill/v1/getSignedOrderBillStageInfo";

    String contractInfoListUrl = ApiPaths.ApiPath.salePath + "signedOrderDetail/v1/getContractInfoList";

    String unpayBillUrl = ApiPaths.ApiPath.salePath + "financialBill/v1/getSignedOrderUnpayBill";

    String otherPayUrl = ApiPaths.ApiPath.salePath + "financialBill/v1/findOtherPay";

    /**
     * Both deleteBookOrder and deleteSignedOrder in LeaseInfoApi post to this one path, but they
     * send different parameter sets.
     */
    String deleteOrderUrl = ApiPaths.ApiPath.salePath + "signedOrderOperate/v1/deleteSignedOrder";

    String bookOrderDetailUrl = ApiPaths.ApiPath.salePath + "bookOrder/v1/getBookOrderDetailBySignedOrderId";

    String financeOrgInfoUrl = ApiPaths.ApiPath.salePath + "verifyOrder/v1/getFinanceOrgInfoByLandlordFinance";

    String preRefundUrl = ApiPaths.ApiPath.salePath + "verifyOrder/v1/preRefund";

    String statisticDataUrl = ApiPaths.ApiPath.salePath + "signedOrder/v1/signedOrderStatisticData";

    String orderListUrl = ApiPaths.ApiPath.salePath + "signedOrder/v1/querySignedOrderListByPage";

    String cancelCheckoutUrl = ApiPaths.ApiPath.salePath + "checkout/v1/cancleApplyCheckout";

    String applyCertUrl = ApiPaths.ApiPath.salePath + "qbb/v1/applyCretByQbb";

    String savePicUrl = ApiPaths.ApiPath.salePath + "signedOrder/v1/savePic";

    String landlordFeeUrl = ApiPaths.ApiPath.salePath + "signedOrder/v1/getLandlordAllFee";

}
