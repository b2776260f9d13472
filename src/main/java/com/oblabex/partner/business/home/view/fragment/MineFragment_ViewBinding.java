/*
 * Connects MineFragment's view fields and click handling to an inflated layout through
 * ButterKnife. The constructor looks up each required view in source by id and stores it in the
 * matching fragment field. For clickable views it also keeps a private reference and attaches a
 * DebouncingOnClickListener that forwards to target.onClick, so one method receives every click
 * and must tell the views apart by id. It then reads two strings from resources into the fragment.
 * unbind reverses all of this and may run only once, since a second call throws.
 */
package com.oblabex.partner.business.home.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.R;
import com.oblabex.partner.business.home.view.widget.TextItemViewWithIcon;
import com.oblabex.partner.widget.CircleImageView;

/**
 * Holds the fragment only from construction until unbind. The private View fields exist only so
 * unbind can later remove the listeners that the constructor set.
 */
public class MineFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and unbind uses that null to detect a repeated call.
     */
    private MineFragment target;

    /**
     * Each of these view references is kept only to detach its listener in unbind; the fragment's
     * own field for the same view is cleared separately.
     */
    private View viewItemBalance;

    private View viewItemBankCard;

    private View viewItemWangshang;

    private View viewItemAccountProtect;

    private View viewItemOrg;

    private View viewItemPkg;

    private View viewItemStore;

    private View viewItemHelpCenter;

    private View viewItemAccountUpgrade;

    private View viewUserInfo;

    private View viewItemSetting;

    private View viewItemServicePhone;

    private View viewItemFeedback;

    /**
     * source must contain every id used below. findRequiredView and findRequiredViewAsType throw,
     * naming the field given in the description string, when an id is missing or the view has the
     * wrong type, so the layout and these lookups must change together.
     */
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        // Reused for each clickable lookup; each result is copied into its own field before the
        // next lookup overwrites it.
        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_companyName, "field 'tvCompanyName'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
        target.ivIdentified = Utils.findRequiredViewAsType(source, R.id.iv_identified, "field 'ivIdentified'", ImageView.class);
        // Looked up first as a plain View so that one reference serves both the typed fragment
        // field and the listener; castView then checks that the view is a TextItemViewWithIcon.
        view = Utils.findRequiredView(source, R.id.item_balance, "field 'itemBalance' and method 'onClick'");
        target.itemBalance = Utils.castView(view, R.id.item_balance, "field 'itemBalance'", TextItemViewWithIcon.class);
        viewItemBalance = view;
        // The debouncing listener suppresses repeated clicks fired in quick succession, so a rapid
        // double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_bankCard, "field 'itemBankCard' and method 'onClick'");
        target.itemBankCard = Utils.castView(view, R.id.item_bankCard, "field 'itemBankCard'", TextItemViewWithIcon.class);
        viewItemBankCard = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_wangshang, "field 'itemWangshang' and method 'onClick'");
        target.itemWangshang = Utils.castView(view, R.id.item_wangshang, "field 'itemWangshang'", TextItemViewWithIcon.class);
        viewItemWangshang = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_accountProtect, "field 'itemAccountProtect' and method 'onClick'");
        target.itemAccountProtect = Utils.castView(view, R.id.item_accountProtect, "field 'itemAccountProtect'", TextItemViewWithIcon.class);
        viewItemAccountProtect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // wangshang, the two dividers and the containers are bound as plain fields with no
        // listener, so unbind only clears them and keeps no private reference.
        target.wangshang = Utils.findRequiredView(source, R.id.wangshang, "field 'wangshang'");
        view = Utils.findRequiredView(source, R.id.item_org, "field 'itemOrg' and method 'onClick'");
        target.itemOrg = Utils.castView(view, R.id.item_org, "field 'itemOrg'", TextItemViewWithIcon.class);
        viewItemOrg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_pkg, "field 'itemPkg' and method 'onClick'");
        target.itemPkg = Utils.castView(view, R.id.item_pkg, "field 'itemPkg'", TextItemViewWithIcon.class);
        viewItemPkg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_store, "field 'itemStore' and method 'onClick'");
        target.itemStore = Utils.castView(view, R.id.item_store, "field 'itemStore'", TextItemViewWithIcon.class);
        viewItemStore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.dividerBalance = Utils.findRequiredView(source, R.id.divider_balance, "field 'dividerBalance'");
        target.dividerBank = Utils.findRequiredView(source, R.id.divider_bank, "field 'dividerBank'");
        target.llFcode = Utils.findRequiredViewAsType(source, R.id.ll_fcode, "field 'llFcode'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.item_helpCenter, "field 'itemHelpCenter' and method 'onClick'");
        target.itemHelpCenter = Utils.castView(view, R.id.item_helpCenter, "field 'itemHelpCenter'", TextItemViewWithIcon.class);
        viewItemHelpCenter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_account_upgrade, "field 'itemAccountUpgrade' and method 'onClick'");
        target.itemAccountUpgrade = Utils.castView(view, R.id.item_account_upgrade, "field 'itemAccountUpgrade'", TextItemViewWithIcon.class);
        viewItemAccountUpgrade = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.dynamicItemsContainer = Utils.findRequiredViewAsType(source, R.id.ll_dynamic_items_container, "field 'dynamicItemsContainer'", LinearLayout.class);
        // The last four clickable views get a listener but no fragment field, so their private
        // references are the only link unbind has to them.
        view = Utils.findRequiredView(source, R.id.ll_userInfo, "method 'onClick'");
        viewUserInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_setting, "method 'onClick'");
        viewItemSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_servicePhone, "method 'onClick'");
        viewItemServicePhone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_feedback, "method 'onClick'");
        viewItemFeedback = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // The strings are read from the context of source, so they use that view's resource
        // configuration.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.fCodeAccountBalance = res.getString(R.string.fcode_account_balance);
        target.fCodeAccountProtect = res.getString(R.string.fcode_account_protect);
    }

    @Override
    public void unbind() {
        // target is cleared before any other work, so a later call sees null and throws.
        MineFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is cleared here, so adding a binding means adding a
        // line in both places.
        target.toolbar = null;
        target.tvCompanyName = null;
        target.tvPhone = null;
        target.ivHead = null;
        target.ivIdentified = null;
        target.itemBalance = null;
        target.itemBankCard = null;
        target.itemWangshang = null;
        target.itemAccountProtect = null;
        target.wangshang = null;
        target.itemOrg = null;
        target.itemPkg = null;
        target.itemStore = null;
        target.dividerBalance = null;
        target.dividerBank = null;
        target.llFcode = null;
        target.itemHelpCenter = null;
        target.itemAccountUpgrade = null;
        target.dynamicItemsContainer = null;

        // Each anonymous listener captures target, so a listener left attached would keep the
        // fragment reachable from its view. That is why the listeners are removed before the
        // references are dropped.
        viewItemBalance.setOnClickListener(null);
        viewItemBalance = null;
        viewItemBankCard.setOnClickListener(null);
        viewItemBankCard = null;
        viewItemWangshang.setOnClickListener(null);
        viewItemWangshang = null;
        viewItemAccountProtect.setOnClickListener(null);
        viewItemAccountProtect = null;
        viewItemOrg.setOnClickListener(null);
        viewItemOrg = null;
        viewItemPkg.setOnClickListener(null);
        viewItemPkg = null;
        viewItemStore.setOnClickListener(null);
        viewItemStore = null;
        viewItemHelpCenter.setOnClickListener(null);
        viewItemHelpCenter = null;
        viewItemAccountUpgrade.setOnClickListener(null);
        viewItemAccountUpgrade = null;
        viewUserInfo.setOnClickListener(null);
        viewUserInfo = null;
        viewItemSetting.setOnClickListener(null);
        viewItemSetting = null;
        viewItemServicePhone.setOnClickListener(null);
        viewItemServicePhone = null;
        viewItemFeedback.setOnClickListener(null);
        viewItemFeedback = null;
    }
}
