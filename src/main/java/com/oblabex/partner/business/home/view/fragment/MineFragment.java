/*
 * Shows the signed-in user's account page: a header with avatar, name and masked phone, and rows
 * for balance, bank card, organization, package and other entries. At view creation the header and
 * some rows are filled from the shared user held by UserManager. Then init creates an
 * AccountInfoPresenter, and the presenter's results come back through the UserInfoView show*
 * callbacks, which fill or hide rows. onResume and setUserVisibleHint ask the presenter to reload.
 * Row clicks open other screens, and two of them use request codes 1 and 2, whose results are
 * handled in onActivityResult. The fragment registers with EventBus in onCreateView and
 * unregisters in onDestroyView.
 */
package com.oblabex.partner.business.home.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.garmetor.partner.util.DensityUtil;
import com.garmetor.router.builder.IntentBuilder;
import com.garmetor.router.core.Router;
import com.oblabex.partner.R;
import com.oblabex.partner.base.ServerConfig;
import com.oblabex.partner.base.component.BaseFragment;
import com.oblabex.partner.base.config2.MetadataCache;
import com.oblabex.partner.base.model.User;
import com.oblabex.partner.base.model.UserOrg;
import com.oblabex.partner.base.model.event.RefreshEvent;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.base.session.UserManager;
import com.oblabex.partner.base.util.AlertDialogs;
import com.oblabex.partner.base.util.GlideLoadUtils;
import com.oblabex.partner.base.util.GlideUtils;
import com.oblabex.partner.business.bankcard.view.BankCardManageActivity_Router;
import com.oblabex.partner.business.home.data.model.MogoScoreInfo;
import com.oblabex.partner.business.home.data.model.RedirectItemData;
import com.oblabex.partner.business.home.data.model.resp.AccountUpgradeUserStatus;
import com.oblabex.partner.business.home.data.model.resp.PayOffStatusInfo;
import com.oblabex.partner.business.home.data.model.resp.ZggLordInfo;
import com.oblabex.partner.business.home.view.SelectOrganizationActivity;
import com.oblabex.partner.business.home.view.widget.TextItemViewWithIcon;
import com.oblabex.partner.business.user.view.AddFeedbackActivity;
import com.oblabex.partner.business.user.view.SettingsActivity_Router;
import com.oblabex.partner.business.user.view.UserInformationActivity;
import com.oblabex.partner.business.webkit.WebPageLauncher;
import com.oblabex.partner.contract.home.UserInfoPresenter;
import com.oblabex.partner.contract.home.UserInfoView;
import com.oblabex.partner.home.presenter.AccountInfoPresenter;
import com.oblabex.partner.model.event.ReloadHomeMinePageEvent;
import com.oblabex.partner.wallet.AccountBalanceActivity_Router;
import com.oblabex.partner.wallet.data.model.RespUserExtension;
import com.oblabex.partner.widget.CircleImageView;
import com.oblabex.partner.widget.hybrid.MGWebViewActivity_Router;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseFragment implements UserInfoView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.item_balance)
    TextItemViewWithIcon itemBalance;
    @BindView(R.id.item_bankCard)
    TextItemViewWithIcon itemBankCard;
    @BindView(R.id.item_org)
    TextItemViewWithIcon itemOrg;
    @BindView(R.id.item_helpCenter)
    TextItemViewWithIcon itemHelpCenter;
    @BindView(R.id.item_pkg)
    TextItemViewWithIcon itemPkg;
    @BindView(R.id.item_store)
    TextItemViewWithIcon itemStore;
    @BindView(R.id.item_account_upgrade)
    TextItemViewWithIcon itemAccountUpgrade;
    @BindView(R.id.item_accountProtect)
    TextItemViewWithIcon itemAccountProtect;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.iv_identified)
    ImageView ivIdentified;
    @BindView(R.id.tv_companyName)
    TextView tvCompanyName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.item_wangshang)
    TextItemViewWithIcon itemWangshang;
    @BindView(R.id.wangshang)
    View wangshang;
    @BindView(R.id.divider_bank)
    View dividerBank;
    @BindView(R.id.divider_balance)
    View dividerBalance;
    @BindView(R.id.ll_fcode)
    LinearLayout llFcode;
    @BindView(R.id.ll_dynamic_items_container)
    LinearLayout dynamicItemsContainer;

    @BindString(R.string.fcode_account_protect)
    String fCodeAccountProtect;
    @BindString(R.string.fcode_account_balance)
    String fCodeAccountBalance;

    /**
     * Stays null when onCreateView finds no user, because init is then never called. The null
     * checks in onResume, setUserVisibleHint and onDestroyView rely on this.
     */
    private UserInfoPresenter presenter;
    /**
     * Passed to the user-information screen as the "zmxyScore" extra. It is not assigned anywhere
     * in this class.
     */
    private String zmxyScore;
    /**
     * Set once the view has been inflated and bound. setUserVisibleHint uses it so that it touches
     * the bound views only after onCreateView has run.
     */
    private boolean viewCreated;

    /**
     * Only phones longer than 7 characters are masked. For "12345678901" the result is "123" +
     * "****" + "8901" = "123****8901". A 7-character or shorter, empty or null value is shown
     * unchanged.
     */
    private void setMaskedPhone(String phone) {
        String formatPhone = phone;
        if (!TextUtils.isEmpty(phone) && phone.length() > 7) {
            String keyWord = phone.substring(3, 7);
            // The characters at indices 3 to 6 (keyWord) are replaced by position, not by
            // searching for their value.
            formatPhone = phone.substring(0, 3) + "****" + phone.substring(3 + keyWord.length());
        }
        tvPhone.setText(formatPhone);
    }

    /**
     * The image is loaded 500 ms after the call on the calling thread's Handler. An empty or null
     * photo leaves the current avatar in place, and the placeholder is shown until Glide delivers
     * the image.
     */
    private void loadHeadImage(final String photo) {
        //延时执行
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(photo)) {
                    GlideLoadUtils.getInstance().loadWithPlaceholder(getActivity(), photo, R.mipmap.ic_head_default, ivHead);
                }
            }
        }, 500);
    }

    /**
     * The page index is stored under "pagerIndex". bindUserInfo reads it back, so the fragment
     * needs to be created here for getArguments() to be non-null.
     */
    public static MineFragment newInstance(int page) {
        MineFragment fragment = new MineFragment();
        Bundle args = new Bundle();
        args.putInt("pagerIndex", page);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Collects the avatar and every dynamic row icon. resetHomeViews passes them with View.GONE to
     * applyFunctionVisibility.
     */
    private List<View> hideableViews = new ArrayList<>();

    /**
     * Builds a full-width divider whose height comes from the divider_size dimension and whose
     * left margin is 15 dp converted to pixels, so it lines up with the row text.
     */
    private View createDividerView() {
        View view = new View(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.divider_size));
        layoutParams.leftMargin = DensityUtil.dpToPx(getContext(), 15.0F);
        view.setLayoutParams(layoutParams);
        view.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.light_gray));
        return view;
    }

    /**
     * Only ever shows the row. For any specialRoleType other than 1 the bank card row and its
     * divider keep whatever visibility they already had.
     */
    private void updateBankCardVisibility() {
        User user = UserManager.getInstance().user;
        if (user != null) {
            if (user.specialRoleType == 1) {
                itemBankCard.setVisibility(View.VISIBLE);
                dividerBank.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Runs before init, so the header is filled from cached user data before the presenter has
     * loaded anything. The bank card value set here is overwritten later by showUserExtension.
     */
    private void bindUserInfo() {
        mIndex = getArguments().getInt("pagerIndex", 0);
        User user = UserManager.getInstance().user;
        if (user != null) {

            if (!TextUtils.isEmpty(user.bankName) && !TextUtils.isEmpty(user.bankCard)) {
                String bankCard = String.format(getString(R.string.bank_card), user.bankName, user.bankCard);
                itemBankCard.setValue(bankCard);
            }

            // The row is shown only when the user has a package name, and the value is read again
            // from the UserManager singleton.
            if (!TextUtils.isEmpty(user.packageName)) {
                itemPkg.setVisibility(View.VISIBLE);
                itemPkg.setValue(UserManager.getInstance().user.packageName);
            } else {
                itemPkg.setVisibility(View.GONE);
            }

            updateBankCardVisibility();
            setMaskedPhone(user.phone);
            updateOrgVisibility();

            tvCompanyName.setText(user.name);
            loadHeadImage(user.photo);
        }
    }

    @Override
    public void showWhiteListStatus(String message) {
        itemWangshang.setValue(message);
    }

    /**
     * The row is hidden when there is no user, no org list, or one org or fewer. Otherwise its
     * value becomes the name of the first org whose orgId equals the user's orgId. If none
     * matches, the value is left unchanged.
     */
    public void updateOrgVisibility() {
        User user = UserManager.getInstance().user;
        if (user == null || user.orgList == null || user.orgList.size() <= 1) {
            itemOrg.setVisibility(View.GONE);
        } else {
            itemOrg.setVisibility(View.VISIBLE);
            for (UserOrg org : user.orgList) {
                if (org.orgId.equals(user.orgId)) {
                    itemOrg.setValue(org.orgName);
                    break;
                }
            }
        }
    }

    @Override
    public void setPresenter(UserInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showUserExtension(RespUserExtension extension) {
        if (extension.bankCardInfo != null) {
            String bankCard = String.format(getString(R.string.bank_card), extension.bankCardInfo.bankName, extension.bankCardInfo.lastFourNumber);
            itemBankCard.setValue(bankCard);
        } else {
            itemBankCard.setValue("");
        }
        ivIdentified.setVisibility(extension.identified ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void showMogoScore(MogoScoreInfo mogoScoreInfo) {
        if (!TextUtils.isEmpty(mogoScoreInfo.mogoScore)) {
            ViewStub vsScore = (ViewStub) findView(R.id.vs_mogoScore);
            if (vsScore != null) {
                View inflate = vsScore.inflate();
                inflate.setOnClickListener((view) ->
                        Router.getInstance().build(mogoScoreInfo.mogoScoreUrl).navigate(getContext())
                );
                TextItemViewWithIcon items = (TextItemViewWithIcon) inflate.findViewById(R.id.item_mogoScore);
                // The score text gets a fixed unit suffix.
                items.setValue(mogoScoreInfo.mogoScore + "分");
            }
        }
    }

    /**
     * A list of exactly one org shows a toast and stays on this screen. A null list or any other
     * size opens the organization picker.
     */
    public void selectOrganization() {
        if (UserManager.getInstance().user == null) {
            return;
        }
        ArrayList<UserOrg> orgList = UserManager.getInstance().user.orgList;
        if (orgList != null && orgList.size() == 1) {
            ToastUtils.showToast("你当前只有一个组织，不可以切换哟");
        } else {
            startActivity(SelectOrganizationActivity.intent(getActivity()));
        }
    }

    @Override
    public void init() {
        initToolbar("我的", toolbar);
        presenter = new AccountInfoPresenter(this);
        presenter.start();
        User user = UserManager.getInstance().user;
        // The trailing code icon is added only for users who have fixedInfo.
        if (user != null && user.fixedInfo != null)
            tvCompanyName.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getContext(), R.mipmap.ic_code_mine), null);
        itemHelpCenter.getTvTitle().setCompoundDrawablePadding(DensityUtil.dpToPx(getContext(), 4.0F));
        itemHelpCenter.getTvTitle().setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getContext(), R.mipmap.ic_help_center_hot), null);
        hideableViews.add(ivHead);
    }

    @Override
    public void showUpgradeStatus(AccountUpgradeUserStatus status) {
        switch (status.applySaasStatus) {
            case 0:
                itemAccountUpgrade.setValue("完整版示例应用");
                break;
            case 1:
                itemAccountUpgrade.setValue("申请中");
                break;
        }
    }

    /**
     * Every id listed here must also have a case in the switch below, or a click on that view
     * falls through to default and does nothing.
     */
    @OnClick({R.id.item_balance, R.id.item_bankCard, R.id.item_org, R.id.ll_userInfo, R.id.item_helpCenter, R.id.item_pkg, R.id.item_store, R.id.item_feedback, R.id.item_wangshang, R.id.item_account_upgrade, R.id.item_servicePhone, R.id.item_accountProtect, R.id.item_setting})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.item_accountProtect:
                WebPageLauncher.openInsurance(getActivity());
                break;
            case R.id.item_account_upgrade:
                // The builder is returned as the generic IntentBuilder, so it is cast back to the
                // generated router type in order to call navigate.
                IntentBuilder builder = MGWebViewActivity_Router.intent(getContext());
                builder.withString("url", MetadataCache.getRedirect().accountUpgradeRedirect);
                ((MGWebViewActivity_Router.IntentBuilder) builder).navigate();
                break;
            case R.id.item_balance:
                // Request code 2 is matched in onActivityResult, where the returned
                // "account_balance" extra is handled.
                AccountBalanceActivity_Router.intent(this).startForResult(2);
                break;
            case R.id.item_bankCard:
                BankCardManageActivity_Router.intent(this).navigate();
                break;
            case R.id.item_org:
                selectOrganization();
                break;
            case R.id.ll_userInfo:
                Intent intent = UserInformationActivity.createIntent(getActivity());
                intent.putExtra("zmxyScore", zmxyScore);
                // Request code 1 is matched in onActivityResult, where the returned "user_logo"
                // extra reloads the avatar.
                startActivityForResult(intent, 1);
                break;
            case R.id.item_helpCenter:
                Router.getInstance().build(MetadataCache.getRedirect().helpCenterRedirect).navigateFromFragment(MineFragment.this);
                break;
            case R.id.item_pkg:
                // The web page address is built by putting ServerConfig.h5Host in front of a fixed
                // path. It is then passed as the url parameter of the in-app webkit route.
                Router.getInstance().build(String.format("mogopartner:///MGWebkit?url=%s/minisite/partnerApp/landlordVipMeal", ServerConfig.h5Host)).navigateFromFragment(MineFragment.this);
                break;
            case R.id.item_store:
                Router.getInstance().build(String.format("mogopartner:///MGWebkit?url=%s/minisite/partnerStaticProject/membershipMall", ServerConfig.h5Host)).navigateFromFragment(MineFragment.this);
                break;
            case R.id.item_setting:
                SettingsActivity_Router.intent(getContext()).navigate();
                break;
            case R.id.item_feedback:
                startActivity(new Intent(getContext(), AddFeedbackActivity.class));
                break;
            case R.id.item_wangshang:
                Router.getInstance().build(MetadataCache.getRedirect().whiteListOpenAccountRedirect).navigateFromFragment(MineFragment.this);
                break;
            case R.id.item_servicePhone:
                // The phone number comes from the cached settings metadata and is shown in a call
                // dialog.
                AlertDialogs.showCallDialog(getActivity(), "客服电话", MetadataCache.getSetting().servicePhone);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_toolbar_right, menu);
        // Replaces the inflated item's icon with the settings icon. onOptionsItemSelected opens
        // the settings screen for this same item.
        menu.findItem(R.id.action_operate).setIcon(R.mipmap.icon_setting_white);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case 1:
                    if (!TextUtils.isEmpty(data.getStringExtra("user_logo")))
                        loadHeadImage(data.getStringExtra("user_logo"));
                    break;
                case 2:
                    if (!TextUtils.isEmpty(data.getStringExtra("account_balance")))
                        updateAccountBalance(data.getStringExtra("account_balance"));
                    break;
            }
        }
    }

    public void updateAccountBalance(String fCode) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home_pager_mine, container, false);
        // Binding has to happen before bindUserInfo and init, because both write to the bound
        // views.
        ButterKnife.bind(this, rootView);
        // This registration is paired with the unregister in onDestroyView, so each created view
        // registers once with EventBus.
        EventBus.getDefault().register(this);
        if (UserManager.getInstance().user != null) {
            bindUserInfo();
            init();
        }
        // Set even when no user existed and init was skipped. The presenter null checks, not this
        // flag, keep the later reload calls safe.
        viewCreated = true;
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null)
            presenter.destroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_operate) {
            SettingsActivity_Router.intent(getContext()).navigate();
        }
        // The settings screen is opened and the superclass result is still returned, so the item
        // is not reported as consumed here.
        return super.onOptionsItemSelected(item);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(ReloadHomeMinePageEvent event) {
    }

    public void resetHomeViews() {
        // Hides the avatar and the dynamic row icons. The bank card row is then shown again when
        // the user's specialRoleType is 1.
        applyFunctionVisibility(getView(), View.GONE, hideableViews);
        updateBankCardVisibility();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads the extension, lord info and upgrade status. Their results arrive
        // later through the show* callbacks.
        if (presenter != null) {
            presenter.loadUserExtension();
            presenter.loadLordInfo();
            presenter.loadUpgradeStatus();

            // The wangshang section and white-list status load only when the user session reports
            // ready. Otherwise the section is hidden.
            if (UserManager.getInstance().ready) {
                wangshang.setVisibility(View.VISIBLE);
                presenter.loadWhiteListStatus();
            } else {
                wangshang.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can be called before the view exists, hence the viewCreated check. It reloads only
        // user extension and white-list status, not the lord info or upgrade status.
        if (isVisibleToUser && viewCreated && presenter != null) {
            presenter.loadUserExtension();
            if (UserManager.getInstance().ready) {
                wangshang.setVisibility(View.VISIBLE);
                presenter.loadWhiteListStatus();
            } else {
                wangshang.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showPayOffStatus(PayOffStatusInfo statusInfo) {
        int status = statusInfo.payOffStatus;
        itemBankCard.setVisibility(status == 0 ? View.VISIBLE : View.GONE);
        itemBalance.setVisibility(status == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showLordInfo(ZggLordInfo lord) {
        // Only zggStatus 2 means the ZGG service has been bought.
        UserManager.getInstance().isBuyZgg = lord.zggStatus == 2;
    }

    @Override
    public void showRedirectItems(List<RedirectItemData.RedirectItem> redirectItems) {
        if (redirectItems != null && redirectItems.size() > 0) {
            // The work is posted to the container's message queue, so the rows are built on the UI
            // thread after the container is attached.
            dynamicItemsContainer.post(() -> {
                for (int i = 0; i < redirectItems.size(); i++) {
                    RedirectItemData.RedirectItem redirectItem = redirectItems.get(i);
                    TextItemViewWithIcon itemView = new TextItemViewWithIcon(getContext());
                    itemView.setTitle(redirectItem.name);
                    itemView.setValue(redirectItem.value);
                    // Passing 0 for both image arguments leaves the icon empty until the image
                    // loads.
                    GlideUtils.loadImage(getContext(), redirectItem.icon, 0, 0, itemView.getIconView());
                    // Only items with a redirect get the arrow and a click handler. Items without
                    // one are shown as plain information rows.
                    if (!TextUtils.isEmpty(redirectItem.redirect)) {
                        itemView.setArrowVisibility(true);
                        itemView.setOnClickListener(v -> Router.getInstance().build(redirectItem.redirect).navigate(getContext()));
                    } else {
                        itemView.setArrowVisibility(false);
                    }
                    if (!TextUtils.isEmpty(redirectItem.rightIcon)) {
                        Glide.with(getActivity()).load(redirectItem.rightIcon).into(new TextIconTarget(this, itemView));
                    }
                    hideableViews.add(itemView.getIconView());

                    // Each ordinary item is appended to the dynamic container followed by a
                    // divider, so three ordinary items add six children. The one item with this
                    // fixed name goes into llFcode instead.
                    if (!redirectItem.name.equals("银行专用账户")) {
                        dynamicItemsContainer.addView(itemView);
                        dynamicItemsContainer.addView(createDividerView());
                    } else {
                        // Inserting at index 1 places the row after llFcode's first child and puts
                        // its divider at index 2. llFcode needs at least one child already, or
                        // addView at that index fails.
                        llFcode.post(() -> {
                            llFcode.addView(itemView, 1);
                            llFcode.addView(createDividerView(), 2);
                        });
                    }
                }
            });
        }
    }

}
