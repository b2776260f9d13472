/*
 * Shows a room's meter reading history for one meter type and loads more rows as the list is
 * scrolled. onCreateView binds the views and injects roomId and wegTypeId, then setupViews builds
 * the list and asks the presenter for the first page from offset 0. The presenter answers through
 * onReadingHistoryLoaded, which fills historyList and total. The adapter reads historyList
 * directly, and onLoadMore requests the next offset until total rows are held. Each row's holder
 * shows one bean and opens that bean's redirect route on tap.
 */
package com.oblabex.partner.sdm.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garmetor.router.core.Router;
import com.oblabex.partner.R;
import com.oblabex.partner.base.component.BaseFragment;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.base.util.ErrorMessageUtils;
import com.oblabex.partner.base.widget.DividerItemDecoration;
import com.oblabex.partner.sdm.contract.ReadingHistoryPresenter;
import com.oblabex.partner.sdm.contract.ReadingHistoryView;
import com.oblabex.partner.sdm.data.model.ReadingHistoryBean;
import com.oblabex.partner.sdm.data.model.resp.RespGetReadingHistoryContent;
import com.oblabex.partner.sdm.widget.MogoRecyclerView;

import java.util.ArrayList;

public class SDMHistoryFragment extends BaseFragment implements ReadingHistoryView, MogoRecyclerView.OnLoadMoreListener {
    @BindView(R.id.rvData)
    MogoRecyclerView rvData;
    /**
     * Sent with roomId on every loadReadingHistory call.
     */
    int wegTypeId;
    int roomId;
    /**
     * Shared with HistoryAdapter, which reads it for every count and bind, so each change must be
     * followed by a notifyDataSetChanged call.
     */
    ArrayList<ReadingHistoryBean> historyList;
    /**
     * Server total of the last page; load-more stops once historyList holds that many.
     */
    int total;
    HistoryAdapter adapter;
    LinearLayoutManager layoutManager;
    /**
     * Created in setupViews, but setPresenter can replace it; onLoadMore and onDestroyView use
     * whichever presenter is current.
     */
    ReadingHistoryPresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.oblabex.partner.sdm.R.layout.sdm_fragment_history, container, false);
        ButterKnife.bind(this, view);
        // Sets wegTypeId and roomId, so it must run before setupViews passes them to the presenter.
        Router.inject(this);
        setupViews();
        return view;
    }

    public void setupViews() {
        historyList = new ArrayList<>();
        adapter = new HistoryAdapter();
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvData.setLayoutManager(layoutManager);
        // Tells RecyclerView that item changes never change its own size, so data updates skip a
        // full relayout of the list.
        rvData.setHasFixedSize(true);
        rvData.addItemDecoration(new DividerItemDecoration(getContext(), 1));
        rvData.setAdapter(adapter);
        rvData.setOnLoadMoreListener(this);
        presenter = new com.oblabex.partner.sdm.presenter.ReadingHistoryPresenter(this);
        // Offset 0 marks a first page, which onReadingHistoryLoaded uses as its cue to clear the
        // list.
        presenter.loadReadingHistory(0, roomId, wegTypeId);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null-checked because presenter is set only once setupViews or setPresenter has run.
        if (presenter != null) presenter.destroy();
    }

    @Override
    public void onLoadMore() {
        Log.d("SDMHistoryFragment", "onLoadMore");
        // presenter is set in setupViews, which runs before the list can scroll. The next page
        // starts at the number of rows already held.
        if (historyList.size() < total) {
            // Example: with 20 rows held and a total of 45, offset 20 is requested; at 45 rows
            // nothing more loads, and while total is still 0 before the first page arrives, no
            // request goes out.
            presenter.loadReadingHistory(historyList.size(), roomId, wegTypeId);
        }
    }

    @Override
    public void setPresenter(ReadingHistoryPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Results are appended, so load-more pages build up in one list. A first page (offset 0)
     * replaces it, and a null list only refreshes.
     */
    @Override
    public void onReadingHistoryLoaded(int offset, RespGetReadingHistoryContent content) {
        if (offset == 0) {
            historyList.clear();
        }
        if (content != null && content.list != null) {
            historyList.addAll(content.list);
            // total changes only when a list arrives, so a null response keeps the previous limit
            // for onLoadMore.
            total = content.total;
        }
        // With offset 0 and a null list, this shows an empty list, because the clear above has
        // already run.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void error(Throwable error) {
        // Only shows the error as a toast; the list and total keep their previous contents.
        ToastUtils.showToast(ErrorMessageUtils.getErrorMessage(error));
    }

    /**
     * Holds no data of its own and reads historyList from the enclosing fragment.
     */
    private class HistoryAdapter extends RecyclerView.Adapter<SMDHistoryViewHolder> {
        @Override
        public void onBindViewHolder(SMDHistoryViewHolder holder, int position) {
            holder.bind(historyList.get(position));
        }

        @Override
        public SMDHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHistoryViewHolder(parent, viewType);
        }

        @Override
        public int getItemCount() {
            return historyList.size();
        }

        public SMDHistoryViewHolder createHistoryViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(com.oblabex.partner.sdm.R.layout.sdm_item_history, parent, false);
            SMDHistoryViewHolder houseImageViewHolder = new SMDHistoryViewHolder(view);
            return houseImageViewHolder;
        }
    }

    /**
     * Inner class, so onDetail can navigate with the enclosing fragment's context.
     */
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
        /**
         * Last bean bound, which onDetail reads; holders are reused, so this field changes on each
         * bind.
         */
        ReadingHistoryBean bean;

        SMDHistoryViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        void bind(ReadingHistoryBean bean) {
            this.bean = bean;
            tvDate.setText(bean.date);
            tvLastValue.setText(bean.lastValue);
            tvThisValue.setText(bean.thisValue);
            tvRenter.setText(bean.renter);
            tvStatus.setText(bean.status);
            // INVISIBLE keeps the icon's layout space, unlike GONE, so rows with and without a
            // redirect keep the same layout.
            ivDetail.setVisibility(TextUtils.isEmpty(this.bean.redirect) ? View.INVISIBLE : View.VISIBLE);
        }

        @OnClick(R.id.llBodyView)
        void onDetail() {
            // 路由跳转详情页面
            if (!TextUtils.isEmpty(bean.redirect)) {
                Router.getInstance().build(bean.redirect).navigate(getContext());
            }
        }
    }
}
