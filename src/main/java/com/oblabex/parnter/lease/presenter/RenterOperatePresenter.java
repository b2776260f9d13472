/*
 * Runs a screen for adding, viewing or editing one renter of a signed order, steered by an int
 * mode fixed at construction. start sets up the view per mode and loads the stored renter for
 * modes 1 to 4. That copy stays in the renter field, where it supplies the id for moveOut and
 * deleteRenter and the baseline for change detection. Submitting goes through submitRenter,
 * validateRenter, then verifyIdCard for ID-card entries, then saveRenter. saveRenter maps display
 * texts to option ids through fillOptionIds, posts the record and closes the activity on success.
 * All requests share one CompositeDisposable released by destroy.
 */
package com.oblabex.parnter.lease.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.parnter.lease.api.remote.RenterApi;
import com.oblabex.parnter.lease.contract.RenterOperateContract;
import com.oblabex.parnter.lease.contract.RenterOperateView;
import com.oblabex.parnter.lease.data.model.RenterEntity;
import com.oblabex.parnter.lease.data.model.WidgetType;
import com.oblabex.parnter.lease.view.RenterOperateActivity;
import com.oblabex.partner.base.business.data.model.ResultDataFlag;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.config2.MetadataCache;
import com.oblabex.partner.base.metadata.model.UserOptionsData;
import com.oblabex.partner.base.model.base.SelectEntity;
import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.base.data.whitelist.PartnerApi;
import com.oblabex.partner.base.util.IdCardUtils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class RenterOperatePresenter implements RenterOperateContract {

    private static final String TAG = "c";

    private RenterOperateView view;

    private String signedOrderId;
    private String renterId;
    /**
     * Checked by start, saveRenter and isReadOnly: 0 adds, 1 and 4 are read-only, and 2 and 3 edit
     * with different view setup and toasts.
     */
    private int mode;

    /**
     * Cached user option lists, fetched again from MetadataCache whenever the requested list is
     * null or empty.
     */
    private UserOptionsData options;

    private List<SelectEntity> countries;
    /**
     * Server copy of the renter. It starts as an empty entity so that getRenter never returns null
     * before loading, and a failed load resets it to empty.
     */
    private RenterEntity renter;
    private CompositeDisposable disposables = new CompositeDisposable();

    public RenterOperatePresenter(RenterOperateView view, String orderId, String renterId, int mode) {
        this.view = view;
        this.signedOrderId = orderId;
        this.renterId = renterId;
        this.mode = mode;
        //bidirectional bind
        view.setPresenter(this);

        countries = new ArrayList<>();
        this.renter = new RenterEntity();
    }

    @Override
    public void start() {
        // Mode 0 only switches the view to submit mode and loads nothing. Every other handled mode
        // fetches the stored renter by renterId.
        if (mode == 0) {
            view.setSubmitMode(true);
        } else if (mode == 1 || mode == 4) {
            view.setEditable(false);
            //入住人为从服务器返回的数据
            loadRenter();
        } else if (mode == 2) {
            view.setFieldsEnabled(false);
            //从服务器返回的数据
            loadRenter();
        } else if (mode == 3) {
            loadRenter();
        }
        if (countries == null || countries.size() == 0) {
            countries.addAll(MetadataCache.getCountries());
        }
    }

    @Override
    public void destroy() {
        disposables.dispose();
    }

    public void loadRenter() {
        Disposable disposable = RenterApi.getInstance()
                .getRenter(renterId, new DialogCallback<RenterEntity>(view.getContext()) {
                    @Override
                    public void onSuccess(RenterEntity renterEntity) {
                        renter = renterEntity;
                        view.showRenterInfo(renterEntity);
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        // Resets the baseline so that later comparisons in submitRenter run
                        // against a blank entity.
                        renter = new RenterEntity();
                        ToastUtils.showToast(e.getMessage());
                    }
                });
        disposables.add(disposable);
    }

    /**
     * Checks the ID number and name with the server. Whether it succeeds, fails or errors, it ends
     * in saveRenter, so a failed check never blocks saving.
     */
    public void verifyIdCard(final RenterEntity renter) {
        Disposable disposable = PartnerApi.getInstance().verifyUser(renter.idCard, renter.name, false, new DialogCallback<ResultDataFlag>(view.getContext()) {
            @Override
            public void onSuccess(ResultDataFlag resultDataFlag) {
                if (resultDataFlag != null && resultDataFlag.data == 1) {
                    ToastUtils.showToast("实名认证成功");
                    renter.isReal = true;

                    // Sex is always overwritten from the ID number, while birthday and
                    // constellation are filled in only when empty.
                    String sex = IdCardUtils.getGender(renter.idCard).equals("M") ? "男" : "女";
                    // Adds dashes after the year and month. For example, if getBirthday gives
                    // 19900101, insert(4) makes 1990-0101 and insert(7) makes 1990-01-01.
                    String birth = new StringBuilder(IdCardUtils.getBirthday(renter.idCard)).insert(4, "-").insert(7, "-").toString();
                    String constellation = IdCardUtils.getConstellation(renter.idCard);
                    renter.sexDesc = sex;

                    if (TextUtils.isEmpty(renter.birthday)) {
                        renter.birthday = birth;
                    }
                    if (TextUtils.isEmpty(renter.constellationDesc)) {
                        renter.constellationDesc = constellation;
                    }
                } else {
                    ToastUtils.showToast("实名认证失败");
                }
                saveRenter(renter);
            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                saveRenter(renter);
            }
        });
        disposables.add(disposable);
    }

    /**
     * 验证编辑添加的入住人信息是否正确
     */
    private void validateRenter(RenterEntity renter) {
        // Name and sex are required, and the method returns at the first missing one.
        if (TextUtils.isEmpty(renter.name)) {
            view.showFieldError(WidgetType.NAME, "请输入入住人姓名");
            return;
        }

        if (TextUtils.isEmpty(renter.sexDesc)) {
            view.showFieldError(WidgetType.SEX, "请选择性别");
            return;
        }

        if (!TextUtils.isEmpty(renter.phone)) {
            if (renter.phone.length() != 11) {
                view.showFieldError(WidgetType.NUMBER, "");
            }
        }

        // Reads idCard directly, so it must be non-null at this point.
        int idCardLenth = renter.idCard.length();
        // With the ID-card type, a length other than 15 or 18 is rejected; for example, 16
        // characters show the error. An empty number passes and is saved without verification.
        if (TextUtils.equals(renter.cardTypeDesc, "身份证") && idCardLenth > 0
                && idCardLenth != 18 && idCardLenth != 15) {
            view.showFieldError(WidgetType.IDCARD, "身份证号码必须是15位或18位");
            return;
        }

        //如果为身份证，尝试修正数据
        if (TextUtils.equals(renter.cardTypeDesc, "身份证") && idCardLenth > 0) {
            verifyIdCard(renter);
        } else {
            saveRenter(renter);
        }
    }

    private void saveRenter(RenterEntity renter) {

        fillOptionIds(renter);

        // Mode 0 posts as an add. Any other mode posts as an edit with the id parsed from
        // renterId, which must then be a numeric string.
        if (mode == 0) {
            renter.operationType = 0;   //添加
        } else {
            renter.operationType = 1;   //编辑
            renter.id = Integer.parseInt(renterId);
        }
        renter.signedOrderId = signedOrderId;

        Disposable disposable =
                RenterApi.getInstance().saveRenter(renter, new DialogCallback<Object>(view.getContext()) {
                    @Override
                    public void onSuccess(Object result) {
                        // Only modes 2, 3 and 0 show a toast. The activity then closes by casting
                        // the view's context, so that context must be a RenterOperateActivity.
                        if (mode == 2) {
                            ToastUtils.showToast("编辑承租人成功");
                        } else if (mode == 3) {
                            ToastUtils.showToast("编辑入住人成功");
                        } else if (mode == 0) {
                            ToastUtils.showToast("添加入住人成功");
                        }
                        ((RenterOperateActivity) view.getContext()).finish();
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        Log.e(TAG, "onError: " + e);
                        ToastUtils.showToast(e.getMessage());
                    }
                });

        disposables.add(disposable);

    }

    /**
     * Each list is scanned in full, matching an option's name against the renter's display text.
     * When several names match, the last one wins, and with no match the existing id is kept. The
     * country id is looked up only when a country name is present.
     */
    private void fillOptionIds(RenterEntity renter) {
        for (SelectEntity data : getOptions(0)) {
            if (data.name.equals(renter.sexDesc)) {
                renter.sex = data.id;
            }
        }

        for (SelectEntity data : getOptions(1)) {
            if (data.name.equals(renter.cardTypeDesc)) {
                renter.cardType = data.id;
            }
        }

        for (SelectEntity data : getOptions(2)) {
            if (data.name.equals(renter.constellationDesc)) {
                renter.constellation = data.id;
            }
        }

        for (SelectEntity data : getOptions(3)) {
            if (data.name.equals(renter.censusTypeDesc)) {
                renter.censusType = data.id;
            }
        }

        for (SelectEntity data : getOptions(4)) {
            if (data.name.equals(renter.educationDesc)) {
                renter.education = data.id;
            }
        }

        for (SelectEntity data : getOptions(5)) {
            if (data.name.equals(renter.emergencyRelationDesc)) {
                renter.emergencyRelation = data.id;
            }
        }

        if (!TextUtils.isEmpty(renter.countryName)) {
            for (SelectEntity data : getOptions(6)) {
                if (data.name.equals(renter.countryName)) {
                    renter.countryId = data.id;
                }
            }
        }
    }

    @Override
    public void moveOut(String remark) {

        Disposable disposable = RenterApi.getInstance()
                .moveOutRenter(String.valueOf(renter.id), remark, new DialogCallback<Object>(view.getContext()) {
                    @Override
                    public void onSuccess(Object result) {
                        ToastUtils.showToast("入住人搬离成功");
                        ((RenterOperateActivity) view.getContext()).finish();
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        ToastUtils.showToast(e.getMessage());
                    }
                });
        disposables.add(disposable);
    }

    @Override
    public List<SelectEntity> getOptions(int mode) {
        switch (mode) {
            case 0: {
                return RenterApi.getInstance().getSexOptions();
            }

            case 1: {
                // Replaces the whole options object when just this one list is missing.
                if (options == null || options.cardType == null || options.cardType.size() == 0) {
                    options = MetadataCache.getUserOptions();
                }
                return options.cardType;
            }

            case 2: {
                if (options == null || options.constellation == null || options.constellation.size() == 0) {
                    options = MetadataCache.getUserOptions();
                }
                return options.constellation;
            }

            case 3: {
                if (options == null || options.censusType == null || options.censusType.size() == 0) {
                    options = MetadataCache.getUserOptions();
                }
                return options.censusType;
            }

            case 4: {
                if (options == null || options.educationalBackground == null || options.educationalBackground.size() == 0) {
                    options = MetadataCache.getUserOptions();
                }
                return options.educationalBackground;
            }

            case 5: {
                if (options == null || options.peopleRelation == null || options.peopleRelation.size() == 0) {
                    options = MetadataCache.getUserOptions();
                }
                return options.peopleRelation;
            }

            case 6: {
                if (countries == null || countries.size() == 0) {
                    countries.addAll(MetadataCache.getCountries());
                }
                return countries;
            }
        }
        // Any other index gives an empty, modifiable list.
        return new ArrayList<>(1);
    }

    @Override
    public void deleteRenter() {
        Disposable disposable = RenterApi.getInstance()
                .deleteRenter(String.valueOf(renter.id), new DialogCallback<Object>(view.getContext()) {
                    @Override
                    public void onSuccess(Object o) {
                        ToastUtils.showToast("删除入住人成功");
                        ((RenterOperateActivity) view.getContext()).finish();
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        ToastUtils.showToast(e.getMessage());
                    }
                });
        disposables.add(disposable);
    }

    @Override
    public void submitRenter(RenterEntity renter, boolean isAdd) {
        // With isAdd true nothing is saved. Ids are first refreshed from the display texts, then
        // read-only modes close at once, and other modes close only if RenterEntity.equals matches
        // the loaded copy; otherwise the discard dialog is shown.
        if (isAdd) {
            fillOptionIds(renter);
            if (mode == 1 || mode == 4) {
                ((BaseActivity) view.getContext()).finish();
            } else {
                if (renter.equals(this.renter)) {
                    ((BaseActivity) view.getContext()).finish();
                } else {
                    ((BaseActivity) view.getContext()).showDiscardEditDialog();
                }
            }
        } else {
            // With isAdd false, the renter goes through validation and, if it passes, on to
            // saving.
            validateRenter(renter);
        }
    }

    @Override
    public RenterEntity getRenter() {
        return renter;
    }

    @Override
    public boolean isReadOnly() {
        // Matches the modes that start makes non-editable.
        return mode == 1 || mode == 4;
    }

}
