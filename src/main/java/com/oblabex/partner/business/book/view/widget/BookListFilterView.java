/*
 * A filter panel for the book list. It inflates its form layout, lets the user pick a community
 * from a list dialog and a creation date range from two date pickers, and on confirm packs the
 * community id, renter name, room number, phone and date range into a ReqBookList for the
 * registered OnConfirmClickListener. Reset clears every input and at once sends an empty
 * ReqBookList to the same listener. Call setCommunityList and setOnConfirmClickListener before the
 * form is used: without a list the community click does nothing, and confirm and reset call the
 * listener with no null check.
 */
package com.oblabex.partner.business.book.view.widget;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garmetor.partner.utils.DateUtils;
import com.garmetor.partner.utils.DateUtils2;
import com.garmetor.partner.utils.EditTextUtils;
import com.garmetor.partner.utils.GsonProvider;
import com.oblabex.partner.R;
import com.oblabex.partner.base.component.dialog.DatePickerDialog2;
import com.oblabex.partner.base.dialog.ListPickerDialog;
import com.oblabex.partner.base.user.ToastUtils;
import com.oblabex.partner.base.widget.form.DateSpinnerForm;
import com.oblabex.partner.base.widget.form.SpinnerForm;
import com.oblabex.partner.business.book.data.model.req.ReqBookList;
import com.oblabex.partner.model.common.CommunityVo;

import java.util.List;

public class BookListFilterView extends LinearLayout {
    @BindView(R.id.form_allCommunity)
    SpinnerForm formAllCommunity;
    @BindView(R.id.et_renterName)
    EditText etRenterName;
    @BindView(R.id.et_roomNum)
    EditText etRoomNum;
    @BindView(R.id.et_phoneNum)
    EditText etPhoneNum;
    @BindView(R.id.form_createDate_start)
    DateSpinnerForm formCreateDateStart;
    @BindView(R.id.form_createDate_end)
    DateSpinnerForm formCreateDateEnd;
    /**
     * Kept as passed to the constructor; the date pickers open only when it is an Activity, and
     * the community dialog is built on it.
     */
    private Context context;
    /**
     * Null until setCommunityList is called; the community click is ignored while it is null.
     */
    private List<CommunityVo> communityList;
    private OnConfirmClickListener confirmListener;
    /**
     * Built on the first community click that has a non-empty list, then reused for later clicks.
     */
    private ListPickerDialog pickerDialog;

    public BookListFilterView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        inflate(context, R.layout.layout_booklist_filter, this);
        // Binding runs after inflate so that the ids resolve among the inflated children. The
        // returned binding is not kept, so unbind is not called from here.
        ButterKnife.bind(this);
    }

    public void setCommunityList(List<CommunityVo> communityList) {
        this.communityList = communityList;
        // Sets a null key with the fixed label, so confirm sends no communityId until a community
        // is picked. The list itself is not shown here.
        formAllCommunity.setItem(null, "全部");
    }

    @OnClick({R.id.btn_reset, R.id.btn_confirm, R.id.form_allCommunity, R.id.form_createDate_start, R.id.form_createDate_end})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.btn_reset:
                resetFilters();
                break;
            case R.id.btn_confirm:
                ReqBookList reqBookList = new ReqBookList();
                // A null key means no community is chosen. Any other key must parse as an integer,
                // or Integer.valueOf throws NumberFormatException.
                if (formAllCommunity.getItemKey() != null)
                    reqBookList.communityId = Integer.valueOf(formAllCommunity.getItemKey());
                reqBookList.bookedName = EditTextUtils.getText(etRenterName);
                reqBookList.roomNum = EditTextUtils.getText(etRoomNum);
                reqBookList.cellPhone = EditTextUtils.getText(etPhoneNum);
                // The date strings go into the request as the forms hold them, and they may be
                // null when unset.
                reqBookList.createDateBegin = formCreateDateStart.getValue();
                reqBookList.createDateEnd = formCreateDateEnd.getValue();
                confirmListener.onConfirm(reqBookList);
                break;
            case R.id.form_allCommunity:
                if (communityList != null) {
                    showCommunityPicker(communityList);
                }
                break;
            case R.id.form_createDate_start:
                if (context instanceof Activity) {
                    // The current start is the initial date, there is no lower bound, and the
                    // current end is the upper bound, so a start after the chosen end cannot be
                    // picked.
                    new DatePickerDialog2((Activity) context, new DatePickerDialog2.OnDateSelectedListener() {

                        @Override
                        public void onDateSelected(String date) {
                            formCreateDateStart.setValue(date);
                        }
                    }, DateUtils.parse(formCreateDateStart.getValue()),
                            null, DateUtils.parse(formCreateDateEnd.getValue()))
                            .show();
                }
                break;
            case R.id.form_createDate_end:
                if (context instanceof Activity) {
                    // The current end is the initial date and the current start is the lower
                    // bound, with no upper bound.
                    new DatePickerDialog2((Activity) context, new DatePickerDialog2.OnDateSelectedListener() {

                        @Override
                        public void onDateSelected(String date) {
                            // A positive result means the start is later than the picked date. The
                            // end form then keeps its old value and a toast is shown.
                            if (DateUtils2.compare(formCreateDateStart.getValue(), date, DateUtils2.DATE_FORMAT) > 0) {
                                ToastUtils.show("请选择正确日期");
                            } else formCreateDateEnd.setValue(date);
                        }
                    }, DateUtils.parse(formCreateDateEnd.getValue()),
                            DateUtils.parse(formCreateDateStart.getValue()),
                            null)
                            .show();
                }
                break;
        }
    }

    private void resetFilters() {
        formAllCommunity.setItem(null, "全部");
        etRenterName.setText(null);
        etRoomNum.setText(null);
        etPhoneNum.setText(null);
        formCreateDateStart.setValue(null);
        formCreateDateEnd.setValue(null);
        // Reset also submits, so the listener gets an unfiltered request without a confirm click.
        confirmListener.onConfirm(new ReqBookList());
    }

    //选择小区
    public void showCommunityPicker(final List<CommunityVo> communities) {
        // Once the dialog exists it is only shown again, so the communities argument is ignored on
        // later calls. A null or empty list builds nothing, and the click has no effect.
        if (pickerDialog == null) {
            if (communities != null && communities.size() > 0) {
                // The dialog gets the list as JSON and labels rows by its "name" field. The picked
                // position indexes back into the same list to set the form's key (value) and label
                // (name).
                pickerDialog = new ListPickerDialog<>(context, "小区选择", GsonProvider.getGson().toJson(communities), "name", new ListPickerDialog.ItemPickListener() {
                    @Override
                    public void onItemPick(int position, Object item) {
                        formAllCommunity.setItem(communities.get(position).value, communities.get(position).name);
                    }
                });
                pickerDialog.show();
            }
        } else {
            pickerDialog.show();
        }
    }

    public void setOnConfirmClickListener(OnConfirmClickListener listener) {
        this.confirmListener = listener;
    }

    public interface OnConfirmClickListener {
        void onConfirm(ReqBookList bookListFilter);
    }

}
