/*
 * Shows one of three bill editing screens in a single container, chosen by operationType: 0 shows
 * the split fragment, 1 the coupon fragment and 2 the remark fragment. onCreate binds the toolbar,
 * runs Router.inject(this), and only then reads operationType and the other fields. It sets the
 * toolbar title from the same type and commits a transaction that replaces the container's content
 * with the chosen fragment.
 */
package com.oblabex.partner.bill.view;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import com.garmetor.router.core.Router;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.model.ImageVo;
import com.oblabex.partner.bill.R;
import com.oblabex.partner.bill.view.popup.BillRemarkFragment;
import com.oblabex.partner.bill.view.popup.BillSplitFragment;
import com.oblabex.partner.bill.view.popup.CouponFragment;

import java.util.ArrayList;

public class BillDetailOperationActivity extends BaseActivity {
    Toolbar toolbar;

    String billId;

    String signedOrderId;

    int operationType;

    String title;

    String billAmount;

    String minPayAmount;

    String laterPayAmount;

    String couponValue;

    String couponReason;

    String remark;

    /**
     * Image list passed only to the remark fragment, for operationType 2.
     */
    ArrayList<ImageVo> pictures;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_detail_operation);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        FrameLayout containerLayout = (FrameLayout) findViewById(R.id.container);
        // This runs before the switch below, so operationType and the ids are read only after
        // injection. An int field that is never assigned stays 0, which selects the split screen.
        Router.inject(this);

        // Any value other than 0, 1 or 2 leaves title null, and no fragment is added below.
        switch (operationType) {
            case 0:
                title = "账单拆分";
                break;
            case 1:
                title = "账单优惠";
                break;
            case 2:
                title = "账单备注";
                break;
            default:
                break;
        }
        setupToolbar(title, toolbar);

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (operationType == 0) {
            // The split screen receives the bill amount and the minimum pay amount.
            BillSplitFragment splitFragment = BillSplitFragment.newInstance(billId, signedOrderId, billAmount, minPayAmount);
            fragmentTransaction.replace(R.id.container, splitFragment);
        } else if (operationType == 1) {
            // The coupon screen receives the bill amount together with the current coupon value
            // and reason.
            CouponFragment couponFragment = CouponFragment.newInstance(billId, signedOrderId, billAmount, couponValue, couponReason);
            fragmentTransaction.replace(R.id.container, couponFragment);
        } else if (operationType == 2) {
            BillRemarkFragment remarkFragment = BillRemarkFragment.newInstance(billId, signedOrderId, remark, pictures);
            fragmentTransaction.replace(R.id.container, remarkFragment);
        }
        // Commits even when no branch matched, in which case the transaction is empty.
        fragmentTransaction.commit();
    }
}
