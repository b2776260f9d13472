/*
 * Lists houses as selectable rows for publishing, with the layout chosen by the filter's channel.
 * Channel 2 adds a broker block with commission and remark, while other channels show a
 * hidden-status block only when a status description is present. The format strings for channel 2
 * are loaded once in the constructor and stay null otherwise, so the broker binding runs only for
 * that channel. Checkbox taps write back into each HouseBean and notify the HouseActionListener,
 * whose onInfoClick also fires on commission taps.
 */
package com.oblabex.partner.zgg.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.garmetor.widget.mgexpandabletextview.ExpandableTextView;
import com.oblabex.partner.zgg.R;
import com.oblabex.partner.zgg.data.model.HouseBean;
import com.oblabex.partner.zgg.data.model.HouseFilterModel;

import java.util.List;

public class HousePublishAdapter extends RecyclerView.Adapter<HousePublishAdapter.HouseViewHolder>  {

  /**
   * Read during binding and in each holder's constructor; channel and publishStatus decide which
   * views show.
   */
  private HouseFilterModel filter;
  private List<HouseBean> houses;
  private String roomInfoFormat;
  private String commissionFormat;
  private String remarkFormat;
  private String commissionSetText;
  private Drawable commissionIcon;
  private HouseActionListener listener;

  public HousePublishAdapter(Context context, HouseFilterModel filter, List<HouseBean> houses) {
    this.filter = filter;
    this.roomInfoFormat = context.getResources().getString(R.string.zgg_room_info);
    context.getResources()
      .getString(R.string.zgg_publish_hide_desc);
    // The broker strings and the edit icon are needed only when channel is 2, and bindBrokerInfo
    // is called only in that case.
    if (filter.channel == 2) {
      this.commissionFormat = context.getResources().getString(R.string.zgg_broker_info_commission);
      this.commissionSetText = context.getResources().getString(R.string.zgg_broker_info_commission_set);
      this.remarkFormat = context.getResources().getString(R.string.zgg_broker_info_remark);
      commissionIcon= ContextCompat.getDrawable(context,R.mipmap.zgg_ic_set_broker_info);
    }
    this.houses = houses;
  }

  @Override
  public int getItemCount() {
    if (houses != null) {
      return houses.size();
    }
    return 0;
  }

  @Override
  public void onBindViewHolder(@NonNull HouseViewHolder holder, int position) {
    HouseBean bean = houses.get(position);

    holder.name.setText(bean.title);
    // selectable must be exactly 1 for the box to accept taps; the saved isChecked is restored so
    // a recycled row doesn't keep the previous house's state.
    holder.checkBox.setEnabled(bean.selectable == 1);
    holder.checkBox.setChecked(bean.isChecked);
    holder.bindInfo(bean.info, bean.price);

    holder.bindHideInfo(bean.publishStatusDesc, bean.publishFailureCause);

    // Shows a lease warning only when fewer than 30 days are left: negative means expired, 0 means
    // due today, and for example 12 gives the 12-days text; 30 or more, or null, hides the label.
    if (bean.rentContractEndDays != null) {
      holder.deadline.setVisibility(View.VISIBLE);
      if (bean.rentContractEndDays < 0) {
        holder.deadline.setText("租约已过期");
      } else if (bean.rentContractEndDays == 0) {
        holder.deadline.setText("租约当天到期");
      } else if (bean.rentContractEndDays < 30) {
        holder.deadline.setText("租约" + bean.rentContractEndDays + "天后到期");
      } else {
        holder.deadline.setVisibility(View.INVISIBLE);
      }
    } else {
      holder.deadline.setVisibility(View.INVISIBLE);
      // Clears the text so a recycled row can't carry over another house's label.
      holder.deadline.setText("");
    }

    // A click listener rather than a checked-change listener, so setChecked during binding doesn't
    // write back or notify; only user taps update bean.isChecked.
    holder.checkBox.setOnClickListener(view -> {
      CheckBox checkBox = (CheckBox) view;
      bean.isChecked = checkBox.isChecked();
      if (listener != null) {
        listener.onCheckedChanged(bean.isChecked);
      }
    });

    if (filter.channel==2) {
      holder.bindBrokerInfo(bean);
    }
  }

  @NonNull
  @Override
  public HouseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.zgg_item_house_publish, parent, false);
    return new HouseViewHolder(view);
  }

  public void setListener(HouseActionListener listener) {
    this.listener = listener;
  }

  public class HouseViewHolder extends RecyclerView.ViewHolder {

    private View divider;
    private View layoutHide;
    private View layoutBrokerInfo;
    private CheckBox checkBox;
    private TextView name;
    private TextView info;
    private TextView hideDesc;
    private TextView hideCause;
    private TextView commission;
    private ExpandableTextView remark;
    private TextView deadline;

    public HouseViewHolder(View itemView) {
      super(itemView);

      divider = itemView.findViewById(R.id.divider);
      layoutHide = itemView.findViewById(R.id.layout_hide);
      layoutBrokerInfo = itemView.findViewById(R.id.layout_broker_info);
      checkBox = itemView.findViewById(R.id.cb_select);
      name = itemView.findViewById(R.id.tv_name);
      info = itemView.findViewById(R.id.tv_info);
      hideDesc =itemView.findViewById(R.id.tv_hide_desc);
      hideCause = itemView.findViewById(R.id.tv_hide_cause);

      commission = itemView.findViewById(R.id.tv_commission);
      remark = itemView.findViewById(R.id.expand_text_remark);
      deadline = itemView.findViewById(R.id.deadline);

      // Decided once when the holder is created, from the channel the filter holds at that moment.
      if (filter.channel==2) {
        layoutBrokerInfo.setVisibility(View.VISIBLE);
      } else {
        layoutBrokerInfo.setVisibility(View.GONE);
      }
    }

    void bindBrokerInfo(HouseBean house) {
      // An empty rate shows the HTML prompt to set a commission; otherwise the rate gets a percent
      // sign, so "5" is formatted as "5%".
      if (TextUtils.isEmpty(house.brokerCommissionRate)) {
        commission.setText(Html.fromHtml(commissionSetText));
      }else {
        commission.setText(String.format(commissionFormat,house.brokerCommissionRate+"%"));
      }

      // The trailing edit icon shows only while publishStatus is 0 and is cleared otherwise, since
      // recycled views keep drawables set earlier.
      if (filter.publishStatus==0) {
        commission.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, commissionIcon, null);
      } else {
        commission.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
      }

      commission.setOnClickListener(v -> {
        if (listener!=null) listener.onInfoClick(house);
      });

      if (TextUtils.isEmpty(house.brokerRemark)) {
        remark.setVisibility(View.GONE);
      }else {
        remark.setVisibility(View.VISIBLE);
        remark.setText(String.format(remarkFormat, house.brokerRemark));
      }
    }


    void bindHideInfo(String hideDesc, String hideCause) {
      // For channel 2 the hidden-status block keeps the visibility the layout gave it; other
      // channels show it and the divider only when a description exists.
      if (filter.channel != 2) {
        if (TextUtils.isEmpty(hideDesc)) {
          layoutHide.setVisibility(View.GONE);
          divider.setVisibility(View.GONE);
        } else {
          layoutHide.setVisibility(View.VISIBLE);
          divider.setVisibility(View.VISIBLE);
        }
      }
      this.hideDesc.setText(hideDesc);
      this.hideCause.setText(hideCause);
    }

    void bindInfo(String info, String price) {
      // roomInfoFormat takes the info text first and the price second.
      this.info.setText(String.format(roomInfoFormat, info, price));
    }
  }

  public interface HouseActionListener {
    public void onInfoClick(HouseBean house);
    public void onCheckedChanged(boolean isChecked);
  }
}
