/*
 * Hosts the React Native component "BossViewList" under the route "/report/boss", with the
 * component name fixed in code.
 */
package com.oblabex.partner.business.reactnative;

import com.garmetor.partner.mgreactnative.rn.BaseReactActivity;
import com.garmetor.router.annotation.Route;

@Route("/report/boss")
public class BossActivity extends BaseReactActivity {

  @Override public String getMainComponentName() {
    return "BossViewList";
  }
}
