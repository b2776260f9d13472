/*
 * Draws a sticky group header over the top of a RecyclerView that uses a GridLayoutManager and a
 * TreeRecyclerAdapter. On each onDrawOver pass it takes the first visible position, shifts it with
 * adjustHeaderIndex, reads that item's header title and id, and draws one reused header view with
 * that text. When the next item belongs to another group and the current item's bottom is above
 * the header height, the header is shifted up so the next group pushes it out. For tab type 2 with
 * manage permission it also shows a manage view and records that view's bounds and the header id,
 * which callers can read through getInfo.
 */
package com.oblabex.partner.house;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baozi.treerecyclerview.adpater.TreeRecyclerAdapter;
import com.baozi.treerecyclerview.item.TreeItem;
import com.oblabex.partner.house.data.model.HouseItem;
import com.oblabex.partner.house.utils.TextHighlightUtils;

import java.util.List;

public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {
    /**
     * Starts as 40 in dp and is converted to pixels in the constructor, e.g. 120 px at a density
     * of 3.
     */
    private int headerHeight = 40;
    View headerContainer = null;
    TextView headerTextView;
    private LayoutInflater layoutInflater;

    int measuredWidthSpec;
    int measuredHeightSpec;
    /**
     * Static, so all instances share the last header title drawn; it starts as "0".
     */
    public static String lastHeaderText = "0";

    private Context context;
    private HeaderInfo info;
    /**
     * Only the value 2 lets the manage view appear.
     */
    private int tabType;
    TextView manageView;

    public void setTabType(int tabType) {
        this.tabType = tabType;
    }

    public StickyHeaderDecoration(Context context) {
        this.context = context;
        headerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, headerHeight, context.getResources().getDisplayMetrics());
        layoutInflater = LayoutInflater.from(this.context);
    }

    /**
     * 取巧处理统计的列表position和隐藏的位置position不一致的问题，返回真实位置
     */
    private int adjustHeaderIndex(int spanIndex, List<TreeItem> datas) {
        // Only HouseItem positions move, by the parent's child count mod 3: 0 adds 2, 2 adds 1,
        // and 1 leaves the index as it is. Example: with 6 children, index 10 becomes 12.
        if (datas.get(spanIndex) instanceof HouseItem) {
            if (datas.get(spanIndex).getParentItem().getChildCount() % 3 == 0) {
                spanIndex = spanIndex + 2;
            } else if (datas.get(spanIndex).getParentItem().getChildCount() % 3 == 2) {
                spanIndex = spanIndex + 1;
            }
        }
        return spanIndex;
    }


    /**
     * Reuses one HeaderInfo object, so a reference taken from getInfo changes on later draws.
     */
    private void updateInfo(String title, float left, float top, float right, float bottom) {
        if (info == null) {
            info = new HeaderInfo();
        }
        info.title = title;
        info.left = left;
        info.top = top;
        info.right = right;
        info.bottom = bottom;
    }

    /**
     * The title field receives the header id from onDrawOver, and the four floats hold the manage
     * view's bounds.
     */
    class HeaderInfo {
        public String title;
        public float left;
        public float top;
        public float right;
        public float bottom;
    }

    /**
     * Returns null until the manage view has been shown at least once.
     */
    public HeaderInfo getInfo() {
        return info;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // The cast assumes a GridLayoutManager; the position is -1 when nothing is visible, and
        // then nothing is drawn.
        final int spanIndex = ((GridLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        if (spanIndex < 0) {
            return;
        }
        if (!(parent.getAdapter() instanceof TreeRecyclerAdapter)) {
            return;
        }
        final List<TreeItem> datas = ((TreeRecyclerAdapter) parent.getAdapter()).getDatas();
        int curIndex = adjustHeaderIndex(spanIndex, datas);
        final String realText = datas.get(curIndex).getHeaderTitle();
        final String realId = datas.get(curIndex).getHeaderId();
        // When the adjusted position has no laid-out holder, the header is skipped for this frame.
        final RecyclerView.ViewHolder holder = parent.findViewHolderForLayoutPosition(curIndex);
        if (holder == null) {
            return;
        }
        final View itemView = holder.itemView;
        int translateY = 0;
        // Example: with a 120 px header, an item with top -50 and height 100 ends at 50, so
        // translateY is -70 and the header is drawn 70 px higher. translateY is set only inside
        // the branch where this sum is negative, so the canvas is saved exactly when it is later
        // restored.
        if (curIndex + 1 < datas.size()) {
            final String nextText = datas.get(curIndex + 1).getHeaderTitle();//label
            if (realText != null && !realText.equals(nextText)) {
                if (itemView.getHeight() + itemView.getTop() < headerHeight) {
                    c.save();
                    translateY = itemView.getHeight() + itemView.getTop() - headerHeight;
                    c.translate(0, translateY);
                }
            }
        }
        // The header view and its measure specs are built on the first draw from the parent's size
        // at that time, and then reused for every later draw.
        if (headerContainer == null) {
            headerContainer = layoutInflater.inflate(R.layout.view_sticky_header, parent, false);
            headerTextView = (TextView) headerContainer.findViewById(R.id.tv_sticky_header_view);
            manageView = (TextView)headerContainer.findViewById(R.id.tv_manage);
            ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) headerContainer.getLayoutParams();
            // Without layout params from inflation, the header defaults to full width and wrapped
            // height.
            if (layoutParams == null) {
                layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
                headerContainer.setLayoutParams(layoutParams);
            }
            headerContainer.setLayoutParams(layoutParams);
            // MATCH_PARENT measures to exactly the parent's inner width, WRAP_CONTENT to at most
            // that width, and any fixed value to exactly that value.
            if (layoutParams.width == RecyclerView.LayoutParams.MATCH_PARENT) {
                measuredWidthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight(), View.MeasureSpec.EXACTLY);
            } else if (layoutParams.width == RecyclerView.LayoutParams.WRAP_CONTENT) {
                measuredWidthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight(), View.MeasureSpec.AT_MOST);
            } else {
                measuredWidthSpec = View.MeasureSpec.makeMeasureSpec(layoutParams.width, View.MeasureSpec.EXACTLY);
            }
            if (layoutParams.height == RecyclerView.LayoutParams.MATCH_PARENT) {
                measuredHeightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight() - parent.getPaddingTop() - parent.getPaddingBottom(), View.MeasureSpec.EXACTLY);
            } else if (layoutParams.height == RecyclerView.LayoutParams.WRAP_CONTENT) {
                measuredHeightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight() - parent.getPaddingTop() - parent.getPaddingBottom(), View.MeasureSpec.AT_MOST);
            } else {
                // A fixed height is replaced by headerHeight rather than the layout's own value.
                measuredHeightSpec = View.MeasureSpec.makeMeasureSpec(headerHeight, View.MeasureSpec.EXACTLY);
            }
        }
        TextHighlightUtils.highlightBracketText(headerTextView, realText);
        headerContainer.measure(measuredWidthSpec, measuredHeightSpec);
        // Placed at the parent's top-left padding and drawn onto the canvas, which may still be
        // translated.
        headerContainer.layout(parent.getPaddingLeft(), parent.getPaddingTop(), parent.getPaddingLeft() + headerContainer.getMeasuredWidth(), parent.getPaddingTop() + headerContainer.getMeasuredHeight());
        headerContainer.draw(c);
        if (translateY != 0) {
            c.restore();
        }
        if (!TextUtils.equals(realText, lastHeaderText)) {
            lastHeaderText = realText;
        }
        // The bounds are those of the manage view inside the header. The top and bottom are shifted
        // by translateY, so they follow the pushed-up header.
        if (tabType == 2 && HouseStatusInfoFragment.managePerm){
            manageView.setVisibility(View.VISIBLE);
            updateInfo(realId, manageView.getLeft(), manageView.getTop() + translateY, manageView.getRight(), manageView.getBottom() + translateY);
        }else{
            // info is not cleared here, so getInfo keeps returning the bounds from the last tab-2
            // draw.
            manageView.setVisibility(View.GONE);
        }


    }
}
