/*
 * Edits optional contract extras for a MogobaoSignInfoVo received under "sign_info": a fee list, a
 * furniture list of ItemAmountVo and a remark. Opening either row starts an editor by intent
 * action with the current list. onActivityResult replaces that list in place and refreshes the
 * row's count. It uses the same layout and view ids as SignOrder_C_MoreInfoActivity, but holds
 * furniture in one flat list instead of two groups.
 */
package com.oblabex.partner.business.sale.view.sign;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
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
import com.oblabex.partner.base.constant.ActivityActions;
import com.oblabex.partner.base.widget.form.InputNameFilter;
import com.oblabex.partner.base.widget.form.TextSpinnerForm;
import com.oblabex.partner.model.common.ItemAmountVo;
import com.oblabex.partner.model.sales.MogobaoSignInfoVo;
import com.oblabex.partner.model.sales.RentFeeItemVo;

import java.util.ArrayList;

/**
 * 类描述：Mogobao-合同更多信息
 * <p>租金包含费用</p>
 * <p>装修信息填写</p>
 * <p>备注</p>
 */
public class SignOrder_Mogobao_MoreInfoActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tsf_lease_contain_fee)
    TextSpinnerForm tsfRentFee;
    @BindView(R.id.tsf_fitment)
    TextSpinnerForm tsfFitment;
    @BindView(R.id.et_remark)
    EditText etRemark;

    /**
     * Mutated in place by both result branches, then returned whole by finish.
     */
    private MogobaoSignInfoVo signInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_order_more_info);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        setupToolbar("更多合同补充信息（选填）", toolbar);
        etRemark.setFilters(new InputFilter[]{new InputNameFilter()});
        // signInfo and both its lists are dereferenced right away, so the caller must provide
        // them.
        signInfo = (MogobaoSignInfoVo) getIntent().getSerializableExtra("sign_info");
        showFitmentCount(signInfo.furnitureList);
        showRentFeeCount(signInfo.landlordFeesList);
        etRemark.setText(signInfo.remark);
    }

    @OnClick({R.id.btn_save, R.id.tsf_lease_contain_fee, R.id.tsf_fitment})
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()){
            case R.id.btn_save: // 保存
                finish();
                break;
            case R.id.tsf_lease_contain_fee:    // 租金包含费用
                Intent intent = new Intent(ActivityActions.RouteConstants.ACTION_RENT_FEE_SETTING);
                intent.putExtra("rent_fee_data", signInfo.landlordFeesList);
                // Request codes 1 and 2 pick the branch in onActivityResult.
                startActivityForResult(intent, 1);
                break;
            case R.id.tsf_fitment:  // 家具列表信息
                // Reuses the intent variable declared in the previous case: a switch body is one
                // scope, so it is assigned here, not redeclared.
                intent = new Intent(ActivityActions.RouteConstants.ACTION_FITMENT_SETTING);
                intent.putExtra("fitment_data", signInfo.furnitureList);
                startActivityForResult(intent, 2);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled results change nothing.
        if(resultCode != Activity.RESULT_OK)
            return;
        switch (requestCode){
            case 1: // 租金包含费用信息
                // clear then addAll keeps the list instance held by signInfo; the editor's list is
                // read back under the same key it was sent with.
                signInfo.landlordFeesList.clear();
                signInfo.landlordFeesList.addAll((ArrayList<RentFeeItemVo>) data.getExtras().getSerializable("rent_fee_data"));
                showRentFeeCount(signInfo.landlordFeesList);
                break;
            case 2: // 装修信息
                signInfo.furnitureList.clear();
                // The furniture result likewise comes back under "fitment_data", the key used to
                // send it.
                signInfo.furnitureList.addAll((ArrayList<ItemAmountVo>)data.getExtras().getSerializable("fitment_data"));
                showFitmentCount(signInfo.furnitureList);
                break;
        }
    }

    /**
     * 显示租金包含费用的已选项数量
     */
    private void showRentFeeCount(ArrayList<RentFeeItemVo> data){
        int selectNum = 0;
        for(RentFeeItemVo item : data){
            // Only status 1 counts; statuses 1, 1, 0 show "2项", and zero matches clear the row
            // with null.
            selectNum = item.status == 1 ? selectNum+1 : selectNum;
        }
        if(selectNum > 0){
            tsfRentFee.setValue(selectNum + "项");
        }else {
            tsfRentFee.setValue(null);
        }
    }

    /**
     * 显示装修信息项数量
     */
    private void showFitmentCount(ArrayList<ItemAmountVo> data){
        int selectNum = 0;
        for(ItemAmountVo item : data){
            // Items with itemNum above zero count; itemNum values 0, 0 leave the row empty.
            selectNum = item.itemNum > 0 ? selectNum+1 : selectNum;
        }
        if(selectNum > 0){
            tsfFitment.setValue(selectNum + "项");
        }else {
            tsfFitment.setValue(null);
        }
    }

    @Override
    public void finish() {
        // Runs for any call to finish, not just the save button's, so the remark and the RESULT_OK
        // intent are set whenever the activity closes this way.
        signInfo.remark = etRemark.getText().toString().trim();
        Intent intent = new Intent();
        intent.putExtra("sign_info", signInfo);
        setResult(Activity.RESULT_OK, intent);
        super.finish();
    }
}
