/*
 * Shows the user's organizations so one can be chosen, either right after login or later to switch
 * the one being viewed, depending on the isFirst extra. The top row shows the last login
 * organization on first launch, or the current one otherwise, and appears only when that id is
 * found in the user's orgList. Choosing a list row saves a User holding that orgId and opens home
 * with refresh set. Tapping the top row or its icon opens home and saves the last login id only on
 * first launch. Both paths finish this screen.
 */
package com.oblabex.partner.component.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.partner.R;
import com.oblabex.partner.adapter.OrganizationAdapter;
import com.oblabex.partner.base.adapter.recycler.BaseRecyclerAdapter;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.config.route.RouteConstants;
import com.oblabex.partner.base.util.UserManager;
import com.oblabex.partner.base.model.User;
import com.oblabex.partner.base.model.UserOrg;
import com.oblabex.partner.base.widget.ListDividerDecoration;

public class SelectOrganizationActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;// 是上次登录组织还是当前组织
    @BindView(R.id.tv_last_org_name)
    TextView tvLastOrgName;
    @BindView(R.id.top_layout)
    LinearLayout topLayout;
    @BindView(R.id.ll_last_org)
    LinearLayout llLastOrg;// 代表上次登录组织
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.iv_select)
    ImageView cbSelect;

    private OrganizationAdapter orgAdapter;
    /**
     * Set from the isFirst extra in setupViews before loadOrganizations reads it, so setupViews
     * must run first.
     */
    private boolean firstLaunch;// 是否是第一次登录刚进入这个界面

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_organization);
        ButterKnife.bind(this);
        setupViews();
        loadOrganizations();
    }

    private void setupViews() {
        firstLaunch = getIntent().getBooleanExtra("isFirst", false);
        if(firstLaunch) {
            setupToolbar("请选择登录组织", toolbar, false);
        } else {
            setupToolbar("请选择查看组织", toolbar, R.mipmap.ic_close);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        orgAdapter = new OrganizationAdapter(this);
        recyclerView.setAdapter(orgAdapter);
        recyclerView.addItemDecoration(new ListDividerDecoration(this, false));

        orgAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object item, int position) {
                // 记录组织信息，重新加载home
                User user = new User();
                // The row item is cast to UserOrg, and only orgId is set on the User passed to
                // saveUser.
                user.orgId = ((UserOrg)item).orgId;
                UserManager.getInstance().saveUser(user);

                Intent intent = new Intent(RouteConstants.ACTION_HOME);
                // refresh is set only on this path; the top row path starts home without it.
                intent.putExtra("refresh", true);
                startActivity(intent);
                finish();
            }
        });

        llLastOrg.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Outside first launch the top row is already the current organization, so nothing
                // is saved before going home.
                if(firstLaunch) {
                    // 上次登录组织赋给当前组织
                    User user = new User();
                    user.orgId = UserManager.getInstance().currentUser.lastOrgId;
                    UserManager.getInstance().saveUser(user);
                }

                Intent intent = new Intent(RouteConstants.ACTION_HOME);
                startActivity(intent);
                finish();
            }
        });

        cbSelect.setOnClickListener(new View.OnClickListener() {// 效果等同于点击llLastOrg
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // performClick runs llLastOrg's own listener, including its VdsAgent call.
                llLastOrg.performClick();
            }
        });
    }

    private void loadOrganizations() {
        // The top layout starts hidden and is shown only if the chosen id matches an organization
        // in orgList; a null orgList leaves it hidden and the adapter empty. currentUser is
        // dereferenced, so it must be non-null here.
        topLayout.setVisibility(View.GONE);
        User currentUser = UserManager.getInstance().currentUser;
        Integer lastOrgId = null;
        if(firstLaunch) {
            tvTitle.setText("上次登录组织");
            cbSelect.setVisibility(View.GONE);
            lastOrgId = currentUser.lastOrgId;
        } else {
            tvTitle.setText("当前组织");
            cbSelect.setVisibility(View.VISIBLE);
            lastOrgId = currentUser.orgId;
        }
        if(currentUser.orgList != null) {
            UserOrg lastOrganization = null;
            // For example, orgList ids 5 and 7 with id 7 shows organization 7's name; a null id or
            // no match keeps the row hidden.
            if(lastOrgId != null) {
                for (UserOrg userOrg : currentUser.orgList) {
                    if(lastOrgId.equals(userOrg.orgId)) {
                        lastOrganization = userOrg;
                        break;
                    }
                }
            }
            if(lastOrganization != null) {
                topLayout.setVisibility(View.VISIBLE);
                tvLastOrgName.setText(lastOrganization.orgName);
            }

            orgAdapter.setItems(currentUser.orgList);
        }
    }
}
