/*
 * Shows category groups as a sectioned list through the SectionedRecyclerViewAdapter base class.
 * Each HomeGroupCategoryBean becomes one section: its header shows the group name, and its items
 * are the group's category entries, bound by CategoryItem's holder. No section has a footer.
 * Section and item counts are worked out from groups each time they are asked for, so setData only
 * swaps the reference and refreshes.
 */
package com.oblabex.partner.business.home.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblabex.partner.R;
import com.oblabex.partner.business.home.data.model.HomeGroupCategoryBean;
import com.oblabex.partner.business.home.view.widget.CategoryItem;
import com.truizlop.sectionedrecyclerview.SectionedRecyclerViewAdapter;

import java.util.List;

public class CategorySectionAdapter extends SectionedRecyclerViewAdapter<CategorySectionAdapter.CategoryHeaderViewHolder, CategoryItem.CategoryItemViewHolder, RecyclerView
	.ViewHolder> {

	/**
	 * Held by reference, not copied, so changes to the caller's list show after the next notify. A
	 * null value means there are no sections.
	 */
	List<HomeGroupCategoryBean> groups;

	private Context context;

	public CategorySectionAdapter(Context context) {
		this.context = context;
	}

	@Override protected CategoryItem.CategoryItemViewHolder onCreateItemViewHolder(ViewGroup viewGroup, int i) {
		return CategoryItem.CategoryItemViewHolder.create(context, viewGroup);
	}

	@Override protected CategoryHeaderViewHolder onCreateSectionHeaderViewHolder(ViewGroup viewGroup, int i) {
		View itemView = LayoutInflater.from(context).inflate(R.layout.item_manager_category_section, viewGroup, false);
		return new CategoryHeaderViewHolder(itemView);
	}

	@Override protected int getItemCountForSection(int i) {
		// A group whose category list is null counts as zero items, so only its header appears.
		return groups != null && groups.get(i).category != null ? groups.get(i).category.size() : 0;
	}

	@Override protected boolean hasFooterInSection(int i) {
		return false;
	}

	@Override protected int getSectionCount() {
		return groups == null ? 0 : groups.size();
	}

	@Override protected RecyclerView.ViewHolder onCreateSectionFooterViewHolder(ViewGroup viewGroup, int i) {
		// hasFooterInSection returns false for every section, so no footer holder is built here.
		return null;
	}

	public void setData(List<HomeGroupCategoryBean> categoryGroup) {
		groups = categoryGroup;
		notifyDataSetChanged();
	}

	@Override protected void onBindSectionFooterViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

	}

	@Override protected void onBindItemViewHolder(CategoryItem.CategoryItemViewHolder ch, int sectionIndex, int cellIndex) {
		ch.bind(groups.get(sectionIndex).category.get(cellIndex));
	}

	@Override protected void onBindSectionHeaderViewHolder(CategoryHeaderViewHolder holder, int section) {
		holder.nameView.setText(groups.get(section).name);
	}

	class CategoryHeaderViewHolder extends RecyclerView.ViewHolder {
		TextView nameView;

		CategoryHeaderViewHolder(View itemView) {
			super(itemView);
			nameView = (TextView) itemView.findViewById(R.id.tv_name);
		}
	}
}
