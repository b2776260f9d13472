/*
 * Shows a list of clue cards in one of two modes fixed at construction. Mode 1 treats every item
 * as a RenterClueVo and mode 2 as a BrokerClueVo, and each mode has its own title, card colour,
 * text fields and listener callbacks. Only the first card shows the group header with the pending
 * count. Every card lists its ItemVo lines and builds one action view per ButtonVo at bind time.
 * Clicks on the header, the card or a button go to ClueCardListener together with the clue for the
 * current mode.
 */
package com.oblabex.partner.business.home.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.garmetor.lib.mgutils.DimenUtils;
import com.oblabex.partner.R;
import com.oblabex.partner.business.home.data.model.resp.BrokerClueVo;
import com.oblabex.partner.business.home.data.model.resp.ButtonVo;
import com.oblabex.partner.business.home.data.model.resp.ItemVo;
import com.oblabex.partner.business.home.data.model.resp.RenterClueVo;
import com.oblabex.partner.widget.ImageLine;

import java.util.ArrayList;
import java.util.List;

public class ClueCardAdapter extends RecyclerView.Adapter<ClueCardAdapter.ClueCardViewHolder> {

    /**
     * Items are stored as plain objects. Their real type must match clueMode, because binding
     * casts each one to RenterClueVo or BrokerClueVo without checking.
     */
    private List<Object> items = new ArrayList<>();//租客找房或者中介出房
    /**
     * Read only during binding. setPendingCount does not refresh the list, so call it before
     * setData or addItems for the header to show the new value.
     */
    private int pendingCount;//待处理的条数
    /**
     * Any value other than 1 or 2 binds only the header visibility and the count text, and leaves
     * the card fields untouched.
     */
    private int clueMode = 0;//租客找房1  中介出房2
    private Context context;
    private ClueCardListener listener;

    public ClueCardAdapter(Context context, int clueMode) {
        this.context = context;
        this.clueMode = clueMode;
    }

    @Override
    public void onBindViewHolder(final ClueCardViewHolder h, int i) {
        if (h == null || items.isEmpty()) return;
        Object obj = items.get(i);
        if (obj == null) return;

        // Only position 0 shows the group header, so the list reads as one titled group above its
        // cards.
        if (i == 0) {
            h.groupLayout.setVisibility(View.VISIBLE);
        } else {
            h.groupLayout.setVisibility(View.GONE);
        }
        h.clueCountView.setText(pendingCount + "个待处理");

        if (clueMode == 1) {//租客找房模式
            h.groupNameView.setText("租客找房");
            h.cardView.setCardBackgroundColor(Color.parseColor("#EBF5FF"));
            final RenterClueVo renterClue = (RenterClueVo) obj;
            h.timeView.setText(renterClue.clueTime);
            h.typeView.setText(renterClue.clueTypeDesc);
            // An empty status description is cleared explicitly, so a recycled card never keeps
            // another card's status.
            if (TextUtils.isEmpty(renterClue.processStatusDesc)) {
                h.dowithView.setText("");
            } else {
                h.dowithView.setText(renterClue.processStatusDesc);
            }

            bindItems(h, renterClue.itemList);
            // Renter mode passes the renter clue and null for the broker clue. bindButtons uses
            // clueMode to decide which one to report.
            bindButtons(h, renterClue.buttonList, renterClue, null);

            h.groupLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        listener.onRenterGroupClick(renterClue);
                    }
                }
            });

            // Tapping the whole card reports a card click, and tapping the header reports a group
            // click. Both listeners are set again on every bind with the current clue.
            h.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        listener.onRenterCardClick(renterClue);
                    }
                }
            });
        } else if (clueMode == 2) {//中介出房模式
            h.groupNameView.setText("中介出房");
            h.cardView.setCardBackgroundColor(Color.parseColor("#FFF8F1"));
            final BrokerClueVo brokerClue = (BrokerClueVo) obj;
            h.timeView.setText(brokerClue.timeStr);
            h.typeView.setText(brokerClue.cardType);
            // Broker cards have no status text, so the view is cleared for recycled holders.
            h.dowithView.setText("");

            bindItems(h, brokerClue.itemList);
            bindButtons(h, brokerClue.btns, null, brokerClue);

            h.groupLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        listener.onBrokerGroupClick(brokerClue);
                    }
                }
            });

            h.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        listener.onBrokerCardClick(brokerClue);
                    }
                }
            });
        }
    }

    @Override
    public ClueCardViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_clue_card, viewGroup, false);
        return new ClueCardViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ClueCardViewHolder extends RecyclerView.ViewHolder {
        LinearLayout groupLayout;
        TextView groupNameView;
        TextView clueCountView;

        CardView cardView;
        TextView timeView;
        TextView typeView;
        TextView dowithView;
        LinearLayout rightContentLayout;
        ImageLine lineView;
        LinearLayout actionLayout;

        ClueCardViewHolder(View itemView) {
            super(itemView);
            groupLayout = (LinearLayout) itemView.findViewById(R.id.ll_clue_group);
            groupNameView = (TextView) itemView.findViewById(R.id.tv_clue_group_name);
            clueCountView = (TextView) itemView.findViewById(R.id.tv_clue_count);

            cardView = (CardView) itemView.findViewById(R.id.cardview_clue_content);
            timeView = (TextView) itemView.findViewById(R.id.tv_time);
            typeView = (TextView) itemView.findViewById(R.id.tv_type_desc);
            dowithView = (TextView) itemView.findViewById(R.id.tv_dowith_desc);
            rightContentLayout = (LinearLayout) itemView.findViewById(R.id.ll_right_content);
            actionLayout = (LinearLayout) itemView.findViewById(R.id.ll_action);

            lineView = (ImageLine) itemView.findViewById(R.id.view_line);
            // The dash style is applied once per holder when it is created, not on each bind.
            lineView.setDashLine(Color.parseColor("#D7DCE1"), 2.0F, new float[]{2.0F, 2.0F});
        }
    }

    /**
     * Builds one text line per ItemVo. The first line is a 16sp black title, and every later line
     * is 12sp grey with a 5dp top margin. A null or empty list hides the container.
     */
    private void bindItems(ClueCardViewHolder h, List<ItemVo> itemList) {
        if (itemList != null && itemList.size() > 0) {
            h.rightContentLayout.setVisibility(View.VISIBLE);

            // A recycled holder still contains the lines of its previous card, so the container is
            // emptied before rebuilding; without this, lines would pile up.
            h.rightContentLayout.removeAllViews();

            for (int i = 0; i < itemList.size(); i++) {
                ItemVo itemVo = itemList.get(i);
                TextView itemView = new TextView(context);
                itemView.setText(itemVo.itemDesc);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                if (i == 0) {
                    itemView.setTextSize(16);
                    itemView.setTextColor(Color.parseColor("#000000"));
                } else {
                    itemView.setTextSize(12);
                    itemView.setTextColor(Color.parseColor("#ff6b737b"));
                    params.topMargin = DimenUtils.dpToPx(context, 5);
                }
                itemView.setLayoutParams(params);
                h.rightContentLayout.addView(itemView);
            }
        } else {
            h.rightContentLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Creates one padded, centred 12sp text view per ButtonVo, each with a 10dp left margin. Each
     * view's click goes to the listener callback for the current mode with the matching clue; the
     * other clue argument is null. A null or empty list hides the action row.
     */
    private void bindButtons(ClueCardViewHolder h, List<ButtonVo> buttonList, final RenterClueVo renterClue, final BrokerClueVo brokerClue) {
        if (buttonList != null && buttonList.size() > 0) {
            h.actionLayout.setVisibility(View.VISIBLE);

            // Buttons from the holder's previous card are removed first, or they would build up
            // across rebinds.
            h.actionLayout.removeAllViews();

            for (final ButtonVo button : buttonList) {
                TextView buttonView = new TextView(context);
                buttonView.setText(button.actionTitle);
                buttonView.setTextSize(12);
                buttonView.setPadding(DimenUtils.dpToPx(context, 10), DimenUtils.dpToPx(context, 5), DimenUtils.dpToPx(context, 10), DimenUtils.dpToPx(context, 5));
                buttonView.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_dialog_loading));
                buttonView.setGravity(Gravity.CENTER);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.leftMargin = DimenUtils.dpToPx(context,10);
                buttonView.setLayoutParams(params);
                buttonView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            if (clueMode == 1) {
                                listener.onRenterButtonClick(button, renterClue);
                            } else if (clueMode == 2) {
                                listener.onBrokerButtonClick(button, brokerClue);
                            }
                        }
                    }
                });
                h.actionLayout.addView(buttonView);
            }
        } else {
            h.actionLayout.setVisibility(View.GONE);
        }
    }

    public void setListener(ClueCardListener listener) {
        this.listener = listener;
    }

    public void setPendingCount(int pendingCount) {
        this.pendingCount = pendingCount;
    }

    /**
     * A null list is treated as empty, so setData(null) clears the cards and still refreshes.
     */
    public void setData(List<Object> data) {
        if (data == null) {
            data = new ArrayList<>();
        }
        items.clear();
        addItems(data);
    }

    /**
     * Appends after the existing items and refreshes the whole list. A null list returns without a
     * refresh.
     */
    public void addItems(List<Object> data) {
        if (data == null) return;
        items.addAll(data);
        notifyDataSetChanged();
    }

    public interface ClueCardListener {
        void onRenterGroupClick(RenterClueVo renterClueVo);

        void onRenterCardClick(RenterClueVo renterClueVo);

        void onBrokerGroupClick(BrokerClueVo brokerClueVo);

        void onBrokerCardClick(BrokerClueVo brokerClueVo);

        void onRenterButtonClick(ButtonVo button,RenterClueVo renterClueVo);

        void onBrokerButtonClick(ButtonVo button,BrokerClueVo brokerClueVo);
    }
}
