/*
 * A centered list-picker dialog whose items come from a metadata dictionary key, a JSON array of
 * objects, or a supplied list. onCreate sizes the window and binds views, then setupViews builds
 * an adapter over shownItems and fills it with every item. Lists of 1000 or more items get a
 * search box. It filters shownItems by substring against lazily built labels that combine each
 * item's text with its pinyin search key. Tapping a row records its index in shownItems, cancels
 * the dialog, and reports the item with its position in the full list.
 */
package com.oblabex.partner.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garmetor.partner.util.DensityUtil;
import com.garmetor.partner.util.JsonUtil;
import com.garmetor.partner.util.PinyinUtil;
import com.garmetor.partner.util.ScreenUtil;
import com.oblabex.partner.base.R;
import com.oblabex.partner.base.R2;
import com.oblabex.partner.base.adapter.PickerAdapter;
import com.oblabex.partner.base.config2.MetadataCache;
import com.oblabex.partner.base.metadata.model.CommonDictionary;
import com.oblabex.partner.base.model.ItemVo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class ListPickerDialog<T> extends Dialog implements View.OnClickListener{

    private Context context;
    private OnItemPickedListener<T> listener;
    /**
     * -1 until a row is tapped; it indexes shownItems, not items, so it depends on the current
     * filter.
     */
    private int selectedIndex = -1;
    private PickerAdapter adapter;
    /**
     * Built once on the first non-empty search and kept parallel to items: entry i is the search
     * text for items.get(i).
     */
    private List<String> searchTexts; // 搜索文案
    private List<T> items; // 展示全部条目
    /**
     * The adapter holds this same list object, so filtering must clear and refill it rather than
     * replace it.
     */
    protected ArrayList<T> shownItems = new ArrayList<>(); // 当前展示的条目
    private String title; // 标题
    private String searchKey; // 选项为map时候搜索映射字段
    private String tips;

    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.ll_search)
    LinearLayout llSearch;
    @BindView(R2.id.et_search)
    EditText etSearch;
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R2.id.btn_cancel)
    Button btnCancel;
    @BindView(R2.id.ll_tips)
    LinearLayout llTips;
    @BindView(R2.id.tv_tips)
    TextView tvTips;

    @Override
    @OnClick(R2.id.btn_cancel)
    public void onClick(View v){
        int viewId = v.getId();
        if (viewId == R.id.btn_cancel) {
            this.dismiss();
        }
    }

    /**
     * Passes a null title, so the dictionary's own title is used.
     */
    public ListPickerDialog(Context context, String dictionaryKey, OnItemPickedListener<T> listener) {
        this(context, null, dictionaryKey, listener);
    }
    /**
     * loadDictionary runs first and may set the title; a non-empty title argument then overrides
     * it. The unchecked cast means T must be CommonDictionary for this constructor.
     */
    public ListPickerDialog(Context context, String title, String dictionaryKey,  OnItemPickedListener<T> listener) {
        super(context, R.style.AlertDialogStyle);
        this.context = context;
        this.listener = listener;

        this.items = (List<T>) loadDictionary(dictionaryKey);
        if (!TextUtils.isEmpty(title)){
            this.title = title;
        }
    }
    /**
     * Items become string maps parsed from JSON, and searchKey names the map key whose value is
     * shown and searched, so T is expected to be a Map.
     */
    public ListPickerDialog(Context context, String title, String json, String searchKey, OnItemPickedListener<T> listener) {
        super(context, R.style.AlertDialogStyle);
        this.context = context;
        this.listener = listener;
        this.title = title;
        this.items = (List<T>) parseJsonList(json);
        this.searchKey = searchKey;
    }

    public ListPickerDialog(Context context, String title, List<T> list, OnItemPickedListener<T> listener) {
        super(context, R.style.AlertDialogStyle);
        this.context = context;
        this.listener = listener;
        this.title = title;
        this.items = list;
    }

    /**
     * Only "credential" is recognised; any other key gives an empty list and no title, and a null
     * key makes the string switch throw NullPointerException.
     */
    private List<CommonDictionary> loadDictionary(String dictionaryKey) {
        List<CommonDictionary> result = new ArrayList<>();
        switch (dictionaryKey) {
            case "credential":
                this.title = "证件类型选择";
                result = MetadataCache.getCommonDictionaries("credential");
                break;
        }
        return result;
    }

    /**
     * The first element decides how labels are read: strings as-is, maps by searchKey,
     * CommonDictionary by value, ItemVo by itemName. A null or empty list gives null, and an
     * unrecognised type gives an empty list.
     */
    private List<String> extractLabels(List<T> entries) {
        List<String> list = null;
        if (entries != null && entries.size() > 0) {
            list = new ArrayList<>(entries.size());
            if (entries.get(0) instanceof String) {
                list.addAll((List<String>)entries);
            } else if (entries.get(0) instanceof Map) {
                for (Map one : (List<Map>) entries) {
                    list.add((String) one.get(searchKey));
                }
            } else if (entries.get(0) instanceof CommonDictionary) {
                for (CommonDictionary one : (List<CommonDictionary>) entries) {
                    list.add(one.value);
                }
            } else if (entries.get(0) instanceof ItemVo) {
                for(ItemVo cfg : (List<ItemVo>) entries) {
                    list.add(cfg.itemName);
                }
            }

        }
        return list;
    }
    /**
     * Each label is followed by its PinyinUtil search key, so text matching either part finds the
     * item. Only reached through a search on a list of at least 1000 items, so extractLabels never
     * returns null here.
     */
    private List<String> buildSearchLabels(List<T> entries) {
        List<String> list = extractLabels(entries);
        for (int i = 0; i < list.size(); i++) {
            String one = list.get(i);
            list.set(i, one + PinyinUtil.toPinyinSearchKey(one));
        }
        return list;
    }

    /**
     * Null or the literal "null" gives null. Invalid JSON logs the exception and returns null if
     * the array itself failed to parse, or the maps parsed so far if an element failed.
     */
    private List<Map<String,String>> parseJsonList(String json) {
        List<Map<String,String>> result = null;
        if (json == null || "null".equals(json)) {
            return null;
        }
        try {
            JSONArray jsonArray = new JSONArray(json);
            result = new ArrayList<>();
            for (int i = 0;i < jsonArray.length();i++) {
                Map<String,String> map = JsonUtil.parseMap(jsonArray.getJSONObject(i).toString());
                result.add(map);
            }
        }catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    private void setupViews() {
        // Searching is offered only for lists of 1000 or more items; smaller lists hide the box
        // and never attach the watcher.
        if (items == null || items.size() < 1000) {
            llSearch.setVisibility(View.GONE);
        } else {
            llSearch.setVisibility(View.VISIBLE);
            etSearch.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s == null) {
                        filterItems(null);
                    }else{
                        filterItems(s.toString());
                    }
                }
            });

        }
        if (!TextUtils.isEmpty(tips)) {
            llTips.setVisibility(View.VISIBLE);
            tvTips.setText(tips);
        } else {
            llTips.setVisibility(View.GONE);
        }
        tvTitle.setText(title);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // Map items need searchKey so the adapter knows which value to display.
        if (TextUtils.isEmpty(searchKey)) {
            adapter = new PickerAdapter<>(context, shownItems);
        } else {
            adapter = new PickerAdapter<>(context, shownItems, searchKey);
        }
        adapter.setOnItemClickListener(new PickerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int index) {
                // index is the tapped row's position in shownItems at tap time.
                selectedIndex = index;
                // The dialog is cancelled before the callback runs, so the listener may open
                // another dialog without this one in the way.
                cancel();
                if (listener != null) {
                    // indexOf maps the filtered pick back to the full list: items [A, B, C]
                    // filtered to [C] with row 0 tapped gives index 2. Duplicate items report the
                    // first occurrence.
                    listener.onItemPicked(items.indexOf(getSelectedItem()), getSelectedItem());
                }
            }
        });
        recyclerView.setAdapter(adapter);
        // Fills shownItems with every item; the adapter starts with an empty list until this call.
        filterItems(null);
    }

    /**
     * A null items list leaves the view empty; an empty key restores the full list.
     */
    private void filterItems(String key) {
        if (items == null) {
            return;
        }
        if (TextUtils.isEmpty(key)) {
            if (shownItems.size() == items.size()) { // 如果数量一致无需更新
                return;
            }
            shownItems.clear();
            shownItems.addAll(items);
        }else{
            shownItems.clear();
            if (searchTexts == null) {
                // Labels are computed once and reused, so items must not change after the first
                // search.
                searchTexts = buildSearchLabels(items);
            }
            for (int i = 0; i < items.size(); i++) {
                // Plain case-sensitive substring match on the combined label-plus-pinyin text.
                if (searchTexts.get(i).contains(key)) {
                    shownItems.add(items.get(i));
                }
            }
        }
        // Both branches edit the shared list in place, so a single notify refreshes the adapter.
        adapter.notifyDataSetChanged();
    }

    /**
     * Returns null before any pick; afterwards it reads shownItems, so it reflects the filter in
     * force at tap time.
     */
    public T getSelectedItem() {
        return selectedIndex >=0 ? shownItems.get(selectedIndex) : null;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_array_picker);
        getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // 90% of screen width, for example 1080 px gives 972 px.
        params.width = (int)(ScreenUtil.getScreenWidth(context) * 0.9);
        getWindow().setAttributes(params);
        ButterKnife.bind(this, this);
        // More than five items fixes the list at 250dp so it scrolls instead of growing the
        // dialog.
        if (items != null && items.size() > 5) {
            recyclerView.getLayoutParams().height = DensityUtil.dpToPx(context, 250f);
        }
        // Views must be bound before setupViews touches them.
        setupViews();
    }

    public interface OnItemPickedListener<T> {
        /**
         * 选中条目后回调
         */
        void onItemPicked(int index, T item);
    }
}
