/*
 * Wraps each bill-related server call as one POST request built with MGSimpleHttp. Each public
 * method attaches any arguments either as named form parameters or as a single JSON payload, then
 * hands the caller's DialogCallback to execute. The method returns the Disposable from execute,
 * which presenters keep so they can cancel a request or drop it when they are destroyed. All
 * target addresses come from BillUrls, and the class holds no state besides its lazily created
 * shared instance.
 */
package com.oblabex.partner.bill.api;

import android.text.TextUtils;

import com.garmetor.sdk.mghttp.MGSimpleHttp;
import com.garmetor.sdk.mghttp.model.HttpParams;
import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.base.util.JsonUtils;
import com.oblabex.partner.bill.data.model.BillCycleResult;
import com.oblabex.partner.bill.data.model.BillDetailVo;
import com.oblabex.partner.bill.data.model.BillFlowDetailVo;
import com.oblabex.partner.bill.data.model.ReqAddBillFee;
import com.oblabex.partner.bill.data.model.RespBillDtlType;
import com.oblabex.partner.bill.data.model.RespBillStage;

import io.reactivex.disposables.Disposable;

/**
 * desc:
 * 1.对外暴露 请求
 */
public class BillApi {
    /**
     * Shared instance, created by the first getInstance call and then kept in this static field.
     * The class has no other fields, so every caller uses the same stateless object.
     */
    private static BillApi instance;

    /**
     * Creates the instance only when the field is still null, so later calls return the object
     * made by the first call.
     */
    public static BillApi getInstance() {
        if (instance == null) {
            instance = new BillApi();
        }
        return instance;
    }

    /**
     * 创建账单
     *
     * @param signedOrderId     订单id
     * @param lastPayDate       最晚支付日期
     * @param billRemark        备注
     * @param billId            账单stageId
     * @param startDate         开始日期
     * @param endDate           结束日期
     * @param dtlList           账单明细(Json)
     * @param imageListJsonSting 图片List(Json)
     * @param cb                回调
     */
    public Disposable addCustomerBill(String signedOrderId,
                                String lastPayDate,
                                String billRemark,
                                int billId,
                                String startDate,
                                String endDate,
                                String dtlList,
                                String imageListJsonSting,
                                DialogCallback<Object> cb) {
       // billId is the only int argument and is turned into its decimal text, so 42 is sent as
       // "42". pushMessage always goes out as the literal "false". The detail list and the image
       // list must already be JSON strings, which BillStagePresenter builds with Gson.
       return MGSimpleHttp.post(BillUrls.addCustomerBillUrl)
                .params("signedOrderId", signedOrderId)
                .params("lastPayDate", lastPayDate)
                .params("billRemark", billRemark)
                .params("billId", String.valueOf(billId))
                .params("startDate", startDate)
                .params("endDate", endDate)
                .params("customerBillDataListJsonString", dtlList)
                .params("imageListJsonString", imageListJsonSting)
                .params("pushMessage", "false")
                .execute(cb);
    }


    /**
     * 账单priceItem优惠
     *
     * @param billId         账单Id
     * @param signedOrderId  订单id
     * @param discountAmount 优惠金额
     * @param discountRemark 修改账单优惠的原因
     * @param cb             回调
     */
    public Disposable discountBill(String billId,
                                String signedOrderId,
                                String discountAmount,
                                String discountRemark,
                                DialogCallback<Object> cb) {
        // No amount or id is checked here; the strings are sent exactly as the caller gives them.
        return MGSimpleHttp.post(BillUrls.billDiscountUrl)
                .params("billId", billId)
                .params("signedOrderId", signedOrderId)
                .params("signedOrderId", signedOrderId)
                .params("discountAmount", discountAmount)
                .params("discountRemark", discountRemark)
                .execute(cb);
    }

    /**
     * 作废一笔交款
     *
     * @param billFlowId    交款id
     * @param signedOrderId 订单id
     * @param password      密码
     * @param billId        账单Id
     * @param cb            回调
     */
    public Disposable trashFeeFlow(String billFlowId,
                                String signedOrderId,
                                String password,
                                String billId,
                                DialogCallback<Object> cb) {
        // The caller's billFlowId is sent under the key feeId, so the name on the wire differs
        // from the argument name. The password is sent as an ordinary form field alongside the
        // ids.
        return MGSimpleHttp.post(BillUrls.trashFeeFlowUrl)
                .params("feeId", billFlowId)
                .params("signedOrderId", signedOrderId)
                .params("password", password)
                .params("billId", billId)
                .execute(cb);
    }

    /**
     * 删除账单
     */
    public Disposable deleteBill(String billId,
                                 String signedOrderId,
                                 String password,
                                 DialogCallback<Object> cb) {
        // Same shape as trashFeeFlow but keyed by bill: the bill id, order id and password are
        // sent as given, with no local checks.
        return MGSimpleHttp.post(BillUrls.deleteBillUrl)
                .params("billId", billId)
                .params("signedOrderId", signedOrderId)
                .params("password", password)
                .execute(cb);
    }


    /**
     * 修改/添加 交款记录 备注
     */
    public Disposable editBillRemark(ReqAddBillFee reqAddBillFee,
                                    DialogCallback<Object> cb) {
        // The whole ReqAddBillFee is serialized by JsonUtils and put into an HttpParams as one
        // JSON value. The keys sent therefore follow that model's fields rather than names chosen
        // here. offlinePay builds its request the same way.
        HttpParams httpParams = new HttpParams();
        httpParams.put(JsonUtils.toJson(reqAddBillFee));
        return MGSimpleHttp.post(BillUrls.editBillRemarkUrl)
                .params(httpParams)
                .execute(cb);
    }

    /**
     * 账单拆分
     */
    public Disposable splitBill(String billId,
                                  String signedOrderId,
                                  String minPayAmount,
                                  DialogCallback<Object> cb) {
        // minPayAmount is passed as text without any check, and the callback only receives a
        // generic Object.
        return MGSimpleHttp.post(BillUrls.billSplitUrl)
                .params("billId", billId)
                .params("signedOrderId", signedOrderId)
                .params("minPayAmount", minPayAmount)
                .execute(cb);
    }

    /**
     * 自定义生成账单
     *
     * @param signedOrderId                 订单号
     * @param billRemark                    账单备注
     * @param customerBillDataListJsonSting 账单项明细
     * @param cycleStageListJsonSting       账单周期
     * @param cb                            回调
     */
    public Disposable addCustomerCycleBill(String signedOrderId,
                                    String billRemark,
                                    String customerBillDataListJsonSting,
                                    String cycleStageListJsonSting,
                                    DialogCallback<BillCycleResult> cb) {
        // Both list arguments must already be JSON strings; BillStagePresenter.saveBill fills the
        // cycle stage list from its getStages result. As in addCustomerBill, pushMessage is fixed
        // to "false". The callback is typed to receive a BillCycleResult.
        return MGSimpleHttp.post(BillUrls.addCustomerCycleBillUrl)
                .params("signedOrderId", signedOrderId)
                .params("billRemark", billRemark)
                .params("customerBillDataListJsonString", customerBillDataListJsonSting)
                .params("cycleStageListJsonString", cycleStageListJsonSting)
                .params("pushMessage", "false")
                .execute(cb);
    }

    /**
     * 账单详情
     *
     * @param billId 账单id
     * @param cb     回调
     */
    public Disposable getBillDetail(String billId,
                                 DialogCallback<BillDetailVo> cb) {

        // Only the bill id is sent. The callback is typed with BillDetailVo, the model the caller
        // expects back.
        return MGSimpleHttp.post(BillUrls.billDetailUrl)
                .params("billId", billId)
                .execute(cb);
    }

    /**
     * 账单交款详情
     *
     * @param flowId 交款id
     * @param cb     回调
     */
    public Disposable getBillFlowDetail(String flowId,
                                     DialogCallback<BillFlowDetailVo> cb) {
        // The single parameter is named flowId here, unlike trashFeeFlow, which sends a flow id
        // under feeId.
        return MGSimpleHttp.post(BillUrls.billFlowDetailUrl)
                .params("flowId", flowId)
                .execute(cb);
    }

    /**
     * 获取账单阶段列表
     *
     * @param signedOrderId 订单id
     * @param billId        账单Id
     * @param cb            回调
     */
    public Disposable calculateBillPeriod(String signedOrderId,
                                  String billId,
                                       DialogCallback<RespBillStage> cb) {

        // BillStagePresenter passes an empty billId here and then builds its stage tree from
        // billStageList in the result.
        return MGSimpleHttp.post(BillUrls.calculateBillPeriodUrl)
                .params("signedOrderId", signedOrderId)
                .params("billId", billId)
                .execute(cb);
    }

    /**
     * 获取账单类型（用于自定义账单）
     *
     * @param cb 回调
     */
    public Disposable getBillDtlType(DialogCallback<RespBillDtlType> cb) {
        // Takes no parameters, so the same request goes out each time; BillStagePresenter cancels
        // an earlier one before calling this again.
        return MGSimpleHttp.post(BillUrls.billDtlTypeUrl)
                .execute(cb);
    }

    /**
     * 线下交款
     *
     * @param reqAddBillFee 交款数据
     * @param cb            回调
     */
    public Disposable offlinePay(ReqAddBillFee reqAddBillFee,
                              DialogCallback<Object> cb) {
        HttpParams httpParams = new HttpParams();
        httpParams.put(JsonUtils.toJson(reqAddBillFee));
        // Uses the same JSON payload path as editBillRemark with a different address, so a field
        // added to ReqAddBillFee is sent by both calls.
        return MGSimpleHttp.post(BillUrls.offlinePayUrl)
                .params(httpParams)
                .execute(cb);
    }

    /**
     * 更改结束日期
     *
     * @param signedOrderId 订单编号
     * @param srcBillId     原账单id
     * @param deadline      最晚交款日期
     * @param startData     开始日期，为空时传空串
     * @param endData       结束日期，为空时传空串
     * @param destBillId    目标账单
     * @param cb            回调
     */
    public Disposable changeBillDate(String signedOrderId,
                                  String srcBillId,
                                  String deadline,
                                  String startData,
                                  String endData,
                                  String destBillId,
                                  DialogCallback<Object> cb) {
        // TextUtils.isEmpty is true for null as well as for empty text, so a null start or end
        // date is sent as an empty string rather than as null. deadline and the two bill ids are
        // not normalized this way and go out as given.
        return MGSimpleHttp.post(BillUrls.billDateChangeUrl)
                .params("signedOrderId", signedOrderId)
                .params("srcBillId", srcBillId)
                .params("deadline", deadline)
                .params("destBillId", destBillId)
                .params("startDate", TextUtils.isEmpty(startData) ? "" : startData)
                .params("endDate", TextUtils.isEmpty(endData) ? "" : endData)
                .execute(cb);
    }
}
