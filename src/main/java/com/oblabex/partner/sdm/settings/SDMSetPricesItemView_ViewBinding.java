/*
 * Binds the price row's name label and input field, and forwards the input's after-change events
 * to onInputTextChanged through a TextWatcher it keeps. unbind removes that watcher and nulls the
 * fields; a second call throws IllegalStateException.
 */
package com.oblabex.partner.sdm.settings;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.partner.sdm.R;

/**
 * 单价配置View
 */
public class SDMSetPricesItemView_ViewBinding implements Unbinder {

    private SDMSetPricesItemView target;

    private View edtValueView;

    /**
     * Kept because removeTextChangedListener needs the same instance that was added.
     */
    private TextWatcher textWatcher;

    public SDMSetPricesItemView_ViewBinding(SDMSetPricesItemView target, View source) {
        this.target = target;

        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        // One lookup serves both the edtValue field and the text handler; a missing view throws
        // with this description.
        View view = Utils.findRequiredView(source, R.id.edtValue, "field 'edtValue' and method 'onInputTextChanged'");
        target.edtValue = Utils.castView(view, R.id.edtValue, "field 'edtValue'", EditText.class);
        edtValueView = view;
        // Only afterTextChanged forwards to the target (the handler may change the text); before
        // and on are left empty.
        textWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                target.onInputTextChanged(s);
            }
        };
        ((TextView) view).addTextChangedListener(textWatcher);
    }

    @Override
    public void unbind() {
        SDMSetPricesItemView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first so any repeated unbind fails the check above.
        this.target = null;

        target.tvName = null;
        target.edtValue = null;

        ((TextView) edtValueView).removeTextChangedListener(textWatcher);
        // Dropped only after removal, so the input field keeps no reference to the unbound row.
        textWatcher = null;
        edtValueView = null;
    }
}
