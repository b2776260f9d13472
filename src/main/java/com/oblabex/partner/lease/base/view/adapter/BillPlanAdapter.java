/*
 * Binds a list of OrderBillPlan stages into RecyclerView rows, each showing the stage name, total,
 * start, pay and end dates, a merge button and a nested list of bill lines that is rebuilt on
 * every bind. Data arrives through setData, which keeps both the response object and its inner
 * list; both refer to the same list, so the end-date picker writes a picked date straight into the
 * bound plan. Merge taps, end-date picks and edited amounts are all reported to BillPlanListener,
 * and the adapter itself only stores the picked end date. setMode(1) turns bill lines marked
 * canEdit into amount inputs.
 */
package com.oblabex.partner.lease.base.view.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.garmetor.partner.util.DensityUtil;
import com.garmetor.widget.mgitem.TextItemView;
import com.garmetor.widget.mgitem.util.DateUtils;
import com.oblabex.partner.base.component.dialog.DateTimePickerHelper;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.base.widget.TextViewWithBorder;
import com.oblabex.partner.lease.base.R;
import com.oblabex.partner.lease.base.data.model.OrderBillPlan;
import com.oblabex.partner.lease.base.data.model.resp.RespOrderBillPlanData;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.List;

public class BillPlanAdapter extends RecyclerView.Adapter<BillPlanAdapter.BillPlanViewHolder> {

    /**
     * Same list as planData.data once setData runs; null until then, which getItemCount reports as
     * zero rows.
     */
    private List<OrderBillPlan> plans;
    private Activity activity;
    private BillPlanListener listener;
    /**
     * Kept whole because showEndDatePicker reads and writes plans through it rather than through
     * the plans field.
     */
    private RespOrderBillPlanData planData;

    private final int textColor;
    private final int disabledTextColor;
    private final int enabledTextColor;
    /**
     * 12dp converted to pixels, used as the top padding of every bill line built by
     * createBillItem.
     */
    private final int itemPadding;
    /**
     * Any other value leaves every bill line read-only; fillBillItems reads it on each bind, so
     * setMode rebinds all rows.
     */
    private int mode = 0; // 为1时可调整账单金额
    /**
     * Checked together with the bill's stage and detail type in fillBillItems, so true alone adds
     * no tag.
     */
    private boolean autoCollect; // 是否显示自动收款标签

    public BillPlanAdapter(Activity activity, BillPlanListener l) {
        this.activity = activity;
        listener = l;
        textColor = ContextCompat.getColor(activity, R.color.lease_base_bill_plan_item_text_color);
        disabledTextColor = ContextCompat.getColor(activity, R.color.lease_base_bill_plan_item_text_color_un_enable);
        enabledTextColor = ContextCompat.getColor(activity, R.color.lease_base_bill_plan_item_text_color_enable);
        itemPadding = DensityUtil.dpToPx(activity, 12.0F);
    }

    @Override
    public BillPlanViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lease_base_order_item_bill_plan, parent, false);
        return new BillPlanViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BillPlanViewHolder holder, final int position) {
        // Assumes setData has run; mergeFlag is unboxed below, so a null flag throws.
        final OrderBillPlan plan = plans.get(position);
        holder.numberView.setText(plan.stageName);
        holder.totalView.setText("￥" + plan.totalMoney);
        holder.startDateView.setValue(plan.startDate);
        holder.payDateView.setValue(plan.payDate);
        holder.endDateView.setValue(plan.endDate);
        // Only the first row's end date can be picked, and not while that row is merged (flag 2);
        // e.g. row 0 with flag 1 gets a picker, while row 0 with flag 2 and every later row get a
        // greyed, disabled field.
        if (position == 0 && plan.mergeFlag.intValue() != 2) {
            holder.endDateView.setTextColors(disabledTextColor, enabledTextColor);
            holder.endDateView.setSpinnerFlag(true);
            holder.endDateView.setEnabled(true);
            // The edit text is made non-focusable so a tap opens the picker instead of the
            // keyboard, and it gets its own click listener since taps land on it rather than on
            // the outer view.
            holder.endDateView.getEditText().setFocusable(false);
            holder.endDateView.getEditText().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showEndDatePicker(position);
                }
            });
            holder.endDateView.setOnClickListener(v -> showEndDatePicker(position));
        } else {
            // Holders are recycled, so this branch must clear both listeners and reset colors, or
            // a holder reused from row 0 would keep an active picker.
            holder.endDateView.setTextColors(disabledTextColor, disabledTextColor);
            holder.endDateView.setSpinnerFlag(false);
            holder.endDateView.setEnabled(false);
            holder.endDateView.getEditText().setOnClickListener(null);
            holder.endDateView.setOnClickListener(null);
        }
        holder.bindMergeButton(plan.mergeFlag, position);
        // A plan with display false shows the placeholder image and greys the number, total and
        // pay date.
        if (plan.display) {
            holder.noneImage.setVisibility(View.GONE);
            holder.numberView.setTextColor(textColor);
            holder.totalView.setTextColor(textColor);
            holder.payDateView.setTextColors(textColor, textColor);
        } else {
            holder.noneImage.setVisibility(View.VISIBLE);
            holder.numberView.setTextColor(disabledTextColor);
            holder.totalView.setTextColor(disabledTextColor);
            holder.payDateView.setTextColors(disabledTextColor, disabledTextColor);
        }
        fillBillItems(plan.bills, holder.addItemLayout);
    }

    @Override
    public int getItemCount() {
        return plans == null ? 0 : plans.size();
    }

    /**
     * data must not be null because its inner list is read at once; autoCollect controls the tags
     * added in fillBillItems, and notifyDataSetChanged rebinds every row with the new values.
     */
    public void setData(RespOrderBillPlanData data, boolean autoCollect) {
        planData = data;
        plans = data.data;
        this.autoCollect = autoCollect;
        notifyDataSetChanged();
    }

    /**
     * 设置模式
     */
    public void setMode(int mode) {
        // Rebinds all rows so fillBillItems re-creates each bill line as an input or as read-only.
        this.mode = mode;
        notifyDataSetChanged();
    }

    // 填充账单内容
    private void fillBillItems(List<OrderBillPlan.BillInfo> bills, ViewGroup container) {
        // Clears lines left from a previous bind of this recycled container before adding new
        // ones.
        container.removeAllViews();
        if (bills == null) {
            return;
        }
        for (int i = 0; i < bills.size(); i++) {
            final OrderBillPlan.BillInfo billInfo = bills.get(i);
            // Bills missing a type name or an amount are skipped entirely, so a row may show fewer
            // lines than bills holds.
            if (TextUtils.isEmpty(billInfo.billDtlTypeName) || TextUtils.isEmpty(billInfo.billMoney)) {
                continue;
            }
            TextItemView itemView = createBillItem(billInfo.billDtlTypeName, "￥" + billInfo.billMoney, billInfo.canEdit == 1);
            // A line is editable only when both mode is 1 and canEdit is 1; otherwise it is
            // disabled, greyed and has no delete icon.
            if (mode == 1 && billInfo.canEdit == 1) {
                itemView.setEnabled(true);
                itemView.setOnFormTextChangeListener(new TextItemView.FormListener() {
                    @Override
                    public void onInputDone() {
                        String inputMoney = itemView.getEditText().getText().toString();
                        // If the text with the ¥ sign removed equals the stored amount nothing
                        // changed, so no callback fires; e.g. stored "50" with input "￥50" returns
                        // here, but "50.00" does not, since the comparison is on strings.
                        if (!TextUtils.isEmpty(inputMoney) && TextUtils.equals(inputMoney.replace("￥", ""), billInfo.billMoney)) {
                            return;
                        }
                        // 新的金额
                        String newMoney;
                        // Empty input or input starting with a dot becomes "0.00", which then
                        // fails the minimum check below; e.g. ".5" is rejected rather than read as
                        // 0.5.
                        if (!TextUtils.isEmpty(inputMoney) && !inputMoney.startsWith(".")) {
                            newMoney = inputMoney.replace("￥", "");
                        } else {
                            newMoney = "0.00";
                        }
                        BigDecimal inputDecimal;
                        try {
                            inputDecimal = new BigDecimal(newMoney);
                        } catch (NumberFormatException e) {
                            inputDecimal = BigDecimal.ZERO;
                        }
                        // Accepted range is 0.01 up to 999999.99 inclusive; e.g. 1000000 shows the
                        // upper-limit toast and 0.001 shows the lower-limit toast, and neither
                        // reaches the listener.
                        if (inputDecimal.compareTo(new BigDecimal("1000000")) >= 0) {
                            ToastUtils.showToast("账单金额不能大于999999.99");
                            return;
                        }
                        if (inputDecimal.compareTo(new BigDecimal("0.01")) < 0) {
                            ToastUtils.showToast("账单金额不能小于0.01");
                            return;
                        }

                        if (listener != null) {
                            // The listener gets the input string with the ¥ sign removed, exactly
                            // as typed (e.g. "12.5"), not a normalized decimal.
                            listener.onBillMoneyChanged(billInfo, newMoney);
                        }
                        // Focus is cleared only after an accepted value, so a rejected entry stays
                        // in the focused field.
                        itemView.getEditText().clearFocus();
                    }

                    @Override
                    public void clear() {

                    }
                });
            } else {
                itemView.setEnabled(false);
                itemView.setTextColors(disabledTextColor, disabledTextColor);
                itemView.setShowDelFlag(false);
            }
            itemView.getEditText().setImeOptions(EditorInfo.IME_ACTION_DONE);
            // The auto-collection tag goes first in the line's right-hand area, and only for bills
            // after stage 1 whose detail type is 10002 when setData passed autoCollect true; both
            // numbers are unboxed, so null values throw.
            if (billInfo.billStage.intValue() > 1 && billInfo.billDtlType.intValue() == 10002 && autoCollect) {
                int smallPadding = DensityUtil.dpToPx(activity, 3.0F);
                TextViewWithBorder textViewWithBorder = new TextViewWithBorder(activity);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.leftMargin = DensityUtil.dpToPx(activity, 8.0F);
                layoutParams.gravity = Gravity.CENTER_VERTICAL;
                textViewWithBorder.setLayoutParams(layoutParams);
                textViewWithBorder.setBorderColor(Color.parseColor("#B7D7FA"));
                textViewWithBorder.setBackgroundColor(Color.parseColor("#EFF6FE"));
                textViewWithBorder.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimary));
                textViewWithBorder.setPadding(smallPadding, smallPadding, smallPadding, smallPadding);
                textViewWithBorder.setText("自动收款");
                textViewWithBorder.setTextSize(12);
                textViewWithBorder.setIncludeFontPadding(false);
                itemView.getLayoutRight().addView(textViewWithBorder, 0);
                itemView.invalidate();
            }
            container.addView(itemView);
        }

    }

    // 创建账单费用子项布局：费用和费用子项名称
    private TextItemView createBillItem(String name, String amount, boolean enable) {
        TextItemView itemView = new TextItemView(activity, name);
        // The label always uses the disabled color; only the value switches to the enabled color
        // for editable lines.
        itemView.setTextColors(disabledTextColor, enable ? enabledTextColor : disabledTextColor);
        itemView.setTextSizes(14, 14);
        itemView.setEnabled(enable);
        itemView.setShowDelFlag(enable);
        itemView.setPadding(0, itemPadding, 0, 0);
        itemView.setValue(amount);
        itemView.setInputType(9);
        return itemView;
    }

    // 显示第一期结束日期选择对话框
    private void showEndDatePicker(final int position) {
        // Reads through planData rather than plans, which hold the same list after setData; the
        // row's current end date is the picker's starting value.
        Calendar defDate = DateUtils.parseDate(planData.data.get(position).endDate);
        DateTimePickerHelper dateTimePickerHelper = new DateTimePickerHelper(activity, date -> {
            // The picked date is written into the plan directly, and the adapter does not rebind
            // the row itself.
            planData.data.get(position).endDate = date;
            if (listener != null) {
                listener.onEndDateChanged(position);
            }
        }, defDate, DateUtils.parseDate(planData.data.get(position).firstStartDate), DateUtils.parseDate(planData.data.get(position).firstEndDate));
        dateTimePickerHelper.show();
    }


    /**
     * Caches one row's subviews; it is an inner class because bindMergeButton reads the adapter's
     * listener field.
     */
    public class BillPlanViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout mergeLayout;
        private LinearLayout addItemLayout;
        private TextView numberView;
        private TextView totalView;
        private ImageView noneImage;
        private TextItemView startDateView;
        private TextItemView endDateView;
        private TextItemView payDateView;
        private Button mergeButton;

        public BillPlanViewHolder(View itemView) {
            super(itemView);
            LinearLayout rootLayout = (LinearLayout) itemView.findViewById(R.id.layout_root);
            mergeLayout = (LinearLayout) itemView.findViewById(R.id.layout_merge);
            addItemLayout = (LinearLayout) itemView.findViewById(R.id.layout_add_item);
            numberView = (TextView) itemView.findViewById(R.id.tv_num);
            totalView = (TextView) itemView.findViewById(R.id.tv_total_amount);
            noneImage = (ImageView) itemView.findViewById(R.id.iv_none);
            startDateView = (TextItemView) itemView.findViewById(R.id.tiv_bill_start_date);
            endDateView = (TextItemView) itemView.findViewById(R.id.tiv_bill_end_date);
            payDateView = (TextItemView) itemView.findViewById(R.id.tiv_pay_date);
            mergeButton = (Button) itemView.findViewById(R.id.btn_merge);
        }

        /**
         * 渲染合并按钮，触发合并/取消合并
         *
         * @param mergeFlag
         * @param pos
         */
        void bindMergeButton(int mergeFlag, final int pos) {
            // Flag 1 offers merging, where row 0 merges into the next stage and any other row into
            // the previous one; flag 2 offers cancelling in the same direction with 0; any other
            // flag hides the merge area. E.g. row 2 with flag 2 calls onMergePrev(0).
            if (mergeFlag == 1) {
                mergeLayout.setVisibility(View.VISIBLE);
                mergeButton.setText(pos == 0 ? "合并到下期" : "合并到上期");
                mergeButton.setOnClickListener(v -> {
                    // 合并操作
                    if (listener != null) {
                        if (pos == 0) {
                            listener.onMergeNext(1);
                        } else {
                            listener.onMergePrev(1);
                        }
                    }
                });
            } else if (mergeFlag == 2) {
                mergeLayout.setVisibility(View.VISIBLE);
                mergeButton.setText("取消合并");
                mergeButton.setOnClickListener(v -> {
                    // 取消合并操作
                    if (listener != null) {
                        if (pos == 0) {
                            listener.onMergeNext(0);
                        } else {
                            listener.onMergePrev(0);
                        }
                    }
                });
            } else {
                mergeLayout.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Callbacks for user actions on bill rows; every call site skips the call when no listener is
     * set.
     */
    public interface BillPlanListener {

        /**
         * 向上合并账期
         *
         * @param shouldMerge 是否合并，1是合并，0是取消合并
         */
        void onMergePrev(int shouldMerge);

        /**
         * 向下合并账期
         *
         * @param shouldMerge 是否合并，1是合并，0是取消合并
         */
        void onMergeNext(int shouldMerge);

        /**
         * 账单结束时间改变
         */
        void onEndDateChanged(int pos);

        /**
         * 账单金额调整
         */
        void onBillMoneyChanged(OrderBillPlan.BillInfo billInfo, String money);
    }
}
