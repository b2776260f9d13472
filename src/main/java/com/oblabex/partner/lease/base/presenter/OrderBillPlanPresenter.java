/*
 * Builds bill plan requests from OrderInfo, sends them through LeaseApi and passes results to
 * OrderView; it also requests a contract preview and opens it through the router. The deposit sent
 * is the order's deposit minus freeDepositQuota, floored at zero. Every request's disposable goes
 * into one CompositeDisposable that destroy disposes.
 */
package com.oblabex.partner.lease.base.presenter;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.base.util.GsonUtils;
import com.oblabex.partner.lease.base.contract.OrderView;
import com.oblabex.partner.lease.base.net.api.LeaseApi;
import com.oblabex.partner.lease.base.data.model.ContractFeeBean;
import com.oblabex.partner.lease.base.data.model.FeeBean;
import com.oblabex.partner.lease.base.data.model.OrderBillPlan;
import com.oblabex.partner.lease.base.data.model.OrderInfo;
import com.oblabex.partner.lease.base.data.model.req.ReqBillPlanData;
import com.oblabex.partner.lease.base.data.model.resp.RespContractPreviewVo;
import com.oblabex.partner.lease.base.data.model.resp.RespOrderBillPlanData;
import com.garmetor.router.core.Router;

import io.reactivex.disposables.CompositeDisposable;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Drives the bill plan view through OrderView. It registers itself with view.setPresenter inside the
 * constructor, so the view receives this before construction finishes.
 */
public class OrderBillPlanPresenter implements com.oblabex.partner.lease.base.contract.OrderBillPlanPresenter {

  private OrderView view;

  private CompositeDisposable disposables = new CompositeDisposable();

  public OrderBillPlanPresenter(OrderView view) {
    this.view = view;
    view.setPresenter(this);
  }

  /**
   * Returns amount minus freeAmount as a decimal string, never below zero. For example, "2000.00"
   * minus "500" gives "1500.00", and "300" minus "500" gives "0". A null amount gives "0.00" and a
   * null freeAmount returns amount unchanged. Text that is not a number makes BigDecimal throw
   * NumberFormatException.
   */
  private String subtractAmount(String amount, String freeAmount){
    if(amount==null){
      return "0.00";
    };
    if(freeAmount==null){
      return amount;
    }
    BigDecimal amount1 = new BigDecimal(amount);
    BigDecimal amount2 = new BigDecimal(freeAmount);
    BigDecimal amountResult = amount1.compareTo(amount2) > 0 ? amount1.subtract(amount2) : new BigDecimal(0);
    return amountResult.toString();
  }

  /**
   * Copies OrderInfo into the request under the request's names: rentPeriods becomes payment,
   * rentDateType becomes payDateType, and rentDateDays becomes paydeadline. The deposit is sent
   * net of the free quota. fees stays null when feeList is null or empty.
   */
  private ReqBillPlanData buildBillPlanRequest(OrderInfo orderInfo) {
    ReqBillPlanData reqData = new ReqBillPlanData();

    reqData.signedOrderId = orderInfo.orderId;				//签约订单id  Y
    reqData.signType = orderInfo.signType;							//签约类型 Y
    reqData.signCount = orderInfo.signCount; 						//续租次数  Y
    reqData.billPlanMode = orderInfo.billPlanMode; 						//账单生成模式（States-省心模式,Nomal-普通模式）Y
    reqData.isOpenBillPlanMode = orderInfo.isOpenBillPlanMode; 					//是否开启生成账单模式选择（1是,0否）N
    reqData.startPayDate = orderInfo.startPayDate ;						//第一期账单开始时间 Y :2017-09-20
    reqData.firstCutDate = orderInfo.firstCutDate;  						//第一期账单结束时间 N :2017-09-20
    reqData.payment = orderInfo.rentPeriods; 							//付款方式类型 Y : 1-日付 2-月付 3-季付 4-半年付 5-年付
    reqData.payDateType = orderInfo.rentDateType;							//租约日期代码 Y ：  1-处于指定日 2-处于某日的前几天  3-处于某日的后几天
    reqData.paydeadline = orderInfo.rentDateDays; 							//支付截止日期 Y:    12
    reqData.rentMoney = orderInfo.rentAmount; 							//租金金额 Y :2000.0
    reqData.depositMoney = subtractAmount(orderInfo.deposit,orderInfo.freeDepositQuota); 						//押金金额 Y :2000.0
    reqData.startDate = orderInfo.startDate;							//租约开始日期 Y :2017-09-20
    reqData.endDate = orderInfo.endDate;								//租约结束日期 Y :2017-09-20
    reqData.firstMerge = orderInfo.firstMerge;		//首期账单是否生成独立账单（1否,2是）N
    reqData.lastMerge = orderInfo.lastMerge;		//末期账单是否生成独立账单（1否,2是）N
    reqData.planModeListString = orderInfo.planModeListString;						//为每期账单生成模式集合（<firstMerge>1</firstMerge><lastMerge>1</lastMerge>） N

    // 费用项
    List<ContractFeeBean> feeList = orderInfo.feeList;
    if (feeList != null && feeList.size() > 0) {
      List<FeeBean> list = new ArrayList<>();
      FeeBean feeBean;
      // Keeps the fee order, mapping big type id to firstFeeGroup and small type id and name to
      // itemType and itemName.
      for (ContractFeeBean bean : orderInfo.feeList) {
        feeBean = new FeeBean();
        feeBean.firstFeeGroup = bean.bigTypeId;
        feeBean.itemType = bean.smaTypeId;
        feeBean.itemName = bean.smaTypeName;
        feeBean.itemMoney = bean.amount;
        list.add(feeBean);
      }
      reqData.fees = list;
    }

    return reqData;
  }

  @Override
  public void loadBillPlan(OrderInfo orderInfo) {
    DialogCallback<RespOrderBillPlanData> callback = new DialogCallback<RespOrderBillPlanData>() {
      @Override
      public void onSuccess(RespOrderBillPlanData resp) {
        // The view is called only when at least one plan came back; a null or empty result
        // produces no callback here.
        if (resp != null && resp.data != null && resp.data.size() > 0) {
          view.onBillPlanDataLoaded(resp);
        }
      }
    };
    disposables.add(LeaseApi.getInstance().fetchBillPlan(buildBillPlanRequest(orderInfo), callback));
  }

  /**
   * 根据签约订单ID查账单计划数据
   * @param orderInfo
   */
  @Override
  public void loadBillPlanBySignedOrderId(final OrderInfo orderInfo) {
    DialogCallback<RespOrderBillPlanData> callback = new DialogCallback<RespOrderBillPlanData>() {
      @Override
      public void onSuccess(RespOrderBillPlanData resp) {
        if (resp != null && resp.data != null && resp.data.size() > 0) {
          // When the server's first-period cut date differs from orderInfo's, both merge flags on
          // the caller's orderInfo are reset to 0. Later requests built from it then send 0.
          if(!TextUtils.equals(resp.data.get(0).firstCutDate,orderInfo.firstCutDate)){
            orderInfo.firstMerge = 0;
            orderInfo.lastMerge = 0;
          }
          // Parses planModeListString as a JSON array of BillInfo and gives it to the view before
          // onBillPlanDataLoaded; an empty string skips this.
          if(!TextUtils.isEmpty(resp.planModeListString)){
            Type type = new TypeToken<List<OrderBillPlan.BillInfo>>() {
            }.getType();
            List<OrderBillPlan.BillInfo> plans = GsonUtils.getInstance().fromJsonType(resp.planModeListString, type);
            view.onBillPlansLoaded(plans);
          }
          view.onBillPlanDataLoaded(resp);
        }
      }
    };

    // Same request body as loadBillPlan, sent to the lookup by signed order id; orderInfo is final
    // so the callback can read and reset it.
    disposables.add(LeaseApi.getInstance().fetchBillPlanBySignedOrderId(buildBillPlanRequest(orderInfo),
        callback));
  }

  @Override
  public void start() {
  }

  @Override
  public void destroy() {
    // Disposing the shared container cancels every tracked request. A disposed CompositeDisposable
    // also disposes anything added later, so requests started after destroy end immediately.
    if (disposables != null) {
      disposables.dispose();
    }
  }

  @Override
  public void previewContract(OrderInfo orderInfo) {
    // The request carries the deposit less the quota; orderInfo keeps the full deposit afterwards.
    String deposit = orderInfo.deposit;
    orderInfo.deposit = subtractAmount(orderInfo.deposit,orderInfo.freeDepositQuota);//押金减去减免的部分
    orderInfo.depositDiscount = orderInfo.freeDepositQuota;//减免的押金部分传给后台

    //预览合同
    DialogCallback<RespContractPreviewVo> callback = new DialogCallback<RespContractPreviewVo>(
            view.getContext()) {
      @Override
      public void onSuccess(RespContractPreviewVo resp) {
        if (resp != null) {
          // resp.data becomes the url query value of the web page route, with the title fixed to
          // the preview label.
          String target = "mogopartner:///MGWebkit?title=" + "合同预览" + "&url=" + resp.data;
          Router.getInstance().build(target).navigate(view.getContext());
        }
      }
    };
    disposables.add(LeaseApi.getInstance().fetchContractPreview(orderInfo, callback));
    // The full deposit is put back as soon as fetchContractPreview returns, whether or not the
    // response has arrived; depositDiscount keeps the quota.
    orderInfo.deposit = deposit;
  }
}
