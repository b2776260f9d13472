/*
 * Screen for adding a room to a flat. In init it binds views, calls Router.inject and sets a
 * two-part filter on the rent field. On save it validates the rent, builds a
 * ReqAddDisperseShareRoom and hands it to a new AddDisperseSharePresenter. The rent must parse as
 * a number from 100 to 999999.99 inclusive, while the room name is optional.
 */
package com.oblabex.partner.business.roomdetails.view;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garmetor.router.annotation.Route;
import com.garmetor.router.core.Router;
import com.garmetor.partner.util.ConvertUtil;
import com.oblabex.partner.R;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.roomdetails.contract.RoomTagPresenter;
import com.oblabex.partner.roomdetails.contract.RoomTagView;
import com.oblabex.partner.roomdetails.edit.DecimalDigitsInputFilter;
import com.oblabex.partner.room.edit.AddDisperseSharePresenter;
import com.oblabex.partner.model.room.req.ReqAddDisperseShareRoom;

import java.math.BigDecimal;

@Route("/room/detail/room/add")
public class AddRoomActivity extends BaseActivity implements RoomTagView {

    /**
     * Assigned only through setPresenter. onDestroy destroys it when one was set.
     */
    RoomTagPresenter presenter;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.switch_rent_status)
    SwitchCompat switchRentStatus;

    @BindView(R.id.edit_room_name)
    EditText editRoomName;

    @BindView(R.id.edit_rent_money)
    EditText editRentMoney;



    @Override
    public void setPresenter(RoomTagPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void close() {
        onBackPressed();
    }

    @Override
    public void init() {
        // Binding must follow setContentView in onCreate, because AddRoomActivity_ViewBinding
        // looks up each required view in the inflated layout.
        ButterKnife.bind(this);
        Router.inject(this);
        setupToolbar("添加房间", toolbar);
        // LengthFilter(9) caps the text at nine characters, exactly the length of the upper limit
        // 999999.99.
        editRentMoney.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2), new InputFilter.LengthFilter(9)});
    }

    // Filled in from the "flatsId" extra by AddRoomActivity_Router
    int flatsId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_room);
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) presenter.destroy();
    }

    @OnClick(R.id.btn_save)
    void save() {
        String name = editRoomName.getText().toString().trim();
        String strRentMoney = editRentMoney.getText().toString().trim();
        // Blank input is rejected before parsing, because trim turns spaces-only text into an
        // empty string.
        if (TextUtils.isEmpty(strRentMoney)) {
            editRentMoney.requestFocus();
            editRentMoney.setError("请输入租金");
            return;
        }
        BigDecimal min = BigDecimal.valueOf(100.0);
        BigDecimal max = BigDecimal.valueOf(999999.99);
        BigDecimal rentMoney;
        // BigDecimal throws NumberFormatException on text such as 12a or a lone dot. That case
        // gets the same field error as empty input.
        try {
            rentMoney = new BigDecimal(strRentMoney);
        } catch (NumberFormatException e) {
            editRentMoney.requestFocus();
            editRentMoney.setError("请输入租金");
            return;
        }
        // compareTo ignores scale, so 100 equals the minimum 100.0 and passes, while 99.99 fails.
        // Both bounds are inclusive.
        if (rentMoney.compareTo(min) < 0 ) {
            ToastUtils.showToast("租金范围在100~999999.99之间！");
            return;
        }
        // For example, 1000000 compares above 999999.99 and is refused with the same range toast.
        if (rentMoney.compareTo(max) > 0) {
            ToastUtils.showToast("租金范围在100~999999.99之间！");
            return;
        }

        ReqAddDisperseShareRoom request = new ReqAddDisperseShareRoom();
        // A blank name leaves alias at whatever value the new request object already has.
        if (!TextUtils.isEmpty(name)) {
            request.alias = name;
        }
        request.rentStatus = switchRentStatus.isChecked() ? 2 : 1;
        // salePrice is converted from the same trimmed text that passed the checks above.
        request.salePrice = ConvertUtil.toBigDecimal(strRentMoney);
        // flatsId is 0, the int default, unless something assigned it, such as
        // AddRoomActivity_Router.bind.
        request.flatsId = flatsId;
        // Each valid tap creates a new presenter held only in this local variable, separate from
        // the presenter field.
        AddDisperseSharePresenter addDisperseSharePresenter = new AddDisperseSharePresenter(this, request);
        addDisperseSharePresenter.start();
    }

    @Override
    public Context getContext() {
        return this;
    }
}
