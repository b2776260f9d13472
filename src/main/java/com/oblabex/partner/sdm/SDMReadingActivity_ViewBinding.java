/*
 * Attaches the views of the reading screen's layout to the activity's fields and routes taps on
 * the save button to the activity's onSaveReading method. The constructor looks up each required
 * view in the given root and stores it on the activity. It keeps the target and the save button so
 * that unbind can undo all of it. unbind clears every field it set and detaches the click
 * listener, and a second call throws.
 */
package com.oblabex.partner.sdm;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmetor.partner.statusview.MGStatusLayout;
import com.garmetor.widget.mgrecyclerview.MGRecyclerView;
import com.oblabex.partner.base.widget.filter.MGFilterGroup;
import com.oblabex.partner.base.widget.filter.MGFilterItem;
import com.oblabex.partner.sdm.widget.SDMKeyboardView;
import com.oblabex.partner.sdm.widget.SDMOtherFilterView;
import com.oblabex.partner.sdm.widget.SDMTypeFilterView;

public class SDMReadingActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value means the bindings have already
     * been cleared.
     */
    private SDMReadingActivity target;
    /**
     * Kept only so unbind can remove the click listener from the save button.
     */
    private View saveView;

    public SDMReadingActivity_ViewBinding(final SDMReadingActivity activity, View view) {
        this.target = activity;
        // Each lookup throws if the id is missing from the layout or the view is not of the stated
        // type, and the message names the quoted field.
        activity.tvTitle = Utils.findRequiredViewAsType(view, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        activity.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        activity.filterGroup = Utils.findRequiredViewAsType(view, R.id.filterGroup, "field 'filterGroup'", MGFilterGroup.class);
        activity.typeFilterItem = Utils.findRequiredViewAsType(view, R.id.typeFilterItem, "field 'typeFilterItem'", MGFilterItem.class);
        activity.otherFilterItem = Utils.findRequiredViewAsType(view, R.id.otherFilterItem, "field 'otherFilterItem'", MGFilterItem.class);
        activity.keyboardView = Utils.findRequiredViewAsType(view, R.id.keyboardView, "field 'keyboardView'", SDMKeyboardView.class);
        activity.rvData = Utils.findRequiredViewAsType(view, R.id.rvData, "field 'rvData'", MGRecyclerView.class);
        activity.typeFilterView = Utils.findRequiredViewAsType(view, R.id.typeFilterView, "field 'typeFilterView'", SDMTypeFilterView.class);
        activity.otherFilterView = Utils.findRequiredViewAsType(view, R.id.otherFilterView, "field 'otherFilterView'", SDMOtherFilterView.class);
        activity.statusView = Utils.findRequiredViewAsType(view, R.id.statusView, "field 'statusView'", MGStatusLayout.class);
        View requiredView = Utils.findRequiredView(view, R.id.btnSave, "method 'onSaveReading'");
        this.saveView = requiredView;
        // The debouncing listener ignores taps that arrive while an earlier tap is still being
        // handled, so a quick double tap does not call onSaveReading twice.
        requiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                activity.onSaveReading();
            }
        });
    }

    @Override
    public void unbind() {
        SDMReadingActivity activity = this.target;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        activity.tvTitle = null;
        activity.toolbar = null;
        activity.filterGroup = null;
        activity.typeFilterItem = null;
        activity.otherFilterItem = null;
        activity.keyboardView = null;
        activity.rvData = null;
        activity.typeFilterView = null;
        activity.otherFilterView = null;
        activity.statusView = null;
        // Removing the listener drops the button's reference to the anonymous listener, which
        // holds the activity.
        this.saveView.setOnClickListener(null);
        this.saveView = null;
    }
}
