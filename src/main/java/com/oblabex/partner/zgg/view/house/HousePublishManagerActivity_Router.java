/*
 * Router support for HousePublishManagerActivity. It creates intent builders from a Context or
 * from either Fragment type, and its Injector copies the "channel" extra into the activity's
 * channel field.
 */
package com.oblabex.partner.zgg.view.house;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.garmetor.router.builder.ActivityBuilder;
import com.garmetor.router.template.Injector;

public class HousePublishManagerActivity_Router implements Injector {
  public static class IntentBuilder extends ActivityBuilder<IntentBuilder> {
    public IntentBuilder(Context context, Class targetClass) {
      super(context, targetClass);
    }

    public IntentBuilder(Fragment fragment, Class targetClass) {
      super(fragment, targetClass);
    }

    public IntentBuilder(androidx.fragment.app.Fragment fragment, Class targetClass) {
      super(fragment, targetClass);
    }
  }

  /**
   * Bundle key that bind reads. It must match the key the caller uses when adding the extra.
   */
  public static final String EXTRA_CHANNEL = "channel";

  public static IntentBuilder intent(Context context) {
    return new IntentBuilder(context, HousePublishManagerActivity.class);
  }

  public static IntentBuilder intent(Fragment fragment) {
    return new IntentBuilder(fragment, HousePublishManagerActivity.class);
  }

  public static IntentBuilder intent(androidx.fragment.app.Fragment fragment) {
    return new IntentBuilder(fragment, HousePublishManagerActivity.class);
  }

  @Override
  public void bind(Object target, Bundle bundle) {
    // A null bundle or a missing key leaves channel at its default of 1.
    if (bundle == null) return;
    HousePublishManagerActivity finder = (HousePublishManagerActivity) target;
    if (bundle.containsKey("channel")) {
      finder.channel = bundle.getInt("channel");
    }
  }
}
