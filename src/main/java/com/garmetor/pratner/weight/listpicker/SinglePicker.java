/*
 * A bottom popup that shows items in a single picker column under a title, with a cancel button
 * and a backdrop view that both dismiss it. createContentView runs from the PickerPopup
 * constructor. It inflates the layout and registers a one-shot layout listener that clamps the
 * list container to heightRatio of the screen height. setItems must be called after construction
 * to add the column. Picking an item passes it to the select listener, or dismisses the popup when
 * no listener is set.
 */
package com.garmetor.pratner.weight.listpicker;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class SinglePicker<T extends PickerItem> extends PickerPopup implements View.OnClickListener {

    private View contentView;
    private MGMultiPicker picker;
    private TextView cancelView, titleView;
    private LinearLayout container;
    private ArrayList<T> items;
    private SelectListener<T> selectListener;
    private SinglePickerAdapter adapter;
    /**
     * Its initialiser runs after createContentView, but the value is read only in the later layout
     * callback, so 0.5 is in effect by then.
     */
    private float heightRatio = 0.5f;

    public SinglePicker(Context context) {
        super(context);
    }

    @Override
    protected View createContentView(LayoutInflater inflater) {
        // The parent is passed only so inflate can build layout params; attachToRoot is false, so
        // nothing is attached.
        ViewGroup parent = (ViewGroup) ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
        contentView = inflater.inflate(R.layout.mg_list_picker_popup_single, parent, false);
        contentView.measure(0, 0);
        container = contentView.findViewById(R.id.ll_pick);
        cancelView = contentView.findViewById(R.id.tvCancel);
        titleView = contentView.findViewById(R.id.tvTitle);
        picker = contentView.findViewById(R.id.picker);
        cancelView.setOnClickListener(this);
        contentView.findViewById(R.id.backGroupView).setOnClickListener(this);
        // cap the picker height at a fraction of the screen height
        container.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first so the resize below does not trigger it again; it runs once per
                // popup.
                container.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int height = container.getHeight();
                int width = container.getWidth();
                // Example: on a 1920 px screen the cap is 960; a container 1200 px tall is set to
                // 960, and one 800 px tall is left alone.
                int mHeight = (int) (ScreenUtils.getScreenHeight(contentView.getContext()) * heightRatio);
                Log.d("TAG", "onGlobalLayout: "+height+"----"+mHeight);
                if (height > mHeight) {
                    // Fresh params replace the container's old ones, so any margins or weight it
                    // had in the layout file are dropped.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mHeight);
                    container.setLayoutParams(params);
                    container.requestLayout();
                }
            }
        });

        return contentView;
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * Each call builds a new adapter and adds another column to picker; columns from earlier calls
     * stay.
     */
    public void setItems(ArrayList<T> items) {
        this.items = items;
        adapter = new SinglePickerAdapter(items);
        ArrayList<PickerAdapter<?>> contents = new ArrayList<>();
        contents.add(adapter);
        picker.addPickers(contents);
    }

    public void setSelectListener(SelectListener<T> selectListener) {
        this.selectListener = selectListener;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Clicks from any other view are ignored.
        if (id == R.id.tvCancel || id == R.id.backGroupView) {
            this.dismiss();
        }
    }

    public interface SelectListener<T> {
        void onSelect(T selected);
    }

    private class SinglePickerAdapter extends PickerAdapter<T>{

        SinglePickerAdapter(ArrayList<T> items) {
            super(items);
        }

        @Override
        protected void onItemSelected(PickerViewHolder<T> itemHolder, T item) {
            // When a listener is set, the popup stays open and the listener decides whether to
            // dismiss it.
            if (selectListener != null) {
                selectListener.onSelect(item);
            } else {
                dismiss();
            }
        }
    }
}
