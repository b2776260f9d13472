/*
 * Lists bank branches for one bank and city and hands the chosen branch back over the default
 * EventBus. bankCode and cityCode arrive through router extras, then initBranchSearch adds a help
 * menu item, sets a retry action and starts the first load. The presenter answers through
 * showBranches or showBranchesError.
 */
package com.oblabex.partner.business.bankcard.view;

import android.content.Context;
import android.os.Bundle;

import com.garmetor.router.core.Router;
import com.garmetor.widget.mgbankselect.BankSelectActivity;
import com.oblabex.partner.bankcard.contract.BankCardBindView;
import com.oblabex.partner.bankcard.contract.BranchListPresenter;
import com.oblabex.partner.bankcard.presenter.BranchPresenterImpl;
import com.oblabex.partner.base.util.AlertDialogs;
import com.oblabex.partner.business.bankcard.data.model.BranchBean;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class BankCardBranchActivity extends BankSelectActivity<BranchBean> implements BankCardBindView {
	String bankCode;
	String cityCode;
	BranchListPresenter presenter;


	private void initBranchSearch() {
		setMenuItem("找不到支行？", new MenuItemListener() {
			@Override
			public void onMenuItemClick() {
				AlertDialogs.showConfirmDialog(BankCardBranchActivity.this, "提示", "为了保障提现的金额能及时准确的到账，请尽量绑定支行名称中已有的银行卡，若暂时无法提供新的银行卡，请重新选择银行卡进行绑定。",
						false, "知道了", null);
			}
		});

		setRetryListener(new RetryListener() {
			@Override
			public void onClick() {
				// Retry repeats the load with the same bank and city codes.
				presenter.loadBranches(bankCode, cityCode);
			}
		});

		// Created here, so a presenter given earlier through setPresenter is replaced before the
		// first load.
		presenter = new BranchPresenterImpl(this);
		presenter.loadBranches(bankCode, cityCode);
	}

	@Override
	public void setPresenter(BranchListPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initBranchSearch, which reads bankCode and cityCode.
        Router.inject(this);
		initBranchSearch();
    }

    @Override
    public void showBranchesError() {
        showErrorView();
    }

    @Override
    public void onCardSelected(BranchBean bank) {
		// The branch is posted to the default EventBus, not returned as an activity result, and
		// the screen closes.
		EventBus.getDefault().post(bank);
        finish();
    }

	@Override
	public void showBranches(List<BranchBean> bank) {
		setCards(bank);
	}

	@Override
	public Context getContext() {
		return BankCardBranchActivity.this;
	}
}
