/*
 * Shows the deposit account screen: the balance, a status text, a grid of rights items, and a set
 * of buttons that depends on the account's viewStatus. onCreateView binds the views, builds the
 * RecyclerView and then calls init, which creates a PaymentPresenter and asks it for account info.
 * onAccountInfoLoaded must therefore run only after initRecyclerView, because it uses the adapter
 * and casts the layout manager. Clicks go to presenter checks. The presenter answers through
 * onPayRightChecked or onBondRefundChecked, which open the next screen, or through onAccountError.
 * A RefreshEnsureMoneyEvent posted on the EventBus reloads the data for a given trade number.
 */
package com.oblabex.partner.wallet;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblabex.partner.base.component.BaseFragment;
import com.oblabex.partner.base.session.AppPreferences;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.base.util.AlertDialogs;
import com.oblabex.partner.wallet.adapter.RightsAdapter;
import com.oblabex.partner.wallet.data.model.RefreshEnsureMoneyEvent;
import com.oblabex.partner.wallet.data.model.RespAccountInfo;
import com.oblabex.partner.wallet.data.model.RightsItem;
import com.oblabex.partner.wallet.dialog.WalletDialogs;
import com.oblabex.partner.wallet.presenter.PaymentPresenter;
import com.oblabex.partner.wallet.view.BondAccountPresenter;
import com.oblabex.partner.wallet.view.BondAccountView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 支付宝租房保证金
 */
public class EnsureMoneyFragment extends BaseFragment implements BondAccountView, View.OnClickListener {

    @BindView(R2.id.ll_tips)
    LinearLayout llTips;
    @BindView(R2.id.tvTips)
    TextView tvTips;
    @BindView(R2.id.tv_balance)
    TextView tvBalance;
    @BindView(R2.id.tv_ensure_title)
    TextView tvEnsureTitle;

    @BindView(R2.id.tv_frozen_amount)
    TextView tvFrozenAmount;
    @BindView(R2.id.tv_status)
    TextView tvStatus;
    @BindView(R2.id.tv_rights_introduce)
    TextView tvRightsIntroduce;
    @BindView(R2.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R2.id.tv_mogo_score)
    TextView tvMogoScore;
    @BindView(R2.id.tv_mogo_score_secrets)
    TextView tvMogoScoreSecrets;
    @BindView(R2.id.ll_mogo_score)
    LinearLayout llMogoScore;
    @BindView(R2.id.cb_agree_deal)
    CheckBox cbAgreeDeal;
    @BindView(R2.id.tv_deal)
    TextView tvDeal;
    @BindView(R2.id.ll_rights_introduce)
    LinearLayout llRightsIntroduce;
    @BindView(R2.id.btn_pay)
    Button btnPay;
    @BindView(R2.id.btn_return)
    Button btnReturn;
    @BindView(R2.id.cl_bottom_btn)
    ConstraintLayout clBottomBtn;
    @BindView(R2.id.btn_pay_online)
    Button btnPayOnline;
    @BindView(R2.id.btn_pay_alipay)
    Button btnPayAlipay;
    @BindView(R2.id.btn_return_alipay)
    Button btnReturnAlipay;
    private BondAccountPresenter presenter;
    /**
     * True when the last response did not have exactly two rights. It sets the grid's span count
     * and the layout of the rights-introduce dialog.
     */
    private boolean singleColumn;
    private RightsAdapter rightsAdapter;
    /**
     * Set only for a viewStatus 0 response whose white flag is true. It makes the agreement link
     * show a notice instead of the agreement.
     */
    private boolean hasQualification;
    /**
     * Agreement text kept only for viewStatus 1 or 4. It is null in every other state, so the
     * agreement dialog can open only in those two states.
     */
    private String agreement;
    /**
     * Taken from every response. When it is non-empty, it takes precedence over the agreement in
     * onDealClick.
     */
    private String failPreAuthText;
    /**
     * Copy of the response's viewStatus, with null turned into 0. Status 3 is the one state where
     * the pay buttons skip the agreement checkbox check.
     */
    private int viewStatus;

    /**
     * Uses the flags overload on API 24 and later (0 is the legacy mode) and the deprecated
     * single-argument overload on older devices, so the same markup renders on both.
     */
    private Spanned fromHtmlCompat(String text) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(text, 0);
        } else {
            return Html.fromHtml(text);
        }
    }

    public EnsureMoneyFragment() {
    }

    public static EnsureMoneyFragment newInstance() {
        return new EnsureMoneyFragment();
    }

    private void initRecyclerView() {
        // Scrolling is turned off so the grid moves with its scrolling parent instead of scrolling
        // on its own.
        recyclerView.setNestedScrollingEnabled(false);
        // Starts with two spans. onAccountInfoLoaded resets the span count on every response.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.HORIZONTAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.payment_divider_item));
        recyclerView.addItemDecoration(itemDecoration);
        rightsAdapter = new RightsAdapter();
        recyclerView.setAdapter(rightsAdapter);
    }

    @Override
    public void setPresenter(BondAccountPresenter presenter) {
        this.presenter = presenter;
    }

    @OnClick({R2.id.tv_rights_introduce, R2.id.btn_pay, R2.id.btn_return, R2.id.tv_deal, R2.id.tv_mogo_score_secrets, R2.id.btn_pay_online, R2.id.btn_pay_alipay, R2.id.btn_return_alipay})
    @Override
    public void onClick(View view) {
        int i = view.getId();
        // All eight views in the OnClick list come here and are told apart by id. The two payment
        // paths ask for the agreement checkbox, except in viewStatus 3, where the user is assumed
        // to have agreed already. btnPayAlipay and btnReturnAlipay call the presenter without any
        // checkbox check.
        if (i == R.id.tv_rights_introduce) {
            WalletDialogs.showRightsIntroduce(getContext(), "权益介绍", singleColumn);
        } else if (i == R.id.btn_pay) {
            if (viewStatus != 3 && !cbAgreeDeal.isChecked()) {
                ToastUtils.showToast("请仔细阅读并同意《橡果保证金用户协议》");
                return;
            }
            presenter.checkPayRight();
        } else if (i == R.id.btn_return) {
            presenter.checkBondRefund();
        } else if (i == R.id.tv_deal) {
            onDealClick();
        } else if (i == R.id.tv_mogo_score_secrets) {
            ResourceHelper.getInstance().showMogoScoreSecrets(getContext());
        } else if (i == R.id.btn_pay_online) {
            if (viewStatus != 3 && !cbAgreeDeal.isChecked()) {
                ToastUtils.showToast("请仔细阅读并同意《橡果保证金用户协议》");
                return;
            }
            presenter.checkPayRight();
        } else if (i == R.id.btn_pay_alipay) {
            presenter.createPreauthOrder();
        } else if (i == R.id.btn_return_alipay) {
            presenter.cancelPreauth();
        }

    }

    /**
     * Chooses one dialog in a fixed order: qualification notice, then failed pre-authorisation
     * text, then agreement. If none of them applies, nothing happens.
     */
    public void onDealClick() {
        if (hasQualification) {
            // The notice shows only when the preference call returns true. Otherwise a qualified
            // user's click does nothing.
            if (AppPreferences.takeFirstShowWhiteDialog()) {
                AlertDialogs.showMessageDialog(getContext(), "提示", "您已拥有支付宝租房专区和橡果租房房源推广资格，无需缴纳保证金");
            }
        } else if (!TextUtils.isEmpty(failPreAuthText)) {
            AlertDialogs.showConfirmDialog(getContext(), "提示", failPreAuthText, false, "立即缴纳保证金",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Goes straight to the pay check, without the checkbox test that the
                            // pay buttons apply.
                            presenter.checkPayRight();
                        }
                    });
        } else if (!TextUtils.isEmpty(agreement)) {
            String content = agreement;
            WalletDialogs.showAgreement(getContext(), content, new WalletDialogs.OnConfirmListener() {
                @Override
                public void onConfirm() {
                    // Confirming the agreement ticks the checkbox, which satisfies the check in
                    // onClick.
                    cbAgreeDeal.setChecked(true);
                }
            });
        }

    }

    @Override
    public void onAccountInfoLoaded(RespAccountInfo resp) {
        // 数据初始化
        agreement = null;
        hasQualification = false;
        // Reset first so that leftovers from the previous response never survive a reload.
        failPreAuthText = resp.failPreAuthoriseTxt;
        viewStatus = resp.viewStatus == null ? 0 : resp.viewStatus;
        llTips.setVisibility(View.GONE);
        llRightsIntroduce.setVisibility(View.GONE);
        clBottomBtn.setVisibility(View.GONE);
        btnPay.setVisibility(View.GONE);
        btnPayOnline.setVisibility(View.GONE);
        btnPayAlipay.setVisibility(View.GONE);
        btnReturn.setVisibility(View.GONE);
        btnReturnAlipay.setVisibility(View.GONE);
        tvRightsIntroduce.setVisibility(View.GONE);
        llMogoScore.setVisibility(View.GONE);

        // 保证金账户状态
        tvBalance.setText(resp.amount);
        tvStatus.setText(fromHtmlCompat(resp.statusText));

        // 权益列表
        List<RightsItem> rights = resp.rights;
        // Exactly two rights give a two-column grid. Null, one, or three or more rights give a
        // single column, so a list of three shows three rows and not a 2+1 grid.
        if (rights != null && rights.size() == 2) {
            // 2列
            singleColumn = false;
            ((GridLayoutManager) recyclerView.getLayoutManager()).setSpanCount(2);
        } else {
            // 1列
            singleColumn = true;
            ((GridLayoutManager) recyclerView.getLayoutManager()).setSpanCount(1);

        }

        // Handed over unchanged, even when null.
        rightsAdapter.setData(resp.rights);

        // 按钮展示状态
        Integer viewStatus = resp.viewStatus;
        // This local shadows the field. With a null status the field was set to 0 above, but the
        // method returns here, leaving every button hidden after the reset.
        if (viewStatus == null) {
            return;
        }

        switch (viewStatus) {
            case 0:
                tvRightsIntroduce.setVisibility(View.VISIBLE);
                // hasQualification is reset to false for each response and set to true only here.
                if (resp.white) {
                    hasQualification = true;
                }
                break;
            // Not yet paid: one pay button, the agreement, and an optional deducted-amount tip.
            case 1:
                agreement = resp.agreement;
                if (!TextUtils.isEmpty(resp.deductedAmount)) {
                    tvTips.setText(resp.deductedAmount);
                    llTips.setVisibility(View.VISIBLE);
                }
                llRightsIntroduce.setVisibility(View.VISIBLE);
                btnPay.setText("立即缴纳保证金");
                btnPay.setVisibility(View.VISIBLE);
                clBottomBtn.setVisibility(View.VISIBLE);
                break;
            // Paid: a return button and an optional score text.
            case 2:
                if (!TextUtils.isEmpty(resp.mogoScoreText)) {
                    tvMogoScore.setText(fromHtmlCompat(resp.mogoScoreText));
                    llMogoScore.setVisibility(View.VISIBLE);
                }
                tvRightsIntroduce.setVisibility(View.VISIBLE);
                btnReturn.setVisibility(View.VISIBLE);
                clBottomBtn.setVisibility(View.VISIBLE);
                break;
            // The button label differs from case 1 and both pay and return are offered. onClick
            // skips the checkbox for this state.
            case 3:
                if (!TextUtils.isEmpty(resp.deductedAmount)) {
                    tvTips.setText(resp.deductedAmount);
                    llTips.setVisibility(View.VISIBLE);
                }
                tvRightsIntroduce.setVisibility(View.VISIBLE);
                btnPay.setText("缴纳保证金");
                btnPay.setVisibility(View.VISIBLE);
                btnReturn.setVisibility(View.VISIBLE);
                clBottomBtn.setVisibility(View.VISIBLE);
                break;
            // Like case 1, but with two pay buttons. btnPayOnline takes the checkbox-checked path
            // and btnPayAlipay goes to createPreauthOrder.
            case 4:
                agreement = resp.agreement;
                if (!TextUtils.isEmpty(resp.deductedAmount)) {
                    tvTips.setText(resp.deductedAmount);
                    llTips.setVisibility(View.VISIBLE);
                }
                llRightsIntroduce.setVisibility(View.VISIBLE);
                btnPayOnline.setVisibility(View.VISIBLE);
                btnPayAlipay.setVisibility(View.VISIBLE);
                clBottomBtn.setVisibility(View.VISIBLE);
                break;
            // Like case 2, but the return action goes through cancelPreauth.
            case 5:
                if (!TextUtils.isEmpty(resp.mogoScoreText)) {
                    tvMogoScore.setText(fromHtmlCompat(resp.mogoScoreText));
                    llMogoScore.setVisibility(View.VISIBLE);
                }
                tvRightsIntroduce.setVisibility(View.VISIBLE);
                btnReturnAlipay.setVisibility(View.VISIBLE);
                clBottomBtn.setVisibility(View.VISIBLE);
                break;
            // Any unknown status leaves everything in the hidden state set above.
            default:
                break;
        }


    }

    @Override
    public void onAccountError(String msg) {
        AlertDialogs.showMessageDialog(getContext(), "提示", msg);
    }

    @Override
    public void onPayRightChecked() {
        SelectCombosActivity_Router.intent(this).navigate();
    }

    /**
     * Returns the host activity. Before the fragment is attached, or after it is detached, this
     * can be null.
     */
    @Override
    public Context getContext() {
        return getActivity();
    }

    @Override
    public void init() {
        // A new presenter is created on each view creation, because onDestroyView destroys the old
        // one. A null trade number asks for the plain account state.
        presenter = new PaymentPresenter(this);
        presenter.loadAccountInfo(null);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens here and is repeated in onCreateView, because onDestroyView
        // unregisters while the fragment instance can live on and create a new view.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.wallet_fragment_ensure_money, null);
        ButterKnife.bind(this, view);
        // The guard avoids registering twice on the first pass, where onCreate has already
        // registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Must come before init so that the adapter and GridLayoutManager exist when the data
        // arrives.
        initRecyclerView();
        init();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering together with destroying the presenter keeps events from reaching views
        // that no longer exist.
        EventBus.getDefault().unregister(this);
        if (presenter != null) {
            presenter.destroy();
        }
    }

    /**
     * Delivered on the main thread because the reload ends in view updates.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEvent(RefreshEnsureMoneyEvent event) {
        if (event != null) {
            if (presenter != null) {
                // Reloads with the event's trade number. A refresh that arrives after the
                // presenter is gone is ignored.
                presenter.loadAccountInfo(event.tradeNo);
            }
        }
    }


    @Override
    public void onBondRefundChecked() {
        ReturnEnsureMoneyListActivity_Router.intent(this).navigate();
    }

}
