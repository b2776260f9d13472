/*
 * Each method is one POST whose result comes wrapped in RespBase; callers unwrap it with a mapper
 * and choose their schedulers, and the request is sent on subscribe. The mgbSign group has two
 * loaders: prepare for a room and find for an existing order. The signedOrder group has only find,
 * plus template and pay type lookups. Both groups share the same preview and submit shapes.
 */
package com.oblabex.partner.business.sale.data.api;

import com.oblabex.partner.base.model.net.ReqBase;
import com.oblabex.partner.base.model.net.RespBase;
import com.oblabex.partner.lease.base.data.model.ContractTempletBean;
import com.oblabex.partner.model.sales.MogobaoSignInfoVo;
import com.oblabex.partner.model.sales.PayTypeVo;
import com.oblabex.partner.model.sales.ReqAutocompleteRenterInfoViaPhone;
import com.oblabex.partner.model.sales.ReqPrepareSignOrder;
import com.oblabex.partner.lease.base.data.model.req.ReqSignedOrderId;
import com.oblabex.partner.model.sales.RespAutocompleteRenterInfoViaPhoneVo;
import com.oblabex.partner.model.sales.RespSignOrderId;
import com.oblabex.partner.model.sales.RespUrl;
import com.oblabex.partner.model.sales.SignInfoVo;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * Retrofit interface of the older sign screens (RxJava 1 Observables, the {head, para} envelope of
 * ApiClient): the rent-loan (蘑菇宝) sign form and the renter-online (C) sign form, each loaded for
 * a room or an existing order, previewed as a contract page and submitted.
 */
public interface SignOrderService {

    /**
     * Builds a new rent-loan sign form from ReqPrepareSignOrder, while findMogobaoSignInfo loads
     * an order that already exists.
     */
    @POST("papp-sale/mgbSign/v1/prepareSignInfo")
    Observable<RespBase<MogobaoSignInfoVo>> prepareMogobaoSignInfo(@Body ReqPrepareSignOrder req);

    @POST("papp-sale/mgbSign/v1/findSignInfo")
    Observable<RespBase<MogobaoSignInfoVo>> findMogobaoSignInfo(@Body ReqSignedOrderId req);

    /**
     * Preview calls send the whole form and return a RespUrl pointing to a web page, not the
     * contract itself.
     */
    @POST("papp-sale/mgbSign/v1/previewContract")
    Observable<RespBase<RespUrl>> previewMogobaoSignInfo(@Body MogobaoSignInfoVo req);

    /**
     * Submit calls return the signed order's id in RespSignOrderId.
     */
    @POST("papp-sale/mgbSign/v1/submitSignInfo")
    Observable<RespBase<RespSignOrderId>> submitMogobaoSignInfo(@Body MogobaoSignInfoVo req);

    @POST("papp-sale/signedOrder/v1/findSignInfo")
    Observable<RespBase<SignInfoVo>> findSignInfo(@Body ReqSignedOrderId req);

    @POST("papp-sale/signedOrder/v1/previewContract")
    Observable<RespBase<RespUrl>> previewSignInfo(@Body SignInfoVo req);

    @POST("papp-sale/signedOrder/v1/submitSignInfo")
    Observable<RespBase<RespSignOrderId>> submitSignInfo(@Body SignInfoVo req);

    /**
     * Templates are requested with the same order id request as findSignInfo.
     */
    @POST("papp-sale/signedOrder/v1/findContractTemplets")
    Observable<RespBase<List<ContractTempletBean>>> findContractTemplets(@Body ReqSignedOrderId req);

    @POST("papp-sale/signedOrder/v1/findPayTypes")
    Observable<RespBase<List<PayTypeVo>>> findPayTypes(@Body ReqBase req);

    /**
     * Looks up a renter's details by phone number to prefill the form.
     */
    @POST("papp-sale/renterReg/v1/autocompleteRenterInfoViaPhone")
    Observable<RespBase<RespAutocompleteRenterInfoViaPhoneVo>> autocompleteRenterInfoViaPhone(@Body ReqAutocompleteRenterInfoViaPhone req);
}
