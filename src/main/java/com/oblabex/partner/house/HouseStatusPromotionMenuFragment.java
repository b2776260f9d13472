/*
 * Shows a filter menu of four item pickers (house type, photo, display status, promotion channel)
 * over a shade view, keeping each choice in an int field that starts at 0. onCreateView finds the
 * views and calls init, which wires the shade, confirm and reset buttons. setPickerData and
 * setHouseTypeVisible return early until that view exists, so they must be called after it. Each
 * pick parses the item's value into its field, confirm hands all four fields to the
 * FilterConfirmListener, and reset sets them back to 0. A global layout listener caps the scroll
 * area at 40% of the screen height until onDestroyView removes it.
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

import com.garmetor.router.core.Router;
import com.garmetor.widget.mglinkedlist.LevelFragment;
import com.garmetor.widget.mglinkedlist.OnLevelSelectListener;
import com.garmetor.pratner.weight.listpicker.ScreenUtils;
import com.oblabex.partner.base.model.ItemVo;
import com.oblabex.partner.base.widget.form.ItemsPickerForm;

import java.util.List;

public class HouseStatusPromotionMenuFragment extends LevelFragment {

	private View rootView;
	/**
	 * Set in onCreateView before any view lookup; while it is false, setPickerData and
	 * setHouseTypeVisible do nothing, so data passed too early is dropped.
	 */
	private boolean viewCreated = false;
	private ScrollView scrollView;
	/**
	 * Kept so onDestroyView can remove the same listener instance that init registered.
	 */
	private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

	/**
	 * The filter values start at 0, which is also what resetFilters restores and what the pickers
	 * are checked against, as the string "0".
	 */
	int flatsTag = 0;
	int houseType = 0;
	int pictureStatus = 0;
	int displayStatus = 0;
	int spreadChannel = 0;

	private TextView resetButton;
	private TextView confirmButton;

	private View shadeView;

	private LinearLayout houseTypeLayout;
	private ItemsPickerForm houseTypePicker;
	private ItemsPickerForm havePhotoPicker;
	private ItemsPickerForm showStatusPicker;
	private ItemsPickerForm promotionChannelPicker;

	private OnLevelSelectListener parentList;
	private OnShadeClickListener shadeListener;
	private FilterConfirmListener filterListener;

	/**
	 * Runs from onCreateView after every view field is assigned, since it dereferences
	 * houseTypeLayout, shadeView, confirmButton, resetButton and scrollView directly.
	 */
	private void init() {
		if (flatsTag == 1) {
			houseTypeLayout.setVisibility(View.VISIBLE);
		} else {
			houseTypeLayout.setVisibility(View.GONE);
		}
		// Tells the level listener that this view now exists; a listener registered after
		// onCreateView does not get this call.
		if (parentList != null) {
			parentList.onViewCreated(this, true);
		}
		shadeView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (shadeListener != null) {
					shadeListener.onShadeClick();
				}
			}
		});
		confirmButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Sends the current field values in the order houseType, pictureStatus,
				// displayStatus, spreadChannel; with no listener set, a tap does nothing.
				if (filterListener != null) {
					filterListener.onConfirm(houseType, pictureStatus, displayStatus, spreadChannel);
				}
			}
		});
		resetButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reset only changes the fields and pickers; the listener sees the zeros only
				// after the next confirm.
				resetFilters();
			}
		});
		// The listener is removed in onDestroyView, so until then it runs on every layout pass.
		// Once the height equals the cap the check stops changing it.
		scrollView
				.getViewTreeObserver()
				.addOnGlobalLayoutListener(
						layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
							@Override
							public void onGlobalLayout() {

								int height = scrollView.getHeight();
								// Example: on a 2000 px tall screen the cap is 800 px, so a 1000
								// px scroll view is given a fixed 800 px height with full width,
								// while a 600 px one is left as it is.
								int maxHeight = (int) (ScreenUtils
										.getScreenHeight(rootView.getContext()) * 0.4f);
								if (height > maxHeight) {
									LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
											ViewGroup.LayoutParams.MATCH_PARENT,
											maxHeight);
									scrollView.setLayoutParams(layoutParams);
									scrollView.requestLayout();
								}
							}
						});
	}

	/**
	 * Overrides the visibility that init chose from flatsTag; it has no effect before
	 * onCreateView.
	 */
	public void setHouseTypeVisible(boolean isVisible) {
		if (!viewCreated) {
			return;
		}
		if (isVisible) {
			houseTypeLayout.setVisibility(View.VISIBLE);
		} else {
			houseTypeLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void setOnLevelSelectListener(OnLevelSelectListener listener) {
		this.parentList = listener;
	}

	@Override
	public void setOnShadeClickListener(OnShadeClickListener listener) {
		this.shadeListener = listener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_house_status_menu_promotion, container, false);
		Router.inject(this);
		viewCreated = true;
		// The casts assume these ids map to these widget types in the inflated layout.
		scrollView = (ScrollView) rootView.findViewById(R.id.layout_scroll);
		houseTypeLayout = (LinearLayout) rootView.findViewById(R.id.layout_house_type);
		houseTypePicker = (ItemsPickerForm) rootView.findViewById(R.id.ipf_house_type);
		havePhotoPicker = (ItemsPickerForm) rootView.findViewById(R.id.ipf_have_photo);
		showStatusPicker = (ItemsPickerForm) rootView.findViewById(R.id.ipf_show_tatus);
		promotionChannelPicker = (ItemsPickerForm) rootView.findViewById(R.id.ipf_promotion_channel);
		resetButton = (TextView) rootView.findViewById(R.id.btn_reset);
		confirmButton = (TextView) rootView.findViewById(R.id.btn_confirm);
		shadeView = rootView.findViewById(R.id.view_shade);
		init();
		return rootView;
	}

	@Override
	public void onDestroyView() {
		// Detaches the layout listener from the old view tree; the null checks cover a destroy
		// with no view or a listener already removed.
		if (scrollView != null && layoutListener != null) {
			scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
			layoutListener = null;
		}
		super.onDestroyView();
	}

	/**
	 * For each picker, loads the list, checks the item whose value equals the field as a string,
	 * and installs a listener that writes the picked value back. Calling it again replaces data
	 * and listeners but keeps the current field values.
	 */
	public void setPickerData(List<ItemVo> houseTypes, List<ItemVo> havePhotoItems,
							  List<ItemVo> showStatusItems, List<ItemVo> channelItems) {
		if (!viewCreated) {
			return;
		}
		houseTypePicker.setData(houseTypes);
		houseTypePicker.setChecked(String.valueOf(houseType));
		houseTypePicker.setOnPickListener(new ItemsPickerForm.OnItemPickListener() {
			@Override
			public void onItemPicked(String key, String value) {
				// Integer.valueOf throws NumberFormatException if an item's value is not a decimal
				// integer.
				houseType = Integer.valueOf(value);
			}
		});

		havePhotoPicker.setData(havePhotoItems);
		havePhotoPicker.setChecked(String.valueOf(pictureStatus));
		havePhotoPicker.setOnPickListener(new ItemsPickerForm.OnItemPickListener() {
			@Override
			public void onItemPicked(String key, String value) {
				pictureStatus = Integer.valueOf(value);
			}
		});

		showStatusPicker.setData(showStatusItems);
		showStatusPicker.setChecked(String.valueOf(displayStatus));
		showStatusPicker.setOnPickListener(new ItemsPickerForm.OnItemPickListener() {
			@Override
			public void onItemPicked(String key, String value) {
				displayStatus = Integer.valueOf(value);
			}
		});

		promotionChannelPicker.setData(channelItems);
		promotionChannelPicker.setChecked(String.valueOf(spreadChannel));
		promotionChannelPicker.setOnPickListener(new ItemsPickerForm.OnItemPickListener() {
			@Override
			public void onItemPicked(String key, String value) {
				spreadChannel = Integer.valueOf(value);
			}
		});
	}

	/**
	 * Uses the pickers directly, so it needs onCreateView to have run first.
	 */
	public void resetFilters() {
		houseType = 0;
		pictureStatus = 0;
		displayStatus = 0;
		spreadChannel = 0;

		houseTypePicker.setChecked(String.valueOf(houseType));
		havePhotoPicker.setChecked(String.valueOf(pictureStatus));
		showStatusPicker.setChecked(String.valueOf(displayStatus));
		promotionChannelPicker.setChecked(String.valueOf(spreadChannel));
	}
	public void setOnConfirmListener(FilterConfirmListener listener) {
		this.filterListener = listener;
	}

	/**
	 * Receives the four filter values in the order the confirm button sends them.
	 */
	public interface FilterConfirmListener {
		void onConfirm(int houseType, int pictureStatus, int displayStatus, int spreadChannel);
	}
}
