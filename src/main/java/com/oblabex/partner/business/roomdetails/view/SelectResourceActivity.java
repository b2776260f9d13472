/*
 * Lets the user choose which configuration items are switched on for a room, either by ticking
 * items in a picker form or by picking a saved template from a segment control. configType 3
 * selects a different toolbar title and a different permission code. Each onResume sends a request
 * built from roomId, flatsId and configType to a new presenter. showRoomConfig takes the result,
 * records the loaded items as the baseline for change detection, fills the segments, and
 * preselects a template that matches the current values. Picking an item by hand clears the
 * segment and checks again for a template match. save turns the picker back into key/value pairs
 * for the presenter, and close returns those pairs to the caller.
 */
package com.oblabex.partner.business.roomdetails.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garmetor.router.annotation.Route;
import com.garmetor.router.core.Router;
import com.oblabex.partner.R;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.model.ItemVo;
import com.oblabex.partner.base.session.UserManager;
import com.oblabex.partner.base.util.AlertDialogs;
import com.oblabex.partner.base.widget.SegmentControl.SegmentControl;
import com.oblabex.partner.base.widget.form.ItemsPickerForm;
import com.oblabex.partner.business.roomdetails.data.model.ConfigTmplBean;
import com.oblabex.partner.business.roomdetails.data.model.ReqRoomConfig;
import com.oblabex.partner.business.roomdetails.data.model.RespRoomConfig;
import com.oblabex.partner.business.roomdetails.data.model.TmplValBean;
import com.oblabex.partner.roomdetails.contract.RoomConfigTmplPresenter;
import com.oblabex.partner.roomdetails.contract.RoomConfigTmplView;
import com.oblabex.partner.room.edit.RoomConfigPresenterImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered with the router under this path. SelectResourceActivity_Router fills the int fields
 * from the launch extras.
 */
@Route("/room/detail/resource/select")
public class SelectResourceActivity extends BaseActivity implements RoomConfigTmplView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.segmentControl)
    SegmentControl segmentControl;
    @BindView(R.id.ipf_types)
    ItemsPickerForm ipfTypes;
    @BindView(R.id.txt_tips)
    TextView txtTips;

    RoomConfigTmplPresenter presenter;

    /**
     * Created on first use by setLoadingEnabled and reused after that.
     */
    Dialog loadingDialog;
    String selectedTmplName;
    /**
     * Templates from the last response. Index i here is segment i and key i in tmplValsByIndex.
     */
    ArrayList<ConfigTmplBean> configTmpls = new ArrayList<>();
    /**
     * Item list with nothing chosen. It is the fallback picker content and is also passed to the
     * template manager.
     */
    ArrayList<TmplValBean> emptyConfigVals = new ArrayList<>();
    /**
     * Items as loaded from the server. isSelectionUnchanged compares the picker against this list
     * to decide whether going back needs a confirmation.
     */
    ArrayList<ItemVo> itemVos = new ArrayList<>();
    /**
     * Template values keyed by segment index. Created lazily in showRoomConfig, and later
     * responses overwrite entries but never clear the array.
     */
    SparseArray<List<TmplValBean>> tmplValsByIndex;
    /**
     * Filled by save and returned by close. It is reused across saves, so save clears it first.
     */
    ArrayList<TmplValBean> selectedTmplVals = new ArrayList<>();

    /**
     * Filled from the launch extras roomId, flatsId and type; a missing extra leaves the field at
     * 0.
     */
    int roomId;
    int flatsId;
    int configType;

    /**
     * Set in onCreateOptionsMenu. It stays null when the user lacks the permission code, and every
     * menu helper checks for that.
     */
    private Menu optionsMenu;

    /**
     * Receives the room's saved config, its empty config and its templates, and decides what the
     * picker, the segments and the tip show.
     */
    @Override
    public void showRoomConfig(RespRoomConfig respRoomConfig) {
        configTmpls = respRoomConfig.configTmpl;
        emptyConfigVals = respRoomConfig.emptyConfig;
        // The baseline for change detection is the saved config when it has entries, otherwise the
        // empty config.
        if(respRoomConfig.config != null && respRoomConfig.config.size() > 0){
            loadConfigItems(respRoomConfig.config);
        }else if(respRoomConfig.emptyConfig != null){
            loadConfigItems(respRoomConfig.emptyConfig);
        }
        if (configTmpls != null && configTmpls.size() > 0) {
            //Setup manage template menu button
            showMenuItemWithTitle("管理模板");

            if (tmplValsByIndex == null) {
                tmplValsByIndex = new SparseArray<>();
            }

            // names is final so the segment listener can read it, and its order matches
            // configTmpls.
            final String[] names = new String[configTmpls.size()];
            for (int i = 0; i < configTmpls.size(); i++) {
                ConfigTmplBean tmpl = configTmpls.get(i);
                names[i] = tmpl.tmplName;
                tmplValsByIndex.put(i, tmpl.tmplVal);
            }

            segmentControl.setVisibility(View.VISIBLE);
            segmentControl.setTexts(names);
            segmentControl.setOnSegmentControlClickListener(new SegmentControl.OnSegmentClickListener() {
                @Override
                public void onSegmentClick(int index) {
                    selectedTmplName = names[index];
                    selectTemplate(index);
                    txtTips.setVisibility(View.GONE);
                }
            });

            // A template matches when it has as many values as config and no position holds the
            // same key with a different value; a position where the keys differ is not counted
            // against it. Example: config [(a,1),(b,0)] matches template [(a,1),(b,0)], but not
            // [(a,1),(b,1)] or any three-value template. The first match is selected and the
            // method returns without showing the tip.
            boolean isChanged = true;
            // 赋默认项
            if (respRoomConfig.config != null && respRoomConfig.config.size() > 0) {
                ArrayList<TmplValBean> config = respRoomConfig.config;
                for (int i = 0; i < configTmpls.size(); i++) {
                    ConfigTmplBean template = configTmpls.get(i);
                    isChanged = config.size() == template.tmplVal.size();
                    if (config.size() == template.tmplVal.size()) {
                        for (int j = 0; j < config.size(); j++) {
                            TmplValBean tmpl1 = config.get(j);
                            TmplValBean tmpl2 = template.tmplVal.get(j);
                            if (TextUtils.equals(tmpl1.key, tmpl2.key)) {
                                if (tmpl1.val != tmpl2.val) {
                                    isChanged = false;
                                    break;
                                }
                            }
                        }
                    }
                    if (isChanged) {//匹配模板成功
                        selectTemplate(i);
                        return;
                    }
                }
                // No template matched, so the saved values are shown as they are and the tip is
                // shown.
                showPickerItems(config);
                txtTips.setVisibility(View.VISIBLE);
            } else {// 选中默认项
                // 先找默认模板
                for (int i = 0; i < configTmpls.size(); i++) {
                    ConfigTmplBean tmpl = configTmpls.get(i);
                    if (tmpl.def) {
                        selectTemplate(i);
                        return;
                    }
                }
                showPickerItems(emptyConfigVals);
                txtTips.setVisibility(View.VISIBLE);
            }
        } else {
            //Setup create template menu button
            showMenuItemWithTitle("创建模板");

            // With no templates, the segment control is hidden and the picker shows the saved
            // config, or else the empty config.
            segmentControl.setVisibility(View.GONE);
            if(respRoomConfig.config != null && respRoomConfig.config.size() > 0) {
                showPickerItems(respRoomConfig.config);
            }else if(respRoomConfig.emptyConfig != null){
                showPickerItems(respRoomConfig.emptyConfig);
            }
            txtTips.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setPresenter(RoomConfigTmplPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void close() {
        // Returns the values collected by the last save, under the extra configs with RESULT_OK.
        // If save never ran, the list is empty.
        Intent intent = new Intent();
        intent.putExtra("configs", selectedTmplVals);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void setLoadingEnabled(boolean enabled) {
        // The dialog is built once and then only shown or dismissed.
        if (loadingDialog == null) {
            loadingDialog = AlertDialogs.showLoadingDialog(getContext());
        }

        if (enabled) {
            loadingDialog.show();
        } else {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void init() {
        // configType 3 gets a different toolbar title from every other type.
        if (configType == 3) {
            setupToolbar("公共配置", toolbar);
        } else {
            setupToolbar("房源配置", toolbar);
        }
        // Any manual pick first drops the segment selection and shows the tip, but only when the
        // segments are visible. It then looks for a template equal to the new picker state; if one
        // is found, that segment is selected again and the tip is hidden.
        ipfTypes.setOnPickListener(new ItemsPickerForm.OnItemPickListener() {
            @Override
            public void onItemPicked(String itemName, String itemValue) {
                if (segmentControl.getVisibility() == View.VISIBLE) {
                    txtTips.setVisibility(View.VISIBLE);
                }
                segmentControl.setSelectedIndex(-1);
                if (configTmpls == null || configTmpls.size() <= 0) {
                    return;
                }
                List<ItemVo> data = ipfTypes.getData();
                if (data == null) {
                    return;
                }
                // Uses the same positional rule as showRoomConfig, except that itemValue plays the
                // role of key and the checked flag becomes 1 or 0. Example: picker [a checked, b
                // unchecked] matches template [(a,1),(b,0)].
                boolean isChanged = true;
                for (int i = 0; i < configTmpls.size(); i++) {
                    ConfigTmplBean tmpl = configTmpls.get(i);
                    isChanged = data.size() == tmpl.tmplVal.size();
                    if (data.size() == tmpl.tmplVal.size()) {
                        for (int j = 0; j < data.size(); j++) {
                            ItemVo item1 = data.get(j);
                            TmplValBean tmpl2 = tmpl.tmplVal.get(j);
                            int val1 = item1.isChecked ? 1 : 0;
                            if (TextUtils.equals(item1.itemValue, tmpl2.key)) {
                                if (val1 != tmpl2.val) {
                                    isChanged = false;
                                    break;
                                }
                            }
                        }
                    }
                    if (isChanged) {//匹配模板成功
                        segmentControl.setSelectedIndex(i);
                        txtTips.setVisibility(View.GONE);
                        return;
                    }
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // 是否有变化
        if (!isSelectionUnchanged()) {
            showDiscardEditDialog();
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_resource);
        // Views are bound before init, which installs a listener on ipfTypes. Router.inject runs
        // before init, and init reads configType to choose the title.
        ButterKnife.bind(this);
        Router.inject(this);
        init();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is inflated only if the user holds the function code for this config type:
        // fcode_2170012 for type 3, fcode_2170011 otherwise. Returning false shows no menu and
        // leaves optionsMenu null.
        if (configType == 3 && !hasFunction(getString(R.string.fcode_2170012))) {
            return false;
        } else if (configType != 3 && !hasFunction(getString(R.string.fcode_2170011))) {
            return false;
        }

        getMenuInflater().inflate(R.menu.menu_toolbar_right, menu);
        optionsMenu = menu;
        // The item starts hidden. showMenuItemWithTitle reveals it once a response arrives, but
        // only for user type 0.
        setManageMenuVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.destroy();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Opens the template manager with the empty config and the current templates. Returning
        // from it triggers onResume, which requests the config again.
        if (item.getItemId() == R.id.action_operate) {
            TemplateManageActivity_Router.intent(this)
                    .withRoomId(roomId)
                    .withConfigType(configType)
                    .withConfigs(emptyConfigVals)
                    .withTemplates(configTmpls)
                    .navigate();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A fresh request and presenter are made on every resume, so the data is reloaded each
        // time the screen comes back to the front.
        ReqRoomConfig reqBean = new ReqRoomConfig();
        reqBean.roomId = roomId;
        reqBean.configType = configType;
        reqBean.flatsId = flatsId;
        new RoomConfigPresenterImpl(this, reqBean).start();
    }

    @OnClick(R.id.btn_save)
    void save() {
        // Every picker item is written out, checked or not, as key from itemValue, name from
        // itemName, and val 1 or 0. If the picker has no data, an empty list is sent.
        selectedTmplVals.clear();
        List<ItemVo> data = ipfTypes.getData();
        if (data != null) {
            for (ItemVo itemVo : data) {
                TmplValBean val = new TmplValBean();
                val.key = itemVo.itemValue;
                val.name = itemVo.itemName;
                val.val = itemVo.isChecked ? 1 : 0;
                selectedTmplVals.add(val);
            }
        }
        presenter.saveTmplValues(roomId, configType, selectedTmplVals);
    }

    /**
     * Compares only the checked flags, position by position, against the baseline. Missing picker
     * data or a size difference counts as changed, null entries are skipped, and names and keys
     * are not compared.
     */
    private boolean isSelectionUnchanged() {
        List<ItemVo> data = ipfTypes.getData();
        if (data == null || itemVos == null || data.size() != itemVos.size()) {
            return false;
        } else {
            for (int i = 0; i < itemVos.size(); i++) {
                ItemVo itemVo1 = itemVos.get(i);
                ItemVo itemVo2 = data.get(i);
                if (itemVo1 == null || itemVo2 == null) {
                    continue;
                }
                if (itemVo1.isChecked != itemVo2.isChecked) {
                    return false;
                }
            }
            return true;
        }
    }


    /**
     * Highlights segment index and loads its values into the picker. An index with no stored
     * values gives null, which showPickerItems ignores, so the picker keeps its content.
     */
    private void selectTemplate(int index) {
        segmentControl.setSelectedIndex(index);
        if (tmplValsByIndex != null) {
            List<TmplValBean> values = tmplValsByIndex.get(index);
            showPickerItems(values);
        }
    }

    /**
     * Acts on the first item of the inflated menu, and does nothing before the menu exists.
     */
    private void setManageMenuVisible(boolean visible) {
        if (optionsMenu != null) {
            optionsMenu.getItem(0).setVisible(visible);
        }
    }

    private void showMenuItemWithTitle(String title) {
        // Only users of type 0 get the template menu; for everyone else it stays hidden.
        if (UserManager.getInstance().user.userType == 0) {
            if (optionsMenu != null) {
                optionsMenu.getItem(0).setTitle(title);
            }
            setManageMenuVisible(true);
        }
    }

    /**
     * Rebuilds the baseline in place, and any val above 0 counts as checked.
     */
    private void loadConfigItems(List<TmplValBean> tmplValues){
        if(itemVos == null){
            itemVos = new ArrayList<>();
        }
        itemVos.clear();
        for (TmplValBean itemBean : tmplValues) {
            ItemVo itemVo = new ItemVo();
            itemVo.itemName = itemBean.name;
            itemVo.itemValue = itemBean.key;
            itemVo.isChecked = itemBean.val > 0;
            itemVos.add(itemVo);
        }
    }

    private void showPickerItems(List<TmplValBean> values) {
        // A null or empty list leaves the current picker content untouched rather than clearing
        // it.
        if (values != null && values.size() > 0) {
            // This local shadows the itemVos field, so filling the picker never alters the
            // change-detection baseline.
            List<ItemVo> itemVos = new ArrayList<>();
            for (TmplValBean itemBean : values) {
                ItemVo itemVo = new ItemVo();
                itemVo.itemName = itemBean.name;
                itemVo.itemValue = itemBean.key;
                itemVo.isChecked = itemBean.val > 0;
                itemVos.add(itemVo);
            }
            ipfTypes.setData(itemVos);
        }
    }

    /**
     * Returns the activity itself; setLoadingEnabled builds its dialog from this context.
     */
    @Override
    public Context getContext() {
        return this;
    }
}
