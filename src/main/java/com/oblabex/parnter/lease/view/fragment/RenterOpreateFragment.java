/*
 * Renders a renter's record as a scrolling form and lets the user load, edit and submit it. A
 * presenter is attached through setPresenter, and onCreateView then binds the widgets and runs
 * init. init wires the pickers with option lists fetched from the presenter and finally calls
 * presenter.start. After that the presenter drives the form through showRenterInfo,
 * showFieldError, setEditable, setFieldsEnabled and setSubmitMode. Photo edits and ID-card scans
 * come back through onActivityResult and update the shared renterEntity and the widgets. On
 * submit, every widget value is copied into renterEntity and passed to presenter.submitRenter.
 */
package com.oblabex.parnter.lease.view.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garmetor.partner.mgitem.ItemRemarkInputForm;
import com.garmetor.partner.mgitem.ItemTextForm;
import com.garmetor.partner.mgitem.ItemTextInputForm;
import com.garmetor.partner.mgitem.ItemTextPickerForm;
import com.garmetor.partner.mgitem.ItemTextStatusForm;
import com.garmetor.partner.mgitem.ItemTextTitleForm;
import com.garmetor.partner.util.ConvertUtil;
import com.garmetor.partner.util.DateUtil;
import com.garmetor.pratner.weight.listpicker.SinglePicker;
import com.oblabex.parnter.lease.R;
import com.oblabex.parnter.lease.contract.RenterOperateContract;
import com.oblabex.parnter.lease.contract.RenterOperateView;
import com.oblabex.parnter.lease.data.model.RenterEntity;
import com.oblabex.parnter.lease.data.model.WidgetType;
import com.oblabex.parnter.lease.view.RenterIdPhotoActivity;
import com.oblabex.parnter.lease.view.RenterIdPhotoActivity_Router;
import com.oblabex.partner.base.business.view.IdentityVerifyActivity;
import com.oblabex.partner.base.business.view.IdentityVerifyActivity_Router;
import com.oblabex.partner.base.component.BaseFragment;
import com.oblabex.partner.base.component.dialog.DateTimePickerHelper;
import com.oblabex.partner.base.model.ImageVo;
import com.oblabex.partner.base.model.PersonCardInfo;
import com.oblabex.partner.base.model.base.SelectEntity;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.base.util.AppUtils;

import io.reactivex.disposables.Disposable;

import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view side of the renter contract, with the presenter calling back into the public
 * methods below.
 */
public class RenterOpreateFragment extends BaseFragment implements RenterOperateView {


    /**
     * ButterKnife fills every bound field in onCreateView, so they are null before binding and
     * must not be touched after onDestroyView unbinds them.
     */
    @BindView(3141)
    NestedScrollView nestedScrollView;
    @BindView(2838)
    ConstraintLayout container;
    @BindView(3486)
    public ItemTextStatusForm wllLeaseStatus;
    @BindView(3477)
    public ItemTextPickerForm wllCheckInTimeLease;
    @BindView(3487)
    public ItemTextForm wllMovetimeLease;
    @BindView(3065)
    LinearLayout llOperat;
    @BindView(3488)
    public ItemTextInputForm wllNameLease;
    @BindView(3493)
    public ItemTextPickerForm wllSexLease;
    @BindView(3476)
    public ItemTextPickerForm wllCertificateLease;
    @BindView(3475)
    public ItemTextInputForm wllCertNumberLease;
    @BindView(3473)
    public ItemTextInputForm wllAddressLease;
    @BindView(3495)
    public ItemTextPickerForm wllValidityCertificateStartLease;
    @BindView(3494)
    public ItemTextPickerForm wllValidityCertificateEndLease;
    @BindView(3489)
    public ItemTextPickerForm wllNationalityLease;
    @BindView(3490)
    public ItemTextInputForm wllPhoneLease;
    @BindView(3485)
    public ItemTextInputForm wllJobLease;
    @BindView(3484)
    public ItemTextInputForm wllEnjoyLease;
    @BindView(3479)
    public ItemTextPickerForm wllConstellationLease;
    @BindView(3474)
    public ItemTextPickerForm wllBrithdayLease;

    @BindView(3500)
    public ItemTextTitleForm wllTag1; //入住人信息


    @BindView(3471)
    public ItemTextPickerForm wllIDPhotoLease; //证件照片


    @BindView(3492)
    public ItemRemarkInputForm wllRemarkLease; //备注

    @BindView(3491)
    public ItemTextPickerForm wllRegisterLease; //户籍

    @BindView(3480)
    public ItemTextPickerForm wllEducationLease; //学历

    @BindView(3478)
    public ItemTextInputForm wllCompanyLease; //单位名称

    @BindView(3496)
    public ItemTextPickerForm wllWorkstartLease; //合同开始日期

    @BindView(3497)
    public ItemTextInputForm wllWorktimeLease; //合同年限

    @BindView(3472)
    public ItemTextInputForm wllAcceptanceNumberLease; //录取编号


    @BindView(3481)
    public ItemTextInputForm wllEmeContactLease; //紧急联系人


    @BindView(3483)
    public ItemTextPickerForm wllEmeRelationLease; //关系

    @BindView(3482)
    public ItemTextInputForm wllEmePhoneLease; //手机号

    @BindView(3420)
    TextView tvRight;

    private RenterOperateContract presenter;

    Unbinder unbinder;

    /**
     * Holds the record that is submitted. The same instance is reused across submits, and between
     * edits it carries picList, cardPhotoNum and sex, which are set outside onViewClicked.
     */
    RenterEntity renterEntity = new RenterEntity();
    /**
     * Copied from the loaded data in showRenterInfo and written back on submit, so the flag
     * survives even though no widget edits it.
     */
    private boolean isRenter;

    /**
     * Only the certificate-type row uses this picker. Whichever row is passed, choosing "身份证"
     * disables nationality and sets it to "中国", and any other choice re-enables nationality but
     * keeps its current value. The list must really be an ArrayList, or the cast below throws
     * ClassCastException.
     */
    private void showListPicker(final ItemTextPickerForm wll, String title, List<SelectEntity> selectEntities) {
        SinglePicker picker = new SinglePicker<SelectEntity>(getContext());
        picker.setSelectListener(new SinglePicker.SelectListener<SelectEntity>() {
            @Override
            public void onSelect(SelectEntity item) {
                if (item.getName().equals("身份证")) {
                    //限制国籍选择
                    wllNationalityLease.setEnable(false);
                    wllNationalityLease.setValue("中国");
                } else {
                    wllNationalityLease.setEnable(true);
                }
                wll.setValue(item.getName());
                picker.dismiss();
            }
        });
        picker.setTitle(title);
        picker.setItems((ArrayList<SelectEntity>) selectEntities);
        picker.show();
    }

    /**
     * The framework needs a public no-argument constructor to recreate the fragment.
     */
    public RenterOpreateFragment() {

    }

    /**
     * Takes no arguments, so the presenter has to be attached separately with setPresenter before
     * the view is created.
     */
    public static RenterOpreateFragment newInstance() {

        return new RenterOpreateFragment();
    }

    /**
     * State 1 shows the move-out time and state 0 hides that row; any other state leaves the
     * status image and row visibility as they were. Of the loaded data, only picList and isRenter
     * are kept in fields; everything else lives in the widgets until onViewClicked reads it back.
     */
    @Override
    public void showRenterInfo(RenterEntity data) {
        //入住状态
        if (data.state == 1) {
            wllLeaseStatus.setImageId(R.mipmap.ic_status_move_lease);
            wllMovetimeLease.setValue(data.outTime);
            wllMovetimeLease.setVisibility(View.VISIBLE);
        } else if (data.state == 0) {
            wllLeaseStatus.setImageId(R.mipmap.ic_status_live_lease);
            wllMovetimeLease.setVisibility(View.GONE);
        }
        //入住人信息
        wllCheckInTimeLease.setValue(data.inTime);
        wllNameLease.setValue(data.name);
        wllSexLease.setValue(data.sexDesc);
        wllCertificateLease.setValue(data.cardTypeDesc);
        wllNationalityLease.setValue(data.countryName);
        wllCertNumberLease.setValue(data.idCard);
        wllAddressLease.setValue(data.residenceAddress);
        wllValidityCertificateStartLease.setValue(data.cardStartDate);
        wllValidityCertificateEndLease.setValue(data.cardEndDate);
        wllPhoneLease.setValue(data.phone);
        wllJobLease.setValue(data.post);
        wllEnjoyLease.setValue(data.hobby);
        wllConstellationLease.setValue(data.constellationDesc);
        wllBrithdayLease.setValue(data.birthday);
        // A count of 0 leaves the photo row's current text unchanged.
        if (data.cardPhotoNum != 0) {
            wllIDPhotoLease.setValue("已添加" + data.cardPhotoNum + "张");
        }
        // Shares the list reference rather than copying it, so the clear() in onActivityResult
        // also empties data.picList.
        renterEntity.picList = data.picList;

        wllRemarkLease.setValue(data.remark);

        //户籍信息
        wllRegisterLease.setValue(data.censusTypeDesc);
        wllEducationLease.setValue(data.educationDesc);
        wllCompanyLease.setValue(data.employer);
        wllWorkstartLease.setValue(data.contractBeginDate);
        wllWorktimeLease.setValue(data.contractYears);
        wllAcceptanceNumberLease.setValue(data.code);


        //其他信息
        wllEmeContactLease.setValue(data.emergency);
        wllEmeRelationLease.setValue(data.emergencyRelationDesc);
        wllEmePhoneLease.setValue(data.emergencyPhone);
        this.isRenter = data.isRenter;
    }

    /**
     * Each handled case sets the error text, scrolls the NestedScrollView to the widget's getY()
     * offset and then requests focus. Widget types without a case are ignored.
     */
    @Override
    public void showFieldError(WidgetType widgetType, String msg) {
        switch (widgetType) {
            case NAME:
                wllNameLease.setError(msg);
                float y1 = wllNameLease.getY();
                nestedScrollView.scrollTo(0, (int) y1);
                wllNameLease.requestFocus();
                break;
            case SEX:
                wllSexLease.setError(msg);
                float y2 = wllSexLease.getY();
                nestedScrollView.scrollTo(0, (int) y2);
                wllSexLease.requestFocus();
                break;
            case IDCARD:
                wllCertNumberLease.setError(msg);
                float y3 = wllCertNumberLease.getY();
                nestedScrollView.scrollTo(0, (int) y3);
                wllCertNumberLease.requestFocus();
                break;
            case NUMBER:
                wllPhoneLease.setError(msg);
                float y4 = wllPhoneLease.getY();
                nestedScrollView.scrollTo(0, (int) y4);
                wllPhoneLease.requestFocus();
                break;
            case EMENUMBER:
                wllEmePhoneLease.setError(msg);
                float y5 = wllEmePhoneLease.getY();
                nestedScrollView.scrollTo(0, (int) y5);
                wllEmePhoneLease.requestFocus();
                break;
        }
    }

    /**
     * Delegates the first section to setFieldsEnabled and toggles the household and
     * other-information rows itself. The top-right button is disabled whatever b is.
     */
    @Override
    public void setEditable(boolean b) {
        setFieldsEnabled(b);
        wllRemarkLease.setEnable(b);
        wllRegisterLease.setEnable(b);
        wllEducationLease.setEnable(b);
        wllCompanyLease.setEnable(b);
        wllWorkstartLease.setEnable(b);
        wllWorktimeLease.setEnable(b);
        wllAcceptanceNumberLease.setEnable(b);
        wllEmeContactLease.setEnable(b);
        wllEmeRelationLease.setEnable(b);
        wllEmePhoneLease.setEnable(b);
        tvRight.setEnabled(false);
    }

    /**
     * Runs from onCreateView right after binding, so presenter must already be set. The check-in
     * date defaults to today in dash format, and loaded data overwrites it through showRenterInfo.
     */
    @Override
    public void init() {
        String today = DateUtil.formatNow(DateUtil.dashDateFormat);
        wllCheckInTimeLease.setValue(today);
        wllCheckInTimeLease.useDatePicker();
        //入住人信息
        wllSexLease.setPickerItems("请选择性别", presenter.getOptions(0));
        wllNationalityLease.setPickerItems("请选择国家/地区", presenter.getOptions(6));
        // The certificate type uses showListPicker rather than setPickerItems so that picking a
        // type can also lock or unlock the nationality row.
        wllCertificateLease.setOnItemPickerListener(v -> {
            showListPicker(wllCertificateLease, "请选择证件类型", presenter.getOptions(1));
        });


        wllConstellationLease.setPickerItems("请选择星座", presenter.getOptions(2));
        wllBrithdayLease.useDatePicker();
        // The start picker opens at the current start date and passes the end date as its bound.
        // The end picker below mirrors this with the start date in the opposite position, so each
        // date is constrained by the other.
        wllValidityCertificateStartLease.setOnItemPickerListener(v -> {
            DateTimePickerHelper dialog = new DateTimePickerHelper(getActivity(), new ValidityStartCallback(this),
                    ConvertUtil.parseCalendar(wllValidityCertificateStartLease.getValue()), null, ConvertUtil.parseCalendar(wllValidityCertificateEndLease.getValue()));
            dialog.show();
        });

        wllValidityCertificateEndLease.setOnItemPickerListener(v -> {
            DateTimePickerHelper dialog = new DateTimePickerHelper(getActivity(), new ValidityEndCallback(this),
                    ConvertUtil.parseCalendar(wllValidityCertificateEndLease.getValue()), ConvertUtil.parseCalendar(wllValidityCertificateStartLease.getValue()), null);
            dialog.show();
        });
        wllIDPhotoLease.setOnItemPickerListener(v -> {
            // Passes the current picList, which may still be null, and the presenter's read-only
            // flag. Request code 256 is handled in onActivityResult.
            RenterIdPhotoActivity_Router.intent(this).withImageList((ArrayList<ImageVo>) renterEntity.picList).withOnlyShow(presenter.isReadOnly()).startForResult(256);
        });
        //户籍信息
        wllRegisterLease.setPickerItems("请选择户籍", presenter.getOptions(3));
        wllEducationLease.setPickerItems("请选择学历", presenter.getOptions(4));
        wllWorkstartLease.useDatePicker();

        //其他信息
        wllEmeRelationLease.setPickerItems("请选择关系", presenter.getOptions(5));

        // The subtitle opens ID recognition with result code 257. Where runtime permissions apply,
        // camera and storage access are requested first, and a denial shows a toast without
        // launching.
        wllTag1.setOnSubTitleClickListener(() -> {

            if (AppUtils.needsRuntimePermission()) {
                // Keeps the subscription so onDestroyView can dispose it, which stops the callback
                // from reaching this fragment after its views are unbound.
                disposable = new RxPermissions(this).request(
                        Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> {
                    if (granted) {
                        ToastUtils.showToast("正在打开证件识别模块");
                        IdentityVerifyActivity_Router.intent(this).withBizType(2).withPicGroupId(0).withUploadServer(true).startForResult(257);
                    } else {
                        ToastUtils.showToast("没有相关权限，无法打开相机");
                    }
                });
            } else {
                ToastUtils.showToast("正在打开证件识别模块");
                IdentityVerifyActivity_Router.intent(this).withBizType(2).withPicGroupId(0).withUploadServer(true).startForResult(257);
            }
        });

        // Called last, so every picker and listener is in place before the presenter pushes data
        // or modes.
        presenter.start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored for both request codes.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 256:
                    // Assumes the returning activity put extras on the intent; a null intent or
                    // null extras would throw here.
                    List<ImageVo> idPhotoImageVos = (List<ImageVo>) data.getExtras().getSerializable(RenterIdPhotoActivity.resultKey);
                    // A null list leaves the photos untouched. Otherwise the list contents are
                    // replaced: with three stored photos and two returned, the list is cleared,
                    // the two are added, cardPhotoNum becomes 2, and the row reads "已添加2张".
                    if (idPhotoImageVos != null) {
                        if (renterEntity.picList != null) {
                            renterEntity.picList.clear();
                        } else {
                            renterEntity.picList = new ArrayList<ImageVo>();
                        }

                        renterEntity.picList.addAll(idPhotoImageVos);
                        renterEntity.cardPhotoNum = renterEntity.picList.size();
                        if (renterEntity.picList != null && renterEntity.picList.size() > 0) {
                            renterEntity.cardPhotoNum = renterEntity.picList.size();
                            wllIDPhotoLease.setValue("已添加" + renterEntity.cardPhotoNum + "张");
                        } else {
                            // Reached when the returned list is empty: the count drops to 0 and
                            // the row falls back to the add prompt.
                            wllIDPhotoLease.setValue("添加证件照片");
                        }

                    }
                    break;


                case 257:
                    PersonCardInfo personCardInfo = (PersonCardInfo) data.getExtras().getSerializable(IdentityVerifyActivity.cardInfoKey);
                    if (personCardInfo != null) {
                        // A scan that returned neither side's image changes nothing, not even the
                        // text fields below.
                        if (personCardInfo.cardForwardImage == null && personCardInfo.cardBackwardImage == null) {
                            break;
                        }
                        if (renterEntity.picList == null) {
                            renterEntity.picList = new ArrayList<>();
                        }
                        List<ImageVo> picList = renterEntity.picList;
                        // Removes every stored image at position "0" before adding the new front,
                        // and does the same for position "1" with the back, so a rescan replaces
                        // that side instead of stacking copies. For example, [p0, p1, p2] plus
                        // only a new front becomes [p1, p2, front] with a count of 3.
                        if (personCardInfo.cardForwardImage != null) {
                            // Walks backwards so each removal shifts only indices already visited.
                            // Every element's position must be non-null, or equals throws.
                            for (int i = picList.size() - 1; i >= 0; i--) {
                                if (picList.get(i).position.equals("0")) {
                                    picList.remove(i);
                                }
                            }
                            picList.add(personCardInfo.cardForwardImage);
                        }
                        if (personCardInfo.cardBackwardImage != null) {
                            for (int i = picList.size() - 1; i >= 0; i--) {
                                if (picList.get(i).position.equals("1")) {
                                    picList.remove(i);
                                }
                            }
                            picList.add(personCardInfo.cardBackwardImage);
                        }

                        if (renterEntity.picList != null && renterEntity.picList.size() > 0) {
                            renterEntity.cardPhotoNum = renterEntity.picList.size();
                            wllIDPhotoLease.setValue("已添加" + renterEntity.cardPhotoNum + "张");
                        } else {
                            wllIDPhotoLease.setValue("添加证件照片");
                        }

                        // A recognised name is treated as an ID-card scan, so the certificate type
                        // is set and nationality is locked the same way showListPicker does.
                        if (!TextUtils.isEmpty(personCardInfo.name)) {
                            wllNameLease.setValue(personCardInfo.name);
                            wllCertificateLease.setValue("身份证");
                            //限制国籍选择
                            wllNationalityLease.setEnable(false);
                            wllNationalityLease.setValue("中国");
                        }
                        // 1 shows "男", any other non-zero value shows "女", and 0 leaves the row
                        // alone. Submission reads sexDesc from the widget; renterEntity.sex is
                        // stored separately.
                        if (personCardInfo.sex != 0) {
                            renterEntity.sex = personCardInfo.sex;
                            wllSexLease.setValue(personCardInfo.sex == 1 ? "男" : "女");
                        }
                        // Empty scan fields are skipped so they don't wipe values the user already
                        // entered.
                        if (!TextUtils.isEmpty(personCardInfo.birthday)) {
                            wllBrithdayLease.setValue(personCardInfo.birthday);
                        }
                        if (!TextUtils.isEmpty(personCardInfo.address)) {
                            wllAddressLease.setValue(personCardInfo.address);
                        }
                        if (!TextUtils.isEmpty(personCardInfo.cardID)) {
                            wllCertNumberLease.setValue(personCardInfo.cardID);
                        }
                        if (!TextUtils.isEmpty(personCardInfo.enableStartDate)) {
                            wllValidityCertificateStartLease.setValue(personCardInfo.enableStartDate);
                        }
                        if (!TextUtils.isEmpty(personCardInfo.enableEndDate)) {
                            wllValidityCertificateEndLease.setValue(personCardInfo.enableEndDate);
                        }

                        ToastUtils.showToast("入住人信息已自动填充");
                    }

                    break;
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated with attachToRoot set to false because the fragment manager
        // attaches it.
        View view = inflater.inflate(R.layout.fragment_renter_opreate, container, false);
        // Binding must come before init, which dereferences the bound widgets.
        unbinder = ButterKnife.bind(this, view);
        init();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound fields must not be used. The presenter is then destroyed and the
        // permission subscription disposed so neither outlives the view.
        unbinder.unbind();

        if (presenter != null) {
            presenter.destroy();
        }
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @OnClick({3420})
    @SuppressLint("InvalidR2Usage")
    public void onViewClicked(View view) {
        // Only the top-right button is bound, so this check always matches a bound click.
        if (view.getId() == R.id.tv_right) {
            // Rebuilds the record from the widgets on every tap. picList, cardPhotoNum and sex
            // keep whatever earlier code set, and the same object is sent again on each submit.
            renterEntity.inTime = wllCheckInTimeLease.getValue();
            renterEntity.name = wllNameLease.getValue();
            renterEntity.sexDesc = wllSexLease.getValue();
            renterEntity.cardTypeDesc = wllCertificateLease.getValue();
            renterEntity.countryName = wllNationalityLease.getValue();
            renterEntity.idCard = wllCertNumberLease.getValue();
            renterEntity.residenceAddress = wllAddressLease.getValue();
            renterEntity.cardStartDate = wllValidityCertificateStartLease.getValue();
            renterEntity.cardEndDate = wllValidityCertificateEndLease.getValue();
            renterEntity.phone = wllPhoneLease.getValue();
            renterEntity.post = wllJobLease.getValue();
            renterEntity.hobby = wllEnjoyLease.getValue();
            renterEntity.constellationDesc = wllConstellationLease.getValue();
            renterEntity.birthday = wllBrithdayLease.getValue();

            renterEntity.remark = wllRemarkLease.getValue();

            //户籍信息
            renterEntity.censusTypeDesc = wllRegisterLease.getValue();
            renterEntity.educationDesc = wllEducationLease.getValue();
            renterEntity.employer = wllCompanyLease.getValue();
            renterEntity.contractBeginDate = wllWorkstartLease.getValue();
            renterEntity.contractYears = wllWorktimeLease.getValue();
            renterEntity.code = wllAcceptanceNumberLease.getValue();

            //其他信息
            renterEntity.emergency = wllEmeContactLease.getValue();
            renterEntity.emergencyRelationDesc = wllEmeRelationLease.getValue();
            renterEntity.emergencyPhone = wllEmePhoneLease.getValue();

            renterEntity.isRenter = isRenter;
            // The second argument is always false from this fragment.
            presenter.submitRenter(renterEntity, false);
        }
    }


    @Override
    public void setPresenter(RenterOperateContract presenter) {
        this.presenter = presenter;
    }

    /**
     * Covers only the occupant section. The photo row is not toggled here; it is opened with the
     * presenter's read-only flag instead.
     */
    @Override
    public void setFieldsEnabled(boolean isEnabled) {
        //入住人信息
        wllCheckInTimeLease.setEnable(isEnabled);
        wllNameLease.setEnable(isEnabled);
        wllSexLease.setEnable(isEnabled);
        wllNationalityLease.setEnable(isEnabled);
        wllCertNumberLease.setEnable(isEnabled);
        wllAddressLease.setEnable(isEnabled);
        wllCertificateLease.setEnable(isEnabled);
        wllValidityCertificateStartLease.setEnable(isEnabled);
        wllValidityCertificateEndLease.setEnable(isEnabled);
        wllPhoneLease.setEnable(isEnabled);
        wllJobLease.setEnable(isEnabled);
        wllEnjoyLease.setEnable(isEnabled);
        wllConstellationLease.setEnable(isEnabled);
        wllBrithdayLease.setEnable(isEnabled);

        // The header's scan entry is switched together with its icon, using one image when enabled
        // and another when disabled.
        if (isEnabled) {
            wllTag1.applyState(isEnabled, R.mipmap.ic_qr_default_lease);
        } else {
            wllTag1.applyState(isEnabled, R.mipmap.ic_qr_hint_lease);
        }

    }

    @Override
    public void setSubmitMode(boolean isSubmit) {
        // Submit mode labels the button "确定" and hides the status row; otherwise the button reads
        // "保存" and the status row is visible.
        if (isSubmit) {
            tvRight.setText("确定");
            wllLeaseStatus.setVisibility(View.GONE);
        } else {
            tvRight.setText("保存");
            wllLeaseStatus.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Holds the most recent permission subscription from the header click; each new request
     * replaces the reference, and onDestroyView disposes whichever one is stored.
     */
    private Disposable disposable;
}
