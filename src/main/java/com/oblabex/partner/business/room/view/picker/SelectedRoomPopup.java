/*
 * Full-screen PopupWindow that lists RoomInfoVo entries in a panel sized to a share of the screen
 * height and passes taps on a room to OnRoomSelectedListener. The constructor sets the content,
 * window flags and views in that order. setData and setListener return the popup so they can be
 * chained before showBelow. showBelow sizes the popup to end at the anchor's top and keeps the
 * anchor so the touch interceptor can catch taps on its count view. The close icon and the
 * background view both dismiss the popup.
 */
package com.oblabex.partner.business.room.view.picker;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garmetor.partner.util.ScreenUtil;
import com.oblabex.partner.R;
import com.oblabex.partner.adapter.room.SelectedRoomAdapter;
import com.oblabex.partner.base.widget.SpaceItemDecoration;
import com.oblabex.partner.model.room.RoomInfoVo;

import java.util.List;

public class SelectedRoomPopup extends PopupWindow {
    private SelectedRoomAdapter adapter;
    /**
     * Set by showBelow; while null the touch interceptor lets every event through.
     */
    private View anchorView;
    public Context context;
    private TextView titleView;
    private ImageView closeView;
    private RecyclerView recyclerView;
    private OnRoomSelectedListener listener;
    /**
     * The panel whose height setHeightRatio changes.
     */
    private LinearLayout container;

    public interface OnRoomSelectedListener {
        void onRoomSelected(RoomInfoVo roomInfoVo);
    }

    public SelectedRoomPopup(Context context) {
        this.context = context;
        View content = LayoutInflater.from(context).inflate(R.layout.dialog_selected_room_list, null);
        setContentView(content);
        initWindow();
        initViews(content);
    }

    private void initViews(View root) {
        this.container = (LinearLayout) root.findViewById(R.id.llWin);
        this.titleView = (TextView) root.findViewById(R.id.tv_title);
        this.closeView = (ImageView) root.findViewById(R.id.iv_close);
        this.recyclerView = (RecyclerView) root.findViewById(R.id.recycler_view);
        // Has to follow the container lookup above, because setHeightRatio reads container's
        // layout params; 0.7 on a 2000 px screen gives 1400 px.
        setHeightRatio(0.7d);
        this.titleView.setText("已选房源");
        this.closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SelectedRoomPopup.this.isShowing()) {
                    SelectedRoomPopup.this.dismiss();
                }
            }
        });
        // A tap on the backdrop closes the popup without the isShowing check that the close icon
        // uses.
        root.findViewById(R.id.backGroupView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SelectedRoomPopup.this.dismiss();
            }
        });
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.context));
        this.recyclerView.addItemDecoration(new SpaceItemDecoration(this.context, false));
        this.adapter = new SelectedRoomAdapter(this.context);
        this.recyclerView.setAdapter(this.adapter);
        // Room taps are forwarded only while a listener is set; none is set until setListener is
        // called.
        this.adapter.setOnRoomClickListener(new SelectedRoomAdapter.OnRoomClickListener() {
            @Override
            public void onRoomClick(RoomInfoVo roomInfoVo) {
                if (SelectedRoomPopup.this.listener != null) {
                    SelectedRoomPopup.this.listener.onRoomSelected(roomInfoVo);
                }
            }
        });
        // swallow touches that land on the anchor's count view
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (SelectedRoomPopup.this.anchorView == null) {
                    return false;
                }
                View countView = SelectedRoomPopup.this.anchorView.findViewById(R.id.tv_count);
                // Returning true consumes the event, so the popup's own outside-touch dismissal does
                // not fire for taps on the anchor's count view.
                if (event.getAction() != MotionEvent.ACTION_DOWN && event.getAction() != MotionEvent.ACTION_OUTSIDE) {
                    return false;
                }
                // Raw coordinates are screen-relative, matching getLocationOnScreen in
                // isTouchInView.
                if (!SelectedRoomPopup.this.isTouchInView(countView, event.getRawX(), event.getRawY())) {
                    return false;
                }
                return true;
            }
        });
    }

    /**
     * Builds the view's bounds on screen and tests the point, cutting x and y to ints; e.g. a
     * 200×80 view at (40, 1500) contains (100, 1550). A null view, as when the anchor has no
     * tv_count, counts as outside.
     */
    private boolean isTouchInView(View view, float x, float y) {
        if (view == null) {
            return false;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        int right = left + view.getWidth();
        if (new Rect(left, top, right, top + view.getHeight()).contains((int) x, (int) y)) {
            return true;
        }
        return false;
    }

    private void initWindow() {
        // Not focusable, but outside touches reach the touch interceptor and may dismiss.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(false);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(301989887));
    }

    public SelectedRoomPopup setData(List<RoomInfoVo> datas) {
        // adapter is always set by the constructor, so the data reaches the list.
        if (this.adapter != null) {
            this.adapter.setData(datas);
        }
        return this;
    }

    public SelectedRoomPopup setListener(OnRoomSelectedListener listener) {
        this.listener = listener;
        return this;
    }

    public SelectedRoomPopup setHeightRatio(double ratio) {
        ViewGroup.LayoutParams params = this.container.getLayoutParams();
        // The height goes into the container's existing params object, e.g. ratio 0.7 on a 2000 px
        // screen gives 1400 px.
        params.height = (int) ((float) ScreenUtil.getScreenHeight(this.context) * ratio);
        return this;
    }

    public void showBelow(View anchor) {
        this.anchorView = anchor;
        // Fills the screen minus the status bar and the anchor's height, e.g. 1920 − 60 − 120 =
        // 1740.
        setHeight((ScreenUtil.getScreenHeight(this.context) - ScreenUtil.getStatusBarHeight(this.context)) - anchor.getHeight());
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // x and y are absolute. y = anchor top − height puts the popup's bottom edge at the
        // anchor's top, e.g. 1800 − 1740 = 60.
        showAtLocation(anchor, Gravity.NO_GRAVITY, location[0], location[1] - getHeight());
    }
}
