/*
 * Assigns SDMReadingActivity's view fields by looking each one up by id in a source view, and
 * clears them again on unbind. Each lookup fails if the view is missing or has a different type.
 * unbind nulls the same six fields and can run only once.
 */
package com.oblabex.partner.sdm.reading;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.partner.base.widget.filter.MGFilterGroup;
import com.oblabex.partner.base.widget.filter.MGFilterItem;
import com.oblabex.partner.sdm.R;

public class SDMReadingActivity_ViewBinding implements Unbinder {
  private SDMReadingActivity target;

  public SDMReadingActivity_ViewBinding(SDMReadingActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.filterGroup = Utils.findRequiredViewAsType(source, R.id.filterGroup, "field 'filterGroup'", MGFilterGroup.class);
    target.typeFilterItem = Utils.findRequiredViewAsType(source, R.id.typeFilterItem, "field 'typeFilterItem'", MGFilterItem.class);
    target.otherFilterItem = Utils.findRequiredViewAsType(source, R.id.otherFilterItem, "field 'otherFilterItem'", MGFilterItem.class);
    target.vpReading = Utils.findRequiredViewAsType(source, R.id.vpReading, "field 'vpReading'", ViewPager.class);
  }

  @Override
  public void unbind() {
    SDMReadingActivity target = this.target;
    // A second call finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first, so this binding no longer holds the activity after unbind.
    this.target = null;

    target.tvTitle = null;
    target.toolbar = null;
    target.filterGroup = null;
    target.typeFilterItem = null;
    target.otherFilterItem = null;
    target.vpReading = null;
  }
}
