/*
 * Connects four views and the save button to SDMReadingFragment fields, and undoes this in unbind.
 * The findRequiredView calls throw if a view is missing from source. The save click goes through
 * ButterKnife's debouncing listener, which drops rapid repeated clicks.
 */
package com.oblabex.partner.sdm.reading;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.sdm.R;
import com.oblabex.partner.sdm.widget.MogoRecyclerView;
import com.oblabex.partner.sdm.widget.SDMKeyboardView;
import com.oblabex.partner.sdm.widget.SDMOtherFilterView;
import com.oblabex.partner.sdm.widget.SDMTypeFilterView;

public class SDMReadingFragment_ViewBinding implements Unbinder {
    private SDMReadingFragment target;

    /**
     * Kept so that unbind can detach the click listener.
     */
    private View saveView;

    public SDMReadingFragment_ViewBinding(final SDMReadingFragment target, View source) {
        this.target = target;

        View view;
        target.keyboardView = Utils.findRequiredViewAsType(source, R.id.keyboardView, "field 'keyboardView'", SDMKeyboardView.class);
        target.rvData = Utils.findRequiredViewAsType(source, R.id.rvData, "field 'rvData'", MogoRecyclerView.class);
        target.typeFilterView = Utils.findRequiredViewAsType(source, R.id.typeFilterView, "field 'typeFilterView'", SDMTypeFilterView.class);
        target.otherFilterView = Utils.findRequiredViewAsType(source, R.id.otherFilterView, "field 'otherFilterView'", SDMOtherFilterView.class);
        view = Utils.findRequiredView(source, R.id.btnSave, "method 'onSaveReading'");
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSaveReading();
            }
        });
    }

    /**
     * A second call throws because target is cleared first. Afterwards the fragment's view fields
     * are null, which is why hideKeyboard checks for null.
     */
    @Override
    public void unbind() {
        SDMReadingFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.keyboardView = null;
        target.rvData = null;
        target.typeFilterView = null;
        target.otherFilterView = null;

        saveView.setOnClickListener(null);
        saveView = null;
    }
}
