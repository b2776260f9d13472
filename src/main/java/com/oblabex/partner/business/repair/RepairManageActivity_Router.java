/*
 * Applies route extras to RepairManageActivity and offers intent builders for it. bind casts the
 * object to RepairManageActivity and copies the tabIndex value when the bundle holds that key. A
 * null bundle or a missing key leaves the field at its default of 0. The three intent methods
 * differ only in what they start from, a Context, a platform Fragment or a support Fragment, and
 * each passes it to BaseIntentBuilder with the activity class.
 */
package com.oblabex.partner.business.repair;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.garmetor.router.builder.BaseIntentBuilder;
import com.garmetor.router.binder.RouteBinder;

public class RepairManageActivity_Router implements RouteBinder {

  /**
   * Must match the key that RepairManageActivity.createIntent puts into its intent.
   */
  public static final String EXTRA_TABINDEX = "tabIndex";

  @Override
  public void bind(Object object, Bundle bundle) {
    RepairManageActivity target = (RepairManageActivity) object;

    if (bundle == null)
      return;

    if (bundle.containsKey(EXTRA_TABINDEX))
      target.tabIndex = bundle.getInt(EXTRA_TABINDEX);
  }

  public static RepairManageIntentBuilder intent(Context context) {
    return new RepairManageIntentBuilder(context, RepairManageActivity.class);
  }

  public static RepairManageIntentBuilder intent(Fragment fragment) {
    return new RepairManageIntentBuilder(fragment, RepairManageActivity.class);
  }

  public static RepairManageIntentBuilder intent(android.support.v4.app.Fragment fragment) {
    return new RepairManageIntentBuilder(fragment, RepairManageActivity.class);
  }

  public static class RepairManageIntentBuilder extends BaseIntentBuilder<RepairManageIntentBuilder> {

    public RepairManageIntentBuilder(Context context, Class activity) {
      super(context, activity);
    }

    public RepairManageIntentBuilder(Fragment fragment, Class activity) {
      super(fragment, activity);
    }

    public RepairManageIntentBuilder(android.support.v4.app.Fragment fragment, Class activity) {
      super(fragment, activity);
    }
  }
}
