/*
 * Carries the activity's launch arguments: the EXTRA_ constants name the intent keys, the intent
 * overloads start a builder from a platform fragment, an androidx fragment or a context, and bind
 * copies the matching bundle entries into the activity's fields. Keys absent from the bundle leave
 * the fields at their defaults, so tabIndex stays 0 and the filter fields stay null.
 */
package com.oblabex.partner.repair;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.garmetor.router.builder.ActivityBuilder;
import com.garmetor.router.template.Injector;

public class RepairManageActivity_Router implements Injector {
	public static final String EXTRA_TABINDEX = "tabIndex";
	public static final String EXTRA_COMMUNITYID = "communityId";
	public static final String EXTRA_ROOMNUM = "roomNum";
	public static final String EXTRA_BEGINDATE = "beginDate";
	public static final String EXTRA_ENDDATE = "endDate";
	public static final String EXTRA_STATUS = "status";
	public static final String EXTRA_OWNERTYPE = "ownerType";
	public static final String EXTRA_OWNERID = "ownerId";
	public static final String EXTRA_OWNERNAME = "ownerName";

	public static IntentBuilder intent(Fragment fragment) {
		return new IntentBuilder(fragment, RepairManageActivity.class);
	}

	public static IntentBuilder intent(androidx.fragment.app.Fragment fragment) {
		return new IntentBuilder(fragment, RepairManageActivity.class);
	}

	public static IntentBuilder intent(Context context) {
		return new IntentBuilder(context, RepairManageActivity.class);
	}

	@Override
	public void bind(Object target, Bundle bundle) {
		// The cast throws ClassCastException if target is not a RepairManageActivity.
		RepairManageActivity repairManageActivity = (RepairManageActivity) target;
		if (null != bundle) {
			if (bundle.containsKey(RepairManageActivity_Router.EXTRA_TABINDEX)) {
				repairManageActivity.tabIndex = bundle.getInt(RepairManageActivity_Router.EXTRA_TABINDEX);
			}
			if (bundle.containsKey(RepairManageActivity_Router.EXTRA_COMMUNITYID)) {
				repairManageActivity.communityId = bundle.getString(RepairManageActivity_Router.EXTRA_COMMUNITYID);
			}
			if (bundle.containsKey(RepairManageActivity_Router.EXTRA_ROOMNUM)) {
				repairManageActivity.roomNum = bundle.getString(RepairManageActivity_Router.EXTRA_ROOMNUM);
			}
			if (bundle.containsKey(RepairManageActivity_Router.EXTRA_BEGINDATE)) {
				repairManageActivity.beginDate = bundle.getString(RepairManageActivity_Router.EXTRA_BEGINDATE);
			}
			if (bundle.containsKey(RepairManageActivity_Router.EXTRA_ENDDATE)) {
				repairManageActivity.endDate = bundle.getString(RepairManageActivity_Router.EXTRA_ENDDATE);
			}
			if (bundle.containsKey(RepairManageActivity_Router.EXTRA_STATUS)) {
				repairManageActivity.status = bundle.getInt(RepairManageActivity_Router.EXTRA_STATUS);
			}
			if (bundle.containsKey(RepairManageActivity_Router.EXTRA_OWNERTYPE)) {
				// Because getInt is used, a present key always gives a non-null Integer, so an
				// ownerType or ownerId extra alone makes hasFilter report a filter.
				repairManageActivity.ownerType = bundle.getInt(RepairManageActivity_Router.EXTRA_OWNERTYPE);
			}
			if (bundle.containsKey(RepairManageActivity_Router.EXTRA_OWNERID)) {
				repairManageActivity.ownerId = bundle.getInt(RepairManageActivity_Router.EXTRA_OWNERID);
			}
			if (bundle.containsKey(RepairManageActivity_Router.EXTRA_OWNERNAME)) {
				repairManageActivity.ownerName = bundle.getString(RepairManageActivity_Router.EXTRA_OWNERNAME);
			}
		}
	}

	/**
	 * Concrete builder type so that ActivityBuilder's chained calls return IntentBuilder; the
	 * three constructors match the three intent overloads.
	 */
	public static class IntentBuilder extends ActivityBuilder<IntentBuilder> {

		public IntentBuilder(Context context, Class activity) {
			super(context, activity);
		}

		public IntentBuilder(Fragment fragment, Class activity) {
			super(fragment, activity);
		}

		public IntentBuilder(androidx.fragment.app.Fragment fragment, Class activity) {
			super(fragment, activity);
		}
	}
}
