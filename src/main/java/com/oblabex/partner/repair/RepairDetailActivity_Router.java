/*
 * Builds launch intents for RepairDetailActivity and restores its repair id. A Builder made from a
 * Context or either Fragment type stores the id under the key repairId, and bind casts the target
 * to the activity and unboxes the stored int into its Integer repairId field.
 */
package com.oblabex.partner.repair;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.garmetor.router.builder.ActivityBuilder;
import com.garmetor.router.template.Injector;

public class RepairDetailActivity_Router implements Injector {

  /**
   * Neither the builder nor bind uses this constant; both repeat the literal, so all three must
   * stay the same.
   */
  public static final String EXTRA_REPAIRID = "repairId";

  public static class Builder extends ActivityBuilder<Builder> {
    public Builder(Context context, Class target) {
      super(context, target);
    }

    public Builder(Fragment fragment, Class target) {
      super(fragment, target);
    }

    public Builder(androidx.fragment.app.Fragment fragment, Class target) {
      super(fragment, target);
    }

    /**
     * The value is written through withInt and read back with getInt in bind, so both ends
     * must keep the same value type.
     */
    public Builder setRepairId(Integer repairId) {
      super.withInt("repairId", repairId);
      return this;
    }
  }

  public static Builder intent(Context context) {
    return new Builder(context, RepairDetailActivity.class);
  }

  public static Builder intent(Fragment fragment) {
    return new Builder(fragment, RepairDetailActivity.class);
  }

  public static Builder intent(androidx.fragment.app.Fragment fragment) {
    return new Builder(fragment, RepairDetailActivity.class);
  }

  @Override
  public void bind(Object obj, Bundle bundle) {
    com.oblabex.partner.repair.RepairDetailActivity target = (com.oblabex.partner.repair.RepairDetailActivity) obj;
    // A missing Bundle or key leaves repairId untouched, which is null for a newly created
    // activity.
    if (bundle != null && bundle.containsKey("repairId")) {
      target.repairId = bundle.getInt("repairId");
    }
  }
}
