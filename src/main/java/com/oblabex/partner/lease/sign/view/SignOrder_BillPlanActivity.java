/*
 * Runs the second step of lease signing. It takes the SignOrderInfo passed in, shows a
 * BillPlanFragment built from it, and on submit copies the chosen bill plan back, runs an audit
 * check and saves the registration. Control flows init, then the fragment, then onSubmit,
 * applyBillPlan and saveRenterReg, then finishWithResult, sometimes through showSaveMessage first.
 * signOrderInfo is the single shared state. It is read to build the fragment's input, updated with
 * the plan and the returned order id, and finally used to fill the result screen.
 */
package com.oblabex.partner.lease.sign.view;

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
import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.base.model.event.RefreshEvent;
import com.oblabex.partner.base.util.AlertDialogs;
import com.oblabex.partner.lease.base.LeaseStatus;
import com.oblabex.partner.lease.base.data.model.OrderInfo;
import com.oblabex.partner.lease.base.data.model.resp.RespSaveRenterReg;
import com.oblabex.partner.lease.base.data.model.resp.RespSaveRenterRegAuditCheck;
import com.oblabex.partner.lease.base.view.BillPlanFragment;
import com.oblabex.partner.lease.base.view.OrderResultActivity_Router;
import com.oblabex.partner.lease.sign.R;
import com.oblabex.partner.lease.sign.data.model.SignOrderInfo;
import com.oblabex.partner.lease.sign.remote.api.SignApi;

import org.greenrobot.eventbus.EventBus;

/**
 * 签约提交审核全流程中的出账详情流程 提交
 */
@Route(value = "/signOrder/billPlan")
public class SignOrder_BillPlanActivity extends BaseActivity implements BillPlanFragment.OnSubmitListener {

    /**
     * Filled from the launch extras; if it is still null, init adds no fragment and sets no submit
     * listener.
     */
    SignOrderInfo signOrderInfo;

    /**
     * Returning early when no order was passed means onSubmit can never be reached, so the later
     * methods can rely on signOrderInfo being set.
     */
    public void init() {

        if (signOrderInfo == null) {
            return;
        }

        // opType 2 selects the modify-lease title; any other value selects the renter-registration
        // title. Both mark this screen as step 2 of 2.
        String title = signOrderInfo.opType == 2 ?
                "修改租约(2/2)" : "租客登记(2/2)";

        OrderInfo info = buildOrderInfo();

        BillPlanFragment billPlanFragment = BillPlanFragment.newInstance(title, info);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.layout_container, billPlanFragment);
        transaction.commit();
        // commit only schedules the transaction, so the listener set right afterwards is in place
        // before the fragment can submit.
        billPlanFragment.setOnSubmitListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_order_bill_plan);

        // Injection has to run before init, because init reads signOrderInfo.
        Router.inject(this);
        init();
    }

    /**
     * Copies the order fields the fragment needs into a new OrderInfo. The list fields are
     * assigned by reference, so the fragment works with the same list objects that signOrderInfo
     * holds.
     */
    private OrderInfo buildOrderInfo() {
        OrderInfo info = new OrderInfo();

        info.signType = signOrderInfo.signType;
        info.opType = signOrderInfo.opType;
        info.contractType = signOrderInfo.contractType;
        info.templetCode = signOrderInfo.contractTempletCode;
        info.roomId = signOrderInfo.roomId;
        info.landlordId = signOrderInfo.landlordId;
        info.orderId = signOrderInfo.orderId;
        info.isLateFeesContractTempletFlag = signOrderInfo.isLateFeesContractTempletFlag;
        info.billPlanMode = signOrderInfo.billPlanMode;
        info.isOpenBillPlanMode = signOrderInfo.isOpenBillPlanMode;
        info.firstMerge = signOrderInfo.firstMerge;
        info.lastMerge = signOrderInfo.lastMerge;
        info.planModeListString = signOrderInfo.planModeListString;
        info.renterPhone = signOrderInfo.phone;
        info.renterName = signOrderInfo.renterName;
        // A null sex becomes 1; for example, an order with no sex chosen reaches the fragment as
        // 1.
        info.renterSex = signOrderInfo.sex == null ? 1 : signOrderInfo.sex;
        info.idCardType = signOrderInfo.cardType;
        info.idCard = signOrderInfo.idCard;
        info.cardPhotoList = signOrderInfo.cardPhotoList;
        info.firstCutDate = signOrderInfo.firstCutDate;
        info.startPayDate = signOrderInfo.startPayDate;
        info.startDate = signOrderInfo.startDate;
        info.endDate = signOrderInfo.endDate;
        info.rentDateType = signOrderInfo.rentDateType;
        info.rentDateDays = signOrderInfo.rentDateDays;
        info.rentPeriods = signOrderInfo.rentPeriods;
        info.foregiftPeriods = signOrderInfo.foregiftPeriods;
        info.rentAmount = signOrderInfo.rentAmount;
        info.freeDepositQuota = signOrderInfo.freeDepositQuota;
        info.deposit = signOrderInfo.deposit;
        info.feeList = signOrderInfo.feeList;
        info.rentIncludeFeeList = signOrderInfo.rentIncludeFeeList;
        info.roomFitmentList = signOrderInfo.roomFitmentList;
        info.flatFitmentList = signOrderInfo.flatFitmentList;
        info.remark = signOrderInfo.remark;
        info.realMonthPay = signOrderInfo.realMonthPay;

        return info;
    }

    @Override
    public void onSubmit(OrderInfo billPlanOrderInfo) {
        applyBillPlan(billPlanOrderInfo);
    }

    /**
     * Writes back only the seven bill-plan fields from the fragment's result. A null result keeps
     * the plan already in signOrderInfo and still goes on to the audit check.
     */
    private void applyBillPlan(OrderInfo info) {
        if (info != null) {
            signOrderInfo.startPayDate = info.startPayDate;
            signOrderInfo.firstCutDate = info.firstCutDate;
            signOrderInfo.billPlanMode = info.billPlanMode;
            signOrderInfo.isOpenBillPlanMode = info.isOpenBillPlanMode;
            signOrderInfo.firstMerge = info.firstMerge;
            signOrderInfo.lastMerge = info.lastMerge;
            signOrderInfo.planModeListString = info.planModeListString;
        }

        // With no ID number, the card type and its description are cleared, so no type is
        // submitted without a number.
        if (TextUtils.isEmpty(signOrderInfo.idCard)) {
            signOrderInfo.cardType = null;
            signOrderInfo.cardTypeDesc = null;
        }

        // The audit check always runs before saving; its result only decides whether the user must
        // confirm first.
        SignApi.getInstance().saveRenterRegAuditCheck(signOrderInfo, new DialogCallback<RespSaveRenterRegAuditCheck>(this) {
            @Override
            public void onSuccess(RespSaveRenterRegAuditCheck response) {
                // A non-empty auditReason means approval is needed: the dialog shows the remark
                // and the reason, and only the submit button saves. Cancel leaves the screen open
                // with nothing saved. A null response or empty reason saves straight away.
                if (response != null && !TextUtils.isEmpty(response.auditReason)) {
                    AlertDialogs.showConfirmOrCancelConditionDialog(SignOrder_BillPlanActivity.this,
                            "租客合同需提交审批",
                            response.auditRemark,
                            "审批原因：" + response.auditReason,
                            false,
                            "提交",
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    saveRenterReg();
                                }
                            }, getString(R.string.button_text_cancel), null, false);
                } else {
                    saveRenterReg();
                }
            }
        });
    }

    /**
     * Saves along one of two paths, chosen by LeaseStatus.isValidOrderStatus on contractType. One
     * path shows a contract-signing loading dialog held for at least two seconds and then any
     * server message. The other relies on the callback's own handling and finishes as soon as the
     * save succeeds.
     */
    private void saveRenterReg() {
        if (LeaseStatus.isValidOrderStatus(signOrderInfo.contractType)) {
            // Created here but shown in onStart, and cancelled on both success and error.
            final Dialog dialog = AlertDialogs.createSignContractLoadingDialog(this, false);
            // Taken before the request, so the measured wait includes the whole network call.
            final long startTime = System.currentTimeMillis();
            SignApi.getInstance().saveRenterReg(signOrderInfo, new DialogCallback<RespSaveRenterReg>(this, false, false) {
                @Override
                public void onSuccess(final RespSaveRenterReg response) {
                    // A returned id replaces orderId, so the result screen shows the saved order.
                    if (response.data != null) {
                        signOrderInfo.orderId = response.data;
                    }
                    // 保证效果，最少2秒
                    long delay = 2000 - (System.currentTimeMillis() - startTime);
                    if (delay > 0) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dialog.cancel();
                                showSaveMessage(response.message);
                            }
                        }, delay);
                    } else {
                        dialog.cancel();
                        showSaveMessage(response.message);
                    }
                }

                @Override
                public void onError(ApiException exception) {
                    super.onError(exception);
                    dialog.cancel();
                    // Code MSALESPC001 is shown in a dialog the user must dismiss, and any other
                    // error as a toast. In both cases the screen stays open so the user can retry.
                    if (TextUtils.equals(exception.getCode(), "MSALESPC001")) {
                        AlertDialogs.showTipDefaultTitle(SignOrder_BillPlanActivity.this, null, exception.getMessage(),
                                "知道了");
                    } else {
                        ToastUtils.showToast(exception.getMessage());
                    }
                }

                @Override
                public void onStart() {
                    super.onStart();
                    dialog.show();
                }
            });
        } else {
            // This path shows no loading dialog of its own and ignores the response message.
            SignApi.getInstance().saveRenterReg(signOrderInfo, new DialogCallback<RespSaveRenterReg>(this, true, false) {
                @Override
                public void onSuccess(RespSaveRenterReg response) {
                    // A null response or null id keeps the orderId already set.
                    if (response != null && response.data != null) {
                        signOrderInfo.orderId = response.data;
                    }
                    finishWithResult();
                }

                @Override
                public void onError(ApiException exception) {
                    super.onError(exception);
                    // Errors are handled the same way as on the other path.
                    if (TextUtils.equals(exception.getCode(), "MSALESPC001")) {
                        AlertDialogs.showTipDefaultTitle(SignOrder_BillPlanActivity.this, null, exception.getMessage(),
                                "知道了");
                    } else {
                        ToastUtils.showToast(exception.getMessage());
                    }
                }
            });
        }
    }

    /**
     * A non-empty server message must be acknowledged before the screen finishes; an empty one
     * finishes it at once.
     */
    private void showSaveMessage(String message) {
        if (!TextUtils.isEmpty(message)) {
            AlertDialogs.showTipWithListener(SignOrder_BillPlanActivity.this, null, message, "知道了", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishWithResult();
                }
            });
        } else {
            finishWithResult();
        }
    }

    /**
     * Returns RESULT_OK to the caller, posts a RefreshEvent on the default EventBus, then opens
     * the result screen. finish only marks the activity to close, so starting the next activity
     * after it still works.
     */
    private void finishWithResult() {
        setResult(RESULT_OK);
        finish();

        // 发送刷新事件
        EventBus.getDefault().post(new RefreshEvent());

        // The order id is passed as text, and the room address and renter name come from
        // signOrderInfo as saved.
        OrderResultActivity_Router.intent(this).setSignType(signOrderInfo.signType)
                .setOrderId(String.valueOf(signOrderInfo.orderId))
                .setContractType(signOrderInfo.contractType)
                .setRoomInfo(signOrderInfo.roomAddress)
                .setLeaserInfo(signOrderInfo.renterName)
                .setFinishedAction(3)
                .setOrderSourceType(0)
                .setOpType(signOrderInfo.opType)
                .navigate();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
