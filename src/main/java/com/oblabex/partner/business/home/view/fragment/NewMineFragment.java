/*
 * Shows the signed-in user's profile tab (masked phone, name, avatar, organization, bank card and
 * other account entries) and sends each entry tap to its screen. onCreateView binds the views and
 * registers for EventBus events. Only when UserManager holds a session user does it fill the
 * header from that user and create the MinePresenter, which loads data and calls back into
 * setZhimaScore, showUserExtension and showZggInfo. The presenter is refreshed on resume, when the
 * page becomes visible and on a RefreshEvent. Each of these paths skips work while the presenter
 * is null, so a fragment created without a session user never refreshes. onDestroyView destroys
 * the presenter and unregisters from EventBus, pairing the registration made in onCreateView.
 */
package com.oblabex.partner.business.home.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garmetor.partner.util.DensityUtil;
import com.garmetor.router.core.Router;
import com.oblabex.partner.R;
import com.oblabex.partner.base.config2.MetadataCache;
import com.oblabex.partner.base.session.UserManager;
import com.oblabex.partner.base.util.AlertDialogs;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.base.component.BaseFragment;
import com.oblabex.partner.base.util.GlideLoadUtils;
import com.oblabex.partner.base.model.User;
import com.oblabex.partner.base.model.UserOrg;
import com.oblabex.partner.base.model.event.RefreshEvent;
import com.oblabex.partner.business.bankcard.view.BankCardManageActivity_Router;
import com.oblabex.partner.business.home.contract.MineContract;
import com.oblabex.partner.business.home.presenter.MinePresenter;
import com.oblabex.partner.business.home.data.model.resp.ZggLordInfo;
import com.oblabex.partner.business.home.view.SelectOrganizationActivity;
import com.oblabex.partner.business.home.view.widget.TextItemViewWithIcon;
import com.oblabex.partner.business.user.view.AddFeedbackActivity;
import com.oblabex.partner.business.user.view.SettingsActivity_Router;
import com.oblabex.partner.business.user.view.UserInformationActivity;
import com.oblabex.partner.business.webkit.WebPageLauncher;
import com.oblabex.partner.business.webkit.WebPageActivity_Router;
import com.oblabex.partner.business.zmxy.ZhimaCreditActivity;
import com.oblabex.partner.model.event.ReloadHomeMinePageEvent;
import com.oblabex.partner.wallet.AccountBalanceActivity_Router;
import com.oblabex.partner.wallet.data.model.RespUserExtension;
import com.oblabex.partner.widget.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 注意，在没有用户信息时候不允许刷新UI
 */
public class NewMineFragment extends BaseFragment implements MineContract.View {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_companyName)
    TextView tvCompanyName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.iv_identified)
    ImageView ivIdentified;
    @BindView(R.id.item_balance)
    TextItemViewWithIcon itemBalance;
    @BindView(R.id.item_bankCard)
    TextItemViewWithIcon itemBankCard;
    @BindView(R.id.item_zhima)
    TextItemViewWithIcon itemZhiMa;
    @BindView(R.id.item_accountProtect)
    TextItemViewWithIcon itemAccountProtect;
    @BindView(R.id.item_org)
    TextItemViewWithIcon itemOrg;

    @BindView(R.id.divider_balance)
    View dividerBalance;
    @BindView(R.id.divider_bank)
    View dividerBank;
    @BindView(R.id.divider_zhima)
    View dividerZhiMa;
    @BindView(R.id.ll_fcode)
    LinearLayout llFcode;

    @BindView(R.id.item_helpCenter)
    TextItemViewWithIcon itemHelpCenter;

    @BindView(R.id.item_zu_gg)
    TextItemViewWithIcon itemZuGG;

    @BindString(R.string.fcode_account_balance)
    String fCodeAccountBalance;
    @BindString(R.string.fcode_account_protect)
    String fCodeAccountProtect;

    private MineContract.Presenter presenter;

    /**
     * Set once the layout is inflated and bound. setUserVisibleHint can arrive before
     * onCreateView, and this flag keeps it from refreshing before the views exist.
     */
    private boolean viewCreated;

    /**
     * Status last delivered by showZggInfo. It stays 0 until then, which the item_zu_gg click
     * treats the same as a reported status of 0.
     */
    private int zggStatus;
    /**
     * Page address from showZggInfo; the item_zu_gg click opens nothing while it is null or empty.
     */
    private String turnUrl;

    /**
     * Stores the pager position under "pagerIndex", the key bindUserInfo reads back.
     */
    public static NewMineFragment newInstance(int index) {
        NewMineFragment fragment = new NewMineFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("pagerIndex", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_home_pager_mine_new, container, false);
        ButterKnife.bind(this, view);
        // Paired with the unregister in onDestroyView, so the @Subscribe handlers below receive
        // events only between these two calls.
        EventBus.getDefault().register(this);

        // Header and presenter are set up only with a session user, keeping the class rule that
        // the UI is not refreshed without user info. Otherwise presenter stays null and every
        // later refresh is skipped.
        if (UserManager.getInstance().user != null) {

            bindUserInfo();

            initViews();
        }

        viewCreated = true;

        return view;
    }

    private void bindUserInfo() {
        // mIndex comes from the fragment arguments and defaults to 0.
        mIndex = getArguments().getInt("pagerIndex", 0);

        User userInfo = UserManager.getInstance().user;

        if (userInfo != null) {
            // Initial bank card text comes from the cached user and needs both fields non-empty.
            // showUserExtension later overwrites or clears it with the presenter's data.
            if (!TextUtils.isEmpty(userInfo.bankName) && !TextUtils.isEmpty(userInfo.bankCard)) {
                String value = String.format(getString(R.string.bank_card), userInfo.bankName, userInfo.bankCard);
                itemBankCard.setValue(value);
            }
            // Any user type other than 0 hides the credit item and its divider.
            if (userInfo.userType != 0) {
                dividerZhiMa.setVisibility(View.GONE);
                itemZhiMa.setVisibility(View.GONE);
            }

            updateBankCardVisibility();

            showMaskedPhone(userInfo.phone);
            refreshOrgItem();
            tvCompanyName.setText(userInfo.name);
            loadAvatar(userInfo.photo);
        }
    }

    /**
     * Posts the load 500 ms later on a Handler bound to the calling thread's looper. An empty URL
     * leaves the current image, and ic_head_default is passed as the placeholder.
     */
    private void loadAvatar(final String avatarUrl) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(avatarUrl)) {
                    GlideLoadUtils.getInstance().loadWithPlaceholder(getActivity(), avatarUrl, R.mipmap.ic_head_default, ivHead);
                }
            }
        }, 500);
    }

    /**
     * Numbers of 8 or more characters get 4 digits masked. For example "13812345678" has
     * substring(3,7) = "1234" replaced in place by "****", giving "138****5678". Shorter
     * or empty values are shown as they are.
     */
    private void showMaskedPhone(String phone) {
        if (!TextUtils.isEmpty(phone) && phone.length() > 7) {
            // The characters at positions 3 to 6 are replaced by position, leaving the rest as is.
            String maskedPhone = phone.substring(0, 3) + "****" + phone.substring(7);
            tvPhone.setText(maskedPhone);
        } else {
            tvPhone.setText(phone);
        }
    }

    /**
     * Shows the organization row only when the user has more than one organization. Its label is
     * the name of the first entry whose orgId equals the user's orgId; with no match, the previous
     * label stays. One entry, zero entries or a null list hides the row.
     */
    public void refreshOrgItem() {
        User user = UserManager.getInstance().user;
        if (user != null && user.orgList != null && user.orgList.size() > 1) {
            itemOrg.setVisibility(View.VISIBLE);
            for (UserOrg org : user.orgList) {
                if (org.orgId.equals(user.orgId)) {
                    itemOrg.setValue(org.orgName);
                    break;
                }
            }
        } else {
            itemOrg.setVisibility(View.GONE);
        }
    }

    @Override
    public void setPresenter(MineContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Creates its own MinePresenter here rather than waiting for setPresenter, then starts the
     * first load; onCreateView calls it once a session user is known.
     */
    public void initViews() {
        initToolbar("我的", toolbar);

        presenter = new MinePresenter(this);
        presenter.loadData();

        User user = UserManager.getInstance().user;
        // A non-null fixedInfo adds the ic_code_mine icon at the end of the company name.
        if (user != null && user.fixedInfo != null) {
            tvCompanyName.setCompoundDrawablesWithIntrinsicBounds(
                    null, null, ContextCompat.getDrawable(getContext(), R.mipmap.ic_code_mine), null);
        }

        //客服中心圆点
        itemHelpCenter.getTvTitle().setCompoundDrawablePadding(DensityUtil.dpToPx(getContext(), 4.0F));
        // The help-center title gets a trailing marker drawable, separated from the text by 4 dp
        // of padding.
        itemHelpCenter.getTvTitle().setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getContext(), R.mipmap.ic_help_center_hot), null);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Resume refreshes both main and extra data, while the visibility hint below refreshes
        // only the main data.
        if (presenter != null) {
            presenter.refreshData();
            presenter.refreshExtraData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser && viewCreated && presenter != null) {
            presenter.refreshData();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Null when no session user existed at creation, so there is nothing to destroy.
        if (presenter != null) {
            presenter.destroy();
        }

        EventBus.getDefault().unregister(this);
    }

    public void updateAccountBalance(String balance) {
    }

    @Override
    public void setZhimaScore(String score) {
        itemZhiMa.setValue(score);
    }

    @Override
    public void showUserExtension(RespUserExtension userExtension) {
        // Bank card text comes from the extension when present, and a null bankCardInfo clears
        // whatever bindUserInfo set. The identified badge uses INVISIBLE rather than GONE, so its
        // space in the layout is kept.
        if (userExtension.bankCardInfo != null) {
            String value = String.format(getString(R.string.bank_card), userExtension.bankCardInfo.bankName, userExtension.bankCardInfo.lastFourNumber);
            itemBankCard.setValue(value);
        } else {
            itemBankCard.setValue("");
        }

        ivIdentified.setVisibility(userExtension.identified ? View.VISIBLE : View.INVISIBLE);
    }


    /**
     * 展示租光光信息
     */
    @Override
    public void showZggInfo(ZggLordInfo info) {
        // isBuyZgg on UserManager is shared state: it is true only for status 2 and false for any
        // other value.
        zggStatus = info.zggStatus;
        //更新是否开通状态
        UserManager.getInstance().isBuyZgg = info.zggStatus == 2;
        turnUrl = info.turnUrl;
        itemZuGG.setValue(info.desc);
    }

    /**
     * These IDs must match the clickable views wired in NewMineFragment_ViewBinding. Request codes
     * 1 and 2 used below are the ones onActivityResult handles.
     */
    @OnClick({R.id.ll_userInfo, R.id.item_org, R.id.item_balance, R.id.item_accountProtect, R.id.item_zu_gg, R.id.item_bankCard, R.id.item_zhima, R.id.item_helpCenter, R.id.item_setting, R.id.item_servicePhone, R.id.item_feedback})
    @Instrumented
    public void onClick(View v) {
        // Reports the click to the GrowingIO agent before dispatching on the view ID.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.ll_userInfo:
                startActivityForResult(UserInformationActivity.createIntent(getActivity()), 1);
                break;
            case R.id.item_org:
                switchOrganization();
                break;
            case R.id.item_balance:
                // 余额
                AccountBalanceActivity_Router.intent(this).startForResult(2);
                break;
            case R.id.item_accountProtect:
                // 安心付
                WebPageLauncher.openInsurance(getActivity());
                break;
            case R.id.item_zu_gg:

                //非主账号，如果没开通租光光，则不会跳转到租光光的升级界面
                User user = UserManager.getInstance().user;
                // A user of type 7 gets only a toast while zggStatus is 0, including before
                // showZggInfo has delivered any status. Other users, or other statuses, go on to
                // open turnUrl; for example, userType 7 with status 2 opens the page.
                if (user != null && user.userType == 7 && zggStatus == 0) {
                    ToastUtils.showToast("请联系主账号开通租光光");
                    break;
                }
                //租光光登记首页
                if (!TextUtils.isEmpty(turnUrl)) {
                    WebPageActivity_Router.intent(this)
                            .setUrl(turnUrl).navigate();
                }
                break;
            case R.id.item_bankCard:
                // 银行卡
                BankCardManageActivity_Router.intent(this).navigate();
                break;
            case R.id.item_zhima:
                //信用评级
                startActivity(new Intent(getActivity(), ZhimaCreditActivity.class));
                break;
            case R.id.item_helpCenter:
                // The destination comes from the cached redirect metadata and is resolved by the
                // Router.
                Router.getInstance().build(MetadataCache.getRedirect().helpCenterRedirect).navigateFromFragment(this);
                break;
            case R.id.item_setting:
                // 设置
                SettingsActivity_Router.intent(getContext()).navigate();
                break;
            case R.id.item_servicePhone:
                //拨打电话
                AlertDialogs.showCallDialog(getActivity(), "客服电话", MetadataCache.getSetting().servicePhone);
                break;
            case R.id.item_feedback:
                //意见反馈
                Intent intent = new Intent(getContext(), AddFeedbackActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }


    /**
     * Does nothing without session user info. A list of exactly one shows a toast. A null list,
     * an empty list or several entries open the selection screen.
     */
    public void switchOrganization() {
        User user = UserManager.getInstance().user;
        if (user == null) {
            return;
        }
        if (user.orgList != null && user.orgList.size() == 1) {
            ToastUtils.showToast("你当前只有一个组织，不可以切换哟");
        } else {
            startActivity(SelectOrganizationActivity.intent(getActivity()));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Activity activity = mActivity;
        // Case 1 answers the user-info screen started with request code 1: a non-empty user_logo
        // extra reloads the avatar after the usual 500 ms delay. Case 2 answers the balance screen
        // started with code 2 and passes a non-empty account_balance extra to
        // updateAccountBalance.
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        if (!TextUtils.isEmpty(data.getStringExtra("user_logo"))) {
                            loadAvatar(data.getStringExtra("user_logo"));
                        }
                    }
                }
                break;
            case 2:
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        if (!TextUtils.isEmpty(data.getStringExtra("account_balance"))) {
                            updateAccountBalance(data.getStringExtra("account_balance"));
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Passes the root view with GONE to setViewsVisibility, then reapplies the bank card rule,
     * which may show that row and its divider again.
     */
    public void resetView() {
        setViewsVisibility(getView(), View.GONE);

        updateBankCardVisibility();
    }

    /**
     * Hides the bank card row and divider first, then shows them when one of two rules holds. For
     * userType 0, orgId must equal -2 under equals; for any other type, specialRoleType must be 1.
     * For example, userType 3 with specialRoleType 1 shows the row, while userType 0 with another
     * orgId keeps it hidden. The session user is read without a null check, so callers need one
     * present.
     */
    private void updateBankCardVisibility() {
        itemBankCard.setVisibility(View.GONE);
        dividerBank.setVisibility(View.GONE);

        User user = UserManager.getInstance().user;
        if (user.userType == 0) {
            if (user.orgId.equals(-2)) {
                itemBankCard.setVisibility(View.VISIBLE);
                dividerBank.setVisibility(View.VISIBLE);
            }
        } else {
            if (user.specialRoleType == 1) {
                itemBankCard.setVisibility(View.VISIBLE);
                dividerBank.setVisibility(View.VISIBLE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshEvent event) {
        // Delivered on the main thread; reloads only when a presenter was created.
        if (presenter != null) {
            presenter.loadData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(ReloadHomeMinePageEvent event) {
    }

}
