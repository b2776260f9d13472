/*
 * Lets the user edit a room description, counted against 500 characters, either for a house or for
 * a model, with the mode taken from the type extra. Router.inject fills roomId, flatsType,
 * modelId, type and description, then init picks the mode, wires a text watcher and either shows
 * the passed description or asks the presenter to load one. The presenter calls back into
 * showRoomIntro and setDescription, which fill a segment control with templates and put text into
 * the field through applyDescription. Saving goes through the presenter, and close hands the text
 * back to the caller under the room_desc key.
 */
package com.oblabex.partner.business.roomdetails.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garmetor.router.annotation.Route;
import com.garmetor.router.core.Router;
import com.oblabex.partner.R;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.base.session.UserManager;
import com.oblabex.partner.base.widget.OnlyInputChangeEditText;
import com.oblabex.partner.base.widget.SegmentControl.SegmentControl;
import com.oblabex.partner.business.roomdetails.data.model.RespRoomIntro;
import com.oblabex.partner.business.roomdetails.data.model.RoomIntroBean;
import com.oblabex.partner.enums.DescripeEditType;
import com.oblabex.partner.roomdetails.contract.RoomIntroPresenter;
import com.oblabex.partner.roomdetails.contract.RoomIntroView;
import com.oblabex.partner.room.edit.DescriptionEditPresenter;

import java.util.ArrayList;

/**
 * Registered with the router under this path; the extras it reads are the ones
 * RoomDescriptionActivity_Router copies in.
 */
@Route("/room/detail/resource/description")
public class RoomDescriptionActivity extends BaseActivity implements RoomIntroView, View.OnClickListener {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.segmentControl)
    SegmentControl segmentControl;
    @BindView(R.id.et_room_intro)
    OnlyInputChangeEditText etRoomIntro;
    @BindView(R.id.txt_tips)
    TextView txtTips;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.btn_change)
    Button btnChange;
    int roomId;
    int flatsType;
    int modelId;
    String type;
    String description;
    /**
     * Parsed from type in init; forModel hides the template segment and tips, while forHouse
     * enables the template menu item and the tips line.
     */
    DescripeEditType descripeEditType;
    /**
     * Templates from the last showRoomIntro call, replaced on each load and passed on to the
     * template management screen.
     */
    ArrayList<RoomIntroBean> templates = new ArrayList<>();
    RoomIntroPresenter presenter;
    String selectedTmplName;

    /**
     * Set by the text watcher once the field holds text and cleared by close, so onBackPressed
     * asks before dropping typed text.
     */
    private boolean hasEdits;
    /**
     * Kept from onCreateOptionsMenu so later calls can change its first item; stays null when the
     * menu was not inflated.
     */
    private Menu optionsMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_intro);
        ButterKnife.bind(this);
        // Views are bound before the extras are injected, and init needs both, so these three
        // calls must keep this order.
        Router.inject(this);
        init();
    }

    @Override
    public void close() {
        // Cleared first so the onBackPressed call below finishes the screen instead of showing the
        // discard dialog.
        hasEdits = false;
        Intent intent = new Intent();
        // The untrimmed text is returned here, unlike getDescription, which trims it.
        intent.putExtra("room_desc", etRoomIntro.getText().toString());
        setResult(RESULT_OK, intent);
        onBackPressed();
    }

    @Override
    public String getDescription() {
        return etRoomIntro.getText().toString().trim();
    }

    @OnClick(R.id.btn_save)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_save:
                presenter.saveRoomIntro();
                break;
        }
    }

    @Override
    public void setPresenter(RoomIntroPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void init() {
        setupToolbar("房源描述", toolbar);
        // valueOf throws if the type extra was absent (null) or names no constant, so every caller
        // has to pass type.
        descripeEditType = DescripeEditType.valueOf(type);

        if (descripeEditType == DescripeEditType.forModel) {
            segmentControl.setVisibility(View.GONE);
            txtTips.setVisibility(View.GONE);
        }

        etRoomIntro.setOnTextChangeListener(new DescriptionTextWatcher());

        // The lines below call presenter, which is only assigned in setPresenter, so it has to be
        // set through that call by this point.
        new DescriptionEditPresenter(this);
        // An empty or absent description extra makes the presenter load one; a passed text is
        // shown as is and no templates are loaded.
        if (TextUtils.isEmpty(description)) {
            presenter.start();
        } else {
            applyDescription(description);
        }

        btnChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.loadRandomDescription();
            }
        });
    }

    @Override
    public int getModelId() {
        return modelId;
    }

    @Override
    public void setDescription(String description) {
        applyDescription(description);
    }

    @Override
    public int getRoomId() {
        return roomId;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // returned from template management
                case 274:
                    presenter.loadRoomIntro();
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (hasEdits) {
            showDiscardEditDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false leaves the menu unshown when the user lacks this function code.
        if (!hasFunction(getString(R.string.fcode_2170013))) {
            return false;
        }
        // Only house mode gets the toolbar item, and it starts hidden until setMenuTitle makes it
        // visible.
        if (descripeEditType == DescripeEditType.forHouse) {
            getMenuInflater().inflate(R.menu.menu_toolbar_right, menu);
            optionsMenu = menu;
            setMenuItemVisible(false);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_operate) {
            ManageDescriptionTemplateActivity_Router
                    .intent(this)
                    .flatsType(flatsType)
                    .templates(templates)
                    .startForResult(274);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public DescripeEditType getEditType() {
        return descripeEditType;
    }

    @Override
    public void showRoomIntro(RespRoomIntro roomIntro) {
        // Cleared first so a reload after managing templates does not duplicate entries.
        templates.clear();
        if (roomIntro.roomIntroTmpl != null) {
            templates.addAll(roomIntro.roomIntroTmpl);
        }
        // With templates, the segment control shows their names and the returned description
        // decides which one is selected; without them the field just shows the returned text.
        if (templates != null && templates.size() > 0) {
            setMenuTitle("管理模板");
            String[] names = new String[templates.size()];
            for (int i = 0; i < templates.size(); i++) {
                names[i] = templates.get(i).tmplName;
            }
            segmentControl.setVisibility(View.VISIBLE);
            segmentControl.setTexts(names);
            segmentControl.setOnSegmentControlClickListener(new SegmentControl.OnSegmentClickListener() {
                @Override
                public void onSegmentClick(int position) {
                    // names belongs to this call, so the clicked position indexes the same list
                    // the control shows.
                    selectedTmplName = names[position];
                    selectTemplate(position);
                    txtTips.setVisibility(View.GONE);
                }
            });
            //如果有描述
            if (!TextUtils.isEmpty(roomIntro.roomIntro)) {
                // A description equal to a template value selects that template; e.g. if the
                // second template matches, index 1 is selected and the method returns without
                // copying the text a second time.
                for (int i = 0; i < templates.size(); i++) {
                    RoomIntroBean template = templates.get(i);
                    if (TextUtils.equals(roomIntro.roomIntro, template.tmplVal)) {
                        selectTemplate(i);
                        return;
                    }
                }
                //如果没有匹配到模板，按实际返回复制展示
                applyDescription(roomIntro.roomIntro);
            } else {
                //如果描述为空
                for (int i = 0; i < templates.size(); i++) {
                    // With no description, the first template marked default is selected; if none
                    // is marked, the tips are shown and the field is left unchanged.
                    RoomIntroBean template = templates.get(i);
                    if (template.isDef) {
                        selectTemplate(i);
                        return;
                    }
                }
                txtTips.setVisibility(View.VISIBLE);
            }
        } else {
            segmentControl.setVisibility(View.GONE);
            txtTips.setVisibility(View.GONE);
            setMenuTitle("创建模板");
            applyDescription(roomIntro.roomIntro);
        }
    }

    /**
     * 是否显示右上角按钮
     */
    private void setMenuItemVisible(boolean isShow) {
        if (optionsMenu != null) {
            // Relies on the inflated menu holding the operate item at position 0.
            optionsMenu.getItem(0).setVisible(isShow);
        }
    }

    /**
     * 设置按钮title
     */
    private void setMenuTitle(String title) {
        // Only user type 0 gets the title set and the item shown; for other users it stays hidden.
        if (UserManager.getInstance().user.userType == 0) {
            if (optionsMenu != null) {
                optionsMenu.getItem(0).setTitle(title);
            }
            setMenuItemVisible(true);
        }
    }

    /**
     * Marks the segment and copies that template's value into the field; index has to lie within
     * templates.
     */
    private void selectTemplate(int index) {
        segmentControl.setSelectedIndex(index);
        if (templates != null) {
            RoomIntroBean template = templates.get(index);
            applyDescription(template.tmplVal);
        }
    }

    private void applyDescription(String desc) {
        etRoomIntro.setNewText(desc);
        String currentText = etRoomIntro.getText().toString();
        // The counter shows the current length against 500, e.g. 12 characters give 12/500.
        tvNumber.setText(String.format("%d/500", currentText.length()));

        // Tips stay visible only in house mode, whatever the text is.
        txtTips.setVisibility(descripeEditType != DescripeEditType.forHouse ? View.GONE : View.VISIBLE);
        // An empty text leaves the button label as it was; the text watcher sets it in that case.
        if (!TextUtils.isEmpty(desc)) {
            btnChange.setText("换一换");
        }
    }

    @Override
    public Context getContext() {
        return this;
    }


    /**
     * Tracks typing: marks the screen as edited, clears the segment selection because the text no
     * longer matches a template, and keeps the counter and button label in step.
     */
    private class DescriptionTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() > 0) {
                hasEdits = true;
                if (segmentControl.getVisibility() == View.VISIBLE) {
                    txtTips.setVisibility(View.VISIBLE);
                }
                segmentControl.setSelectedIndex(-1);
                btnChange.setText("换一换");
            } else {
                btnChange.setText("自动生成");
            }
            String currentText = etRoomIntro.getText().toString();
            tvNumber.setText(String.format("%d/500", currentText.length()));
            // Only a toast is shown here; e.g. at 501 characters the counter reads 501/500 and the
            // toast appears.
            if (currentText.length() > 500) {
                ToastUtils.showToast(getString(R.string.toast_maxems_500));
            }
        }
    }
}
