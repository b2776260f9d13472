/*
 * Lists the bond packages that can be refunded and lets the user pick one before confirming. init
 * builds the list, wires the check listener and the confirm button, then has the presenter load
 * packages. The result arrives in onRefundPackageLoaded, which preselects the first entry.
 * Confirming passes the selected package to the confirm page and closes this page.
 */
package com.oblabex.partner.wallet;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garmetor.lib.mgutils.DimenUtils;
import com.garmetor.router.annotation.Route;
import com.garmetor.router.core.Router;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.lease.base.widget.VerticalDividerDecoration;
import com.oblabex.partner.wallet.adapter.RefundPackageAdapter;
import com.oblabex.partner.wallet.data.model.RefundPackage;
import com.oblabex.partner.wallet.data.model.RespRefundPackage;
import com.oblabex.partner.wallet.view.RefundPackagePresenter;
import com.oblabex.partner.wallet.view.RefundPackageView;

@Route("/wallet/return/ensure")
public class ReturnEnsureMoneyListActivity extends BaseActivity implements RefundPackageView {
    @BindView(R2.id.toolbar)
    Toolbar toolbar;
    @BindView(R2.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R2.id.btn_confirm)
    Button btnConfirm;

    private RefundPackagePresenter presenter;
    private RefundPackageAdapter adapter;
    /**
     * Set by the first loaded entry or by a user check; while it is null, confirm only shows a
     * toast.
     */
    private RefundPackage selectedPackage;

    @Override
    public void setPresenter(RefundPackagePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onRefundPackageLoaded(RespRefundPackage respPackage) {
        // A null or empty list leaves the adapter and the selection untouched.
        if (respPackage.value != null && respPackage.value.size() > 0) {

            selectedPackage =respPackage.value.get(0);
            // Marking the first item checked keeps what the adapter shows in line with
            // selectedPackage.
            respPackage.value.get(0).isChecked = true;
            adapter.setData(respPackage.value);
        }
    }

    @Override
    public void init() {
        setupToolbar("退回保证金", toolbar);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The divider spacing is 10 dp converted to pixels for this screen.
        VerticalDividerDecoration divider = new VerticalDividerDecoration(this, true, getResources().getDrawable(R.drawable.base_divider_vertical), DimenUtils.dpToPx(this, 10));
        recyclerView.addItemDecoration(divider);
        adapter = new RefundPackageAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnPackageCheckedListener((view, position, bean) -> {
            selectedPackage = bean;
        });
        btnConfirm.setOnClickListener(v -> {
            if (selectedPackage == null) {
                ToastUtils.showToast("请选择退款套餐");
                return;
            }

            // The package travels as a Serializable under "data", which the confirm page's router
            // binding puts into refundPackage.
            ReturnEnsureMoneyConfirmActivity_Router.intent(this)
                    .withRefundPackage(selectedPackage)
                    .navigate();
            // Closing here means backing out of the confirm page skips this list.
            finish();
        });

        // Fully qualified because the imported view-package type has the same simple name.
        presenter = new com.oblabex.partner.wallet.presenter.RefundPackagePresenter(this);
        presenter.loadRefundPackage();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_return_list_ensure_money);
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
}
