/*
 * Lets the user edit up to three room description templates, each a title-and-body row inflated
 * into layoutTemplates, and save them through the presenter. The templates and flatsType extras
 * are injected before init fills the rows. The add button hides when the third row is added, and
 * the remove listeners show it again. A text edit that leaves a field non-empty marks the screen
 * dirty, so back shows a discard dialog until close clears the flag after a save.
 */
package com.oblabex.partner.business.roomdetails.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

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
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.base.widget.OnlyInputChangeEditText;
import com.oblabex.partner.business.roomdetails.data.model.RoomIntroBean;
import com.oblabex.partner.roomdetails.contract.RoomDetailPresenter;
import com.oblabex.partner.roomdetails.contract.RoomDetailView;
import com.oblabex.partner.room.edit.SaveRoomPresenter;

import java.util.ArrayList;
import java.util.List;

@Route("/room/detail/resource/description/manage_template")
public class ManageDescriptionTemplateActivity extends BaseActivity
    implements RoomDetailView, View.OnClickListener {

  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.layout_templates) LinearLayout layoutTemplates;
  @BindView(R.id.layout_add_template) LinearLayout layoutAddTemplate;

  /**
   * Both fields are filled from intent extras by Router.inject; an absent extra leaves the
   * default, 0 or null.
   */
  int flatsType;
  ArrayList<RoomIntroBean> templates;

  private RoomDetailPresenter presenter;
  /**
   * Set by DirtyTextWatcher and cleared only by close; removing a row does not set it.
   */
  private boolean dirty;

  private void fillTemplates(List<RoomIntroBean> templates) {
    // A null list, as when no templates extra was passed, leaves the screen with no rows.
    if (templates == null) return;
    for (RoomIntroBean template : templates) {
      addTemplateView(template.tmplName, template.tmplVal);
    }
  }

  private void addTemplateView(String template, String tmpl_val) {
    View view = View.inflate(getContext(), R.layout.item_description_template, null);
    final OnlyInputChangeEditText edit_title = (OnlyInputChangeEditText) view.findViewById(R.id.edit_title);
    ImageView img_remove = (ImageView) view.findViewById(R.id.img_remove);
    OnlyInputChangeEditText et_room_intro = (OnlyInputChangeEditText) view.findViewById(R.id.et_room_intro);

    edit_title.setOnTextChangeListener(new DirtyTextWatcher());
    et_room_intro.setOnTextChangeListener(new DirtyTextWatcher());

    if (!TextUtils.isEmpty(template)) {
      edit_title.setNewText(template);
    }

    if (!TextUtils.isEmpty(tmpl_val)) {
      et_room_intro.setNewText(tmpl_val);
    }

    img_remove.setOnClickListener(new RemoveTemplateClickListener(this, view));

    // Every row, the first included, spans the parent's width and gets the activity vertical
    // margin above it.
    ViewGroup.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    ((LinearLayout.LayoutParams) lp).topMargin = getResources().getDimensionPixelSize(R.dimen.activity_vertical_margin);
    view.setLayoutParams(lp);
    layoutTemplates.addView(view);

    // The count reaches three only here, so this is where the add button is hidden;
    // ConfirmRemoveListener shows it again when a row goes.
    if (layoutTemplates.getChildCount() == 3) {
      layoutAddTemplate.setVisibility(View.GONE);
    }

    // Rows start collapsed and transparent, then grow in over the default duration after a 100 ms
    // delay.
    view.setScaleY(0);
    view.setAlpha(0);
    view.animate()
        .alpha(1f)
        .scaleY(1f)
        .setStartDelay(100)
        .setInterpolator(new AccelerateDecelerateInterpolator())
        .start();
  }

  /**
   * Returns false at the first row with an empty title or body; with no rows it returns true, so
   * an empty list can be saved.
   */
  private boolean allTemplatesFilled() {
    int count = layoutTemplates.getChildCount();
    for (int i = 0; i < count; i++) {
      View view = layoutTemplates.getChildAt(i);
      EditText edit_title = (EditText) view.findViewById(R.id.edit_title);
      EditText et_room_intro = (EditText) view.findViewById(R.id.et_room_intro);
      if (TextUtils.isEmpty(edit_title.getText()) || TextUtils.isEmpty(et_room_intro.getText())) {
        return false;
      }
    }
    return true;
  }

  @Override public void setPresenter(RoomDetailPresenter presenter) {
    this.presenter = presenter;
  }

  @Override public void close() {
    // Cleared first, so the back press that follows leaves directly instead of asking to discard.
    dirty = false;
    setResult(Activity.RESULT_OK);
    onBackPressed();
  }

  @Override public void init() {
    setupToolbar("配置模板", toolbar);

    // The created object is not kept; the presenter field is assigned only through setPresenter,
    // and save calls it directly.
    new SaveRoomPresenter(this);
    fillTemplates(templates);
  }

  @Override public void onBackPressed() {
    if (dirty) {
      showDiscardEditDialog();
    } else {
      super.onBackPressed();
    }
  }

  @OnClick({R.id.layout_add_template, R.id.btn_save})
  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.btn_save: {
        if (!allTemplatesFilled()) {
          ToastUtils.showToast("标题或者内容不能为空");
          return;
        }

        JsonObject params = new JsonObject();
        params.addProperty("flatsType", flatsType);
        List<RoomIntroBean> introBeans = new ArrayList<>();
        int count = layoutTemplates.getChildCount();
        for (int i = 0; i < count; i++) {
          View view = layoutTemplates.getChildAt(i);
          EditText edit_title = (EditText) view.findViewById(R.id.edit_title);
          EditText et_room_intro = (EditText) view.findViewById(R.id.et_room_intro);
          RoomIntroBean bean = new RoomIntroBean();
          // Ids are row positions, not the ids of the incoming templates: after the middle of
          // three rows is deleted, the two rows saved get ids 0 and 1.
          bean.id = i;
          bean.tmplName = edit_title.getText().toString();
          bean.tmplVal = et_room_intro.getText().toString();
          introBeans.add(bean);
        }
        params.add("roomIntroTmpl", new Gson().toJsonTree(introBeans));
        presenter.saveRoomIntroTmpl(params);
        break;
      }

      case R.id.layout_add_template: {
        // A second guard on the three-row cap, alongside hiding the button.
        if (layoutTemplates.getChildCount() == 3) return;
        addTemplateView(null, null);
        break;
      }
    }
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_manage_description_template);
    ButterKnife.bind(this);

    // Extras must be injected before init, because init fills the rows from templates.
    Router.inject(this);

    init();
  }

  @Override public Context getContext() {
    return this;
  }

  private class DirtyTextWatcher implements TextWatcher {
    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override public void afterTextChanged(Editable s) {
      // Text that ends up empty does not mark the screen dirty, so clearing a field alone lets
      // back leave without the dialog.
      if (s.length() > 0) {
        dirty = true;
      }
    }
  }
}
