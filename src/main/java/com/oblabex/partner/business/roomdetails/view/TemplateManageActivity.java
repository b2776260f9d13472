/*
 * Screen for editing at most three named room configuration templates, each a row with an editable
 * name and an ItemsPickerForm of options. Views are bound by ButterKnife, and the route extras are
 * injected into roomId, configType, templates and configs before init fills rows from templates.
 * Saving turns each row back into a ConfigTmplBean (option checked becomes val 1) and sends
 * roomId, configType and the list as JSON through the presenter. The add button is hidden while
 * three rows exist and shown again once a row is deleted.
 */
package com.oblabex.partner.business.roomdetails.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.garmetor.router.annotation.Route;
import com.garmetor.router.core.Router;
import com.oblabex.partner.R;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.model.ItemVo;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.base.util.AlertDialogs;
import com.oblabex.partner.base.widget.form.ItemsPickerForm;
import com.oblabex.partner.business.roomdetails.data.model.ConfigTmplBean;
import com.oblabex.partner.business.roomdetails.data.model.TmplValBean;
import com.oblabex.partner.roomdetails.contract.RoomTmplPresenter;
import com.oblabex.partner.roomdetails.contract.RoomTmplView;
import com.oblabex.partner.room.edit.TmplConfigPresenterImpl;

import java.util.ArrayList;
import java.util.List;

@Route("/room/detail/template/manage")
public class TemplateManageActivity extends BaseActivity implements RoomTmplView {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.layout_templates)
    LinearLayout layoutTemplates;
    @BindView(R.id.layout_add_template)
    LinearLayout layoutAddTemplate;

    /**
     * Existing templates from the route extras; each becomes one row in init.
     */
    ArrayList<ConfigTmplBean> templates;

    /**
     * Option list used to build a new empty template. addTemplate resets its val values in place.
     */
    ArrayList<TmplValBean> configs;

    /**
     * Sent with the saved JSON. It stays 0 when the extra is absent.
     */
    int roomId;


    int configType;

    Dialog loadingDialog;
    /**
     * Set only through setPresenter, so calls through it are guarded against null.
     */
    RoomTmplPresenter presenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_template_manage);
        // Binding and injection must precede init, which uses toolbar and the injected templates.
        ButterKnife.bind(this);
        Router.inject(this);
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(presenter != null) {
            presenter.destroy();
        }
    }

    /**
     * A null list adds no rows.
     */
    private void fillTemplates(List<ConfigTmplBean> templates) {
        if (templates != null) {
            for (ConfigTmplBean tmpl : templates) {
                addTemplateView(tmpl.tmplName, tmpl.tmplVal);
            }
        }
    }

    /**
     * Each TmplValBean maps to an ItemVo that is checked when val is above 0. The name is applied
     * only when options are given and the name is non-empty.
     */
    private void addTemplateView(String tmplName, List<TmplValBean> tmplVals) {
        Context context = getContext();
        final View template = View.inflate(context, R.layout.item_template, null);
        final EditText txtTmplName = template.findViewById(R.id.edit_title);
        ImageView imgRemove = template.findViewById(R.id.img_remove);
        ItemsPickerForm ipfTypes = template.findViewById(R.id.ipf_types);

        if (tmplVals != null) {
            List<ItemVo> itemVos = new ArrayList<>();
            for (TmplValBean config : tmplVals) {
                ItemVo itemVo = new ItemVo();
                itemVo.itemName = config.name;
                itemVo.itemValue = config.key;
                itemVo.isChecked = config.val > 0;
                itemVos.add(itemVo);
            }
            ipfTypes.setData(itemVos);
            if (!TextUtils.isEmpty(tmplName)) {
                txtTmplName.setText(tmplName);
            }
        }

        imgRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialogs.showConfirmOrCancelDialog(TemplateManageActivity.this, "提示", "确定删除" + txtTmplName.getText().toString() + "吗?", false, "删除", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Deleting brings back the add button once fewer than three rows remain.
                        layoutTemplates.removeView(template);
                        if (layoutTemplates.getChildCount() < 3) {
                            layoutAddTemplate.setVisibility(View.VISIBLE);
                        }
                    }
                }, "取消", null);
            }
        });


        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = getResources().getDimensionPixelSize(R.dimen.activity_vertical_margin);
        template.setLayoutParams(params);
        layoutTemplates.addView(template);
        // Hides the add button exactly when the third row is added.
        if (layoutTemplates.getChildCount() == 3) {
            layoutAddTemplate.setVisibility(View.GONE);
        }

        template.setScaleY(0.0f);
        template.setAlpha(0.0f);
        template.animate()
                .alpha(1.0f)
                .scaleY(1.0f)
                .setStartDelay(100)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .start();

    }

    @Override
    public void setPresenter(RoomTmplPresenter presenter) {
        this.presenter = presenter;
    }


    /**
     * Does nothing at three rows or when configs is null. Otherwise it zeroes every val so the new
     * row starts with no option checked.
     */
    @OnClick(R.id.layout_add_template)
    void addTemplate() {
        if (layoutTemplates.getChildCount() == 3) {
            return;
        }
        if (configs != null) {
            for (TmplValBean tmplVal : configs) {
                tmplVal.val = 0;
            }
            addTemplateView(null, configs);
        }
    }

    /**
     * Validates rows in order and stops at the first row with an empty name or no checked option,
     * showing a toast and sending nothing. For example, with two rows where the second has nothing
     * checked, no request is made. With zero rows, an empty configTmpl list is sent.
     */
    @OnClick(R.id.btn_save)
    void save() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("roomId", roomId);
        jsonObject.addProperty("configType", configType);
        int childCount = layoutTemplates.getChildCount();
        List<ConfigTmplBean> templates = new ArrayList<>();
        for (int i = 0; i < childCount; i++) {
            ConfigTmplBean template = new ConfigTmplBean();
            View item = layoutTemplates.getChildAt(i);
            EditText txtTmplName = item.findViewById(R.id.edit_title);
            ItemsPickerForm ipfTypes = item.findViewById(R.id.ipf_types);
            List<ItemVo> itemVos = ipfTypes.getData();
            // Stays false when the picker returns no data, so such a row fails validation.
            boolean hasChecked = false;
            if (itemVos != null) {
                List<TmplValBean> list = new ArrayList<>();
                for (ItemVo itemVo : itemVos) {
                    TmplValBean tmplVal = new TmplValBean();
                    tmplVal.name = itemVo.itemName;
                    tmplVal.key = itemVo.itemValue;
                    tmplVal.val = itemVo.isChecked ? 1 : 0;
                    if (tmplVal.val != 0)
                        hasChecked = true;
                    list.add(tmplVal);
                }
                template.tmplVal = list;
            }
            // Ids are row positions, 0 to 2, not ids carried in from the extras.
            template.id = i;
            template.tmplName = txtTmplName.getText().toString();
            if (TextUtils.isEmpty(template.tmplName)) {
                ToastUtils.showToast("请输入模板名称");
                return;
            }

            if (!hasChecked) {
                ToastUtils.showToast("请选择模板配置");
                return;
            }

            templates.add(template);
        }

        jsonObject.add("configTmpl", new Gson().toJsonTree(templates));
        if(presenter != null){
            presenter.saveRoomTmpl(jsonObject);
        }
    }

    /**
     * Returns the activity itself, which addTemplateView inflates with.
     */
    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void close() {
        onBackPressed();
    }

    /**
     * The dialog is created lazily once. true shows it, false dismisses it.
     */
    @Override
    public void setLoadingEnabled(boolean enabled) {
        if (loadingDialog == null) {
            loadingDialog = AlertDialogs.showLoadingDialog(this);
        }
        if (enabled) {
            loadingDialog.show();
        } else {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void init() {
        setupToolbar("配置模板", toolbar);
       // The presenter is constructed with this activity as its view, and the instance is not kept
       // here.
       new TmplConfigPresenterImpl(this);
        fillTemplates(templates);

    }
}
