/*
 * Shows search suggestions as single-line titles, highlighting the current keyword inside each
 * suggestion's key. The list comes from the constructor or setData. getSuggestion and getData hand
 * callers the same objects back, for example to look up the item behind a reported click position.
 */
package com.oblabex.partner.adapter.room;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.oblabex.partner.R;
import com.oblabex.partner.utils.TextViewHelper;

import java.util.List;

/**
 * Description：搜索地址
 */
public class SuggestionAdapter extends RecyclerView.Adapter<SuggestionAdapter.SuggestionViewHolder> {
    protected List<SuggestionResult.SuggestionInfo> suggestions;
    private OnItemClickListener listener;
    protected Context context;
    private String keyword;

    public SuggestionAdapter(Context context, List<SuggestionResult.SuggestionInfo> datas) {
        this.context = context;
        this.suggestions = datas;
    }


    /**
     * Returns null when no list is set; an out-of-range index still throws from List.get.
     */
    public SuggestionResult.SuggestionInfo getSuggestion(int pos) {
        if (suggestions == null) {
            return null;
        }
        return suggestions.get(pos);
    }

    @Override
    public void onBindViewHolder(SuggestionViewHolder holder, final int position) {
        final SuggestionResult.SuggestionInfo suggest = suggestions.get(position);
        // A null entry leaves the title as it was from whatever row the holder showed before.
        if (suggest != null) {
            TextViewHelper.highlightMatches(context, holder.titleText, keyword, suggest.key);
        }
        // The click handler is attached only if a listener exists at bind time, so setting one
        // later affects only rows bound afterwards. It reports the position captured at bind.
        if (null != listener) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(v, position);
                }
            });
        }
    }

    @Override
    public SuggestionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating without a parent drops the layout's own root parameters, so full width and
        // wrapped height are set here explicitly.
        View view = View.inflate(context, R.layout.item_simple_list, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        SuggestionViewHolder viewHolder = new SuggestionViewHolder(view);

        return viewHolder;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public List<SuggestionResult.SuggestionInfo> getData() {
        return suggestions;
    }

    @Override
    public int getItemCount() {
        return suggestions == null ? 0 : suggestions.size();
    }

    public void setKeyword(String text) {
        // The keyword is only stored; rows pick it up the next time they are bound, so set it
        // before setData.
        this.keyword = text;
    }

    public void setData(List<SuggestionResult.SuggestionInfo> data) {
        this.suggestions = data;
        this.notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int pos);
    }

    class SuggestionViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        TextView titleText;

        public SuggestionViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.titleText = (TextView) itemView.findViewById(R.id.title);
        }
    }
}
