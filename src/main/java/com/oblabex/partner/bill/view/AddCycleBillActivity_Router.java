/*
 * Launches AddCycleBillActivity with a contract ID and start date and copies them back onto its
 * fields. The intent() overloads take a Context, a platform Fragment or an AndroidX Fragment.
 * bind() is the reverse of the builder's withSignOrderId() and withSignStartDate() calls.
 */
package com.oblabex.partner.bill.view;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

public class AddCycleBillActivity_Router implements  com.garmetor.router.template.Injector {

   public static AddCycleBillIntentBuilder intent(Context context) {
       return new AddCycleBillIntentBuilder(context, AddCycleBillActivity.class);
   }

   public static AddCycleBillIntentBuilder intent(Fragment fragment) {
       return new AddCycleBillIntentBuilder(fragment, AddCycleBillActivity.class);
   }

   public static AddCycleBillIntentBuilder intent(androidx.fragment.app.Fragment fragment) {
       return new AddCycleBillIntentBuilder(fragment, AddCycleBillActivity.class);
   }

   public static class AddCycleBillIntentBuilder extends com.garmetor.router.builder.ActivityBuilder<AddCycleBillIntentBuilder> {

       public AddCycleBillIntentBuilder(Fragment fragment, Class<?> clazz) {
           super(fragment, clazz);
       }

       public AddCycleBillIntentBuilder(Context context, Class<?> clazz) {
           super(context, clazz);
       }

       public AddCycleBillIntentBuilder(androidx.fragment.app.Fragment fragment, Class<?> clazz) {
           super(fragment, clazz);
       }

       // accessors
       public AddCycleBillIntentBuilder withSignOrderId(String value) {
           super.putExtra("signOrderId", value);
           return this;
       }
       public AddCycleBillIntentBuilder withSignStartDate(String value) {
           // The start date travels under "sign_start_date", not the field name. The builder,
           // EXTRA_SIGN_START_DATE and bind() must all use the same key, or signStartDate stays
           // null.
           super.putExtra("sign_start_date", value);
           return this;
       }
   }





    public static final String EXTRA_SIGNORDERID = "signOrderId";
    public static final String EXTRA_SIGN_START_DATE = "sign_start_date";


    @Override
    public void bind(Object o, Bundle values) {
        final AddCycleBillActivity target = (AddCycleBillActivity)o;

        // A null Bundle or an absent key leaves the field unchanged. For example, launching with
        // only withSignOrderId() leaves signStartDate null.
        if (values != null) {
            if (values.containsKey("signOrderId")) {
                target.signOrderId = values.getString("signOrderId");
            }
            if (values.containsKey("sign_start_date")) {
                target.signStartDate = values.getString("sign_start_date");
            }
        }
    }
}
