/*
 * Drives a lease-signing screen: it fetches option lists and the order from the server, builds
 * display text into one shared SignOrderInfo, and hands that object to the SignView for display
 * and editing. setParams must run before start. start then either runs the renter registration
 * check or calls loadData directly. loadData fills the rent-date, fee, pay-type and order fields
 * that later getters and description helpers read. Later calls from the view, such as renter
 * lookup, free-deposit lookup, real-name checks and template loading, write into the same
 * orderInfo. Most callback requests are added to one CompositeDisposable, which destroy disposes.
 */
package com.oblabex.partner.lease.sign.presenter;

import android.text.TextUtils;

import com.garmetor.partner.util.ConvertUtil;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.partner.base.data.whitelist.PartnerApi;
import com.oblabex.partner.base.business.data.model.RenterInfo;
import com.oblabex.partner.base.business.data.model.ResultDataFlag;
import com.oblabex.partner.base.config2.MetadataCache;
import com.oblabex.partner.base.metadata.model.CommonDictionary;
import com.oblabex.partner.base.model.MinorWheelDataItem;
import com.oblabex.partner.base.model.WheelDataItem;
import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.base.net2.LegacySubscriber;
import com.oblabex.partner.base.session.OptionLists;
import com.oblabex.partner.base.session.ToastUtils;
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
import com.oblabex.partner.lease.base.net.api.LeaseApi;
import com.oblabex.partner.lease.sign.contract.SignPresenter;
import com.oblabex.partner.lease.sign.contract.SignView;
import com.oblabex.partner.lease.sign.data.model.FreeDepositVo;
import com.oblabex.partner.lease.sign.data.model.RenterPhoneIsExistVo;
import com.oblabex.partner.lease.sign.data.model.ShowInsurance;
import com.oblabex.partner.lease.sign.data.model.SignData;
import com.oblabex.partner.lease.sign.data.model.SignOrderInfo;
import com.oblabex.partner.lease.sign.data.model.resp.RespFindLandlordCa;
import com.oblabex.partner.lease.sign.data.model.resp.RespIsCanRenterReg;
import com.oblabex.partner.lease.sign.remote.api.SignApi;

import io.reactivex.Observable;
import io.reactivex.functions.Function4;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

/**
 * 签约订单的处理逻辑
 */

public class SignOrderPresenter implements SignPresenter {
    /**
     * The screen that receives every result. It is set once in the constructor, which also
     * registers this presenter with it.
     */
    private SignView view;
    /**
     * 生命周期管理
     */
    private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    /**
     * 收租日期选项集合
     */
    private List<WheelDataItem> rentDateList;
    /**
     * 模板集合
     */
    private List<ContractTemplateListBean> contractTemplateList;
    /**
     * 附加费集合
     */
    private List<OtherFeeBean> otherFeeList;
    /**
     * 付款信息集合
     */
    private PayTypeList payTypeList;
    /**
     * 签约订单信息
     */
    private SignOrderInfo orderInfo;
    /**
     * 签约订单id
     */
    private int orderId;
    /**
     * 操作类型：有订单id时为2，否则为1
     */
    private int opType;
    /**
     * 租客id
     */
    private int renterId;
    /**
     * 租客信息
     */
    private RenterInfo renterInfo;
    /**
     * 当前选择的模板类型id
     */
    private int templateTypeId;

    /**
     * Name from the last successful real-name check, kept so verifyRealName can skip the request
     * when the same name and ID are submitted again.
     */
    private String verifiedName;
    /**
     * Set together with verifiedName, and only in the success branch of verifyRealName, so both
     * always describe the same check.
     */
    private String verifiedIdCard;

    /**
     * 处理租客身份证类型
     */
    private void fillCardType() {
        // Looks up credential types in the metadata cache. An empty cardType takes the first
        // entry; otherwise the last entry whose keyPro equals cardType wins. With no list, an
        // empty list or no match, the freshly built CommonDictionary is kept, so cardType and
        // cardTypeDesc are overwritten with its field values.
        List<CommonDictionary> commonDictionaryList = MetadataCache.getCommonDictionaries("credential");
        CommonDictionary dictionary = new CommonDictionary();
        if (commonDictionaryList != null && commonDictionaryList.size() > 0) {
            if (TextUtils.isEmpty(orderInfo.cardType)) {
                dictionary = commonDictionaryList.get(0);
            } else {
                for (CommonDictionary commonDictionary : commonDictionaryList) {
                    if (TextUtils.equals(orderInfo.cardType, commonDictionary.keyPro)) {
                        dictionary = commonDictionary;
                    }
                }
            }
        }
        orderInfo.cardType = dictionary.keyPro;
        orderInfo.cardTypeDesc = dictionary.value;
    }

    /**
     * 根据已选择的标识查找对应的描述信息
     *
     * @param rentDateType
     * @param rentDateDays
     */
    private void fillRentDateDesc(int rentDateType, int rentDateDays) {
        // Needs rentDateList to be filled, which loadData does before calling this. Each primary
        // id is parsed as an int, so a non-numeric id throws NumberFormatException. Minor entries
        // are matched against the text of orderInfo.rentDateDays. Example: type 2 with a minor
        // name "15" gives the primary name, then "15", then "号收租"; type 3 puts "的" between the
        // names. With no match, or any other type, rentDateDesc keeps its old value.
        for (WheelDataItem wheelDataItem : rentDateList) {
            int rentDateAction = Integer.parseInt(wheelDataItem.id);
            if (rentDateAction == rentDateType) {
                for (MinorWheelDataItem minorData : wheelDataItem.minorDataList) {
                    if (Objects.equals(minorData.name, String.valueOf(orderInfo.rentDateDays))) {
                        switch (rentDateAction) {
                            case 1:
                                orderInfo.rentDateDesc = wheelDataItem.name + minorData.name + "天收租";
                                break;
                            case 2:
                                orderInfo.rentDateDesc = wheelDataItem.name + minorData.name + "号收租";
                                break;
                            case 3:
                                orderInfo.rentDateDesc = wheelDataItem.name + "的" + minorData.name + "号收租";
                                break;
                        }
                    }
                }
            }
        }
    }

    /**
     * 处理租客姓名、证件号、身份证类型和性别
     */
    private void applyRenterInfo(RenterInfo renter) {
        // A null renter leaves every field untouched, including cardType. Otherwise the copied
        // cardType is then checked against the credential dictionary by fillCardType.
        if (renter != null) {
            orderInfo.renterName = renter.name;
            orderInfo.idCard = renter.idCard;
            orderInfo.renterInfoIsEdit = renter.isEdit;
            orderInfo.sex = renter.sex;
            orderInfo.cardType = renter.cardType;
            fillCardType();
        }
    }

    /**
     * 查询房东是否开通CA，未开通时把申请状态交给页面
     */
    private void loadCaStatus() {
        SignApi.getInstance().findLandlordCa(new DialogCallback<RespFindLandlordCa>() {
            @Override
            public void onSuccess(RespFindLandlordCa respFindLandlordCa) {
                // A null response, or isOpenCa equal to 1, shows nothing. Any other isOpenCa value
                // passes isApplyCa to the view.
                if (respFindLandlordCa != null && respFindLandlordCa.isOpenCa != 1) {
                    view.showOpenCaTip(respFindLandlordCa.isApplyCa);
                }
            }
        });
    }

    /**
     * 查询租客是否可以注册
     *
     * @param renterId
     */
    private void checkRenterRegistration(int renterId) {
        // Runs alongside loadCaStatus when start is called. Only a state of 1 leads on to
        // loadData, so the order screen is filled only after registration is allowed.
        SignApi.getInstance().isCanRenterReg(renterId)
                .subscribe(new LegacySubscriber<RespIsCanRenterReg>(view.getContext()) {

                    @Override
                    public void onNext(RespIsCanRenterReg respIsCanRenterReg) {
                        super.onNext(respIsCanRenterReg);
                        if (respIsCanRenterReg != null) {
                            // state 1 means registration can go ahead, so the full order is
                            // loaded. Otherwise the tip, or null when there is no result or the
                            // call fails, goes to showLoadError.
                            if (respIsCanRenterReg.state == 1) {
                                loadData();
                            } else {
                                view.showLoadError(respIsCanRenterReg.tip);
                            }
                        } else {
                            view.showLoadError(null);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        view.showLoadError(null);
                    }
                });
    }

    /**
     * 处理获取模板显示
     *
     * @param updateType 0：加载模板，1：刷新模板
     */
    private void showContractTemplate(int updateType) {
        // Any updateType other than 0 or 1 shows nothing.
        if (updateType == 0) {
            view.loadContractTemplates(contractTemplateList);
        } else if (updateType == 1) {
            view.refreshContractTemplates(contractTemplateList);
        }
    }

    /**
     * 查询房间是否显示保险
     */
    private void loadInsurance(String roomId) {
        disposables.add(SignApi.getInstance().isShowInsurance(roomId, new DialogCallback<ShowInsurance>() {
            @Override
            public void onSuccess(ShowInsurance showInsurance) {
                // The flag is true only when data equals 1.
                view.onInsuranceChecked(showInsurance.data == 1);
            }
        }));
    }

    /**
     * 传递签约订单信息
     *
     * @param signOrderInfo 业务类
     */
    @Override
    public void setSignOrderInfo(SignOrderInfo signOrderInfo) {
        // A value set here is replaced once loadData succeeds, so it only matters for calls made
        // before that.
        this.orderInfo = signOrderInfo;
    }

    /**
     * 获取房东每月实到
     */
    public void loadLandlordMonthPay() {
        // loadData calls this only when the order's isBook is 0. The result goes to the view
        // unchanged.
        disposables.add(
                LeaseApi.getInstance().fetchLandlordRealMonthPay(new DialogCallback<LandlordRealMonthPay>() {
                    @Override
                    public void onSuccess(LandlordRealMonthPay landlordRealMonthPay) {
                        view.showMonthPay(landlordRealMonthPay);
                    }
                }));
    }

    /**
     * 获取更多信息
     *
     * @return
     */
    @Override
    public OrderMoreInfoBean getOrderMoreInfo() {
        // Always returns a new bean, which stays empty when no order is loaded yet. The lists are
        // the same objects that orderInfo holds, so editing them edits the order.
        OrderMoreInfoBean orderMoreInfoBean = new OrderMoreInfoBean();
        if (orderInfo != null) {
            orderMoreInfoBean.contractType = orderInfo.contractType;
            orderMoreInfoBean.rentIncludeFeeList = orderInfo.rentIncludeFeeList;
            orderMoreInfoBean.roomFitmentList = orderInfo.roomFitmentList;
            orderMoreInfoBean.flatFitmentList = orderInfo.flatFitmentList;
            orderMoreInfoBean.contractOffNum = orderInfo.contractOffNum;
            orderMoreInfoBean.contractPhotoList = orderInfo.contractPhotoList;
            orderMoreInfoBean.remark = orderInfo.remark;
        }
        return orderMoreInfoBean;
    }

    /**
     * 加载收租日期、付款方式、附加费和订单信息，并填充签约订单
     */
    @Override
    public void loadData() {
        // The zip emits one SignData only after all four sources have emitted; any failure goes to
        // onError instead. The fee list asks for category 3 for a new order (opType 1) and 4 for
        // an existing one. The payment-day options come from local data, not from the server.
        Observable<SignData> fetchSignDate = Observable.zip(Observable.just(OptionLists.getPaymentDayWheelData()),
                LeaseApi.getInstance().fetchPayTypeList(),
                LeaseApi.getInstance().fetchOtherFeeList(opType == 1 ? 3 : 4, orderId, renterId),
                SignApi.getInstance().findOrderInfo(renterId, orderId),
                new Function4<List<WheelDataItem>, PayTypeList, RespOtherFeeList, SignOrderInfo, SignData>() {
                    @Override
                    public SignData apply(List<WheelDataItem> wheelDataItems, PayTypeList payTypeList, RespOtherFeeList otherFeeBean, SignOrderInfo signOrderInfo) throws Exception {
                        SignData signData = new SignData();
                        signData.setRentDateList(wheelDataItems);
                        signData.setPayTypeList(payTypeList);
                        signData.setOrderInfo(signOrderInfo);
                        // When the fee response has no data list, the SignData keeps whatever
                        // other-fee list it was created with.
                        List<OtherFeeBean> otherFeeBeans = otherFeeBean.data;
                        if (otherFeeBeans != null) {
                            signData.setOtherFeeList(otherFeeBeans);
                        }
                        return signData;
                    }
                });

        fetchSignDate.subscribe(new LegacySubscriber<SignData>(view.getContext()) {
            @Override
            public void onNext(SignData signData) {
                super.onNext(signData);
                // The lists are cleared and refilled instead of replaced, so lists handed out
                // earlier by getWheelDataItems and getOtherFees show the new contents.
                if (rentDateList != null) {
                    rentDateList.clear();
                } else {
                    rentDateList = new ArrayList<>();
                }
                rentDateList.addAll(signData.getRentDateList());

                if (otherFeeList != null) {
                    otherFeeList.clear();
                } else {
                    otherFeeList = new ArrayList<>();
                }
                otherFeeList.addAll(signData.getOtherFeeList());
                // Must be assigned before updateForegiftDesc below, which reads payTypeList to build
                // the pay and deposit description.
                payTypeList = new PayTypeList(signData.getPayTypeList());
                // This replaces whatever setSignOrderInfo set earlier; the order returned by the
                // server wins.
                orderInfo = signData.getOrderInfo();
                // Records on the order whether it is new (1) or existing (2), as set in setParams.
                orderInfo.opType = opType;
                // With no e-contract balance left, the contract type is forced to 3, locked
                // against editing, and the user is told why. verifyRealName checks this same type
                // 3 to build its third argument.
                if (orderInfo.caPackageBalance <= 0) {
                    orderInfo.contractType = 3;
                    orderInfo.isEditContractType = 0;
                    view.showMessage("房东电子合同可使用数为“0”，无法继续使用电子合同签约");
                }
                // A free-deposit room that has no deposit data gets a placeholder with level 0 and
                // quota "0", so later code finds an object instead of null.
                if (orderInfo.isFreeForegiftRoom == 1 && orderInfo.freeDepositVo == null) {
                    orderInfo.freeDepositVo = new FreeDepositVo();
                    orderInfo.freeDepositVo.freeDepositLevel = 0;
                    orderInfo.freeDepositVo.freeDepositQuota = "0";
                }
                updateForegiftDesc(orderInfo.rentPeriods, orderInfo.foregiftPeriods);
                fillRentDateDesc(orderInfo.rentDateType, orderInfo.rentDateDays);
                // Renter details passed to setParams replace the server's phone and name only when
                // they are non-empty, but sex is always taken from them.
                if (renterInfo != null) {
                    if (!TextUtils.isEmpty(renterInfo.phone)) {
                        orderInfo.phone = renterInfo.phone;
                    }
                    if (!TextUtils.isEmpty(renterInfo.name)) {
                        orderInfo.renterName = renterInfo.name;
                    }
                    orderInfo.sex = renterInfo.sex;
                }
                // A missing start date defaults to today, in yyyy-MM-dd form.
                if (TextUtils.isEmpty(orderInfo.startDate)) {
                    orderInfo.startDate = ConvertUtil.formatCalendar(Calendar.getInstance(), "yyyy-MM-dd");
                }
                // The view gets the order before the insurance and monthly-pay requests start;
                // their results arrive separately.
                view.showSignOrderInfo(orderInfo);
                view.hideLoading();
                if (!TextUtils.isEmpty(orderInfo.roomId)) {
                    loadInsurance(orderInfo.roomId);
                }
                if (orderInfo.isBook == 0) {
                    loadLandlordMonthPay();
                }
            }

            // A failure in any of the four zipped sources shows the exception message as the load
            // error.
            @Override
            public void onError(ApiException e) {
                super.onError(e);
                view.showLoadError(e.getMessage());
            }
        });
    }

    /**
     * 处理收租信息，付款和押金
     *
     * @param rentForegiftId   付款类型ID
     * @param foregiftPeriodId 押金期数ID
     */
    @Override
    public void updateForegiftDesc(final int rentForegiftId, int foregiftPeriodId) {
        // The description is rebuilt from scratch: the pay-type name first, then the deposit name
        // appended. A pay id must be above 0 to be looked up, while a deposit id of 0 is accepted.
        // Example: pay id 3 named A with deposit id 1 named B gives AB; pay id 0 with deposit B
        // gives just B. If several entries share an id, the last one wins. payTypeList must
        // already be set, which loadData does first.
        orderInfo.rentForegiftDesc = "";
        if (rentForegiftId > 0 && payTypeList.payList != null && payTypeList.payList.size() > 0) {
            for (PayTypeBean bean : payTypeList.payList) {
                if (Objects.equals(bean.id, rentForegiftId)) {
                    orderInfo.rentForegiftDesc = bean.name;
                }
            }
        }
        if (foregiftPeriodId >= 0) {
            if (payTypeList.foregiftList != null && payTypeList.foregiftList.size() > 0) {
                for (PayTypeBean bean : payTypeList.foregiftList) {
                    if (Objects.equals(bean.id, foregiftPeriodId)) {
                        orderInfo.rentForegiftDesc += bean.name;
                    }
                }
            }
        }

    }

    /**
     * 获取免押信息
     *
     * @param renterName 租客姓名
     * @param idCard     证件号
     * @param phone
     */
    @Override
    public void loadFreeDeposit(final String renterName, final String idCard, final String phone) {
        // The result is stored on the order before the view is told, so later reads of
        // orderInfo.freeDepositVo see it.
        io.reactivex.disposables.Disposable disposable = SignApi.getInstance().findFreeDeposit(renterName, idCard, phone, orderInfo.roomId, new DialogCallback<FreeDepositVo>(view.getContext()) {
            @Override
            public void onSuccess(FreeDepositVo freeDepositVo) {
                orderInfo.freeDepositVo = freeDepositVo;
                view.handleFreeDeposit(freeDepositVo);
            }
        });
        disposables.add(disposable);
    }

    /**
     * 租客手机号处理
     *
     * @param phone String
     */
    @Override
    public void loadRenterInfo(final String phone) {
        // Only an 11-character phone starts a lookup. Any other value just sets the card type
        // again and returns the current order to the view.
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            fillCardType();
            view.handleSignOrderInfo(orderInfo);
            return;
        }
        io.reactivex.disposables.Disposable disposable = SignApi.getInstance()
                .findRenterInfo(phone, orderInfo.contractType, opType, new DialogCallback<RenterInfo>(view.getContext()) {
                    @Override
                    public void onSuccess(RenterInfo renterInfo) {
                        // A null result marks the renter fields editable (1). applyRenterInfo then
                        // does nothing, so the details already entered stay.
                        if (renterInfo == null) {
                            orderInfo.renterInfoIsEdit = 1;
                        } else {
                            orderInfo.renterInfoIsEdit = renterInfo.isEdit;
                        }
                        applyRenterInfo(renterInfo);
                        view.handleSignOrderInfo(orderInfo);
                    }
                });
        disposables.add(disposable);
    }

    /**
     * 获取收租选择日期项
     *
     * @return List<WheelDataItem>
     */
    @Override
    public List<WheelDataItem> getWheelDataItems() {
        return rentDateList;
    }

    /**
     * 检查租客手机号是否已存在
     *
     * @param phone String
     */
    @Override
    public void checkPhone(final String phone) {
        io.reactivex.disposables.Disposable disposable = SignApi.getInstance().findRenterPhoneIsExist(phone,
                new DialogCallback<RenterPhoneIsExistVo>(view.getContext()) {
                    @Override
                    public void onSuccess(RenterPhoneIsExistVo renterPhoneIsExistVo) {
                        // Here data equal to 1 means the phone is not taken: data 1 gives exist
                        // false, and any other value gives true.
                        boolean exist = renterPhoneIsExistVo.data != 1;
                        view.handleCheckResult(exist, phone);
                    }
                });
        disposables.add(disposable);
    }

    /**
     * 获得附加费集合
     *
     * @return List<OtherFeeBean>
     */
    @Override
    public List<OtherFeeBean> getOtherFees() {
        return otherFeeList;
    }

    public SignOrderPresenter(SignView view) {
        this.view = view;
        // Registration happens here, so the view holds this presenter before setParams or start
        // are called.
        view.setPresenter(this);
    }

    @Override
    public void destroy() {
        // After dispose, the composite disposes at once anything added to it later.
        if (disposables != null) {
            disposables.dispose();
        }
    }

    /**
     * 获得支付抵押期数集合类
     *
     * @return PayTypeList
     */
    @Override
    public PayTypeList getPayTypeList() {
        return payTypeList;
    }

    /**
     * 验证实名认证
     *
     * @param name
     * @param idCard
     */
    @Override
    public void verifyRealName(final String name, final String idCard) {
        // The request is skipped and the view moves on when the renter details are not editable,
        // or when the same name and ID already passed a check. The third argument is true only for
        // contract type 3.
        if (orderInfo.renterInfoIsEdit == 0 || (orderInfo.renterIsReal && TextUtils.equals(verifiedName, name) && TextUtils.equals(verifiedIdCard, idCard))) {
            view.next();
            return;
        }
        io.reactivex.disposables.Disposable disposable = PartnerApi.getInstance().verifyUser(name, idCard, orderInfo.contractType == 3, new DialogCallback<ResultDataFlag>(view.getContext()) {
            @Override
            public void onSuccess(ResultDataFlag result) {
                // Cleared first so a failed check removes any earlier pass. On failure the view
                // does not move on.
                orderInfo.renterIsReal = false;
                if (result != null && result.data == 1) {
                    orderInfo.renterIsReal = true;
                    verifiedName = name;
                    verifiedIdCard = idCard;
                    view.next();
                } else {
                    ToastUtils.showToast("实名认证失败");
                }
            }
        });
        disposables.add(disposable);
    }

    /**
     * 设置更多信息
     *
     * @param orderMoreInfo OrderMoreInfoBean
     */
    @Override
    public void setOrderMoreInfo(OrderMoreInfoBean orderMoreInfo) {
        // Copies back the fields that getOrderMoreInfo exposes, except contractType, which stays
        // as set on the order. Nothing happens when either side is null.
        if (orderMoreInfo != null && orderInfo != null) {
            orderInfo.rentIncludeFeeList = orderMoreInfo.rentIncludeFeeList;
            orderInfo.roomFitmentList = orderMoreInfo.roomFitmentList;
            orderInfo.flatFitmentList = orderMoreInfo.flatFitmentList;
            orderInfo.contractOffNum = orderMoreInfo.contractOffNum;
            orderInfo.remark = orderMoreInfo.remark;
            orderInfo.contractPhotoList = orderMoreInfo.contractPhotoList;
        }
    }

    @Override
    public void setParams(int renterId, int orderId, RenterInfo renterInfo) {
        this.renterId = renterId;
        this.orderId = orderId;
        // Any positive orderId means an existing order (2); zero or a negative value means a new
        // one (1). Must be called before start, which reads these values.
        this.opType = orderId > 0 ? 2 : 1;
        this.renterInfo = renterInfo;
    }

    /**
     * 获取租客照片信息
     *
     * @return OrderRenterInfoBean
     */
    @Override
    public OrderRenterInfoBean getOrderRenterInfo() {
        OrderRenterInfoBean orderRenterInfo = new OrderRenterInfoBean();
        if (orderInfo != null) {
            orderRenterInfo.cardPhotoList = orderInfo.cardPhotoList;
        }
        return orderRenterInfo;
    }

    @Override
    public boolean isLateFeeTemplate(String templateCode) {
        // With no code, or no loaded templates, the answer is false.
        if (TextUtils.isEmpty(templateCode) || contractTemplateList == null) {
            return false;
        }

        for (ContractTemplateListBean contractTemplateListBean : contractTemplateList) {
            if (contractTemplateListBean.templateList == null) {
                continue;
            }

            for (ContractTemplateBean contractTemplateBean : contractTemplateListBean.templateList) {
                // The first template with the matching code and a non-null lateFeesType decides: 1
                // gives true, any other value gives false. Matches whose lateFeesType is null are
                // skipped and the search goes on.
                if (TextUtils.equals(templateCode, contractTemplateBean.templetCode)) {
                    if (contractTemplateBean.lateFeesType != null) {
                        return contractTemplateBean.lateFeesType == 1;
                    }
                }
            }
        }

        return false;
    }

    @Override
    public void start() {
        // A registered renter goes through the CA and registration checks first. An existing order
        // loads directly. With neither, showLoadError(null) is called.
        if (renterId > 0) {
            loadCaStatus();
            checkRenterRegistration(renterId);
        } else if (orderId > 0 && opType > 0) {
            loadData();
        } else {
            view.showLoadError(null);
        }
    }

    /**
     * 设置租客证件照片
     *
     * @param orderRenterInfo OrderRenterInfoBean
     */
    @Override
    public void setOrderRenterInfo(OrderRenterInfoBean orderRenterInfo) {
        if (orderRenterInfo != null && orderInfo != null) {
            // Only the card photo list is written back.
            orderInfo.cardPhotoList = orderRenterInfo.cardPhotoList;
        }
    }

    /**
     * 加载合同模板，模板类型未变且已有数据时直接显示
     *
     * @param action         0：加载模板，1：刷新模板
     * @param templateTypeId 模板类型id
     */
    @Override
    public synchronized void requestContractTemplates(final int action, final int templateTypeId) {
        // Templates are fetched only when the type changes or none are loaded yet; otherwise the
        // cached list is shown. Example: type 5 loads from the server, a repeat with type 5 reuses
        // the list, and type 6 fetches again.
        if (this.templateTypeId != templateTypeId || contractTemplateList == null) {
            this.templateTypeId = templateTypeId;
            // A new order sends no order id; an existing one sends its id as text.
            String orderId = opType == 1 ? null : String.valueOf(this.orderId);
            disposables.add(LeaseApi.getInstance().fetchContractTemplates(templateTypeId, orderId, new DialogCallback<ContractTemplateListData>(view.getContext()) {
                @Override
                public void onSuccess(ContractTemplateListData data) {
                    // The list is cleared and refilled, so the view and isLateFeeTemplate keep
                    // working on the same list object.
                    if (contractTemplateList != null) {
                        contractTemplateList.clear();
                    } else {
                        contractTemplateList = new ArrayList<>();
                    }
                    contractTemplateList.addAll(data.data);
                    showContractTemplate(action);
                }
            }));
        } else {
            showContractTemplate(action);
        }

    }

    /**
     * 获取签约订单信息
     *
     * @return SignOrderInfo
     */
    @Override
    public SignOrderInfo getSignOrderInfo() {
        // Returns the live order object, so changes made by the caller show up in later presenter
        // calls.
        return orderInfo;
    }
}
