/*
 * Feeds a RecyclerView that lists read-only existing room templates, then editable new ones, with
 * an optional header row, a divider before the new rows and an add button at the end.
 * getItemCount, getItemViewType, onBindViewHolder, addNewPrototype and removeNewPrototype share
 * one position scheme: a non-empty header shifts every row down by one, and the divider exists
 * only while there is at least one new template. New-template rows write user input straight into
 * their PrototypeInfo objects. The pay-type picker and the deposit calculation update the first
 * entry of each info's payTypeList. getAllPrototypes returns both lists joined.
 */
package com.oblabex.partner.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding.view.RxView;
import com.garmetor.partner.util.ConvertUtil;
import com.garmetor.partner.util.DensityUtil;
import com.oblabex.partner.R;
import com.oblabex.partner.base.dialog.DoubleWheelPickerDialog;
import com.oblabex.partner.base.model.MinorWheelDataItem;
import com.oblabex.partner.base.model.WheelDataItem;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.base.widget.OnlyInputChangeEditText;
import com.oblabex.partner.component.dialog.RoomTypePicker;
import com.oblabex.partner.model.room.req.PrototypeInfo;
import com.oblabex.partner.model.sales.PayForegiftVo;
import com.oblabex.partner.model.sales.PayTypeVo;
import com.oblabex.partner.base.widget.CommonTextViewWithBtn;
import com.oblabex.partner.widget.EditTextWithDelete;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class PrototypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Rows supplied through setData, shown read-only; setData only ever appends to this list.
     */
    private ArrayList<PrototypeInfo> existingPrototypes = new ArrayList<>();
    /**
     * Templates added in this screen; bound rows edit these objects in place, and they get
     * negative ids only when getAllPrototypes renumbers them.
     */
    private ArrayList<PrototypeInfo> newPrototypes = new ArrayList<>();
    /**
     * Stays null until setPayTypes is called, and the pay-type row ignores clicks until then.
     */
    private List<PayTypeVo> payTypes;
    private String headerText;
    private OnRoomAddListener addListener;
    private Context context;
    /**
     * Set for 300 ms after a delete so a second tap in that window is ignored.
     */
    private boolean removing;
    /**
     * Kept so a second picker is not opened while one is still showing.
     */
    private DoubleWheelPickerDialog pickerDialog;
    private OnDataChangedListener changeListener;

    /**
     * An empty or null headerText means no header row, and every position below it moves up by
     * one.
     */
    public PrototypeAdapter(Context context, String headerText) {
        this.context = context;
        this.headerText = headerText;
    }

    /**
     * 为新增模板按顺序分配临时的负数 id
     */
    private ArrayList<PrototypeInfo> renumberNewPrototypes(ArrayList<PrototypeInfo> prototypeInfoList) {
        for (int i = 0; i < prototypeInfoList.size(); i++) {
            prototypeInfoList.get(i).id = -1 - i;
        }
        return prototypeInfoList;
    }

    private RecyclerView.ViewHolder createAddButtonHolder(ViewGroup parent) {
        ViewGroup view = (ViewGroup) View.inflate(parent.getContext(), R.layout.item_custom_container, null);
        view.setPadding(0, DensityUtil.dpToPx(parent.getContext(), 20.0F),
                0, DensityUtil.dpToPx(parent.getContext(), 25.0F));
        ((LinearLayout) view).setGravity(Gravity.CENTER_HORIZONTAL);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Button addBtn = new Button(parent.getContext());
        addBtn.setBackgroundResource(R.drawable.selector_bg_button_common);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtil.dpToPx(context, 40.0F));
        addBtn.setPadding(DensityUtil.dpToPx(context, 10.0F), 0, DensityUtil.dpToPx(context, 10.0F), 0);
        addBtn.setTextColor(Color.WHITE);
        addBtn.setTextSize(15);
        addBtn.setText("添加房间模板");
        addBtn.setLayoutParams(layoutParams);
        view.addView(addBtn);
        // Taps within 300 ms of an accepted one are dropped. onAddRoom runs only when a listener
        // is set and there are fewer than 99 new templates; in any other case the limit toast is
        // shown.
        RxView.clicks(addBtn).throttleFirst(300, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (addListener != null && newPrototypes.size() < 99)
                    addListener.onAddRoom();
                else {
                    ToastUtils.showToast("您一次性添加的楼层数量不能大于99层");
                }
            }
        });
        return new EmptyViewHolder(view);
    }

    private RecyclerView.ViewHolder createHeaderHolder(ViewGroup parent) {
        ViewGroup view = (ViewGroup) View.inflate(parent.getContext(), R.layout.item_custom_container, null);
        view.setPadding(context.getResources().getDimensionPixelSize(R.dimen.page_left_padding),
                DensityUtil.dpToPx(context, 10.0F),
                0, DensityUtil.dpToPx(context, 5.0F));
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView textView = new TextView(parent.getContext());
        textView.setTextColor(ContextCompat.getColor(context, R.color.input_tag));
        textView.setTextSize(15);
        textView.setText(headerText);
        textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(context, -2.0F)));
        view.addView(textView);
        return new PrototypeAdapter.EmptyViewHolder(view);
    }

    private RecyclerView.ViewHolder createDividerHolder(ViewGroup parent) {
        View view = new View(parent.getContext());
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(parent.getContext(), 10.0F)));
        return new PrototypeAdapter.EmptyViewHolder(view);
    }

    /**
     * The list index is found the same way as in onBindViewHolder: with a header and two existing
     * rows, adapter position 4 maps to new index 0.
     */
    private void removeNewPrototype(int index) {
        if (removing)
            return;
        removing = true;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                removing = false;
            }
        }, 300);
        int prototypeIndex = index - existingPrototypes.size() - 1;
        if (!TextUtils.isEmpty(headerText))
            prototypeIndex = index - existingPrototypes.size() - 2;
        newPrototypes.remove(prototypeIndex);
        // Index 0 covers removing the only new row, which also takes the divider away with it, so
        // the whole list is refreshed instead of one row.
        if (prototypeIndex == 0)
            notifyDataSetChanged();
        else
            notifyItemRemoved(index);
    }

    @Override
    public int getItemCount() {
        // With a header, the extra rows are header, divider and add button (3), or header and add
        // button (2) when no new rows exist. Without a header, each total is one less.
        int count;
        if (!TextUtils.isEmpty(headerText)) {
            if (newPrototypes.size() > 0)
                count = existingPrototypes.size() + newPrototypes.size() + 3;
            else
                count = existingPrototypes.size() + newPrototypes.size() + 2;
        } else {
            if (newPrototypes.size() > 0)
                count = existingPrototypes.size() + newPrototypes.size() + 2;
            else
                count = existingPrototypes.size() + newPrototypes.size() + 1;
        }

        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // The type numbers must match the cases in onCreateViewHolder. With a header, E existing
        // rows and N new rows (N > 0), the layout is: 0 header, 1..E existing, E+1 divider,
        // E+2..E+N+1 new, E+N+2 add button. With N = 0 the add button sits at E+1. Without a
        // header, every index is one lower.
        int type;
        if (!TextUtils.isEmpty(headerText)) {
            if (0 == position)
                type = 1;//头部标题
            else if (position <= existingPrototypes.size())
                type = 111;//现有模板
            else {
                if (newPrototypes.size() > 0) {
                    if (position == existingPrototypes.size() + 1)
                        type = 3;//分隔线
                    else if (position == existingPrototypes.size() + newPrototypes.size() + 2)
                        type = 2;//底部添加房间模板
                    else type = 222;//新模板
                } else
                    type = 2;
            }
        } else {
            if (position < existingPrototypes.size())
                type = 111;//现有模板
            else {
                if (newPrototypes.size() > 0) {
                    if (position == existingPrototypes.size())
                        type = 3;//分隔线
                    else if (position == existingPrototypes.size() + newPrototypes.size() + 1)
                        type = 2;//底部添加房间模板
                    else type = 222;//新模板
                } else
                    type = 2;
            }
        }
        return type;
    }

    /**
     * Returns the adapter position of the row just added.
     */
    public int addNewPrototype(PrototypeInfo info) {
        newPrototypes.add(info);
        // With header text, after adding the first entry with E=2 the result is 2+1+1=4, which is
        // the new row just after the divider at 3. Without header text it is one less.
        int pos = existingPrototypes.size() + newPrototypes.size() + 1;
        if (TextUtils.isEmpty(headerText))
            pos = existingPrototypes.size() + newPrototypes.size();
        // The first entry also brings the divider row just above it.
        if (newPrototypes.size() == 1)
            notifyItemRangeInserted(pos - 1, 2);
        else
            notifyItemInserted(pos);
        return pos;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder rawHolder, int position) {
        // Existing rows map straight into existingPrototypes once the header row is skipped.
        if (rawHolder instanceof PrototypeViewHolder) {
            if (!TextUtils.isEmpty(headerText))
                --position;
            PrototypeViewHolder holder = (PrototypeViewHolder) rawHolder;
            final PrototypeInfo info = existingPrototypes.get(position);
            //第一个位置显示顶部分割线
            holder.updateDividers(position);
            holder.indexView.setText(String.format("模板%d", position + 1));
            holder.nameView.setText(info.prototypeName);
            holder.roomNumView.setText(String.format(context.getResources().getString(R.string.room_num_text), info.ownedRoomCount == null ? "0" : String.valueOf(info.ownedRoomCount)));
        } else if (rawHolder instanceof TemplateViewHolder) {
            // New rows skip the existing rows and the divider, plus the header when present. With
            // a header and E = 2, position 4 gives index 0.
            int prototypeIndex = position - existingPrototypes.size() - 1;
            if (!TextUtils.isEmpty(headerText)) {
                prototypeIndex = position - existingPrototypes.size() - 2;
            }
            TemplateViewHolder holder = (TemplateViewHolder) rawHolder;
            final PrototypeInfo info = newPrototypes.get(prototypeIndex);
            // Numbering carries on after the existing templates, so with two existing ones the
            // first new row reads 模板3.
            holder.nameView.setText("模板" + (existingPrototypes.size() + prototypeIndex + 1));
            // Holders are recycled, so each listener is replaced before the text is set; this way
            // edits go into the info now bound and not into the one the holder showed before.
            holder.nameEdit.setOnTextChangeListener(new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable editable) {
                    super.afterTextChanged(editable);
                    info.prototypeName = editable.toString();
                }
            });
            holder.nameEdit.setNewText(info.prototypeName);
            holder.nameEdit.setOnClickDeleteListener(new EditTextWithDelete.OnClickDeleteListener() {
                @Override
                public void onClickDelete() {
                    info.prototypeName = "";
                }
            });
            holder.typeView.setText(formatLayout(info.bedroomCount, info.parlorCount, info.toiletCount));
            holder.typeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A confirmed pick stores the three counts on info and shows the picker's
                    // label text directly, with no rebind.
                    RoomTypePicker roomTypePicker = new RoomTypePicker(context, new RoomTypePicker.OnRoomTypeSelectedListener() {
                        @Override
                        public void onRoomTypePicked(int bedroomCount, int parlorCount, int toiletCount, String content) {
                            info.bedroomCount = bedroomCount;
                            info.parlorCount = parlorCount;
                            info.toiletCount = toiletCount;
                            holder.typeView.setText(content);
                        }
                    }, 2);
                    roomTypePicker.show();
                }
            });

            holder.areaEdit.setOnTextChangeListener(new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    super.afterTextChanged(s);
                    // Text that is empty or starts with "." stores null; "12.5" is stored as 12.5.
                    if (!TextUtils.isEmpty(s.toString()) && !s.toString().startsWith("."))
                        info.area = new BigDecimal(s.toString());
                    else
                        info.area = null;
                }
            });
            holder.areaEdit.setNewText(ConvertUtil.formatMoney(info.area));
            holder.earnestEdit.setOnTextChangeListener(new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    super.afterTextChanged(s);
                    if (!TextUtils.isEmpty(s.toString()) && !s.toString().startsWith("."))
                        info.payTypeList.get(0).frontMoneyAmount = new BigDecimal(s.toString());
                    else
                        info.payTypeList.get(0).frontMoneyAmount = null;
                }
            });
            holder.earnestEdit.setNewText(ConvertUtil.formatMoney(info.payTypeList.get(0).frontMoneyAmount));
            holder.valueEdit.setOnTextChangeListener(new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    super.afterTextChanged(s);
                    // A new sale price also recomputes the deposit, and only the deposit field's
                    // text is rewritten (refreshText true), so the row is not rebound while the
                    // user is typing.
                    if (!TextUtils.isEmpty(s.toString()) && !s.toString().startsWith(".")) {
                        info.payTypeList.get(0).salePrice = new BigDecimal(s.toString());
                        updateForegiftAmount(false, info, holder, true);
                    } else
                        info.payTypeList.get(0).salePrice = null;
                }
            });
            holder.valueEdit.setNewText(ConvertUtil.formatMoney(info.payTypeList.get(0).salePrice));
            holder.payTypeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (payTypes != null)
                        showPayTypePicker(payTypes, info, holder);
                }
            });
            holder.depositEdit.setOnTextChangeListener(new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    super.afterTextChanged(s);
                    if (!TextUtils.isEmpty(s.toString()) && !s.toString().startsWith("."))
                        info.payTypeList.get(0).foregiftAmount = new BigDecimal(s.toString());
                    else
                        info.payTypeList.get(0).foregiftAmount = null;
                }
            });
            holder.depositEdit.setNewText(ConvertUtil.formatMoney(info.payTypeList.get(0).foregiftAmount));

            // A deposit period count of 0 means the deposit is typed by hand; otherwise it is
            // computed from the sale price and the field is locked.
            if (info.foregiftPeriodsNum == 0)
                holder.depositEdit.setEnabled(true);
            else
                holder.depositEdit.setEnabled(false);

            if (TextUtils.isEmpty(info.payTypeItem)) {
                holder.payTypeView.setSuffixContent("");
                holder.payTypeView.setSuffixHint("请选择");
            } else
                holder.payTypeView.setSuffixContent(info.payTypeItem);

            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so it stays correct after other rows
                    // have shifted.
                    removeNewPrototype(holder.getAdapterPosition());
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // An unknown type returns null.
        switch (viewType) {
            case 1:
                holder = createHeaderHolder(parent);
                break;
            case 2:
                holder = createAddButtonHolder(parent);
                break;
            case 3:
                holder = createDividerHolder(parent);
                break;
            case 111:
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_house_prototype_info, parent, false);
                holder = new PrototypeViewHolder(view);
                break;
            case 222:
                View view1 = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_item_house_type_template, parent, false);
                holder = new TemplateViewHolder(view1);
                break;
        }
        return holder;
    }

    /**
     * Existing rows come first, then the new ones. newPrototypes is renumbered in place, so its
     * ids change as a side effect of this call.
     */
    public ArrayList<PrototypeInfo> getAllPrototypes() {
        ArrayList<PrototypeInfo> prototypeInfoList = new ArrayList<>();
        prototypeInfoList.addAll(existingPrototypes);
        prototypeInfoList.addAll(renumberNewPrototypes(newPrototypes));
        return prototypeInfoList;
    }

    public int getExistingCount() {
        return existingPrototypes.size();
    }

    /**
     * Appends to the rows already held, so calling this twice keeps both batches.
     */
    public void setData(List<PrototypeInfo> infoList) {
        existingPrototypes.addAll(infoList);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy.
     */
    public ArrayList<PrototypeInfo> getNewPrototypes() {
        return newPrototypes;
    }

    public int getNewCount() {
        return newPrototypes.size();
    }

    public void setOnRoomAddListener(OnRoomAddListener l) {
        addListener = l;
    }

    public void setOnDataChangedListener(OnDataChangedListener l) {
        changeListener = l;
    }

    /**
     * For 2, 1 and 1 the result is "2室1厅1卫". It returns null only when all three counts are null,
     * and a TextView given null shows empty text.
     */
    private String formatLayout(Integer bedroomCount, Integer parlorCount, Integer toiletCount) {
        if (bedroomCount == null && parlorCount == null && toiletCount == null)
            return null;
        else
            return bedroomCount + "室" + parlorCount + "厅" + toiletCount + "卫";
    }

    public void setPayTypes(List<PayTypeVo> payTypes) {
        this.payTypes = payTypes;
        notifyDataSetChanged();
    }

    /**
     * Builds a two-level wheel in the same order as serverDataList. Each major item is a rent
     * option labelled "付" plus its name, and its minor items are the deposit options labelled "押"
     * plus their name, carrying payTypeId as their id.
     */
    public void showPayTypePicker(final List<PayTypeVo> serverDataList, final PrototypeInfo info,
                                  final TemplateViewHolder holder) {
        if (pickerDialog != null && pickerDialog.isShowing())
            return;
        if (serverDataList == null || serverDataList.size() <= 0)
            return;
        final List<WheelDataItem> dataList = new ArrayList<>();
        for (PayTypeVo vo : serverDataList) {
            WheelDataItem rentItem = new WheelDataItem(String.valueOf(vo.rentPeriodsNum), "付" + vo.rentPeriodsNumName);
            for (PayForegiftVo depositItem : vo.foregiftPeriodsList) {
                MinorWheelDataItem minorWheelDataItem = new MinorWheelDataItem(String.valueOf(vo.rentPeriodsNum),
                        String.valueOf(depositItem.payTypeId), "押" + depositItem.foregiftPeriodsName);
                rentItem.minorDataList.add(minorWheelDataItem);
            }
            dataList.add(rentItem);
        }
        pickerDialog = new DoubleWheelPickerDialog(context, "付款方式选择", dataList, new DoubleWheelPickerDialog.OnWheelConfirmListener() {
            @Override
            public void onConfirm(int majorIndex, int minorIndex) {
                // The confirmed label joins the two names, so "付X" with "押Y" becomes "付X押Y". A
                // rent option with no deposit options changes nothing.
                StringBuilder sb = new StringBuilder(dataList.get(majorIndex).name);
                if (dataList.get(majorIndex).minorDataList != null && dataList.get(majorIndex).minorDataList.size() > 0)
                    sb.append(dataList.get(majorIndex).minorDataList.get(minorIndex).name);
                if (dataList.get(majorIndex).minorDataList == null || dataList.get(majorIndex).minorDataList.size() == 0)
                    return;
                info.payTypeItem = sb.toString();
                // The dataList and serverDataList indices line up because both were built in the
                // same loop order, so minorIndex selects the same deposit option in each.
                info.payTypeList.get(0).id = Integer.parseInt(dataList.get(majorIndex).minorDataList.get(minorIndex).id);
                info.foregiftPeriodsNum = serverDataList.get(majorIndex).foregiftPeriodsList.get(minorIndex)
                        .foregiftPeriodsNum;
                // clipData is true here, so switching to a zero-period option clears any old
                // deposit. A full rebind follows so that the deposit field's enabled state is
                // updated.
                updateForegiftAmount(true, info, holder, false);
                if (changeListener != null)
                    changeListener.onDataChanged();
            }
        });
        pickerDialog.show();
    }

    /**
     * With zero periods, the stored deposit is cleared only when clipData is set; typing a price
     * keeps a hand-entered deposit. Otherwise deposit = periods × sale price, computed in float
     * and rounded half-down to 2 places: 2 periods at "1500.5" gives 3001.00. An empty price
     * leaves the amount unchanged.
     */
    private void updateForegiftAmount(boolean clipData, PrototypeInfo info, TemplateViewHolder holder, boolean refreshText) {
        BigDecimal value;
        if (info.foregiftPeriodsNum == 0) {
            if (clipData) {
                value = null;
                info.payTypeList.get(0).foregiftAmount = value;
            }
        } else {
            String valueText = holder.valueEdit.getText().toString().trim();
            if (!TextUtils.isEmpty(valueText)) {
                value = new BigDecimal(info.foregiftPeriodsNum * Float.parseFloat(valueText)).setScale(2, BigDecimal.ROUND_HALF_DOWN);
                info.payTypeList.get(0).foregiftAmount = value;
            }
        }
        if (refreshText)
            holder.depositEdit.setNewText(ConvertUtil.formatMoney(info.payTypeList.get(0).foregiftAmount));
        else
            notifyDataSetChanged();
    }

    public interface OnRoomAddListener {
        void onAddRoom();
    }

    public interface OnDataChangedListener {
        void onDataChanged();
    }

    /**
     * Base with empty callbacks, so the row listeners override only afterTextChanged.
     */
    class SimpleTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }

    /**
     * Views of an editable new-template row.
     */
    private class TemplateViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView typeView;
        EditTextWithDelete nameEdit;
        OnlyInputChangeEditText areaEdit;
        OnlyInputChangeEditText earnestEdit;
        OnlyInputChangeEditText valueEdit;
        CommonTextViewWithBtn payTypeView;
        OnlyInputChangeEditText depositEdit;
        ImageButton deleteButton;

        TemplateViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_template_name);
            nameEdit = (EditTextWithDelete) itemView.findViewById(R.id.et_template_name);
            typeView = (TextView) itemView.findViewById(R.id.tv_house_type);
            areaEdit = (OnlyInputChangeEditText) itemView.findViewById(R.id.et_rent_area);
            earnestEdit = (OnlyInputChangeEditText) itemView.findViewById(R.id.et_rent_earnest);
            valueEdit = (OnlyInputChangeEditText) itemView.findViewById(R.id.et_rent_value);
            payTypeView = (CommonTextViewWithBtn) itemView.findViewById(R.id.cmtv_pay_type);
            depositEdit = (OnlyInputChangeEditText) itemView.findViewById(R.id.et_rent_deposit);
            deleteButton = (ImageButton) itemView.findViewById(R.id.btn_del);
        }
    }

    /**
     * Views of a read-only existing-template row; the edit icon is always hidden.
     */
    private class PrototypeViewHolder extends RecyclerView.ViewHolder {
        View topDivider;
        View bottomDivider;
        TextView indexView;
        TextView nameView;
        TextView roomNumView;

        PrototypeViewHolder(View itemView) {
            super(itemView);
            topDivider = itemView.findViewById(R.id.divider_top);
            bottomDivider = itemView.findViewById(R.id.divider_bottom);
            indexView = (TextView) itemView.findViewById(R.id.tv_prototype_index);
            nameView = (TextView) itemView.findViewById(R.id.tv_prototype_name);
            roomNumView = (TextView) itemView.findViewById(R.id.tv_room_num);
            //编辑icon隐藏
            itemView.findViewById(R.id.iv_edit).setVisibility(View.GONE);
        }

        /**
         * Every row shows a bottom divider. Only index 0 also shows the top divider, with its
         * margins zeroed.
         */
        void updateDividers(int index) {
            if (index == 0) {
                topDivider.setVisibility(View.VISIBLE);
                //去掉顶部分割线的外边距
                ((LinearLayout.LayoutParams) topDivider.getLayoutParams()).setMargins(0, 0, 0, 0);
                bottomDivider.setVisibility(View.VISIBLE);
            } else {
                topDivider.setVisibility(View.GONE);
                bottomDivider.setVisibility(View.VISIBLE);
            }
        }
    }

    private class EmptyViewHolder extends RecyclerView.ViewHolder {
        EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
