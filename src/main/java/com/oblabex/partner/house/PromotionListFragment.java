/*
 * A filter panel fragment with four single-choice pickers, a shade view, and reset and confirm
 * buttons. onCreateView inflates the layout, looks up the views and wires the listeners.
 * setFilterData then fills each picker and stores the picked value as an int field as soon as the
 * user picks it. Confirm hands the four current ints to the FilterConfirmListener, reset sets them
 * back to 0, and tapping the shade only notifies the ShadeClickListener.
 */
package com.oblabex.partner.house;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garmetor.router.core.Router;
import com.garmetor.widget.mglinkedlist.LinkListCallback;
import com.garmetor.widget.mglinkedlist.LinkListFragment;
import com.garmetor.partner.util.ScreenUtil;
import com.oblabex.partner.base.model.ItemVo;
import com.oblabex.partner.base.widget.form.ItemsPickerForm;

import java.util.List;

public class PromotionListFragment extends LinkListFragment {
    private ScrollView scrollView;
    private LinearLayout houseTypeLayout;
    private ItemsPickerForm houseTypePicker;
    private ItemsPickerForm havePhotoPicker;
    private ItemsPickerForm showStatusPicker;
    private ItemsPickerForm promotionChannelPicker;
    private TextView resetButton2;
    private TextView confirmButton2;
    private View shadeView2;


    private View rootView2;

    private LinkListCallback host;
    private ShadeClickListener shadeClickListener;
    private FilterConfirmListener confirmListener2;

    /**
     * Guards setFilterData and setHouseTypeVisible, which touch views that are only assigned in
     * onCreateView. It is set to true there, before any view lookup.
     */
    private boolean viewCreated = false;

    /**
     * Read only when the view is created: a value of 1 shows the house type row and anything else
     * hides it. setHouseTypeVisible can change the row afterwards.
     */
    int houseType = 0;
    /**
     * Current picked values, all starting at 0. Each is overwritten by its picker's listener, read
     * by confirm and zeroed by resetFilters.
     */
    int houseTypeValue = 0;
    int havePhotoValue = 0;
    int showStatusValue = 0;
    int promotionChannelValue = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                               Bundle savedInstanceState) {
        rootView2 = inflater.inflate(R.layout.fragment_house_status_menu_promotion, container, false);
        Router.inject(this);
        viewCreated = true;

        scrollView = (ScrollView)rootView2.findViewById(R.id.layout_scroll);
        houseTypeLayout = (LinearLayout) rootView2.findViewById(R.id.layout_house_type);
        houseTypePicker = (ItemsPickerForm) rootView2.findViewById(R.id.ipf_house_type);
        havePhotoPicker = (ItemsPickerForm) rootView2.findViewById(R.id.ipf_have_photo);
        showStatusPicker = (ItemsPickerForm) rootView2.findViewById(R.id.ipf_show_tatus);
        promotionChannelPicker = (ItemsPickerForm) rootView2.findViewById(R.id.ipf_promotion_channel);
        resetButton2 = (TextView) rootView2.findViewById(R.id.btn_reset);
        confirmButton2 = (TextView) rootView2.findViewById(R.id.btn_confirm);
        shadeView2 = rootView2.findViewById(R.id.view_shade);

        setupListeners();
        return rootView2;
    }

    /**
     * Runs once per onCreateView, after every view is found, because each step below dereferences
     * them.
     */
    private void setupListeners() {
        if(houseType==1){
            houseTypeLayout.setVisibility(View.VISIBLE);
        }else{
            houseTypeLayout.setVisibility(View.GONE);
        }

        // The host is told only if setCallback ran before the view was created; a callback set
        // later gets no such notice.
        if (host != null) {
            host.onFragmentCreated(this, true);
        }
        shadeView2.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (shadeClickListener != null) {
                    shadeClickListener.onShadeClick();
                }
            }
        });
        // Confirm only reports the stored values. They were already updated on each pick, so
        // closing the panel through the shade does not undo picks.
        confirmButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (confirmListener2 != null) {
                    confirmListener2.onConfirm(houseTypeValue, havePhotoValue, showStatusValue, promotionChannelValue);
                }
            }
        });
        resetButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                resetFilters();
            }
        });

        // Caps the scroll area at 40% of the screen height.
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener stays registered and runs on every layout pass. Example: on a 1920
                // px screen maxHeight is 768, so a 1000 px scroll view is resized to 768 px; on
                // the next pass 768 is not greater than 768, so nothing changes.
                int height = scrollView.getHeight();
                int maxHeight = (int)(ScreenUtil.getScreenHeight(rootView2.getContext()) * 0.4f);

                // Only shrinks: content shorter than the cap keeps its own height, and the
                // replacement params are full-width LinearLayout params.
                if(height > maxHeight){
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            maxHeight);
                    scrollView.setLayoutParams(layoutParams);
                    scrollView.requestLayout();
                }
            }
        });

    }



    /**
     * Zeroes the four values and checks the item whose value is "0" in each picker without calling
     * the confirm listener. The pickers must already exist, so call this after onCreateView.
     */
    public void resetFilters() {
        houseTypeValue = 0;
        havePhotoValue = 0;
        showStatusValue = 0;
        promotionChannelValue = 0;
        houseTypePicker.setChecked(String.valueOf(houseTypeValue));
        havePhotoPicker.setChecked(String.valueOf(havePhotoValue));
        showStatusPicker.setChecked(String.valueOf(showStatusValue));
        promotionChannelPicker.setChecked(String.valueOf(promotionChannelValue));
    }

    /**
     * Fills the pickers in order with data1 to data4 and re-checks each stored value so earlier
     * picks survive a refresh. It installs listeners that parse the picked value with
     * Integer.valueOf, which throws NumberFormatException on non-numeric text. Before the view
     * exists the data is dropped, not kept.
     */
    public void setFilterData(List<ItemVo> data1, List<ItemVo> data2,  List<ItemVo> data3, List<ItemVo> data4) {
        if (viewCreated) {
            houseTypePicker.setData(data1);
            houseTypePicker.setChecked(String.valueOf(houseTypeValue));
            houseTypePicker.setOnPickListener(new ItemsPickerForm.OnItemPickListener() {
                @Override
                public void onItemPicked(String text, String value) {
                    houseTypeValue = Integer.valueOf(value);
                }
            });

            havePhotoPicker.setData(data2);
            havePhotoPicker.setChecked(String.valueOf(havePhotoValue));
            havePhotoPicker.setOnPickListener(new ItemsPickerForm.OnItemPickListener() {
                @Override
                public void onItemPicked(String text, String value) {
                    havePhotoValue = Integer.valueOf(value);
                }
            });

            showStatusPicker.setData(data3);
            showStatusPicker.setChecked(String.valueOf(showStatusValue));
            showStatusPicker.setOnPickListener(new ItemsPickerForm.OnItemPickListener() {
                @Override
                public void onItemPicked(String text, String value) {
                    showStatusValue = Integer.valueOf(value);
                }
            });

            promotionChannelPicker.setData(data4);
            promotionChannelPicker.setChecked(String.valueOf(promotionChannelValue));
            promotionChannelPicker.setOnPickListener(new ItemsPickerForm.OnItemPickListener() {
                @Override
                public void onItemPicked(String text, String value) {
                    promotionChannelValue = Integer.valueOf(value);
                }
            });
        }
    }


    /**
     * Has no effect before onCreateView; after it, this overrides the visibility chosen from
     * houseType.
     */
    public void setHouseTypeVisible(boolean show){
        if(viewCreated) {
            if(show)
                houseTypeLayout.setVisibility(View.VISIBLE);
            else
                houseTypeLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void setCallback(LinkListCallback callback) {
        this.host = callback;
    }

    @Override
    public void setShadeClickListener(final ShadeClickListener shadeClickListener) {
        this.shadeClickListener = shadeClickListener;
    }

    public void setConfirmListener(final FilterConfirmListener filterConfirmListener) {
        this.confirmListener2 = filterConfirmListener;
    }

    /**
     * Receives the stored values in the order house type, photo, show status, promotion channel.
     */
    public interface FilterConfirmListener {
        public void onConfirm(int houseType, int photo, int showStatus, int promotionChannel);
    }
}
