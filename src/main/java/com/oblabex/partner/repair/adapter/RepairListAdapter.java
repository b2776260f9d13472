/*
 * Shows repair records as cards in a RecyclerView and reports taps on them. The caller supplies a
 * list with setData and a listener with setOnItemClickListener. onBindViewHolder passes each
 * record to its holder's bind, which fills the title, the status with a colour chosen by status
 * code, the renter, the date, the content, an owner line for some statuses and the first image.
 * RepairItemDecoration spaces the cards and adds extra space above the first one.
 */
package com.oblabex.partner.repair.adapter;

import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.garmetor.partner.util.DensityUtil;
import com.oblabex.partner.repair.R;
import com.oblabex.partner.repair.model.RepairInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * @className: RepairListAdapter
 * @packageName: com.oblabex.partner.repair.adapter
 * @description: 维修项目列表adapter
 */
public class RepairListAdapter extends RecyclerView.Adapter<RepairListAdapter.RepairViewHolder> {
    /**
     * Read when a tap happens, so a listener set after the rows exist still gets clicks; while it
     * is null, taps do nothing.
     */
    private RepairItemClickListener itemClickListener;

    public interface RepairItemClickListener {
        void onItemClick(RepairInfo data);
    }

    /**
     * Held by reference, not copied; while it is null the adapter reports zero items.
     */
    private List<RepairInfo> repairList;

    @Override
    public void onBindViewHolder(RepairViewHolder holder, int position) {
        holder.bind(repairList.get(position));
    }

    @Override
    public RepairViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The null parent means the layout's own root parameters are lost, so matching width,
        // wrapping height and 16dp side margins are applied here instead.
        View view = View.inflate(parent.getContext(), R.layout.item_repair, null);
        ViewGroup.MarginLayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = layoutParams.rightMargin = DensityUtil.dpToPx(parent.getContext(), 16.0F);
        view.setLayoutParams(layoutParams);
        return new RepairViewHolder(view);
    }


    @Override
    public int getItemCount() {
        return repairList == null ? 0 : repairList.size();
    }

    /**
     * Only replaces the reference; nothing here tells the RecyclerView, so callers refresh it
     * after calling this.
     */
    public void setData(List<RepairInfo> repairList) {
        this.repairList = repairList;
    }

    class RepairViewHolder extends RecyclerView.ViewHolder {
        TextView statusView;
        TextView renterNameView;
        TextView dateView;
        TextView contentView;
        TextView titleView;
        TextView ownerView;

        ImageView iconView;

        /**
         * The record last given to bind, which the click handler sends to the listener; it is null
         * when bind got null.
         */
        RepairInfo repairInfo;

        RepairViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            statusView = (TextView) itemView.findViewById(R.id.tv_status);
            iconView = (ImageView) itemView.findViewById(R.id.img_icon);
            renterNameView = (TextView) itemView.findViewById(R.id.tv_renter_name);
            dateView = (TextView) itemView.findViewById(R.id.tv_date);
            contentView = (TextView) itemView.findViewById(R.id.tv_repair_content);
            ownerView = (TextView) itemView.findViewById(R.id.tvRepairOwnerName);

            itemView.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(repairInfo);
                }
            });
        }

        void bind(RepairInfo repairInfo) {
            this.repairInfo = repairInfo;
            // A null record is still stored, so a tap reports null, but no view is changed.
            if (repairInfo == null) {
                return;
            }
            titleView.setText(repairInfo.roomInfo);
            statusView.setText(repairInfo.repairStatusStr);

            // 状态3、4、5显示灰色，其余显示黄色
            if (repairInfo.repairStatus == 3
                    || repairInfo.repairStatus == 4
                    || repairInfo.repairStatus == 5) {
                statusView.setTextColor(Color.LTGRAY);
            } else {
                statusView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.yellow));
            }

            renterNameView.setText("租客：" + repairInfo.repairName);

            // The submit time is parsed and formatted with the same date-only pattern, so any text
            // after the date, such as a time of day, is dropped, because
            // SimpleDateFormat.parse(String) reads only from the start of the text. If parsing
            // fails, the raw text is shown unchanged.
            String submitTime = repairInfo.submitTime;
            if (!TextUtils.isEmpty(submitTime)) {
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    Date date = dateFormat.parse(submitTime);
                    submitTime = dateFormat.format(date);
                } catch (ParseException e) {
                    e.printStackTrace();
                    submitTime = repairInfo.submitTime;
                }
            }
            dateView.setText(submitTime);
            contentView.setText(repairInfo.content);

            // 状态1、2显示负责人
            if (repairInfo.repairStatus == 1
                    || repairInfo.repairStatus == 2) {
                ownerView.setText("负责人：" + repairInfo.ownerName);
                ownerView.setVisibility(View.VISIBLE);
            } else {
                ownerView.setVisibility(View.GONE);
            }

            // Only the first image is shown. With no list or an empty one, the URL is an empty
            // string that Glide cannot load, so the ic_img_none error drawable appears instead.
            String imgUrl = (repairInfo.repairImg != null && repairInfo.repairImg.size() > 0) ? repairInfo.repairImg.get(0) : "";
            DrawableRequestBuilder<String> req = Glide.with(itemView.getContext())
                    .load(imgUrl);
            req.error(R.drawable.ic_img_none);
            req.into(iconView);
        }
    }

    public void setOnItemClickListener(RepairItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public static class RepairItemDecoration extends RecyclerView.ItemDecoration {
        private int bottomSpace;
        private int topSpace;

        /**
         * Takes the bottom space first and the top space second, both in pixels.
         */
        public RepairItemDecoration(int bottomSpace, int topSpace) {
            this.bottomSpace = bottomSpace;
            this.topSpace = topSpace;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Only adapter position 0 gets top space, and every item gets bottom space. For
            // example, bottomSpace 10 and topSpace 20 give the first card 20 above and 10 below,
            // and each later card 0 above and 10 below.
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.top = this.topSpace;
            }
            outRect.bottom = bottomSpace;
        }
    }
}
