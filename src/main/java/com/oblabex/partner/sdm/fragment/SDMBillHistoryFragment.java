/*
 * Lists a room's bills for one device type, one page at a time. onCreateView injects roomId and
 * wegTypeId from the arguments, then asks the presenter for the page at offset 0. Each page comes
 * back through onHistoryLoaded, which clears historyList for offset 0 and appends otherwise, then
 * updates total. onLoadMore asks for the next page from the current row count until total is
 * reached. The adapter and view holder read historyList directly.
 */
package com.oblabex.partner.sdm.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garmetor.router.core.Router;
import com.oblabex.partner.R;
import com.oblabex.partner.base.component.BaseFragment;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.base.util.ErrorMessageUtils;
import com.oblabex.partner.base.widget.DividerItemDecoration;
import com.oblabex.partner.sdm.contract.BillHistoryPresenter;
import com.oblabex.partner.sdm.contract.BillHistoryView;
import com.oblabex.partner.sdm.data.model.BillHistoryBean;
import com.oblabex.partner.sdm.data.model.resp.RespGetBillHistoryContent;
import com.oblabex.partner.sdm.widget.MogoRecyclerView;

import java.util.ArrayList;

/**
 * A room's meter bills for one device type, one page at a time. Rows with a redirect open it.
 */
public class SDMBillHistoryFragment extends BaseFragment implements BillHistoryView, MogoRecyclerView.OnLoadMoreListener {
    MogoRecyclerView rvData;
    /**
     * wegTypeId and roomId hold Java's default 0 until Router.inject runs.
     */
    int wegTypeId;
    int roomId;
    /**
     * Shared by onLoadMore, which uses its size as the next offset, by onHistoryLoaded, which
     * fills it, and by the adapter, which renders it.
     */
    ArrayList<BillHistoryBean> historyList;
    /**
     * Server total of the last page; load-more stops once historyList holds that many.
     */
    int total;
    HistoryAdapter adapter;
    BillHistoryPresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.oblabex.partner.sdm.R.layout.sdm_fragment_history, container, false);
        rvData = (MogoRecyclerView) view.findViewById(R.id.rvData);
        // Sets wegTypeId and roomId before the first page is asked for.
        Router.inject(this);

        historyList = new ArrayList<>();
        adapter = new HistoryAdapter();
        rvData.setLayoutManager(new LinearLayoutManager(getContext()));
        rvData.setHasFixedSize(true);
        rvData.addItemDecoration(new DividerItemDecoration(getContext(), 1));
        rvData.setAdapter(adapter);
        rvData.setOnLoadMoreListener(this);
        // The presenter must exist before loadBillHistory below and before any onLoadMore
        // callback.
        presenter = new com.oblabex.partner.sdm.presenter.BillHistoryPresenter(this);
        presenter.loadBillHistory(0, roomId, wegTypeId);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers the case where no presenter was ever set; destroy runs when the
        // view is torn down.
        if (presenter != null) presenter.destroy();
    }

    /**
     * The next page starts at the number of rows already held.
     */
    @Override
    public void onLoadMore() {
        // With total 25 and 20 rows held, this asks for offset 20; once 25 rows are held, further
        // calls do nothing. Before any page arrives total is 0, so load-more does nothing.
        if (historyList.size() < total) {
            presenter.loadBillHistory(historyList.size(), roomId, wegTypeId);
        }
    }

    @Override
    public void setPresenter(BillHistoryPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * A first page (offset 0) replaces the rows; later pages are appended.
     */
    @Override
    public void onHistoryLoaded(int offset, RespGetBillHistoryContent content) {
        if (offset == 0) {
            historyList.clear();
        }
        // A null content or list leaves total unchanged, but the adapter is still notified, so an
        // empty first page shows an emptied list.
        if (content != null && content.list != null) {
            historyList.addAll(content.list);
            total = content.total;
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void error(Throwable error) {
        // Rows already shown stay as they are.
        ToastUtils.showToast(ErrorMessageUtils.getErrorMessage(error));
    }

    private class HistoryAdapter extends RecyclerView.Adapter<BillHistoryViewHolder> {
        @Override
        public BillHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(com.oblabex.partner.sdm.R.layout.sdm_item_bill_history, parent, false);
            return new BillHistoryViewHolder(view);
        }

        @Override
        public void onBindViewHolder(BillHistoryViewHolder holder, int position) {
            // position indexes historyList directly, so the list may change only together with a
            // notify call, as onHistoryLoaded does.
            holder.bind(historyList.get(position));
        }

        @Override
        public int getItemCount() {
            return historyList.size();
        }
    }

    class BillHistoryViewHolder extends RecyclerView.ViewHolder {
        TextView tvDate;
        TextView tvRoomValue;
        TextView tvSharedValue;
        TextView tvRenter;
        TextView tvStatus;
        ImageView ivDetail;
        /**
         * Set in bind and read by the click listener, so a tap acts on the row currently bound,
         * not on the one the holder was first created for.
         */
        BillHistoryBean bean;

        BillHistoryViewHolder(View view) {
            super(view);
            tvDate = (TextView) view.findViewById(R.id.tvDate);
            tvRoomValue = (TextView) view.findViewById(R.id.tvRoomValue);
            tvSharedValue = (TextView) view.findViewById(R.id.tvSharedValue);
            tvRenter = (TextView) view.findViewById(R.id.tvRenter);
            tvStatus = (TextView) view.findViewById(R.id.tvStatus);
            ivDetail = (ImageView) view.findViewById(R.id.ivDetail);
            view.findViewById(R.id.llBodyView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null or empty redirect makes the tap do nothing.
                    if (!TextUtils.isEmpty(bean.redirect)) {
                        Router.getInstance().build(bean.redirect).navigate(getContext());
                    }
                }
            });
        }

        void bind(BillHistoryBean bean) {
            this.bean = bean;
            tvDate.setText(bean.date);
            tvRoomValue.setText(bean.roomValue);
            tvSharedValue.setText(bean.sharedValue);
            tvRenter.setText(bean.renter);
            tvStatus.setText(bean.status);
            // INVISIBLE keeps the icon's space reserved, so the row layout stays the same for
            // linked and unlinked rows.
            ivDetail.setVisibility(TextUtils.isEmpty(bean.redirect) ? View.INVISIBLE : View.VISIBLE);
        }
    }
}
