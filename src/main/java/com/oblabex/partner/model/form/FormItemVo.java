/*
 * Describes one form field: its type, key, label, hint, value and display colours, plus validation
 * rules (whether it may be empty, a regular expression with error text, a maximum length) and an
 * enabled flag. The constructors chain down to the four-argument one, which sets type, key, label
 * and value, filling any strings not given with empty ones.
 */
package com.oblabex.partner.model.form;

import java.io.Serializable;

public class FormItemVo implements Serializable {

    public int type;

    public String key;

    public String label;
    /**
     * 输入提示
     */
    public String hints;

    /**
     * 值
     */
    public String value;

    /**
     * 值的颜色
     */
    public int valueTextColor;

    /**
     * 值颜色背景
     */
    public int valueTextStatus;

    /**
     * 单位背景色值
     */
    public int backgroundColor;

    /**
     * value的输入类型
     */
    public int inputType;

    /**
     * 该输入项能否为空，并且为空时候的提示语
     */
    public boolean isNull = true;
    public String emptyTips;

    /**
     * 正则表达式以及错误提示
     */
    public String regExp;
    public String errorTips;

    /**
     * 设置最大可输入长度
     */
    public int maxLength;

    /**
     * 是否为disabled状态
     */
    public boolean isEnabled = true;

    public String optionType;

    public int titleWidth;

    public int viewId;


    /**
     * Leaves key, label and value null, unlike the typed constructors, which set any of them not
     * passed to empty strings.
     */
    public FormItemVo() {

    }

    public FormItemVo(int type) {
        this(type, "", "");
    }

    public FormItemVo(int type, String key, String label) {
        this(type, key, label, "");
    }

    public FormItemVo(int type, String key, String label, String value) {
        this.type = type;
        this.key = key;
        this.label = label;
        this.value = value;
    }
}
