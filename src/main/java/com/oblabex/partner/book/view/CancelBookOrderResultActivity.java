/*
 * Shows the outcome of a booking cancellation: a headline chosen by the user type and a message
 * line. Its single toolbar action opens the order's detail and closes this screen. Router.inject
 * runs between bindViews and init, so orderId and roomId are filled before init reads roomId.
 */
package com.oblabex.partner.book.view;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.garmetor.router.core.Router;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.session.UserManager;
import com.oblabex.partner.book.R;

public class CancelBookOrderResultActivity extends BaseActivity {
    private TextView successView;
    private TextView messageView;

    private Toolbar toolbar;

    /**
     * Filled by Router.inject and passed to the detail screen when the action is tapped.
     */
    int orderId;
    String roomId;

    private void bindViews() {
        successView = (TextView) findViewById(R.id.tv_success);
        messageView = (TextView) findViewById(R.id.tv_msg);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
    }

    public void init() {
        setupToolbar(getResources().getString(R.string.title_activity_cancel_book_result), toolbar);
        // Removing the navigation icon leaves the menu action as the toolbar's only way on.
        toolbar.setNavigationIcon(null);
        // User type 0 gets one headline; every other type gets the other.
        if (UserManager.getInstance().user.userType == 0) {
            successView.setText("撤销成功");
        } else {
            successView.setText("操作成功");
        }
        // Shows whatever Router.inject wrote into roomId.
        messageView.setText(roomId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.book_activity_cancel_order_result);
        bindViews();
        Router.inject(this);
        init();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_toolbar_right, menu);
        menu.findItem(R.id.action_operate).setTitle("完成");
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_operate) {
            BookDetailActivity_Router.intent(CancelBookOrderResultActivity.this)
                    .putId(orderId)
                    .navigate();
            // Finishes after navigating, so this screen does not stay behind the detail screen.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
