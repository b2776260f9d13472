/*
 * Looks up sixteen views in the source view tree and stores each in a field of DealDetailActivity,
 * then clears those fields again on unbind. The constructor is the only place views are attached.
 * unbind may run once, and a second call throws. No click listeners are set, so unbinding only
 * drops references.
 */
package com.oblabex.partner.business.bill.view;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmetor.partner.statusview.MGStatusLayout;
import com.oblabex.partner.R;

public class DealDetailActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity from construction until unbind; a null value marks a binding that has
     * already been cleared.
     */
    private DealDetailActivity target;

    /**
     * Each lookup searches the source tree by resource id and throws an IllegalStateException
     * naming the field if the id is absent or the view has another type. A layout change that
     * drops or retypes one of these views therefore fails here at bind time instead of leaving a
     * null field.
     */
    public DealDetailActivity_ViewBinding(DealDetailActivity target, View source) {
        this.target = target;
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", Toolbar.class);
        target.layoutDealDetail = Utils.findRequiredViewAsType(source, R.id.layout_deal_detail, "field 'layoutDealDetail'", LinearLayout.class);
        target.layoutShowDetail = Utils.findRequiredViewAsType(source, R.id.layout_show_detail, "field 'layoutShowDetail'", LinearLayout.class);
        target.layoutScrollView = Utils.findRequiredViewAsType(source, R.id.layout_scrolll_view, "field 'layoutScrollView'", NestedScrollView.class);
        target.layoutCardView = Utils.findRequiredViewAsType(source, R.id.layout_cardview, "field 'layoutCardView'", CardView.class);
        // divideLine is kept as a plain View, so only its presence is checked, not its type.
        target.divideLine = Utils.findRequiredView(source, R.id.divide_line, "field 'divideLine'");
        target.txtDealAmout = Utils.findRequiredViewAsType(source, R.id.txt_deal_amount, "field 'txtDealAmout'", TextView.class);
        target.txtVerStatus = Utils.findRequiredViewAsType(source, R.id.txt_ver_status, "field 'txtVerStatus'", TextView.class);
        target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
        target.txtType = Utils.findRequiredViewAsType(source, R.id.txt_type, "field 'txtType'", TextView.class);
        target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", ImageView.class);
        target.statusView = Utils.findRequiredViewAsType(source, R.id.statusView, "field 'statusView'", MGStatusLayout.class);
        target.bottomCardView = Utils.findRequiredViewAsType(source, R.id.bottom_cardview, "field 'bottomCardView'", CardView.class);
        target.llRemark = Utils.findRequiredViewAsType(source, R.id.ll_remark, "field 'llRemark'", LinearLayout.class);
        target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
        target.gridView = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridView'", GridView.class);
    }

    @Override
    public void unbind() {
        // Reads target into a local first so the field can be cleared before the activity's fields
        // are nulled.
        DealDetailActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // After this point the activity no longer holds these views, and any code that touches
        // these fields sees null.
        target.toolBar = null;
        target.layoutDealDetail = null;
        target.layoutShowDetail = null;
        target.layoutScrollView = null;
        target.layoutCardView = null;
        target.divideLine = null;
        target.txtDealAmout = null;
        target.txtVerStatus = null;
        target.txtName = null;
        target.txtType = null;
        target.imgIcon = null;
        target.statusView = null;
        target.bottomCardView = null;
        target.llRemark = null;
        target.tvRemark = null;
        target.gridView = null;
    }
}
