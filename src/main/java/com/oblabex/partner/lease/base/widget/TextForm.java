/*
 * A title-and-value row inflated from layout_text_form, with its two TextViews bound by
 * ButterKnife. Every constructor ends in the four-argument one, which stores the converted title
 * width and the two strings and then calls refresh to push them into the views. setData replaces
 * both strings and refreshes again. setTitle and setValue write straight to the views and leave
 * the stored strings unchanged.
 */
package com.oblabex.partner.lease.base.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garmetor.partner.util.DensityUtil;
import com.oblabex.partner.lease.base.R;
import com.oblabex.partner.lease.base.R2;

public class TextForm extends RelativeLayout {
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_value)
    TextView tvValue;

    private Context context;

    private String title;
    private String value;
    private int titleWidth;

    public TextForm(Context context,int width){
        this(context,width,null);
    }

    public TextForm(Context context, int width, String title) {
        this(context,width,title,null);
    }

    /**
     * The int parameter is a title width in dp, the first String is the title text and the second
     * is the value; the shorter constructors pass null for the strings they lack.
     */
    public TextForm(Context context, int title, String value, String defaultValue) {
        super(context);

        this.context = context;
        this.titleWidth = DensityUtil.dpToPx(context,title);
        this.title = value;
        this.value = defaultValue;

        LayoutInflater.from(this.context).inflate(R.layout.layout_text_form,this);
        // Binding must follow the inflate, because it looks the views up in the tree that was just
        // inflated.
        ButterKnife.bind(this);

        refresh();
    }

    private void refresh(){
        tvTitle.setText(title);
        tvValue.setText(value);
        // A width of 0 or less keeps the title's layout params from the XML.
        if (titleWidth > 0 ){
            LayoutParams tmp = new LayoutParams(titleWidth, LayoutParams.MATCH_PARENT);
            tvTitle.setLayoutParams(tmp);
        }

    }

    public void setData(String title, String value){
        this.title = title;
        this.value = value;

        refresh();
    }

    public String getValue(){
        // The value is trimmed, so text made only of spaces comes back as an empty string.
        return tvValue.getText().toString().trim();
    }

    public void setTitle(int resId) {
        tvTitle.setText(resId);
    }

    public void setValue(String newValue) {
        tvValue.setText(newValue);
    }
}
