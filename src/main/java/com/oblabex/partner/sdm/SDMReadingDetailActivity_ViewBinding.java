/*
 * Connects the reading detail layout to the activity. It stores the toolbar, labels and both value
 * boxes in the activity's fields and hooks both boxes to onLastValOrThisValChange through text
 * watchers. The constructor keeps each box together with its watcher because unbind needs the same
 * pair to detach it. unbind clears the target first, so a second call throws, and then nulls the
 * fields and removes both watchers.
 */
package com.oblabex.partner.sdm;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SDMReadingDetailActivity_ViewBinding implements Unbinder {
    private SDMReadingDetailActivity target;
    /**
     * Each box is stored as a plain View next to the exact watcher instance added to it, because
     * removal needs that same instance.
     */
    private View thisValueView;
    private TextWatcher thisValueWatcher;
    private View lastValueView;
    private TextWatcher lastValueWatcher;

    public SDMReadingDetailActivity_ViewBinding(final SDMReadingDetailActivity activity, View view) {
        this.target = activity;
        activity.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        activity.tvTitle = Utils.findRequiredViewAsType(view, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        activity.tvType = Utils.findRequiredViewAsType(view, R.id.tvType, "field 'tvType'", TextView.class);
        // Fetched as a plain View first and then cast, so one lookup serves both the field and the
        // watcher; a wrong type throws with the quoted name.
        View lastValueInput = Utils.findRequiredView(view, R.id.edtLastValue, "field 'edtLastValue' and method 'onLastValOrThisValChange'");
        activity.edtLastValue = Utils.castView(lastValueInput, R.id.edtLastValue, "field 'edtLastValue'", EditText.class);
        this.lastValueView = lastValueInput;
        // The watcher is attached right after it is created, so any later text change, including
        // the setText calls in the activity's init, reaches the handler.
        this.lastValueWatcher = new TextWatcher() {
            // The handler runs from afterTextChanged, where it may change the text (the cap).
            @Override
            public void afterTextChanged(Editable editable) {
                activity.onLastValOrThisValChange(editable);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        };
        ((TextView) lastValueInput).addTextChangedListener(this.lastValueWatcher);
        View thisValueInput = Utils.findRequiredView(view, R.id.edtThisValue, "field 'edtThisValue' and method 'onLastValOrThisValChange'");
        activity.edtThisValue = Utils.castView(thisValueInput, R.id.edtThisValue, "field 'edtThisValue'", EditText.class);
        this.thisValueView = thisValueInput;
        this.thisValueWatcher = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Both watchers feed the same handler, which reads both boxes itself, so it does
                // not matter which one fired.
                activity.onLastValOrThisValChange(editable);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        };
        ((TextView) thisValueInput).addTextChangedListener(this.thisValueWatcher);
        activity.tvRenterName = Utils.findRequiredViewAsType(view, R.id.tvRenterName, "field 'tvRenterName'", TextView.class);
        activity.tvRoomValue = Utils.findRequiredViewAsType(view, R.id.tvRoomValue, "field 'tvRoomValue'", TextView.class);
    }

    @Override
    public void unbind() {
        SDMReadingDetailActivity activity = this.target;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        activity.toolbar = null;
        activity.tvTitle = null;
        activity.tvType = null;
        // The box fields are cleared here, and their watchers are removed below so that later text
        // changes cannot reach the handler, which reads these fields.
        activity.edtLastValue = null;
        activity.edtThisValue = null;
        activity.tvRenterName = null;
        activity.tvRoomValue = null;
        ((TextView) this.lastValueView).removeTextChangedListener(this.lastValueWatcher);
        this.lastValueWatcher = null;
        this.lastValueView = null;
        ((TextView) this.thisValueView).removeTextChangedListener(this.thisValueWatcher);
        this.thisValueWatcher = null;
        this.thisValueView = null;
    }
}
