/*
 * Shows the current user followed by that user's child accounts in a list, and reports whichever
 * one is picked as a SelectAccountEvent on the default EventBus before closing. onCreate binds the
 * views and registers for events. setupView then reads the is_self extra and starts a presenter,
 * which is expected to call back into setPresenter and later into showAccounts with the child
 * accounts. Tapping the search bar opens SearchActivity with search data built from the same
 * account list. The SearchResultEvent it posts back is handled by searchResultFinish, which also
 * posts a SelectAccountEvent and closes.
 */
package com.oblabex.partner.business.sale.view.sign;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garmetor.partner.searchpager.SearchActivity;
import com.garmetor.partner.searchpager.SearchResultEvent;
import com.oblabex.partner.R;
import com.oblabex.partner.base.session.UserManager;
import com.oblabex.partner.base.listener.OnItemClickListener;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.business.sale.contract.SaleContract;
import com.oblabex.partner.business.sale.presenter.RenterSignOrderPresenter;
import com.oblabex.partner.business.sale.data.model.ChildAccount;
import com.oblabex.partner.business.sale.view.adapter.ChildAccountAdapter;
import com.oblabex.partner.lease.base.data.model.event.SelectAccountEvent;
import com.oblabex.partner.view.signForm.SignFormDecoration;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SignOrder_SellerActivity extends BaseActivity implements SaleContract.View2 {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Read from the is_self extra and false when it is absent; it is handed to the adapter and
     * carried into the event on list taps, while the search path always posts false.
     */
    private boolean isSelf;
    /**
     * Child accounts from the last showAccounts call, null until then; list position p maps to
     * index p - 1 here, while search results index it directly.
     */
    private List<ChildAccount> accounts;
    /**
     * Set on each list tap to the chosen user's id, the current user's id for row 0.
     */
    private String selectedAccountId;
    SaleContract.Presenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_order_seller);
        ButterKnife.bind(this);
        // Registration is undone in onDestroy; without it the SearchResultEvent from
        // SearchActivity would never reach searchResultFinish.
        EventBus.getDefault().register(this);
        setupView();
    }

    public void setupView() {
        setupToolbar("销售管家选择", toolbar);

        isSelf = getIntent().getBooleanExtra("is_self", false);

        // The new presenter is not stored here; presenter.start() below only works if its
        // constructor has already passed itself to setPresenter.
        new RenterSignOrderPresenter(this);
        presenter.start();
    }

    @Override
    public void setPresenter(SaleContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showAccounts(final List<ChildAccount> accounts) {
        if (this.accounts != null)
            this.accounts.clear();
        this.accounts = accounts;
        // A new adapter is built on every call, so the list always shows the latest accounts with
        // the current isSelf value.
        final ChildAccountAdapter adapter = new ChildAccountAdapter(accounts, isSelf);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                String name;
                int type;
                // position 0 is the current user, the child accounts follow from position 1
                if (position == 0) {
                    selectedAccountId = UserManager.getInstance().userId;
                    name = UserManager.getInstance().user.name + " - " + UserManager.getInstance().user.phone;
                    type = UserManager.getInstance().userType;
                } else {
                    // For example, a tap on position 2 reads accounts.get(1), the second child
                    // account.
                    selectedAccountId = accounts.get(position - 1).id;
                    name = accounts.get(position - 1).realName + " - " + accounts.get(position - 1).mobile;
                    type = accounts.get(position - 1).userType;
                }

                SelectAccountEvent event = new SelectAccountEvent(adapter.isSelf(), selectedAccountId, type, name);
                EventBus.getDefault().post(event);
                // The event is posted before either branch. The own-account row then finishes
                // after a 300 ms delay posted to a Handler, and a child account row finishes at
                // once.
                if (position == 0) {
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            finish();
                        }
                    }, 300);
                } else {
                    finish();
                }
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SignFormDecoration(this, false));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick(
            {R.id.ll_search})
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.ll_search:
                Intent intent = new Intent();
                // The search screen gets data built from accounts, and its reported position is
                // later read back against this same list.
                intent.putExtra("data", presenter.toSearchData(accounts));
                intent.setClass(this, SearchActivity.class);
                startActivity(intent);
                break;

            default:
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void searchResultFinish(SearchResultEvent data) {
        // data.position is used as a direct index into accounts, with no offset for the
        // own-account row, so accounts must already be loaded.
        ChildAccount account = accounts.get(data.position);
        SelectAccountEvent event = new SelectAccountEvent(false, account.id, account.userType, String.format("%s - %s", account.realName, account.mobile));
        EventBus.getDefault().post(event);
        finish();
    }

}
