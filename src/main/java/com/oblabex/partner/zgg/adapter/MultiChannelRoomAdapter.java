/*
 * Shows one row per publishing channel with an icon, title, optional subtitle, an authorization
 * status label and a styled count of unpublished rooms. Tapping a row routes to the channel's
 * schema. Data arrives only through setData, which swaps the whole list and redraws every row, so
 * the adapter is empty until then.
 */
package com.oblabex.partner.zgg.adapter;

import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.ViewTarget;
import com.garmetor.router.core.Router;
import com.oblabex.partner.zgg.R;
import com.oblabex.partner.zgg.data.model.MultiChannelRoomInfo;

import java.util.List;

public class MultiChannelRoomAdapter extends RecyclerView.Adapter<MultiChannelRoomAdapter.ChannelViewHolder> {

  /**
   * Held by reference as passed to setData; it is null until then, which getItemCount reports as
   * no rows.
   */
  private List<MultiChannelRoomInfo> items;

  @Override
  public void onBindViewHolder(final ChannelViewHolder holder, int position) {
    MultiChannelRoomInfo info = items.get(position);
    holder.title.setText(info.title);

    // The subtitle is hidden when empty and shown again otherwise, since recycled rows may have
    // hidden it.
    if (TextUtils.isEmpty(info.subTitle)) {
      holder.subTitle.setVisibility(View.GONE);
    } else {
      holder.subTitle.setText(info.subTitle);
      holder.subTitle.setVisibility(View.VISIBLE);
    }

    // A custom ViewTarget puts the placeholder on the holder's icon when loading starts and the
    // loaded drawable when it is ready.
    Glide.with(holder.icon.getContext()).load(info.icon).into(
        new ViewTarget<ImageView, GlideDrawable>(holder.icon) {
          @Override public void onLoadStarted(Drawable placeholder) {
            holder.icon.setImageDrawable(placeholder);
          }

          @Override public void onResourceReady(GlideDrawable resource,
              GlideAnimation<? super GlideDrawable> transition) {
            holder.icon.setImageDrawable(resource);
          }
        });

    // The status label shows only for channel 3 with authorizationStatus 2.
    if (info.channel == 3
        && info.authorizationStatus == 2) {
      holder.status.setVisibility(View.VISIBLE);
    } else {
      holder.status.setVisibility(View.GONE);
    }

    // Builds, for example, "7" followed by the suffix text. Both spans cover only the digits, [0,
    // 1) here, coloring them with colorPrimary and sizing them at 24dp, since the true flag means
    // density-independent pixels.
    String count = String.valueOf(info.unPublishCount);
    SpannableStringBuilder builder = new SpannableStringBuilder(count);
    ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(holder.unpublish.getContext(),R.color.colorPrimary));
    builder.setSpan(span, 0, count.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    AbsoluteSizeSpan spann = new AbsoluteSizeSpan(24,true);
    builder.setSpan(spann, 0, count.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    // With an exclusive end, the appended suffix lies outside both spans and keeps the TextView's
    // default style.
    builder.append("间未推广");
    holder.unpublish.setText(builder);

    holder.root.setOnClickListener(v -> {
      // Without a schema, the row opens the house publish screen for channel 1.
      if (!TextUtils.isEmpty(info.schema)) {
        Router.getInstance().build(info.schema).navigate(holder.unpublish.getContext());
      } else {
        Router.getInstance().build("mogopartner:///zgg/housePublish/main?channel=1").navigate(holder.unpublish.getContext());
      }
    });
  }

  @Override
  public ChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.zgg_item_multi_channel_roominfo, parent, false);
    ChannelViewHolder holder = new ChannelViewHolder(view);
    return holder;
  }

  @Override public int getItemCount() {
    return items == null ? 0 : items.size();
  }

  /**
   * Replaces the list and redraws all rows; the list passed in is used directly.
   */
  public void setData(List<MultiChannelRoomInfo> data) {
    items = data;
    notifyDataSetChanged();
  }

  public class ChannelViewHolder extends RecyclerView.ViewHolder {

    private View root;
    private ImageView icon;
    private TextView title;
    private TextView status;
    private TextView subTitle;
    private TextView unpublish;

    public ChannelViewHolder(View itemView) {
      super(itemView);
      root = itemView;
      icon = itemView.findViewById(R.id.iv_channel);
      title = itemView.findViewById(R.id.tv_channel_name);
      status = itemView.findViewById(R.id.tv_channel_status);
      subTitle = itemView.findViewById(R.id.tv_subTitle);
      unpublish = itemView.findViewById(R.id.tv_unpublish);
    }
  }
}
