package com.oblabex.partner.widget.hybrid;

import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;

import com.garmetor.hybrid.mgwebkit.MGWebActivity;
import com.garmetor.router.annotation.Route;
import com.oblabex.partner.base.ServerConfig;

@Route("/MGWebkit")
public class MGWebViewActivity extends MGWebActivity {
    @Override
    public void finish() {
        super.finish();
        hideKeyboard();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // a page that names no host (the links of the shipped remote settings) is a page of the H5 host
        String url = getIntent().getStringExtra("url");
        if (url != null && url.startsWith("/")) {
            getIntent().putExtra("url", ServerConfig.h5Host + url);
        }
        super.onCreate(savedInstanceState);
        SoftInputAdjuster.attach(this);
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);

        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

}
