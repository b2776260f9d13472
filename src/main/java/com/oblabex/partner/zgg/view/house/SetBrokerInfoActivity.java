/*
 * Lets the user set a broker commission percentage and a remark for the selected houses and
 * submits them. The router extras supply houseList and houseFilterModel, and ButterKnife binds the
 * views. init prefills the form, the picker writes a percentage string into tsfType, and save
 * parses that string and sends it to RoomHttpClient. When the request succeeds, the screen returns
 * RESULT_OK.
 */
package com.oblabex.partner.zgg.view.house;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garmetor.router.annotation.Route;
import com.garmetor.router.core.Router;
import com.garmetor.widget.mgitem.MsgForm;
import com.garmetor.widget.mgwheelpicker.WheelPickerDialog;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.base.session.OptionLists;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.base.widget.form.TextSpinnerForm;
import com.oblabex.partner.zgg.R;
import com.oblabex.partner.zgg.R2;
import com.oblabex.partner.zgg.data.model.HouseBean;
import com.oblabex.partner.zgg.data.model.HouseFilterModel;
import com.oblabex.partner.zgg.api.RoomHttpClient;

import java.util.ArrayList;

@Route("/zgg/housePublish/setBrokerInfo")
public class SetBrokerInfoActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R2.id.toolbar)
    Toolbar toolbar;

    @BindView(R2.id.tsf_type)
    TextSpinnerForm tsfType;

    @BindView(R2.id.msg_remark)
    MsgForm msgRemark;

    @BindView(R2.id.tv_notice)
    TextView     tvNotice;

    @BindView(R2.id.btn_save)
    Button       btnSave;

    private String[] commissionOptions;

    /**
     * Filled from the "HouseList" extra. It stays null if the extra is absent.
     */
    ArrayList<HouseBean> houseList;

    HouseFilterModel houseFilterModel;

    private WheelPickerDialog commissionPicker;


    /**
     * The options are loaded when the activity object is constructed, before onCreate, so the
     * picker can use them as soon as it is opened.
     */
    public SetBrokerInfoActivity(){
        commissionOptions = OptionLists.getPercentages();
    }

    @OnClick({R2.id.tsf_type, R2.id.btn_save})
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tsf_type) {
            showCommissionPicker();
        } else if (id == R.id.btn_save) {
            save();
        }
    }

    /**
     * The picker is built once. On every opening it is preselected to the current form value, and
     * choosing an entry writes that option's string back into the form.
     */
    private void showCommissionPicker() {
        if (commissionPicker == null) {
            commissionPicker = new WheelPickerDialog(this, "佣金比例", commissionOptions, (index) -> {
                tsfType.setValue(commissionOptions[index]);
            });
        }
        commissionPicker.setSelectedValue(tsfType.getValue());
        commissionPicker.show();
    }

    public void init(){
        setupToolbar("设置佣金", toolbar);
        tvNotice.setText("1、佣金越高吸引的青禾经纪人带客越多；" +" \n"+
                "2、此处佣金仅供经纪人参考；"+" \n"+
                "3、具体佣金请自行线下与经纪人协商；");
        // Only a single house is prefilled from its own saved rate and remark. Zero, several, or a
        // null list fall back to 50%.
        if (houseList != null && houseList.size() == 1){
            if (!TextUtils.isEmpty(houseList.get(0).brokerCommissionRate)){
                tsfType.setValue(houseList.get(0).brokerCommissionRate+"%");
            }else{
                tsfType.setValue("50%");
            }
            msgRemark.setValue(houseList.get(0).brokerRemark);
        }else{
            tsfType.setValue("50%");
        }

    }

    private void save(){
        // Strips the percent sign before parsing, so "50%" becomes 50. Parsing throws
        // NumberFormatException if what remains is not an integer.
        int brokerCommissionRate = Integer.parseInt(tsfType.getValue().replace("%", ""));
        RoomHttpClient.getInstance().submitBrokerPublish(houseFilterModel,
            houseList,
            brokerCommissionRate,
            msgRemark.getValue(),
            new DialogCallback<Object>(this) {
                @Override
                public void onSuccess(Object data) {
                    ToastUtils.showToast("保存成功");
                    // Reports success to the caller before closing.
                    setResult(RESULT_OK);
                    finish();
                }
            });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_broker_info);
        // Injection has to come before init, because init reads houseList. ButterKnife.bind has to
        // come before init, because init writes to the bound views.
        Router.inject(this);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
