/*
 * Moves bizType, needBranch and holderInfo into BankCardInputCardActivity. Builder methods store
 * them as an int, a boolean and a Serializable under fixed keys. bind, reached through
 * Router.inject in onCreate, copies back only the keys that are present, so absent ones leave 0,
 * false and null. The key for needBranch is "isNeedBranch", not the field name, so any code
 * setting that extra directly must use EXTRA_ISNEEDBRANCH.
 */
package com.oblabex.partner.business.bankcard.view;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.garmetor.router.builder.ActivityBuilder;
import com.garmetor.router.template.Injector;
import com.oblabex.partner.business.bankcard.data.model.BankCardHolderInfo;

public class BankCardInputCardActivity_Router implements Injector {


  public static final String EXTRA_BIZTYPE = "bizType";

  public static final String EXTRA_HOLDERINFO = "holderInfo";

  public static final String EXTRA_ISNEEDBRANCH = "isNeedBranch";

  @Override public void bind(Object target, Bundle page) {
    BankCardInputCardActivity injectTarget = (BankCardInputCardActivity) target;


    // With a null bundle nothing is copied, holderInfo stays null, and the activity's init reads
    // holderType from it.
    if (page != null) {
      attachArguments(injectTarget, page);
    }
  }

  public static BankCardInputCardIntentBuilder intent(Context context) {
    return new BankCardInputCardIntentBuilder(context, BankCardInputCardActivity.class);
  }

  public static BankCardInputCardIntentBuilder intent(Fragment fragment) {
    return new BankCardInputCardIntentBuilder(fragment, BankCardInputCardActivity.class);
  }

  public static BankCardInputCardIntentBuilder intent(androidx.fragment.app.Fragment fragment) {
    return new BankCardInputCardIntentBuilder(fragment, BankCardInputCardActivity.class);
  }

  private static void attachArguments(BankCardInputCardActivity target, Bundle page) {

    // A missing bizType leaves 0, which the activity shows with its bind title rather than the
    // rebind one.
    if (page.containsKey(EXTRA_BIZTYPE))
      target.bizType = page.getInt(EXTRA_BIZTYPE);



    if (page.containsKey(EXTRA_ISNEEDBRANCH))
      target.needBranch = page.getBoolean(EXTRA_ISNEEDBRANCH);


    if (page.containsKey(EXTRA_HOLDERINFO))
      target.holderInfo = (com.oblabex.partner.business.bankcard.data.model.BankCardHolderInfo) page.getSerializable(EXTRA_HOLDERINFO);

  }

  public static class BankCardInputCardIntentBuilder extends ActivityBuilder<BankCardInputCardIntentBuilder> {
    public BankCardInputCardIntentBuilder(Context context, Class clazz) {
      super(context, clazz);
    }

    public BankCardInputCardIntentBuilder(Fragment fragment, Class clazz) {
      super(fragment, clazz);
    }

    public BankCardInputCardIntentBuilder(androidx.fragment.app.Fragment fragment, Class clazz) {
      super(fragment, clazz);
    }

    /**
     * Unlike the holder list in BankCardHolderActivity_Router, this object is stored as a
     * Serializable extra, not as a JSON string.
     */
    public BankCardInputCardIntentBuilder withHolderInfo(BankCardHolderInfo value) {
      super.withSerializable(EXTRA_HOLDERINFO, value);
      return this;
    }

    public BankCardInputCardIntentBuilder withNeedBranch(boolean value) {
      super.withBoolean(EXTRA_ISNEEDBRANCH, value);
      return this;
    }

    public BankCardInputCardIntentBuilder withBizType(int value) {
      super.withInt(EXTRA_BIZTYPE, value);
      return this;
    }
  }
}
