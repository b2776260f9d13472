/*
 * Screen that collects and submits a repair request. The user picks a room from a routed room list
 * under request code 1, and can pick an optional category from groups the presenter delivers. The
 * user also enters the reporter's name, phone, date, remark and any images. onCreate binds the
 * views, wires the click handlers, sets today's date and builds the presenter. Submission runs
 * checkInput first, then uploads images if there are any, then calls onImagesUploaded, which joins
 * the image URLs and calls submitRepair. onSubmitSuccess returns RESULT_OK to the caller.
 */
package com.oblabex.partner.repair;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import com.garmetor.partner.gallery.picselector.model.PhotoModel;
import com.garmetor.partner.util.ConvertUtil;
import com.garmetor.router.annotation.Route;
import com.garmetor.router.builder.Postcard;
import com.garmetor.router.core.Router;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.component.dialog.DateTimePickerHelper;
import com.oblabex.partner.base.dialog.DoubleWheelPickerDialog;
import com.oblabex.partner.base.model.ImageVo;
import com.oblabex.partner.base.model.MinorWheelDataItem;
import com.oblabex.partner.base.model.WheelDataItem;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.base.widget.form.ImageInputForm;
import com.oblabex.partner.base.widget.form.MsgForm;
import com.oblabex.partner.base.widget.form.TextInputForm;
import com.oblabex.partner.base.widget.form.TextSpinnerForm;
import com.oblabex.partner.repair.contract.RepairCreatePresenter;
import com.oblabex.partner.repair.contract.RepairCreateView;
import com.oblabex.partner.repair.model.RenterInfo;
import com.oblabex.partner.repair.model.RepairUsedGroup;
import com.oblabex.partner.repair.model.RepairUsedItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 报修单添加页面
 */
@Route("/repair/add")
public class RepairAddActivity extends BaseActivity implements RepairCreateView {

    Toolbar toolbar;

    /**
     * Every form widget is bound in onCreate, and checkInput and all click handlers assume none of
     * them is null.
     */
    ImageInputForm imageForm;
    TextInputForm nameInput, phoneInput;
    TextSpinnerForm roomSpinner, dateSpinner, typeSpinner;
    MsgForm remarkForm;
    Button confirmButton;

    RepairCreatePresenter presenter;
    /**
     * Kept so that onSelectType can refuse to open a second dialog while this one is showing, and
     * rebuilt on each open.
     */
    DoubleWheelPickerDialog typePicker;

    /**
     * Stays 0 until a room result arrives in onActivityResult. checkInput guards this through the
     * room spinner's text, not through this value.
     */
    int roomId;
    /**
     * Stores whatever showRepairGroups receives, null included, and onSelectType does nothing when
     * it is null or empty.
     */
    List<RepairUsedGroup> usedGroups;
    /**
     * Both selections are set together in the picker callback and both are cleared when the room
     * changes. Null means no category, and submitRepair receives null in that case.
     */
    RepairUsedGroup selectedGroup;
    RepairUsedItem selectedItem;

    /**
     * Checks the fields in screen order and stops at the first failure with a toast naming it.
     * Date, category and images are not checked.
     */
    private boolean checkInput() {
        if (TextUtils.isEmpty(roomSpinner.getValue())) {
            ToastUtils.showToast("请选择报修房源");
            return false;
        }

        if (TextUtils.isEmpty(nameInput.getValue())) {
            ToastUtils.showToast("请先填写报修人姓名再提交");
            return false;
        }

        if (TextUtils.isEmpty(phoneInput.getValue())) {
            ToastUtils.showToast("请输入报修人电话");
            return false;
        }
        // This is a length test only, so 10 characters fail, 11 pass, and the characters
        // themselves are not checked.
        if (phoneInput.getValue().length() != 11) {
            ToastUtils.showToast("请输入正确的报修人电话");
            return false;
        }

        if (TextUtils.isEmpty(remarkForm.getValue())) {
            ToastUtils.showToast("请描述您遇到的问题");
            return false;
        }

        return true;
    }

    @Override
    public void showRepairGroups(List<RepairUsedGroup> result) {
        usedGroups = result;
        // An empty group list hides the category row, so the user cannot open an empty picker.
        if (result == null || result.size() == 0) {
            // 隐藏报修品类
            typeSpinner.setVisibility(View.GONE);
        } else {
            typeSpinner.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setPresenter(RepairCreatePresenter presenter) {
        // The only place presenter is assigned, and onActivityResult and onImagesUploaded both call it.
        this.presenter = presenter;
    }

    @Override
    public void onSubmitSuccess() {
        // The result must be set before finish for the caller to receive RESULT_OK.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void init() {

        Calendar now = Calendar.getInstance();

        // Formatted as yyyy-MM-dd, which onSelectDate parses back to seed the picker.
        dateSpinner.setValue(ConvertUtil.formatCalendar(now, "yyyy-MM-dd"));
        // Paired with unregister in onDestroy; onPicPickResult is this object's
        // subscriber.
        EventBus.getDefault().register(this);

    }

    @Override
    public void onImagesUploaded(List<ImageVo> list) {
        // Joins the URLs with commas and no trailing comma, so images a, b and c give "a,b,c",
        // while a null or empty list gives "".
        StringBuilder buffer = new StringBuilder();
        if (list != null) {
            for (ImageVo vo : list) {
                if (buffer.length() > 0) {
                    buffer.append(",");
                }
                buffer.append(vo.imageUrl);
            }
        }


        // Field values are read here at submit time, after any upload has finished, not when
        // checkInput ran.
        presenter.submitRepair(roomId,
                nameInput.getValue(),
                phoneInput.getValue(),
                buffer.toString(),
                remarkForm.getValue(),
                dateSpinner.getValue(),selectedGroup,
                selectedItem);
    }

    @Override
    public void showRenterInfo(RenterInfo renterInfo) {
        // Only non-empty values overwrite the fields, so a name or phone the user typed stays when
        // the renter record lacks one.
        if (renterInfo != null) {
            if (!TextUtils.isEmpty(renterInfo.renterName)) {
                nameInput.setValue(renterInfo.renterName);
            }
            if (!TextUtils.isEmpty(renterInfo.renterPhone)) {
                phoneInput.setValue(renterInfo.renterPhone);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Matches the request code set in onSelectRoom.
            case 1:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // Falls back to the current roomId if the result has no roomId extra.
                    roomId = data.getIntExtra("roomId", roomId);
                    roomSpinner.setValue(data.getStringExtra("roomName"));
                    // The previous category pick does not carry over to the new room, and the
                    // spinner text is cleared to match.
                    selectedGroup = null;
                    selectedItem = null;
                    typeSpinner.setValue("");
                    presenter.loadRenterInfo(roomId);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repair_add);
        Router.inject(this);

        toolbar = findTypedView(R.id.toolbar);

        imageForm = findTypedView(R.id.iif_images);
        nameInput = findTypedView(R.id.tvName);
        phoneInput = findTypedView(R.id.tvMobile);
        roomSpinner = findTypedView(R.id.tvRoom);
        dateSpinner = findTypedView(R.id.tvDate);
        typeSpinner = findTypedView(R.id.tvType);
        remarkForm = findTypedView(R.id.tvRemark);

        confirmButton = findTypedView(R.id.btn_confirm);

        roomSpinner.setOnClickListener(this::onSelectRoom);
        dateSpinner.setOnClickListener(this::onSelectDate);
        typeSpinner.setOnClickListener(this::onSelectType);
        confirmButton.setOnClickListener(this::onSubmit);

        setupToolbar("添加报修", toolbar);

        // Must run after the view lookups, because init writes to dateSpinner.
        init();

        // presenter stays null until setPresenter runs, and room selection and submission both rely on
        // it being set.
        new com.oblabex.partner.repair.presenter.RepairCreatePresenter(this).start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it adds photos to a view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPicPickResult(List<PhotoModel> result) {
        imageForm.addPhotos(result);
    }

    @Override
    public Context getContext() {
        return this;
    }

    public void onSelectDate(View view) {
        // Seeds the picker with the date currently shown, and the picked string replaces the
        // spinner text.
        new DateTimePickerHelper(RepairAddActivity.this, dateStr -> {
           dateSpinner.setValue(dateStr);
        }, ConvertUtil.parseCalendar(dateSpinner.getValue()), Calendar.getInstance(), null).show();
    }

    public void onSelectRoom(View view) {

        Postcard postcard = Router.getInstance().build("mogopartner:///room/list?from=6");
        // The room list's result returns to onActivityResult under this same code.
        postcard.setRequestCode(1);
        postcard.navigate(this);
    }

    public void onSelectType(View view) {

        if (typePicker != null && typePicker.isShowing()) {
            return;
        }
        if (usedGroups == null || usedGroups.size() <= 0) {
            return;
        }

        // Builds a two-level wheel in usedGroups order, one major entry per group with that
        // group's items as minor entries. For example, a group with 3 items yields one entry
        // holding 3 minor items.
        List<WheelDataItem> wheelGroupList = new ArrayList<>();

        for (RepairUsedGroup group : usedGroups) {
            WheelDataItem wheelGroup = new WheelDataItem(group.code, group.name);
            for (RepairUsedItem item : group.itemList) {
                wheelGroup.minorDataList.add(new MinorWheelDataItem(group.code, item.code, item.name));
            }
            wheelGroupList.add(wheelGroup);
        }

        typePicker = new DoubleWheelPickerDialog(RepairAddActivity.this, "报修品类", wheelGroupList, (groupIndex, itemIndex) -> {
            // The indices map straight back into usedGroups because wheelGroupList mirrors its
            // order.
            selectedGroup = usedGroups.get(groupIndex);
            selectedItem = selectedGroup.itemList.get(itemIndex);
            // The label reads "group-item", using the two chosen names.
            typeSpinner.setValue(selectedGroup.name + "-" + selectedItem.name);
        });
        typePicker.show();
    }

    public void onSubmit(View view) {
        if (!checkInput()) {
            return;
        }

        // With images, the upload runs first. Otherwise onImagesUploaded(null) submits at once with an
        // empty picture string.
        if (imageForm.getImages().size() > 0) {
            presenter.upload(this, 1, 0, imageForm.getImages());
        } else {
            onImagesUploaded(null);
        }
    }

}
