/*
 * Lists organisations in a RecyclerView, inflating one item_org_list row per UserOrg and showing
 * only its orgName; the SimpleRecyclerAdapter base class holds the items and calls the two
 * overrides below.
 */
package com.oblabex.partner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblabex.partner.R;
import com.oblabex.partner.base.adapter.recycler.SimpleRecyclerAdapter;
import com.oblabex.partner.base.model.UserOrg;

public class OrgListAdapter extends SimpleRecyclerAdapter<UserOrg, OrgListAdapter.OrgViewHolder> {

    public OrgListAdapter(Context context) {
        super(context);
    }

    @Override
    public OrgViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_org_list, parent, false);
        return new OrgViewHolder(view);
    }

    @Override
    public void onBindItem(OrgViewHolder holder, UserOrg model, final int position) {
        holder.nameText.setText(model.orgName);
    }

    public class OrgViewHolder extends RecyclerView.ViewHolder {

        TextView nameText;

        /**
         * Looks up the name view once per holder, so each later bind only sets its text.
         */
        public OrgViewHolder(View itemView) {
            super(itemView);

            LinearLayout container = (LinearLayout) itemView.findViewById(R.id.ll_root);
            nameText = (TextView) itemView.findViewById(R.id.tv_org_name);
        }
    }
}
