/*
 * Adapter for a bank list already grouped by the first letter of each pinyin. Each row shows a
 * card name and, when headers are enabled, a letter header above the first card of every run of
 * equal first letters. It also keeps a map from each first letter to the position where its run
 * starts, which the hosting screen uses to jump from the side letter bar. The map is built in the
 * constructor and rebuilt by setData before the list is refreshed.
 */
package com.garmetor.widget.mgbankselect;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garmetor.widget.mgbankselect.data.BankCard;
import com.garmetor.widget.mgbankselect.utils.PinyinUtils;

import java.util.HashMap;
import java.util.List;

public class BankAdapter<T extends BankCard> extends RecyclerView.Adapter<BankAdapter.CardViewHolder> {
    private Context context;
    private List<T> cards;
    /**
     * Maps a first letter to the start of its run. If the same letter appears in two separate
     * runs, the later start wins, because put overwrites.
     */
    private HashMap<String, Integer> letterIndex;
    private String[] letters;
    private OnCardClickListener<T> cardClickListener;
    private boolean showPinyin = true;

    BankAdapter(Context context, List<T> list) {
        this(context, list, true);
    }

    BankAdapter(Context context, List<T> list, boolean showPinyin) {
        this.context = context;
        this.cards = list;
        this.showPinyin = showPinyin;
        int len = this.cards.size();
        letterIndex = new HashMap<>();
        letters = new String[len];
        // A letter is recorded only where it differs from the previous card's letter. For example,
        // pinyins Gongshang, Guangda and Jianshe give G to 0 and J to 2. The first card is
        // compared against an empty string.
        for (int i = 0; i < len; i++) {
            String letter = PinyinUtils.getFirstLetter(this.cards.get(i).getPinyin());
            String before = "";
            if (i >= 1) {
                before = PinyinUtils.getFirstLetter(this.cards.get(i - 1).getPinyin());
            }
            if (!TextUtils.equals(letter, before)) {
                letterIndex.put(letter, i);
                letters[i] = letter;
            }
        }
    }

    /**
     * Returns -1 for a letter that has no cards; callers check for this before scrolling.
     */
    int findLetterPosition(String letter) {
        Integer pos = letterIndex.get(letter);
        if (null == pos) return -1;
        return pos;
    }

    @Override
    public void onBindViewHolder(CardViewHolder holder, final int position) {
        final T card = cards.get(position);
        holder.nameText.setText(card.getName());
        if (showPinyin) {
            String pinyin = card.getPinyin();
            String currentLetter = PinyinUtils.getFirstLetter(pinyin);
            String before = "";
            if (position >= 1) {
                before = PinyinUtils.getFirstLetter(cards.get(position - 1).getPinyin());
            }
            // This uses the same comparison as the index build, so headers mark the same run
            // starts that the index is built from.
            boolean isSame = TextUtils.equals(currentLetter, before);
            if (!isSame) {
                holder.letterText.setVisibility(View.VISIBLE);
                holder.letterText.setText(currentLetter);
            } else {
                holder.letterText.setVisibility(View.GONE);
            }
        } else {
            holder.letterText.setVisibility(View.GONE);
        }
        // Only the name text is clickable. The lambda reads the listener at click time, so a
        // listener set after binding still applies.
        holder.nameText.setOnClickListener(v -> {
            if (cardClickListener != null) cardClickListener.onCardClick(card);
        });
    }


    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.mgbankselect_item_layout_city, parent, false);
        CardViewHolder mViewHolder = new CardViewHolder(v);
        return mViewHolder;
    }

    void setCardClickListener(OnCardClickListener<T> cardClickListener) {
        this.cardClickListener = cardClickListener;
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    /**
     * Replaces the list reference, then rebuilds the letter index before notifying, so rebinding
     * and letter lookups both see the new data.
     */
    public void setData(List<T> pCards) {
        this.cards = pCards;
        rebuildLetterIndex();
        notifyDataSetChanged();
    }

    private void rebuildLetterIndex() {
        int len = cards.size();
        letterIndex = new HashMap<>();
        letters = new String[len];
        for (int i = 0; i < len; i++) {
            String letter = PinyinUtils.getFirstLetter(cards.get(i).getPinyin());
            String before = i >= 1 ? PinyinUtils.getFirstLetter(cards.get(i - 1).getPinyin()) : "";
            if (!TextUtils.equals(letter, before)) {
                letterIndex.put(letter, i);
                letters[i] = letter;
            }
        }
    }

    public static class CardViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        TextView letterText;

        CardViewHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.textcity);
            letterText = view.findViewById(R.id.textword);
        }
    }

    public interface OnCardClickListener<T extends BankCard> {
        void onCardClick(T card);
    }
}
