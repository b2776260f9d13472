/*
 * Shows a paged list of pending deal-flow records, with an amount header that can be masked,
 * pull-to-refresh and load-more. onCreateView inflates the layout, binds the views and runs
 * init(), which wires the amount checkbox and the list before it creates a WalletFlowPresenter and
 * starts it. The presenter answers through showDealFlow and showTransitAmount. showDealFlow hands
 * any non-null list to the PageLoader, which tracks the current and total pages, fills
 * AccountFlowAdapter and switches its loading row and end-of-list footer. The adapter's load-more
 * callback is PageLoader.onLoadMore, and a swipe asks the presenter for page 1 again.
 */
package com.oblabex.partner.business.bill.view.fragment;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garmetor.partner.statusview.MGStatusLayout;
import com.garmetor.partner.util.Logger;
import com.oblabex.partner.R;
import com.oblabex.partner.base.adapter.recycler.BaseRecyclerAdapter;
import com.oblabex.partner.base.component.BaseFragment;
import com.oblabex.partner.bill.contract.DealFlowDetailPresenter;
import com.oblabex.partner.bill.contract.DealFlowDetailView;
import com.oblabex.partner.bill.presenter2.WalletFlowPresenter;
import com.oblabex.partner.business.bill.data.model.DealFlowItemModel;
import com.oblabex.partner.business.bill.data.model.resp.RespDealFlow;
import com.oblabex.partner.business.bill.view.DealDetailActivity;
import com.oblabex.partner.ui.decoration.ListDividerDecoration;
import com.oblabex.partner.utils.DrawableTintHelper;

import java.util.ArrayList;
import java.util.List;

public class PendingListFragment extends BaseFragment implements DealFlowDetailView, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.cb_amount)
    CheckBox cbAmount;
    @BindView(R.id.tv_remain_amount)
    TextView tvRemainAmount;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.statusView)
    MGStatusLayout statusView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Package-private so that PendingPageLoader can read it directly for each page request.
     */
    DealFlowDetailPresenter presenter;
    private AccountFlowAdapter adapter;
    /**
     * Created in initRecyclerView and given to the adapter as its load-more listener; showDealFlow
     * feeds each response with rows to it.
     */
    private PageLoader pageLoader;

    /**
     * No arguments are set, because all the data comes from the presenter that init() starts.
     */
    public static PendingListFragment newInstance() {
        PendingListFragment fragment = new PendingListFragment();
        return fragment;
    }

    @Override
    public void setPresenter(DealFlowDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void init() {
        // Views and pageLoader must exist before presenter.start(), because presenter callbacks
        // such as showDealFlow() use tvRemainAmount and pageLoader at once.
        initAmountToggle();
        initRecyclerView();
        // Replaces any presenter passed in earlier through setPresenter.
        presenter = new WalletFlowPresenter(this);
        presenter.start();
    }

    private void initAmountToggle() {
        ColorStateList colorStateList = ColorStateList.valueOf(Color.GRAY);
        cbAmount.setBackground(DrawableTintHelper.tintDrawable(getActivity(), R.drawable.ic_pwd, colorStateList));
        // Checked shows presenter.getTransitAmount() in the account_remain_amount format. Unchecked
        // puts "******" in the same slot.
        cbAmount.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                // The string resource is used as a format with one argument and then parsed as
                // HTML, so markup in the resource styles the amount.
                String amt = String.format(getString(R.string.account_remain_amount), presenter.getTransitAmount());
                // API 24 and later take the flag form of fromHtml; older releases only have the
                // one-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    tvRemainAmount.setText(Html.fromHtml(amt, Html.FROM_HTML_MODE_LEGACY));
                } else {
                    tvRemainAmount.setText(Html.fromHtml(amt));
                }
            } else {
                String amt = String.format(getString(R.string.account_remain_amount), "******");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    tvRemainAmount.setText(Html.fromHtml(amt, Html.FROM_HTML_MODE_LEGACY));
                } else {
                    tvRemainAmount.setText(Html.fromHtml(amt));
                }
            }
        });
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Tells RecyclerView that changes to the adapter's content do not change the list's own
        // size.
        recyclerView.setHasFixedSize(true);
        adapter = new AccountFlowAdapter();
        // The loader gets the same adapter that is stored in the field, and it must exist before
        // setOnLoadMoreListener below and before the first response reaches showDealFlow.
        pageLoader = new PendingPageLoader(this, adapter);
        adapter.setRecyclerView(recyclerView);
        adapter.enableLoadMore();
        adapter.setOnLoadMoreListener(pageLoader);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.SimpleItemClickListener() {
            @Override
            public void onItemClick(View itemView, Object item, int position) {
                // Items are DealFlowItemModel objects; their record id and org id open the detail
                // screen.
                DealFlowItemModel model = (DealFlowItemModel) item;
                startActivity(DealDetailActivity.createIntent(getActivity(), model.recId, model.orgId));
            }
        });
        recyclerView.setAdapter(adapter);
        final ListDividerDecoration listDividerDecoration = new ListDividerDecoration(getActivity(), true, null);
        listDividerDecoration.setLeftPadding(getResources().getDimensionPixelSize(R.dimen.margin_normal_6x));
        recyclerView.addItemDecoration(listDividerDecoration);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.colorPrimaryDark);
        // A pull calls onRefresh, which requests page 1.
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    /**
     * 设置是否正在刷新界面
     */
    private void setRefreshing(boolean refreshing) {
        swipeRefreshLayout.setRefreshing(refreshing);
    }

    @Override
    public void showDealFlow(RespDealFlow respDealFlow) {
        // The spinner stops on every response, whether or not it carries rows.
        setRefreshing(false);
        // An empty but non-null list still shows content and goes through the loader. A null list
        // skips the loader, so its loaded flag keeps whatever value it had.
        if (respDealFlow.lists != null) {
            //有数据
            statusView.showContent();
            pageLoader.handleResponse(respDealFlow);
        } else {
            // Writes presenter.getTransitAmount() when the checkbox is checked, otherwise the mask.
            refreshRemainAmount();
            statusView.showEmpty();
        }
    }

    private void refreshRemainAmount() {
        // For example, while unchecked the slot gets the account_remain_amount format with
        // "******" in it, whatever getTransitAmount() returns.
        String amt = String.format(getString(R.string.account_remain_amount), cbAmount.isChecked() ? presenter.getTransitAmount() : "******");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tvRemainAmount.setText(Html.fromHtml(amt, Html.FROM_HTML_MODE_LEGACY));
        } else {
            tvRemainAmount.setText(Html.fromHtml(amt));
        }
    }

    @Override
    public void showTransitAmount(String transitAmount) {
        // The amount is shown only while cbAmount is checked; otherwise it stays masked.
        if (cbAmount.isChecked()) {
            // Unlike the checkbox listener, this formats the value passed in rather than calling
            // presenter.getTransitAmount().
            String amt = String.format(getString(R.string.account_remain_amount), transitAmount);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tvRemainAmount.setText(Html.fromHtml(amt, Html.FROM_HTML_MODE_LEGACY));
            } else {
                tvRemainAmount.setText(Html.fromHtml(amt));
            }
        } else {
            String amt = String.format(getString(R.string.account_remain_amount), "******");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tvRemainAmount.setText(Html.fromHtml(amt, Html.FROM_HTML_MODE_LEGACY));
            } else {
                tvRemainAmount.setText(Html.fromHtml(amt));
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent, the layout params of the root element are not applied against a
        // container.
        View v = inflater.inflate(R.layout.fragment_pending_list,null);
        // Binding has to happen before init(), which uses the bound views at once.
        ButterKnife.bind(this, v);

        init();
        return v;
    }

    @Override
    public void onRefresh() {
        // Asks for page 1. When the answer reaches showDealFlow, handleResponse clears the
        // adapter's extra rows and replaces its data.
        presenter.loadDealFlowPage(1);
    }

    /**
     * Rows are the data items followed by up to two extra rows: a loading row while the base
     * class's loadingMore flag is set, and an end-of-list footer while footerVisible is set.
     */
    class AccountFlowAdapter extends BaseRecyclerAdapter<DealFlowItemModel> {
        /**
         * True while the end-of-list footer row counts toward getItemCount.
         */
        private boolean footerVisible;

        /**
         * Clears both extra-row flags without notifying the list. handleResponse follows it with
         * appendItems, which calls notifyDataSetChanged.
         */
        private void reset() {
            footerVisible = false;
            loadingMore = false;
        }

        @Override
        public RecyclerView.ViewHolder createItemHolder(ViewGroup parent, int viewType) {
            return null;
        }

        @Override
        public void bindItem(RecyclerView.ViewHolder holder, DealFlowItemModel item, int position) {
            // Only data rows are bound. The model comes from getData() by position rather than
            // from the item argument.
            if (holder instanceof AccountListViewHolder) {
                ((AccountListViewHolder) holder).bind(adapter.getData().get(position), position);
            }
        }

        boolean isFooterVisible() {
            return footerVisible;
        }

        /**
         * Sets the flag and then notifies the list. Example with 10 items and no loading row:
         * showing the footer gives a count of 11 and inserts at index 10; hiding it gives a count
         * of 10, equal to the data size, and removes index 10.
         */
        void setFooterVisible(boolean footerVisible) {
            this.footerVisible = footerVisible;
            if (!this.footerVisible && adapter.getData() != null) {
                if (getItemCount() == adapter.getData().size()) {
                    notifyItemRemoved(getItemCount());
                }
            }
            if (this.footerVisible && adapter.getData() != null) {
                notifyItemInserted(getItemCount() - 1);
            }
        }

        @Override
        public int getItemCount() {
            // Example: 20 items with both loadingMore and footerVisible set gives 22.
            int count = 0;
            if (adapter.getData() != null) {
                count += adapter.getData().size();
            }
            if (loadingMore) {
                count++;
            }
            if (footerVisible) {
                count++;
            }
            return count;
        }

        @Override
        public int getItemViewType(int position) {
            // loadingMore is tested first, so when both flags are set the row at data.size() is
            // the loading row (type 2).
            if (loadingMore && position == adapter.getData().size()) {
                return 2;
            }
            if (footerVisible && position == adapter.getData().size()) {
                return 1;
            }
            return 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder = null;
            // 0 is a bill row, 1 is the end-of-list footer layout and 2 is the base class's
            // loading footer; any other type returns null.
            switch (viewType) {
                case 0:
                    View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.bill_item_deallist, parent, false);
                    viewHolder = new AccountListViewHolder(itemView);
                    break;
                case 1:
                    View footerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_down_simplelist, parent, false);
                    viewHolder = new FooterViewHolder(footerView);
                    break;
                case 2:
                    viewHolder = createFooterHolder(parent, viewType);
                    break;
                default:
                    break;
            }
            return viewHolder;
        }
    }

    class AccountListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_title)
        RelativeLayout itemTitle;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_payincome)
        TextView tvPayIncome;
        @BindView(R.id.iv_billIcon)
        ImageView ivBillIcon;
        @BindView(R.id.tv_billType)
        TextView tvBillType;
        @BindView(R.id.tv_roomAddress)
        TextView tvRoomAddress;
        @BindView(R.id.tv_feeAmount)
        TextView tvFeeAmount;
        @BindView(R.id.tv_account_feeAmount)
        TextView tvAccountFeeAmount;
        @BindView(R.id.tv_account_remainAmount)
        TextView tvAccountRemainAmount;
        @BindView(R.id.item_account_amount)
        LinearLayout llAccountAmount;
        /**
         * Fee text colours taken from the layout once, so that a recycled row whose amount has no
         * sign gets them back instead of a colour left from an earlier item.
         */
        private final ColorStateList defaultFeeColors;

        AccountListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            defaultFeeColors = tvAccountFeeAmount.getTextColors();
        }

        void bind(DealFlowItemModel model, int pos) {
            // Each bind first resets visibility, because a recycled holder keeps whatever the
            // previous item set.
            llAccountAmount.setVisibility(View.VISIBLE);
            tvFeeAmount.setVisibility(View.GONE);
            ivBillIcon.setVisibility(View.GONE);
            // The date title shows only where the date changes. Example: rows 0, 1 and 2 dated d1,
            // d1, d2 show the title on rows 0 and 2.
            if (pos > 0) {
                DealFlowItemModel preModel = adapter.getData().get(pos - 1);
                if (TextUtils.equals(model.payDate, preModel.payDate)) {
                    //隐藏标题
                    itemTitle.setVisibility(View.GONE);
                } else {
                    itemTitle.setVisibility(View.VISIBLE);
                }
            } else {
                itemTitle.setVisibility(View.VISIBLE);
            }
            tvTime.setText(model.payDate);
            if (itemTitle.getVisibility() == View.VISIBLE && tvPayIncome.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(model.payAndIncome)) {

                tvPayIncome.setText(model.payAndIncome);
            }
            tvBillType.setText(model.billType);
            tvRoomAddress.setText(model.roomAddress);
            // feeAmount must be non-null. "+" and "-" pick colours, with displayBlue == 1
            // overriding the "-" colour. With neither sign, the layout's original colour is used.
            if (model.feeAmount.contains("+")) {
                // Example: "+12.00" gets color_f55625, and "-12.00" gets color_00a675, or
                // color_909090 when displayBlue is 1.
                tvAccountFeeAmount.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_f55625));
            } else if (model.feeAmount.contains("-")) {
                tvAccountFeeAmount.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_00a675));
                if (model.displayBlue == 1) {
                    tvAccountFeeAmount.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_909090));
                }
            } else {
                tvAccountFeeAmount.setTextColor(defaultFeeColors);
            }
            tvAccountFeeAmount.setText(model.feeAmount);

            // INVISIBLE rather than GONE, so both views keep their space in the row.
            tvAccountRemainAmount.setVisibility(View.INVISIBLE);
            tvPayIncome.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Wraps the item_down_simplelist footer, which has no fields to bind.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {

        FooterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Keeps the paging state shared by the presenter's responses and the adapter's load-more
     * callback. loaded starts false and is false again from each page request until handleResponse
     * runs, so only one request is open at a time. Pages count from 1.
     */
    abstract class PageLoader implements BaseRecyclerAdapter.OnLoadMoreListener {
        String logTag = "AccountPageAdapter";
        /**
         * Both start at 1, so before any response the list counts as page 1 of 1.
         */
        int currentPage = 1;
        int totalPages = 1;
        AccountFlowAdapter adapter;
        boolean loaded;

        PageLoader(AccountFlowAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public void onLoadMore() {
            // Ignored before the first response and while a page request is open.
            if (!loaded) {
                return;
            }
            // On the last page the loading row goes, and the end-of-list footer appears only after
            // more than one page. Example: page 3 of 3 shows the footer, and page 1 of 1 does not.
            if (currentPage >= totalPages) {
                if (adapter.isLoadingMore()) {
                    adapter.setLoadingMore(false);
                }
                if (!adapter.isFooterVisible() && currentPage > 1) {
                    adapter.setFooterVisible(true);
                }
            } else {
                if (!adapter.isLoadingMore()) {
                    adapter.setLoadingMore(true);
                }
                if (adapter.isFooterVisible()) {
                    adapter.setFooterVisible(false);
                }
                if (loaded) {
                    // The pre-increment moves currentPage forward before the request, so it
                    // already holds the new page if the response carries no page number.
                    loadPage(++currentPage);
                }
            }
        }

        private void loadPage(int page) {
            Logger.logDebug(logTag, "load page " + page + ",total page is " + totalPages);
            // Blocks further onLoadMore calls until handleResponse sets it back to true.
            loaded = false;
            fetchPage(page);
        }

        public abstract void fetchPage(int page);

        public void appendItems(List<DealFlowItemModel> items) {
            // Page 1 replaces the adapter's data, with null turned into an empty list. Later pages
            // are added through addData.
            if (currentPage == 1) {
                if (items == null) {
                    items = new ArrayList<>();
                }
                if (adapter != null) {
                    adapter.setData(items);
                }
            } else {
                if (adapter != null) {
                    adapter.addData(items);
                }
            }
            // This is the fragment's adapter field, the same object this loader was built with in
            // initRecyclerView.
            PendingListFragment.this.adapter.notifyDataSetChanged();
        }

        void handleResponse(RespDealFlow respDealFlow) {
            //有数据
            loaded = true;
            if (respDealFlow != null && respDealFlow.page != null) {
                final int newCurrent = respDealFlow.page.currentPage;
                // A 0 from the response keeps the stored value. Example: a request for page 3
                // answered with currentPage 0 stays at page 3.
                if (newCurrent != 0) {
                    currentPage = newCurrent;
                }
                final int newTotal = respDealFlow.page.totalPage;
                if (newTotal != 0) {
                    totalPages = newTotal;
                }
                // Resetting before appendItems makes page 1 start without extra rows.
                if (currentPage == 1) {
                    adapter.reset();
                }
                appendItems(respDealFlow.lists);
                // The same end-of-list rules as onLoadMore. Example: page 2 of 5 keeps the loading
                // row on for the next request, and page 5 of 5 removes it and shows the footer.
                if (currentPage >= totalPages) {
                    if (adapter.isLoadingMore()) {
                        adapter.setLoadingMore(false);
                    }
                    if (!adapter.isLoadingMore() && currentPage > 1) {
                        adapter.setFooterVisible(true);
                    }
                } else {
                    if (!adapter.isLoadingMore()) {
                        adapter.setLoadingMore(true);
                    }
                    if (adapter.isFooterVisible()) {
                        adapter.setFooterVisible(false);
                    }
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.destroy();
    }
}
