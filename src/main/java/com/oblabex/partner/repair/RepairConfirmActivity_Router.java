/*
 * Builds launch intents for RepairConfirmActivity and copies the repair id back out of its Bundle.
 * A Builder made from a Context or either kind of Fragment stores the id as an int extra under the
 * key repairId; bind casts the target to the activity and assigns that extra to its repairId
 * field.
 */
package com.oblabex.partner.repair;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.garmetor.router.builder.ActivityBuilder;
import com.garmetor.router.template.Injector;

public class RepairConfirmActivity_Router implements Injector {

  /**
   * The builder and bind repeat the same literal instead of using this constant, so all three must
   * stay equal.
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

    public Builder setRepairId(int repairId) {
      super.withInt("repairId", repairId);
      return this;
    }
  }

  public static Builder intent(Context context) {
    return new Builder(context, RepairConfirmActivity.class);
  }

  public static Builder intent(Fragment fragment) {
    return new Builder(fragment, RepairConfirmActivity.class);
  }

  public static Builder intent(androidx.fragment.app.Fragment fragment) {
    return new Builder(fragment, RepairConfirmActivity.class);
  }

  @Override
  public void bind(Object obj, Bundle bundle) {
    com.oblabex.partner.repair.RepairConfirmActivity target = (com.oblabex.partner.repair.RepairConfirmActivity) obj;
    // A missing Bundle or key leaves repairId at its default of 0.
    if (bundle != null && bundle.containsKey("repairId")) {
      target.repairId = bundle.getInt("repairId");
    }
  }
}
