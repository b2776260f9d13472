/*
 * Renders repayment periods as collapsible rows in a RecyclerView. createItemHolder inflates each
 * row and binds its views through ItemViewHolder; bindItem then casts the data item to PayPeriod,
 * and bindPeriod fills the header (period number, status) and the collapsible body (amount, date
 * range, deadline, overdue text). The payStatus string selects the status colour, the overdue
 * wording and whether the row starts expanded, and only a status "1" row at position 0 starts
 * open. The expanded state lives in the views alone, and a tap on the header toggles it until the
 * row is rebound.
 */
package com.oblabex.partner.adapter.finance;

import android.content.Context;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garmetor.partner.util.DateUtils;
import com.oblabex.partner.R;
import com.oblabex.partner.base.adapter.recycler.BaseRecyclerAdapter;
import com.oblabex.partner.model.finance.PayPeriod;

/**
 *  还款记录列表adapter
 */
public class MoGoBaoDetailPayBackListAdapter extends BaseRecyclerAdapter{
    /**
     * Used only to resolve colour resources with ContextCompat.getColor during binding.
     */
    private Context context;
    /**
     * Any item that is not a PayPeriod fails here with a ClassCastException.
     */
    @Override
    public void bindItem(RecyclerView.ViewHolder holder, Object o, int position) {
        final PayPeriod item = (PayPeriod) o;
        bindPeriod(holder, item, position);
    }

    public MoGoBaoDetailPayBackListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Every branch below sets the visibility of the views it touches both ways, since a recycled
     * holder still shows whatever the previous item left on it.
     */
    public void bindPeriod(RecyclerView.ViewHolder u,PayPeriod item,int position) {
        final ItemViewHolder viewHolder = (ItemViewHolder)u;
        //还款期数
        viewHolder.tvPeriodNo.setText("还款第" + item.periodNo + "期");
            // Status "1" gets orange status text and, instead of a payment date, an overdue notice
            // built from overdueDays.
            if (TextUtils.equals("1", item.payStatus)) {
                // The row starts expanded with the up arrow only when this item is at position 0;
                // otherwise it starts collapsed with the down arrow.
                if(position==0){
                    viewHolder.llPeriodContent.setVisibility(View.VISIBLE);
                    viewHolder.imgeArrow.setBackgroundResource(R.mipmap.ic_arrow_up_gray);
                }else{
                    viewHolder.imgeArrow.setBackgroundResource(R.mipmap.ic_arrow_down_gray);
                    viewHolder.llPeriodContent.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(item.payStatusName)) {
                    viewHolder.tvPayStatus.setVisibility(View.VISIBLE);
                    viewHolder.tvPayStatus.setText(item.payStatusName);
                } else {
                    viewHolder.tvPayStatus.setVisibility(View.GONE);
                }
                viewHolder.tvPayStatus.setTextColor(ContextCompat.getColor(context, R.color.item_txt_color_orange));
                // An empty overdueDays or the string "0" hides the notice; any other value,
                // numeric or not, is shown as it is.
                if (!TextUtils.isEmpty(item.overdueDays) && (!TextUtils.equals("0", item.overdueDays))) {
                    viewHolder.tvPayOverDate.setVisibility(View.VISIBLE);
                    String s = "已逾期" + item.overdueDays + "天";
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(s);
                    // Colours the notice in three parts: the fixed three-character prefix gray,
                    // the day count red, and the trailing day character gray. For overdueDays "12"
                    // the string has six characters, ss is 5, and the spans are 0–3, 3–5 and 5–6.
                    // Changing the prefix text means changing the hard-coded 3 as well.
                    int ss = s.indexOf("天");
                    spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.item_txt_color_gray)), 0, 3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.item_txt_color_red)), 3, ss, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.item_txt_color_gray)), ss, spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    viewHolder.tvPayOverDate.setText(spannableStringBuilder);
                } else {
                    viewHolder.tvPayOverDate.setVisibility(View.GONE);
                }
            }else if(TextUtils.equals("2", item.payStatus)){

                // Status "2" starts collapsed, with blue status text and payOverDate shown. The
                // overdue count in parentheses goes in front only when overdueDays is non-empty
                // and not "0"; an empty payOverDate hides the line.
                viewHolder.llPeriodContent.setVisibility(View.GONE);
                viewHolder.imgeArrow.setBackgroundResource(R.mipmap.ic_arrow_down_gray);
                if (!TextUtils.isEmpty(item.payStatusName)) {
                    viewHolder.tvPayStatus.setVisibility(View.VISIBLE);
                    viewHolder.tvPayStatus.setText(item.payStatusName);
                } else {
                    viewHolder.tvPayStatus.setVisibility(View.GONE);
                }
                viewHolder.tvPayStatus.setTextColor(ContextCompat.getColor(context, R.color.item_txt_color_blue));
                if (!TextUtils.isEmpty(item.payOverDate)) {
                    viewHolder.tvPayOverDate.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(item.overdueDays) && (!TextUtils.equals("0", item.overdueDays))) {
                        viewHolder.tvPayOverDate.setText("(逾期" + item.overdueDays + "天)" + item.payOverDate);
                    } else {
                        viewHolder.tvPayOverDate.setText(item.payOverDate);
                    }
                } else {
                    viewHolder.tvPayOverDate.setVisibility(View.GONE);
                }
            } else if(TextUtils.equals("3", item.payStatus)){
                // Status "3" behaves like status "2", except that the status text is black.
                viewHolder.llPeriodContent.setVisibility(View.GONE);
                viewHolder.imgeArrow.setBackgroundResource(R.mipmap.ic_arrow_down_gray);
                if (!TextUtils.isEmpty(item.payStatusName)) {
                    viewHolder.tvPayStatus.setVisibility(View.VISIBLE);
                    viewHolder.tvPayStatus.setText(item.payStatusName);
                } else {
                    viewHolder.tvPayStatus.setVisibility(View.GONE);
                }
                viewHolder.tvPayStatus.setTextColor(ContextCompat.getColor(context, R.color.mgbd_item_txt_black));
                if (!TextUtils.isEmpty(item.payOverDate)) {
                    viewHolder.tvPayOverDate.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(item.overdueDays) && (!TextUtils.equals("0", item.overdueDays))) {
                        viewHolder.tvPayOverDate.setText("(逾期" + item.overdueDays + "天)" + item.payOverDate);
                    } else {
                        viewHolder.tvPayOverDate.setText(item.payOverDate);
                    }
                } else {
                    viewHolder.tvPayOverDate.setVisibility(View.GONE);
                }

            } else{
                // Any other payStatus, including null, shows a fixed label in black instead of
                // payStatusName, and uses the same payment-date logic.
                viewHolder.llPeriodContent.setVisibility(View.GONE);
                viewHolder.imgeArrow.setBackgroundResource(R.mipmap.ic_arrow_down_gray);
                viewHolder.tvPayStatus.setVisibility(View.VISIBLE);
                viewHolder.tvPayStatus.setText("其他");
                viewHolder.tvPayStatus.setTextColor(ContextCompat.getColor(context, R.color.mgbd_item_txt_black));
                if (!TextUtils.isEmpty(item.payOverDate)) {
                    viewHolder.tvPayOverDate.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(item.overdueDays) && (!TextUtils.equals("0", item.overdueDays))) {
                        viewHolder.tvPayOverDate.setText("(逾期" + item.overdueDays + "天)" + item.payOverDate);
                    } else {
                        viewHolder.tvPayOverDate.setText(item.payOverDate);
                    }
                } else {
                    viewHolder.tvPayOverDate.setVisibility(View.GONE);
                }
            }

        //还款金额,如 (含滞纳金200元)368元
        if (!TextUtils.isEmpty(item.penaltyAmount)){
            // A penalty that parses to a value above 0 goes in front of the base amount; "0" or an
            // empty string shows the base amount only.
            if(DateUtils.parseDouble(item.penaltyAmount)>0) {
                viewHolder.tvBaseAmount.setText("(含滞纳金" + item.penaltyAmount + "元)" + item.baseAmount+"元");
            }else{
                viewHolder.tvBaseAmount.setText(item.baseAmount+"元");
            }
        }else{
            viewHolder.tvBaseAmount.setText(item.baseAmount+"元");
        }

        //起始时间
        if(!TextUtils.isEmpty(item.startDate)&&!TextUtils.isEmpty(item.endDate)){
            // Shows "start - end" when both dates are present, only the one that is present
            // otherwise, and hides the line when both are empty.
            viewHolder.tvStartEndDate.setVisibility(View.VISIBLE);
            viewHolder.tvStartEndDate.setText(item.startDate + " - " + item.endDate);
        }else if(TextUtils.isEmpty(item.startDate) && !TextUtils.isEmpty(item.endDate)){
            viewHolder.tvStartEndDate.setVisibility(View.VISIBLE);
            viewHolder.tvStartEndDate.setText(item.endDate);
        }else if(!TextUtils.isEmpty(item.startDate) && TextUtils.isEmpty(item.endDate)){
            viewHolder.tvStartEndDate.setVisibility(View.VISIBLE);
            viewHolder.tvStartEndDate.setText(item.startDate);
        } else{
            viewHolder.tvStartEndDate.setVisibility(View.GONE);
        }
        //支付截止时间
        if(!TextUtils.isEmpty(item.deadline)){
            // The deadline line is hidden when the deadline is empty or null.
            viewHolder.tvDeadLine.setVisibility(View.VISIBLE);
            viewHolder.tvDeadLine.setText(item.deadline);
        }else {
            viewHolder.tvDeadLine.setVisibility(View.GONE);
        }

        // A new listener replaces the old one on each bind. It reads the body's current visibility
        // rather than a stored flag, so a tap always flips what is on screen, and a rebind resets
        // the state from status and position.
        viewHolder.llPeriodNo.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if(viewHolder.llPeriodContent.getVisibility()==View.VISIBLE){
                    viewHolder.imgeArrow.setBackgroundResource(R.mipmap.ic_arrow_down_gray);
                    viewHolder.llPeriodContent.setVisibility(View.GONE);
                }else{
                    viewHolder.imgeArrow.setBackgroundResource(R.mipmap.ic_arrow_up_gray);
                    viewHolder.llPeriodContent.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the row's layout params are built for it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mogo_bao_detail_pay_back, parent, false);
        ItemViewHolder itemViewHolder = new ItemViewHolder(view);
        return itemViewHolder;
    }

    /**
     * Holds the row's views. The constructor binds them with ButterKnife, which fills the fields
     * through the matching _ViewBinding class.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_period_no)
        TextView tvPeriodNo;
        @BindView(R.id.tv_pay_status)
        TextView tvPayStatus;
        @BindView(R.id.ll_period_no)
        LinearLayout llPeriodNo;
        @BindView(R.id.tv_base_amount)
        TextView tvBaseAmount;
        @BindView(R.id.textView)
        TextView textView;
        @BindView(R.id.tv_start_end_date)
        TextView tvStartEndDate;
        @BindView(R.id.tv_dead_line)
        TextView tvDeadLine;
        @BindView(R.id.tv_pay_over_date)
        TextView tvPayOverDate;
        @BindView(R.id.ll_period_content)
        LinearLayout llPeriodContent;
        @BindView(R.id.imge_arrow)
        ImageView imgeArrow;
        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
