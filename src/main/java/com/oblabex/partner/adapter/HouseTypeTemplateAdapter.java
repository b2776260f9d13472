/*
 * Binds an editable list of room-type templates, each backed by a PrototypeInfo that the row's
 * listeners change in place as the user types or picks. Text watchers parse name, area, earnest,
 * rent and deposit into the model, and every money field lives on the first entry of payTypeList.
 * A three-wheel dialog sets the bedroom, parlor and toilet counts, and a two-wheel dialog built
 * from the list given to setPayTypes picks the rent and deposit periods. When a deposit period
 * count is set, the deposit is derived from the rent and its field is disabled;
 * recalculateForegift keeps the two in step. Removals and pay-type changes are reported to
 * optional listeners.
 */
package com.oblabex.partner.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garmetor.partner.util.ConvertUtil;
import com.oblabex.partner.R;
import com.oblabex.partner.base.dialog.DoubleWheelPickerDialog;
import com.oblabex.partner.base.model.MinorWheelDataItem;
import com.oblabex.partner.base.model.WheelDataItem;
import com.oblabex.partner.base.widget.OnlyInputChangeEditText;
import com.oblabex.partner.component.dialog.ThreeWheelPickerDialog;
import com.oblabex.partner.model.room.req.PrototypeInfo;
import com.oblabex.partner.model.sales.PayForegiftVo;
import com.oblabex.partner.model.sales.PayTypeVo;
import com.oblabex.partner.base.widget.CommonTextViewWithBtn;
import com.oblabex.partner.widget.EditTextWithDelete;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 房型模板adapter
 */
public class HouseTypeTemplateAdapter extends RecyclerView.Adapter<HouseTypeTemplateAdapter.TemplateViewHolder> {

    /**
     * The constructor replaces this default with the caller's list by reference, so addItem and
     * removeItem also change the caller's list.
     */
    private List<PrototypeInfo> items = new ArrayList<>();
    Context context;
    /**
     * Picker labels are built on first use by the matching accessor methods below and then reused
     * for every row.
     */
    private String[] bedroomCountOptions;
    private String[] parlorCountOptions;
    private String[] toiletCountOptions;
    private OnTemplateRemovedListener templateRemovedListener;
    private OnPayTypeChangeListener payTypeChangeListener;
    /**
     * Pay-type choices from setPayTypes; while this is null, clicks on the pay-type row do
     * nothing.
     */
    private List<PayTypeVo> payTypes;
    /**
     * Last pay-type dialog created, kept so a second one is not opened while it is still showing.
     */
    private DoubleWheelPickerDialog pickerDialog;

    public HouseTypeTemplateAdapter(Context context, List<PrototypeInfo> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Caches the row views of list_item_house_type_template; onBindViewHolder attaches new
     * listeners on each bind, so a recycled holder edits the item it was last bound to.
     */
    static class TemplateViewHolder extends RecyclerView.ViewHolder {
        TextView templateNameView;
        EditTextWithDelete templateNameEdit;
        TextView houseTypeText;
        OnlyInputChangeEditText rentValueEdit;
        OnlyInputChangeEditText rentAreaEdit;
        ImageButton deleteButton;
        View houseTypeLayout;
        OnlyInputChangeEditText earnestEdit;
        CommonTextViewWithBtn payTypeView;
        OnlyInputChangeEditText depositEdit;

        public TemplateViewHolder(View itemView) {
            super(itemView);

            templateNameView = (TextView) itemView.findViewById(R.id.tv_template_name);
            templateNameEdit = (EditTextWithDelete) itemView.findViewById(R.id.et_template_name);
            houseTypeText = (TextView) itemView.findViewById(R.id.tv_house_type);
            rentValueEdit = (OnlyInputChangeEditText) itemView.findViewById(R.id.et_rent_value);
            rentAreaEdit = (OnlyInputChangeEditText) itemView.findViewById(R.id.et_rent_area);
            deleteButton = (ImageButton) itemView.findViewById(R.id.btn_del);
            houseTypeLayout = itemView.findViewById(R.id.ll_house_type);
            earnestEdit = (OnlyInputChangeEditText) itemView.findViewById(R.id.et_rent_earnest);
            payTypeView = (CommonTextViewWithBtn) itemView.findViewById(R.id.cmtv_pay_type);
            depositEdit = (OnlyInputChangeEditText) itemView.findViewById(R.id.et_rent_deposit);
        }
    }

    /**
     * Appends at the end and announces one insertion at the new last index, e.g. a third template
     * is reported at index 2.
     */
    public void addItem(PrototypeInfo prototypeInfo) {
        items.add(prototypeInfo);

        if (items != null && items.size() != 0)
            notifyItemInserted(items.size() - 1);
        else
            notifyItemInserted(0);
    }

    /**
     * Removes by index and rebinds every row, which renumbers the titles and re-applies the
     * delete-button rule to the shifted positions.
     */
    public void removeItem(int position) {
        items.remove(position);

        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final TemplateViewHolder holder, final int position) {
        // The listeners below capture this model object and write straight into it, so edits
        // persist in the model rather than in the recycled views.
        final PrototypeInfo info = items.get(position);

        // Titles are 1-based, so position 0 shows 模板1.
        holder.templateNameView.setText("模板" + (position + 1));
        // Each edit is copied into the model; the delete icon clears the model value through its
        // own listener.
        holder.templateNameEdit.setOnTextChangeListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);

                info.prototypeName = s.toString();
            }
        });
        holder.templateNameEdit.setNewText(info.prototypeName);
        holder.templateNameEdit.setOnClickDeleteListener(new EditTextWithDelete.OnClickDeleteListener() {
            @Override
            public void onClickDelete() {
                info.prototypeName = "";
            }
        });
        // formatRoomCount returns null only when all three counts are null, which leaves the label
        // empty.
        holder.houseTypeText.setText(formatRoomCount(info.bedroomCount, info.parlorCount, info.toiletCount));
        holder.houseTypeLayout.setOnClickListener(new RoomCountClickListener(this, info, holder));
        holder.rentAreaEdit.setOnTextChangeListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);

                // Empty text, or text starting with "." such as ".5", stores null; any other text
                // is parsed as a BigDecimal.
                if (!TextUtils.isEmpty(s.toString()) && !s.toString().startsWith(".")) {
                    info.area = new BigDecimal(s.toString());
                } else {
                    info.area = null;
                }
            }
        });
        holder.rentAreaEdit.setNewText(ConvertUtil.formatMoney(info.area));
        holder.earnestEdit.setOnTextChangeListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);

                if (!TextUtils.isEmpty(s.toString()) && !s.toString().startsWith(".")) {
                    // All money fields are written to payTypeList.get(0), so every bound item
                    // needs at least one pay-type entry.
                    info.payTypeList.get(0).frontMoneyAmount = new BigDecimal(s.toString());
                } else {
                    info.payTypeList.get(0).frontMoneyAmount = null;
                }
            }
        });
        holder.earnestEdit.setNewText(ConvertUtil.formatMoney(info.payTypeList.get(0).frontMoneyAmount));

        holder.rentValueEdit.setOnTextChangeListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);

                // A parsable rent updates salePrice and then refreshes only this row's deposit
                // field (calculate=true) instead of rebinding the list; clearing the rent leaves
                // the stored deposit unchanged.
                if (!TextUtils.isEmpty(s.toString()) && !s.toString().startsWith(".")) {
                    info.payTypeList.get(0).salePrice = new BigDecimal(s.toString());
                    recalculateForegift(false, info, holder, true);
                } else {
                    info.payTypeList.get(0).salePrice = null;
                }
            }
        });
        holder.rentValueEdit.setNewText(ConvertUtil.formatMoney(info.payTypeList.get(0).salePrice));
        holder.payTypeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens until setPayTypes has supplied choices.
                if (payTypes != null) {
                    showPayTypePicker(payTypes, info, holder);
                }
            }
        });

        holder.depositEdit.setOnTextChangeListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);

                if (!TextUtils.isEmpty(s.toString()) && !s.toString().startsWith(".")) {
                    info.payTypeList.get(0).foregiftAmount = new BigDecimal(s.toString());
                } else {
                    info.payTypeList.get(0).foregiftAmount = null;
                }
            }
        });
        holder.depositEdit.setNewText(ConvertUtil.formatMoney(info.payTypeList.get(0).foregiftAmount));

        // A nonzero deposit period count means the deposit is computed from the rent, so typing in
        // it is disabled; zero lets the user enter it by hand.
        if (info.foregiftPeriodsNum == 0) {
            holder.depositEdit.setEnabled(true);
        } else {
            holder.depositEdit.setEnabled(false);
        }

        // With no pay type chosen, the row shows an empty value with the "请选择" hint.
        if (!TextUtils.isEmpty(info.payTypeItem)) {
            holder.payTypeView.setSuffixContent(info.payTypeItem);
        } else {
            holder.payTypeView.setSuffixContent("");
            holder.payTypeView.setSuffixHint("请选择");
        }

        // The first row never shows a delete button, whatever its deletable flag says.
        if (info.deletable && position > 0) {
            holder.deleteButton.setVisibility(View.VISIBLE);
        } else {
            holder.deleteButton.setVisibility(View.GONE);
        }
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The last remaining template cannot be deleted; both removeItem and the listener
                // receive the position captured at bind time.
                if (items.size() > 1) {
                    removeItem(position);

                    if (templateRemovedListener != null) {
                        templateRemovedListener.onTemplateRemoved(position);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public TemplateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_house_type_template, parent, false);
        return new TemplateViewHolder(itemView);
    }

    public void setTemplateRemovedListener(OnTemplateRemovedListener templateRemovedListener) {
        this.templateRemovedListener = templateRemovedListener;
    }

    /**
     * Called after removeItem has run, with the index the row had when it was bound.
     */
    public interface OnTemplateRemovedListener {
        void onTemplateRemoved(int position);
    }

    public void setPayTypeChangeListener(OnPayTypeChangeListener payTypeChangeListener) {
        this.payTypeChangeListener = payTypeChangeListener;
    }

    /**
     * Called after a pay-type pick has been written into the model and the list has been rebound.
     */
    public interface OnPayTypeChangeListener {
        void onPayTypeChanged();
    }

    /**
     * Opens the room-count dialog for one row; because the class is static, the adapter, model and
     * holder are passed in explicitly.
     */
    private static class RoomCountClickListener implements View.OnClickListener {

        final HouseTypeTemplateAdapter adapter;
        final PrototypeInfo info;
        final TemplateViewHolder holder;

        RoomCountClickListener(HouseTypeTemplateAdapter adapter, PrototypeInfo info, TemplateViewHolder holder) {
            this.adapter = adapter;
            this.info = info;
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            // The three wheels use the adapter's option arrays, so the indices the dialog returns
            // line up with those same arrays.
            ThreeWheelPickerDialog dialog = new ThreeWheelPickerDialog(adapter.context, "请选择户型",
                    "室", "厅", "卫", adapter.bedroomCountOptions(), adapter.parlorCountOptions(), adapter.toiletCountOptions(),
                    new RoomCountPickListener(this));

            dialog.show();
        }

        private static class RoomCountPickListener implements ThreeWheelPickerDialog.OnWheelValuesListener {

            final RoomCountClickListener listener;

            RoomCountPickListener(RoomCountClickListener listener) {
                this.listener = listener;
            }

            @Override
            public void onValuesPicked(int firstIndex, int secondIndex, int thirdIndex) {
                // Picked indices are mapped back to option labels and parsed; for example, bedroom
                // index 2 reads "3" and parlor index 0 reads "0". The label is then updated
                // directly on the holder, without a notify call.
                listener.info.bedroomCount = ConvertUtil.toInteger(listener.adapter.bedroomCountOptions()[firstIndex]);
                listener.info.parlorCount = ConvertUtil.toInteger(listener.adapter.parlorCountOptions()[secondIndex]);
                listener.info.toiletCount = ConvertUtil.toInteger(listener.adapter.toiletCountOptions()[thirdIndex]);
                listener.holder.houseTypeText.setText(listener.adapter.formatRoomCount(listener.info.bedroomCount, listener.info.parlorCount, listener.info.toiletCount));
            }
        }
    }

    /**
     * Joins the counts with their unit characters, e.g. 3, 1 and 2 become "3室1厅2卫".
     */
    final String formatRoomCount(Integer bedroomCount, Integer parlorCount, Integer toiletCount) {
        if (bedroomCount == null && parlorCount == null && toiletCount == null) {
            return null;
        } else {
            return "" + bedroomCount + "室" +
                    parlorCount + "厅" +
                    toiletCount + "卫";
        }
    }

    /**
     * Bedroom choices run from "1" to "5"; index i holds i + 1.
     */
    final String[] bedroomCountOptions() {
        if (bedroomCountOptions == null) {
            bedroomCountOptions = new String[5];

            for (int i = 0; i <= 4; i++) {
                bedroomCountOptions[i] = String.valueOf(i + 1);
            }
        }

        return bedroomCountOptions;
    }

    /**
     * Parlor choices run from "0" to "10", so each index equals its count.
     */
    final String[] parlorCountOptions() {
        if (parlorCountOptions == null) {
            parlorCountOptions = new String[11];

            for (int i = 0; i <= 10; i++) {
                parlorCountOptions[i] = String.valueOf(i);
            }
        }

        return parlorCountOptions;
    }

    /**
     * Toilet choices use the same 0 to 10 range as parlors.
     */
    final String[] toiletCountOptions() {
        if (toiletCountOptions == null) {
            toiletCountOptions = new String[11];

            for (int i = 0; i <= 10; i++) {
                toiletCountOptions[i] = String.valueOf(i);
            }
        }

        return toiletCountOptions;
    }

    /**
     * Replaces the pay-type choices and rebinds every row.
     */
    public void setPayTypes(List<PayTypeVo> payTypes) {
        this.payTypes = payTypes;

        notifyDataSetChanged();
    }

    /**
     * 展示付款方式选项卡
     *
     * @param payTypes 付款方式
     */
    public void showPayTypePicker(final List<PayTypeVo> payTypes, final PrototypeInfo info, final TemplateViewHolder holder) {
        if (pickerDialog != null && pickerDialog.isShowing()) {
            return;
        }

        if (payTypes == null || payTypes.size() <= 0) {
            return;
        }

        // The two-level wheel is built in the same order as payTypes, which lets onConfirm use
        // firstIndex and secondIndex on both wheelItems and payTypes.
        final List<WheelDataItem> wheelItems = new ArrayList<>();

        for (PayTypeVo payTypeVo : payTypes) {
            // Each primary item is keyed by its rent period count and labelled "付" plus the name;
            // each deposit option becomes a minor item whose id holds payTypeId as text.
            WheelDataItem wheelDataItem = new WheelDataItem(String.valueOf(payTypeVo.rentPeriodsNum), "付" + payTypeVo.rentPeriodsNumName);
            for (PayForegiftVo periods : payTypeVo.foregiftPeriodsList) {
                MinorWheelDataItem minorDataItem = new MinorWheelDataItem(String.valueOf(payTypeVo.rentPeriodsNum), String.valueOf(periods.payTypeId), "押" + periods.foregiftPeriodsName);
                wheelDataItem.minorDataList.add(minorDataItem);
            }

            wheelItems.add(wheelDataItem);
        }

        pickerDialog = new DoubleWheelPickerDialog(context, "付款方式选择", wheelItems, new DoubleWheelPickerDialog.OnWheelConfirmListener() {
            @Override
            public void onConfirm(int firstIndex, int secondIndex) {
                // The label joins both wheels, as "付" + rent name + "押" + deposit name. If the
                // chosen rent option has no deposit options, only the first part is kept, and the
                // id and period count stay unchanged.
                StringBuilder payTypeBuilder = new StringBuilder(wheelItems.get(firstIndex).name);
                if (wheelItems.get(firstIndex).minorDataList != null && wheelItems.get(firstIndex).minorDataList.size() > 0) {
                    payTypeBuilder.append(wheelItems.get(firstIndex).minorDataList.get(secondIndex).name);
                }

                info.payTypeItem = payTypeBuilder.toString();
                if (wheelItems.get(firstIndex).minorDataList != null && wheelItems.get(firstIndex).minorDataList.size() > 0) {
                    // The pay-type id is parsed back from the text stored in the minor item.
                    info.payTypeList.get(0).id = Integer.parseInt(wheelItems.get(firstIndex).minorDataList.get(secondIndex).id);
                    info.foregiftPeriodsNum = payTypes.get(firstIndex).foregiftPeriodsList.get(secondIndex).foregiftPeriodsNum;
                }

                // phaseChanged=true clears the deposit when the new option has zero periods;
                // calculate=false rebinds the whole list, which refreshes the label and the
                // deposit field's enabled state.
                recalculateForegift(true, info, holder, false);

                if (payTypeChangeListener != null) {
                    payTypeChangeListener.onPayTypeChanged();
                }
            }
        });
        pickerDialog.show();
    }

    /**
     * Derives the deposit from the rent currently typed in this row's view, not from salePrice,
     * whenever a deposit period count is set.
     */
    private void recalculateForegift(boolean phaseChanged, PrototypeInfo info, TemplateViewHolder holder, boolean calculate) {
        if (info.foregiftPeriodsNum != 0) {
            String rentValueStr = holder.rentValueEdit.getText().toString().trim();
            if (!TextUtils.isEmpty(rentValueStr) && !rentValueStr.startsWith(".")) {
                // 押金 = 押金期数 × 租金
                BigDecimal deposit = new BigDecimal((double) info.foregiftPeriodsNum * Double.parseDouble(rentValueStr)).setScale(2, BigDecimal.ROUND_HALF_DOWN);
                info.payTypeList.get(0).foregiftAmount = deposit;
            }
        } else if (phaseChanged) {
            info.payTypeList.get(0).foregiftAmount = null;
        }

        // calculate=true rewrites only this row's deposit field; false rebinds every row.
        if (calculate) {
            holder.depositEdit.setNewText(ConvertUtil.formatMoney(info.payTypeList.get(0).foregiftAmount));
        } else {
            notifyDataSetChanged();
        }
    }

    /**
     * No-op base class, so each watcher overrides only afterTextChanged; their super calls do
     * nothing.
     */
    class SimpleTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
