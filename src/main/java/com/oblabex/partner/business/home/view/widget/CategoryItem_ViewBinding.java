/*
 * Fills CategoryItem's five annotated view fields from a source view, and clears them again on
 * unbind. Each lookup uses findRequiredViewAsType, which throws when the id is missing or has
 * another type, naming the field in the message.
 */
package com.oblabex.partner.business.home.view.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

public class CategoryItem_ViewBinding implements Unbinder {
    private CategoryItem target;

    public CategoryItem_ViewBinding(CategoryItem target, View source) {
        this.target = target;

        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        target.ivFooterIconNew = Utils.findRequiredViewAsType(source, R.id.iv_footer_icon_new, "field 'ivFooterIconNew'", ImageView.class);
        target.ivFooterIconHot = Utils.findRequiredViewAsType(source, R.id.iv_footer_icon_hot, "field 'ivFooterIconHot'", ImageView.class);
        target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    }

    @Override
    public void unbind() {
        CategoryItem target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
        target.ivIcon = null;
        target.ivFooterIconNew = null;
        target.ivFooterIconHot = null;
        target.tvTag = null;
    }
}
