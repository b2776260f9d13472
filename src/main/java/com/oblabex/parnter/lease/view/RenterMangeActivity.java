/*
 * Hosts the renter management screen reached through the "/renter/mange" route. It reads the
 * signed order id and an origin flag, wires a RenterListPresenter to a RenterMangeFragment, and
 * adds that fragment to the container. The toolbar's single menu item, shown only when the
 * add-renter function is available, opens RenterOperateActivity for the same order. Pressing back
 * either opens the lease info screen or posts a tab refresh, depending on how the screen was
 * entered.
 */
package com.oblabex.parnter.lease.view;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garmetor.router.annotation.Route;
import com.garmetor.router.core.Router;
import com.oblabex.parnter.lease.R;
import com.oblabex.parnter.lease.R2;
import com.oblabex.parnter.lease.constant.LeaseKeys;
import com.oblabex.parnter.lease.route.LeaseRouteHolder;
import com.oblabex.parnter.lease.contract.RenterListContract;
import com.oblabex.parnter.lease.presenter.RenterListPresenter;
import com.oblabex.parnter.lease.view.fragment.RenterMangeFragment;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.model.event.RefreshTabEvent;

import org.greenrobot.eventbus.EventBus;

@Route("/renter/mange")
public class RenterMangeActivity extends BaseActivity {

    @BindView(R2.id.toolbar)
    Toolbar toolbar;
    String signedOrderId;
    boolean fromLeaseInfo;

    private RenterListContract presenter;
    private RenterMangeFragment fragment;

    @Override
    public void onBackPressed() {
        // The default back handling runs first. Then, if the screen was not opened from lease
        // info, it opens the lease info screen for this order with "2"; otherwise it posts a
        // RefreshTabEvent with 2.
        super.onBackPressed();
        if (!fromLeaseInfo){
            LeaseRouteHolder.getInstance().openLeaseInfo(this, signedOrderId, "2");
        }else {
            EventBus.getDefault().post(new RefreshTabEvent(2));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_renter_mange);
        ButterKnife.bind(this);
        // Injection must come before the presenter is created, because signedOrderId is passed to
        // the presenter.
        Router.inject(this);
        setupToolbar("管理入住人", toolbar);
        fragment = RenterMangeFragment.newInstance();
        presenter = new RenterListPresenter(fragment,signedOrderId);

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(R.id.lease_container, fragment);
        transaction.commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.lease_menu_message, menu);
        MenuItem item = menu.findItem(R.id.message_text);
        // Visibility depends on hasFunction with the add-renter key; the title is set either way.
        if (hasFunction(LeaseKeys.ADD_RENTER_FUNCTION)) {
            item.setVisible(true);
        } else {
            item.setVisible(false);
        }
        item.setTitle("添加");
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.destroy();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.message_text) {
            RenterOperateActivity_Router.intent(this).withSignedOrderId(signedOrderId).navigate();
        }
        return super.onOptionsItemSelected(item);
    }
}
