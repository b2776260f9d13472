/*
 * Drives a RecyclerView for editing a building's floors: a title header, rows for floors that
 * already exist, rows for floors being added, and an add button at the end. Rows map to positions
 * by fixed offsets, where E = existingFloors.size() and N = newFloors.size(): 0 is the header and
 * 1 to E are existing floors. When N > 0, E+1 is a 10dp spacer, E+2 to E+N+1 are new floors and
 * E+N+2 is the button; with N = 0 the button sits at E+1. getItemViewType, getItemCount,
 * onBindViewHolder, addNewFloor and removeNewFloor all use this arithmetic, so changing it in one
 * place means changing it in all. The add button only asks the registered listener for a floor;
 * the floor comes back through addNewFloor.
 */
package com.oblabex.partner.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garmetor.partner.util.DensityUtil;
import com.oblabex.partner.R;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.base.widget.OnlyInputChangeEditText;
import com.oblabex.partner.model.sales.AddHouseFloorItemVo;
import com.oblabex.partner.utils.text.FloorRoomTextWatcher;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class FloorEditAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for resources and dp conversions when rows are built and bound.
     */
    private Context context;
    /**
     * Floors loaded through setData; they appear right after the header, and this adapter never
     * removes them.
     */
    private List<AddHouseFloorItemVo> existingFloors = new ArrayList<>();

    /**
     * Floors being added in this session; addNewFloor appends to it, the row delete button removes
     * from it, and the add button stops asking for more at 99.
     */
    private List<AddHouseFloorItemVo> newFloors = new ArrayList<>();

    /**
     * Asked for a new floor when the add button is clicked; the adapter never creates a floor
     * itself.
     */
    private OnAddFloorListener addFloorListener;

    /**
     * Text of the header row at position 0, applied once when that row is created.
     */
    private String title;

    /**
     * Stays true for 300 ms after a delete, so a second delete tap in that window is ignored.
     */
    private boolean deleting;

    public FloorEditAdapter(Context context, String title) {
        this.context = context;
        this.title = title;
    }

    /**
     * Maps each view type from getItemViewType to a row: 111 is an existing floor, 222 a new
     * floor, 1 the header, 2 the add button and 3 the spacer. Any other type leaves holder null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 111: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_house_floor_exit, parent, false);
                holder = new ExistingFloorViewHolder(view);
                break;
            }
            case 222: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_house_floor_new, parent, false);
                holder = new NewFloorViewHolder(view);
                break;
            }
            case 1: {
                holder = createHeaderHolder(parent);
                break;
            }
            case 2: {
                holder = createAddButtonHolder(parent);
                break;
            }
            case 3: {
                holder = createSpacerHolder(parent);
                break;
            }
        }

        return holder;
    }

    /**
     * The spacer only exists while newFloors is non-empty, separating the two floor blocks.
     */
    private RecyclerView.ViewHolder createSpacerHolder(ViewGroup parent) {
        View dv = new View(parent.getContext());
        dv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(parent.getContext(), 10)));
        return new SpacerViewHolder(dv);
    }

    /**
     * The header reuses SpacerViewHolder because nothing in it is rebound; the title text is fixed
     * when the row is created.
     */
    private RecyclerView.ViewHolder createHeaderHolder(ViewGroup parent) {
        ViewGroup rootView = (ViewGroup) View.inflate(parent.getContext(), R.layout.item_custom_container, null);
        rootView.setPadding(context.getResources().getDimensionPixelSize(R.dimen.page_left_padding), DensityUtil.dpToPx(context, 10), 0, DensityUtil.dpToPx(context, 5));
        rootView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView tv = new TextView(parent.getContext());
        tv.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.input_tag));
        tv.setTextSize(15);
        tv.setText(title);

        tv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(context, -2)));

        rootView.addView(tv);
        return new SpacerViewHolder(rootView);
    }

    /**
     * Builds the centred add button; its click handling is wired here once per created holder, not
     * in onBindViewHolder.
     */
    private RecyclerView.ViewHolder createAddButtonHolder(ViewGroup parent) {

        ViewGroup rootView = (ViewGroup) View.inflate(parent.getContext(), R.layout.item_custom_container, null);
        rootView.setPadding(0, DensityUtil.dpToPx(parent.getContext(), 20), 0, DensityUtil.dpToPx(parent.getContext(), 25));
        ((LinearLayout) rootView).setGravity(Gravity.CENTER_HORIZONTAL);
        rootView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Button addButton = new Button(parent.getContext());
        addButton.setBackgroundResource(R.drawable.selector_bg_button_common);
        LinearLayout.LayoutParams addBtnParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtil.dpToPx(context, 40));
        addButton.setPadding(DensityUtil.dpToPx(context, 10), 0, DensityUtil.dpToPx(context, 10), 0);
        addButton.setTextColor(Color.WHITE);
        addButton.setTextSize(15);
        addButton.setText("添加公寓楼层");
        addButton.setLayoutParams(addBtnParams);

        rootView.addView(addButton);

        // Only the first tap within 300 ms counts, so a double tap cannot request two floors at
        // once.
        com.jakewharton.rxbinding.view.RxView.clicks(addButton)
                .throttleFirst(300L, TimeUnit.MILLISECONDS)
                .subscribe(new rx.functions.Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // The listener is asked only while fewer than 99 new floors exist;
                        // otherwise the limit toast is shown instead.
                        if (addFloorListener != null && newFloors.size() < 99) {
                            addFloorListener.onAddFloorClick();
                        } else {
                            ToastUtils.showToast("您一次性添加的楼层数量不能大于99层");
                        }
                    }
                });

        return new SpacerViewHolder(rootView);
    }

    /**
     * Binds only the two floor row types; the header, spacer and button rows carry no per-position
     * data.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ExistingFloorViewHolder) {
            // Existing floors start right after the header, so position 1 is index 0.
            int index = position - 1;
            ExistingFloorViewHolder vh = (ExistingFloorViewHolder) holder;
            final AddHouseFloorItemVo floorItem = existingFloors.get(index);

            // Passes the index within the existing block, so only that block's first row draws a
            // top divider.
            vh.bindPosition(index);

            vh.floorNumText.setText(String.format(context.getResources().getString(R.string.floor_num_text), String.valueOf(floorItem.floorNum)));
            vh.roomNumText.setText(String.format(context.getResources().getString(R.string.room_num_text), String.valueOf(floorItem.exitedRoomCount)));
            // A new watcher tied to this row's floorItem is attached before the text is set, so a
            // recycled row works on the floor it now shows. A null roomNum shows as an empty
            // field.
            vh.roomNumEdit.setOnTextChangeListener(new FloorRoomTextWatcher("房间", vh.roomNumEdit, floorItem));
            vh.roomNumEdit.setNewText(floorItem.roomNum != null ? (floorItem.roomNum + "") : "");

        } else if (holder instanceof NewFloorViewHolder) {
            // New floors start after the header, E existing rows and the spacer; with E = 3,
            // position 5 is index 0.
            int index = position - existingFloors.size() - 2;
            NewFloorViewHolder vh = (NewFloorViewHolder) holder;
            final AddHouseFloorItemVo floorItem = newFloors.get(index);

            vh.bindPosition(index);

            vh.floorNumEdit.setOnTextChangeListener(new FloorRoomTextWatcher("楼层", vh.floorNumEdit, floorItem));
            vh.roomNumEdit.setOnTextChangeListener(new FloorRoomTextWatcher("房间", vh.roomNumEdit, floorItem));

            vh.floorNumEdit.setNewText((floorItem.floorNum != null ? (floorItem.floorNum + "") : ""));
            vh.roomNumEdit.setNewText((floorItem.roomNum != null ? (floorItem.roomNum + "") : ""));

            vh.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens rather than at bind time, so it
                    // still matches after rows above were inserted or removed without a rebind.
                    removeNewFloor(holder.getAdapterPosition());
                }
            });
        }
    }

    /**
     * Takes an adapter position and turns it back into an index in newFloors using the same offset
     * as onBindViewHolder.
     */
    private void removeNewFloor(int position) {
        if (!deleting) {
            deleting = true;
            // The reset is posted to the looper of the calling thread, which is the UI thread for
            // a click.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    deleting = false;
                }
            }, 300);
            // With E = 3, position 7 gives newIndex 2.
            int newIndex = position - existingFloors.size() - 2;
            newFloors.remove(newIndex);
            // Removing index 0 rebinds everything. The next floor becomes index 0 and must show
            // the top divider, and if it was the only new floor the spacer row disappears too,
            // which a single item removal would not report.
            if (newIndex == 0) {
                notifyDataSetChanged();
            } else {
                // For any later index one row goes; with E = 3 and newIndex 2 this removes
                // position 7.
                notifyItemRemoved(newIndex + existingFloors.size() + 2);
            }
        }
    }

    /**
     * Appends a floor and returns its adapter position, the last new-floor row, E + N + 1 after
     * the add. With E = 3 the first floor lands at 5 and the add button moves from 4 to 6.
     */
    public int addNewFloor(AddHouseFloorItemVo floor) {
        newFloors.add(floor);

        int newItemPosition = newFloors.size() + existingFloors.size() + 1;
        if (newFloors.size() == 1) {
            // The first new floor also brings the spacer row just above it.
            notifyItemRangeInserted(newItemPosition - 1, 2);
        } else {
            notifyItemInserted(newItemPosition);
        }

        return newItemPosition;
    }

    @Override
    public int getItemCount() {
        // The header and add button are always counted, and the spacer adds a third fixed row only
        // while new floors exist: E = 3 with N = 0 gives 5, and with N = 2 gives 8.
        return newFloors.size() > 0 ? existingFloors.size() + newFloors.size() + 3 : existingFloors.size() + newFloors.size() + 2;
    }

    /**
     * Checks run in order: header, then existing floors, then, only when new floors exist, the
     * spacer and the trailing button, with every position between them a new floor. With no new
     * floors, any position past E is the button.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 1;
        }
        if (position <= existingFloors.size()) {
            return 111;
        }

        if (newFloors.size() > 0) {
            if (position == existingFloors.size() + 1) {
                return 3;
            }

            if (position == existingFloors.size() + newFloors.size() + 2) {
                return 2;
            } else {
                return 222;
            }
        }

        return 2;
    }

    /**
     * Returns the adapter's own list, not a copy, so changes made through it reach the
     * RecyclerView only on the next notify.
     */
    public List<AddHouseFloorItemVo> getExistingFloors() {
        return existingFloors;
    }

    public int getExistingCount() {
        return existingFloors.size();
    }

    /**
     * The same live list that addNewFloor and the delete button change.
     */
    public List<AddHouseFloorItemVo> getNewFloors() {
        return newFloors;
    }

    public int getNewCount() {
        return newFloors.size();
    }

    public void setAddFloorListener(OnAddFloorListener addFloorListener) {
        this.addFloorListener = addFloorListener;
    }

    /**
     * Appends to the existing floors rather than replacing them, then rebinds every row.
     */
    public void setData(List<AddHouseFloorItemVo> data) {
        this.existingFloors.addAll(data);
        this.notifyDataSetChanged();
    }

    public interface OnAddFloorListener {
        void onAddFloorClick();
    }

    /**
     * Holder for the rows with nothing to rebind: the spacer, header and add button.
     */
    private class SpacerViewHolder extends RecyclerView.ViewHolder {

        SpacerViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Row for a floor being added, where both the floor number and the room number can be edited
     * and the row can be deleted.
     */
    private class NewFloorViewHolder extends RecyclerView.ViewHolder {

        View dividerTop;
        View dividerBottom;
        OnlyInputChangeEditText floorNumEdit;
        OnlyInputChangeEditText roomNumEdit;
        ImageButton deleteButton;

        NewFloorViewHolder(View itemView) {
            super(itemView);
            dividerTop = itemView.findViewById(R.id.divider_top);
            dividerBottom = itemView.findViewById(R.id.divider_bottom);
            floorNumEdit = (OnlyInputChangeEditText) itemView.findViewById(R.id.et_floor_num);
            roomNumEdit = (OnlyInputChangeEditText) itemView.findViewById(R.id.et_room_num);
            itemView.findViewById(R.id.ll_del);
            deleteButton = (ImageButton) itemView.findViewById(R.id.btn_del);
        }

        /**
         * Only the first row of its block shows a top divider, with its margins cleared; every row
         * keeps its bottom divider, which separates it from the row below.
         */
        void bindPosition(int position) {
            if (position == 0) {
                dividerTop.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) dividerTop.getLayoutParams();
                lp.setMargins(0, 0, 0, 0);
                dividerBottom.setVisibility(View.VISIBLE);
            } else {
                dividerTop.setVisibility(View.GONE);
                dividerBottom.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Row for a floor that already exists: the floor number and existing room count are plain
     * text, and only roomNum is editable, using the same divider rule as new rows.
     */
    private class ExistingFloorViewHolder extends RecyclerView.ViewHolder {

        View dividerTop;
        View dividerBottom;
        TextView floorNumText;
        TextView roomNumText;
        OnlyInputChangeEditText roomNumEdit;

        ExistingFloorViewHolder(View itemView) {
            super(itemView);
            dividerTop = itemView.findViewById(R.id.divider_top);
            dividerBottom = itemView.findViewById(R.id.divider_bottom);
            floorNumText = (TextView) itemView.findViewById(R.id.tv_floor_num_text);
            roomNumText = (TextView) itemView.findViewById(R.id.tv_room_num_text);
            roomNumEdit = (OnlyInputChangeEditText) itemView.findViewById(R.id.et_room_num);
        }

        void bindPosition(int position) {
            if (position == 0) {
                dividerTop.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) dividerTop.getLayoutParams();
                lp.setMargins(0, 0, 0, 0);
                dividerBottom.setVisibility(View.VISIBLE);
            } else {
                dividerTop.setVisibility(View.GONE);
                dividerBottom.setVisibility(View.VISIBLE);
            }
        }
    }
}
