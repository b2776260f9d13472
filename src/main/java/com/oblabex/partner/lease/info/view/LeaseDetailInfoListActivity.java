/*
 * Shows a vertical list of detail entries that arrive as a JSON extra. onCreate sets the layout
 * and lets Router.inject fill title, info and detailList from the intent, then initView sets the
 * toolbar and hands the list to a DetailInfoAdapter. Router.inject must run before initView,
 * because initView reads the injected fields.
 */
package com.oblabex.partner.lease.info.view;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garmetor.router.annotation.Route;
import com.garmetor.router.core.Router;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.model.DetailVo;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.base.widget.SpaceItemDecoration;
import com.oblabex.partner.lease.info.R;
import com.oblabex.partner.lease.info.adapter.DetailInfoAdapter;

import java.util.List;

/**
 * 租约明细 List
 */
@Route("/lease/detail/infoList")
public class LeaseDetailInfoListActivity extends BaseActivity {

    // Filled in from the intent extras by LeaseDetailInfoListActivity_Router
    String title;

    String info;

    List<DetailVo> detailList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lease_detail_info_list);
        Router.inject(this);
        initView();
    }

    private void initView() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar is only set up when a non-empty title arrived; with no title extra,
        // setupToolbar is never called.
        if (!TextUtils.isEmpty(title)) {
            setupToolbar(title, toolbar);
        }
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(this, false));
        DetailInfoAdapter adapter = new DetailInfoAdapter();
        recyclerView.setAdapter(adapter);
        // A null or empty list leaves the adapter without data, and a toast asks the user to leave
        // and retry instead.
        if (detailList != null && detailList.size() > 0) {
            adapter.setData(detailList);
        } else {
            ToastUtils.showToast("数据损坏，请退出重试");
        }
    }


}
