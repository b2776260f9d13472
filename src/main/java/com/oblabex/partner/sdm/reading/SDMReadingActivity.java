/*
 * Shows SDMReadingFragment pages in a ViewPager under a filter group with two items, taking its
 * params as JSON from the launching intent. The list of fragments is the pager's only data source,
 * and currentFragment maps the pager position into it. Checking a filter item, pressing back and
 * activity results are all routed to that current page. The three public filter methods set the
 * two items' expand panels, label and checked state.
 */
package com.oblabex.partner.sdm.reading;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.x;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.android.route.inject.RouteHelper;
import com.oblabex.partner.R;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.utils.AlertDialogUtils;
import com.oblabex.partner.base.widget.filter.MGFilterGroup;
import com.oblabex.partner.base.widget.filter.MGFilterItem;
import com.oblabex.partner.sdm.utils.ToolbarHelper;
import com.oblabex.partner.sdm.model.params.SDMReadingParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 批量抄表主页,房间列表的主Activity
 */
public class SDMReadingActivity extends BaseActivity implements MGFilterGroup.OnItemCheckedChangedListener {

    @BindView(R.id.rl_public_house_images) MGFilterGroup filterGroup;
    @BindView(R.id.tv_public_house_images_hint) MGFilterItem otherFilterItem;
    @BindView(R.id.tv_public_house_images_tag) MGFilterItem typeFilterItem;
    @BindView(R.id.iif_public_house_images) ViewPager vpReading;
    @BindView(com.oblabex.partner.sdm.R.id.search_src_text) Toolbar toolbar;
    @BindView(R.id.layout_more_centralized) TextView tvTitle;

    private ReadingPagerAdapter pagerAdapter;

    private SDMReadingFragment readingFragment;

    /**
     * Package-private so the route binder in this package can assign it; it is null until that
     * happens.
     */
    SDMReadingParams params;
    /**
     * Pages in pager order; it must hold an entry for every position the adapter reports, because
     * currentFragment indexes it directly.
     */
    private List<SDMReadingFragment> fragments = new ArrayList<>();

    /**
     * Writes params as JSON under "params", the key the route binder reads back.
     */
    public static Intent newIntent(Context context, SDMReadingParams params) {
        Intent intent = new Intent(context, SDMReadingActivity.class);
        intent.putExtra("params", params.toJson());
        return intent;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.oblabex.partner.sdm.R.layout.sdm_activity_reading);
        // Must run before tvTitle, vpReading, toolbar and filterGroup are used below.
        ButterKnife.bind(this);
        // params is first read on the next line, so this call has to come before it.
        RouteHelper.inject(this);

        tvTitle.setText(params.title);

        pagerAdapter = new ReadingPagerAdapter(getSupportFragmentManager());
        // Added before setAdapter, so the adapter reports one page from the moment it is attached.
        fragments.add(SDMReadingFragment.newInstance(params.communityId, 1));
        vpReading.setAdapter(pagerAdapter);

        // This is a second instance, separate from the one in the pager list.
        readingFragment = SDMReadingFragment.newInstance(params.communityId, 1);

        ToolbarHelper.initToolbar(this, toolbar, new View.OnClickListener() {
            @Override @Instrumented public void onClick(View v) {
                VdsAgent.onClick(this, v);
                onBackPressed();
            }
        });
        filterGroup.setOnItemCheckedChangedListener(this);
    }

    @Override public void onItemCheckedChanged(MGFilterItem filterItem, boolean checked) {
        // Acts only when the item is checked; unchecking leaves the keyboard alone.
        if (filterItem.isChecked()) {    //如果是选中筛选,收起键盘
            currentFragment().hideKeyboard();
        }
    }

    public void setExpandViews(View typeFilterView, View otherFilterView) {
        typeFilterItem.setExpandView(typeFilterView);
        otherFilterItem.setExpandView(otherFilterView);
    }

    public void setTypeFilterName(String typeFilterName) {
        typeFilterItem.setName(typeFilterName);
        // Renaming the type item also unchecks it.
        typeFilterItem.setChecked(false);
    }

    public void resetOtherFilter() {
        otherFilterItem.setChecked(false);
    }

    @Override public void onBackPressed() {
        //准备弹出提示
        if (currentFragment().isChanged()){
            AlertDialogUtils.showDialog(this, "提示", "是否放弃本次抄表", false, "继续抄表", null, "放弃", new View.OnClickListener() {
                @Override @Instrumented public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    // Goes through SDMReadingActivity.super to skip this override; calling
                    // onBackPressed here would test isChanged again and reopen the dialog.
                    SDMReadingActivity.super.onBackPressed();
                }
            });
        }else{
            super.onBackPressed();
        }
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the page on screen, whatever the request code.
        currentFragment().onActivityResult(requestCode, resultCode, data);
    }

    private SDMReadingFragment currentFragment() {
        // With the single page added in onCreate, position 0 returns that page; an empty list
        // would throw IndexOutOfBoundsException.
        return fragments.get(vpReading.getCurrentItem());
    }


    private class ReadingPagerAdapter extends x {

        ReadingPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override public Fragment a(int i) {
            // Returns the page at position i, or null if the list is null.
            return fragments == null ? null : fragments.get(i);
        }

        @Override public int b() {
            // Returns the list size, or 0 if the list is null; after onCreate this is 1.
            return fragments == null ? 0 : fragments.size();
        }
    }
}
