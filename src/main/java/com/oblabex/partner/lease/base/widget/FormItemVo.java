/*
 * Serializable description of one form field: type, key, label and value, plus validation, hint
 * and display settings, with isNull and isEnabled true by default.
 */
package com.oblabex.partner.lease.base.widget;

import java.io.Serializable;

public class FormItemVo implements Serializable {
    public int type;

    public String key;

    public String label;

    public String value;
    public boolean isNull = true;

    public String regExp;
    public String errorTips;

    public String hints;
    public String emptyTips;

    public int inputType;

    public String optionType;

    public boolean isEnabled = true;

    public int titleWidth;

    public int valueTextColor;

    public int valueTextStatus;

    public int backgroundColor;

    public int maxLength;

    public int viewId;

    public FormItemVo() {
        super();
    }

    /**
     * Chains through the three-argument form, so key, label and value all start as empty strings
     * rather than null.
     */
    public FormItemVo(int type) {
        this(type, "", "");
    }

    public FormItemVo(int type, String key) {
        this(type, key, "", "");
    }

    public FormItemVo(int type, String key, String label) {
        this(type, key, label, "");
    }

    public FormItemVo(int type, String key, String label, String value) {
        this();
        this.type = type;
        this.key = key;
        this.label = label;
        this.value = value;
    }
}
