/*
 * Creates RepairListFragment instances with their arguments and copies the status argument back
 * into the fragment. builder().setStatus(...).build() stores the value as an int under the key
 * status, makes a new fragment and sets the builder's bundle as its arguments; bind later copies
 * that int into the fragment's status field when the key is present.
 */
package com.oblabex.partner.repair;

import android.os.Bundle;

import com.garmetor.router.builder.ParamBuilder;
import com.garmetor.router.template.Injector;

public class RepairListFragment_Router implements Injector {

  public static final String ARG_STATUS = "status";

  public static class Builder extends ParamBuilder<Builder, RepairListFragment> {
    public RepairListFragment build() {
      RepairListFragment target = new RepairListFragment();
      target.setArguments(bundle);
      return target;
    }

    public Builder setStatus(Integer status) {
      super.withInt("status", status);
      return this;
    }
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void bind(Object obj, Bundle bundle) {
    com.oblabex.partner.repair.RepairListFragment target = (com.oblabex.partner.repair.RepairListFragment) obj;
    if (bundle != null && bundle.containsKey("status")) {
      target.status = bundle.getInt("status");
    }
  }
}
