/*
 * Finds the toolbar, recycler view and status layout in the inflated view and assigns them to the
 * activity's fields, then clears those fields on unbind. findRequiredViewAsType puts the quoted
 * field name in its error when a view is missing or of another type.
 */
package com.oblabex.partner.sdm;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmetor.partner.statusview.MGStatusLayout;
import com.garmetor.widget.mgrecyclerview.MGRecyclerView;

public class SDMBillCommunitiesActivity_ViewBinding implements Unbinder
{

	private SDMBillCommunitiesActivity target;

	public SDMBillCommunitiesActivity_ViewBinding(SDMBillCommunitiesActivity target, View source)
	{
		this.target = target;

		target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", MGRecyclerView.class);
		target.statusView = Utils.findRequiredViewAsType(source, R.id.statusView, "field 'statusView'", MGStatusLayout.class);
	}

	@Override
	public void unbind()
	{
		SDMBillCommunitiesActivity target = this.target;
		// A second unbind throws, because the first call nulls the target reference before it
		// clears the activity's fields.
		if (target == null)
		{
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.toolbar = null;
		target.recyclerView = null;
		target.statusView = null;
	}
}
