package com.oblabex.partner.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.oblabex.partner.adapter.SectionImageAdapter;
import com.oblabex.partner.base.model.ImageVo;
import com.oblabex.partner.model.common.SectionImageVo;
import com.oblabex.partner.widget.swipe.SwipeCallback;
import com.oblabex.partner.widget.swipe.SwipeListener;
import com.truizlop.sectionedrecyclerview.SectionedSpanSizeLookup;

import java.util.ArrayList;
import java.util.List;

/**
 * Sections of pictures in a grid, each with its title and an add cell; in edit mode pictures can
 * be deleted and dragged into a new order. A tap on a section's add cell reports the section.
 */
public class ImageSectionItemsView extends RecyclerView implements SwipeListener {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private static final int COLUMNS = 3;

    private final SectionImageAdapter adapter;
    private final ItemTouchHelper touchHelper;
    private List<SectionImageVo> data = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public ImageSectionItemsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        adapter = new SectionImageAdapter(context, this);
        GridLayoutManager layoutManager = new GridLayoutManager(context, COLUMNS);
        layoutManager.setSpanSizeLookup(new SectionedSpanSizeLookup(adapter, layoutManager));
        setLayoutManager(layoutManager);
        setAdapter(adapter);
        touchHelper = new ItemTouchHelper(new SwipeCallback(this));
        touchHelper.attachToRecyclerView(this);
        adapter.setAddListener(new SectionImageAdapter.OnItemAddListener() {
            @Override
            public void onAddClick(int sectionIndex) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(sectionIndex);
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public List<SectionImageVo> getData() {
        return data;
    }

    /**
     * Shows these sections; the list is kept, so deletes and drags change it.
     */
    public void setData(List<SectionImageVo> data) {
        this.data = data != null ? data : new ArrayList<SectionImageVo>();
        adapter.setData(this.data);
    }

    public void setEditEnable(boolean editEnable) {
        adapter.setEditMode(editEnable);
    }

    /**
     * Appends pictures to the section at sectionIndex.
     */
    public void addImages(int sectionIndex, List<ImageVo> images) {
        if (sectionIndex < 0 || sectionIndex >= data.size() || images == null) {
            return;
        }
        SectionImageVo section = data.get(sectionIndex);
        if (section.imageList == null) {
            section.imageList = new ArrayList<>();
        }
        section.imageList.addAll(images);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemMove(ViewHolder from, ViewHolder to) {
        adapter.onItemMove(from, to);
    }

    /**
     * The adapter calls this when a picture is touched in edit mode: the drag starts.
     */
    @Override
    public void onItemSwiped(ViewHolder viewHolder) {
        touchHelper.startDrag(viewHolder);
    }

    @Override
    public void onItemClear(ViewHolder viewHolder) {
    }

    @Override
    public void onItemSelected(ViewHolder viewHolder) {
    }
}
