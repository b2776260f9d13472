/*
 * Carries the extras the bind-card screen needs. IntentBuilder puts each value into the launch
 * intent under a fixed key, and bind copies them back onto the activity's package-private fields
 * when Router.inject runs in onCreate. A field is set only when its key is present, so a missing
 * extra leaves its default of 0, false or null.
 */
package com.oblabex.partner.business.bankcard.view;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.garmetor.router.builder.ActivityBuilder;
import com.garmetor.router.template.Injector;
import com.oblabex.partner.business.bankcard.data.model.BankCardHolderInfo;
import com.oblabex.partner.business.bankcard.data.model.BankCardName;

public class BankCardSelectBankActivity_Router implements Injector {
  /**
   * Key strings match the literals used in bind and the builder methods below.
   */
  public static final java.lang.String EXTRA_BANKCARDNAME = "bankCardName";

  public static final java.lang.String EXTRA_BANKCARDNUMBER = "bankCardNumber";

  public static final java.lang.String EXTRA_BIZTYPE = "bizType";

  public static final java.lang.String EXTRA_HOLDERINFO = "holderInfo";

  public static final java.lang.String EXTRA_IDNUMBER = "idNumber";

  public static final java.lang.String EXTRA_ISNEEDBRANCH = "isNeedBranch";

  public static final java.lang.String EXTRA_NAME = "name";

  @Override
  public void bind(final java.lang.Object target, final android.os.Bundle bundle) {
    com.oblabex.partner.business.bankcard.view.BankCardSelectBankActivity t =
        (com.oblabex.partner.business.bankcard.view.BankCardSelectBankActivity) target;
    if (bundle != null) {
      if (bundle.containsKey("bizType")) {
        t.bizType = bundle.getInt("bizType");
      }
      if (bundle.containsKey("isNeedBranch")) {
        t.isNeedBranch = bundle.getBoolean("isNeedBranch");
      }
      if (bundle.containsKey("bankCardName")) {
        // The bank travels as a Parcelable and holderInfo as a Serializable, matching
        // withBankCardName and withHolderInfo.
        t.bankCardName = (com.oblabex.partner.business.bankcard.data.model.BankCardName) bundle.getParcelable("bankCardName");
      }
      if (bundle.containsKey("bankCardNumber")) {
        t.bankCardNumber = bundle.getString("bankCardNumber");
      }
      if (bundle.containsKey("holderInfo")) {
        t.holderInfo = (com.oblabex.partner.business.bankcard.data.model.BankCardHolderInfo) bundle.getSerializable("holderInfo");
      }
      if (bundle.containsKey("idNumber")) {
        t.idNumber = bundle.getString("idNumber");
      }
      // The key name fills holderName, not a field called name.
      if (bundle.containsKey("name")) {
        t.holderName = bundle.getString("name");
      }
    }
  }

  /**
   * Three entry points let the screen be opened from a Context, a framework Fragment or an
   * AndroidX Fragment.
   */
  public static IntentBuilder intent(Context context) {
    return new IntentBuilder(context, com.oblabex.partner.business.bankcard.view.BankCardSelectBankActivity.class);
  }

  public static IntentBuilder intent(Fragment fragment) {
    return new IntentBuilder(fragment, com.oblabex.partner.business.bankcard.view.BankCardSelectBankActivity.class);
  }

  public static IntentBuilder intent(androidx.fragment.app.Fragment fragment) {
    return new IntentBuilder(fragment, com.oblabex.partner.business.bankcard.view.BankCardSelectBankActivity.class);
  }

  /**
   * Each with method stores one extra and returns the builder for chaining; navigation comes from
   * ActivityBuilder.
   */
  public static class IntentBuilder extends ActivityBuilder<IntentBuilder> {
    public IntentBuilder(Context context, Class<?> cls) {
      super(context, cls);
    }

    public IntentBuilder(Fragment fragment, Class<?> cls) {
      super(fragment, cls);
    }

    public IntentBuilder(androidx.fragment.app.Fragment fragment, Class<?> cls) {
      super(fragment, cls);
    }

    public IntentBuilder withBankCardName(
        com.oblabex.partner.business.bankcard.data.model.BankCardName bankCardName) {
      this.withParcelable("bankCardName", bankCardName);
      return this;
    }

    public IntentBuilder withBankCardNumber(java.lang.String bankCardNumber) {
      this.withString("bankCardNumber", bankCardNumber);
      return this;
    }

    public IntentBuilder withHolderInfo(
        com.oblabex.partner.business.bankcard.data.model.BankCardHolderInfo holderInfo) {
      this.withSerializable("holderInfo", holderInfo);
      return this;
    }

    public IntentBuilder withIdNumber(java.lang.String idNumber) {
      this.withString("idNumber", idNumber);
      return this;
    }

    public IntentBuilder withNeedBranch(boolean isNeedBranch) {
      this.withBoolean("isNeedBranch", isNeedBranch);
      return this;
    }

    public IntentBuilder withBizType(int bizType) {
      this.withInt("bizType", bizType);
      return this;
    }

    public IntentBuilder withName(java.lang.String name) {
      this.withString("name", name);
      return this;
    }
  }
}
