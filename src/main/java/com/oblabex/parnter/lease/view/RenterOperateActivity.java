/*
 * Screen for adding, viewing or editing one lodger record. The router fills signedOrderId,
 * livePeopleId, operation and status from intent extras. onCreate picks the toolbar title from
 * operation and hosts a RenterOpreateFragment, which is also handed to the presenter. The fragment
 * holds the form, and buildRenterEntity copies its values whenever the activity needs the current
 * input. Back press sends that entity to the presenter; the delete and move-out menu items first
 * require it to equal the presenter's stored renter, then confirm by dialog or pick a date before
 * calling the presenter.
 */
package com.oblabex.parnter.lease.view;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garmetor.router.annotation.Route;
import com.garmetor.router.core.Router;
import com.oblabex.parnter.lease.R;
import com.oblabex.parnter.lease.R2;
import com.oblabex.parnter.lease.constant.FunctionCode;
import com.oblabex.parnter.lease.contract.RenterOperateContract;
import com.oblabex.parnter.lease.presenter.RenterOperatePresenter;
import com.oblabex.parnter.lease.data.model.RenterEntity;
import com.oblabex.parnter.lease.view.fragment.RenterOpreateFragment;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.base.util.AlertDialogs;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;

/**
 * Callers reach this route through RenterOperateActivity_Router.intent, whose builder writes the
 * four extras read into the fields below.
 */
@Route("/renter/opreate")
public class RenterOperateActivity extends BaseActivity {
    /**
     * Package-private so the injector in this package can assign it directly; stays null when the
     * extra is absent.
     */
    String signedOrderId;

    String livePeopleId;

    /**
     * Mode code: 0 gives the add title, 1 and 4 the view title, 2 the lessee edit title, anything
     * else the plain edit title; 0 and 1 also get no options menu. Stays 0 when the extra is
     * missing.
     */
    int operation;

    /**
     * Only the value 1 is tested here, and it hides the move-out item; the adapter passes the
     * row's state, and state 1 also makes it send operation 4.
     */
    int status;

    @BindView(R2.id.toolbar)
    Toolbar toolbar;

    @BindView(R2.id.content)
    FrameLayout content;

    /**
     * Assigned only when the menu is inflated, so both stay null for operations 0 and 1.
     */
    MenuItem deleteMenuItem;
    MenuItem moveMenuItem;

    private RenterOpreateFragment fragment;

    private RenterOperateContract presenter;


    /**
     * Copies each form field's current value into a new entity so it can go to submitRenter or be
     * compared with presenter.getRenter(); it reads fragment directly, so it must not run before
     * onCreate has created it.
     */
    private RenterEntity buildRenterEntity() {
        RenterEntity bean = new RenterEntity();
        // 入住时间
        bean.inTime = fragment.wllCheckInTimeLease.getValue();
        // 姓名
        bean.name = fragment.wllNameLease.getValue();
        // 性别
        bean.sexDesc = fragment.wllSexLease.getValue();
        // 证件类型
        bean.cardTypeDesc = fragment.wllCertificateLease.getValue();
        // 国籍
        bean.countryName = fragment.wllNationalityLease.getValue();
        // 证件号
        bean.idCard = fragment.wllCertNumberLease.getValue();
        // 地址
        bean.residenceAddress = fragment.wllAddressLease.getValue();
        // 证件起始时间
        bean.cardStartDate = fragment.wllValidityCertificateStartLease.getValue();
        // 证件截止时间
        bean.cardEndDate = fragment.wllValidityCertificateEndLease.getValue();
        // 联系电话
        bean.phone = fragment.wllPhoneLease.getValue();
        // 岗位
        bean.post = fragment.wllJobLease.getValue();
        // 爱好
        bean.hobby = fragment.wllEnjoyLease.getValue();
        // 星座
        bean.constellationDesc = fragment.wllConstellationLease.getValue();
        //生日
        bean.birthday = fragment.wllBrithdayLease.getValue();
        // 备注
        bean.remark = fragment.wllRemarkLease.getValue();

        // 户籍类型
        bean.censusTypeDesc = fragment.wllRegisterLease.getValue();
        // 学历
        bean.educationDesc = fragment.wllEducationLease.getValue();
        // 合同公司
        bean.employer = fragment.wllCompanyLease.getValue();
        // 合同开始日期
        bean.contractBeginDate = fragment.wllWorkstartLease.getValue();
        // 合同期限(年)
        bean.contractYears = fragment.wllWorktimeLease.getValue();
        // 受理编号
        bean.code = fragment.wllAcceptanceNumberLease.getValue();
        // 紧急联系人
        bean.emergency = fragment.wllEmeContactLease.getValue();
        // 紧急联系人关系
        bean.emergencyRelationDesc = fragment.wllEmeRelationLease.getValue();
        // 紧急联系人电话
        bean.emergencyPhone = fragment.wllEmePhoneLease.getValue();
        return bean;
    }

    /**
     * commit schedules the transaction rather than running it at once, so the fragment's views are
     * not in place when onCreate returns.
     */
    private void addFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.content, fragment);
        transaction.show(fragment);
        transaction.commit();
    }

    /**
     * Opens a date picker preset to today and passes the chosen day to presenter.moveOut as
     * year-month-day with two-digit month and day.
     */
    private void showDatePicker() {
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog view, int year, int monthOfYear,
                           int dayOfMonth) {

                // monthOfYear is zero-based, so 1 is added and a zero is prefixed below 9:
                // monthOfYear 2 gives "03", 11 gives "12".
                String month = monthOfYear < 9 ? "0" + (monthOfYear + 1) :
                        String.valueOf(monthOfYear + 1);
                // The day is already one-based: 5 becomes "05", 10 stays "10".
                String day = dayOfMonth < 10 ? "0" + dayOfMonth : String.valueOf
                        (dayOfMonth);
                String moveOutDate = year + "-" + month + "-" + day;
                presenter.moveOut(moveOutDate);

            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));

        datePickerDialog.vibrate(false);

        datePickerDialog.show(getFragmentManager(), "");
    }

    /**
     * Submits the current form instead of calling super, so leaving the screen depends on what
     * submitRenter does with the true flag.
     */
    @Override
    public void onBackPressed() {
        RenterEntity newRenterEntity = buildRenterEntity();
        presenter.submitRenter(newRenterEntity, true);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_renter_opreate);
        // Order matters: bind fills toolbar before setupToolbar uses it, and inject sets
        // operation, the ids and status before the switch and the presenter constructor read them.
        ButterKnife.bind(this);
        Router.inject(this);

        switch (operation){
            case 0:
                setupToolbar("添加入住人", toolbar);
                break;
            case 1:
            case 4:
                setupToolbar("查看入住人", toolbar);
                break;
            case 2:
                setupToolbar("编辑入住人(承租人)", toolbar);
                break;
            default:
                setupToolbar("编辑入住人", toolbar);
                break;
        }

        // The fragment is created first because the presenter receives it along with the injected
        // ids and operation.
        fragment = RenterOpreateFragment.newInstance();
        presenter = new RenterOperatePresenter(fragment,signedOrderId,livePeopleId,operation);
        addFragment();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Add and view modes get no extra items; operation 4 still reaches the inflation below.
        if(operation == 0 || operation == 1){
            return super.onCreateOptionsMenu(menu);
        }
        getMenuInflater().inflate(R.menu.lease_menu_opreate, menu);

        deleteMenuItem = menu.findItem(R.id.message_item1);
        moveMenuItem = menu.findItem(R.id.message_item2);
        if (hasFunction(FunctionCode.LEASE_LEASE_MANGE)) {
            deleteMenuItem.setVisible(true);
        } else {
            deleteMenuItem.setVisible(false);
        }

        if (hasFunction(FunctionCode.LEASE_CENSUS_REGISTE)) {
            moveMenuItem.setVisible(true);
        } else {
            moveMenuItem.setVisible(false);
        }
        deleteMenuItem.setTitle("删除");
        moveMenuItem.setTitle("搬离");
        // Checked after the permission branch, so status 1 hides move-out even when the permission
        // allows it.
        if(status == 1){
            moveMenuItem.setVisible(false);
        }
        return super.onCreateOptionsMenu(menu);
    }


    @Override public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Delete is refused while the freshly built entity differs from the stored renter by
        // RenterEntity.equals; the toast asks the user to save first.
        if (id == R.id.message_item1) {
            RenterEntity _localEntity = buildRenterEntity();
            if(!_localEntity.equals(presenter.getRenter())) {
                ToastUtils.showToast("请先保存信息,保存后在进行删除和搬离");
                return super.onOptionsItemSelected(item);
            }
            // The resource is a format string with the renter's name inserted and then parsed as
            // HTML; API 24 and later use the flag overload, older versions the single-argument
            // form.
            String messageStr = String.format(getResources().getString(R.string
                    .lease_text_delete_renter_info), presenter.getRenter().name);
            CharSequence msg;
            if (Build.VERSION.SDK_INT >= 24) {
                msg = Html.fromHtml(messageStr, Html.FROM_HTML_MODE_LEGACY);
            } else {
                msg = Html.fromHtml(messageStr);
            }

            // Only the confirm callback calls presenter.deleteRenter; the cancel callback does
            // nothing.
            AlertDialogs.showConfirmOrCancelDialog(RenterOperateActivity.this, "提示", msg,
                    false, "确定", view -> {
                        presenter.deleteRenter();
                    }, "取消", view -> {
                    });
            return super.onOptionsItemSelected(item);

        } else if (id == R.id.message_item2) {
            // Move-out applies the same unsaved-changes check before showing the date picker.
            RenterEntity _localEntity = buildRenterEntity();
            if(!_localEntity.equals(presenter.getRenter())) {
                ToastUtils.showToast("请先保存信息,保存后在进行删除和搬离");
                return super.onOptionsItemSelected(item);
            }
            showDatePicker();
            return super.onOptionsItemSelected(item);


        } else {
            return super.onOptionsItemSelected(item);
        }
    }
}
