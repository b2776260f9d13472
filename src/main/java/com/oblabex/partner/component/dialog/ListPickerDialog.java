/*
 * Shows a dialog at 90% of screen width that lists items in a RecyclerView through
 * ListPickerAdapter. The items come from the dictionary database, from a JSON array parsed into
 * maps, or straight from the caller. The adapter always shows filteredItems, which filter()
 * rebuilds in place from items. With 1000 or more items a search field appears that matches each
 * item's display text plus its pinyin spelling. Tapping a row maps it back to its index in items,
 * closes the dialog with cancel() and reports the index and the item to OnItemPickedListener.
 */
package com.oblabex.partner.component.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.partner.R;
import com.oblabex.partner.adapter.ListPickerAdapter;
import com.oblabex.partner.base.dbs.DictionaryDbHelper;
import com.oblabex.partner.base.dbs.entity.CommDictionary;
import com.oblabex.partner.base.model.ItemVo;
import com.oblabex.partner.common.utils.DensityUtils;
import com.oblabex.partner.common.utils.JsonUtils;
import com.oblabex.partner.common.utils.PinyinUtils;
import com.oblabex.partner.common.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListPickerDialog<T> extends Dialog implements View.OnClickListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btn_cancel)
    Button btnCancel;

    private OnItemPickedListener listener;

    private ListPickerAdapter adapter;

    private String title;

    private Context context;

    private String mapKey;

    /**
     * The element type depends on the constructor: CommDictionary for a dictionary type,
     * Map<String, String> for JSON, or whatever the caller passed.
     */
    private List<T> items;

    /**
     * The value -1 means nothing has been picked, and getSelected then returns null.
     */
    private int selectedIndex = -1;

    /**
     * Built lazily on the first non-empty query and then reused. It runs parallel to items by
     * index, so items must not change after a search.
     */
    private List<String> searchNames;

    /**
     * The adapter holds this same list instance, so it is only cleared and refilled, never
     * replaced.
     */
    protected ArrayList<T> filteredItems = new ArrayList<>();

    public ListPickerDialog(Context context, String source, OnItemPickedListener listener) {
        this(context, null, source, listener);
    }

    public ListPickerDialog(Context context, String title, String source, OnItemPickedListener listener) {
        super(context, R.style.AlertDialogStyle);
        this.context = context;
        this.listener = listener;
        // Runs before the title check, because loadDictionary can set a default title. A non-empty
        // caller title then overrides it.
        this.items = (List<T>) loadDictionary(source);
        if (!TextUtils.isEmpty(title)) {
            this.title = title;
        }
    }

    // Items are parsed from a JSON array of objects; mapKey selects the value shown for each one
    public ListPickerDialog(Context context, String title, String source, String mapKey, OnItemPickedListener listener) {
        super(context, R.style.AlertDialogStyle);
        this.context = context;
        this.listener = listener;
        this.title = title;
        this.items = (List<T>) parseJsonList(source);
        this.mapKey = mapKey;
    }

    public ListPickerDialog(Context context, String title, List<T> items, OnItemPickedListener listener) {
        super(context, R.style.AlertDialogStyle);
        this.context = context;
        this.listener = listener;
        this.title = title;
        this.items = items;
    }

    private List<Map<String, String>> parseJsonList(String jsonList) {
        List<Map<String, String>> list = null;
        // Treats the literal text "null" like a null source and returns null. If the array itself
        // fails to parse, the result stays null. If a later element fails, the list built so far
        // is returned.
        if (jsonList != null && !"null".equals(jsonList)) {
            try {
                JSONArray jsonArray = new JSONArray(jsonList);
                list = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    list.add(JsonUtils.jsonToMap(jsonObject.toString()));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return list;
    }

    /**
     * Only "credential" is recognised, and it also sets the title. Any other type yields an empty
     * list. The type must not be null, because a string switch on null throws.
     */
    private List<CommDictionary> loadDictionary(String dicType) {
        List<CommDictionary> commDictionaries = new ArrayList<>();
        switch (dicType) {

            case "credential": {
                title = "证件类型选择";
                commDictionaries = DictionaryDbHelper.getDictionaries(context, "credential");
                break;
            }
        }

        return commDictionaries;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_array_picker);
        getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // Sets the dialog width to 90% of the screen width, truncated to whole pixels.
        attributes.width = (int) (ScreenUtils.getScreenWidth(context) * 0.9);
        getWindow().setAttributes(attributes);
        ButterKnife.bind(this, this);
        // Caps the list at 250dp only when there are more than 5 items. Shorter lists keep the
        // layout height.
        if (items != null && items.size() > 5) {
            ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
            layoutParams.height = DensityUtils.dp2px(context, 250.0F);
        }

        setupViews();
    }

    private void setupViews() {
        // The search bar is offered only for 1000 or more items, and smaller lists hide it.
        if (items != null && items.size() >= 1000) {
            llSearch.setVisibility(View.VISIBLE);
            etSearch.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // A null editable is handled like an empty query, which restores the full
                    // list.
                    if (editable == null) {
                        filter(null);
                    } else {
                        filter(editable.toString());
                    }
                }
            });
        } else {
            llSearch.setVisibility(View.GONE);
        }

        tvTitle.setText(title);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The Map-based constructor supplies mapKey so the adapter knows which map value to show.
        if (TextUtils.isEmpty(mapKey)) {
            adapter = new ListPickerAdapter<>(context, filteredItems);
        } else {
            adapter = new ListPickerAdapter<>(context, filteredItems, mapKey);
        }
        adapter.setOnItemClickListener(new ListPickerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Converts the filtered position to a position in items with indexOf, which
                // returns the first equal element. Duplicate entries therefore report the first
                // occurrence's index.
                selectedIndex = items.indexOf(filteredItems.get(position));
                cancel();
                if (listener != null) {
                    // Runs after cancel(), and selectedIndex is already set, so getSelected
                    // returns the tapped item.
                    listener.onItemPicked(selectedIndex, getSelected());
                }
            }
        });
        recyclerView.setAdapter(adapter);

        // Fills the list initially. Because filteredItems starts empty, a non-empty items differs
        // in size and gets copied in. An empty items returns early with nothing to show.
        filter(null);
    }

    public T getSelected() {
        if (selectedIndex >= 0) {
            return items.get(selectedIndex);
        }

        return null;
    }

    @Override
    @OnClick(R.id.btn_cancel)
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.btn_cancel: {
                dismiss();
                break;
            }
        }
    }

    private void filter(String query) {
        if (items != null) {
            if (TextUtils.isEmpty(query)) {
                // Skips the refill and notify when the full list is already shown. This works
                // because filteredItems is only ever filled from items.
                if (filteredItems.size() == items.size()) {
                    return;
                }

                filteredItems.clear();
                filteredItems.addAll(items);
            } else {
                filteredItems.clear();
                if (searchNames == null) {
                    searchNames = buildSearchNames(items);
                }

                for (int i = 0; i < items.size(); i++) {
                    // The query is a case-sensitive substring test against the display text joined
                    // with its spelling, so typing either form matches.
                    if (searchNames.get(i).contains(query)) {
                        filteredItems.add(items.get(i));
                    }
                }
            }

            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Each entry becomes the display text followed by PinyinUtils' spelling of it.
     */
    private List<String> buildSearchNames(List<T> items) {
        List<String> names = toDisplayStrings(items);
        for (int i = 0; i < names.size(); i++) {
            String name = names.get(i);
            String lowerSpell = PinyinUtils.toPinyin(name);
            names.set(i, name + lowerSpell);
        }

        return names;
    }

    /**
     * Decides the element type from the first item only. An empty or null list gives null, and a
     * type not listed here gives an empty list.
     */
    private List<String> toDisplayStrings(List<T> items) {

        List<String> displayItems = null;
        if (items != null && items.size() > 0) {
            displayItems = new ArrayList<>(items.size());
            T firstItem = items.get(0);
            if (firstItem instanceof String) {
                // Copies the strings into a new list, so the later set() in buildSearchNames
                // leaves items unchanged.
                displayItems.addAll((List<String>) (List<?>) items);
            } else if (firstItem instanceof Map<?, ?>) {
                for (T item : items) {
                    Map<String, String> stringMap = (Map<String, String>) item;
                    // A map without mapKey contributes null at that position.
                    displayItems.add(stringMap.get(mapKey));
                }
            } else if (firstItem instanceof CommDictionary) {
                for (T item : items) {
                    CommDictionary model = (CommDictionary) item;
                    displayItems.add(model.value);
                }
            } else if (firstItem instanceof ItemVo) {
                for (T item : items) {
                    ItemVo model = (ItemVo) item;
                    displayItems.add(model.itemName);
                }
            }
        }

        return displayItems;
    }

    /**
     * index is the tapped item's position in the full item list.
     */
    public interface OnItemPickedListener<T> {
        void onItemPicked(int index, T item);
    }
}
