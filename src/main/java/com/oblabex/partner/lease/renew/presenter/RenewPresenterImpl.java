/*
 * Drives the lease renewal screen. After setParams supplies an order id and operation type, start
 * checks them and loadData fetches five sources in parallel, zips them into one RenewData, and
 * copies the result into the fields the getters expose. It then adjusts the order info, shows it
 * and fetches the landlord's monthly payment figure. The order info is shared mutable state: the
 * more-info and renter setters write into it, verifyRealName updates its real-name flag, and the
 * description helpers fill its text fields from the loaded lists. Each request's Disposable goes
 * into one CompositeDisposable that destroy disposes.
 */
package com.oblabex.partner.lease.renew.presenter;

import android.text.TextUtils;

import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.partner.base.business.data.model.ResultDataFlag;
import com.oblabex.partner.base.data.whitelist.PartnerApi;
import com.oblabex.partner.base.model.MinorWheelDataItem;
import com.oblabex.partner.base.model.WheelDataItem;
import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.base.net2.LegacySubscriber;
import com.oblabex.partner.base.session.OptionLists;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.lease.base.net.api.LeaseApi;
import com.oblabex.partner.lease.base.data.model.ContractTemplateBean;
import com.oblabex.partner.lease.base.data.model.ContractTemplateListData;
import com.oblabex.partner.lease.base.data.model.LandlordRealMonthPay;
import com.oblabex.partner.lease.base.data.model.OrderMoreInfoBean;
import com.oblabex.partner.lease.base.data.model.OrderRenterInfoBean;
import com.oblabex.partner.lease.base.data.model.OtherFeeBean;
import com.oblabex.partner.lease.base.data.model.PayTypeBean;
import com.oblabex.partner.lease.base.data.model.PayTypeList;
import com.oblabex.partner.lease.base.data.model.RespOtherFeeList;
import com.oblabex.partner.lease.base.data.model.resp.ContractTemplateListBean;
import com.oblabex.partner.lease.renew.contract.RenewPresenter;
import com.oblabex.partner.lease.renew.contract.RenewView;
import com.oblabex.partner.lease.renew.source.remote.RenewRequests;
import com.oblabex.partner.lease.renew.data.model.RenewData;
import com.oblabex.partner.lease.renew.data.model.RenewOrderInfo;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function5;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RenewPresenterImpl implements RenewPresenter {
    private RenewView renewView;

    private List<WheelDataItem> rentDateList;
    private List<OtherFeeBean> otherFeeList;
    private List<ContractTemplateListBean> contractTemplates;
    private PayTypeList payTypeList;
    private RenewOrderInfo orderInfo;
    /**
     * Identity last verified, or copied from the order on the first verification; used to skip a
     * repeat check.
     */
    private String idCard;
    private String realName;

    /**
     * Both must be positive for start to load; opType 1 changes the fee and template queries.
     */
    private int orderId;
    private int opType;

    /**
     * Collects the load, verification and monthly payment subscriptions so destroy can cancel them
     * together.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    public RenewPresenterImpl(RenewView renewView) {
        this.renewView = renewView;
        this.renewView.setPresenter(this);
    }

    @Override
    public OrderMoreInfoBean getMoreInfo() {
        // A new bean is built on each call; before loading it has only default values, and its
        // list fields refer to the same list objects the order holds.
        OrderMoreInfoBean moreInfo = new OrderMoreInfoBean();
        if (orderInfo != null) {
            moreInfo.contractType = orderInfo.contractType;
            moreInfo.rentIncludeFeeList = orderInfo.rentIncludeFeeList;
            moreInfo.roomFitmentList = orderInfo.roomFitmentList;
            moreInfo.flatFitmentList = orderInfo.flatFitmentList;
            moreInfo.contractOffNum = orderInfo.contractOffNum;
            moreInfo.contractPhotoList = orderInfo.contractPhotoList;
            moreInfo.remark = orderInfo.remark;
        }
        return moreInfo;
    }

    @Override
    public void loadData() {
        // zip emits once, after all five sources have emitted, and an error from any of them goes
        // to onError. When opType is 1 the fee list is queried with type 1 and templates with no
        // order id; any other opType uses type 2 and passes the order id as a string.
        Observable.zip(
                Observable.just(OptionLists.getPaymentDayWheelData()),
                LeaseApi.getInstance().fetchPayTypeList(),
                LeaseApi.getInstance().fetchOtherFeeList(opType == 1 ? 1 : 2, orderId, 0),
                LeaseApi.getInstance().fetchContractTemplates(2, opType == 1 ? null : String.valueOf(orderId)),
                RenewRequests.getInstance().queryLaunchOrderRenewData(orderId, opType),
                new Function5<List<WheelDataItem>,
                        PayTypeList,
                        RespOtherFeeList,
                        ContractTemplateListData,
                        RenewOrderInfo,
                        RenewData>() {
                    @Override
                    public RenewData apply(List<WheelDataItem> wheelDataItems, PayTypeList payTypeList,
                                       RespOtherFeeList respOtherFeeList, ContractTemplateListData contractTemplateListData,
                                       RenewOrderInfo renewOrderInfo) throws Exception {
                        RenewData data = new RenewData();
                        data.setRentDateList(wheelDataItems);
                        data.setPayTypeList(payTypeList);
                        data.setOrderInfo(renewOrderInfo);
                        // A null fee data list or null template response is left unset in
                        // RenewData.
                        if (respOtherFeeList.data != null) {
                            data.setOtherFeeList(respOtherFeeList.data);
                        }
                        if (contractTemplateListData != null) {
                            data.setContractTemplateList(contractTemplateListData.data);
                        }
                        return data;
                    }
                }
        ).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                // Registering at subscribe time lets destroy cancel the load even before it
                // finishes.
                disposables.add(disposable);
            }
        }).subscribe(new LegacySubscriber<RenewData>(renewView.getContext()) {

            @Override
            public void onNext(RenewData renewData) {
                super.onNext(renewData);
                // The lists are cleared and refilled in place, so a list reference handed out by
                // an earlier getter sees current data after a reload.
                if (rentDateList != null) {
                    rentDateList.clear();
                } else {
                    rentDateList = new ArrayList<>();
                }
                rentDateList.addAll(renewData.getRentDateList());

                if (otherFeeList != null) {
                    otherFeeList.clear();
                } else {
                    otherFeeList = new ArrayList<>();
                }
                otherFeeList.addAll(renewData.getOtherFeeList());

                if (contractTemplates != null) {
                    contractTemplates.clear();
                } else {
                    contractTemplates = new ArrayList<>();
                }
                contractTemplates.addAll(renewData.getContractTemplateList());

                // Unlike the other lists, the pay type list is replaced with a new object on each
                // load.
                payTypeList = new PayTypeList(renewData.getPayTypeList());

                orderInfo = renewData.getOrderInfo();
                orderInfo.opType = opType;

                // With no electronic contract balance left, the contract type is forced to 3,
                // marked not editable, and a message is shown.
                if (orderInfo.caPackageBalance <= 0) {
                    orderInfo.contractType = 3;
                    orderInfo.isEditContractType = 0;
                    renewView.showMessage("房东电子合同可使用数为“0”，无法继续使用电子合同签约");
                }
                // Both descriptions read the just-loaded pay types and rent date list, so they
                // must run after those fields are set.
                updateForegiftDesc(orderInfo.rentPeriods);
                applyRentDateDesc(orderInfo.rentDateType, orderInfo.rentDateDays);
                renewView.showOrderInfo(orderInfo);
                renewView.hideLoading();

                // The monthly payment figure is fetched only after a successful load, as a
                // separate request.
                loadRealMonthPay();
            }

            @Override
            public void onError(ApiException apiException) {
                super.onError(apiException);
                renewView.showLoadError();
            }
        });
    }

    @Override
    public void setOrderInfo(RenewOrderInfo orderInfo) {
        this.orderInfo = orderInfo;
    }

    /**
     * 返回合同模板列表
     * -------------
     * 模板按组存在
     * 这里只保留含场景类型为 2 的模板的分组
     */
    @Override
    public List<ContractTemplateListBean> getContractTemplates() {
        // Each group is added at most once even when several of its templates match, and groups
        // without templates are skipped; a new list is built on each call, in loaded order.
        List<ContractTemplateListBean> filterList = new ArrayList<>();
        if (contractTemplates != null) {
            for (ContractTemplateListBean bean : contractTemplates) {
                if (bean.templateList == null) continue;
                for (ContractTemplateBean contractTemplate : bean.templateList) {
                    if (contractTemplate.templetSceneType != null) {
                        if (contractTemplate.templetSceneType == 2 && !filterList.contains(bean)) {
                            filterList.add(bean);
                        }
                    }
                }
            }
        }
        return filterList;
    }

    @Override
    public List<WheelDataItem> getRentDateList() {
        return rentDateList;
    }

    @Override
    public List<OtherFeeBean> getOtherFeeList() {
        return otherFeeList;
    }

    @Override
    public void destroy() {
        if (disposables != null) {
            disposables.dispose();
        }
    }

    @Override
    public PayTypeList getPayTypeList() {
        return payTypeList;
    }

    @Override
    public void verifyRealName(final String idCard, final String realName) {
        // Needs loaded order info. On the first call the order's renter identity is used, so a
        // renter already verified whose details are unchanged moves on without a request.
        if (TextUtils.isEmpty(this.idCard)) {
            this.idCard = orderInfo.renterIdCard;
        }
        if (TextUtils.isEmpty(this.realName)) {
            this.realName = orderInfo.renterRealName;
        }
        // For example, if the order marks the renter verified with id card A and name B, calling
        // with A and B calls next at once, while calling with A and C sends a verification.
        if (orderInfo.renterIsReal && TextUtils.equals(this.idCard, idCard) && TextUtils.equals(this.realName, realName)) {
            renewView.next();
            return;
        }
        Disposable disposable = PartnerApi.getInstance().verifyUser(idCard, realName, orderInfo.contractType == 3,
                new DialogCallback<ResultDataFlag>(renewView.getContext()) {
                    @Override
                    public void onSuccess(ResultDataFlag resultDataFlag) {
                        // The flag is cleared first, so any response other than data equal to 1,
                        // including null, leaves the renter unverified and shows a toast; only
                        // success stores the new identity for later skips.
                        orderInfo.renterIsReal = false;
                        if (resultDataFlag != null && resultDataFlag.data == 1) {
                            orderInfo.renterIsReal = true;
                            RenewPresenterImpl.this.idCard = idCard;
                            RenewPresenterImpl.this.realName = realName;
                            renewView.next();
                        } else {
                            ToastUtils.showToast("实名认证失败");
                        }
                    }
                });
        disposables.add(disposable);
    }

    @Override
    public void updateForegiftDesc(int rentPeriods) {
        // The description is cleared when periods are zero or negative or there are no pay types.
        // Otherwise it takes the name of the last pay type whose id equals rentPeriods, and it is
        // left unchanged when none matches.
        if (rentPeriods <= 0 || payTypeList.payList == null || payTypeList.payList.size() <= 0) {
            orderInfo.rentForegiftDesc = null;
        } else {
            // rentPeriods is boxed to Integer here, so it matches only an id held as an equal
            // Integer; for example, ids 1, 3 and 6 with rentPeriods 3 take the name of the id-3
            // entry. Needs payTypeList and orderInfo already loaded.
            for (PayTypeBean bean : payTypeList.payList) {
                if (Objects.equals(bean.id, rentPeriods)) {
                    orderInfo.rentForegiftDesc = bean.name;
                }
            }
        }
    }

    @Override
    public void setParams(int orderId, int opType) {
        this.orderId = orderId;
        this.opType = opType;
    }

    @Override
    public void setMoreInfo(OrderMoreInfoBean moreInfo) {
        // Copies the list and text sections back but not contractType; nothing happens when either
        // object is null.
        if (moreInfo != null && orderInfo != null) {
            orderInfo.rentIncludeFeeList = moreInfo.rentIncludeFeeList;
            orderInfo.roomFitmentList = moreInfo.roomFitmentList;
            orderInfo.flatFitmentList = moreInfo.flatFitmentList;
            orderInfo.contractOffNum = moreInfo.contractOffNum;
            orderInfo.remark = moreInfo.remark;
            orderInfo.contractPhotoList = moreInfo.contractPhotoList;
        }
    }

    @Override
    public OrderRenterInfoBean getRenterInfo() {
        // Carries only the card photo list; a fresh bean is returned even before loading.
        OrderRenterInfoBean infoBean = new OrderRenterInfoBean();
        if (orderInfo != null) {
            infoBean.cardPhotoList = orderInfo.renterCardPhotoList;
        }
        return infoBean;
    }

    @Override
    public boolean isLateFeeTemplate(String templateId) {
        boolean isCheck = false;
        // The first template whose code equals the id and has a non-null late fee type decides:
        // true only when that type is 1. A matching template with a null type is passed over, so
        // templates [T1 with null type, T1 with type 1] give true for T1.
        if (TextUtils.isEmpty(templateId)) {
            return false;
        }
        if (contractTemplates != null) {
            outLoop:
            for (ContractTemplateListBean bean : contractTemplates) {
                if (bean.templateList == null) continue;
                for (ContractTemplateBean contractTemplate : bean.templateList) {
                    if (TextUtils.equals(templateId, contractTemplate.templetCode) && contractTemplate.lateFeesType != null) {
                        if (contractTemplate.lateFeesType == 1) {
                            isCheck = true;
                        } else {
                            isCheck = false;
                        }
                        break outLoop;
                    }
                }
            }
        }
        return isCheck;
    }

    private void applyRentDateDesc(int type, int day) {
        // Finds the item whose integer id equals the type, then a minor item named after the
        // order's rent date days as a string, and joins the names into the text; ids other than 1,
        // 2 and 3 leave it unchanged. For example, type 2 and 15 days look for minor item "15"
        // under item 2. Item ids must be integer strings or parseInt throws.
        for (WheelDataItem item : rentDateList) {
            int itemId = Integer.parseInt(item.id);
            if (itemId == type) {
                for (MinorWheelDataItem minorItem : item.minorDataList) {
                    if (Objects.equals(minorItem.name, String.valueOf(orderInfo.rentDateDays))) {
                        switch (itemId) {
                            case 1:
                                orderInfo.rentDateDesc = item.name + minorItem.name + "天收租";
                                break;
                            case 2:
                                orderInfo.rentDateDesc = item.name + minorItem.name + "号收租";
                                break;
                            case 3:
                                orderInfo.rentDateDesc = item.name + "的" + minorItem.name + "号收租";
                                break;
                        }
                    }
                }
            }
        }
    }

    @Override
    public void start() {
        // Zero or negative parameters show the load error without any request, so setParams must
        // run before start.
        if (orderId <= 0 || opType <= 0) {
            renewView.showLoadError();
            return;
        }
        loadData();
    }

    @Override
    public void setRenterInfo(OrderRenterInfoBean infoBean) {
        if (infoBean != null && orderInfo != null)
            orderInfo.renterCardPhotoList = infoBean.cardPhotoList;
    }

    @Override
    public RenewOrderInfo getOrderInfo() {
        return orderInfo;
    }


    public void loadRealMonthPay() {
        // On success the figure is passed straight to the view.
        Disposable disposable = LeaseApi.getInstance().fetchLandlordRealMonthPay(new DialogCallback<LandlordRealMonthPay>() {
            @Override
            public void onSuccess(LandlordRealMonthPay landlordRealMonthPay) {
                renewView.showRealMonthPay(landlordRealMonthPay);
            }
        });
        disposables.add(disposable);
    }
}
