/*
 * Feeds a sectioned RecyclerView from a list of maps, one per section. The header title, the item
 * list and each item's text are read through the three keys given at construction. Section count
 * and per-section sizes come straight from the data, so the list must be in place before the view
 * asks. Item taps report the section and the position within it.
 */
package com.oblabex.partner.base.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblabex.partner.base.R;
import com.truizlop.sectionedrecyclerview.HeaderViewHolder;
import com.truizlop.sectionedrecyclerview.SimpleSectionedAdapter;

import java.util.List;
import java.util.Map;

public class SectionPickerAdapter extends SimpleSectionedAdapter<SectionPickerAdapter.SectionItemViewHolder> {
    class SectionItemViewHolder extends RecyclerView.ViewHolder {
        TextView contentView;
        View itemView;

        public SectionItemViewHolder(View view) {
            super(view);
            itemView = view;
            contentView = (TextView)view.findViewById(R.id.tv_Content);
        }
    }

    private List<Map<String, Object>> sections;
    private SectionItemClickListener listener;
    private String titleKey;
    private String itemsKey;
    private String textKey;

    //sections的数据结构是: [{title:"", items:[{text:"", key:""}]}, {title:"", items:[]}]
    public SectionPickerAdapter(List<Map<String, Object>> sections, String titleKey, String itemsKey, String textKey) {
        this.sections = sections;
        this.titleKey = titleKey;
        this.itemsKey = itemsKey;
        this.textKey = textKey;
    }

    /**
     * Returns null when the section list or the entry at that index is null. The value under
     * itemsKey is cast, unchecked, to a list of string maps.
     */
    private List<Map<String, String>> getSectionItems(int section) {
        if(sections == null || sections.get(section) == null) {
            return null;
        }
        return (List<Map<String, String>>)sections.get(section).get(itemsKey);
    }

    @Override
    protected HeaderViewHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_section_picker, parent, false);
        // The header text goes into the view with id tv_content in the header layout.
        return new HeaderViewHolder(view, R.id.tv_content);
    }

    @Override
    protected void onBindItemViewHolder(SectionItemViewHolder viewHolder, final int section, final int position) {
        Map<String, String> map = getSectionItems(section).get(position);
        String content = map.get(textKey);

        viewHolder.contentView.setText(content);
        // Section and position are captured at bind, and the listener is read at tap time.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    listener.onSectionItemClick(v, section, position);
                }
            }
        });
    }

    @Override
    protected SectionItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_section_item_picker, parent, false);
        return new SectionItemViewHolder(view);
    }

    public void setOnSectionItemClickListener(SectionItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getItemCountForSection(int section) {
        return getSectionItems(section).size();
    }

    @Override
    protected int getSectionCount() {
        return sections.size();
    }

    @Override
    protected String getSectionHeaderTitle(int section) {
        // The title is read from the section map under titleKey and cast to String.
        return (String)sections.get(section).get(titleKey);
    }
}
