/*
 * Serves as a test screen that exercises a set of custom widgets and dialogs. onCreate inflates
 * the layout, binds the annotated fields through ButterKnife and only then configures them in
 * initViews, since both fields are null before binding. Each button press runs through onClick,
 * which reports the click to VdsAgent and then switches on the view id to build and show one or
 * more dialogs. Button 13 starts the photo selector with request code 0, and onActivityResult
 * picks up its result under that same code and logs each returned path.
 */
package com.oblabex.partner.component.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garmetor.partner.gallery.picselector.model.PhotoModel;
import com.garmetor.partner.gallery.picselector.ui.PhotoSelectorActivity;
import com.garmetor.partner.gallery.picselector.utils.ActivityUtils;
import com.garmetor.partner.util.Logger;
import com.oblabex.partner.R;
import com.oblabex.partner.base.util.AlertDialogs;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.component.dialog.DatePickerDialog2;
import com.oblabex.partner.base.dbs.entity.City;
import com.oblabex.partner.base.dbs.entity.CityBusinessArea;
import com.oblabex.partner.base.dbs.entity.CityDistrict;
import com.oblabex.partner.base.dialog.ListPickerDialog;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.base.widget.form.PriceTextWatcher;
import com.oblabex.partner.component.dialog.CityBusinessAreaPickerDialog;
import com.oblabex.partner.component.dialog.MultiChoiceItemDialog;
import com.oblabex.partner.component.dialog.OptionPickerDialog;
import com.oblabex.partner.component.dialog.PopListPickerDialog;
import com.oblabex.partner.utils.DialogUtils;
import com.oblabex.partner.widget.AmountView;

import java.util.List;
import java.util.Map;

public class WWTestActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Filled in by ButterKnife.bind in onCreate; null before that call and again after the
     * binding's unbind clears it.
     */
    @BindView(R.id.amount_view)
    AmountView amountView;
    @BindView(R.id.et_price)
    EditText etPrice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ww_test);
        // Must run after setContentView, because binding looks the views up in the inflated
        // layout, and before initViews, which dereferences the bound fields.
        ButterKnife.bind(this);

        initViews();
    }

    private void initViews() {
        // Caps the counter at 50; each change the widget reports shows a toast with the new value,
        // for example "Amount=>3".
        amountView.setMaxAmount(50);
        amountView.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
            @Override
            public void onAmountChange(View view, int amount) {
                ToastUtils.showToast("Amount=>" + amount);
            }
        });

        // The watcher is handed the same EditText it is attached to, along with the float
        // arguments 100f and 1000f.
        etPrice.addTextChangedListener(new PriceTextWatcher(etPrice, 100f, 1000f));
    }

    @Override
    @OnClick({R.id.btn_show_dialog1, R.id.btn_show_dialog2, R.id.btn_show_dialog3,
            R.id.btn_show_dialog4, R.id.btn_show_dialog5, R.id.btn_show_dialog6,
            R.id.btn_show_dialog7, R.id.btn_show_dialog8, R.id.btn_show_dialog9,
            R.id.btn_show_dialog10, R.id.btn_show_dialog11, R.id.btn_show_dialog12,
            R.id.btn_show_dialog13, R.id.btn_show_dialog14})
    @Instrumented
    public void onClick(View view) {
        // Reports the click to VdsAgent before any dialog is built, for every id.
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.btn_show_dialog1:
                // Confirm-or-cancel dialog with a title, a message from string resources and two
                // labelled buttons; each button's listener only reports its own click to VdsAgent.
                AlertDialogs.showConfirmOrCancelDialog(this, "提示", getResources().getString(R.string.lease_apply_for_check_out_info), true, "同意申请", new View
                                .OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(View v) {
                                VdsAgent.onClick(this, v);
                            }
                        },
                        "撤销申请", new View.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(View v) {
                                VdsAgent.onClick(this, v);
                            }
                        });

                break;
            case R.id.btn_show_dialog2:
                // Builds the list from a JSON array string of name/value objects plus the key name
                // "value"; the picked item arrives as a string map and is logged as JSON through
                // gson().
                new ListPickerDialog<>(WWTestActivity.this, "退款渠道选择",
                        "[{\"name\":\"身份证\",\"value\":1},{\"name\":\"居住证\",\"value\":2},{\"name\":\"临时身份证\",\"value\":3},{\"name\":\"护照\",\"value\":4},{\"name\":\"台胞证\",\"value\":5},{\"name\":\"港澳通行证\",\"value\":6}]",
                        "value", new ListPickerDialog.ItemPickListener<Map<String, String>>() {
                    @Override
                    public void onItemPicked(int position, Map<String, String> item) {
                        Log.e(tag, gson().toJson(item));
                    }
                }).show();

                // Shown right after the list picker in the same case, so one press opens two
                // dialogs; the callback reads the name of the picked city, district and business
                // area, dereferencing all three.
                new CityBusinessAreaPickerDialog(this, new CityBusinessAreaPickerDialog.OnBusinessAreaPickedListener() {
                    @Override
                    public void onPicked(City city, CityDistrict cityDistrict, CityBusinessArea cityBusinessArea) {
                        Logger.logDebug(tag, "city:" + city.name);
                        Logger.logDebug(tag, "cityDistrict:" + cityDistrict.name);
                        Logger.logDebug(tag, "cityBusinessArea:" + cityBusinessArea.name);
                    }
                }).show();

                break;
            case R.id.btn_show_dialog3:
                // Plain message dialog with the shared tip title, a fixed message and the
                // sure-button label from resources.
                DialogUtils.showMessageDialog(this, getString(R.string.dialog_title_tip)
                        , "登录密码修改成功，请使用新密码重新登录！", getString(R.string.button_text_sure));
                break;
            case R.id.btn_show_dialog4:
                // Index-aligned with the labels A, B, C: A starts checked, B and C unchecked; the
                // listener argument is passed as null.
                boolean[] checkedItems = {true, false, false};
                DialogUtils.showMultiChoiceDialog(this, getString(R.string.dialog_title_tip), new String[]{"A", "B", "C"}, checkedItems, null, true);
                break;
            case R.id.btn_show_dialog5:
                // Declared final so the anonymous listener can read it; which is the index of the
                // tapped entry, so which = 1 toasts the second entry.
                final String[] payMethods = {"现金", "支付宝转账", "微信转账", "银行转账", "POS刷卡", "其他"};
                DialogUtils.showItemsDialog(this, "收款方式选择",
                        payMethods, new DialogInterface.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(DialogInterface dialog, int which) {
                                VdsAgent.onClick(this, dialog, which);
                                ToastUtils.showToast(payMethods[which]);
                            }
                        }, true);
                break;
            case R.id.btn_show_dialog6:
                // The selected date arrives as a String in onDateSelected.
                DatePickerDialog2 datePickerDialog = new DatePickerDialog2(this, new DatePickerDialog2.OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(String date) {

                    }
                });
                datePickerDialog.show();
                break;
            case R.id.btn_show_dialog9:

                // Cases 9 and 10 build the same popup list from the same JSON string and key
                // "name", differing only in the boolean (true vs false) and int (0 vs 200)
                // arguments.
                new PopListPickerDialog(this, true, 0,
                        "[{\"name\":\"身份证\",\"value\":1},{\"name\":\"居住证\",\"value\":2},{\"name\":\"临时身份证\",\"value\":3},{\"name\":\"护照\",\"value\":4},{\"name\":\"台胞证\",\"value\":5},{\"name\":\"港澳通行证\",\"value\":6}]",
                        "name", new PopListPickerDialog.OnPickedListener() {
                    @Override
                    public void onPicked(int position, String str) {
                    }
                }).show();
                break;
            case R.id.btn_show_dialog10:
                new PopListPickerDialog(this, false, 200,
                        "[{\"name\":\"身份证\",\"value\":1},{\"name\":\"居住证\",\"value\":2},{\"name\":\"临时身份证\",\"value\":3},{\"name\":\"护照\",\"value\":4},{\"name\":\"台胞证\",\"value\":5},{\"name\":\"港澳通行证\",\"value\":6}]",
                        "name", new PopListPickerDialog.OnPickedListener() {
                    @Override
                    public void onPicked(int position, String str) {
                    }
                }).show();
                break;
            case R.id.btn_show_dialog11:
                // Passed as the option list to OptionPickerDialog; a selection arrives as the
                // chosen String.
                final String[] certificateTypes = {"身份证", "居住证", "临时身份证", "护照", "台胞证", "港澳通行证"};
                new OptionPickerDialog(this, new OptionPickerDialog.OptionListener() {
                    @Override
                    public void onOptionSelected(String op) {

                    }
                }, certificateTypes).show();

                break;
            case R.id.btn_show_dialog13:
                Intent intent = new Intent(WWTestActivity.this, PhotoSelectorActivity.class);
                // Passes 10 to the selector under the extra key "maxcount".
                intent.putExtra("maxcount", 10);
                // Request code 0 must stay in step with the check in onActivityResult, or the
                // returned photos are ignored.
                ActivityUtils.startActivityForResult(this, intent, 0);
                break;
            case R.id.btn_show_dialog14:

                // Built from the same JSON string with display key "name" and the flag true;
                // selections come back as a list of string maps.
                MultiChoiceItemDialog dialog = new MultiChoiceItemDialog(this, "租金包含费用",
                        "[{\"name\":\"身份证\",\"value\":1},{\"name\":\"居住证\",\"value\":2},{\"name\":\"临时身份证\",\"value\":3},{\"name\":\"护照\",\"value\":4},{\"name\":\"台胞证\",\"value\":5},{\"name\":\"港澳通行证\",\"value\":6}]",
                        "name",true);
                // Attached before show(); the selected entries are logged with the list's
                // toString().
                dialog.setOnItemsSelectedListener(new MultiChoiceItemDialog.OnItemsSelectedListener() {
                    @Override
                    public void onItemsSelected(List<Map<String, String>> selectedItems) {
                        Logger.logDebug("test", selectedItems.toString());
                    }
                });
                dialog.show();
                break;
        }

    }

    // Logs the paths of the photos returned by the photo selector (request code 0)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a result for request code 0 that came back with RESULT_OK is handled; a cancelled
        // selection or any other request stops after the super call.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            if (data != null && data.getExtras() != null) {
                // The photo list travels as a Serializable extra under "photos" and is cast back
                // to a list of PhotoModel.
                List<PhotoModel> photos = (List<PhotoModel>) data.getExtras().getSerializable("photos");
                // A missing or empty list logs nothing.
                if (photos != null && !photos.isEmpty()) {
                    int size = photos.size();
                    for (int i = 0; i < size; i++) {
                        // Logs each index with its original path, e.g. the first photo as "0： "
                        // followed by its path.
                        Logger.logDebug("test", i + "： " + photos.get(i).getOriginalPath());
                    }
                }
            }
        }
    }
}
