/*
 * Generated injector and intent builder for DecentralizedIssueManageActivity. The static intent
 * overloads start an ActivityBuilder from a Context, a platform Fragment or an AndroidX Fragment.
 * bind copies the "tabIndex" int from a Bundle into the activity's tabIndex field.
 */
package com.oblabex.partner.business.room.view;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.garmetor.router.builder.ActivityBuilder;
import com.garmetor.router.template.Injector;

public class DecentralizedIssueManageActivity_Router implements Injector {
    public static final String EXTRA_TABINDEX = "tabIndex";
	
	public static IntentBuilder intent(Context context) {
		return new IntentBuilder(context, DecentralizedIssueManageActivity.class);
	}
	
	public static IntentBuilder intent(Fragment fragment) {
		return new IntentBuilder(fragment, DecentralizedIssueManageActivity.class);
	}
	
	public static IntentBuilder intent(androidx.fragment.app.Fragment supportFragment) {
		return new IntentBuilder(supportFragment, DecentralizedIssueManageActivity.class);
	}
	
	public static class IntentBuilder extends ActivityBuilder<IntentBuilder> {
		public IntentBuilder(Context context, Class<?> clz) {
			super(context, clz);
		}
		
		public IntentBuilder(Fragment fragment, Class<?> clz) {
			super(fragment, clz);
		}
		
		public IntentBuilder(androidx.fragment.app.Fragment supportFragment, Class<?> clz) {
			super(supportFragment, clz);
		}
    }

	@Override
    public void bind(Object target, Bundle savedInstanceState) {
        DecentralizedIssueManageActivity t = (DecentralizedIssueManageActivity) target;
        Bundle bundle = savedInstanceState;
        // With no bundle, or a bundle without the key, tabIndex keeps its default of 0 and the
        // first tab opens.
        if (bundle == null || !bundle.containsKey(EXTRA_TABINDEX)) return;
        t.tabIndex = bundle.getInt(EXTRA_TABINDEX);
    }
}
