/*
 * Shows one of three bill list screens, chosen by an integer business type: 0 for deals, 1 for
 * account bills, 2 for pending items. onCreate sets the layout, injects the route extras (buzType,
 * date), binds views, then runs init. init creates the presenter, sets the toolbar title, reads
 * the filter option lists, and either asks the presenter for deal data or, for type 2, calls
 * showDeals directly with null. showDeals converts the DealData lists into Level entries, packs
 * them into the arguments of a single fragment, and hands the shared fragments list to the pager
 * adapter.
 */
package com.oblabex.partner.business.bill.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garmetor.partner.statusview.MGStatusLayout;
import com.garmetor.router.annotation.Route;
import com.garmetor.router.core.Router;
import com.garmetor.widget.mglinkedlist.Level;
import com.oblabex.partner.R;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.session.OptionLists;
import com.oblabex.partner.bill.contract.DealListPresenter;
import com.oblabex.partner.bill.contract.DealListView;
import com.oblabex.partner.bill.presenter2.InitialDataPresenter;
import com.oblabex.partner.business.bill.data.model.Community;
import com.oblabex.partner.business.bill.data.model.DealData;
import com.oblabex.partner.business.bill.data.model.DealType;
import com.oblabex.partner.business.bill.view.fragment.AccountListFragment;
import com.oblabex.partner.business.bill.view.fragment.DealListFragment;
import com.oblabex.partner.business.bill.view.fragment.PendingListFragment;
import com.oblabex.partner.business.bill.view.widget.NoSlideViewPager;

import java.util.ArrayList;
import java.util.List;

@Route("/bill/deal/list")
public class DealActivity extends BaseActivity implements DealListView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title)
    TextView tv_title;
    @BindView(R.id.viewpager)
    NoSlideViewPager viewPager;
    @BindView(R.id.statusView)
    MGStatusLayout statusView;

    @BindString(R.string.title_activity_deallist)
    String deallist;
    @BindString(R.string.title_fragment_acountlist)
    String accountlist;
    @BindString(R.string.title_fragment_pendinglist)
    String pendinglist;
    @BindString(R.string.fcode_bill_accountlist)
    String fCodeAccountList;
    /**
     * Shared with DealPagerAdapter, which reads its entries as pages; showDeals adds exactly one
     * fragment for types 0 to 2 and none for any other type.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private ArrayList<Level> paymentList;
    private ArrayList<Level> dealChannelList;
    private DealListFragment dealListFragment;
    private AccountListFragment accountListFragment;
    private PendingListFragment pendingListFragment;
    private DealPagerAdapter pagerAdapter;
    private DealListPresenter presenter;
    /**
     * Stays null until route injection or setTitleByBuzType fills it; values outside 0 to 2 leave
     * the title unset and the pager empty.
     */
    Integer buzType;
    String date;

    public DealActivity() {
    }

    @Override
    public void setPresenter(DealListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void init() {
        presenter = new InitialDataPresenter(this);
        // Must run before the buzType test below, because it fills a null buzType from the intent;
        // unboxing a null Integer in that test would throw.
        setTitleByBuzType();
        loadDictionaries();
        if (buzType != 2) {
            presenter.loadDeals();
        } else {
            // The pending screen needs no server data, and the type-2 branch of showDeals never
            // reads its argument, so null is passed.
            showDeals(null);
        }
    }

    private void setTitleByBuzType() {
        if (buzType == null) {
            // A missing extra yields 0, so the deal list title and the deal list fragment are
            // used.
            buzType = getIntent().getIntExtra("buzType", 0);
        }
        if (buzType == 0) {
            setupToolbar(deallist, toolbar);
        } else if (buzType == 1) {
            setupToolbar(accountlist, toolbar);
        } else if (buzType == 2) {
            setupToolbar(pendinglist, toolbar);
        }
        // The loading state stays until showDeals switches the status layout to content.
        statusView.showLoading();
    }

    private void loadDictionaries() {
        // Both lists come from session option data and are passed unchanged to the list fragments
        // as filter choices.
        paymentList = OptionLists.getCashFlowDirections();
        dealChannelList = OptionLists.getPaymentChannelFilters();
    }

    /**
     * Maps each DealType, in order, to a Level, turning numeric ids into strings and using path as
     * groupId; for example, id 5 with parentId 0 becomes id "5" and parentid "0". data and its
     * dealTypeList must be non-null.
     */
    private ArrayList<Level> buildDealTypeLevels(DealData data) {
        List<DealType> dealTypeList = data.dealTypeList;
        ArrayList<Level> list = new ArrayList<>();
        for (int i = 0; i < dealTypeList.size(); i++) {
            DealType item = dealTypeList.get(i);
            Level pair = new Level();
            pair.id = String.valueOf(item.id);
            pair.name = item.name;
            pair.groupId = item.path;
            pair.parentid = String.valueOf(item.parentId);
            list.add(pair);
        }
        return list;
    }

    /**
     * Same mapping as buildDealTypeLevels, but reads accountBillTypeList, which feeds the account
     * fragment's "dealtype_list" argument.
     */
    private ArrayList<Level> buildAccountLevels(DealData data) {
        List<DealType> accountBillTypeList = data.accountBillTypeList;
        ArrayList<Level> list = new ArrayList<>();
        for (int i = 0; i < accountBillTypeList.size(); i++) {
            DealType item = accountBillTypeList.get(i);
            Level pair = new Level();
            pair.id = String.valueOf(item.id);
            pair.name = item.name;
            pair.groupId = item.path;
            pair.parentid = String.valueOf(item.parentId);
            list.add(pair);
        }
        return list;
    }

    private ArrayList<Level> buildCommunityLevels(DealData data) {
        List<Community> communityList = data.communityList;
        ArrayList<Level> list = new ArrayList<>();
        for (int i = 0; i < communityList.size(); i++) {
            Community item = communityList.get(i);
            Level pair = new Level();
            pair.id = String.valueOf(item.communityId);
            pair.name = item.communityName;
            // Communities form a flat list, so every entry gets group 0 and parent "0".
            pair.groupId = 0;
            pair.parentid = String.valueOf(0);
            list.add(pair);
        }
        return list;
    }

    @OnClick({R.id.title})
    public void onClick(View view) {
        int id = view.getId();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deal_list);
        // Both injection and binding must finish before init, which reads buzType and date and
        // uses the toolbar and status view.
        Router.inject(this);
        ButterKnife.bind(this);

        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is always assigned in init, which onCreate calls, so it is non-null here.
        presenter.destroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showDeals(DealData dealData) {
        statusView.showContent();
        // The status view shows content before the fragment is built; a new adapter is created on
        // each call.
        pagerAdapter = new DealPagerAdapter(getSupportFragmentManager());
        if (buzType == 0) {
            dealListFragment = DealListFragment.newInstance();
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("payment_list", paymentList);
            bundle.putParcelableArrayList("dealtype_list", buildDealTypeLevels(dealData));
            bundle.putParcelableArrayList("dealchannel_list", dealChannelList);
            bundle.putParcelableArrayList("allcommunity_list", buildCommunityLevels(dealData));
            // The date filter is forwarded only to the deal list fragment, and only when it is
            // non-empty.
            if (!TextUtils.isEmpty(date))
                bundle.putString("date", date);
            dealListFragment.setArguments(bundle);
            fragments.add(dealListFragment);
        } else if (buzType == 1) {
            accountListFragment = AccountListFragment.newInstance();
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("payment_list", paymentList);
            bundle.putParcelableArrayList("dealtype_list", buildAccountLevels(dealData));
            bundle.putParcelableArrayList("allcommunity_list", buildCommunityLevels(dealData));
            accountListFragment.setArguments(bundle);
            fragments.add(accountListFragment);
        } else if (buzType == 2) {
            pendingListFragment = PendingListFragment.newInstance();
            fragments.add(pendingListFragment);
        }

        viewPager.setAdapter(pagerAdapter);
        // Keeps at most one page on each side of the current page alive.
        viewPager.setOffscreenPageLimit(1);
    }

    /**
     * Pages are the entries of the activity's fragments list, in insertion order, and the page
     * count is its size.
     */
    public class DealPagerAdapter extends FragmentPagerAdapter {

        public DealPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments == null ? null : fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.size();
        }
    }
}
