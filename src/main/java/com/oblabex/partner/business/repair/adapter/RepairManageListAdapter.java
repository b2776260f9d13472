/*
 * Shows repair records in a RecyclerView on top of BaseRecyclerAdapter, which calls
 * createItemHolder and bindItem. createItemHolder inflates a row with horizontal margins. bindItem
 * casts the item to RespRepairContent and fills address, status, tenant, report date, reason and
 * image. SpaceItemDecoration supplies vertical gaps between rows.
 */
package com.oblabex.partner.business.repair.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.garmetor.partner.util.DensityUtil;
import com.oblabex.partner.R;
import com.oblabex.partner.base.adapter.recycler.BaseRecyclerAdapter;
import com.oblabex.partner.model.repair.RespRepairContent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class RepairManageListAdapter extends BaseRecyclerAdapter {

    public RepairManageListAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    /**
     * The row is inflated with a null parent, so the layout's own root params are lost. That is
     * why RecyclerView params (full width, wrap height) are built here, with equal 16dp left and
     * right margins converted through DensityUtil.
     */
    public MyViewHolder newViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.item_repair, null);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        int margin = DensityUtil.dpToPx(context, 16.0F);
        params.leftMargin = params.rightMargin = margin;
        view.setLayoutParams(params);
        return new MyViewHolder(view);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder viewHolder, Object item, int position) {
        // Items must be RespRepairContent and holders must come from newViewHolder; any other type
        // makes the cast throw ClassCastException.
        onBindItem((MyViewHolder) viewHolder, (RespRepairContent) item, position);
    }

    public void onBindItem(MyViewHolder holder, RespRepairContent item, int position) {
        // A null item leaves the row's views as they were last set.
        if(item == null)
            return;

        holder.tvTitle.setText(item.address);
        holder.tvStatus.setText(item.statusDescripition);

        // Status codes 3, 4 and 5 are drawn light grey; every other code uses the yellow colour
        // resource.
        if (item.status == 3 || item.status == 4 || item.status == 5) {
            holder.tvStatus.setTextColor(Color.LTGRAY);
        } else {
            holder.tvStatus.setTextColor(ContextCompat.getColor(context, R.color.yellow));
        }
        holder.tvRenterName.setText("租客：" + item.renterName);

        // SimpleDateFormat.parse reads only a leading prefix that matches yyyy-MM-dd. A report
        // date with a time after the day part is therefore cut down to just the day. Text that
        // does not parse is shown unchanged, and null or empty text skips parsing.
        String date = item.reportDate;
        if (!TextUtils.isEmpty(date)) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            try {
                Date d = sdf.parse(date);
                date = sdf.format(d);
            } catch (ParseException e) {
                e.printStackTrace();
                date = item.reportDate;
            }
        }
        holder.tvDate.setText(date);
        holder.tvRepairContent.setText(item.repairReason);

        // Glide shows ic_img_none until the picture at picUrl loads into the icon.
        Glide.with(context).load(item.picUrl)
                .placeholder(R.drawable.ic_img_none)
                .into(holder.imgIcon);
    }

    /**
     * Adds bottomSpacing under every row and topSpacing above only the first. The gap between two
     * rows is therefore bottomSpacing, not the sum of both. For example, with (8, 16) the list
     * starts 16 px down and rows sit 8 px apart. A view whose adapter position is not 0, including
     * one with no position, gets only the bottom offset.
     */
    public static class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int bottomSpacing;
        private int topSpacing;

        public SpaceItemDecoration(int bottomSpacing, int topSpacing) {
            this.bottomSpacing = bottomSpacing;
            this.topSpacing = topSpacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            if(position == 0) {
                outRect.top = topSpacing;
            }
            outRect.bottom = bottomSpacing;
        }
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.img_icon)
        ImageView imgIcon;
        @BindView(R.id.tv_renter_name)
        TextView tvRenterName;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_repair_content)
        TextView tvRepairContent;

        public MyViewHolder(View view) {
            super(view);
            // ButterKnife.bind fills the @BindView fields through the generated
            // RepairManageListAdapter$MyViewHolder_ViewBinding.
            ButterKnife.bind(this, view);
        }
    }
}
