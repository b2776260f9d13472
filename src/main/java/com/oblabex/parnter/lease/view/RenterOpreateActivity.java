/*
 * Hosts the renter form: onCreate picks a toolbar title from the routed operation value, creates
 * RenterOpreateFragment and hands it to a RenterPresenter with the order id, renter id and
 * operation, then adds the fragment to the content frame. The options menu offers delete and
 * move-out only for operations other than 0 and 1, gated by permissions and by status. Before
 * either action runs, collectRenterInfo snapshots the fragment's form widgets and compares the
 * snapshot with the presenter's stored renter, and any difference blocks the action with a toast.
 * Confirmed deletes go to presenter.deleteRenter, a picked move-out date to presenter.moveOut, and
 * the back key to presenter.onBackPressed.
 */
package com.oblabex.parnter.lease.view;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.os.Build;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garmetor.router.annotation.Route;
import com.garmetor.router.core.Router;
import com.oblabex.parnter.lease.R;
import com.oblabex.parnter.lease.R2;
import com.oblabex.parnter.lease.constant.RenterPermissions;
import com.oblabex.parnter.lease.contract.RenterContract;
import com.oblabex.partner.lease.info.view2.RenterPresenter;
import com.oblabex.parnter.lease.data.model.RenterEnity;
import com.oblabex.parnter.lease.view.fragment.RenterOpreateFragment;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.base.dialog.DialogUtil;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;

/**
 * 租客操作界面
 */
@Route(path = "/renter/opreate")
public class RenterOpreateActivity extends BaseActivity {
    /**
     * Routed extras; both are passed unchanged to the presenter in onCreate and are not read
     * anywhere else here.
     */
    String signedOrderId;
    String renterId;
    int operation;//租客操作类型 0添加 1、4查看 2编辑承租人 其他编辑
    int status;//状态类型 1:已经搬走

    /**
     * Filled by ButterKnife.bind in onCreate through RenterOpreateActivity_ViewBinding; the
     * annotation takes the R2 id of the same view.
     */
    @BindView(R2.id.toolbar)
    Toolbar toolbar;
    @BindView(R2.id.content)
    FrameLayout content;

    /**
     * Created once in onCreate with the fragment as its view. The menu handlers and onBackPressed
     * delegate to it, and getRenterInfo is the stored state that the unsaved-edit checks compare
     * against.
     */
    private RenterContract.Presenter presenter;
    private RenterOpreateFragment fragment;
    /**
     * Stay null for operation 0 or 1, because onCreateOptionsMenu inflates nothing in that case;
     * only its other branch assigns them.
     */
    MenuItem deleteMenuItem, moveMenuItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_renter_opreate);
        // Must follow setContentView, since the toolbar and content views are looked up in the
        // inflated layout.
        ButterKnife.bind(this);
        // Runs before the operation checks below, because the title, the presenter arguments and
        // later the menu all read the routed fields. An extra left out of the intent keeps the
        // field default, so operation 0 (add) and status 0.
        Router.bind(this);
        // The title follows the operation codes in the field comment: 0 adds, 1 and 4 view, 2
        // edits the lessee, and any other value takes the generic edit title.
        if (operation == 0) {//添加
            setupToolbar("\u6dfb\u52a0\u5165\u4f4f\u4eba", toolbar);
        } else if (operation == 1 || operation == 4) {
            setupToolbar("\u67e5\u770b\u5165\u4f4f\u4eba", toolbar);
        } else if (operation == 2) {
            setupToolbar("\u7f16\u8f91\u5165\u4f4f\u4eba(\u627f\u79df\u4eba)", toolbar);
        } else {
            setupToolbar("\u7f16\u8f91\u5165\u4f4f\u4eba", toolbar);
        }
        fragment = RenterOpreateFragment.newInstance();
        // The presenter also gets operation, so view versus edit behaviour inside the form is
        // decided there, not here.
        presenter = new RenterPresenter(fragment, signedOrderId, renterId, operation);
        showContentFragment();
    }

    private void showContentFragment() {
        // Uses the support fragment manager. commit is asynchronous, so the fragment's views are
        // not ready when onCreate returns, and collectRenterInfo depends on them existing.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.content, fragment)
                .show(fragment)
                .commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Operations 0 and 1 get no menu at all. Operation 4, though also a view mode in the field
        // comment, falls into the else branch and gets the delete and move-out items.
        if (operation == 0 || operation == 1) {
            return super.onCreateOptionsMenu(menu);
        } else {
            getMenuInflater().inflate(R.menu.lease_menu_opreate, menu);
            deleteMenuItem = menu.findItem(R.id.message_item1);
            moveMenuItem = menu.findItem(R.id.message_item2);
            // Each item is shown only when its permission is held: delete checks DELETE_RENTER and
            // move-out checks MOVE_OUT_RENTER.
            if (hasPermission(RenterPermissions.DELETE_RENTER)) {
                deleteMenuItem.setVisible(true);
            } else {
                deleteMenuItem.setVisible(false);
            }

            if (hasPermission(RenterPermissions.MOVE_OUT_RENTER)) {
                moveMenuItem.setVisible(true);
            } else {
                moveMenuItem.setVisible(false);
            }
            // Titles are set in code after inflation, so they replace whatever titles the menu
            // resource gives these items.
            deleteMenuItem.setTitle("\u5220\u9664");
            moveMenuItem.setTitle("\u642c\u79bb");
            // Status 1 marks a renter who has already moved out, so move-out is hidden here even
            // when the permission check above showed it.
            if (status == 1) {
                moveMenuItem.setVisible(false);
            }
            return super.onCreateOptionsMenu(menu);
        }
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        // Reports the selection to the VdsAgent analytics agent before any handling.
        VdsAgent.onOptionsItemSelected(this, item);
        int id = item.getItemId();
        if (id == R.id.message_item1) {//删除
            // Guards against acting on unsaved edits: the current form values are compared with
            // the presenter's stored renter through RenterEnity.equals, and any difference shows a
            // save-first toast instead of the delete dialog.
            RenterEnity nowInfo = collectRenterInfo();
            if (!nowInfo.equals(presenter.getRenterInfo())) {
                ToastUtils.showToast("\u8bf7\u5148\u4fdd\u5b58\u4fe1\u606f,\u4fdd\u5b58\u540e\u5728\u8fdb\u884c\u5220\u9664\u548c\u642c\u79bb");
            } else {
                // The renter name is put into a string resource that is then parsed as HTML; API
                // 24 (N) and later take the flags overload, older versions the one-argument form.
                // Confirming calls presenter.deleteRenter, and cancelling does nothing.
                String text = String.format(getResources().getString(R.string.lease_text_delete_renter_info), presenter.getRenterInfo().name);
                DialogUtil.showDialog(RenterOpreateActivity.this, "\u63d0\u793a",
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(text),
                        false, "\u786e\u5b9a",
                        v -> presenter.deleteRenter(),
                        "\u53d6\u6d88",
                        v -> {
                        });
            }
        } else if (id == R.id.message_item2) {//搬离
            // Same unsaved-edit guard as delete; the date picker opens only when the form matches
            // the stored renter.
            RenterEnity nowInfo = collectRenterInfo();
            if (!nowInfo.equals(presenter.getRenterInfo())) {
                ToastUtils.showToast("\u8bf7\u5148\u4fdd\u5b58\u4fe1\u606f,\u4fdd\u5b58\u540e\u5728\u8fdb\u884c\u5220\u9664\u548c\u642c\u79bb");
            } else {
                showDatePicker();
            }
        }
        // Every item, including the two handled above, is still passed to the superclass, and its
        // result is what gets reported and returned.
        boolean handled = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so whether the screen closes is left to the
        // presenter, which receives a fresh snapshot of the form.
        RenterEnity nowInfo = collectRenterInfo();
        presenter.onBackPressed(nowInfo, true);
    }

    /**
     * Builds a new RenterEnity from the current value of each form widget on the fragment. It
     * reads the fragment's fields directly, so it must run only after the fragment's views are
     * bound. The result is a snapshot and is not stored.
     */
    private RenterEnity collectRenterInfo() {
        RenterEnity renterEnity = new RenterEnity();
        renterEnity.inTime = fragment.wllCheckInTimeLease.getValue();//入住时间
        renterEnity.name = fragment.wllNameLease.getValue();//姓名
        renterEnity.sexDesc = fragment.wllSexLease.getValue();//性别
        renterEnity.cardTypeDesc = fragment.wllCertificateLease.getValue();//证件类型
        renterEnity.countryName = fragment.wllNationalityLease.getValue();//国籍
        renterEnity.idCard = fragment.wllCertNumberLease.getValue();//证件号码
        renterEnity.residenceAddress = fragment.wllAddressLease.getValue();//地址
        renterEnity.cardStartDate = fragment.wllValidityCertificateStartLease.getValue();//证件有效期开始
        renterEnity.cardEndDate = fragment.wllValidityCertificateEndLease.getValue();//证件有效期结束
        renterEnity.phone = fragment.wllPhoneLease.getValue();//手机号码
        renterEnity.post = fragment.wllJobLease.getValue();//岗位
        renterEnity.hobby = fragment.wllEnjoyLease.getValue();//爱好
        renterEnity.constellationDesc = fragment.wllConstellationLease.getValue();//星座
        renterEnity.birthday = fragment.wllBrithdayLease.getValue();//生日
        renterEnity.remark = fragment.wllRemarkLease.getValue();//备注
        renterEnity.censusTypeDesc = fragment.wllRegisterLease.getValue();//户口属性
        renterEnity.educationDesc = fragment.wllEducationLease.getValue();//文化程度
        renterEnity.employer = fragment.wllCompanyLease.getValue();//雇主
        renterEnity.contractBeginDate = fragment.wllWorkstartLease.getValue();//合同开始时间
        renterEnity.contractYears = fragment.wllWorktimeLease.getValue();//合同年限
        renterEnity.code = fragment.wllAcceptanceNumberLease.getValue();//受理编号
        renterEnity.emergency = fragment.wllEmeContactLease.getValue();//紧急联系人
        renterEnity.emergencyRelationDesc = fragment.wllEmeRelationLease.getValue();//紧急联系人关系
        renterEnity.emergencyPhone = fragment.wllEmePhoneLease.getValue();//紧急联系人电话

        return renterEnity;
    }

    private void showDatePicker() {
        // The picker opens on today's date, taken from the device's default calendar.
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                String date;
                // Builds a zero-padded year-month-day string. monthOfYear is zero-based, so 1 is
                // added, and a value below 9 means a one-digit month that needs a leading 0:
                // monthOfYear 2 with day 5 ends in -03-05, and monthOfYear 10 with day 15 ends in
                // -11-15.
                if (monthOfYear < 9) {
                    if (dayOfMonth < 10) {
                        date = year + "-0" + (monthOfYear + 1) + "-0" + dayOfMonth;
                    } else {
                        date = year + "-0" + (monthOfYear + 1) + "-" + dayOfMonth;
                    }
                } else {
                    if (dayOfMonth < 10) {
                        date = year + "-" + (monthOfYear + 1) + "-0" + dayOfMonth;
                    } else {
                        date = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                    }
                }
                // The formatted date is the only data handed to the presenter for the move-out.
                presenter.moveOut(date);
            }
        },
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        // Turns off the picker's vibration when a date is tapped.
        datePickerDialog.vibrate(false);
        // The picker goes through the platform FragmentManager, not the support manager that holds
        // the form fragment.
        FragmentManager fragmentManager = getFragmentManager();
        // When the picker is a DialogFragment, it is shown through VdsAgent.showDialogFragment so
        // the analytics agent sees it; otherwise it is shown directly. Both paths use an empty
        // tag.
        if (!(datePickerDialog instanceof DialogFragment)) {
            datePickerDialog.show(fragmentManager, "");
        } else {
            VdsAgent.showDialogFragment((DialogFragment) datePickerDialog, fragmentManager, "");
        }
    }
}
