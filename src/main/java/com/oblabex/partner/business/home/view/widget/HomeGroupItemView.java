/*
 * Shows one GroupItemBean as a value line above a name line, in a vertical LinearLayout built in
 * code. Defaults are set before the child TextViews are made, so setters called later override
 * them. bind chooses the value style by content. Text made only of CJK ideographs is shown plain
 * in a muted 17sp style. Anything else is rendered as HTML, with an optional shrunken description.
 */
package com.oblabex.partner.business.home.view.widget;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garmetor.partner.util.DensityUtil;
import com.oblabex.partner.R;
import com.oblabex.partner.business.home.data.model.GroupItemBean;

import java.util.regex.Pattern;

public class HomeGroupItemView extends LinearLayout {
    private TextView valueView;
    private TextView nameView;
    private GroupItemBean bean;
    private int nameSize;
    private int valueSize;
    private int nameColor;
    private int valueColor;

    public HomeGroupItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HomeGroupItemView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Sizes are in sp, the unit TextView.setTextSize uses by default.
     */
    private void initDefaults() {
        nameSize = 13;
        valueSize = 20;
        nameColor = getResources().getColor(R.color.color_909090);
        valueColor = getResources().getColor(R.color.color_323232);
    }

    private void init(Context context) {
        initDefaults();

        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Width 0 with weight 1 shares space equally with siblings in a horizontal LinearLayout
        // parent, with a 10dp margin on every side. A parent may replace these params.
        LayoutParams layoutParams = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.weight = 1;
        int margin = DensityUtil.dpToPx(context, 10);
        layoutParams.setMargins(margin, margin, margin, margin);
        setLayoutParams(layoutParams);

        valueView = new TextView(context);
        LayoutParams vLayoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        valueView.setLayoutParams(vLayoutParams);

        nameView = new TextView(context);
        LayoutParams nLayoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        nameView.setLayoutParams(nLayoutParams);
        nameView.setTextSize(nameSize);
        nameView.setTextColor(nameColor);

        addView(valueView);
        addView(nameView);
    }

    public void bind(GroupItemBean bean) {
        this.bean = bean;
        nameView.setText(bean.name);
        // The regex must match the whole value, so a value mixing digits and ideographs takes the
        // HTML branch.
        Pattern pattern = Pattern.compile("[\u4e00-\u9fa5]+");
        // This branch uses a fixed size and color and ignores setValueViewSize and
        // setValueViewColor.
        if (pattern.matcher(this.bean.value).matches()) {
            valueView.setTextSize(17);
            valueView.setTextColor(getResources().getColor(R.color.color_646464));
            valueView.setText(this.bean.value);
        } else {
            valueView.setTextSize(valueSize);
            valueView.setTextColor(valueColor);
            String valueStr = bean.value;
            if (!TextUtils.isEmpty(bean.description)) {
                // The two nested small tags shrink the description twice; for example, value 12
                // with description % gives "12<small><small>%</small></small>".
                valueStr += "<small><small>" + this.bean.description + "</small></small>";
            }
            valueView.setText(Html.fromHtml(valueStr));
        }
    }

    public GroupItemBean getBean() {
        return bean;
    }

    public void setNameViewSize(int size) {
        this.nameSize = size;
        nameView.setTextSize(size);
    }

    public void setNameViewTextColor(int color) {
        this.nameColor = color;
        nameView.setTextColor(color);
    }

    /**
     * The color is stored so the next non-CJK bind applies it again.
     */
    public void setValueViewColor(int color) {
        this.valueColor = color;
        valueView.setTextColor(color);
    }

    /**
     * The size is stored so the next non-CJK bind applies it again.
     */
    public void setValueViewSize(int size) {
        this.valueSize = size;
        valueView.setTextSize(size);
    }
}
