/*
 * Attaches the views of NewBillListActivity's layout to its fields and routes clicks on tv_org and
 * tv_timepicker to the activity's onClick. The constructor looks up each view by id and fails at
 * once if one is missing or has the wrong type. The two clickable views are also kept in this
 * object so unbind can detach their listeners. unbind then nulls every field on the activity,
 * clears both listeners and can run only once.
 */
package com.oblabex.partner.business.bill.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.garmetor.partner.statusview.MGStatusLayout;
import com.garmetor.widget.mgrecyclerview.MGRecyclerView;
import com.oblabex.partner.R;
import com.oblabex.partner.base.widget.ExpandLayout;
import com.oblabex.partner.base.widget.filter.MGFilterGroup;
import com.oblabex.partner.base.widget.filter.MGFilterItem;

public class NewBillListActivity_ViewBinding implements Unbinder {
    /**
     * Kept only so unbind can remove the listener set on this view; the activity's own field is
     * nulled separately.
     */
    private View orgView;
    private View timeView;
    /**
     * Set to null by unbind and used as the already-cleared marker.
     */
    private NewBillListActivity target;

    public NewBillListActivity_ViewBinding(NewBillListActivity target, View source) {
        this.target = target;
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        // An untyped lookup is used because this view serves both as a field and as a click
        // source; the message names both for the error raised when the id is missing.
        View view = Utils.findRequiredView(source, R.id.tv_org, "field 'mTvOrg' and method 'onClick'");
        // castView then checks the type for the field and throws IllegalStateException if the view
        // is not a TextView.
        target.mTvOrg = Utils.castView(view, R.id.tv_org, "field 'mTvOrg'", TextView.class);
        this.orgView = view;
        // The debouncing listener filters out rapid repeated clicks, so a quick double tap reaches
        // onClick once. Both clickable views call the same onClick, which must tell them apart by
        // the view it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Follows the same pattern as tv_org: a typed field, a kept reference and a listener into
        // the same onClick.
        View view2 = Utils.findRequiredView(source, R.id.tv_timepicker, "field 'mTvTime' and method 'onClick'");
        target.mTvTime = Utils.castView(view2, R.id.tv_timepicker, "field 'mTvTime'", TextView.class);
        this.timeView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The remaining views are plain typed lookups with no listeners, so unbind only nulls
        // them.
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_status, "field 'mTabLayout'", TabLayout.class);
        target.mgFilterItemBill = Utils.findRequiredViewAsType(source, R.id.filter_bill_item, "field 'mgFilterItemBill'", MGFilterItem.class);
        target.mgFilterItemCannels = Utils.findRequiredViewAsType(source, R.id.filter_collection_channels, "field 'mgFilterItemCannels'", MGFilterItem.class);
        target.mgFilterItemType = Utils.findRequiredViewAsType(source, R.id.filter_bill_type, "field 'mgFilterItemType'", MGFilterItem.class);
        target.mgFilterItemCommunity = Utils.findRequiredViewAsType(source, R.id.filter_community_Item, "field 'mgFilterItemCommunity'", MGFilterItem.class);
        target.mgStatusView = Utils.findRequiredViewAsType(source, R.id.statusView, "field 'mgStatusView'", MGStatusLayout.class);
        target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", MGRecyclerView.class);
        target.mExpandLayout = Utils.findRequiredViewAsType(source, R.id.expandLayout, "field 'mExpandLayout'", ExpandLayout.class);
        target.mFilterGroup = Utils.findRequiredViewAsType(source, R.id.filterGroup, "field 'mFilterGroup'", MGFilterGroup.class);
        target.llData = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'llData'", LinearLayout.class);
        target.llBillTitle = Utils.findRequiredViewAsType(source, R.id.ll_bill_title, "field 'llBillTitle'", LinearLayout.class);
        target.llBillAmount = Utils.findRequiredViewAsType(source, R.id.ll_bill_amount, "field 'llBillAmount'", LinearLayout.class);
        target.llBillCount = Utils.findRequiredViewAsType(source, R.id.ll_bill_conut, "field 'llBillCount'", LinearLayout.class);
        target.mTvBillAmount = Utils.findRequiredViewAsType(source, R.id.tv_bill_amcount, "field 'mTvBillAmount'", TextView.class);
        target.mTvMoneyRecepite = Utils.findRequiredViewAsType(source, R.id.tv_money_receipt, "field 'mTvMoneyRecepite'", TextView.class);
        target.mTvMoneyWait = Utils.findRequiredViewAsType(source, R.id.tv_money_wait, "field 'mTvMoneyWait'", TextView.class);
        target.mTvBillAmountCount = Utils.findRequiredViewAsType(source, R.id.tv_bill_amcount_count, "field 'mTvBillAmountCount'", TextView.class);
        target.mTvMoneyRecepiteCount = Utils.findRequiredViewAsType(source, R.id.tv_money_receipt_count, "field 'mTvMoneyRecepiteCount'", TextView.class);
        target.mTvMoneyWaitCount = Utils.findRequiredViewAsType(source, R.id.tv_money_wiat_count, "field 'mTvMoneyWaitCount'", TextView.class);
    }

    @Override
    public void unbind() {
        // Captures and clears target before anything else so that a second call throws at the null
        // check.
        NewBillListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Nulling the fields releases the views from the activity; any later access in the
        // activity sees null.
        target.appBarLayout = null;
        target.mToolbar = null;
        target.mTvOrg = null;
        target.mTvTime = null;
        target.mTabLayout = null;
        target.mgFilterItemBill = null;
        target.mgFilterItemCannels = null;
        target.mgFilterItemType = null;
        target.mgFilterItemCommunity = null;
        target.mgStatusView = null;
        target.mSwipeRefresh = null;
        target.mRecyclerView = null;
        target.mExpandLayout = null;
        target.mFilterGroup = null;
        target.llData = null;
        target.llBillTitle = null;
        target.llBillAmount = null;
        target.llBillCount = null;
        target.mTvBillAmount = null;
        target.mTvMoneyRecepite = null;
        target.mTvMoneyWait = null;
        target.mTvBillAmountCount = null;
        target.mTvMoneyRecepiteCount = null;
        target.mTvMoneyWaitCount = null;
        // Each anonymous listener refers to the activity, so removing the listeners keeps the view
        // tree from holding the activity through them.
        this.orgView.setOnClickListener(null);
        this.orgView = null;
        this.timeView.setOnClickListener(null);
        this.timeView = null;
    }
}
