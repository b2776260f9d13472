/*
 * Shows the bond packages that can be bought, preselects one, and keeps the bond summary and the
 * pay button in step with the current selection. AccountPackagePresenter loads packages into
 * onAccountPackageLoaded. A selection change from the adapter or from loading goes through
 * updateBondInfo, which sets payAmount. Pay asks the presenter for an order with the selected code
 * and that amount. onPackageOrderLoaded then opens the payment page with the returned trade
 * number.
 */
package com.oblabex.partner.wallet;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garmetor.router.annotation.Route;
import com.garmetor.router.core.Router;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.wallet.adapter.BondPackageAdapter;
import com.oblabex.partner.wallet.data.model.BondPackageValue;
import com.oblabex.partner.wallet.data.model.RespGetAccountPackage;
import com.oblabex.partner.wallet.data.model.RespOrder;
import com.oblabex.partner.wallet.presenter.AccountPackagePresenter;
import com.oblabex.partner.wallet.view.PackagePresenter;
import com.oblabex.partner.wallet.view.PackageView;

import java.util.List;

@Route("/select/combos")
public class SelectCombosActivity extends BaseActivity implements PackageView {
    @BindView(R2.id.toolbar)
    Toolbar toolbar;
    @BindView(R2.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R2.id.btn_pay)
    Button btnPay;
    @BindView(R2.id.ll_add_amount)
    LinearLayout llAddAmount;
    @BindView(R2.id.tv_bond_amount)
    TextView tvBondAmount;
    @BindView(R2.id.tv_pay_amount)
    TextView tvPayAmount;
    @BindView(R2.id.tv_pay_info)
    TextView tvPayInfo;

    private PackagePresenter presenter;
    private BondPackageAdapter adapter;
    /**
     * Both are set together in updateBondInfo, and payAmount is the amount sent with the order
     * request.
     */
    private BondPackageValue selectedCombo;
    private String payAmount;

    @Override
    public void setPresenter(PackagePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void init() {
        setupToolbar("保证金套餐", toolbar);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BondPackageAdapter();
        recyclerView.setAdapter(adapter);
        // Every user selection recalculates the summary and the button total.
        adapter.setOnPackageSelectedListener(new BondPackageAdapter.OnPackageSelectedListener() {
            @Override
            public void onPackageSelected(View view, int position, BondPackageValue bean) {
                selectedCombo = bean;
                updateBondInfo(selectedCombo);
            }
        });

        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no selection yet, a tap does nothing.
                if (selectedCombo != null) {
                    presenter.loadBondOrder(selectedCombo.code, payAmount);
                }
            }
        });

        presenter = new AccountPackagePresenter(this);
        presenter.loadAccountPackage();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_combos);
        ButterKnife.bind(this);
        Router.inject(this);
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (presenter != null) {
            presenter.destroy();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onAccountPackageLoaded(RespGetAccountPackage respAccountPackage) {
        List<BondPackageValue> list = respAccountPackage.value;
        if (list != null) {
            // Two or more packages preselect the second, exactly one preselects the first, and an
            // empty list selects nothing; for three packages, index 1 is chosen.
            if (list.size() > 1) {
                selectedCombo = respAccountPackage.value.get(1);
                respAccountPackage.value.get(1).isChecked = true;
            } else if (list.size() == 1) {
                selectedCombo = respAccountPackage.value.get(0);
                respAccountPackage.value.get(0).isChecked = true;
            }
            // The adapter always receives the list and shows its footer, even when no package was
            // preselected.
            adapter.setData(respAccountPackage.value);
            adapter.setShowFooter(true);
            if (selectedCombo != null) {
                updateBondInfo(selectedCombo);
            }
        }
    }

    private void updateBondInfo(BondPackageValue bean) {
        // A non-empty bondAmount shows the top-up block, using the package's payAmount as the
        // total.
        if (!TextUtils.isEmpty(bean.bondAmount)) {
            StringBuilder sb = new StringBuilder();
            sb.append("保证金余额：");
            // The yuan sign is added only when missing, so "500" becomes ¥500 while "¥500" is left
            // as it is.
            if (!bean.bondAmount.contains("¥")) {
                sb.append("¥");
            }
            sb.append(bean.bondAmount);
            tvBondAmount.setText(sb);
            tvPayAmount.setText("￥" + bean.payAmount);
            tvPayInfo.setText(bean.payInfoDesc);
            llAddAmount.setVisibility(View.VISIBLE);
            payAmount = bean.payAmount;

        } else {
            llAddAmount.setVisibility(View.GONE);
            // Without a bond amount the block is hidden and the package price becomes the total.
            payAmount = selectedCombo.price;
        }
        // The total sits between the fixed prefix and suffix, so a payAmount of "200" puts 200
        // inside the label.
        updateButtonText(payAmount);
    }

    @Override
    public void onPackageOrderLoaded(RespOrder respOrder) {
        // The payment page opens on top, and this page stays in the back stack.
        CommonPaymentActivity_Router.intent(this)
                .withTitle("保证金支付")
                .withTradeNo(respOrder.tradeNo)
                .navigate();
    }

    private void updateButtonText(String amount) {
        StringBuilder sb = new StringBuilder();
        sb.append("总计").append(amount).append("元，立即支付");
        btnPay.setText(sb);
    }
}
