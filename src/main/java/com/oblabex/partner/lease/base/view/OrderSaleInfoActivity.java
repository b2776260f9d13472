/*
 * Screen for the optional sales details of a signed order: the customer source and the signed
 * manager. onCreate injects signType and signedOrderId, registers with EventBus and calls init.
 * init binds the views, creates a RenterSourcePresenter that hands itself back through
 * setPresenter, and asks the presenter to load data. The presenter answers through
 * showSelectedSource, showSignedManager and showRenterSourceSaved. The source picker dialog and
 * the SignedManagerSelectedEvent subscriber also update renterSourceItem and signedManager, and
 * the save button sends both fields to the presenter.
 */
package com.oblabex.partner.lease.base.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import com.garmetor.router.annotation.Route;
import com.garmetor.router.core.Router;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.dialog.PopSectionListPickerDialog;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.base.session.UserManager;
import com.oblabex.partner.base.widget.form.TextSpinnerForm;
import com.oblabex.partner.lease.base.R;
import com.oblabex.partner.lease.base.contract.RenterSourcePresenter;
import com.oblabex.partner.lease.base.contract.RenterSourceView;
import com.oblabex.partner.lease.base.data.model.RenterSourceGroupVo;
import com.oblabex.partner.lease.base.data.model.RenterSourceItemVo;
import com.oblabex.partner.lease.base.data.model.SignedManagerBean;
import com.oblabex.partner.lease.base.data.model.event.SignedManagerSelectedEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 销售信息
 */
@Route("/signOrder/saleInfo")
public class OrderSaleInfoActivity extends BaseActivity implements RenterSourceView, View.OnClickListener {

    Toolbar toolbar;
    TextSpinnerForm renterSourceForm;
    TextSpinnerForm signedManagerForm;

    Button saveButton;

    /**
     * Filled by Router.inject before init runs. A value of 3 hides the customer-source row and
     * skips loading it.
     */
    int signType;

    /**
     * The order id passed to every presenter load and save call.
     */
    String signedOrderId;

    /**
     * The current selections. Either one may be null until it is loaded or picked.
     */
    SignedManagerBean signedManager;
    RenterSourceItemVo renterSourceItem;

    /**
     * Created on first use and then reused, so the dialog keeps showing the groups the presenter
     * returned at that first call.
     */
    private PopSectionListPickerDialog renterSourcePicker;

    /**
     * Set through setPresenter by the presenter's constructor in init. Every later call on it
     * assumes init has already run.
     */
    private RenterSourcePresenter presenter;

    @Override
    public void setPresenter(RenterSourcePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * When the presenter supplies the source, the form shows only the item's name. A pick from the
     * dialog shows "group - item" instead.
     */
    @Override
    public void showSelectedSource(RenterSourceItemVo itemVo) {
        renterSourceItem = itemVo;
        renterSourceForm.setValue(itemVo.renterSourceTypeName);
    }

    public void showRenterSourcePicker() {
        if (null == renterSourcePicker) {
            // The list is captured once and turned into JSON for the dialog. The dialog is told
            // which JSON fields hold the group and item titles, and the click callback maps its
            // positions back into this same captured list.
            final List<RenterSourceGroupVo> list = presenter.getRenterSourceGroups();
            renterSourcePicker = new PopSectionListPickerDialog(this,
                    true,
                    getGson().toJson(list),
                    "parentTypeName",
                    "renterSourceTypeName",
                    (dialog, groupPosition, childPosition) -> {
                        // The dialog reports only positions, so the item is looked up by group
                        // index and then child index. For example, group 1 with child 0 selects
                        // the first child of the second group.
                        dialog.dismiss();
                        // 获取选中的客源类型
                         renterSourceItem = list.get(groupPosition)
                                .childRenterSourceTypeList
                                .get(childPosition);
                        renterSourceForm.setValue(list.get(groupPosition).parentTypeName + " - " + renterSourceItem.renterSourceTypeName);
                    });
        }

        renterSourcePicker.show();
    }

    @Override
    public void showSignedManager(SignedManagerBean signedManager) {
        this.signedManager = signedManager;
        // denoteMeFlag becomes "1" when the logged-in user's id equals signedManagerId and "0"
        // otherwise. This is the same encoding the event handler writes.
        this.signedManager.denoteMeFlag = UserManager.getInstance().userId.equals(this.signedManager.signedManagerId) ? "1" : "0";
        signedManagerForm.setValue(this.signedManager.concatSignedManagerNamePhone);
    }

    @Override
    public void showRenterSourceSaved() {
        ToastUtils.showToast("保存成功");
        finish();
    }

    @Override
    public void init() {
        toolbar = (Toolbar) findTypedView(R.id.toolbar);
        renterSourceForm = (TextSpinnerForm) findTypedView(R.id.tsf_renter_source);
        signedManagerForm = (TextSpinnerForm) findTypedView(R.id.tsf_signed_manager);
        saveButton = (Button) findTypedView(R.id.btn_save);

        renterSourceForm.setOnClickListener(this);
        signedManagerForm.setOnClickListener(this);
        saveButton.setOnClickListener(this);

        setupToolbar("销售信息（选填）", toolbar);

        // 构造时通过 setPresenter 回传给本页面
        new com.oblabex.partner.lease.base.presenter.RenterSourcePresenter(this);

        // presenter must already be set at this point, and the constructor call above is what sets
        // it. With signType 3 only the signed manager is loaded and the source row is hidden. Any
        // other value loads both the manager and the source.
        if (signType == 3) {
            renterSourceForm.setVisibility(View.GONE);

            presenter.loadSignedManager(signedOrderId);
        } else {
            presenter.loadSignedManager(signedOrderId);

            presenter.loadRenterSourceInfo(signedOrderId);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tsf_renter_source) {
            showRenterSourcePicker();
        } else if (id == R.id.tsf_signed_manager) {
            // isSelf is true only when a manager is set, its id is non-empty and that id equals
            // the logged-in user's id. The choice made on the list screen comes back as a
            // SignedManagerSelectedEvent, not as an activity result.
            boolean isSelf = signedManager != null && !TextUtils.isEmpty(signedManager.signedManagerId) && signedManager.signedManagerId.equals(UserManager.getInstance().userId);
            SignedManagerListActivity_Router.intent(OrderSaleInfoActivity.this)
                    .setSelf(isSelf)
                    .navigate();
        } else if (id == R.id.btn_save) {
            // Nothing is sent when both selections are null. Otherwise both are passed to the
            // presenter, and one of them may still be null.
            if (renterSourceItem != null || signedManager != null) {
                presenter.saveRenterSource(signedOrderId, signedManager, renterSourceItem);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before init so that signType and signedOrderId are set when init
        // branches on them.
        Router.inject(this);
        setContentView(R.layout.activity_lease_order_sale_info);

        // Registered before init and unregistered in onDestroy, so manager selection events arrive
        // only while this screen exists.
        EventBus.getDefault().register(this);
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The event is delivered on the main thread, so the form can be updated here. A manager object
     * is created if none was loaded yet, and each of its four fields is then overwritten from the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSellerPickResult(SignedManagerSelectedEvent event) {
        if (null == signedManager) {
            signedManager = new SignedManagerBean();
        }
        this.signedManager.signedManagerId = event.getSignedManagerId();
        this.signedManager.signedManagerType = event.getSignedManagerType();
        this.signedManager.denoteMeFlag = event.isMe() ? "1" : "0";
        this.signedManager.concatSignedManagerNamePhone = event.getConcatSignedManagerNamePhone();

        signedManagerForm.setValue(this.signedManager.concatSignedManagerNamePhone);
    }
}
