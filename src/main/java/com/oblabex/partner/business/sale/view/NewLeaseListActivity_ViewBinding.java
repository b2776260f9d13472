/*
 * Points NewLeaseListActivity's view fields at views found by id in the given root, and sets its
 * title string from resources. unbind later clears those view fields so the activity no longer
 * holds them.
 */
package com.oblabex.partner.business.sale.view;

import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmetor.widget.mgfilterdownview.FilterDownView;
import com.oblabex.partner.R;

public class NewLeaseListActivity_ViewBinding implements Unbinder{
    private NewLeaseListActivity target;
    public NewLeaseListActivity_ViewBinding(NewLeaseListActivity target, View view) {
        this.target = target;


        // Each required lookup throws if the id is missing or the view has another type, and the
        // quoted field name appears in the message.
        target.ibSearch = Utils.findRequiredViewAsType(view, R.id.ib_search, "field 'ibSearch'", ImageButton.class);
        target.tvTitle = Utils.findRequiredViewAsType(view,R.id.title, "field 'tvTitle'", TextView.class);
        target.llSearch = Utils.findRequiredViewAsType(view,R.id.ll_search, "field 'llSearch'", LinearLayout.class);
        target.tvCancel = Utils.findRequiredViewAsType(view,R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        target.etKeyWord = Utils.findRequiredViewAsType(view,R.id.et_keyword, "field 'etKeyWord'", EditText.class);
        target.toolbar = Utils.findRequiredViewAsType(view,R.id.toolbar,"field 'toolbar'", Toolbar.class);
        target.filterDownView = Utils.findRequiredViewAsType(view,R.id.filterDownView,"field 'filterDownView'", FilterDownView.class);
        // strTitle is a resource string, not a view, so unbind leaves it set.
        target.strTitle=view.getContext().getResources().getString(R.string.title_activity_leaselist);
    }

    @Override
    public void unbind() {
        NewLeaseListActivity target = this.target;
        if (target == null){
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields means a second unbind call fails at the null check
        // above instead of running again.
        this.target = null;
        target.ibSearch = null;
        target.tvTitle = null;
        target.llSearch = null;
        target.tvCancel = null;
        target.etKeyWord = null;
        target.toolbar = null;
        target.filterDownView = null;
    }
}
