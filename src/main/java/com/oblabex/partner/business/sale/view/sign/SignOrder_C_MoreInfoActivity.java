/*
 * Lets the user edit optional contract extras (rent-included fees, fitment items and a remark) on
 * a SignInfoVo received under "sign_info", then hands the edited object back. initView reads it
 * and fills both summary rows and the remark. onClick opens the fee or fitment editor with request
 * code 1 or 2. onActivityResult writes the returned list back into the same object and refreshes
 * the count. The flat and room fitment lists are merged into one grouped list for the editor by
 * buildFitmentList and split back by splitFitmentList using each bean's groupId.
 */
package com.oblabex.partner.business.sale.view.sign;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.text.InputFilter;
import android.text.TextUtils;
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
import com.oblabex.partner.lease.base.data.model.FitmentBean;
import com.oblabex.partner.lease.base.view.OrderSetFitmentActivity_Router;
import com.oblabex.partner.model.sales.RentFeeItemVo;
import com.oblabex.partner.model.sales.SignInfoVo;

import java.util.ArrayList;

/**
 * 类描述：合同更多信息
 * <p>租金包含费用</p>
 * <p>装修信息填写</p>
 * <p>备注</p>
 */
public class SignOrder_C_MoreInfoActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tsf_lease_contain_fee)
    TextSpinnerForm tsfRentFee;
    @BindView(R.id.tsf_fitment)
    TextSpinnerForm tsfFitment;
    @BindView(R.id.et_remark)
    EditText etRemark;

    /**
     * Shared state: the result handlers edit this object in place and finish returns it, so both
     * editors' changes and the remark travel back together.
     */
    private SignInfoVo signInfo;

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
        // The calls below dereference signInfo directly, so the caller must supply the "sign_info"
        // extra.
        signInfo = (SignInfoVo) getIntent().getSerializableExtra("sign_info");
        ArrayList<FitmentBean> fitmentData = buildFitmentList();
        showFitmentCount(fitmentData);
        showRentFeeCount(signInfo.landlordFeesList);
        etRemark.setText(signInfo.remark);
    }

    @OnClick({R.id.btn_save, R.id.tsf_lease_contain_fee, R.id.tsf_fitment})
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()){
            case R.id.btn_save:
                finish();
                break;
            case R.id.tsf_lease_contain_fee:    // 租金包含费用
                Intent intent = new Intent(ActivityActions.RouteConstants.ACTION_RENT_FEE_SETTING);
                intent.putExtra("rent_fee_data", signInfo.landlordFeesList);
                // Request code 1 selects the branch in onActivityResult that replaces the fee list
                // with the editor's result.
                startActivityForResult(intent, 1);
                break;
            case R.id.tsf_fitment:  // 装修家具信息
                // The editor gets a freshly grouped list built from the current flat and room
                // lists; its result comes back under "data" with request code 2.
                OrderSetFitmentActivity_Router.intent(this).setFitments(buildFitmentList()).startForResult(2);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled results leave signInfo and the displayed counts untouched.
        if(resultCode != Activity.RESULT_OK)
            return;
        switch (requestCode){
            case 1: // 租金包含费用信息
                // Clear then addAll keeps the list instance held by signInfo instead of swapping
                // in the returned one.
                signInfo.landlordFeesList.clear();
                signInfo.landlordFeesList.addAll((ArrayList<RentFeeItemVo>) data.getExtras().getSerializable("rent_fee_data"));
                showRentFeeCount(signInfo.landlordFeesList);
                break;
            case 2:
                if (data == null) {
                    return;
                }
                if (data.getExtras() == null) {
                    return;
                }
                signInfo.roomFitmentList.clear();
                signInfo.flatFitmentList.clear();
                ArrayList<FitmentBean> listData = (ArrayList<FitmentBean>) data.getExtras().getSerializable("data");
                // The count covers the whole returned list, including entries the split then drops
                // for lacking a furnitureCode.
                showFitmentCount(listData);
                splitFitmentList(listData);
                break;
        }
    }

    /**
     * Orders the editor's list as public header, flat items, room header, room items, so 2 flat
     * and 1 room item give 5 entries. Each existing bean's groupId is overwritten on the object
     * itself ("1" flat, "2" room), and splitFitmentList later routes on that value. Without
     * signInfo the list is empty.
     */
    private ArrayList<FitmentBean> buildFitmentList() {
        ArrayList<FitmentBean> rsData = new ArrayList<>();
        if (signInfo != null) {
            rsData.add(new FitmentBean("1", getString(R.string.fitment_area_public)));
            for (FitmentBean bean : signInfo.flatFitmentList) {
                bean.groupId = "1";
                rsData.add(bean);
            }
            rsData.add(new FitmentBean("1", getString(R.string.fitment_area_room)));
            for (FitmentBean bean : signInfo.roomFitmentList) {
                bean.groupId = "2";
                rsData.add(bean);
            }
        }
        return rsData;
    }

    private void showFitmentCount(ArrayList<FitmentBean> data) {
        int selectNum = 0;
        for(FitmentBean item : data){
            // Counts entries with furnitureNum above zero; furnitureNum values 0, 3, 1 show "2项".
            selectNum = item.furnitureNum > 0 ? selectNum + 1 : selectNum;
        }
        if (selectNum > 0) {
            tsfFitment.setValue(selectNum + "项");
        } else {
            tsfFitment.setValue(null);
        }
    }

    /**
     * Rebuilds both fitment lists from the editor's result. Entries with an empty furnitureCode
     * are skipped, groupId "1" goes to the flat list and "2" to the room list, and any other
     * groupId is dropped.
     */
    private void splitFitmentList(ArrayList<FitmentBean> data) {
        signInfo.flatFitmentList.clear();
        signInfo.roomFitmentList.clear();
        for (FitmentBean bean : data) {
            if (TextUtils.isEmpty(bean.furnitureCode)) {
                continue;
            }
            if (TextUtils.equals("1", bean.groupId)) {
                signInfo.flatFitmentList.add(bean);
            } else if (TextUtils.equals("2", bean.groupId)) {
                signInfo.roomFitmentList.add(bean);
            }
        }
    }

    /**
     * 显示租金包含费用的已选项数量
     */
    private void showRentFeeCount(ArrayList<RentFeeItemVo> data){
        if(data == null){
            // A null list leaves the fee row as it was.
            return;
        }
        int selectNum = 0;
        for(RentFeeItemVo item : data){
            // Only status 1 counts as selected; statuses 1, 0, 1 give "2项", and no match clears
            // the row with null.
            selectNum = item.status == 1 ? selectNum+1 : selectNum;
        }
        if(selectNum > 0){
            tsfRentFee.setValue(selectNum + "项");
        }else {
            tsfRentFee.setValue(null);
        }
    }

    @Override
    public void finish() {
        // Any call to finish, not only the save button's, writes the trimmed remark and returns
        // signInfo as RESULT_OK under "sign_info".
        signInfo.remark = etRemark.getText().toString().trim();
        Intent intent = new Intent();
        intent.putExtra("sign_info", signInfo);
        setResult(Activity.RESULT_OK, intent);
        super.finish();
    }
}
