/*
 * Screen where the user picks an account type and, for most types, a card holder before going on
 * to card entry. onCreate binds views, injects bizType, sets texts by bizType, then asks the
 * presenter for init info while showing loading. showInitInfo stores the reply, picks a starting
 * account (and through selectAcct a first holder) and checks that a pay password exists.
 * selectAcct and selectHolder both end in refreshBindButton, so the bind button follows the
 * current selection. The holder picker answers through onActivityResult with request code 2, and
 * request code 3 reloads the init info.
 */
package com.oblabex.partner.business.bankcard.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garmetor.partner.statusview.MGStatusLayout;
import com.garmetor.partner.statusview.view.ExceptionView;
import com.garmetor.router.annotation.Route;
import com.garmetor.router.core.Router;
import com.oblabex.partner.R;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.session.UserManager;
import com.oblabex.partner.base.util.AlertDialogs;
import com.oblabex.partner.base.util.ErrorMessageUtils;
import com.oblabex.partner.bankcard.contract.BankCardInitPresenter;
import com.oblabex.partner.bankcard.contract.BankCardInitView;
import com.oblabex.partner.bankcard.presenter.BankCardInitPresenterImpl;
import com.oblabex.partner.business.bankcard.data.model.AcctBean;
import com.oblabex.partner.business.bankcard.data.model.BankCardHolderInfo;
import com.oblabex.partner.business.bankcard.data.model.HolderBean;
import com.oblabex.partner.business.bankcard.data.model.resp.RespBankCardInitInfo;
import com.oblabex.partner.business.bankcard.view.popup.GenericPickerPopupWindow;
import com.oblabex.partner.business.user.view.TransactionPasswordHelper;

@Route("/bankcard/bind")
public class BankCardBindActivity extends BaseActivity implements BankCardInitView {
	@BindView(R.id.toolbar)
	Toolbar toolbar;
	@BindView(R.id.tvAccountType)
	TextView tvAccountType;
	@BindView(R.id.tvUser)
	TextView tvUser;
	@BindView(R.id.tvHolderName)
	TextView tvHolderName;
	@BindView(R.id.tvCardType)
	TextView tvCardType;
	@BindView(R.id.tvIdCard)
	TextView tvIdCard;
	@BindView(R.id.tvMobileNumber)
	TextView tvMobileNumber;
	@BindView(R.id.tvBind)
	TextView tvBind;
	@BindView(R.id.tvChangeBankCard)
	TextView tvChangeBankCard;
	@BindView(R.id.llCompanyName)
	LinearLayout llCompanyName;
	@BindView(R.id.llHolderInfo)
	LinearLayout llHolderInfo;
	@BindView(R.id.llHolderNotClick)
	LinearLayout llHolderNotClick;
	@BindView(R.id.tvCompanyName)
	TextView tvCompanyName;
	@BindView(R.id.llHolder)
	LinearLayout llHolder;
	@BindView(R.id.llBodyView)
	LinearLayout llBodyView;
	@BindView(R.id.tvTips)
	TextView tvTips;
	@BindView(R.id.llAccountType)
	LinearLayout llAccountType;
	@BindView(R.id.ivAccountType)
	ImageView ivAccountType;
	@BindView(R.id.statusView)
	MGStatusLayout statusView;

	/**
	 * Stays 0 unless the router extra sets it; 0 gives the new-bind texts and account choice, any
	 * other value the rebind ones.
	 */
	int bizType = 0;

	/**
	 * Null until showInitInfo gets a non-null reply; the click handlers for the account and holder
	 * rows check it before use.
	 */
	RespBankCardInitInfo initInfo;
	AcctBean selectedAcct;
	HolderBean selectedHolder;
	BankCardInitPresenter presenter;

	/**
	 * userType 为 0 时可选择持卡人，其余只显示不可点击的持卡人信息
	 */
	private void refreshHolderVisibility() {
		// Reads the current user from UserManager, so it must run after a user is set in the
		// session.
		if (UserManager.getInstance().user.userType == 0) {
			llHolder.setVisibility(View.VISIBLE);
			llHolderNotClick.setVisibility(View.GONE);
		} else {
			llHolder.setVisibility(View.GONE);
			llHolderNotClick.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * True for account type 1 or 2 whatever the holder, otherwise only when a holder is selected
	 * and its name is longer than four characters; e.g. type 0 with a three-character holderName
	 * gives false. The result goes to the card input screen as needBranch.
	 */
	private boolean hasValidHolderInfo() {
		return (selectedAcct != null && selectedAcct.acctType == 1) ||
				(selectedAcct != null && selectedAcct.acctType == 2) ||
				(selectedHolder != null && selectedHolder.holderName.length() > 4);
	}

	private boolean isBindEnabled() {
		if (selectedAcct == null) {
			return false;
		}
		// Type 1 needs no holder; every other type, including 0 and 2, needs a selected holder.
		switch (selectedAcct.acctType) {
			case 1: {
				return true;
			}
			default: {
				return selectedHolder != null;
			}
		}
	}

	private void selectAcct(AcctBean acctInfo) {
		if (acctInfo == null) {
			return;
		}
		selectedAcct = acctInfo;
		selectedAcct.setSelected(true);
		// Type 1 shows the company name in place of the holder fields; other types show the holder
		// fields.
		if (selectedAcct.acctType == 1) {
			llHolderInfo.setVisibility(View.GONE);
			tvCompanyName.setText(selectedAcct.companyName);
			llCompanyName.setVisibility(View.VISIBLE);


			// For a user with specialRoleType 1 the account type row is disabled and its indicator
			// hidden, so the type 1 choice cannot be changed from this screen.
			if (UserManager.getInstance().user.specialRoleType == 1) {
				llAccountType.setEnabled(false);
				ivAccountType.setVisibility(View.INVISIBLE);
			}
		} else {
			llHolderInfo.setVisibility(View.VISIBLE);
			llCompanyName.setVisibility(View.GONE);
			// initInfo is read without a null check, so this relies on selectAcct being reached
			// only after showInitInfo has stored it; an already chosen holder is kept, otherwise
			// the first holder in the list is taken.
			if (selectedHolder == null && initInfo.holderList != null && initInfo.holderList.size() > 0) {
				selectHolder(initInfo.holderList.get(0));
			}

		}

		tvAccountType.setText(selectedAcct.getName());
		refreshBindButton();
	}

	private void selectHolder(HolderBean holderInfo) {
		selectedHolder = holderInfo;
		if (selectedHolder != null) {
			// A holderType other than 1, 2 or 3 leaves tvUser showing its previous text.
			if (Integer.valueOf(1).equals(selectedHolder.holderType)) {
				tvUser.setText("房东");
			} else if (Integer.valueOf(2).equals(selectedHolder.holderType)) {
				tvUser.setText("授权人");
			} else if (Integer.valueOf(3).equals(selectedHolder.holderType)) {
				tvUser.setText("法人");
			}
			tvCardType.setText(selectedHolder.cardType);
			tvHolderName.setText(selectedHolder.holderName);
			tvIdCard.setText(selectedHolder.idCard);
			tvMobileNumber.setText(selectedHolder.mobile);
		}
		// Runs even for a null holder, which clears selectedHolder and so disables the bind button
		// for any account type except 1.
		refreshBindButton();
	}

	/**
	 * When no pay password exists, shows a dialog whose first button opens pay-password management
	 * and whose second closes this screen. Returns the flag itself so callers can stop early.
	 */
	private boolean checkPayPasswordSet() {
		if (!initInfo.hasPayPassword) {
			AlertDialogs.showConfirmOrCancelDialog(BankCardBindActivity.this, "提示", getString(R.string.bc_bind_no_pay_password),
					false, "去设置", new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							TransactionPasswordHelper.managePayPassword(BankCardBindActivity.this, 3, 3);
						}
					}, "取消", new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							finish();
						}
					});
		}
		return initInfo.hasPayPassword;
	}

	/**
	 * 设置tvBind是否可用
	 */
	public void refreshBindButton() {
		tvBind.setEnabled(isBindEnabled());
	}

	@Override
	public void setPresenter(BankCardInitPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void showInitInfo(RespBankCardInitInfo initInfo) {
		// Content is shown before the null check, so a null reply leaves the content view up with
		// nothing selected.
		statusView.showContent();
		if (initInfo == null) {
			return;
		}
		this.initInfo = initInfo;
		// 新绑定时若首个账户类型为 1，则改选类型为 0 的账户
		if (bizType == 0){
			if (initInfo.acctList != null && initInfo.acctList.size() > 0) {
				AcctBean acctBean = initInfo.acctList.get(0);
				if (acctBean.acctType == 1){
					// Example: account types [1, 0, 2] select the entry at index 1; with no type 0
					// entry nothing is selected and the bind button keeps its state.
					for (AcctBean bean : initInfo.acctList){
						if (bean.acctType == 0){
							selectAcct(bean);
							break;
						}
					}

				} else {
					selectAcct(acctBean);
				}
			}
		} else {
			if (initInfo.acctList != null && initInfo.acctList.size() > 0){
				// When rebinding, the first account is taken whatever its type.
				selectAcct(initInfo.acctList.get(0));
			}
		}
		// Runs on every non-null reply, so the reload after returning with request code 3 checks
		// the flag again.
		checkPayPasswordSet();
	}

	@Override
	public void error(Throwable e) {
		// Replaces the content with an error view; retry goes back to loading and repeats the same
		// request, whose outcome comes back through showInitInfo or error again.
		ExceptionView.ExceptionViewConfig config = new ExceptionView.ExceptionViewConfig();
		config.setMessage(ErrorMessageUtils.getErrorMessage(e));
		config.setListener(new ExceptionView.ExceptionViewListener() {
			@Override
			public void onRetry() {
				statusView.showLoading();
				presenter.loadInitInfo();
			}
		});
		statusView.showExceptionWith(config);
	}

	@Override
	public void init() {
		if (bizType == 0) {
			setupToolbar(getString(R.string.bc_bind_title), toolbar);
			tvTips.setText(R.string.bc_bind_tips);
			tvBind.setText("下一步");
			tvChangeBankCard.setText("添加非持卡人银行卡");
		} else {
			setupToolbar(getString(R.string.bc_rebind_title), toolbar);
			tvTips.setText(R.string.bc_rebind_tips);
			tvBind.setText("更换持卡人银行卡");
			tvChangeBankCard.setText("更换非持卡人银行卡");
		}

		// The change-card entry is shown only when hasFunction returns true for this code.
		tvChangeBankCard.setVisibility(hasFunction("5420000") ? View.VISIBLE : View.GONE);
		// Created after the views are bound and used at once for the first load; onDestroy calls
		// destroy on it.
		presenter = new BankCardInitPresenterImpl(this);

		statusView.showLoading();
		presenter.loadInitInfo();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results are ignored, whatever the request code.
		if (resultCode != RESULT_OK) {
			return;
		}
		// Code 3 reloads all init info; code 2 matches startForResult(2) in onSelectHolder and
		// carries the chosen holder.
		if (requestCode == 3) {
			statusView.showLoading();
			presenter.loadInitInfo();
		} else if (requestCode == 2) {
			HolderBean h = BankCardHolderActivity.getHolder(data);
			selectHolder(h);
		}
	}

	@OnClick(R.id.tvBind)
	void onBind() {
		if (!checkPayPasswordSet()) {
			return;
		}
		BankCardHolderInfo paramInfo = new BankCardHolderInfo();
		// selectedAcct is used without a null check; refreshBindButton keeps tvBind disabled while
		// it is null.
		paramInfo.acctType = selectedAcct.acctType;
		if (selectedHolder != null) {
			paramInfo.holderType = selectedHolder.holderType;
		} else {
			// With no holder chosen, which isBindEnabled allows only for type 1 accounts, the
			// holder type sent is 3.
			paramInfo.holderType = 3;
		}
		BankCardInputCardActivity_Router.intent(this).withBizType(bizType).withHolderInfo(paramInfo).withNeedBranch(hasValidHolderInfo()).navigate();
	}

	@OnClick(R.id.tvChangeBankCard)
	void onChangeBandCard() {
		BankCardHolderInfo paramInfo = new BankCardHolderInfo();
		// This path always sends account type 0 and holder type 9 and opens the readme screen
		// rather than card input.
		paramInfo.acctType = 0;
		paramInfo.holderType = 9;
		BankCardReadmeActivity_Router.intent(this).withBizType(bizType).withHolderInfo(paramInfo).navigate();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bank_card_bind);
		// Views must be bound before init sets their texts, and Router.inject must run before init
		// because init reads bizType.
		ButterKnife.bind(this);
		Router.inject(this);
		init();

		// Called after init, so the holder rows are set up while the first load is still running.
		refreshHolderVisibility();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		presenter.destroy();
	}

	@OnClick(R.id.llAccountType)
	void onSelectAccountType() {
		// The picker opens only with two or more accounts; with one or none the tap does nothing.
		if (initInfo == null || initInfo.acctList == null || initInfo.acctList.size() < 2) {
			return;
		}
		final GenericPickerPopupWindow<AcctBean> popup = new GenericPickerPopupWindow<AcctBean>(this);
		popup.setOnItemPickedListener(new GenericPickerPopupWindow.OnItemPickedListener<AcctBean>() {
			@Override
			public void onItemPicked(AcctBean item) {
				selectAcct(item);
				popup.dismiss();
			}
		});
		popup.setTitle("请选择");
		popup.setItems(initInfo.acctList);
		popup.showAtLocation(llBodyView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	@OnClick(R.id.llHolder)
	void onSelectHolder() {
		if (initInfo == null || initInfo.holderList == null) {
			return;
		}
		// Passes the current holder's name, or null when none is chosen, to the holder screen; the
		// answer returns with request code 2.
		String lastPickedHolderId = selectedHolder != null ? selectedHolder.holderName : null;
		BankCardHolderActivity_Router.intent(this)
				.withHolders(initInfo.holderList)
				.withName(lastPickedHolderId)
				.startForResult(2);
	}

	@Override
	public Context getContext() {
		return this;
	}
}
