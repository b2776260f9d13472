/*
 * Feedback form screen where the user picks a complaint type, writes text and attaches images,
 * then submits through a presenter. Draft text and images are kept per type in two parallel lists
 * indexed by currentType, so switching types swaps out the editor contents and brings them back on
 * return. Picked photos arrive as EventBus events on the main thread, and the subscription lasts
 * from onCreate to onDestroy. Going back asks before discarding whenever any type still holds text
 * or images.
 */
package com.oblabex.partner.business.user.view;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garmetor.partner.gallery.picselector.model.PhotoModel;
import com.oblabex.partner.R;
import com.oblabex.partner.account.contract.FeedbackPresenter;
import com.oblabex.partner.account.contract.FeedbackView;
import com.oblabex.partner.account.presenter.FeedbackPresenterImpl;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.dialog.ListPickerDialog;
import com.oblabex.partner.base.model.ImageVo;
import com.oblabex.partner.base.model.ItemVo;
import com.oblabex.partner.base.session.OptionLists;
import com.oblabex.partner.base.session.UserManager;
import com.oblabex.partner.base.util.AlertDialogs;
import com.oblabex.partner.base.widget.form.ImageInputForm;
import com.oblabex.partner.base.widget.form.InputNameFilter;
import com.oblabex.partner.base.widget.form.SimpleTextWatcher;
import com.oblabex.partner.base.widget.form.TextSpinnerForm;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description 意见反馈页面
 */

public class AddFeedbackActivity extends BaseActivity implements FeedbackView, View.OnClickListener {

    /**
     * Assigned only in setPresenter; submit uses it to upload the images.
     */
    FeedbackPresenter presenter;
    private List<ItemVo> typeItems;
    /**
     * Slot index into contents and imagesPerType, not the item value; it starts at 0, matching the
     * first type shown by initViews.
     */
    private int currentType;
    /**
     * Per-type draft text, in the same size and order as typeItems; a null slot means nothing has
     * been typed.
     */
    private List<String> contents;
    /**
     * Per-type snapshot of the picked images, kept apart from the form's own list.
     */
    private List<ArrayList<ImageVo>> imagesPerType;
    /**
     * Created on first use and reused afterwards, so its listener is set only once.
     */
    private ListPickerDialog<ItemVo> typePicker;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tsf_type)
    TextSpinnerForm tsfType;

    @BindView(R.id.et_content)
    EditText etContent;

    @BindView(R.id.iif_images)
    ImageInputForm iifImages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_feedback);
        // The layout must be set before binding, and binding must happen before init, because init
        // reads the bound views.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Gives both per-type lists one entry per complaint type, so set(currentType, ...) never has
     * to grow them. For example, three types give contents [null, null, null] and three empty
     * image lists.
     */
    private void initData() {
        typeItems = OptionLists.getComplaintTypes();
        contents = new ArrayList<String>(typeItems.size());
        imagesPerType = new ArrayList<>(typeItems.size());
        int sz = typeItems.size();
        for (int i = 0; i < sz; ++i) {
            contents.add(null);
            imagesPerType.add(new ArrayList<ImageVo>());
        }
    }

    private void initViews() {
        setupToolbar("意见反馈", toolbar);

        // A name filter plus a 500-character cap on the text.
        InputFilter[] filters = {new InputNameFilter(), new InputFilter.LengthFilter(500)};
        etContent.setFilters(filters);
        etContent.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Each edit is saved to the active type's slot. This also runs when the picker
                // calls setText, which writes the restored text back into the same slot.
                contents.set(currentType, s == null ? null : s.toString());
            }
        });
        tsfType.setValueGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        // Starts on the first type, so at least one complaint type must exist.
        tsfType.setItem(typeItems.get(0).itemValue, typeItems.get(0).itemName);

        // 非默认用户类型时不允许切换反馈类型
        if (UserManager.getInstance().userType != 0) {
            tsfType.setEnabled(false);
        }
    }

    @OnClick({R.id.btn_sure, R.id.tsf_type})
    @Override
    public void onClick(View v) {
        // Submit runs only after the text passes validateContent. The upload gets the form's
        // current images, not the per-type snapshot.
        switch (v.getId()) {
            case R.id.tsf_type:
                showTypePicker();
                break;
            case R.id.btn_sure:
                if (validateContent()) {
                    presenter.uploadPictures(iifImages.getImages());
                }
                break;
        }
    }

    private void showTypePicker() {
        // Built lazily the first time the type field is tapped.
        if (typePicker == null) {
            typePicker = new ListPickerDialog<ItemVo>(this, "问题反馈类型选择",
                    typeItems, new ListPickerDialog.OnItemPickedListener<ItemVo>() {
                @Override
                public void onItemPicked(int index, ItemVo item) {
                    // Maps item values to list slots: 1→0, 2→1, 3→2, 4→3, 6→4. For example,
                    // picking value 6 selects slot 4, so the lists need at least five entries. Any
                    // other value keeps the previous slot.
                    if (TextUtils.equals(item.itemValue, "1")) {
                        currentType = 0;
                        etContent.setHint("请具体描述你所遇到的问题或者意见");
                    } else if (TextUtils.equals(item.itemValue, "2")) {
                        currentType = 1;
                        etContent.setHint("请填写原来的信息及要修改的信息");
                    } else if (TextUtils.equals(item.itemValue, "3")) {
                        currentType = 2;
                        etContent.setHint("");
                    } else if (TextUtils.equals(item.itemValue, "4")) {
                        currentType = 3;
                        etContent.setHint("请填写租客姓名、手机号，并尽可能详细的描述违约情况...");
                    } else if (TextUtils.equals(item.itemValue, "6")) {
                        currentType = 4;
                        etContent.setHint("请填写线索时间(必须填，需精确到几点几分，否则无法受理)");
                    }
                    // currentType is changed first, so the text watcher fired by setText writes
                    // into the newly selected slot. Then the text, images and displayed item are
                    // restored for that type.
                    etContent.setText(contents.get(currentType));
                    iifImages.setImages(imagesPerType.get(currentType));
                    tsfType.setItem(item.itemValue, item.itemName);
                }
            });
        }
        typePicker.show();
    }

    private boolean validateContent() {
        // Rejects empty text and text shorter than 15 characters after trimming. For example, "
        // bad app  " trims to 7 characters and is refused with a tip dialog.
        if (TextUtils.isEmpty(etContent.getText()) || etContent.getText().toString().trim().length() < 15) {
            AlertDialogs.showTipDefaultTitle(this, null, getString(R.string.dialog_content_feedback_not_empty),
                    getString(R.string.sure));
            return false;
        }
        return true;
    }

    /**
     * Gets picked photos on the main thread and appends them to the form. It then stores a shallow
     * copy of the form's list in the active slot, so later changes to the form leave the snapshot
     * alone. The cast needs the form's list to be an ArrayList.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPicPickResult(List<PhotoModel> values) {
        iifImages.addPhotos(values);
        imagesPerType.set(currentType, (ArrayList<ImageVo>) iifImages.getImages().clone());
    }

    /**
     * Data comes before views because initViews reads typeItems and contents; the presenter is
     * created last, once the views exist.
     */
    @Override
    public void init() {
        initData();
        initViews();
        new FeedbackPresenterImpl(this);
    }

    @Override
    public void setPresenter(FeedbackPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public String getContent() {
        return etContent.getText().toString().trim();
    }

    @Override
    public Integer getSuggestionType() {
        // The selected item's key must be numeric, or parseInt throws NumberFormatException.
        return Integer.parseInt(tsfType.getItemKey());
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onSubmitSuccess() {
        // A non-cancelable tip; the activity closes only when the user confirms.
        AlertDialogs.showNonCancelableTip(AddFeedbackActivity.this, getString(R.string.dialog_title_feedback_success),
                getString(R.string.dialog_content_feedback_success), getString(R.string.sure),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // Checks every slot, not just the active type. Any non-empty text or non-empty image list
        // shows the discard dialog and stops the normal back handling.
        if (contents != null && contents.size() > 0) {
            for (String content : contents) {
                if (!TextUtils.isEmpty(content)) {
                    showDiscardEditDialog();
                    return;
                }
            }

            for (List<ImageVo> images : imagesPerType) {
                if (images.size() > 0) {
                    showDiscardEditDialog();
                    return;
                }
            }
        }
        // Reached only when every draft is empty.
        super.onBackPressed();
    }
}
