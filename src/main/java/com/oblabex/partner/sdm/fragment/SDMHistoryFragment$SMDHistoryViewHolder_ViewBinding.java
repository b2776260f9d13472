/*
 * Binds one history row's views to its holder and routes taps on the row body to the holder's
 * onDetail. The constructor looks up each view in the inflated row and fails if one is missing or
 * has the wrong type. It also keeps the body view so that unbind can detach its listener. unbind
 * then clears the holder's view fields and may run only once.
 */
package com.oblabex.partner.sdm.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.sdm.R;

public class SDMHistoryFragment$SMDHistoryViewHolder_ViewBinding implements Unbinder {
    private SDMHistoryFragment.SMDHistoryViewHolder target;

    private View bodyView;

    public SDMHistoryFragment$SMDHistoryViewHolder_ViewBinding(final SDMHistoryFragment.SMDHistoryViewHolder target, View source) {
        this.target = target;

        View view;
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
        target.tvLastValue = Utils.findRequiredViewAsType(source, R.id.tvLastValue, "field 'tvLastValue'", TextView.class);
        target.tvThisValue = Utils.findRequiredViewAsType(source, R.id.tvThisValue, "field 'tvThisValue'", TextView.class);
        target.tvRenter = Utils.findRequiredViewAsType(source, R.id.tvRenter, "field 'tvRenter'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
        target.ivDetail = Utils.findRequiredViewAsType(source, R.id.ivDetail, "field 'ivDetail'", ImageView.class);
        // Kept in bodyView because the holder has no field for it, and unbind needs it to remove
        // the click listener.
        view = Utils.findRequiredView(source, R.id.llBodyView, "method 'onDetail'");
        bodyView = view;
        // The debouncing listener filters rapid repeat taps before it calls onDetail.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDetail();
            }
        });
    }

    @Override
    public void unbind() {
        SDMHistoryFragment.SMDHistoryViewHolder target = this.target;
        // A second unbind fails here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDate = null;
        target.tvLastValue = null;
        target.tvThisValue = null;
        target.tvRenter = null;
        target.tvStatus = null;
        target.ivDetail = null;

        bodyView.setOnClickListener(null);
        bodyView = null;
    }
}
