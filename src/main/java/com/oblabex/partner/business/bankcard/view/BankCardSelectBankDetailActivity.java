/*
 * Shows a bank list on the BankSelectActivity base, loading names through BankNamePresenterImpl on
 * create and showing the error view on failure, where retry reloads. Choosing a bank posts it on
 * EventBus, where BankCardSelectBankActivity.refreshBankName receives it, and closes this screen.
 */
package com.oblabex.partner.business.bankcard.view;

import android.content.Context;
import android.os.Bundle;

import com.garmetor.widget.mgbankselect.BankSelectActivity;
import com.oblabex.partner.bankcard.contract.BankNamePresenter;
import com.oblabex.partner.bankcard.contract.BankNameView;
import com.oblabex.partner.bankcard.presenter.BankNamePresenterImpl;
import com.oblabex.partner.business.bankcard.data.model.BankCardName;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BankCardSelectBankDetailActivity extends BankSelectActivity<BankCardName> implements BankNameView {
    private BankNamePresenter presenter;

    private void initPresenter() {
        // The listener is set before the presenter exists; the lambda reads the field when run, so
        // it uses the presenter created next.
        setRetryListener(() -> presenter.loadBankNames());
        presenter = new BankNamePresenterImpl(this);
        presenter.loadBankNames();
    }

    @Override
    public void showBankNamesError() {
        showErrorView();
    }

    @Override
    public void onCardSelected(BankCardName bankNameBean) {
        // Posted before finish so the bind screen has the bank when it comes back to the front.
        EventBus.getDefault().post(bankNameBean);
        finish();
    }

    @Override
    public void setPresenter(BankNamePresenter provideBankCardName) {
        this.presenter = provideBankCardName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initPresenter();
    }

    @Override
    public void showBankNames(List<BankCardName> result) {
        setCards(result);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
