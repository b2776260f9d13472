/*
 * Collects a bank card number, plus a name and ID number for holder type 9, checks them locally
 * and passes them to a presenter to verify the card. It then opens the bank selection screen with
 * everything gathered. onCreate binds views, then Router.inject fills holderInfo, needBranch and
 * bizType, then init picks the texts and wires the fields. A successful verification comes back
 * through showVerifyResult, which forwards the cleaned inputs and the presenter's response.
 */
package com.oblabex.partner.business.bankcard.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garmetor.router.annotation.Route;
import com.garmetor.router.core.Router;
import com.oblabex.partner.R;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.base.widget.EditTextFormatter;
import com.oblabex.partner.base.widget.form.TextInputForm;
import com.oblabex.partner.business.bankcard.data.model.BankCardHolderInfo;
import com.oblabex.partner.business.bankcard.data.model.resp.RespCardBinIdNoVerify;
import com.oblabex.partner.bankcard.contract.CardBinVerifyPresenter;
import com.oblabex.partner.bankcard.contract.CardBinVerifyView;
import com.oblabex.partner.bankcard.presenter.CardVerifyPresenterImpl;

import java.util.Objects;

@Route("/bankcard/input")
public class BankCardInputCardActivity extends BaseActivity implements CardBinVerifyView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvName)
    TextInputForm tvName;
    @BindView(R.id.tvIdCard)
    TextInputForm tvIdCard;
    @BindView(R.id.tvBankCard)
    TextInputForm tvBankCard;
    @BindView(R.id.tvTips)
    TextView tvTips;
    @BindView(R.id.tvNext)
    TextView tvNext;

    /**
     * Must be supplied through the router, because init and submit read holderType and acctType
     * from it directly.
     */
    BankCardHolderInfo holderInfo;
    boolean needBranch;
    /**
     * 0 selects the bind title and tips, and any other value selects the rebind ones.
     */
    int bizType;

    private CardBinVerifyPresenter presenter;

    @Override
    public void init() {
        if (bizType == 0) {
            setupToolbar(getString(R.string.bc_bind_title), toolbar);
            tvTips.setText(R.string.bc_bind_tips);
        } else {
            setupToolbar(getString(R.string.bc_rebind_title), toolbar);
            tvTips.setText(R.string.bc_rebind_tips);
        }
        // Holder type 9 has to enter name and ID number as well
        if (Objects.equals(holderInfo.holderType, 9)) {
            tvName.setVisibility(View.VISIBLE);
            tvIdCard.setVisibility(View.VISIBLE);
        }
        // Validation runs only on this tap, never while the user is typing.
        tvNext.setOnClickListener(v -> submit());

        // submit strips all spaces before checking, so any spacing shown in the field reaches
        // neither validation nor the presenter.
        tvBankCard.addTextWatcher(new EditTextFormatter(tvBankCard.getEditText(), 1));
        presenter = new CardVerifyPresenterImpl(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_card_input_card);
        ButterKnife.bind(this);
        Router.inject(this);

        init();
    }

    private void submit() {
        String card;
        String idNo = null;
        String realName = null;
        // For other holder types, realName and idNo stay null and are passed to the presenter as
        // null.
        if (Objects.equals(holderInfo.holderType, 9)) {
            // replace removes every space, not just leading and trailing ones. The emptiness check
            // therefore also rejects input made only of spaces.
            realName = tvName.getValue().replace(" ", "");
            if (TextUtils.isEmpty(realName)) {
                ToastUtils.showToast("请输入姓名");
                return;
            }
            idNo = tvIdCard.getValue().replace(" ", "");
            if (TextUtils.isEmpty(idNo)) {
                ToastUtils.showToast("请输入身份证号");
                return;
            }
        }
        card = tvBankCard.getValue().replace(" ", "");
        if (TextUtils.isEmpty(card)) {
            ToastUtils.showToast("请输入银行卡号");
            return;
        }
        // Only a minimum length is enforced here. For example, "6222 0202 00" becomes
        // "6222020200", which is 10 characters and is rejected. Digits and the upper length are
        // not checked.
        if (card.length() < 12) {
            ToastUtils.showToast("请输入正确的银行卡号");
            return;
        }

        // Nothing is shown as a result here. The outcome arrives later through showVerifyResult.
        presenter.verifyCardBin(holderInfo.acctType, realName, idNo, card);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void setPresenter(CardBinVerifyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showVerifyResult(String cardNo, String idNo, String realName, RespCardBinIdNoVerify data) {
        BankCardSelectBankActivity_Router
                .intent(this)
                .withBizType(bizType)
                .withNeedBranch(needBranch)
                .withBankCardName(data)
                .withName(realName)
                .withIdNumber(idNo)
                .withBankCardNumber(cardNo)
                .withHolderInfo(holderInfo).navigate();
    }
}
