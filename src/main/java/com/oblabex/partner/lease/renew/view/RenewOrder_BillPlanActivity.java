/*
 * Runs the second and last step of a renewal or a renewal edit: showing and submitting the bill
 * plan. Router.inject fills orderInfo from the intent, and init copies it into an OrderInfo and
 * hosts a BillPlanFragment that reports back through onSubmit. submitRenewOrder writes the chosen
 * bill plan fields back into the RenewOrderInfo and saves the whole order through RenewRequests. A
 * successful save goes to finishWithResult, which returns RESULT_OK, posts refresh events and
 * opens the order result screen. Electronic contracts (contractType 2) get their own loading
 * dialog, which stays up for at least about two seconds and may end with a server message the user
 * must dismiss.
 */
package com.oblabex.partner.lease.renew.view;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.garmetor.router.annotation.Route;
import com.garmetor.router.core.Router;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.model.event.RefreshEvent;
import com.oblabex.partner.base.model.event.RefreshTabEvent;
import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.base.util.AlertDialogs;
import com.oblabex.partner.lease.base.data.model.OrderInfo;
import com.oblabex.partner.lease.base.data.model.resp.RespSaveRenterReg;
import com.oblabex.partner.lease.base.view.BillPlanFragment;
import com.oblabex.partner.lease.base.view.OrderResultActivity_Router;
import com.oblabex.partner.lease.renew.R;
import com.oblabex.partner.lease.renew.data.model.RenewOrderInfo;
import com.oblabex.partner.lease.renew.source.remote.RenewRequests;

import org.greenrobot.eventbus.EventBus;

/**
 * 续租 账单计划
 */
@Route("/renewOrder/billPlan")
public class RenewOrder_BillPlanActivity extends BaseActivity implements BillPlanFragment.OnSubmitListener {

    /**
     * Filled by Router.inject from the "orderInfo" extra; if it stays null, init adds no fragment
     * and nothing can be submitted.
     */
    RenewOrderInfo orderInfo;

    /**
     * Builds a fresh OrderInfo for the fragment, so edits made there do not touch this.orderInfo
     * until submitRenewOrder copies fields back. Several names change on the way:
     * contractTempletCode becomes templetCode, renterCellPhone becomes renterPhone, renewStartDate
     * and renewEndDate become startDate and endDate, and otherDepositHisList becomes
     * otherDepositHis.
     */
    private OrderInfo buildOrderInfo() {
        OrderInfo orderInfo = new OrderInfo();
        orderInfo.signType = this.orderInfo.signType;
        orderInfo.opType = this.orderInfo.opType;
        orderInfo.signCount = this.orderInfo.signCount;
        orderInfo.contractType = this.orderInfo.contractType;
        orderInfo.templetCode = this.orderInfo.contractTempletCode;
        orderInfo.roomId = this.orderInfo.roomId;
        orderInfo.landlordId = this.orderInfo.landlordId;
        orderInfo.orderId = this.orderInfo.orderId;
        orderInfo.isLateFeesContractTempletFlag = this.orderInfo.isLateFeesContractTempletFlag;
        orderInfo.billPlanMode = this.orderInfo.billPlanMode;
        orderInfo.isOpenBillPlanMode = this.orderInfo.isOpenBillPlanMode;
        orderInfo.firstMerge = this.orderInfo.firstMerge;
        orderInfo.lastMerge = this.orderInfo.lastMerge;
        orderInfo.planModeListString = this.orderInfo.planModeListString;

        orderInfo.renterPhone = this.orderInfo.renterCellPhone;
        orderInfo.renterName = this.orderInfo.renterRealName;
        orderInfo.renterSex = this.orderInfo.renterSex == null ? 1 : this.orderInfo.renterSex;
        orderInfo.idCardType = this.orderInfo.renterIdCardType;
        orderInfo.idCard = this.orderInfo.renterIdCard;
        orderInfo.cardPhotoList = this.orderInfo.renterCardPhotoList;
        orderInfo.firstCutDate = this.orderInfo.firstCutDate;
        orderInfo.startDate = this.orderInfo.renewStartDate;
        orderInfo.endDate = this.orderInfo.renewEndDate;
        orderInfo.rentDateType = this.orderInfo.rentDateType;
        orderInfo.rentDateDays = this.orderInfo.rentDateDays;
        orderInfo.rentPeriods = this.orderInfo.rentPeriods;
        orderInfo.foregiftPeriods = this.orderInfo.foregiftPeriods;
        orderInfo.rentAmount = this.orderInfo.rentAmount;
        orderInfo.deposit = this.orderInfo.deposit;
        // This is null when the order has no fees, so the fragment gets a null fee list rather
        // than an empty one.
        orderInfo.feeList = this.orderInfo.getContractFeeList();
        orderInfo.depositTotalMoney = this.orderInfo.depositTotalMoney;
        orderInfo.otherDepositHis = this.orderInfo.otherDepositHisList;
        orderInfo.rentIncludeFeeList = this.orderInfo.rentIncludeFeeList;
        orderInfo.roomFitmentList = this.orderInfo.roomFitmentList;
        orderInfo.flatFitmentList = this.orderInfo.flatFitmentList;
        orderInfo.remark = this.orderInfo.remark;
        orderInfo.realMonthPay = this.orderInfo.realMonthPay;

        return orderInfo;
    }

    /**
     * When the server sends a message, the screen finishes only after the user taps "知道了"; a null
     * or empty message finishes at once.
     */
    private void showMessageThenFinish(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            AlertDialogs.showTipWithListener(this, null, msg, "知道了", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RenewOrder_BillPlanActivity.this.finishWithResult();
                }
            });
        } else {
            finishWithResult();
        }
    }

    private void submitRenewOrder(OrderInfo orderInfo) {
        // Only these six bill plan fields are taken from the fragment's result; a null result
        // submits the stored order unchanged.
        if(orderInfo != null){
            this.orderInfo.firstCutDate = orderInfo.firstCutDate;
            this.orderInfo.billPlanMode = orderInfo.billPlanMode;
            this.orderInfo.isOpenBillPlanMode = orderInfo.isOpenBillPlanMode;
            this.orderInfo.firstMerge = orderInfo.firstMerge;
            this.orderInfo.lastMerge = orderInfo.lastMerge;
            this.orderInfo.planModeListString = orderInfo.planModeListString;
        }
        // contractType is unboxed here, so it must not be null; its field default is 2.
        if (this.orderInfo.contractType == 2) {
            final Dialog loadingDialog = AlertDialogs.createSignContractLoadingDialog(this, false);
            // The request start time is recorded here so the success path can keep the loading
            // dialog visible for a minimum time.
            final long lastTime = System.currentTimeMillis();

            RenewRequests.getInstance().saveOrderRenew(this.orderInfo, new DialogCallback<RespSaveRenterReg>(this, false, false) {
                @Override
                public void onStart() {
                    super.onStart();
                    loadingDialog.show();
                }

                @Override
                public void onError(ApiException e) {
                    super.onError(e);
                    // The loading dialog is closed before the error is shown, so the error is not
                    // hidden behind it.
                    loadingDialog.cancel();
                    // This one error code gets a dialog the user must dismiss; every other error
                    // only shows a toast.
                    if (TextUtils.equals(e.getCode(), "MSALESPC001")) {
                        AlertDialogs.showTipDefaultTitle(RenewOrder_BillPlanActivity.this, null, e.getMessage(), "知道了");
                    } else {
                        ToastUtils.showToast(e.getMessage());
                    }
                }

                @Override
                public void onSuccess(final RespSaveRenterReg respSaveRenterReg) {
                    // restTime is what is left of a two-second minimum. A response after 500 ms
                    // gives 1500, so the dialog closes 1.5 s later; a response after 2500 ms gives
                    // -500, so it closes at once.
                    long restTime = 2000 - (System.currentTimeMillis() - lastTime);

                    if (restTime > 0) {
                        // new Handler() uses the current thread's Looper, so the delayed close
                        // runs on the same thread that delivered onSuccess.
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadingDialog.cancel();
                                showMessageThenFinish(respSaveRenterReg.message);
                            }
                        }, restTime);
                    } else {
                        loadingDialog.cancel();
                        showMessageThenFinish(respSaveRenterReg.message);
                    }
                }
            });
        } else {
            // Other contract types rely on the callback's own dialog, and a successful save
            // finishes without showing any server message.
            RenewRequests.getInstance().saveOrderRenew(this.orderInfo, new DialogCallback<RespSaveRenterReg>(this, true, false) {
                @Override
                public void onSuccess(RespSaveRenterReg respSaveRenterReg) {
                    finishWithResult();
                }

                @Override
                public void onError(ApiException e) {
                    super.onError(e);
                    if (TextUtils.equals(e.getCode(), "MSALESPC001")) {
                        AlertDialogs.showTipDefaultTitle(RenewOrder_BillPlanActivity.this, null, e.getMessage(), "知道了");
                    } else {
                        ToastUtils.showToast(e.getMessage());
                    }
                }
            });
        }

    }
    /**
     * setResult comes before finish so the caller receives RESULT_OK. finish only schedules the
     * close, so this activity can still start the result screen afterwards. The two events tell
     * other screens to reload. Finished action is 1 when opType is 1 and 2 otherwise, so a null
     * opType cannot reach it because opType is a primitive int.
     */
    private void finishWithResult() {
        setResult(RESULT_OK);
        finish();
        EventBus.getDefault().post(new RefreshEvent());
        EventBus.getDefault().post(new RefreshTabEvent(-1));

        OrderResultActivity_Router.intent(this)
                .setSignType(orderInfo.signType)
                .setOrderId(String.valueOf(orderInfo.orderId))
                .setContractType(orderInfo.contractType)
                .setRoomInfo(orderInfo.roomAddress)
                .setLeaserInfo(orderInfo.renterRealName)
                .setFinishedAction(orderInfo.opType != 1 ? 2 : 1)
                .setOrderSourceType(0)
                .navigate();
    }

    public void init() {
        if (orderInfo == null) {
            return;
        }

        // The title shows which step this is: opType 2 shows "修改续租(2/2)" and any other value shows
        // "续租(2/2)".
        BillPlanFragment fragment = BillPlanFragment.newInstance(orderInfo.opType == 2 ? "修改续租(2/2)" : "续租(2/2)", buildOrderInfo());
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.layout_container, fragment);
        fragmentTransaction.commit();
        // commit is asynchronous, so the listener is attached right after the transaction is
        // queued, before the user can interact with the fragment.
        fragment.setOnSubmitListener(this);
    }

    @Override
    public void onSubmit(OrderInfo orderInfo) {
        submitRenewOrder(orderInfo);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_renew_order_bill_plan);
        // Must run before init, because init reads orderInfo, which only the injection sets.
        Router.inject(this);
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
