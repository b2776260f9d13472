/*
 * Shows a paged list of MoGoBao records, one card per item, on top of BaseRecyclerAdapter.
 * createItemHolder inflates item_mogo_bao_list into an ItemViewHolder, whose six text views
 * ButterKnife binds. bindItem then fills those views from one MoGoBao and hides each view whose
 * data is empty. The remaining methods pass through to the base adapter: attaching a RecyclerView,
 * registering a PageLoader as the load-more listener, and exposing the inherited error flag and
 * data list.
 */
package com.oblabex.partner.adapter.finance;

import android.content.Context;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garmetor.partner.util.DensityUtil;
import com.oblabex.partner.R;
import com.oblabex.partner.base.adapter.recycler.BaseRecyclerAdapter;
import com.oblabex.partner.model.finance.MoGoBao;

public class MoGoBaoListAdpater extends BaseRecyclerAdapter<MoGoBao> {

    public MoGoBaoListAdpater(Context context) {
        super(context);
    }

    /**
     * Holders are recycled, so each optional view is set visible or gone on every bind. The
     * community name is cleared when it is empty.
     */
    @Override
    public void bindItem(RecyclerView.ViewHolder viewHolder, MoGoBao info, int position) {
        // Holders of any other type are left untouched; only ItemViewHolder has the fields filled
        // below.
        if (!(viewHolder instanceof ItemViewHolder)) {
            return;
        }
        ItemViewHolder holder = (ItemViewHolder) viewHolder;
        ViewGroup.LayoutParams p = holder.itemView.getLayoutParams();
        // The margin is changed only when the parent supplied RecyclerView.LayoutParams. Position
        // 0 gets a 10dp top margin and every other position is reset to 0; without the reset, a
        // recycled holder that once showed position 0 would keep the gap.
        if (p instanceof RecyclerView.LayoutParams) {
            RecyclerView.LayoutParams recyclerViewParams = (RecyclerView.LayoutParams) p;
            if (position == 0) {
                recyclerViewParams.topMargin = DensityUtil.dpToPx(context, 10.0F);
            } else {
                recyclerViewParams.topMargin = 0;
            }
        }
        if (!TextUtils.isEmpty(info.roomDetailInfo)) {
            holder.mTvCommunityName.setText(info.roomDetailInfo);
        } else {
            holder.mTvCommunityName.setText("");
        }
        if (!TextUtils.isEmpty(info.statusNamePart1)) {
            holder.mTvStatusGroupName.setVisibility(View.VISIBLE);
            holder.mTvStatusGroupName.setText(info.statusNamePart1);
            // A statusGroup of "8" colors the label font_orange; any other value, including null,
            // uses item_txt_color_blue. The color is set in both branches because a recycled view
            // keeps its previous color.
            if (TextUtils.equals("8", info.statusGroup)) {
                holder.mTvStatusGroupName.setTextColor(ContextCompat.getColor(context, R.color.font_orange));
            }else{
                holder.mTvStatusGroupName.setTextColor(ContextCompat.getColor(context, R.color.item_txt_color_blue));
            }
        }else {
            holder.mTvStatusGroupName.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(info.statusNamePart2)) {
            holder.mTvStatusName.setVisibility(View.VISIBLE);
            holder.mTvStatusName.setText(info.statusNamePart2);
        }else {
            holder.mTvStatusName.setVisibility(View.GONE);
        }

        // With start A and end B the text is "A - B"; with only one date, that date is shown
        // alone; with neither, the view is hidden.
        if (!TextUtils.isEmpty(info.contractStartDate) && !TextUtils.isEmpty(info.contractEndDate)) {
            holder.mTvContractDate.setVisibility(View.VISIBLE);
            holder.mTvContractDate.setText(info.contractStartDate + " - " + info.contractEndDate);
        } else if (TextUtils.isEmpty(info.contractStartDate) && !TextUtils.isEmpty(info.contractEndDate)) {
            holder.mTvContractDate.setVisibility(View.VISIBLE);
            holder.mTvContractDate.setText(info.contractEndDate);
        } else if (!TextUtils.isEmpty(info.contractStartDate) && TextUtils.isEmpty(info.contractEndDate)) {
            holder.mTvContractDate.setVisibility(View.VISIBLE);
            holder.mTvContractDate.setText(info.contractStartDate);
        }else {
            holder.mTvContractDate.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(info.renterName)) {
            holder.mTvRenterName.setVisibility(View.VISIBLE);
            // Empty or "0" owed days shows the plain name. For example, name "AB" with days "12"
            // gives "AB(还款逾期12天)" with begin 2 and end 9. Gray spans 0 up to 7, red spans 7 up to 9 (the
            // "12"), and gray spans 9 to the end.
            if (!TextUtils.isEmpty(info.renterBillOwedDays) && !TextUtils.equals("0", info.renterBillOwedDays)) {
                String renterNameWithOwedDays = info.renterName + "(还款逾期" + info.renterBillOwedDays + "天)";
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(renterNameWithOwedDays);
                // The "(还款逾期" marker is five characters long, so overdueDayBeginIndex + 5 points
                // at the first digit of the owed days, and overdueDayEndIndex points at the "天"
                // right after them.
                int overdueDayBeginIndex = renterNameWithOwedDays.indexOf("(还款逾期");
                int overdueDayEndIndex = renterNameWithOwedDays.indexOf("天)");
                //逾期天数标红，其余文字为灰色
                spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.item_txt_color_gray)),
                        0,
                        overdueDayBeginIndex + 5,
                        SpannableStringBuilder.SPAN_EXCLUSIVE_INCLUSIVE);
                // The three spans cover [0, begin+5), [begin+5, end) and [end, length), so they
                // cover the whole string with no gap or overlap.
                spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.item_txt_color_red)),
                        overdueDayBeginIndex + 5,
                        overdueDayEndIndex,
                        SpannableStringBuilder.SPAN_EXCLUSIVE_INCLUSIVE);
                spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.item_txt_color_gray)),
                        overdueDayEndIndex,
                        spannableStringBuilder.length(),
                        SpannableStringBuilder.SPAN_EXCLUSIVE_INCLUSIVE);
                holder.mTvRenterName.setText(spannableStringBuilder);
            } else {
                holder.mTvRenterName.setText(info.renterName);
            }
        }else {
            holder.mTvRenterName.setVisibility(View.GONE);
        }

        // Only the exact string "0" is treated as missing. Any other non-empty value gets the 元
        // suffix, so "5000" becomes "5000元".
        if (!TextUtils.isEmpty(info.loanAmount) && !TextUtils.equals("0", info.loanAmount)) {
            holder.mTvLoanAmount.setVisibility(View.VISIBLE);
            holder.mTvLoanAmount.setText(info.loanAmount + "元");
        }else {
            holder.mTvLoanAmount.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets RecyclerView add the view itself while still
        // giving it layout params from the parent; bindItem's margin logic reads those params.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mogo_bao_list, parent, false);
        return new ItemViewHolder(v);
    }

    /**
     * The fields are package-private so that MoGoBaoListAdpater$ItemViewHolder_ViewBinding, in the
     * same package, can assign them. ButterKnife.bind in the constructor fills them before any
     * bindItem call.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_community_name)
        TextView mTvCommunityName;
        @BindView(R.id.tv_status_group_name)
        TextView mTvStatusGroupName;
        @BindView(R.id.tv_status_name)
        TextView mTvStatusName;
        @BindView(R.id.tv_contract_date)
        TextView mTvContractDate;
        @BindView(R.id.tv_renter_name)
        TextView mTvRenterName;
        @BindView(R.id.tv_loan_amount)
        TextView mTvLoanAmount;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Calls the base method and returns this as the concrete type, so calls can chain on this
     * adapter.
     */
    @Override
    public MoGoBaoListAdpater attachRecyclerView(RecyclerView recyclerView) {
        super.attachRecyclerView(recyclerView);
        return this;
    }

    /**
     * The loader becomes the base adapter's load-more listener, and the result of
     * setOnLoadMoreListener is returned unchanged.
     */
    public BaseRecyclerAdapter setPageLoader(PageLoader<MoGoBao> loader) {
        return setOnLoadMoreListener(loader);
    }

    /**
     * Returns the inherited error flag as is.
     */
    public boolean isLoadFailed() {
        return error;
    }

    /**
     * A null data list counts as empty, so this returns true before any data has been set.
     */
    public boolean isEmpty() {
        return data == null || data.isEmpty();
    }
}
