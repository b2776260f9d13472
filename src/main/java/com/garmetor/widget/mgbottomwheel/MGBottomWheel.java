/*
 * Builds a bottom-sheet picker from a title, a list of string groups and a starting selection.
 * bindView fills the views and wires them to a WheelAdapter. The cancel button only closes the
 * dialog. The confirm button marks the adapter as confirmed, passes its selection to the confirm
 * listener and then closes. An optional shortcut view is moved into its own frame, with a divider
 * line shown only while that frame is visible. A dialog rebuilt from saved state is closed at
 * once.
 */
package com.garmetor.widget.mgbottomwheel;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garmetor.widget.mgbottomwheel.adapter.WheelAdapter;

import java.util.List;

public class MGBottomWheel extends BaseBottomDialog implements View.OnClickListener {

    /**
     * Holds the configuration that bindView and onClick read. If it is null, those methods skip
     * every step that depends on it.
     */
    private WheelParams params;
    private Button cancelButton;
    private Button confirmButton;
    private TextView titleView;
    private RecyclerView recyclerView;
    private WheelAdapter adapter;
    private FrameLayout shortcutLayout;
    private View divider;

    @Override
    public int getLayoutId() {
        return R.layout.layout_bottom_wheel;
    }

    @Override
    public void bindView(View v) {
        cancelButton = (Button) v.findViewById(R.id.cancel_action);
        cancelButton.setOnClickListener(this);
        confirmButton = (Button) v.findViewById(R.id.confirm_action);
        confirmButton.setOnClickListener(this);
        titleView = (TextView) v.findViewById(R.id.title_view);
        recyclerView = (RecyclerView) v.findViewById(R.id.recyclerview);
        shortcutLayout = (FrameLayout) v.findViewById(R.id.shortcut_layout);
        divider = v.findViewById(R.id.line1);
        // With no params, the views are only looked up, so the title, list and shortcut frame keep
        // their layout defaults.
        if (params != null) {
            titleView.setText(params.title);
            adapter = new WheelAdapter(getActivity(), params.items);
            recyclerView.setAdapter(adapter);

            recyclerView.setNestedScrollingEnabled(true);
            //水平滑动不显示边际模糊
            recyclerView.setHorizontalFadingEdgeEnabled(false);
            // The layout manager lays the items out horizontally, so the groups sit side by side
            // in one scrolling row.
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);
            // The starting selection and the change listener are handed to the adapter after it is
            // attached to the RecyclerView.
            adapter.setSelected(params.selected);
            adapter.setChangeListener(params.changeListener);

            //set shortcut view
            if (params.shortcutView != null) {
                shortcutLayout.setVisibility(View.VISIBLE);
                // A view can have only one parent, so the shortcut view is taken out of its old
                // one first. Only the shortcut is removed; other children of that parent stay.
                ViewGroup parent = (ViewGroup) params.shortcutView.getParent();
                if (parent != null) {
                    parent.removeView(params.shortcutView);
                }
                // The frame is cleared first, so it never holds more than the one shortcut view,
                // even if bindView runs again.
                shortcutLayout.removeAllViews();
                shortcutLayout.addView(params.shortcutView, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                divider.setVisibility(View.VISIBLE);
            } else {
                shortcutLayout.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
            }
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        final int id = v.getId();
        if (R.id.cancel_action == id) {
            dismissAllowingStateLoss();
        }else if (R.id.confirm_action == id) {
            // The confirmed flag is set on the adapter before the listener reads the selection.
            // The dialog is dismissed whether or not a listener exists.
            if (params != null && params.confirmListener != null) {
                adapter.setConfirmed(true);
                params.confirmListener.onConfirm(adapter.getSelected());
            }
            dismissAllowingStateLoss();
        }
    }

    // Close the dialog when it is recreated from saved state
    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        // A non-null bundle means the system rebuilt the fragment. The new instance's params field
        // has not been set in that path, so the dialog is dismissed instead of being shown empty.
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    /**
     * Holds the picker's input: title, item groups, starting selection per group index, both
     * listeners and an optional shortcut view.
     */
    public static class WheelParams {
        private CharSequence title;
        private List<List<String>> items;
        private SparseIntArray selected;
        private OnConfirmListener confirmListener;
        private OnWheelChangeListener changeListener;
        private View shortcutView;
    }

    public interface OnWheelChangeListener {
        /**
         * Receives the current selection map, the group that changed and the new selected position
         * in that group.
         */
        void onChange(SparseIntArray items, int groupIndex, int selected);
    }

    public interface OnConfirmListener {
        /**
         * Receives the final selection, keyed by group index.
         */
        void onConfirm(SparseIntArray selected);
    }
}
