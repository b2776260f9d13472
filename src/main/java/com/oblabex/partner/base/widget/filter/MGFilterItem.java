/*
 * A tappable filter label with a trailing arrow that toggles a checked state. Each toggle goes
 * through setChecked, which shows or hides the attached expand view, unchecks every sibling
 * MGFilterItem under the same parent, redraws through refreshView and then notifies the listener.
 * refreshView works out the text color, arrow icon and label from the name, defaultName,
 * filterResult and checked fields. So the setters for those fields redraw at once, while the two
 * color setters wait for the next redraw.
 */
package com.oblabex.partner.base.widget.filter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garmetor.partner.util.DensityUtil;
import com.oblabex.partner.base.R;

/**
 * @描述： 过滤的条目，用于使用因为有选择过滤条件，可选择是否清除或改变
 */
public class MGFilterItem extends LinearLayout implements View.OnClickListener {


	/**
	 * 控件值改变的监听.
	 */
	public interface OnCheckedChangeListener {
		/**
		 * Called when the checked state of a filter item has changed.
		 *
		 * @param item       The view whose state has changed.
		 * @param isChecked The new checked state of filterView.
		 */
		void onCheckedChanged(MGFilterItem item, boolean isChecked);
	}

	private String   name;
	TextView         nameView;
	ImageView        arrowView;
	/**
	 * 默认名称
	 */
	private String   defaultName;
	/**
	 * 被选中的颜色
	 */
	private int      checkedTextColor;
	/**
	 * 没选中的颜色
	 */
	private int      textColor;
	/**
	 * 上下箭头的图标
	 */
	private int      arrowUpRes   = R.mipmap.ic_arrow_spinner_up;
	private int      arrowDownRes = R.mipmap.ic_arrow_spinner_down;
	/**
	 * 对应的展开view
	 */
	private View     expandView;
	/**
	 * 当前是否是被选中状态
	 */
	private boolean  checked;
	/**
	 * 被监听的view的事件监听
	 */
	OnCheckedChangeListener listener;
	/**
	 * 过滤的结果
	 */
	private Object          filterResult;

	public MGFilterItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	/**
	 * A label longer than four characters becomes its first three characters plus an ellipsis, so
	 * "Category" shows as "Cat…". A label of exactly four characters is kept whole. refreshView
	 * only calls this with a non-empty name.
	 */
	private String abbreviateName(String str) {
		StringBuilder builder = new StringBuilder();
		String        name    = str;
		if (name.length() > 4) {
			builder.append(name.substring(0, 3)).append("…");
			name = builder.toString();
		}
		return name;
	}

	/**
	 * 将其它的组件恢复到原来的默认状态.
	 */
	private void uncheckOthers() {
		// Each sibling gets setChecked(false), so its expand view is hidden and its listener fires
		// with false, even if it was already unchecked. Without a ViewGroup parent nothing
		// happens, as is the case during construction.
		if (getParent() instanceof ViewGroup) {
			ViewGroup container = (ViewGroup) getParent();
			int       count     = container.getChildCount();
			for (int i = 0; i < count; i++) {
				View child = container.getChildAt(i);
				if (child instanceof MGFilterItem) {
					MGFilterItem secondItem = (MGFilterItem) child;
					if (secondItem != MGFilterItem.this) {
						secondItem.setChecked(false);
					}
				}
			}
		}
	}

	/**
	 * 初始化.
	 *
	 * @param context 上下文
	 * @param attrs   相关的属性
	 */
	public void init(Context context, AttributeSet attrs) {
		// 左右内边距
		int padding = DensityUtil.dpToPx(context, 5.0F);

		// 组件必须是横向的，文字和图标，选中箭头向上
		setOrientation(LinearLayout.HORIZONTAL);
		// 居中
		setGravity(Gravity.CENTER);
		setPadding(padding, 0, padding, 0);


		// 设置显示的文字
		nameView = new TextView(context);
		nameView.setTextSize(14);
		nameView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		nameView.setEllipsize(TextUtils.TruncateAt.END);
		nameView.setMaxLines(1);
		nameView.setGravity(Gravity.CENTER);

		// 设置箭头
		arrowView = new ImageView(context);
		arrowView.setImageResource(arrowUpRes);
		LinearLayout.LayoutParams arrowParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		arrowParams.leftMargin = DensityUtil.dpToPx(context, 5.0F);
		arrowView.setLayoutParams(arrowParams);

		addView(nameView);
		addView(arrowView);

		// 设置属性
		TypedArray attrArray = context.obtainStyledAttributes(attrs, R.styleable.MGFilterGroup);
		setName(attrArray.getString(R.styleable.MGFilterGroup_name), true);
		setCheckedTextColor(attrArray.getColor(R.styleable.MGFilterGroup_checkedTextColor, Color.parseColor("#3983f2")));
		setTextColor(attrArray.getColor(R.styleable.MGFilterGroup_textColor, Color.parseColor("#464646")));
		// The fallback is the field's initial false. There is no parent or listener yet, so this
		// call neither unchecks siblings nor notifies anyone.
		setChecked(attrArray.getBoolean(R.styleable.MGFilterGroup_checked, checked));
		attrArray.recycle();

		setOnClickListener(this);
	}

	/**
	 * 是否是被选中状态
	 *
	 * @return 被选中为true，否则为false
	 */
	public boolean isChecked() {
		return checked;
	}

	/**
	 * A set name also counts as highlighted while defaultName is still null, because
	 * TextUtils.equals then sees the two as different.
	 */
	public void refreshView() {
		// 被选中、有过滤结果或名称不是默认名称时使用选中的颜色
		if (checked || filterResult != null || !TextUtils.equals(name, defaultName)) {
			nameView.setTextColor(checkedTextColor);
		} else {
			nameView.setTextColor(textColor);
		}

		// 设置箭头图标
		if (checked) {
			arrowView.setImageResource(arrowUpRes);
		} else {
			// 根据颜色设置对应的图标
			if (nameView.getCurrentTextColor() == checkedTextColor) {
				arrowView.setImageResource(R.mipmap.ic_arrow_spinner_down_light);
			} else {
				arrowView.setImageResource(arrowDownRes);
			}
		}
		// An empty name shows defaultName in full; only a real name is abbreviated.
		nameView.setText(TextUtils.isEmpty(name) ? defaultName : abbreviateName(name));
	}

	/**
	 * Restores the label to the default and clears the filter result, but leaves the checked state
	 * and the expand view as they are.
	 */
	public void reset() {
		this.name = defaultName;
		filterResult = null;
		refreshView();
	}

	public void setName(String name, boolean checked) {
		this.name = name;
		refreshView();
	}

	/**
	 * 获取设置选中时的文字颜色
	 *
	 * @return 设置时选中文字的颜色值
	 */
	public int getCheckedTextColor() {
		return checkedTextColor;
	}

	public View getExpandView() {
		return expandView;
	}

	/**
	 * 得到过滤的结果
	 *
	 * @param <T> 泛型类型
	 * @return 过滤的结果如果没有过滤结果或为添加结果则为null
	 */
	@SuppressWarnings("unchecked")
	public <T> T getFilterResult() {
		// The cast is unchecked, so a caller asking for the wrong type gets a ClassCastException
		// where it uses the value.
		return filterResult != null ? (T) filterResult : null;
	}

	/**
	 * 获取显示的名称
	 *
	 * @return 显示的名称
	 */
	public String getName() {
		return name;
	}

	/**
	 * 获取正常时文字的颜色
	 *
	 * @return 设置的颜色值
	 */
	public int getTextColor() {
		return textColor;
	}

	@Override
	public void onClick(View view) {
		setChecked(!this.checked);
	}

	/**
	 * 设置是否选中状.
	 *
	 * @param checked true选中，false为不选中
	 */
	public void setChecked(boolean checked) {
		// 将此设置为选中状态，其它的设置为未选中状态
		this.checked = checked;
		// 显示展开的子项
		if (checked) {
			if (expandView != null) {
				expandView.setVisibility(VISIBLE);
			}
			// Siblings are unchecked after this panel is shown. Their listeners therefore fire
			// with false before this item's listener fires with true.
			uncheckOthers();
		} else {
			if (expandView != null) {
				expandView.setVisibility(GONE);
			}
		}
		// 更改文字颜色
		this.checked = checked;
		refreshView();
		// 执行回调函数
		if (listener != null) {
			// Fires on every call, even when the state did not change.
			listener.onCheckedChanged(this, this.checked);
		}
	}

	/**
	 * 设置选中时的文字颜色
	 *
	 * @param checkedTextColor 文字颜色值
	 */
	public void setCheckedTextColor(int checkedTextColor) {
		this.checkedTextColor = checkedTextColor;
	}

	/**
	 * 设置默认的选项名称.
	 *
	 * @param name 默认的项名称
	 */
	public void setDefaultItemName(String name) {
		this.defaultName = name;
		refreshView();
	}

	public void setExpandView(View expandView) {
		// The new view's visibility is only set at the next setChecked call.
		this.expandView = expandView;
	}

	/**
	 * 设置过滤的结果
	 *
	 * @param filterResult 过滤的结果
	 */
	public void setFilterResult(Object filterResult) {
		this.filterResult = filterResult;
		refreshView();
	}

	/**
	 * 设置文字选中时的监听器
	 *
	 * @param listener 监听者
	 */
	public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
		this.listener = listener;
	}

	/**
	 * 设置文字没选中时的颜色
	 *
	 * @param textColor 文字的颜色值
	 */
	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}
}
