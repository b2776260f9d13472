/*
 * Carries the holder list and the preselected name into BankCardHolderActivity through intent
 * extras. Callers start with intent(...) and chain withHolders and withName. withHolders turns the
 * list into a JSON string with Gson under "holder". On the receiving side, bind, reached from
 * Router.inject, parses that string back into an ArrayList<HolderBean> and copies the name. The
 * activity's result intent also uses the key "holder", but there it carries one serialized
 * HolderBean, not a JSON list.
 */
package com.oblabex.partner.business.bankcard.view;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garmetor.router.builder.ActivityBuilder;
import com.garmetor.router.template.Injector;
import com.oblabex.partner.business.bankcard.data.model.HolderBean;

import java.util.ArrayList;

public class BankCardHolderActivity_Router implements Injector {


  public static final String EXTRA_HOLDER = "holder";

  public static final String EXTRA_NAME = "name";

  @Override public void bind(Object target, Bundle page) {
    BankCardHolderActivity injectTarget = (BankCardHolderActivity) target;


    // With a null bundle both fields keep their defaults, so holders stays null.
    if (page != null) {
      attachArguments(injectTarget, page);
    }
  }

  public static BankCardHolderIntentBuilder intent(Context context) {
    return new BankCardHolderIntentBuilder(context, BankCardHolderActivity.class);
  }

  public static BankCardHolderIntentBuilder intent(Fragment fragment) {
    return new BankCardHolderIntentBuilder(fragment, BankCardHolderActivity.class);
  }

  public static BankCardHolderIntentBuilder intent(androidx.fragment.app.Fragment fragment) {
    return new BankCardHolderIntentBuilder(fragment, BankCardHolderActivity.class);
  }

  private static void attachArguments(BankCardHolderActivity target, Bundle page) {

    if (page.containsKey(EXTRA_HOLDER))
      target.holders = new Gson().fromJson(page.getString(EXTRA_HOLDER), new TypeToken<ArrayList<com.oblabex.partner.business.bankcard.data.model.HolderBean>>(){}.getType());


    // A missing name leaves selectedName null, and then no row starts out checked.
    if (page.containsKey(EXTRA_NAME))
      target.selectedName = page.getString(EXTRA_NAME);




  }

  public static class BankCardHolderIntentBuilder extends ActivityBuilder<BankCardHolderIntentBuilder> {
    public BankCardHolderIntentBuilder(Context context, Class clazz) {
      super(context, clazz);
    }

    public BankCardHolderIntentBuilder(Fragment fragment, Class clazz) {
      super(fragment, clazz);
    }

    public BankCardHolderIntentBuilder(androidx.fragment.app.Fragment fragment, Class clazz) {
      super(fragment, clazz);
    }

    public BankCardHolderIntentBuilder withName(String value) {
      super.withString(EXTRA_NAME, value);
      return this;
    }

    /**
     * The list travels as a single string rather than a Serializable. It is rebuilt through Gson
     * on the other side, so HolderBean's fields must survive a JSON round trip.
     */
    public BankCardHolderIntentBuilder withHolders(ArrayList<HolderBean> value) {
      String content = new Gson().toJson(value);
      super.withString(EXTRA_HOLDER, content );
      return this;
    }
  }
}
