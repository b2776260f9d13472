/*
 * Shows grouped images in a sectioned RecyclerView: each SectionImageVo becomes a header with its
 * name and optional description, then its images and, outside edit mode, a trailing add cell. In
 * edit mode each image shows a delete button, and pressing an image starts a drag through the
 * SwipeListener; onItemMove then calls swapImages, which maps adapter positions back to a section
 * and index, moves the ImageVo between the backing lists and reports the move to RecyclerView.
 * Tapping an image opens a preview of its whole section, and tapping the add cell launches the
 * photo picker for the remaining quota and informs the OnItemAddListener. The sections list is
 * shared by reference, so deletes and moves edit the caller's data.
 */
package com.oblabex.partner.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.garmetor.partner.gallery.picselector.ui.PhotoSelectorActivity;
import com.garmetor.partner.gallery.picselector.util.ActivityLauncher;
import com.garmetor.partner.util.Logger;
import com.oblabex.partner.R;
import com.oblabex.partner.base.component.ImagePreviewActivity_Router;
import com.oblabex.partner.base.model.ImageVo;
import com.oblabex.partner.base.model.params.ImagePreviewParams;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.model.common.SectionImageVo;
import com.oblabex.partner.widget.swipe.SwipeListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 分组图片列表
 */
public class SectionImageAdapter extends com.truizlop.sectionedrecyclerview.SectionedRecyclerViewAdapter<SectionImageAdapter.SectionHeaderViewHolder, SectionImageAdapter.ImageViewHolder, RecyclerView.ViewHolder> {

    /**
     * In edit mode each section loses its add cell, and images gain drag and delete handling.
     */
    private boolean editMode;
    private List<SectionImageVo> sections;
    private Context context;
    /**
     * Its onItemSwiped is called on touch-down over an image in edit mode.
     */
    private final SwipeListener dragCallback;
    /**
     * While false, swapImages only moves images inside one section.
     */
    private boolean allowCrossSection = false;

    private boolean movedForward; // 手势上下拖拽标记，用于在swap元素之后，判断target要不要-1

    /**
     * Called with the section index whenever that section's add cell is tapped.
     */
    private SectionImageAdapter.OnItemAddListener addListener;

    public SectionImageAdapter(Context context, SwipeListener dragCallback) {
        this.context = context;
        this.dragCallback = dragCallback;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    public void setAddListener(SectionImageAdapter.OnItemAddListener l) {
        this.addListener = l;
    }

    /**
     * Walks the sections using the same layout RecyclerView shows: one header, then the images,
     * then one add cell outside edit mode. Example outside edit mode with 2 and 1 images: section
     * 0 covers positions 0 to 3 and section 1 covers 4 to 6, so position 2 gives section 0, index
     * 1, and position 5 gives section 1, index 0. Header positions and positions past the end
     * leave both values at -1.
     */
    private Map<String, Integer> findSectionAndIndex(int adapterPos) {
        Map<String, Integer> out = new HashMap<>(); // 返回两个数字（第一个是分组index，第二个是组内元素index）
        out.put("section", -1);
        out.put("index", -1);
        int pos = 0;
        int index = -1;
        for (int i = 0; i < sections.size(); i++) {
            int count = sections.get(i).imageList == null ? 0 : sections.get(i).imageList.size();
            int sectionModelSize = (editMode ? 1 : 2) + count;
            index += sectionModelSize;
            if (adapterPos > pos && adapterPos <= index) {
                out.put("section", i);
                out.put("index", adapterPos - pos - 1);
            }
            pos = 1 + index;
        }
        return out;
    }

    /**
     * Counts 1 + count positions per section, which is the edit-mode layout with no add cell, and
     * drags only start in edit mode. Example with 3 and 2 images: positions 1 to 3 belong to
     * section 0 and 5 to 6 to section 1, so a drag from 2 to 5 gives s1 0, i1 1, s2 1, i2 0, and
     * it is refused while cross-section moves are off.
     */
    private boolean swapImages(SectionImageAdapter.ImageViewHolder holder1, SectionImageAdapter.ImageViewHolder holder2) {
        int index1 = holder1.getAdapterPosition();
        int index2 = holder2.getAdapterPosition();
        // The same position means nothing to move.
        if (index1 == index2) {
            return false;
        }

        if (sections != null && sections.size() > 0) {
            int i1 = -1, s1 = -1; // 第几分区中的第几个图片（from）
            int i2 = -1, s2 = -1; // 第几分区中的第几个图片（to）
            // 转换真正的集合索引
            int index = -1;
            int pos = 0;
            for (int i = 0; i < sections.size(); i++) {
                int count = sections.get(i).imageList == null ? 0 : sections.get(i).imageList.size();
                int sectionModelSize = 1 + count;
                index += sectionModelSize;
                if (index1 > pos && index1 <= index) { // from
                    i1 = index1 - pos - 1;
                    s1 = i;
                }
                if (index2 > pos && index2 <= index) { // to
                    i2 = index2 - pos - 1;
                    s2 = i;
                }

                pos = 1 + index;
            }

            // 不能跨分组移动
            if (allowCrossSection || s1 == s2) {
                // 移动图片
                if (s1 >= 0 && s2 >= 0) {
                    Logger.logError("ss...............", "s1：" + s1 + ";  si1：" + i1 + ";  s2：" + s2 + ";  si2：" + i2);
                    // Read by onItemMove to adjust the reported target position.
                    movedForward = s2 > s1;
                    List<ImageVo> list1 = sections.get(s1).imageList;
                    List<ImageVo> list2 = sections.get(s2).imageList;
                    ImageVo image = list1.get(i1);
                    // Removing before inserting turns one drag step into a swap of neighbours: [A,
                    // B, C] with i1 0 and i2 1 becomes [B, A, C].
                    list1.remove(i1);
                    list2.add(i2, image);
                    if (i1 == 0) {
                        // 0的封面标记在拖出去时隐藏
                        holder1.hideCover();
                        // 拖入可能需要显示封面
                        holder2.showCover();
                    } else if (i2 == 0) {
                        // 拖出来可能需要显示封面
                        holder1.showCover();
                        // 0的封面标记在拖出去时隐藏
                        holder2.hideCover();
                    }
                    return true;
                }
                return false;
            }
        }

        return false;
    }

    @Override
    protected boolean hasFooterInSection(int section) {
        return false;
    }

    @Override
    protected int getSectionCount() {
        if (sections == null) return 0;
        return sections.size();
    }

    /**
     * Example: 3 images give 4 items outside edit mode, counting the add cell, and 3 in edit mode;
     * a null image list gives 1 or 0.
     */
    @Override
    protected int getItemCountForSection(int section) {
        int count = 1; // placeholder
        if (editMode) {// 编辑模式下没有add按钮，所以没有+1
            count = 0;
        }
        if (sections == null || sections.get(section).imageList == null) return count;
        return count + sections.get(section).imageList.size();
    }

    @Override
    protected RecyclerView.ViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    protected SectionImageAdapter.SectionHeaderViewHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_image_section, parent, false);
        SectionImageAdapter.SectionHeaderViewHolder holder = new SectionImageAdapter.SectionHeaderViewHolder(view);
        return holder;
    }

    @Override
    protected SectionImageAdapter.ImageViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_image_section_item, parent, false);
        SectionImageAdapter.ImageViewHolder holder = new SectionImageAdapter.ImageViewHolder(view);
        return holder;
    }

    @Override
    protected void onBindSectionFooterViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    protected void onBindSectionHeaderViewHolder(final SectionImageAdapter.SectionHeaderViewHolder holder, int section) {
        // A null section entry leaves the title untouched and only hides the description.
        SectionImageVo sectionVo = sections.get(section);
        if (sectionVo != null) {
            holder.titleText.setText(sectionVo.name);
            if (TextUtils.isEmpty(sectionVo.description)) {
                holder.descriptionText.setVisibility(View.GONE);
            } else {
                holder.descriptionText.setVisibility(View.VISIBLE);
                holder.descriptionText.setText(sectionVo.description);
            }
        } else {
            holder.descriptionText.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onBindItemViewHolder(final SectionImageAdapter.ImageViewHolder holder, int section, int index) {
        final SectionImageVo sectionVo = sections.get(section);
        ArrayList<ImageVo> images = sectionVo.imageList;
        // An index equal to the list size is the trailing add cell; a null list also binds the add
        // cell.
        if (images != null && index != images.size()) {
            ImageVo image = sectionVo.imageList.get(index);
            // 初始化
            holder.coverText.setVisibility(View.GONE);
            holder.statusText.setVisibility(View.GONE);
            // 封面
            if (index == 0) {
                // Status 3 shows the status label in yellow and status 1 shows it in white; any
                // other status shows the cover label, but only on the first image. Later images
                // with other statuses keep both labels hidden after the reset above.
                if (image.imageStatus == 3) {
                    holder.coverText.setVisibility(View.GONE);
                    holder.statusText.setVisibility(View.VISIBLE);
                    holder.statusText.setText(image.imageStatusName);
                    holder.statusText.setTextColor(ContextCompat.getColor(context, R.color.yellow));
                } else if (image.imageStatus == 1) {
                    holder.coverText.setVisibility(View.GONE);
                    holder.statusText.setVisibility(View.VISIBLE);
                    holder.statusText.setText(image.imageStatusName);
                    holder.statusText.setTextColor(Color.WHITE);
                } else {
                    holder.coverText.setVisibility(View.VISIBLE);
                    holder.statusText.setVisibility(View.GONE);
                }
            } else {
                if (image.imageStatus == 3) {
                    holder.coverText.setVisibility(View.GONE);
                    holder.statusText.setVisibility(View.VISIBLE);
                    holder.statusText.setText(image.imageStatusName);
                    holder.statusText.setTextColor(ContextCompat.getColor(context, R.color.yellow));
                } else if (image.imageStatus == 1) {
                    holder.coverText.setVisibility(View.GONE);
                    holder.statusText.setVisibility(View.VISIBLE);
                    holder.statusText.setText(image.imageStatusName);
                    holder.statusText.setTextColor(Color.WHITE);
                }
            }

            // 设置占位符不显示
            holder.container.setVisibility(View.VISIBLE);
            holder.addButton.setVisibility(View.GONE);

            // 图片点击
            com.bumptech.glide.DrawableRequestBuilder<String> glideRequest = com.bumptech.glide.Glide.with(context).load(image.imageUrl);
            // img_empty is shown while the image loads and if loading fails.
            glideRequest.error(R.drawable.img_empty);
            glideRequest.placeholder(R.drawable.img_empty);
            glideRequest.into(holder.imageView);
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Section and index are worked out at click time from the holder's current
                    // position, so moves and deletes made after binding are taken into account.
                    Map<String, Integer> sectionAndIndex = findSectionAndIndex(holder.getAdapterPosition());
                    ImagePreviewParams.Builder builder = new ImagePreviewParams.Builder()
                            .image(sections.get(sectionAndIndex.get("section")).imageList)
                            .index(sectionAndIndex.get("index"));
                    ImagePreviewActivity_Router.intent(context)
                            .withParams(builder.build()).navigate();
                }
            });

            // 编辑模式下按下图片开始拖曳
            if (!editMode) {
                // The holder may be recycled from edit mode, so the drag listener and delete
                // button are removed explicitly.
                holder.imageView.setOnTouchListener(null);
                holder.deleteButton.setVisibility(View.GONE);
            } else {
                holder.imageView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (androidx.core.view.MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) {
                            dragCallback.onItemSwiped(holder);
                        }
                        // Returning false lets the touch event go on to the click listener, so
                        // tapping still opens the preview.
                        return false;
                    }
                });

                holder.deleteButton.setVisibility(View.VISIBLE);
                holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position is resolved at click time, the image is removed from the
                        // backing list, and the whole list is redrawn so later positions shift.
                        Map<String, Integer> sa = findSectionAndIndex(holder.getAdapterPosition());
                        int i = findSectionAndIndex(holder.getAdapterPosition()).get("index");
                        sections.get(sa.get("section")).imageList.remove(i);
                        notifyDataSetChanged();
                    }
                });
            }
        } else {
            holder.container.setVisibility(View.GONE);
            holder.addButton.setVisibility(View.VISIBLE);
            holder.addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PhotoSelectorActivity.class);
                    // A maxImageCount of 0 means 20. Example: a limit of 20 with 5 images already
                    // present passes 15 as "maxcount", while 20 or more present shows the toast
                    // instead; the add listener is called in both cases.
                    int maxCount = sectionVo.maxImageCount == 0 ? 20 : sectionVo.maxImageCount;
                    maxCount = sectionVo.imageList == null ? maxCount : maxCount - sectionVo.imageList.size();
                    if (maxCount <= 0) {
                        ToastUtils.showToast("你最多只能选择" + (sectionVo.maxImageCount == 0 ? 20 : sectionVo.maxImageCount) + "张照片");
                    } else {
                        intent.putExtra("maxcount", maxCount);
                        // Context must be an Activity here, because it starts the picker for a
                        // result with request code 0.
                        ActivityLauncher.startForResult((Activity) context, intent, 0);
                    }
                    if (addListener != null) {
                        addListener.onAddClick(section);
                    }
                }
            });
        }
    }

    /**
     * Caches the title and description views of a section header.
     */
    class SectionHeaderViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;
        TextView descriptionText;

        SectionHeaderViewHolder(View view) {
            super(view);
            titleText = (TextView) view.findViewById(R.id.tv_name);
            descriptionText = (TextView) view.findViewById(R.id.tv_description);
            View lineSpilt = view.findViewById(R.id.line_spilt);
        }
    }

    /**
     * Image cell holding both the image container and the add button; binding shows exactly one of
     * the two.
     */
    public class ImageViewHolder extends RecyclerView.ViewHolder {

        View container;
        ImageView imageView;
        Button deleteButton;
        View addButton;
        TextView coverText;
        TextView statusText;

        public ImageViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.rl_image_view);
            addButton = itemView.findViewById(R.id.iv_img_add);
            imageView = (ImageView) itemView.findViewById(R.id.iv_img);
            deleteButton = (Button) itemView.findViewById(R.id.btn_delete);
            coverText = (TextView) itemView.findViewById(R.id.tv_cover);
            statusText = (TextView) itemView.findViewById(R.id.tv_status);
        }

        /**
         * Called by swapImages when an image leaves the first slot, so the cover label does not
         * follow it.
         */
        public void hideCover() {
            coverText.setVisibility(View.GONE);
        }

        /**
         * Shows the cover label only while no status label is visible, so the two labels never
         * overlap.
         */
        public void showCover() {
            if (this.statusText.getVisibility() == View.GONE) {
                coverText.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Positions are read before swapImages changes the lists; only a move the swap accepted is
     * reported to RecyclerView.
     */
    public void onItemMove(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        if (source instanceof SectionImageAdapter.ImageViewHolder && target instanceof SectionImageAdapter.ImageViewHolder) {
            int s = source.getAdapterPosition();
            int t = target.getAdapterPosition();
            boolean changed = swapImages((SectionImageAdapter.ImageViewHolder) source, (SectionImageAdapter.ImageViewHolder) target);
            if (changed) {
                // 跨分组向后移动时，target要-1
                notifyItemMoved(s, movedForward ? t - 1 : t);
            }
        }
    }

    /**
     * Implemented by the host to hear which section's add cell was tapped.
     */
    public static interface OnItemAddListener {
        void onAddClick(int sectionIndex);
    }

    /**
     * Keeps the list by reference and redraws everything.
     */
    public void setData(List<SectionImageVo> model) {
        this.sections = model;
        notifyDataSetChanged();
    }
}
