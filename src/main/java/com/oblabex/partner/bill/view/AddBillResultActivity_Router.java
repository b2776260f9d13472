/*
 * Launches AddBillResultActivity with its extras and copies them back onto the activity's fields.
 * The static intent() overloads accept a Context, a platform Fragment or an AndroidX Fragment.
 * Each returns a builder whose withBillInfo() and withBillPrice() store strings under "billInfo"
 * and "billPrice". bind() reads those keys, plus "statusDesc", from a Bundle into the target's
 * package-private fields.
 */
package com.oblabex.partner.bill.view;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

public class AddBillResultActivity_Router implements  com.garmetor.router.template.Injector {

   public static AddBillResultIntentBuilder intent(Context context) {
       return new AddBillResultIntentBuilder(context, AddBillResultActivity.class);
   }

   public static AddBillResultIntentBuilder intent(Fragment fragment) {
       return new AddBillResultIntentBuilder(fragment, AddBillResultActivity.class);
   }

   public static AddBillResultIntentBuilder intent(androidx.fragment.app.Fragment fragment) {
       return new AddBillResultIntentBuilder(fragment, AddBillResultActivity.class);
   }

   public static class AddBillResultIntentBuilder extends com.garmetor.router.builder.ActivityBuilder<AddBillResultIntentBuilder> {

       public AddBillResultIntentBuilder(Fragment fragment, Class<?> clazz) {
           super(fragment, clazz);
       }

       public AddBillResultIntentBuilder(Context context, Class<?> clazz) {
           super(context, clazz);
       }

       public AddBillResultIntentBuilder(androidx.fragment.app.Fragment fragment, Class<?> clazz) {
           super(fragment, clazz);
       }

       // accessors
       public AddBillResultIntentBuilder withBillInfo(String value) {
           // This key must match the one bind() reads and EXTRA_BILLINFO; renaming only one of
           // them leaves billInfo null on the result screen.
           super.putExtra("billInfo", value);
           return this;
       }
       public AddBillResultIntentBuilder withBillPrice(String value) {
           super.putExtra("billPrice", value);
           return this;
       }
   }





    public static final String EXTRA_BILLINFO = "billInfo";
    public static final String EXTRA_BILLPRICE = "billPrice";
    /**
     * No builder method writes this key, so it only reaches bind() when a caller puts it into the
     * extras some other way.
     */
    public static final String EXTRA_STATUSDESC = "statusDesc";


    @Override
    public void bind(Object o, Bundle values) {
        final AddBillResultActivity target = (AddBillResultActivity)o;

        // A null Bundle or a missing key leaves the field at its current value, which is how
        // statusDesc keeps its default text.
        if (values != null) {
            if (values.containsKey("billInfo")) {
                target.billInfo = values.getString("billInfo");
            }
            if (values.containsKey("billPrice")) {
                target.billPrice = values.getString("billPrice");
            }
            if (values.containsKey("statusDesc")) {
                target.statusDesc = values.getString("statusDesc");
            }
        }
    }
}
