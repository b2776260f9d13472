/*
 * Shows the billing schedule for a contract being signed. A presenter supplies the plan through
 * showBillPlan, which fills the totals, the schedule list and the start-stage label, and keeps two
 * copies of the stage list. The change button opens a popup of stages that scrolls the schedule to
 * the chosen stage. The next-date row opens a stage dialog, and the chosen stage's date goes to
 * the presenter before the plan is reloaded. initData must run after view binding because
 * setupViews reads the presenter's temporary sign info and configures the bound toolbar, button
 * and list, while the next button hands submission to the presenter.
 */
package com.oblabex.partner.business.sale.view.sign;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garmetor.partner.utils.ScreenUtils;
import com.oblabex.partner.R;
import com.oblabex.partner.adapter.BillPlanAdapter;
import com.oblabex.partner.adapter.BillPlanPopupAdapter;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.utils.DialogUtils;
import com.oblabex.partner.base.session.SessionManager;
import com.oblabex.partner.base.metadata.MetadataManager;
import com.oblabex.partner.base.widget.AsyncButton;
import com.oblabex.partner.business.sale.contract.SignBillPlanContract;
import com.oblabex.partner.business.sale.presenter.SignBillPlanPresenterImpl;
import com.oblabex.partner.business.sale.view.dialog.BillPlanDialog;
import com.oblabex.partner.model.sales.RespShowBillPlan;
import com.oblabex.partner.model.sales.RespShowBillPlanBillPlanList;
import com.oblabex.partner.model.sales.TempSignInfoVo;
import com.oblabex.partner.widget.ListPopupWindow;

import java.util.ArrayList;
import java.util.List;

public class SignOrder_BillPlanActivity extends BaseActivity implements View.OnClickListener, SignBillPlanContract.BillPlanView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_total_amount)
    TextView tvTotalAmount;
    @BindView(R.id.tv_total_deposit_amount)
    TextView tvTotalDepositAmount;
    @BindView(R.id.tv_next_date)
    TextView tvNextDate;
    @BindView(R.id.iv_arrow_right)
    ImageView ivArrowRight;
    @BindView(R.id.layout_next_date)
    LinearLayout layoutNextDate;
    @BindView(R.id.btn_next)
    AsyncButton btnNext;
    @BindView(R.id.btn_change)
    ImageButton btnChange;
    @BindView(R.id.tv_tips)
    TextView tvTips;

    /**
     * Assigned only by setPresenter; initData starts it and setupViews reads from it, so it must
     * be set before those run.
     */
    private SignBillPlanContract.BillPlanPresenter presenter;

    /**
     * Copied from the temporary sign info in setupViews and read later in showBillPlan; only type
     * 3 can keep the next-date row selectable.
     */
    private int contractType;
    private boolean isExistingOrder;//是否是已存在的合同

    private LinearLayoutManager layoutManager;

    private BillPlanAdapter billPlanAdapter;
    /**
     * Shallow copy of the plan's stage list, shown in the change popup; it stays null until the
     * first showBillPlan, so until then the change button does nothing.
     */
    private List<RespShowBillPlanBillPlanList> billPlanList;

    private ListPopupWindow popupWindow;
    private BillPlanPopupAdapter popupAdapter;

    private BillPlanDialog billPlanDialog;

    /**
     * A second shallow copy of the same list, backing the stage dialog and the label lookup;
     * updateNextDate may append a blank entry here that billPlanList never receives.
     */
    private List<RespShowBillPlanBillPlanList> stageList;//所有账期阶段

    /**
     * Cleared in showBillPlan and never set back, so once the row is disabled it stays disabled on
     * this screen.
     */
    private boolean nextDateEnabled = true;
    /**
     * Set when any stage has a pay date other than the empty string; like nextDateEnabled it is
     * never reset, so each later reload also appends the blank stage.
     */
    private boolean hasPaidStage = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_plan);
        ButterKnife.bind(this);
        initData();
    }

    @OnClick({R.id.layout_next_date, R.id.btn_next, R.id.btn_change})
    @Override
    @Instrumented
    public void onClick(View v) {
        // Reports the click to the instrumentation agent before dispatching on the view id.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.layout_next_date:
                // While the row is disabled, taps on it are ignored without any feedback.
                if (nextDateEnabled) {
                    showStageDialog();
                }
                break;
            case R.id.btn_next:
                presenter.submit();
                break;
            case R.id.btn_change:
                onChangeClicked();
                break;
        }
    }


    private void onChangeClicked() {
        if (billPlanList != null) {
            // Hidden while the popup is open; the popup's dismiss listener makes it visible again.
            btnChange.setVisibility(View.INVISIBLE);
            showBillPlanPopup();
        }
    }

    public void initData() {
        // The new presenter is not stored here; the field is filled only through setPresenter, so
        // the start call below runs only if that callback happened during construction.
        if (presenter == null) {
            new SignBillPlanPresenterImpl(this);
        }
        if (presenter != null) {
            presenter.start();
        }

        setupViews();

        // The tip appears only when the logged-in account's hasCreditRent flag is 1 and the
        // metadata message is non-empty; otherwise tvTips keeps its layout visibility.
        if (SessionManager.getInstance().loginInfo.fixedInfo.hasCreditRent == 1) {
            String creditRentTipMsg = MetadataManager.getMetadata().credit_rent_guide_msg;
            if (!TextUtils.isEmpty(creditRentTipMsg)) {
                tvTips.setVisibility(View.VISIBLE);
                tvTips.setText(creditRentTipMsg);
            }
        }
    }

    private void setupViews() {
        TempSignInfoVo vo = presenter.getTempSignInfo();
        contractType = vo.contractType;
        // An order counts as existing when either a signed order id or a sale contract id is
        // present.
        isExistingOrder = vo.signedOrderId != null || vo.saleContractId != null;

        // The title is empty in every branch, and only the next button's label differs:
        // save-and-send for an audited existing order, finish for an unaudited one, and the
        // layout's own label for a new order.
        if (isExistingOrder) {
            boolean isAudit = getIntent().getBooleanExtra("sign_is_audit", false);
            if (isAudit) {
                String title = "";
                initToolbar(title, toolbar);
                btnNext.setText(getResources().getString(R.string.button_text_save_and_send));
            } else {
                String title = "";
                initToolbar(title, toolbar);
                btnNext.setText(getResources().getString(R.string.button_text_finish));
            }
        } else {
            String title = "";
            initToolbar(title, toolbar);
        }

        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        billPlanAdapter = new BillPlanAdapter(this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(billPlanAdapter);
    }

    @Override
    public void setPresenter(SignBillPlanContract.BillPlanPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showBillPlan(RespShowBillPlan vo) {
        // Parsed as (hasPayRec && !hasValidOrder) || contractType != 3. With type 3, hasPayRec
        // true and hasValidOrder false the row is disabled; with type 3 and hasPayRec false it
        // stays enabled; any other type disables it.
        if (vo.hasPayRec && !vo.hasValidOrder || contractType != 3) {
            nextDateEnabled = false;
            // Dropping the background and arrow and using the common black text makes the row read
            // as plain text instead of a tappable item.
            layoutNextDate.setBackgroundDrawable(null);
            tvNextDate.setTextColor(getResources().getColor(R.color.font_black_common));
            ivArrowRight.setVisibility(View.INVISIBLE);
        }
        // Two separate shallow copies let stageList grow by the blank stage without changing what
        // the popup lists; the entry objects themselves are shared.
        billPlanList = (ArrayList) vo.billPlanList.clone();
        stageList = (ArrayList) vo.billPlanList.clone();
        tvTotalAmount.setText(vo.totalAmount);
        // Appending an empty string turns the deposit amount into text before it is shown.
        tvTotalDepositAmount.setText(vo.totalDepositAmount + "");
        // Must follow the stageList assignment, because updateNextDate reads and extends that
        // list.
        updateNextDate(vo);
        billPlanAdapter.setData(vo);
    }

    @Override
    public void showDialog(String s, String s1) {
        DialogUtils.showDialog(this, s, s1);
    }

    /**
     * Derives the label for the start stage from stageList and passes the plan's start pay date on
     * to the presenter.
     */
    private void updateNextDate(RespShowBillPlan vo) {
        for (int i = 0; i < stageList.size(); i++) {
            RespShowBillPlanBillPlanList data = stageList.get(i);
            // Any pay date that is not exactly the empty string, null included, marks the plan as
            // having a paid stage.
            if (!TextUtils.equals(data.payDate, "")) {
                hasPaidStage = true;
            }

        }

        if (hasPaidStage) {
            // Appends a stage whose name and pay date are both empty as the last dialog choice;
            // picking it sends an empty start pay date to the presenter.
            RespShowBillPlanBillPlanList tempEntiy = new RespShowBillPlanBillPlanList();
            tempEntiy.stageName = "";
            tempEntiy.payDate = "";
            stageList.add(tempEntiy);
        }

        String stageName = "";
        // The first stage whose pay date equals startPayDate wins. An empty startPayDate matches
        // the first stage with an empty pay date, possibly the appended blank one, and if nothing
        // matches the name stays empty.
        for (int i = 0; i < stageList.size(); i++) {
            RespShowBillPlanBillPlanList data = stageList.get(i);
            if (TextUtils.equals(vo.startPayDate, data.payDate)) {
                stageName = data.stageName;
                break;
            }
        }

        // Example: stage "Phase 2" with pay date D and a startPayDate of D shows "Phase 2 D"; an
        // empty startPayDate shows the stage name alone.
        if (TextUtils.equals(vo.startPayDate, "")) {
            tvNextDate.setText(stageName);
        } else {
            tvNextDate.setText(stageName + " " + vo.startPayDate);
        }
        // Runs on every plan display, so the presenter's start date follows whatever the plan
        // reports.
        presenter.setStartPayDate(vo.startPayDate);

    }

    /**
     * Builds the popup and its adapter once and reuses them, so later openings only refresh the
     * data.
     */
    private void showBillPlanPopup() {
        if (popupWindow == null) {
            int heightSpec;
            // More than six stages caps the popup at 40% of the screen height, e.g. a 2000-pixel
            // screen gives 800 pixels; six or fewer wrap their content.
            if (billPlanList.size() > 6) {
                int height = (int) (((double) ScreenUtils.getScreenHeight(this)) * 0.4);
                heightSpec = height;
            } else {
                heightSpec = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            popupWindow = new ListPopupWindow(this,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    heightSpec, new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    btnChange.setVisibility(View.VISIBLE);
                }
            });
        }


        // Later openings pass in the current billPlanList, which a later showBillPlan may have
        // replaced since the adapter was built.
        if (popupAdapter != null) {
            popupAdapter.setData(billPlanList);
        } else {
            popupAdapter = new BillPlanPopupAdapter(this, billPlanList);
            popupWindow.setAdapter(popupAdapter);
            popupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                @Instrumented
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    VdsAgent.onItemClick(this, parent, view, position, id);
                    // Uses the tapped popup position directly as the schedule list position and
                    // scrolls that row to the top with no offset.
                    layoutManager.scrollToPositionWithOffset(position, 0);
                    popupWindow.dismiss();
                }
            });
        }

        popupWindow.show(btnChange);
    }


    /**
     * The presenter records the new pay date first and only then reloads the plan.
     */
    public void selectPayDate(String payDate) {
        presenter.changePayDate(payDate);
        presenter.loadBillPlan();
    }

    private void showStageDialog() {
        if (stageList == null) {
            return;
        }
        // A fresh dialog is created only when none is showing, so repeated taps do not stack
        // dialogs.
        if (billPlanDialog == null || !billPlanDialog.isShowing()) {
            billPlanDialog = new BillPlanDialog(this, stageList, new BillPlanDialog.OnStageSelectedListener() {
                @Override
                public void onStageSelected(int position, String payDate) {
                    // position indexes stageList, which may include the appended blank stage; the
                    // payDate argument goes unused, and the date is read from the list entry
                    // instead.
                    RespShowBillPlanBillPlanList data = stageList.get(position);
                    presenter.setStartPayDate(data.payDate);
                    if (presenter != null) {
                        presenter.loadBillPlan();
                    }
                }
            });
            billPlanDialog.show();
        }
    }

}
