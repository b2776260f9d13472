/*
 * Brand-name editor: the current name arrives in brandName, and init shows it in a length-limited
 * input. The confirm button validates the text and sends it to SmsHttpApi. Only a successful
 * update finishes the screen, returning the entered name to the caller as a result.
 */
package com.oblabex.partner.business.user.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.garmetor.router.annotation.Route;
import com.garmetor.router.core.Router;
import com.oblabex.partner.R;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.base.widget.form.InputNameFilter;
import com.oblabex.partner.business.user.data.api.SmsHttpApi;

@Route("/edit/brand")
public class UserBrandActivity extends BaseActivity {
    Toolbar toolbar;
    EditText brandInput;
    Button confirmButton;
    String      brandName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_brand);
        // Must precede init, which copies brandName into the input; if nothing sets it, the input
        // is left empty.
        Router.inject(this);
        init();
    }

    private void submitBrandName() {
        String trim = brandInput.getText().toString();
        if (TextUtils.isEmpty(trim)) {
            ToastUtils.showToast("请输入品牌名称");
            return;
        }
        // Length is checked on the text as typed. With the 16-character filter, accepted names are
        // 3 to 16 characters: for example, "ab" is rejected and "abc" is sent.
        if (trim.length() < 3) {
            ToastUtils.showToast("请输入3~16个字符的短信签名");
            return;
        }
        SmsHttpApi.getInstance().updateBrandName(trim, new DialogCallback<Object>(this) {
            @Override
            public void onSuccess(Object o) {
                finishWithBrandName();
            }
        });
    }

    public void finishWithBrandName() {
        ToastUtils.showToast("修改成功");
        // The extra key is "BrandName", the one the caller reads on request code 3. The value is
        // read from the input again rather than taken from the request.
        setResult(RESULT_OK, new Intent().putExtra("BrandName", brandInput.getText().toString()));
        finish();
    }

    public void init() {
        toolbar     = findTypedView(R.id.toolbar);
        brandInput  = findTypedView(R.id.et_brand);
        confirmButton  = findTypedView(R.id.btn_sure);
        setupToolbar("品牌名称", toolbar);
        InputFilter[] filters = {new InputFilter.LengthFilter(16), new InputNameFilter()};
        brandInput.setFilters(filters);
        brandInput.setText(brandName);
        confirmButton.setOnClickListener(v -> submitBrandName());
    }

}
