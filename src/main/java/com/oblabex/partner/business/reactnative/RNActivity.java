/*
 * Hosts a React Native screen reached by the "/react" route, whose component name comes from the
 * launching intent instead of being fixed.
 */
package com.oblabex.partner.business.reactnative;

import android.os.Bundle;
import android.util.Log;

import com.garmetor.partner.mgreactnative.rn.BaseReactActivity;
import com.garmetor.router.annotation.Route;
import com.garmetor.router.core.Router;

@Route("/react")
public class RNActivity extends BaseReactActivity {
  final String tag = "RNActivity";
  String component;

  @Override protected void onCreate(Bundle savedInstanceState) {
    // Injection runs before super.onCreate, so component is already set during the base class's
    // setup.
    Router.inject(this);
    super.onCreate(savedInstanceState);
  }

  @Override public String getMainComponentName() {
    Log.d(tag, "component:" + component);
    return component;
  }
}
