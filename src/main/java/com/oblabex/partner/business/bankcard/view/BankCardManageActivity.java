/*
 * Shows the user's bank card and drives binding, rebinding and unbinding through a presenter. The
 * activity calls the presenter with step codes, and the presenter calls back into it. onCreate
 * binds views, injects, registers on the EventBus and then runs init, which creates the presenter
 * and requests the card info and the WangShang status. showCardInfo fills the card rows or swaps
 * in a lazily built empty view. showBindStep maps 0, 1 and 2 to the new-card screen, the rebind
 * screen, or a password dialog that feeds unbind. The bound flag makes onDestroy post a home page
 * reload event.
 */
package com.oblabex.partner.business.bankcard.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.garmetor.partner.gridpasswordview.PasswordInputDialog;
import com.garmetor.partner.statusview.MGStatusLayout;
import com.garmetor.partner.statusview.view.ExceptionView;
import com.garmetor.router.annotation.Route;
import com.garmetor.router.core.Router;
import com.oblabex.partner.R;
import com.oblabex.partner.base.business.data.model.resp.WangShangStatusAndPhone;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.model.event.RefreshEvent;
import com.oblabex.partner.base.util.AlertDialogs;
import com.oblabex.partner.base.util.ErrorMessageUtils;
import com.oblabex.partner.bankcard.contract.BankCardUnbindPresenter;
import com.oblabex.partner.bankcard.contract.BankCardUnbindView;
import com.oblabex.partner.bankcard.presenter.BankCardPresenterImpl;
import com.oblabex.partner.business.bankcard.data.model.resp.RespBankCardInfo;
import com.oblabex.partner.business.bankcard.view.widget.BankCardEmptyView;
import com.oblabex.partner.business.user.view.TransactionPasswordHelper;
import com.oblabex.partner.model.event.ReloadHomeMinePageEvent;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

/**
 * Registered under /bankcard/manage and acts as the BankCardUnbindView that the presenter calls
 * back into.
 */
@Route("/bankcard/manage")
public class BankCardManageActivity extends BaseActivity implements BankCardUnbindView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvBackName)
    TextView tvBackName;
    @BindView(R.id.tvBackCardType)
    TextView tvBackCardType;
    @BindView(R.id.tvBackCardNumber)
    TextView tvBackCardNumber;
    @BindView(R.id.tvRebind)
    TextView tvRebind;
    @BindView(R.id.tvUnbind)
    TextView tvUnbind;
    @BindView(R.id.statusView)
    MGStatusLayout statusView;
    BankCardUnbindPresenter presenter;
    /**
     * Last response given to showCardInfo, kept even when no card is bound; unbind sends its
     * userBankCardId.
     */
    RespBankCardInfo bankCardInfo;
    /**
     * Set by a bound card or a successful unbind and never reset; it is read only in onDestroy.
     */
    private boolean bound = false;
    BankCardEmptyView emptyView;

    /**
     * Built once and reused, so the add-card listener is attached once; it verifies step 0, the
     * code showBindStep treats as a new card.
     */
    private void showEmptyState() {
        if (emptyView == null) {
            emptyView = new BankCardEmptyView(this);
            emptyView.setOnAddBankCardListener(new BankCardEmptyView.OnAddBankCardListener() {
                @Override
                public void onAddBankCard() {
                    presenter.verifyBindCount(0);
                }
            });
        }
        statusView.showView(emptyView);
    }

    @Override
    public void showResetPasswordDialog(String message) {
        AlertDialogs.showConfirmOrCancelDialog(this, "提示", message, false, "重置密码", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TransactionPasswordHelper.managePayPasswordDirect(BankCardManageActivity.this, 2, 0);
            }
        }, "取消", null);
    }

    @Override
    public void showCardInfo(RespBankCardInfo respBankCardInfo) {
        // Stored before the branch so the unbind step has the card id; when hasBind is false the
        // empty view shows and bound keeps its earlier value.
        bankCardInfo = respBankCardInfo;
        if (respBankCardInfo.hasBind) {
            bound = true;
            tvBackName.setText(respBankCardInfo.bankName);
            tvBackCardType.setText(respBankCardInfo.cardTypeName);
            tvBackCardNumber.setText(respBankCardInfo.lastFourNumber);
            statusView.showContent();
        } else {
            showEmptyState();
        }
    }

    public void openBindCard() {
        // bizType 0 is the new-card flow, also used for step 0 and after a successful unbind.
        BankCardBindActivity_Router.intent(this).withBizType(0).navigate();
    }

    @Override
    public void setPresenter(BankCardUnbindPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void error(Throwable e) {
        // Retry shows loading again and reloads only the card info, not the WangShang status.
        ExceptionView.ExceptionViewConfig config = new ExceptionView.ExceptionViewConfig();
        config.setMessage(ErrorMessageUtils.getErrorMessage(e));
        config.setListener(new ExceptionView.ExceptionViewListener() {
            @Override
            public void onRetry() {
                statusView.showLoading();
                presenter.loadBankCardInfo();
            }
        });
        statusView.showExceptionWith(config);
    }

    @Override
    public void init() {
        setupToolbar("银行卡管理", toolbar);
        // Needs the bound views, so init runs after ButterKnife.bind; loading is shown before
        // either request starts.
        presenter = new BankCardPresenterImpl(this);
        statusView.showLoading();
        presenter.loadBankCardInfo();
        presenter.loadWangShangStatus();

        // throttleFirst passes the first click of each 300 ms window, so clicks at 0, 120 and 350
        // ms trigger at 0 and 350. Rebind verifies step 1 and unbind verifies step 2.
        RxView.clicks(tvRebind).throttleFirst(300, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                presenter.verifyBindCount(1);
            }
        });

        RxView.clicks(tvUnbind).throttleFirst(300, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                presenter.verifyBindCount(2);
            }
        });
    }

    @Override
    public void showWangShangStatus(WangShangStatusAndPhone statusAndPhone) {
        // When v3 is set, both rebind and unbind are hidden; onWangShangStatusError shows them again.
        if (statusAndPhone.v3) {
            tvRebind.setVisibility(View.GONE);
            tvUnbind.setVisibility(View.GONE);
        } else {
            tvRebind.setVisibility(View.VISIBLE);
            tvUnbind.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_card_manage);
        // setContentView must run before binding so the views exist, and binding, injection and
        // EventBus registration all precede init, which uses them.
        ButterKnife.bind(this);
        Router.inject(this);
        EventBus.getDefault().register(this);
        init();
    }

    @Override
    protected void onDestroy() {
        // The reload event goes out only when bound is true; unregistering matches the register in
        // onCreate.
        super.onDestroy();
        if (presenter != null) {
            presenter.destroy();
        }
        if (bound) {
            EventBus.getDefault().post(new ReloadHomeMinePageEvent(true));
        }
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshEvent refreshEvent) {
        // Runs on the main thread; a null event, or one whose isRefresh is false, triggers no
        // reload.
        if (refreshEvent != null && refreshEvent.isRefresh()) {
            presenter.loadBankCardInfo();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showBindStep(int step) {
        // Codes other than 0, 1 and 2 do nothing.
        switch (step) {
            case 0://绑定新卡
                openBindCard();
                break;
            case 1://重新绑定
                BankCardBindActivity_Router.intent(this).withBizType(1).navigate();
                break;
            case 2://解绑
                // Unbinding needs the transaction password first. The entered value goes to
                // unbind together with the card id from showCardInfo.
                PasswordInputDialog dialog = PasswordInputDialog.newInstance();
                dialog.setForgetPasswordListener(new PasswordInputDialog.PasswordForgotListener() {
                    @Override
                    public void onForgetPassword() {
                        TransactionPasswordHelper.managePayPassword(BankCardManageActivity.this, 2, 0);
                    }
                });
                dialog.setPasswordInputListener(new PasswordInputDialog.PasswordCompleteListener() {
                    @Override
                    public void onPasswordInput(String pwd) {
                        // bankCardInfo is read when the password is entered, so the id comes from
                        // the latest showCardInfo call.
                        presenter.unbind(bankCardInfo.userBankCardId, pwd);
                    }
                });
                dialog.showIn(BankCardManageActivity.this);
                break;
        }
    }

    @Override
    public void showUnbindMessage() {
        // bound is set although the card is gone, so onDestroy still posts the reload; the
        // dialog's confirm button opens the new-card flow.
        bound = true;
        showEmptyState();
        AlertDialogs.showConfirmOrCancelDialog(this, "提示", getString(R.string.bc_unbind_succeed), false, "去绑定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBindCard();
            }
        }, "取消", null);
    }

    @Override
    public void onWangShangStatusError() {
        tvRebind.setVisibility(View.VISIBLE);
        tvUnbind.setVisibility(View.VISIBLE);
    }

}
