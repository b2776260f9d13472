/*
 * Shows a signed order's bills, grouped into collapsible sections, inside a status layout that
 * switches among loading, empty, error and content states. onCreate reads the order id from the
 * arguments. onCreateView then inflates the layout, wires the two top buttons and calls init,
 * which builds a presenter and starts loadBills. The presenter answers through onBillLoaded, which
 * rebuilds every section from the result, or through showBillMessage, whose retry calls loadBills
 * again. The presenter is destroyed in onDestroyView and a new one is built the next time the view
 * is created.
 */
package com.oblabex.partner.lease.info.view.detail;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.garmetor.lib.mgutils.DimenUtils;
import com.garmetor.partner.statusview.MGStatusLayout;
import com.garmetor.partner.statusview.view.EmptyView;
import com.garmetor.partner.statusview.view.ExceptionView;
import com.garmetor.widget.mgitem.ExpandCollapseLayout;
import com.oblabex.partner.base.component.BaseFragment;
import com.oblabex.partner.base.widget.TextViewWithBorder;
import com.oblabex.partner.bill.view.BillDetailActivity_Router;
import com.oblabex.partner.lease.info.R;
import com.oblabex.partner.lease.info.view2.BillDetailPresenter;
import com.oblabex.partner.lease.info.view2.BillDetailView;
import com.oblabex.partner.lease.info.data.model.LeaseDetailBillData;
import com.oblabex.partner.lease.info.data.model.LeaseDetailBillInfo;
import com.oblabex.partner.lease.info.data.model.LeaseDetailBillItem;
import com.oblabex.partner.lease.info.view.SelectBillListActivity_Router;

import java.util.List;

/**
 * 租客账单
 *
 * @Package: com.oblabex.partner.lease.info.view.detail
 * @ClassName: LeaseDetailBillFragment
 */
public class LeaseDetailBillFragment extends BaseFragment implements BillDetailView {
    /**
     * State layout wrapping the bill list; while it is null the view has not been created, and
     * loadBills checks this before doing anything.
     */
    private MGStatusLayout statusLayout;
    /**
     * Receives a spacer and a collapsible section for each bill group; it is cleared on each
     * successful load.
     */
    private LinearLayout container;
    /**
     * Row holding the two action buttons; it is hidden when neither button is shown.
     */
    private LinearLayout topLayout;
    private AppCompatTextView recipientView;
    private AppCompatTextView otherPayView;

    /**
     * Set in init and optionally through setPresenter; destroyed in onDestroyView.
     */
    private BillDetailPresenter presenter;
    /**
     * Order id read from the fragment arguments; used for loading and passed to both list screens.
     */
    private String signedOrderId;

    /**
     * Height in pixels of the spacer between groups. It is computed once in onCreate from 15 dp,
     * so it exists before createDivider runs.
     */
    private int dividerHeight;

    private void initViews(View view) {
        statusLayout = view.findViewById(R.id.statusView);
        otherPayView = view.findViewById(R.id.tv_other_pay);
        recipientView = view.findViewById(R.id.tv_recipient);
        topLayout = view.findViewById(R.id.ll_top);
        container = view.findViewById(R.id.ll_container);

        // Both buttons open the same bill selection screen for this order; this one sets the
        // other-pay flag, while the recipient button leaves it unset.
        otherPayView.setOnClickListener(view1 -> {
            SelectBillListActivity_Router.intent(getContext())
                    .setSignedOrderId(signedOrderId)
                    .setIsOtherPay(true)
                    .navigate();
        });

        recipientView.setOnClickListener(view1 -> {
            SelectBillListActivity_Router.intent(getContext())
                    .setSignedOrderId(signedOrderId)
                    .navigate();
        });
    }

    /**
     * Stores the id under the "signedOrderId" key that onCreate reads back, so the value survives
     * fragment recreation through the arguments bundle.
     */
    public static LeaseDetailBillFragment newInstance(String signedOrderId) {

        LeaseDetailBillFragment fragment = new LeaseDetailBillFragment();
        Bundle args = new Bundle();
        args.putString("signedOrderId", signedOrderId);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Inflates one row per bill into parent and fills name, status text, amount, date range and
     * deadline. A null or empty bill list adds nothing, so the section then holds only its split
     * line.
     */
    private void addBillViews(LeaseDetailBillInfo billInfo, ViewGroup parent) {
        List<LeaseDetailBillItem> billList = billInfo.billList;
        if (billList != null && billList.size() > 0) {
            for (int j = 0; j < billInfo.billList.size(); j++) {
                final LeaseDetailBillItem leaseDetailBill = billInfo.billList.get(j);

                // Inflated without a parent; the row joins parent only at the end of the loop
                // body.
                View billContentView = getLayoutInflater().inflate(R.layout.view_lease_info_bill_content, null);
                AppCompatTextView nameView = (AppCompatTextView) billContentView.findViewById(R.id.tv_name);
                TextViewWithBorder payFlagView = (TextViewWithBorder) billContentView.findViewById(R.id.tv_real_month_pay_flag);
                TextViewWithBorder statusView = (TextViewWithBorder) billContentView.findViewById(R.id.tv_status);
                AppCompatTextView amountView = (AppCompatTextView) billContentView.findViewById(R.id.tv_amount);
                AppCompatTextView billDateRangeView = (AppCompatTextView) billContentView.findViewById(R.id.tv_bill_date_range);
                AppCompatTextView dateView = (AppCompatTextView) billContentView.findViewById(R.id.tv_date);

                nameView.setText(leaseDetailBill.billName);
                statusView.setText(leaseDetailBill.statusDesc);
                amountView.setText(leaseDetailBill.amout);

                if (leaseDetailBill.realMonthPayVisibleFlag) {
                    payFlagView.setVisibility(View.VISIBLE);
                } else {
                    payFlagView.setVisibility(View.GONE);
                }

                // An empty or null range hides the line instead of leaving a blank gap.
                if (TextUtils.isEmpty(leaseDetailBill.billDateRange)) {
                    billDateRangeView.setVisibility(View.GONE);
                } else {
                    billDateRangeView.setText(leaseDetailBill.billDateRange);
                    billDateRangeView.setVisibility(View.VISIBLE);
                }

                dateView.setText(leaseDetailBill.dealine);

                // 0 works as a sentinel because every listed colour is a fully opaque #RRGGBB
                // value, so none of them parses to 0. Status 2 and 3 share one colour, and 5 to 7
                // share another. Any other status, say 9, keeps color at 0, and the badge keeps
                // its layout styling.
                int color = 0;
                switch (leaseDetailBill.status) {
                    case 1:
                        color = Color.parseColor("#3EC0A1");
                        break;
                    case 2:
                        color = Color.parseColor("#F9A739");
                        break;
                    case 3:
                        color = Color.parseColor("#F9A739");
                        break;
                    case 4:
                        color = Color.parseColor("#FF4750");
                        break;
                    case 5:
                        color = Color.parseColor("#909090");
                        break;
                    case 6:
                        color = Color.parseColor("#909090");
                        break;
                    case 7:
                        color = Color.parseColor("#909090");
                        break;
                    default:
                        break;
                }

                if (color != 0) {
                    statusView.setTextColor(color);
                    statusView.setBorderColor(color);
                }

                // Each row opens the bill detail screen with its own bill id. leaseDetailBill is a
                // final local per iteration, so each listener captures the right bill.
                billContentView.setOnClickListener(view -> {
                    BillDetailActivity_Router.intent(getContext())
                            .setBillId(leaseDetailBill.billId)
                            .navigate();
                });

                parent.addView(billContentView);
            }
        }
    }

    /**
     * Spacer with no background, so the gap shows whatever lies behind the container.
     */
    private View createDivider() {
        View view = new View(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dividerHeight);
        view.setLayoutParams(layoutParams);
        return view;
    }

    @Override
    public void onBillLoaded(LeaseDetailBillData results) {
        if (results.canBatchOffline && hasFunction(getString(R.string.fcode_8460001))) {
            recipientView.setVisibility(View.VISIBLE);
        } else {
            recipientView.setVisibility(View.GONE);
        }

        if (results.canFindOtherPay && hasFunction(getString(R.string.fcode_6200000))) {
            otherPayView.setVisibility(View.VISIBLE);
        } else {
            otherPayView.setVisibility(View.GONE);
        }

        // Reads back the visibilities set just above, so this must stay after both blocks.
        if (recipientView.getVisibility() == View.GONE &&
                otherPayView.getVisibility() == View.GONE) {
            topLayout.setVisibility(View.GONE);
        } else {
            topLayout.setVisibility(View.VISIBLE);
        }

        // An empty or missing group list shows the empty state and returns before the old sections
        // are cleared.
        if (results.signedOrderBillList == null || results.signedOrderBillList.size() <= 0) {
            EmptyView.EmptyViewConfig config = new EmptyView.EmptyViewConfig();
            config.setMessage("账务信息不可见");
            statusLayout.showEmptyWith(config);
            return;
        }
        statusLayout.showContent();

        // Clears the previous load's sections so that a retry or reload does not duplicate them.
        container.removeAllViews();

        // Each group adds a spacer, then an ExpandCollapseLayout. The group's title view toggles
        // it, and its content is a vertical list: a thin split line, then the group's bill rows.
        // With two groups the container ends up with four children: spacer, section, spacer,
        // section.
        for (final LeaseDetailBillInfo billInfo : results.signedOrderBillList) {
            container.addView(createDivider());

            ExpandCollapseLayout expandCollapseLayout = new ExpandCollapseLayout(getContext());
            View view = getLayoutInflater().inflate(R.layout.view_lease_info_bill_title, null);
            AppCompatTextView titleView = (AppCompatTextView) view.findViewById(R.id.tv_title);
            final AppCompatImageView arrowView = (AppCompatImageView) view.findViewById(R.id.iv_arrow);
            titleView.setText(billInfo.showTiltleName);
            expandCollapseLayout.setToggleView(view);

            LinearLayout contentView = new LinearLayout(getContext());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            contentView.setLayoutParams(layoutParams);
            contentView.setOrientation(LinearLayout.VERTICAL);

            View splitView = new View(getContext());
            splitView.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.divider_size)));
            splitView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.window_bg));
            contentView.addView(splitView);

            addBillViews(billInfo, contentView);

            // Swaps the arrow icon on every toggle; the icon shown before the first toggle comes
            // from the title layout.
            expandCollapseLayout.setCallback(new ExpandCollapseLayout.ExpandCollapseCallback() {
                @Override
                public void onExpanded() {
                    arrowView.setImageResource(R.mipmap.lease_ic_arrow_up_gray);
                }

                @Override
                public void onCollapsed() {
                    arrowView.setImageResource(R.mipmap.lease_ic_arrow_down_gray);
                }
            });
            // spread decides whether the group starts expanded.
            if (billInfo.spread) {
                expandCollapseLayout.setContentViewAndVisible(contentView);
            } else {
                expandCollapseLayout.setContentView(contentView);
            }

            container.addView(expandCollapseLayout);
        }
    }

    @Override
    public void showBillMessage(String msg) {
        ExceptionView.ExceptionViewConfig config = new ExceptionView.ExceptionViewConfig();
        config.setMessage(msg);
        config.setListener(new ExceptionView.ExceptionViewListener() {
            @Override
            public void onRetry() {
                loadBills();
            }
        });
        statusLayout.showExceptionWith(config);
    }

    /**
     * Does nothing before the view exists. Without the function code it shows the empty message
     * instead of loading. With the code but no presenter it leaves the current state unchanged.
     */
    public void loadBills() {
        if (statusLayout == null) return;
        if (hasFunction(getString(R.string.fcode_8460000))) {
            if (presenter != null) {
                statusLayout.showLoading();
                presenter.loadBill(signedOrderId);
            }
        } else {
            EmptyView.EmptyViewConfig config = new EmptyView.EmptyViewConfig();
            config.setMessage("账务信息不可见");
            statusLayout.showEmptyWith(config);
        }
    }

    @Override
    public void init() {
        presenter = new com.oblabex.partner.lease.info.presenter.BillDetailPresenter(this);
        loadBills();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            signedOrderId = getArguments().getString("signedOrderId");
        }

        dividerHeight = DimenUtils.dpToPx(getContext(), 15);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; init runs after initViews because loadBills needs
        // statusLayout.
        View view = inflater.inflate(R.layout.fragment_lease_detail_bill, null);
        initViews(view);
        init();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            presenter.destroy();
        }
    }

    @Override
    public void setPresenter(BillDetailPresenter presenter) {
        this.presenter = presenter;
    }
}
