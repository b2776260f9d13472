package com.oblabex.partner.business.bill.data.api;

import com.oblabex.partner.base.model.net.RespBase;
import com.oblabex.partner.bill.data.model.ReqBillCoupon;
import com.oblabex.partner.bill.data.model.ReqBillRemark;
import com.oblabex.partner.model.bill.ReqTrashFee;
import com.oblabex.partner.model.bill.ReqUpdateBillRemark;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * Retrofit interface of the older screens (RxJava 1 Observables, the {head, para} envelope of
 * ApiClient). Paths follow the present interfaces where the same operation stands there.
 */
public interface BillApi {
    @POST("papp-sale/financialBill/v1/editBillCoupon")
    Observable<RespBase<Object>> editBillCoupon(@Body ReqBillCoupon req);

    @POST("papp-sale/financialBill/v1/trashFeeFlow")
    Observable<RespBase<Object>> invalidateFee(@Body ReqTrashFee req);

    @POST("papp-sale/financialBill/v1/editBillremark")
    Observable<RespBase<Object>> updateBillRemark(@Body ReqUpdateBillRemark req);

    @POST("papp-sale/financialBill/v1/editRemark")
    Observable<RespBase<Object>> updateRemark(@Body ReqBillRemark req);
}
