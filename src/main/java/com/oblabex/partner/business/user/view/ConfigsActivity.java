/*
 * Settings hub screen whose rows navigate by route path through the Router. The device-settings
 * row becomes visible only when the cached redirect metadata holds a non-empty device config URL,
 * and that same URL is the route it opens. The other row opens a fixed path.
 */
package com.oblabex.partner.business.user.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garmetor.router.annotation.Route;
import com.garmetor.router.core.Router;
import com.oblabex.partner.R;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.config2.MetadataCache;

/**
 * Description 配置中心页面
 */
@Route("/user/configs")
public class ConfigsActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_configs);
        ButterKnife.bind(this);
        setupToolbar("配置中心", toolbar);
        // An empty or null URL leaves the row with the visibility set in its layout.
        if (!TextUtils.isEmpty(MetadataCache.getRedirect().deviceConfigUrl)) {
            findTypedView(R.id.tvDeviceSettings).setVisibility(View.VISIBLE);
        }

        setFunctionViewsVisibility(View.GONE);
    }

    @OnClick(R.id.tvDeviceSettings)
    void onDeviceSettings() {
        // The URL is read again at click time rather than kept from onCreate.
        Router.getInstance().build(MetadataCache.getRedirect().deviceConfigUrl)
                .navigate(this);
    }

    @OnClick(R.id.tvSDMSettings)
    void onSDMSettings() {
        Router.getInstance().build("/sdm/settings")
                .navigate(this);
    }
}
