/*
 * Shows the account balance as a tab pager whose tabs depend on a wallet-status request and on the
 * logged-in user's type. onCreate registers with EventBus, binds views, injects the routed
 * tabIndex, starts loadWalletStatus and runs init, which creates the adapter; the request's
 * callback then calls setupTabs to fill the adapter and select tabIndex. The toolbar's "明细" action
 * opens a detail screen chosen by the fragment in the current tab, and a
 * "changeAvailableBalanceTab" event jumps back to the first tab.
 */
package com.oblabex.partner.wallet;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.garmetor.router.annotation.Route;
import com.garmetor.router.core.Router;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.partner.base.business.data.model.resp.WangShangStatusAndPhone;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.data.whitelist.PartnerApi;
import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.base.session.UserManager;
import com.oblabex.partner.base.widget.NotScrollViewPager;
import com.oblabex.partner.wallet.adapter.FragmentTabAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 账户余额
 */

@Route("/account/balance")
public class AccountBalanceActivity extends BaseActivity {

    @BindView(R2.id.toolbar)
    Toolbar toolbar;
    @BindView(R2.id.pager_tab)
    TabLayout pagerTab;
    @BindView(R2.id.view_pager)
    NotScrollViewPager viewPager;

    //主要解决通过路由指定打开tab
    int tabIndex = 0;

    /**
     * Filled by setupTabs; its positions decide which fragment the menu action and page listener
     * see.
     */
    private FragmentTabAdapter pagerAdapter;

    /**
     * Both callbacks end in setupTabs, so the pager gets its pages only after the request
     * finishes.
     */
    private void loadWalletStatus() {
        PartnerApi.getInstance().getWangShangStatus(new DialogCallback<WangShangStatusAndPhone>(this, true, false) {
            @Override
            public void onSuccess(WangShangStatusAndPhone response) {
                // v3 decides whether the pending-income tab is added.
                setupTabs(response.v3);
            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                // On failure the tabs are still built, only without the pending tab.
                setupTabs(false);
            }
        });
    }

    /**
     * Clears and rebuilds the tab list in this order: available (always), pending (if
     * hasOpenWallet), deposit (if userType is 0). Positions shift with the flags: with no wallet
     * and userType 0, the deposit tab sits at index 1, not 2.
     */
    private void setupTabs(boolean hasOpenWallet) {
        //重置
        pagerAdapter.clearFragments();
        pagerAdapter.addFragment(AvailableBalanceFragment.newInstance(), "可提现");
        if (hasOpenWallet) {
            pagerAdapter.addFragment(PendingBalanceFragment.newInstance(), "待入账");
        }
        // A null user gets no deposit tab.
        if (UserManager.getInstance().user != null && UserManager.getInstance().user.userType == 0) {
            pagerAdapter.addFragment(EnsureMoneyFragment.newInstance(), "保证金");
        }

        // A limit equal to the tab count keeps every page's fragment alive.
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        viewPager.setAdapter(pagerAdapter);
        pagerTab.setupWithViewPager(viewPager);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Looked up by position, so this follows whatever order setupTabs produced;
                // selecting the deposit tab triggers its onDealClick.
                Fragment fragment = pagerAdapter.getItem(position);
                if (fragment instanceof EnsureMoneyFragment) {
                    ((EnsureMoneyFragment) fragment).onDealClick();
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // tabIndex is a position in the list built above, so the same routed value can land on
        // different tabs depending on which tabs exist.
        viewPager.setCurrentItem(tabIndex);
    }

    /**
     * Sets the toolbar title and creates the adapter that setupTabs later fills.
     */
    public void init() {
        setupToolbar("账户余额", toolbar);
        viewPager.setScrollable(false);
        pagerAdapter = new FragmentTabAdapter(getSupportFragmentManager());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_balance);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        // Fills tabIndex before the wallet request can reach setupTabs.
        Router.inject(this);

        loadWalletStatus();
        init();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_toolbar_right, menu);

        // Relabels the action_operate item from the shared menu resource as "明细".
        MenuItem menuItem = menu.findItem(R.id.action_operate);
        menuItem.setTitle("明细");
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call made in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_operate) {
            // The detail screen depends on the current tab's fragment type: buzType=1 for
            // available balance, buzType=2 for pending, and a separate list screen for the deposit
            // tab.
            Fragment fragment = pagerAdapter.getItem(viewPager.getCurrentItem());
            if (fragment instanceof AvailableBalanceFragment) {
                Router.getInstance().build("mogopartner:///bill/deal/list?buzType=1").navigate(this);
            } else if (fragment instanceof PendingBalanceFragment) {
                Router.getInstance().build("mogopartner:///bill/deal/list?buzType=2").navigate(this);
            } else if (fragment instanceof EnsureMoneyFragment) {
                EnsureMoneyListActivity_Router.intent(this).navigate();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(String tag) {
        // Index 0 is always the available-balance tab, whatever other tabs exist; any other tag is
        // ignored.
        if (TextUtils.equals(tag, "changeAvailableBalanceTab")) {
            viewPager.setCurrentItem(0);
        }
    }
}
