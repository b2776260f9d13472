/*
 * Shows the result screen after a booking order is cancelled: views and the title string are
 * bound, the order id and message are injected from the launching Intent, and initViews fills the
 * screen. The heading text depends on the signed-in user's type, and the toolbar's right-hand
 * action opens the detail screen for the same order and closes this one.
 */
package com.oblabex.partner.business.book.view;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garmetor.router.core.Router;
import com.oblabex.partner.R;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.user.SessionManager;

public class CancelBookOrderResultActivity extends BaseActivity{

    @BindView(R.id.toolbar) Toolbar toolbar;

    @BindView(R.id.tv_success) TextView tvSuccess;
    @BindView(R.id.tv_msg) TextView tvMsg;

    int bookOrderId;
    String message;

    @BindString(R.string.title_activity_cancel_book_result) String title;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel_book_order_result);
        ButterKnife.bind(this);
        // 从 Intent 中注入 id 与 msg
        Router.inject(this);
        // Runs after both binding and injection, since it reads the bound views and the injected
        // message.
        initViews();
    }

    private void initViews() {
        initToolbar(title,toolbar);
        // Clears the toolbar's navigation icon, so no up arrow is shown on this screen.
        toolbar.setNavigationIcon(null);
        // userType 0 gets one heading; every other value gets the other.
        if (SessionManager.getInstance().user.userType == 0) {
            tvSuccess.setText("撤销成功");
        } else {
            tvSuccess.setText("操作成功");
        }
        tvMsg.setText(message);
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_toolbar_right, menu);
        MenuItem miTitle = menu.findItem(R.id.action_operate);
        miTitle.setTitle("完成");
        return super.onCreateOptionsMenu(menu);
    }

    @Override @Instrumented public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        switch (item.getItemId()) {
            case R.id.action_operate:
                // bookOrderId stays 0 when the Intent carried no id extra.
                BookDetailActivity_Router.intent(this).setBookOrderId(bookOrderId).start();
                finish();
                break;
        }
        boolean handled = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }
}
