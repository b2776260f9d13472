/*
 * Lets the user pick which organization the app works under. onCreate binds the views, then
 * initViews reads the isFirst extra and wires the list and header clicks, then refreshLastOrgView
 * fills the header and list from the user held by UserManager. That order matters because the
 * refresh reads fromFirstLogin and orgAdapter, which are only set during initViews. Every choice
 * ends by opening HomeActivity and finishing this screen.
 */
package com.oblabex.partner.business.home.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblabex.partner.R;
import com.oblabex.partner.adapter.OrgListAdapter;
import com.oblabex.partner.base.adapter.recycler.BaseRecyclerAdapter;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.model.User;
import com.oblabex.partner.base.model.UserOrg;
import com.oblabex.partner.base.session.UserManager;
import com.oblabex.partner.base.widget.SpaceItemDecoration;

public class SelectOrganizationActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_last_org_name)
    TextView tvLastOrgName;

    @BindView(R.id.top_layout)
    LinearLayout topLayout;

    @BindView(R.id.ll_last_org)
    LinearLayout llLastOrg;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.iv_select)
    ImageView cbSelect;

    /**
     * True when the launching intent carried isFirst=true. It decides the toolbar, which
     * organization id the header shows, and whether tapping the header writes an id back.
     */
    private boolean fromFirstLogin;

    private OrgListAdapter orgAdapter;

    /**
     * This intent carries no isFirst extra, so a screen opened through it behaves as the switching
     * case, not as first login.
     */
    public static Intent intent(Context context) {
        return new Intent(context, SelectOrganizationActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_organization);
        ButterKnife.bind(this);
        initViews();
        refreshLastOrgView();
    }

    private void initViews() {
        fromFirstLogin = getIntent().getBooleanExtra("isFirst", false);
        if (fromFirstLogin) {
            setupToolbarWithBack("分店选择", toolbar, false);
        } else {
            setupToolbar("分店切换", toolbar);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        orgAdapter = new OrgListAdapter(this);
        recyclerView.setAdapter(orgAdapter);
        recyclerView.addItemDecoration(new SpaceItemDecoration(this, false));
        orgAdapter.setOnItemClickListener(new BaseRecyclerAdapter.SimpleItemClickListener() {
            @Override
            public void onItemClick(View view, Object data, int position) {
                // Only orgId is set on the fresh User passed to updateUser. HomeActivity is then
                // opened with the boolean extra refresh set to true, and this screen finishes.
                UserOrg org = (UserOrg) data;
                User user = new User();
                user.orgId = org.orgId;
                UserManager.getInstance().updateUser(user);
                HomeActivity_Router.IntentBuilder builder = HomeActivity_Router.intent(SelectOrganizationActivity.this);
                builder.withBoolean("refresh", true);
                builder.navigate();
                finish();
            }
        });
        llLastOrg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On first login the header shows lastOrgId, so choosing it copies that id into
                // orgId. Otherwise the header already shows the current orgId and nothing is
                // written. Unlike a pick from the list, no refresh extra is sent.
                if (fromFirstLogin) {
                    User user = new User();
                    user.orgId = UserManager.getInstance().user.lastOrgId;
                    UserManager.getInstance().updateUser(user);
                }
                HomeActivity_Router.intent(SelectOrganizationActivity.this).navigate();
                finish();
            }
        });

        cbSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The select icon replays the header click, so both take the same path.
                llLastOrg.performClick();
            }
        });
    }

    private void refreshLastOrgView() {
        // The header starts hidden and is shown only when the chosen id matches an entry in
        // orgList. A null id, a null list or no match keeps it hidden.
        topLayout.setVisibility(View.GONE);
        User user = UserManager.getInstance().user;
        UserOrg lastOrg;

        Integer orgId;
        // 首次登陆时
        if (fromFirstLogin) {
            orgId = user.lastOrgId;
            lastOrg = null;
            tvTitle.setText("上次登录组织");
            cbSelect.setVisibility(View.GONE);
        } else {
            orgId = user.orgId;
            lastOrg = null;
            tvTitle.setText("当前组织");
            cbSelect.setVisibility(View.VISIBLE);
        }

        // Example: with orgId 12 and a list holding orgs 5 and 12, the second entry's name goes
        // into the header, and the whole list, including that entry, still goes to the adapter.
        // With a null orgList the adapter is never given data.
        if (user.orgList != null) {
            if (orgId != null) {
                for (UserOrg userOrg : user.orgList) {
                    if (orgId.equals(userOrg.orgId)) {
                        lastOrg = userOrg;
                        break;
                    }
                }
            }
            if (lastOrg != null) {
                topLayout.setVisibility(View.VISIBLE);
                tvLastOrgName.setText(lastOrg.orgName);
            }
            orgAdapter.setData(user.orgList);
        }
    }
}
