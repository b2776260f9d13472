/*
 * Screen for editing extra contract details: fees included in the rent, furnishings and a remark.
 * It receives a serialized sign info object and opens routed editors for the fee and furnishing
 * lists. It merges their results back into the same object and shows how many entries are active.
 * finish is overridden so that every exit, including the save button, writes the trimmed remark
 * and returns the object with RESULT_OK.
 */
package com.oblabex.partner.component.activity.sale.sign;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.partner.R;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.router.action.RouteConstants;
import com.oblabex.partner.base.widget.form.FormInputFilter;
import com.oblabex.partner.base.widget.form.TextSpinnerForm;
import com.oblabex.partner.model.common.ItemAmountVo;
import com.oblabex.partner.model.sales.MogobaoSignInfoVo;
import com.oblabex.partner.model.sales.RentFeeItemVo;

import java.util.ArrayList;

public class SignOrder_Mogobao_MoreInfoActivity extends BaseActivity implements View.OnClickListener {
    private MogobaoSignInfoVo signInfo;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tsf_lease_contain_fee)
    TextSpinnerForm tsfRentFee;
    @BindView(R.id.tsf_fitment)
    TextSpinnerForm tsfFitment;
    @BindView(R.id.et_remark)
    EditText etRemark;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_order_more_info);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        initToolbar("更多合同补充信息（选填）", toolbar);

        etRemark.setFilters(new InputFilter[]{new FormInputFilter()});
        // sign_info must be present with non-null lists, since both refresh methods iterate them
        // directly.
        signInfo = (MogobaoSignInfoVo) getIntent().getSerializableExtra("sign_info");
        refreshFitmentValue(signInfo.furnitureList);
        refreshRentFeeValue(signInfo.landlordFeesList);
        etRemark.setText(signInfo.remark);
    }

    @OnClick({R.id.btn_save, R.id.tsf_lease_contain_fee, R.id.tsf_fitment})
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.tsf_lease_contain_fee:
                // Request codes 1 and 2 choose which list onActivityResult replaces.
                Intent rentFeeIntent = new Intent(RouteConstants.ACTION_RENT_FEE);
                rentFeeIntent.putExtra("rent_fee_data", signInfo.landlordFeesList);
                startActivityForResult(rentFeeIntent, 1);
                break;
            case R.id.tsf_fitment:
                Intent fitmentIntent = new Intent(RouteConstants.ACTION_FITMENT);
                fitmentIntent.putExtra("fitment_data", signInfo.furnitureList);
                startActivityForResult(fitmentIntent, 2);
                break;
            case R.id.btn_save:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK)
            switch (requestCode) {
                case 1:
                    // Lists are emptied and refilled in place, so signInfo keeps the same list
                    // objects it will later return.
                    signInfo.landlordFeesList.clear();
                    signInfo.landlordFeesList.addAll((ArrayList<RentFeeItemVo>) data.getExtras().getSerializable("rent_fee_data"));
                    refreshRentFeeValue(signInfo.landlordFeesList);
                    break;
                case 2:
                    signInfo.furnitureList.clear();
                    signInfo.furnitureList.addAll((ArrayList<ItemAmountVo>) data.getExtras().getSerializable("fitment_data"));
                    refreshFitmentValue(signInfo.furnitureList);
                    break;
            }
    }

    /**
     * Shows the count of fees with status 1; for example, three items with two at status 1 show a
     * count of 2. A count of zero clears the value.
     */
    private void refreshRentFeeValue(ArrayList<RentFeeItemVo> rentFeeItems) {
        int count = 0;
        for (RentFeeItemVo item : rentFeeItems) {
            count = item.status == 1 ? count + 1 : count;
        }
        if (count > 0) {
            tsfRentFee.setValue(count + "项");
        } else {
            tsfRentFee.setValue(null);
        }
    }

    /**
     * Counts furnishings with a positive itemNum, and a count of zero clears the field.
     */
    private void refreshFitmentValue(ArrayList<ItemAmountVo> fitmentItems) {
        int count = 0;
        for (ItemAmountVo item : fitmentItems) {
            count = item.itemNum > 0 ? count + 1 : count;
        }
        if (count > 0) {
            tsfFitment.setValue(count + "项");
        } else {
            tsfFitment.setValue(null);
        }
    }

    /**
     * Runs on every finish, not just save, so back navigation also returns the edits as OK.
     */
    @Override
    public void finish() {
        signInfo.remark = etRemark.getText().toString().trim();
        Intent resultIntent = new Intent();
        resultIntent.putExtra("sign_info", signInfo);
        setResult(RESULT_OK, resultIntent);
        super.finish();
    }
}
