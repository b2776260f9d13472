/*
 * Lets the user pick a signed manager and reports the choice to other screens. The presenter built
 * in init supplies the list through showSignedManagers, and the adapter shows the current user as
 * an extra first row. A choice can come from three places: tapping a row, the search screen
 * returning a bean to onActivityResult, or a PagerData event on the EventBus. Each one becomes a
 * SignedManagerSelectedEvent posted on the EventBus, and then the activity finishes. onCreate
 * binds views and injects extras before init, because init uses the toolbar and the adapter is
 * given isSelf.
 */
package com.oblabex.partner.lease.base.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garmetor.partner.searchpager.PagerData;
import com.garmetor.router.core.Router;
import com.oblabex.partner.base.adapter.ItemClickListener;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.session.UserManager;
import com.oblabex.partner.lease.base.R;
import com.oblabex.partner.lease.base.R2;
import com.oblabex.partner.lease.base.contract.SignedManagerPresenter;
import com.oblabex.partner.lease.base.contract.SignedManagerView;
import com.oblabex.partner.lease.base.data.model.SignedManagerBean;
import com.oblabex.partner.lease.base.data.model.event.SignedManagerSelectedEvent;
import com.oblabex.partner.lease.base.view.adapter.SignedManagerAdapter;
import com.oblabex.partner.lease.base.widget.VerticalDividerDecoration;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SignedManagerListActivity extends BaseActivity implements SignedManagerView {
    @BindView(R2.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Used to start SignedManagerSearchActivity and to recognise its result in onActivityResult.
     */
    private static int REQUEST_CODE_SEARCH = 1;
    SignedManagerPresenter presenter;
    /**
     * Filled from the "mIsSelf" extra by SignedManagerListActivity_Router.bind and passed to each
     * new adapter; it stays false when the extra is absent.
     */
    boolean isSelf;
    /**
     * Holds the list most recently given to showSignedManagers. PagerData events index it
     * directly, while row clicks index it one lower to skip the header row.
     */
    private List<SignedManagerBean> signedManagerList;
    @BindView(R2.id.toolbar)
    Toolbar toolbar;
    private String selectedSignedManagerId;

    @Override
    public void setPresenter(SignedManagerPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void init() {
        // Needs the toolbar bound by ButterKnife, which is why onCreate binds views before calling
        // init.
        setupToolbar("\u9500\u552e\u7ba1\u5bb6\u9009\u62e9", toolbar);
        presenter = new com.oblabex.partner.lease.base.presenter.SignedManagerPresenter(this);
        presenter.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled search returns no OK result, so the list stays open and nothing is posted.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_SEARCH && null != data) {
                // The "result" extra is the SignedManagerBean that
                // SignedManagerSearchActivity.onItemSelected put in the intent; search picks
                // always report the header as not checked.
                SignedManagerBean itemBean = (SignedManagerBean) data.getSerializableExtra("result");
                SignedManagerSelectedEvent event = new SignedManagerSelectedEvent(false,
                        itemBean.signedManagerId, itemBean.signedManagerType, itemBean.concatSignedManagerNamePhone);
                EventBus.getDefault().post(event);
                finish();
            }
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @OnClick(R2.id.ll_search)
    public void onClick(View view) {
        Intent intent = new Intent();
        // The search screen's pick comes back through onActivityResult under REQUEST_CODE_SEARCH.
        intent.setClass(this, SignedManagerSearchActivity.class);
        startActivityForResult(intent, REQUEST_CODE_SEARCH);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signed_manager_list);

        // The order matters: views are bound, then extras are injected, then the activity
        // registers for events, and only then does init run.
        ButterKnife.bind(this);
        Router.inject(this);
        EventBus.getDefault().register(this);
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops PagerData events from reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void searchResultFinish(PagerData data) {
        SignedManagerBean itemBean = signedManagerList.get(data.position);
        SignedManagerSelectedEvent event = new SignedManagerSelectedEvent(false,
                itemBean.signedManagerId, itemBean.signedManagerType, itemBean.concatSignedManagerNamePhone);
        EventBus.getDefault().post(event);
        finish();
    }

    @Override
    public void showSignedManagers(final List<SignedManagerBean> signedManagerList) {
        // The old list object is emptied before the field points to the new one.
        if (this.signedManagerList != null) {
            this.signedManagerList.clear();
        }
        this.signedManagerList = signedManagerList;

        // Each call builds a fresh adapter over the new list and passes in the current isSelf.
        final SignedManagerAdapter adapter = new SignedManagerAdapter(signedManagerList, isSelf);

        ItemClickListener listener = new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                String concatSignedManagerNamePhone;
                int signedManagerType;
                // position 0 is the current user, the rest are offset by one in the list
                if (position == 0) {
                    selectedSignedManagerId = UserManager.getInstance().userId;
                    // For the header row, the current user's name and phone are joined with " - ".
                    // For example, a name of "Li" and a phone of "138" give "Li - 138".
                    concatSignedManagerNamePhone = UserManager.getInstance().user.name
                            + " - " + UserManager.getInstance().user.phone;
                    signedManagerType = UserManager.getInstance().userType;
                } else {
                    // For example, a tap on position 3 reads list index 2.
                    selectedSignedManagerId = signedManagerList.get(position - 1).signedManagerId;
                    concatSignedManagerNamePhone = signedManagerList.get(position - 1).concatSignedManagerNamePhone;
                    signedManagerType = signedManagerList.get(position - 1).signedManagerType;
                }

                // The adapter's header-checked state travels with the event; the search paths
                // always send false for it.
                SignedManagerSelectedEvent event = new SignedManagerSelectedEvent(adapter.isHeaderChecked(),
                        selectedSignedManagerId, signedManagerType, concatSignedManagerNamePhone);
                EventBus.getDefault().post(event);

                if (position == 0) {
                    // A header-row tap finishes the activity 300 ms after the event is posted,
                    // while any other row finishes at once.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 300);
                } else {
                    finish();
                }
            }
        };
        adapter.setListener(listener);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new VerticalDividerDecoration(this, false));
        recyclerView.setAdapter(adapter);
    }
}
