/*
 * Binds a list of ActivityBean items into rows showing a logo, name and deadline, plus a share
 * icon. The share icon's enabled state comes from one flag fixed at construction for all rows.
 * Taps on it are passed on by position to the optional OnActivityClickListener set through
 * setClickListener.
 */
package com.oblabex.partner.zgg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.oblabex.partner.base.util.GlideLoadUtils;
import com.oblabex.partner.zgg.R;
import com.oblabex.partner.zgg.data.model.ActivityBean;

import java.util.List;

public class ActivityAdapter extends RecyclerView.Adapter<ActivityAdapter.ActivityViewHolder> {

  private List<ActivityBean> activities;
  private OnActivityClickListener clickListener;
  /**
   * Applied to every row's share view during binding; it can only be set through the constructor.
   */
  private boolean shareEnabled;
  private Context context;

  public ActivityAdapter(Context context, List<ActivityBean> activities, boolean shareEnabled) {
    this.context = context;
    this.activities = activities;
    this.shareEnabled = shareEnabled;
  }

  @Override
  public void onBindViewHolder(ActivityAdapter.ActivityViewHolder holder, int position) {
    ActivityBean activityBean = activities.get(position);
    GlideLoadUtils.getInstance()
            .loadWithPlaceholder(context, activityBean.logoImage, R.drawable.ic_img_none, holder.logo);
    holder.title.setText(activityBean.activityName);
    holder.deadline.setText(activityBean.deadline);
    holder.share.setEnabled(shareEnabled);
    // The listener is looked up at tap time, so one set after binding still gets the call; it
    // receives the position this row was bound for.
    holder.share.setOnClickListener(v -> {
      if (null != clickListener) {
        clickListener.onActivityClick(position);
      }
    });
  }

  @NonNull @Override
  public ActivityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.zgg_item_activity_list, parent, false);
    return new ActivityViewHolder(view);
  }

  public void setClickListener(OnActivityClickListener clickListener) {
    this.clickListener = clickListener;
  }

  @Override public int getItemCount() {
    if (activities != null) {
      return activities.size();
    }
    // A null list shows as empty, but onBindViewHolder assumes a non-null list once a count above
    // zero was reported.
    return 0;
  }

  public interface OnActivityClickListener {
    public void onActivityClick(int position);
  }

  public class ActivityViewHolder extends RecyclerView.ViewHolder {

    ImageView logo;
    TextView title;
    TextView deadline;
    ImageView share;

    public ActivityViewHolder(View itemView) {
      super(itemView);
      logo = itemView.findViewById(R.id.iv_logo);
      title = itemView.findViewById(R.id.tv_title);
      deadline = itemView.findViewById(R.id.tv_deadline);
      share = itemView.findViewById(R.id.iv_share);
    }
  }
}
