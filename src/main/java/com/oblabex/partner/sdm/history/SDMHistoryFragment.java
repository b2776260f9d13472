package com.oblabex.partner.sdm.history;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblabex.android.route.core.RouteHelper;
import com.oblabex.partner.R;
import com.oblabex.partner.base.adapter.recycler.BaseRecyclerAdapterImpl;
import com.oblabex.partner.base.component.BaseFragment;
import com.oblabex.partner.base.widget.DividerItemDecoration;
import com.oblabex.partner.sdm.history.SDMHistoryContract.SDMHistoryPresenter;
import com.oblabex.partner.sdm.history.SDMHistoryContract.SDMHistoryView;
import com.oblabex.partner.sdm.model.bean.HistoryBean;
import com.oblabex.partner.sdm.widget.MogoRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SDMHistoryFragment extends BaseFragment implements SDMHistoryView, MogoRecyclerView.OnLoadMoreListener {
    @BindView(R.id.rl_house_images)
    MogoRecyclerView rvData;
    int type;
    int roomId;
    ArrayList<HistoryBean> historyList;
    HistoryAdapter adapter;
    LinearLayoutManager layoutManager;
    SDMHistoryPresenter presenter;

    public static SDMHistoryFragment newInstance(int roomId, int type) {
        SDMHistoryFragment fragment = new SDMHistoryFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        // These keys must match the route binder, which reads them back into type and roomId.
        args.putInt("room_id", roomId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.oblabex.partner.sdm.R.layout.sdm_fragment_history, container, false);
        // Binding must come before setupViews, which uses rvData.
        ButterKnife.bind(this, view);
        // Sets type and roomId, so it must run before setupViews passes them to loadHistory.
        RouteHelper.inject(this);
        setupViews();
        return view;
    }

    public void setupViews() {
        // A fresh list is made for each view, so a recreated view starts empty and loads its
        // history again.
        historyList = new ArrayList<>();
        adapter = new HistoryAdapter();
        adapter.setData(historyList);
        layoutManager = new LinearLayoutManager(getContext());
        // 1 is LinearLayoutManager.VERTICAL.
        layoutManager.setOrientation(1);
        rvData.setLayoutManager(layoutManager);
        rvData.setHasFixedSize(true);
        rvData.addItemDecoration(new DividerItemDecoration(getContext(), 1));
        rvData.setAdapter(adapter);
        rvData.setOnLoadMoreListener(this);
        presenter = new SDMHistoryPresenterImpl(this);
        presenter.loadHistory(roomId, type);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the presenter along with the view; the next setupViews creates a new one.
        if (presenter != null) presenter.onDestroy();
    }

    @Override
    public void onLoadMore() {
        Log.d("SDMHistoryFragment", "onLoadMore");
        // presenter is set in setupViews, which runs before the list can scroll.
        presenter.loadMore();
    }

    @Override
    public void setPresenter(SDMHistoryPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Results are appended, so load-more pages build up in one list. The type argument is not
     * used, and a null list only refreshes.
     */
    @Override
    public void showHistory(int type, List<HistoryBean> historyBeans) {
        if (historyBeans != null) {
            historyList.addAll(historyBeans);
        }
        adapter.notifyDataSetChanged();
    }

    private class HistoryAdapter extends BaseRecyclerAdapterImpl {
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, Object item, int position) {
            bindItem((SMDHistoryViewHolder) holder, (HistoryBean) item, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHistoryViewHolder(parent, viewType);
        }

        public void bindItem(SMDHistoryViewHolder holder, HistoryBean item, int position) {
            // Reads historyList by position instead of using item, so historyList must hold the
            // adapter's rows in the same order.
            holder.bind(historyList.get(position));
        }

        public SMDHistoryViewHolder createHistoryViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(com.oblabex.partner.sdm.R.layout.sdm_item_history, parent, false);
            SMDHistoryViewHolder houseImageViewHolder = new SMDHistoryViewHolder(view);
            return houseImageViewHolder;
        }
    }

    class SMDHistoryViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvDate)
        TextView tvDate;
        @BindView(R.id.tvLastValue)
        TextView tvLastValue;
        @BindView(R.id.tvThisValue)
        TextView tvThisValue;
        @BindView(R.id.tvRenter)
        TextView tvRenter;
        @BindView(R.id.tvStatus)
        TextView tvStatus;
        @BindView(R.id.ivDetail)
        ImageView ivDetail;
        HistoryBean bean;

        SMDHistoryViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        void bind(HistoryBean bean) {
            this.bean = bean;
            tvDate.setText(bean.getDate());
            tvLastValue.setText(bean.getLastValue());
            tvThisValue.setText(bean.getThisValue());
            tvRenter.setText(bean.getRenter());
            tvStatus.setText(bean.getStatus());
            // INVISIBLE rather than GONE keeps the icon's space, so rows with and without a detail
            // link line up.
            ivDetail.setVisibility(TextUtils.isEmpty(this.bean.getRedirect()) ? View.INVISIBLE : View.VISIBLE);
        }

        @OnClick(R.id.llBodyView)
        void onDetail() {
            // 路由跳转详情页面
            if (!TextUtils.isEmpty(bean.getRedirect())) {
                RouteHelper.builder().url(bean.getRedirect()).navigate(getContext());
            }
        }
    }
}
