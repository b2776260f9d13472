/*
 * Shows organizations and their communities for utility price setup, gated by a pricing statement
 * and a permission check. onCreate wires views and the adapter, then init shows the statement; its
 * confirm starts the presenter's permission check, whose answer either loads the list or closes
 * the screen. Loaded data is flattened into items, which the adapter reads by position. Row clicks
 * open the price editor for a result, and a successful return sets resultOk and reloads.
 */
package com.oblabex.partner.sdm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garmetor.partner.statusview.MGStatusLayout;
import com.garmetor.partner.statusview.view.ExceptionView;
import com.garmetor.router.annotation.Route;
import com.garmetor.widget.mgrecyclerview.MGRecyclerView;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.util.AlertDialogs;
import com.oblabex.partner.base.util.ErrorMessageUtils;
import com.oblabex.partner.base.widget.DividerItemDecoration;
import com.oblabex.partner.sdm.contract.CommunityByPricePresenter;
import com.oblabex.partner.sdm.contract.CommunityByPriceView;
import com.oblabex.partner.sdm.data.model.resp.RespGetCommunitiesByPricesContent;
import com.oblabex.partner.sdm.presenter.SettingsPresenter;
import com.oblabex.partner.sdm.util.ToolbarUtils;

import java.util.ArrayList;

@Route("/sdm/settings")
public class SDMSettingsActivity extends BaseActivity implements CommunityByPriceView, MGRecyclerView.RecyclerLoadingListener {


    @BindView(R2.id.toolbar) Toolbar toolbar;
    @BindView(R2.id.recyclerView) MGRecyclerView recyclerView;
    @BindView(R2.id.statusView) MGStatusLayout statusView;

    /**
     * Flat row list shared with the adapter: each organization row (type 1) is followed by one row
     * per community it holds (type 2); it is rebuilt on every non-empty load.
     */
    private ArrayList<ListItem> items;

    private SettingsAdapter adapter;

    private CommunityByPricePresenter presenter;

    /**
     * Set once a price editor returns RESULT_OK; the toolbar's navigation click then passes
     * RESULT_OK to this screen's caller instead of acting as plain back.
     */
    private boolean resultOk = false;


    /**
     * Receives the permission check outcome: true loads the price list, false shows a notice whose
     * confirm button closes the screen, since nothing here can be configured.
     */
    @Override
    public void onHasPricesChanged(boolean hasConfigured) {
        if (hasConfigured) {
            presenter.request();
        } else {
            AlertDialogs.showConfirmDialog(SDMSettingsActivity.this, "提示", "抱歉，您没有配置水电煤单价的权限，请联系房东或者上一级管理员进行配置", false, "确认", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    /**
     * Pull-to-refresh and a successful return from the price editor both reload the whole list
     * through this one request.
     */
    @Override
    public void onRefresh() {
        presenter.request();
    }

    @Override
    public void setPresenter(CommunityByPricePresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Ends any refresh spinner, then switches the status layout to an exception view with a
     * message derived from the error; retry shows loading again and repeats the same request.
     */
    @Override
    public void error(Throwable error) {
        recyclerView.refreshComplete();

        // 统一处理查询失败的逻辑
        ExceptionView.ExceptionViewConfig config = new ExceptionView.ExceptionViewConfig();
        config.setMessage(ErrorMessageUtils.getErrorMessage(error));
        config.setListener(new ExceptionView.ExceptionViewListener() {
            @Override
            public void onRetry() {
                statusView.showLoading();
                presenter.request();
            }
        });
        statusView.showExceptionWith(config);
    }

    /**
     * Builds the presenter and requires the user to accept the pricing statement before anything
     * is fetched; only its confirm button starts loading and the permission check, which leads on
     * to onHasPricesChanged.
     */
    @Override
    public void init() {
        presenter = new SettingsPresenter(this);

        AlertDialogs.showConfirmDialog(this, "特此声明",
                "您承诺将依法定制合理水、电、气、网络等相关费用（费用标准可向国家电网、当地燃气集团、自来水公司、网络服务商等服务提供方咨询）。您知悉，因您违规定制虚高价格导致的一切后果需由您本人承担！",
                false, "是的，我承诺", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 显示加载中界面
                        statusView.showLoading();
                        // 查看是否有配置权限
                        presenter.checkAuthentication();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the one both row click handlers pass to startForResult; any other code
        // or a cancelled result leaves the list and the flag unchanged.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            resultOk = true;
            onRefresh();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setLoadingEnabled2(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sdm_activity_settings);

        // Binding has to follow setContentView, because the toolbar, list and status views are
        // looked up in the inflated layout.
        ButterKnife.bind(this);
        // 配置toolbar
        ToolbarUtils.setupToolbar(this, toolbar, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After a saved change, finish with RESULT_OK so the caller can react; otherwise
                // behave like the system back button.
                if (resultOk) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    onBackPressed();
                }
            }
        });
        // 配置recycler view
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, 1, R.drawable.bg_item_divider));
        recyclerView.setHasFixedSize(true);
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(7);
        recyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        // The list arrives in one request, so only pull-to-refresh is enabled and onLoadMore stays
        // empty.
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setLoadingListener(this);


        // 初始化列表数据
        items = new ArrayList<>();
        adapter = new SettingsAdapter();
        recyclerView.setAdapter(adapter);


        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Guards against a presenter that was never created; otherwise it is released along with
        // the screen.
        if (presenter != null) {
            presenter.destroy();
        }
    }


    /**
     * A null response, null organization list or empty list shows the empty state and keeps the
     * old rows; otherwise rows are rebuilt. For example, two organizations with 2 and 0
     * communities give group, community, community, group: four rows.
     */
    @Override
    public void onCommunitiesByPriceLoaded(RespGetCommunitiesByPricesContent content) {
        recyclerView.refreshComplete();

        if (content == null || content.organizations == null || content.organizations.size() == 0) {
            statusView.showEmpty();
        } else {

            items.clear();
            // 把数据转成列表数据

            for (RespGetCommunitiesByPricesContent.OrganizationsBean organization : content.organizations) {

                ListItem groupItem = new ListItem();
                groupItem.type = 1;
                groupItem.organization = organization;
                items.add(groupItem);

                // Communities follow their own group row, so each community row also keeps its
                // organization for the click handler.
                for (RespGetCommunitiesByPricesContent.CommunitiesBean community : organization.communities) {
                    ListItem myItem = new ListItem();
                    myItem.type = 2;
                    myItem.organization = organization;
                    myItem.community = community;
                    items.add(myItem);
                }
            }

            // 显示successfully内容界面
            statusView.showContent();
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onLoadMore() {

    }

    @Override
    public Context getContext() {
        return this;
    }

    private class SettingsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            // The row type doubles as the view type, so creation and binding agree on 1 for
            // organization rows and anything else for community rows.
            return items.get(position).type;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            ListItem item = items.get(position);

            // The cast holds because onCreateViewHolder builds a MyGroupViewHolder exactly for
            // view type 1.
            if (getItemViewType(position) == 1) {
                ((MyGroupViewHolder) holder).bind(item.organization);
            } else {
                ((MyViewHolder) holder).bind(item);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 1) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.sdm_item_org, parent, false);
                return new MyGroupViewHolder(view);
            } else {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.sdm_item_communities, parent, false);
                return new MyViewHolder(view);
            }
        }
    }

    /**
     * Organization row: shows the name and a checked status reading configured or not configured,
     * and opens the price editor for the whole organization.
     */
    class MyGroupViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R2.id.tvName) TextView tvName;

        @BindView(R2.id.tvStatus) CheckedTextView tvStatus;

        RespGetCommunitiesByPricesContent.OrganizationsBean organization;

        MyGroupViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(this);
        }

        public void bind(RespGetCommunitiesByPricesContent.OrganizationsBean organization) {
            this.organization = organization;

            tvName.setText(organization.orgName);
            tvStatus.setText(organization.priceConfigured ? "已配置" : "未配置");
            tvStatus.setChecked(organization.priceConfigured);
        }

        @Override
        public void onClick(View v) {

            // Organizations the user may not configure show a notice and go no further; the
            // notice's button has no extra action.
            if (organization.canConfigPrice == false) {
                AlertDialogs.showConfirmDialog(SDMSettingsActivity.this, "提示", "抱歉，您没有配置此分店单价的权限，请联系房东或者上一级管理员进行配置", false, "确认", null);
                return;
            }

            // Opens the editor with request code 1, which onActivityResult watches to refresh the
            // list.
            SDMSetPricesActivity_Router.intent(SDMSettingsActivity.this)
                    .title(organization.orgName)
                    .orgId(organization.orgId)
                    .startForResult(1);
        }
    }

    /**
     * Community row: keeps the whole list item because its click needs both the parent
     * organization and the community.
     */
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R2.id.tvName) TextView tvName;
        ListItem item;

        MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(this);
        }

        public void bind(ListItem item) {
            this.item = item;

            tvName.setText(item.community.communityName);
        }

        @Override
        public void onClick(View v) {

            // Community rows open only once their organization already has prices configured;
            // otherwise the click does nothing.
            if (item.organization.priceConfigured == false) {
                return;
            }

            // The title joins the two names with a hyphen, so "A" and "B" give "A-B"; the
            // community id narrows the editor to that community.
            SDMSetPricesActivity_Router.intent(SDMSettingsActivity.this)
                    .title(item.organization.orgName + "-" + item.community.communityName)
                    .orgId(item.organization.orgId)
                    .communityId(item.community.communityId)
                    .startForResult(1);
        }
    }

    /**
     * One list row; community stays null for organization rows.
     */
    private class ListItem {

        int type;// 1-分店，2-公寓
        RespGetCommunitiesByPricesContent.OrganizationsBean organization;
        RespGetCommunitiesByPricesContent.CommunitiesBean community;
    }
}
