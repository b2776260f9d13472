/*
 * Lets the user pick one room template from a list and apply it to the room. init starts a
 * RoomTypePresenter for roomId. showRoomType fills the top card with the room's current template
 * and adds a row for each other one. All checkboxes share one onClick, which clears every box,
 * checks the tapped one and takes the template stored in its tag as selectedTemplate. save sends
 * that choice to presenter.applyPrototype, asking for confirmation first when it differs from the
 * current template; close returns the chosen nickname as the activity result.
 */
package com.oblabex.partner.business.roomdetails.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garmetor.router.annotation.Route;
import com.garmetor.router.core.Router;
import com.oblabex.partner.R;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.util.AlertDialogs;
import com.oblabex.partner.business.roomdetails.data.model.RoomTypeInfo;
import com.oblabex.partner.roomdetails.contract.RoomTypePresenter;
import com.oblabex.partner.roomdetails.contract.TypeSelectView;

import java.util.ArrayList;
import java.util.List;

/**
 * Opened through this route path; roomId is filled from the launching intent by Router.inject in
 * onCreate.
 */
@Route("/room/detail/template/modify")
public class ModifyRoomTemplateActivity extends BaseActivity implements TypeSelectView, View.OnClickListener {

    int roomId;

    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_desc)
    TextView txtDesc;
    @BindView(R.id.layout_template_info)
    FrameLayout layoutTemplateInfo;
    @BindView(R.id.ckb_default)
    CheckBox ckbDefault;
    @BindView(R.id.layout_other_templates)
    LinearLayout layoutOtherTemplates;
    @BindView(R.id.layout_other)
    LinearLayout layoutOther;

    RoomTypePresenter presenter;

    /**
     * Template that save will apply; set to the current template in showRoomType and replaced by
     * onClick; save does nothing while it is null.
     */
    RoomTypeInfo.ProtoTypeListBean selectedTemplate;
    /**
     * Checkboxes in the single-choice group: ckbDefault plus one per added row; created lazily in
     * showRoomType, so it is null until the first list arrives.
     */
    private List<CheckBox> checkBoxes;

    /**
     * Template id the room already uses; save compares the selection against it to decide whether
     * a confirmation dialog is needed.
     */
    int curProtoTypeId;

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Inflates one row for a non-current template, tags its checkbox with the item so onClick can
     * recover it, and registers the checkbox in checkBoxes. Both the row and its checkbox use this
     * activity as click listener; a tap on the row finds the checkbox inside it. A divider with a
     * start margin follows every row except the last.
     */
    private void addTemplateItem(RoomTypeInfo.ProtoTypeListBean item, boolean isLast) {
        View view = View.inflate(this, R.layout.item_room_template, null);
        TextView txtName = view.findViewById(R.id.txt_name);
        TextView txtDesc = view.findViewById(R.id.txt_desc);
        CheckBox ckbSelected = view.findViewById(R.id.ckb_default);
        txtName.setText(item.nickName);
        txtDesc.setText(item.houseType + " / "+ item.area + "平米");
        ckbSelected.setChecked(false);
        ckbSelected.setOnClickListener(this);
        view.setOnClickListener(this);
        ckbSelected.setTag(item);
        checkBoxes.add(ckbSelected);
        layoutOtherTemplates.addView(view);
        if(!isLast) {
            View divider = new View(this);
            int dividerSize = getResources().getDimensionPixelSize(R.dimen.divider_size);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dividerSize);
            int margin = getResources().getDimensionPixelSize(R.dimen.activity_vertical_margin);
            layoutParams.setMarginStart(margin);
            divider.setLayoutParams(layoutParams);
            divider.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.gray_light));
            layoutOtherTemplates.addView(divider);
        }

    }

    /**
     * Splits the list into the current template, shown in the top card and tagged on ckbDefault,
     * and the rest, each added as a row. For example, with ids 3, 7 and 9 and current id 7, the
     * card shows 7, rows for 3 and 9 are added, and a divider appears only after the row for 3.
     */
    @Override
    public void showRoomType(RoomTypeInfo roomTypeInfo) {
        curProtoTypeId = roomTypeInfo.curRoomProtoTypeId;
        List<RoomTypeInfo.ProtoTypeListBean> list = roomTypeInfo.protoTypeList;
        // An empty or missing list leaves the screen unchanged, though curProtoTypeId has already
        // been updated above.
        if(list == null || list.size() <= 0) return;
        List<RoomTypeInfo.ProtoTypeListBean> templateList = new ArrayList<>();
        if(checkBoxes == null) {
            checkBoxes = new ArrayList<>();
        }
        // ckbDefault joins the group even when no item matches the current id; it then carries no
        // tag, and tapping it checks it without changing selectedTemplate.
        checkBoxes.add(ckbDefault);
        for (RoomTypeInfo.ProtoTypeListBean item : roomTypeInfo.protoTypeList) {
            if(item.roomProtoTypeId == roomTypeInfo.curRoomProtoTypeId) {
                selectedTemplate = item;
                ckbDefault.setTag(item);
                showSelectedTemplate(item);
            } else {
                templateList.add(item);
            }
        }
        if(templateList.size() > 0) {
            layoutOther.setVisibility(View.VISIBLE);
            // i counts rows so the last one can be recognised and get no divider after it.
            int i = 0;
            for (RoomTypeInfo.ProtoTypeListBean item : templateList) {
                addTemplateItem(item, i == templateList.size() -1);
                i++;
            }
        }

    }

    private void showSelectedTemplate(RoomTypeInfo.ProtoTypeListBean item) {
        txtName.setText(item.nickName);
        String sdesc = item.houseType + " / "+ item.area + "平米";
        txtDesc.setText(sdesc);
    }

    @Override
    public void setPresenter(RoomTypePresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Returns the chosen template's nickname under the "name" extra with RESULT_OK, then leaves
     * through onBackPressed.
     */
    @Override
    public void close() {
        Intent i = new Intent();
        i.putExtra("name", selectedTemplate.nickName);
        setResult(RESULT_OK, i);
        onBackPressed();
    }

    @Override
    public void init() {
        setupToolbar("更改房间模板", toolbar);
        // Fully qualified because the contract interface imported above has the same simple name;
        // the new instance is not stored here, so the presenter field is set only through
        // setPresenter.
        new com.oblabex.partner.room.edit.RoomTypePresenter(this, roomId).start();
        ckbDefault.setOnClickListener(this);
        layoutTemplateInfo.setOnClickListener(this);
    }

    /**
     * Handles taps on checkboxes, template rows and the top card alike. For a view that is not a
     * checkbox, it searches that view's subtree for R.id.ckb_default, so tapping a row checks the
     * row's own checkbox.
     */
    @Override
    public void onClick(View v) {
        CheckBox ckb = null;
        if(v instanceof CheckBox) {
            ckb = (CheckBox) v;
        } else {
            ckb = v.findViewById(R.id.ckb_default);
        }
        if(ckb == null) return;
        // Clearing every box before checking the tapped one keeps at most one box checked; before
        // showRoomType runs, checkBoxes is null and only the tapped box changes.
        if(checkBoxes != null) {
            for (CheckBox item : checkBoxes) {
                item.setChecked(false);
            }
        }
        ckb.setChecked(true);
        Object o = ckb.getTag();
        // An untagged box is still shown as checked, but selectedTemplate keeps its previous
        // value.
        if(o == null) return;
        if(o instanceof RoomTypeInfo.ProtoTypeListBean) {
            selectedTemplate = (RoomTypeInfo.ProtoTypeListBean) o;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_room_template);
        ButterKnife.bind(this);
        // Runs after ButterKnife.bind and before init, because init reads the injected roomId and
        // uses the bound views.
        Router.inject(this);
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter, but only if setPresenter has supplied one.
        if(presenter != null) {
            presenter.destroy();
        }
    }

    /**
     * Triggered by the save button through the view binding.
     */
    @OnClick(R.id.btn_save)
    void save(){
        if(selectedTemplate == null) return;
        int roomProtoTypeId = selectedTemplate.roomProtoTypeId;
        // Re-applying the current template goes straight to the presenter. Picking a different one
        // first shows a confirm/cancel dialog, and only its confirm button calls applyPrototype,
        // reading selectedTemplate at the moment of the tap rather than when the dialog opened.
        if(roomProtoTypeId == curProtoTypeId) {
            presenter.applyPrototype(roomId, roomProtoTypeId);
        } else {
            AlertDialogs.showConfirmOrCancelDialog(this,
                    "确认更换房间模板",
                    "更换后现有房间的所有信息（除房间号/楼层）都将被替换！请确认是否更换为" + selectedTemplate.nickName + "（"+ selectedTemplate.houseType + "） " + selectedTemplate.area + "㎡ ?",
                    true, "确认", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            presenter.applyPrototype(roomId, selectedTemplate.roomProtoTypeId);
                        }
                    }, "取消", null);
        }
    }
}
