/*
 * Feedback form where the user picks a feedback type, writes text and attaches images, then
 * submits them through a FeedbackPresenter. Text and images are kept for each type in two lists
 * that run parallel to itemList and are indexed by selectedIndex, so switching type swaps in that
 * type's saved draft. Picked images arrive as EventBus events; the activity registers in onCreate
 * and unregisters in onDestroy. Pressing back asks for confirmation while any draft holds text or
 * images.
 */
package com.oblabex.partner.component.activity.user;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.partner.R;
import com.oblabex.partner.business.contract.FeedbackContract;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.utils.DateRangeUtil;
import com.oblabex.partner.base.utils.UserManager;
import com.oblabex.partner.base.dialog.AlertDialogUtils;
import com.oblabex.partner.base.model.ImageVo;
import com.oblabex.partner.base.model.ItemVo;
import com.oblabex.partner.base.widget.form.EmojiInputFilter;
import com.oblabex.partner.base.widget.form.ImageInputForm;
import com.oblabex.partner.base.widget.form.SimpleTextWatcher;
import com.oblabex.partner.base.widget.form.TextSpinnerForm;
import com.oblabex.partner.component.dialog.ListPickerDialog;
import com.oblabex.partner.module.presenter.FeedbackPresenterImpl;
import com.oblabex.partner.libs.lib_gallery.picselector.model.PhotoModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddFeedbackActivity extends BaseActivity implements View.OnClickListener, FeedbackContract.FeedbackView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tsf_type)
    TextSpinnerForm tsfType;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.iif_images)
    ImageInputForm iifImages;

    /**
     * Type choices from DateRangeUtil.getTypeItems; their count sets the size of both draft lists.
     */
    private List<ItemVo> itemList;
    /**
     * One draft text per type, at the same index as in itemList; an entry is null until text is
     * entered for that type.
     */
    private List<String> feedbackContents;
    /**
     * One image list per type, at the same index as in itemList.
     */
    private List<ArrayList<ImageVo>> imageLists;
    private ListPickerDialog<ItemVo> typePickerDialog;
    /**
     * Index into the draft lists for the current type; it starts at 0, matching the first type
     * shown by initViews.
     */
    private int selectedIndex;
    FeedbackContract.FeedbackPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initPage();
    }

    /**
     * 初始化反馈内容、图片LIST
     */
    private void initLists() {
        // The loop fills each list with placeholders because an ArrayList built with a capacity
        // still has size 0, and the later set(index, ...) calls would throw
        // IndexOutOfBoundsException.
        itemList = DateRangeUtil.getTypeItems();
        feedbackContents = new ArrayList<>(itemList.size());
        imageLists = new ArrayList<>(itemList.size());
        int size = itemList.size();
        for (int i = 0; i < size; i++) {
            feedbackContents.add(null);
            imageLists.add(new ArrayList<>());
        }
    }

    private void initViews() {
        setToolbarTitle("意见反馈", toolbar);
        InputFilter[] filters = {new EmojiInputFilter(), new InputFilter.LengthFilter(100)};
        etContent.setFilters(filters);
        etContent.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Writes every edit into the current type's slot; this also runs when onItemPicked
                // restores another type's draft with setText, and then it writes back the same
                // text.
                feedbackContents.set(selectedIndex, s == null ? null : s.toString());
            }
        });
        tsfType.setValueGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        // Shows the first type; itemList must not be empty, or get(0) throws.
        tsfType.setValue(itemList.get(0).itemValue, itemList.get(0).itemName);
        // Users whose roleType is not 0 cannot open the type picker, so they stay on the first
        // type.
        if (UserManager.getInstance().roleType != 0) {
            tsfType.setEnabled(false);
        }
    }

    private void showTypePicker() {
        // The dialog is built on first use and reused afterwards, so its listener keeps working on
        // the same lists.
        if (typePickerDialog == null) {
            typePickerDialog = new ListPickerDialog<ItemVo>(this, "问题反馈类型选择", itemList, new ListPickerDialog.OnItemPickedListener<ItemVo>() {
                @Override
                public void onItemPicked(int position, ItemVo data) {
                    // Item values "1" to "4" map to slots 0 to 3. Any other value leaves
                    // selectedIndex unchanged but still updates the text, images and spinner
                    // below.
                    if (TextUtils.equals(data.itemValue, "1")) {
                        selectedIndex = 0;
                        etContent.setHint("请具体描述你所遇到的问题或者意见");
                    } else if (TextUtils.equals(data.itemValue, "2")) {
                        selectedIndex = 1;
                        etContent.setHint("请填写原来的信息及要修改的信息");
                    } else if (TextUtils.equals(data.itemValue, "3")) {
                        selectedIndex = 2;
                        etContent.setHint("");
                    } else if (TextUtils.equals(data.itemValue, "4")) {
                        selectedIndex = 3;
                        etContent.setHint("请填写租客姓名、手机号，并尽可能详细的描述违约情况...");
                    }
                    // Restores the chosen type's draft after selectedIndex changes; for example,
                    // picking "2" loads feedbackContents[1] and imageLists[1].
                    etContent.setText(feedbackContents.get(selectedIndex));
                    iifImages.setImages(imageLists.get(selectedIndex));
                    tsfType.setValue(data.itemValue, data.itemName);
                }
            });
        }
        typePickerDialog.show();
    }

    @Override
    @OnClick({R.id.btn_sure, R.id.tsf_type})
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.btn_sure:
                if (checkContentValid()) {
                    // Only the current type's images are passed in; the view's getFeedbackType and
                    // getContent supply the rest of the form.
                    presenter.submit(iifImages.getImages());
                }
                break;
            case R.id.tsf_type:
                showTypePicker();
                break;
            default:
                break;
        }
    }

    private boolean checkContentValid() {
        // Text is rejected when its trimmed length is under 15; for example "  too short  " trims
        // to 9 characters and shows the dialog.
        if (TextUtils.isEmpty(etContent.getText()) || etContent.getText().toString().trim().length() < 15) {
            AlertDialogUtils.showDialog(this, null, getString(R.string.dialog_content_feedback_not_empty), getString(R.string.sure));
            return false;
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // With no draft list, back press goes straight to the default behaviour.
        if (feedbackContents == null || feedbackContents.size() <= 0) {
            super.onBackPressed();
            return;
        }
        for (String content : feedbackContents) {
            if (!TextUtils.isEmpty(content)) {
                showExitConfirmDialog();
                return;
            }
        }
        for (ArrayList<ImageVo> imageList : imageLists) {
            if (imageList.size() > 0) {
                showExitConfirmDialog();
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    public Integer getFeedbackType() {
        // The spinner key must be numeric, or parseInt throws NumberFormatException.
        return Integer.parseInt(tsfType.getItemKey());
    }

    @Override
    public String getContent() {
        // Trimmed the same way as in checkContentValid, so the length that was checked is the
        // length that is sent.
        return etContent.getText().toString().trim();
    }

    @Override
    public void onSubmitSuccess() {
        AlertDialogUtils.showDialog(this, getString(R.string.dialog_title_feedback_success),
                getString(R.string.dialog_content_feedback_success), getString(R.string.sure), new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        finish();
                    }
                });
    }

    public void initPage() {
        initLists();
        initViews();
        // Runs after initLists and initViews, because the form state must exist before the
        // presenter is created.
        new FeedbackPresenterImpl(this);
    }

    @Override
    public void setPresenter(FeedbackContract.FeedbackPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPicPickResult(List<PhotoModel> singleChoices) {
        iifImages.setPhotos(singleChoices);
        // Stores a copy of the form's image list (the ImageVo items themselves are shared), so
        // later changes to the form do not alter this type's saved draft.
        imageLists.set(selectedIndex, (ArrayList<ImageVo>) iifImages.getImages().clone());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so the destroyed activity no longer receives
        // picker events.
        EventBus.getDefault().unregister(this);
    }
}
