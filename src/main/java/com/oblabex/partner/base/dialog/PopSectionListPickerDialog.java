/*
 * Dialog that parses a JSON array of section objects into maps and shows them as a sectioned
 * picker, anchored at the bottom or top of the screen. Parsing happens in the constructor and also
 * finds which key in a section holds the item array. That key goes to the SectionPickerAdapter
 * along with the caller's title and text keys. View binding and adapter wiring wait until
 * onCreate. A tap passes this dialog, the section and the position to the SectionSelectListener,
 * and the dialog stays open unless the listener closes it.
 */
package com.oblabex.partner.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garmetor.partner.util.JsonUtil;
import com.garmetor.partner.util.ScreenUtil;
import com.oblabex.partner.base.R;
import com.oblabex.partner.base.R2;
import com.oblabex.partner.base.adapter.SectionItemClickListener;
import com.oblabex.partner.base.adapter.SectionPickerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class PopSectionListPickerDialog extends Dialog implements View.OnClickListener {
    public interface SectionSelectListener {
        void onSectionSelected(DialogInterface dialog, int section, int position);
    }

    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;

    private Context context;
    private List<Map<String, Object>> items;
    private SectionPickerAdapter adapter;
    private SectionSelectListener listener;
    private boolean showFromBottom;
    // key whose value is a JSON array, detected while parsing the sections
    private String arrayKey;

    public PopSectionListPickerDialog(Context context, boolean showFromBottom, String data, String titleKey, String textKey, SectionSelectListener listener) {
        // The showFromBottom flag picks both the window style here and the gravity in onCreate.
        super(context, showFromBottom ? R.style.dialog_array_picker_pop_up : R.style.dialog_array_picker_pop_down);

        this.context = context;
        this.showFromBottom = showFromBottom;
        this.listener = listener;

        // parseItems must run before the adapter is built, since it is what sets arrayKey.
        items = parseItems(data);
        adapter = new SectionPickerAdapter(items, titleKey, arrayKey, textKey);
    }

    private List<Map<String, Object>> parseItems(String data) {
        // A null string or the literal text null yields a null list. Malformed JSON is logged and
        // yields null, or the sections parsed so far if parsing fails partway.
        if (data == null || "null".equals(data)) {
            return null;
        }

        List<Map<String, Object>> list = null;
        try {
            JSONArray sections = new JSONArray(data);
            list = new ArrayList<>();
            for (int i = 0; i < sections.length(); i++) {
                JSONObject item = sections.getJSONObject(i);
                // Each object is converted back to text and re-parsed by parseItem.
                list.add(parseItem(item.toString()));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    private Map<String, Object> parseItem(String json) {
        if (json == null || "null".equals(json)) {
            return null;
        }

        Map<String, Object> map = null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            Iterator<String> keys = jsonObject.keys();
            String key;
            String value;
            map = new HashMap<>();
            while (keys.hasNext()) {
                key = keys.next();
                value = jsonObject.getString(key);
                // Once a key has been found to hold an array, later sections treat that key as an
                // array without testing the value again.
                if(TextUtils.equals(key, arrayKey)) {
                    map.put(key, JsonUtil.parseMapList(value));
                }
                else {
                    // Tokenizing the string form tells arrays apart from plain values. For
                    // {"title":"A","items":[{"text":"x"}]}, the items value parses as a JSONArray,
                    // so arrayKey becomes items and the value is stored as a list of maps, while
                    // title is stored as the string A. Non-array values are stored in string form,
                    // so a number 5 is kept as "5".
                    Object object = TextUtils.isEmpty(value) ? value : new JSONTokener(value).nextValue();
                    if (object instanceof JSONArray) {
                        arrayKey = key;
                        map.put(key, JsonUtil.parseMapList(value));
                    }
                    else {
                        map.put(key, value);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return map;
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        adapter.setOnSectionItemClickListener(new SectionItemClickListener() {
            @Override
            public void onSectionItemClick(View view, int section, int position) {
                if(listener != null) {
                    listener.onSectionSelected(PopSectionListPickerDialog.this, section, position);
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.btn_cancel) {
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_array_picker_pop);

        if(showFromBottom) {
            getWindow().setGravity(Gravity.BOTTOM);
        }
        else {
            getWindow().setGravity(Gravity.TOP);
        }
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The window fills the width and 70% of screen height, e.g. 1400 px on a 2000 px screen.
        params.height = (int)(ScreenUtil.getScreenHeight(context)*0.7);
        getWindow().setAttributes(params);

        // Binding must follow setContentView so recyclerView can be found, and setupRecyclerView
        // needs it bound.
        ButterKnife.bind(this, this);
        setupRecyclerView();
    }
}
