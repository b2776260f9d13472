/*
 * Lets the user narrow a lease list by community, by a contract start-date range and, depending on
 * status group and channel, by channel, status and renter arrears, then returns the choice as a
 * ReqMoGoBaoList result. onCreate reads the incoming request and channel list, which fix
 * channelType; initPickers then shows the matching rows and loads their options, and a delayed
 * call to restoreCheckedItems ticks the options chosen before. The community list comes from a
 * network call, and only when it arrives does fillFormValues fill the community and date fields.
 * Confirm builds a fresh request from the widgets through buildFilterRequest, and reset puts each
 * widget back on its first option.
 */
package com.oblabex.partner.business.finance.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garmetor.partner.util.DateUtils;
import com.oblabex.partner.R;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.component.dialog.DatePickerDialog2;
import com.oblabex.partner.base.dialog.ListPickerDialog;
import com.oblabex.partner.base.user.FilterDataProvider;
import com.oblabex.partner.base.model.ItemVo;
import com.oblabex.partner.base.model.net.ReqBase;
import com.oblabex.partner.base.net.ApiClient;
import com.oblabex.partner.base.net.rx.RespBodyObserver;
import com.oblabex.partner.base.net.rx.ResultTransformer;
import com.oblabex.partner.base.net.rx.SchedulerTransformer;
import com.oblabex.partner.base.widget.form.DateSpinnerForm;
import com.oblabex.partner.base.widget.form.ItemsPickerForm;
import com.oblabex.partner.base.widget.form.SpinnerForm;
import com.oblabex.partner.base.business.data.model.CommunityVo;
import com.oblabex.partner.model.finance.OtherParam;
import com.oblabex.partner.model.finance.ReqMoGoBaoList;
import com.oblabex.partner.book.data.model.RespCommunityList;
import com.oblabex.partner.book.remote.api.BookOrderRepository;
import com.oblabex.partner.base.net.rx.DialogRequestObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * The channel, status and arrears rows each pair an outer LinearLayout, whose visibility
 * initPickers sets, with an inner ItemsPickerForm that receives options. ipfStatus is shared by
 * several option lists, so which list it shows depends on statusGroup, on channelType and, while
 * the screen is open, on the channel the user picks.
 */
public class MogoBaoListFilterActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.textView3)
    TextView textView3;
    @BindView(R.id.sf_community)
    SpinnerForm sfCommunity;
    @BindView(R.id.dsf_contract_earliest)
    DateSpinnerForm dsfContractEarliest;
    @BindView(R.id.dsf_contract_latest)
    DateSpinnerForm dsfContractLatest;
    @BindView(R.id.btn_reset)
    Button btnReset;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.sv_content)
    ScrollView svContent;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.ll_mogo_bao_chanel)
    LinearLayout llMogoBaoChanel;
    @BindView(R.id.ipf_mogo_bao_chanel)
    ItemsPickerForm ipfMogoBaoChanel;
    @BindView(R.id.ll_status)
    LinearLayout llStatus;
    @BindView(R.id.ipf_status)
    ItemsPickerForm ipfStatus;
    @BindView(R.id.ll_pay_back_renter_overdue)
    LinearLayout llPayBackRenterOverdue;
    @BindView(R.id.ipf_renter_pay_back_overdue)
    ItemsPickerForm ipfRenterPayBackOverdue;

    /**
     * Built by the first call to showCommunityPicker that finds communities, then reused, so it
     * keeps showing the list it was built with.
     */
    private ListPickerDialog pickerDialog;

    /**
     * Filled by loadCommunityList with the server's communities behind a prepended entry whose
     * value is "0". It stays null until that call succeeds with a non-empty list, and
     * findCommunityById and showCommunityPicker treat null as nothing to offer.
     */
    private List<CommunityVo> communityList;
    private ReqMoGoBaoList filterRequest;//筛选数据,包含从上个页面传递过来的过滤条件实体
    private OtherParam otherParam;//其他参数封装实体
    /**
     * These option lists come from FilterDataProvider in initPickers and are set only for the
     * statusGroup and channelType combinations that show their row. restoreCheckedItems,
     * resetCheckedItems and the channel listeners read element 0 as the default option, so those
     * methods must only touch the lists that the same combination loaded.
     */
    private List<ItemVo> mgbChannelItems;
    private List<ItemVo> renterOverdueItems;
    /**
     * The channel listeners swap these two lists into ipfStatus. Depending on statusGroup,
     * pendingStatusItems holds the review, approved or buyback options.
     */
    private List<ItemVo> paidStatusItems;
    private List<ItemVo> pendingStatusItems;
    /**
     * Set once in readIntentData: the id of the only channel, or -1 when there are zero or several
     * channels. The branches in this class test for 1, 3 and -1.
     */
    private int channelType;//魔果宝渠道表征值

    /**
     * Order matters here. ButterKnife.bind must run before readIntentData, because initPickers
     * writes to the bound views. The community request starts next. The posted runnable runs on
     * the main thread only after onCreate returns, and by then the pickers already hold their
     * option lists.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_mogo_bao_list);
        ButterKnife.bind(this);
        readIntentData();
        loadCommunityList();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Moving focus onto the toolbar, both normally and as if by touch, keeps focus off
                // the form fields when the screen opens.
                toolbar.requestFocus();
                toolbar.requestFocusFromTouch();
                svContent.scrollTo(0, 0);//滚动条滚动到顶部
                //延时回显多选选框选中的条目
                restoreCheckedItems();
            }
        }, 100);
    }

    /**
     * Both extras are read with getSerializableExtra and cast. otherParam is dereferenced at once,
     * so callers must pass "mgbChannelList". Example: a single channel with mgbChannelId 3 gives
     * channelType 3. Two channels give -1, which makes initPickers show the channel row so the
     * user can choose.
     */
    public void readIntentData() {
        filterRequest = (ReqMoGoBaoList) getIntent().getSerializableExtra("filter_data");
        otherParam = (OtherParam) getIntent().getSerializableExtra("mgbChannelList");
        if (otherParam.landloardMgbChannels.size() == 1) {//只有一个渠道,将其对应的渠道标识值赋值到channelType
            channelType = otherParam.landloardMgbChannels.get(0).mgbChannelId;
        } else {
            channelType = -1;
        }
        // initPickers branches on channelType, so this call must stay after the assignment above.
        initPickers();//初始化状态、渠道等pickers
    }

    /**
     * 根据上个页面传来的statusGroup设置标题和各筛选项
     */
    private void initPickers() {
        // Each statusGroup case sets the title and then, per channelType, decides which of the
        // channel, status and arrears rows are visible and gives each visible picker its options.
        // With channelType -1 the channel row is shown in every group; with channelType 1 or 3 it
        // is hidden in every group. With a null filterRequest, or a statusGroup outside these
        // five, nothing is set up.
        if (filterRequest != null) {
            switch (filterRequest.statusGroup) {
                case 1:
                    setupToolbarWithIcon("筛选  全部  的租约", toolbar, R.mipmap.icon_toolbar_filter_indicator);
                    // In this group channelType 1 and 3 are set up the same way: only the arrears
                    // row is shown, with the provider's arrears options.
                    if (channelType == 1) {
                        llMogoBaoChanel.setVisibility(View.GONE);
                        llStatus.setVisibility(View.GONE);
                        llPayBackRenterOverdue.setVisibility(View.VISIBLE);
                        renterOverdueItems = FilterDataProvider.getRenterOverdueItems();
                        ipfRenterPayBackOverdue.setData(renterOverdueItems);
                    } else if (channelType == 3) {
                        llMogoBaoChanel.setVisibility(View.GONE);
                        llStatus.setVisibility(View.GONE);
                        llPayBackRenterOverdue.setVisibility(View.VISIBLE);
                        renterOverdueItems = FilterDataProvider.getRenterOverdueItems();
                        ipfRenterPayBackOverdue.setData(renterOverdueItems);
                    } else if (channelType == -1) {
                        llMogoBaoChanel.setVisibility(View.VISIBLE);
                        llStatus.setVisibility(View.GONE);
                        llPayBackRenterOverdue.setVisibility(View.VISIBLE);
                        mgbChannelItems = FilterDataProvider.getMgbChannelItems();
                        ipfMogoBaoChanel.setData(mgbChannelItems);
                        renterOverdueItems = FilterDataProvider.getRenterOverdueItems();
                        ipfRenterPayBackOverdue.setData(renterOverdueItems);
                    }
                    break;
                // In the review group channelType 1 hides all three rows. channelType 3 shows
                // status with the review options. channelType -1 shows channel and status, and
                // restoreCheckedItems or a channel pick may later hide status again.
                case 10:
                    setupToolbarWithIcon("筛选  审核中  的租约", toolbar, R.mipmap.icon_toolbar_filter_indicator);
                    if (channelType == 1) {
                        llMogoBaoChanel.setVisibility(View.GONE);
                        llStatus.setVisibility(View.GONE);
                        llPayBackRenterOverdue.setVisibility(View.GONE);
                    } else if (channelType == 3) {
                        llMogoBaoChanel.setVisibility(View.GONE);
                        llStatus.setVisibility(View.VISIBLE);
                        llPayBackRenterOverdue.setVisibility(View.GONE);
                        pendingStatusItems = FilterDataProvider.getReviewingStatusItems();
                        ipfStatus.setData(pendingStatusItems);
                    } else if (channelType == -1) {
                        llMogoBaoChanel.setVisibility(View.VISIBLE);
                        llStatus.setVisibility(View.VISIBLE);
                        llPayBackRenterOverdue.setVisibility(View.GONE);
                        mgbChannelItems = FilterDataProvider.getMgbChannelItems();
                        ipfMogoBaoChanel.setData(mgbChannelItems);
                        pendingStatusItems = FilterDataProvider.getReviewingStatusItems();
                        ipfStatus.setData(pendingStatusItems);
                    }
                    break;
                // In the rejected group only the channel row can appear, and only with channelType
                // -1, so a single-channel user sees just community and dates.
                case 11:
                    setupToolbarWithIcon("筛选  已拒绝  的租约", toolbar, R.mipmap.icon_toolbar_filter_indicator);
                    if (channelType == 1) {
                        llMogoBaoChanel.setVisibility(View.GONE);
                        llStatus.setVisibility(View.GONE);
                        llPayBackRenterOverdue.setVisibility(View.GONE);
                    } else if (channelType == 3) {
                        llMogoBaoChanel.setVisibility(View.GONE);
                        llStatus.setVisibility(View.GONE);
                        llPayBackRenterOverdue.setVisibility(View.GONE);
                    } else if (channelType == -1) {
                        llMogoBaoChanel.setVisibility(View.VISIBLE);
                        llStatus.setVisibility(View.GONE);
                        llPayBackRenterOverdue.setVisibility(View.GONE);
                        mgbChannelItems = FilterDataProvider.getMgbChannelItems();
                        ipfMogoBaoChanel.setData(mgbChannelItems);
                    }
                    break;
                // channelType 1 gives ipfStatus the paid options and channelType 3 the approved
                // ones. With -1 both lists are loaded, the approved list is shown first, and the
                // channel listener later swaps between them.
                case 12:
                    setupToolbarWithIcon("筛选  已通过  的租约", toolbar, R.mipmap.icon_toolbar_filter_indicator);
                    if (channelType == 1) {
                        llMogoBaoChanel.setVisibility(View.GONE);
                        llStatus.setVisibility(View.VISIBLE);
                        llPayBackRenterOverdue.setVisibility(View.VISIBLE);
                        paidStatusItems = FilterDataProvider.getPaidStatusItems();
                        ipfStatus.setData(paidStatusItems);
                        renterOverdueItems = FilterDataProvider.getRenterOverdueItems();
                        ipfRenterPayBackOverdue.setData(renterOverdueItems);
                    } else if (channelType == 3) {
                        llMogoBaoChanel.setVisibility(View.GONE);
                        llStatus.setVisibility(View.VISIBLE);
                        llPayBackRenterOverdue.setVisibility(View.VISIBLE);
                        pendingStatusItems = FilterDataProvider.getApprovedStatusItems();
                        ipfStatus.setData(pendingStatusItems);
                        renterOverdueItems = FilterDataProvider.getRenterOverdueItems();
                        ipfRenterPayBackOverdue.setData(renterOverdueItems);
                    } else if (channelType == -1) {
                        llMogoBaoChanel.setVisibility(View.VISIBLE);
                        llStatus.setVisibility(View.VISIBLE);
                        llPayBackRenterOverdue.setVisibility(View.VISIBLE);
                        mgbChannelItems = FilterDataProvider.getMgbChannelItems();
                        ipfMogoBaoChanel.setData(mgbChannelItems);
                        paidStatusItems = FilterDataProvider.getPaidStatusItems();
                        pendingStatusItems = FilterDataProvider.getApprovedStatusItems();
                        ipfStatus.setData(pendingStatusItems);
                        renterOverdueItems = FilterDataProvider.getRenterOverdueItems();
                        ipfRenterPayBackOverdue.setData(renterOverdueItems);
                    }
                    break;
                // Both status lists come from getBuybackStatusItems here, so a swap by the channel
                // listener reloads the same options.
                case 13:
                    setupToolbarWithIcon("筛选  买回  的租约", toolbar, R.mipmap.icon_toolbar_filter_indicator);
                    if (channelType == 1) {
                        llMogoBaoChanel.setVisibility(View.GONE);
                        llStatus.setVisibility(View.VISIBLE);
                        llPayBackRenterOverdue.setVisibility(View.GONE);
                        paidStatusItems = FilterDataProvider.getBuybackStatusItems();
                        ipfStatus.setData(paidStatusItems);
                    } else if (channelType == 3) {
                        llMogoBaoChanel.setVisibility(View.GONE);
                        llStatus.setVisibility(View.VISIBLE);
                        llPayBackRenterOverdue.setVisibility(View.GONE);
                        pendingStatusItems = FilterDataProvider.getBuybackStatusItems();
                        ipfStatus.setData(pendingStatusItems);
                    } else if (channelType == -1) {
                        llMogoBaoChanel.setVisibility(View.VISIBLE);
                        llStatus.setVisibility(View.VISIBLE);
                        llPayBackRenterOverdue.setVisibility(View.GONE);
                        mgbChannelItems = FilterDataProvider.getMgbChannelItems();
                        ipfMogoBaoChanel.setData(mgbChannelItems);
                        paidStatusItems = FilterDataProvider.getBuybackStatusItems();
                        pendingStatusItems = FilterDataProvider.getBuybackStatusItems();
                        ipfStatus.setData(pendingStatusItems);
                    }
                    break;
            }
        }
    }

    /**
     * Fills the community and date fields from filterRequest. It is called only from
     * loadCommunityList's success path, because findCommunityById needs communityList. Example:
     * communityId 25, with a loaded community whose value is "25", shows that community. A
     * communityId that is null, 0 or not in the list shows "全部小区" with key "0".
     */
    private void fillFormValues() {
        if (filterRequest != null) {
            //1.小区
            if (filterRequest.communityId != null && filterRequest.communityId > 0) {
                CommunityVo vo = findCommunityById(filterRequest.communityId);
                if (vo != null) {//在communityList里面找不到对应小区时显示全部小区
                    sfCommunity.setItem(vo.value, vo.name);
                } else {
                    sfCommunity.setItem(String.valueOf(0), "全部小区");
                }
            } else {
                sfCommunity.setItem(String.valueOf(0), "全部小区");
            }
            //2.开始 + 3.结束
            if (TextUtils.isEmpty(filterRequest.contractStartDateMin)) {
                dsfContractEarliest.setValue(null);
            } else {
                dsfContractEarliest.setValue(filterRequest.contractStartDateMin);
            }
            if (TextUtils.isEmpty(filterRequest.contractStartDateMax)) {
                dsfContractLatest.setValue(null);
            } else {
                dsfContractLatest.setValue(filterRequest.contractStartDateMax);
            }
        } else {//设置默认值
            sfCommunity.setItem(String.valueOf(0), "全部小区");
            dsfContractEarliest.setValue(null);
            dsfContractLatest.setValue(null);
        }
    }

    /**
     * 恢复上次保存的条目(回显)
     */
    public void restoreCheckedItems() {
        // Ticks the options saved in filterRequest, falling back to element 0 of the row's option
        // list. A renterBillOwedFlag of null or 3, a status of null or at most 1, and a mgbChannel
        // other than 1 each count as the default. This must run after initPickers, whose lists and
        // picker data it relies on. Example: renterBillOwedFlag 2 checks option "2"; flag 3 checks
        // renterOverdueItems.get(0).
        if (filterRequest != null) {
            switch (filterRequest.statusGroup) {
                case 1:
                    if (channelType == 1) {
                        // For a single channel only the arrears row is visible in this group, so
                        // only its saved flag is restored, and the two single-channel branches
                        // behave the same.
                        if (filterRequest.renterBillOwedFlag == null || filterRequest.renterBillOwedFlag == 3) {
                            ipfRenterPayBackOverdue.setChecked(renterOverdueItems.get(0).itemValue);
                        } else {
                            ipfRenterPayBackOverdue.setChecked(String.valueOf(filterRequest.renterBillOwedFlag));
                        }
                    } else if (channelType == 3) {
                        if (filterRequest.renterBillOwedFlag == null || filterRequest.renterBillOwedFlag == 3) {
                            ipfRenterPayBackOverdue.setChecked(renterOverdueItems.get(0).itemValue);
                        } else {
                            ipfRenterPayBackOverdue.setChecked(String.valueOf(filterRequest.renterBillOwedFlag));
                        }
                    } else if (channelType == -1) {
                        //渠道
                        if (filterRequest.mgbChannel == null || filterRequest.mgbChannel != 1) {
                            // Any saved channel other than 1, null included, checks element 0 of
                            // the channel options.
                            ipfMogoBaoChanel.setChecked(mgbChannelItems.get(0).itemValue);
                        } else {
                            ipfMogoBaoChanel.setChecked(String.valueOf(filterRequest.mgbChannel));
                        }

                        //欠费状态
                        if (filterRequest.renterBillOwedFlag == null || filterRequest.renterBillOwedFlag == 3) {
                            ipfRenterPayBackOverdue.setChecked(renterOverdueItems.get(0).itemValue);
                        } else {
                            ipfRenterPayBackOverdue.setChecked(String.valueOf(filterRequest.renterBillOwedFlag));
                        }
                    }
                    break;
                case 10:
                    // channelType 1 shows no filter rows in this group, so there is nothing to
                    // restore for it.
                    if (channelType == 3) {
                        //状态
                        if (filterRequest.status == null || filterRequest.status <= 1) {
                            ipfStatus.setChecked(pendingStatusItems.get(0).itemValue);
                        } else {
                            ipfStatus.setChecked(String.valueOf(filterRequest.status));
                        }
                    } else if (channelType == -1) {
                        //渠道
                        if (filterRequest.mgbChannel == null || filterRequest.mgbChannel != 1) {
                            ipfMogoBaoChanel.setChecked(mgbChannelItems.get(0).itemValue);
                            //状态
                            if (filterRequest.status == null || filterRequest.status <= 1) {
                                ipfStatus.setChecked(pendingStatusItems.get(0).itemValue);
                            } else {
                                ipfStatus.setChecked(String.valueOf(filterRequest.status));
                            }
                        } else {
                            // A saved channel of 1 hides the status row, so no status is restored
                            // for it.
                            ipfMogoBaoChanel.setChecked(String.valueOf(filterRequest.mgbChannel));
                            llStatus.setVisibility(View.GONE);
                        }
                        // Picking the channel whose label equals the fixed string shows the status
                        // row again, rebuilds ipfStatus with the review options and ticks the
                        // first one 50 ms later, after setData has returned. Any other pick hides
                        // the row.
                        ipfMogoBaoChanel.setOnPickListener(new ItemsPickerForm.OnItemPickListener() {
                            @Override
                            public void onItemPicked(String s, String s1) {
                                if (TextUtils.equals("聚有财", s)) {
                                    llStatus.setVisibility(View.VISIBLE);
                                    ipfStatus.removeAllViews();
                                    ipfStatus.setData(pendingStatusItems);
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The runnable reads pendingStatusItems when it runs,
                                            // not when it is posted.
                                            ipfStatus.setChecked(pendingStatusItems.get(0).itemValue);
                                        }
                                    }, 50);
                                } else {
                                    llStatus.setVisibility(View.GONE);
                                }
                            }
                        });
                    }
                    break;
                case 11:
                    if (channelType == -1) {
                        //渠道
                        if (filterRequest.mgbChannel == null || filterRequest.mgbChannel != 1) {
                            ipfMogoBaoChanel.setChecked(mgbChannelItems.get(0).itemValue);
                        } else {
                            ipfMogoBaoChanel.setChecked(String.valueOf(filterRequest.mgbChannel));
                        }
                    }
                    break;
                case 12:
                    // In this group paidStatusItems is loaded only for channelType 1 and -1.
                    // channelType 3 uses pendingStatusItems, which initPickers filled with the
                    // approved options.
                    if (channelType == 1) {
                        //状态
                        if (filterRequest.status == null || filterRequest.status <= 1) {
                            ipfStatus.setChecked(paidStatusItems.get(0).itemValue);
                        } else {
                            ipfStatus.setChecked(String.valueOf(filterRequest.status));
                        }
                        //欠费状态
                        if (filterRequest.renterBillOwedFlag == null || filterRequest.renterBillOwedFlag == 3) {
                            ipfRenterPayBackOverdue.setChecked(renterOverdueItems.get(0).itemValue);
                        } else {
                            ipfRenterPayBackOverdue.setChecked(String.valueOf(filterRequest.renterBillOwedFlag));
                        }
                    } else if (channelType == 3) {
                        //状态
                        if (filterRequest.status == null || filterRequest.status <= 1) {
                            ipfStatus.setChecked(pendingStatusItems.get(0).itemValue);
                        } else {
                            ipfStatus.setChecked(String.valueOf(filterRequest.status));
                        }
                        //欠费状态
                        if (filterRequest.renterBillOwedFlag == null || filterRequest.renterBillOwedFlag == 3) {
                            ipfRenterPayBackOverdue.setChecked(renterOverdueItems.get(0).itemValue);
                        } else {
                            ipfRenterPayBackOverdue.setChecked(String.valueOf(filterRequest.renterBillOwedFlag));
                        }
                    } else if (channelType == -1) {
                        //渠道
                        if (filterRequest.mgbChannel == null || filterRequest.mgbChannel != 1) {
                            ipfMogoBaoChanel.setChecked(mgbChannelItems.get(0).itemValue);
                            if (filterRequest.status == null || filterRequest.status <= 1) {
                                ipfStatus.setChecked(paidStatusItems.get(0).itemValue);
                            } else {
                                ipfStatus.setChecked(String.valueOf(filterRequest.status));
                            }
                        } else {
                            ipfMogoBaoChanel.setChecked(String.valueOf(filterRequest.mgbChannel));
                            //状态
                            if (filterRequest.status == null || filterRequest.status <= 1) {
                                ipfStatus.setChecked(paidStatusItems.get(0).itemValue);
                            } else {
                                ipfStatus.setChecked(String.valueOf(filterRequest.status));
                            }
                        }

                        //欠费状态
                        if (filterRequest.renterBillOwedFlag == null || filterRequest.renterBillOwedFlag == 3) {
                            ipfRenterPayBackOverdue.setChecked(renterOverdueItems.get(0).itemValue);
                        } else {
                            ipfRenterPayBackOverdue.setChecked(String.valueOf(filterRequest.renterBillOwedFlag));
                        }
                        // Unlike the review group, both branches keep the status row visible and
                        // only swap its options. The fixed label loads pendingStatusItems, and any
                        // other label loads paidStatusItems; each is ticked at element 0 after a
                        // 50 ms post.
                        ipfMogoBaoChanel.setOnPickListener(new ItemsPickerForm.OnItemPickListener() {
                            @Override
                            public void onItemPicked(String s, String s1) {
                                if (TextUtils.equals("聚有财", s)) {
                                    ipfStatus.removeAllViews();
                                    ipfStatus.setData(pendingStatusItems);
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            ipfStatus.setChecked(pendingStatusItems.get(0).itemValue);
                                        }
                                    }, 50);
                                } else {
                                    ipfStatus.removeAllViews();
                                    ipfStatus.setData(paidStatusItems);
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            ipfStatus.setChecked(paidStatusItems.get(0).itemValue);
                                        }
                                    }, 50);
                                }
                            }
                        });
                    }
                    break;
                case 13:
                    // Here paidStatusItems holds the buyback options for channelType 1 and
                    // pendingStatusItems holds them for channelType 3, as initPickers loaded them.
                    if (channelType == 1) {
                        //状态
                        if (filterRequest.status == null || filterRequest.status <= 1) {
                            ipfStatus.setChecked(paidStatusItems.get(0).itemValue);
                        } else {
                            ipfStatus.setChecked(String.valueOf(filterRequest.status));
                        }
                    } else if (channelType == 3) {
                        //状态
                        if (filterRequest.status == null || filterRequest.status <= 1) {
                            ipfStatus.setChecked(pendingStatusItems.get(0).itemValue);
                        } else {
                            ipfStatus.setChecked(String.valueOf(filterRequest.status));
                        }
                    } else if (channelType == -1) {
                        //渠道
                        if (filterRequest.mgbChannel != null && filterRequest.mgbChannel == 1) {
                            ipfMogoBaoChanel.setChecked(String.valueOf(filterRequest.mgbChannel));
                            //状态
                            if (filterRequest.status == null || filterRequest.status <= 1) {
                                ipfStatus.setChecked(paidStatusItems.get(0).itemValue);
                            } else {
                                ipfStatus.setChecked(String.valueOf(filterRequest.status));
                            }
                        } else {
                            ipfMogoBaoChanel.setChecked(mgbChannelItems.get(0).itemValue);
                            //状态
                            if (filterRequest.status == null || filterRequest.status <= 1) {
                                ipfStatus.setChecked(pendingStatusItems.get(0).itemValue);
                            } else {
                                ipfStatus.setChecked(String.valueOf(filterRequest.status));
                            }
                        }

                        ipfMogoBaoChanel.setOnPickListener(new ItemsPickerForm.OnItemPickListener() {
                            @Override
                            public void onItemPicked(String s, String s1) {
                                if (TextUtils.equals("聚有财", s)) {
                                    ipfStatus.removeAllViews();
                                    ipfStatus.setData(pendingStatusItems);
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            ipfStatus.setChecked(pendingStatusItems.get(0).itemValue);
                                        }
                                    }, 50);
                                } else {
                                    ipfStatus.removeAllViews();
                                    ipfStatus.setData(paidStatusItems);
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            ipfStatus.setChecked(paidStatusItems.get(0).itemValue);
                                        }
                                    }, 50);
                                }
                            }
                        });
                    }
                    break;
            }
        }
    }

    /**
     * Returns every visible picker to element 0 of its options, following the same statusGroup and
     * channelType branches as restoreCheckedItems. The caller in onClick resets the date and
     * community fields. For channelType -1 in groups 10, 12 and 13 the channel listener is
     * attached again, so a later channel pick still swaps or hides the status row.
     */
    public void resetCheckedItems() {
        if (filterRequest != null) {
            switch (filterRequest.statusGroup) {
                case 1:
                    if (channelType == 1) {
                        ipfRenterPayBackOverdue.setChecked(renterOverdueItems.get(0).itemValue);
                    } else if (channelType == 3) {
                        ipfRenterPayBackOverdue.setChecked(renterOverdueItems.get(0).itemValue);
                    } else if (channelType == -1) {
                        ipfMogoBaoChanel.setChecked(mgbChannelItems.get(0).itemValue);
                        ipfRenterPayBackOverdue.setChecked(renterOverdueItems.get(0).itemValue);
                    }
                    break;
                case 10:
                    if (channelType == 3) {
                        //状态
                        ipfStatus.setChecked(pendingStatusItems.get(0).itemValue);
                    } else if (channelType == -1) {
                        // restoreCheckedItems may have hidden the status row for a saved channel
                        // of 1, so reset shows it again before ticking its first option.
                        llStatus.setVisibility(View.VISIBLE);
                        ipfMogoBaoChanel.setChecked(mgbChannelItems.get(0).itemValue);
                        //状态
                        ipfStatus.setChecked(pendingStatusItems.get(0).itemValue);
                        ipfMogoBaoChanel.setOnPickListener(new ItemsPickerForm.OnItemPickListener() {
                            @Override
                            public void onItemPicked(String s, String s1) {
                                if (TextUtils.equals("聚有财", s)) {
                                    llStatus.setVisibility(View.VISIBLE);
                                    ipfStatus.removeAllViews();
                                    ipfStatus.setData(pendingStatusItems);
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            ipfStatus.setChecked(pendingStatusItems.get(0).itemValue);
                                        }
                                    }, 50);
                                } else {
                                    llStatus.setVisibility(View.GONE);
                                }
                            }
                        });
                    }
                    break;
                case 11:
                    // In the rejected group only channelType -1 shows a picker, so only the
                    // channel returns to its first option.
                    if (channelType == -1) {
                        ipfMogoBaoChanel.setChecked(mgbChannelItems.get(0).itemValue);
                    }
                    break;
                case 12:
                    if (channelType == 1) {
                        //状态
                        ipfStatus.setChecked(paidStatusItems.get(0).itemValue);
                        //欠费状态
                        ipfRenterPayBackOverdue.setChecked(renterOverdueItems.get(0).itemValue);
                    } else if (channelType == 3) {
                        //状态
                        ipfStatus.setChecked(pendingStatusItems.get(0).itemValue);
                        //欠费状态
                        ipfRenterPayBackOverdue.setChecked(renterOverdueItems.get(0).itemValue);
                    } else if (channelType == -1) {
                        ipfMogoBaoChanel.setChecked(mgbChannelItems.get(0).itemValue);
                        //状态
                        ipfStatus.setChecked(pendingStatusItems.get(0).itemValue);
                        //欠费状态
                        ipfRenterPayBackOverdue.setChecked(renterOverdueItems.get(0).itemValue);
                        ipfMogoBaoChanel.setOnPickListener(new ItemsPickerForm.OnItemPickListener() {
                            @Override
                            public void onItemPicked(String s, String s1) {
                                if (TextUtils.equals("聚有财", s)) {
                                    ipfStatus.removeAllViews();
                                    ipfStatus.setData(pendingStatusItems);
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            ipfStatus.setChecked(pendingStatusItems.get(0).itemValue);
                                        }
                                    }, 50);
                                } else {
                                    ipfStatus.removeAllViews();
                                    ipfStatus.setData(paidStatusItems);
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            ipfStatus.setChecked(paidStatusItems.get(0).itemValue);
                                        }
                                    }, 50);
                                }
                            }
                        });
                    }
                    break;
                case 13:
                    if (channelType == 1) {
                        //状态
                        ipfStatus.setChecked(paidStatusItems.get(0).itemValue);
                    } else if (channelType == 3) {
                        //状态
                        ipfStatus.setChecked(pendingStatusItems.get(0).itemValue);
                    } else if (channelType == -1) {
                        // In this group pendingStatusItems holds the same buyback options as
                        // paidStatusItems, so resetting status from either list picks the same
                        // first option.
                        ipfMogoBaoChanel.setChecked(mgbChannelItems.get(0).itemValue);
                        //状态
                        ipfStatus.setChecked(pendingStatusItems.get(0).itemValue);
                        ipfMogoBaoChanel.setOnPickListener(new ItemsPickerForm.OnItemPickListener() {
                            @Override
                            public void onItemPicked(String s, String s1) {
                                if (TextUtils.equals("聚有财", s)) {
                                    ipfStatus.removeAllViews();
                                    ipfStatus.setData(pendingStatusItems);
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            ipfStatus.setChecked(pendingStatusItems.get(0).itemValue);
                                        }
                                    }, 50);
                                } else {
                                    ipfStatus.removeAllViews();
                                    ipfStatus.setData(paidStatusItems);
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            ipfStatus.setChecked(paidStatusItems.get(0).itemValue);
                                        }
                                    }, 50);
                                }
                            }
                        });
                    }
                    break;
            }
        }
    }

    /**
     * Each click is passed to VdsAgent.onClick before the switch handles it.
     */
    @OnClick({R.id.btn_confirm, R.id.sf_community, R.id.btn_reset, R.id.dsf_contract_earliest, R.id.dsf_contract_latest})
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            // Confirm returns the built request under the same "filter_data" key the screen was
            // started with, so the caller reads it back the same way. When filterRequest was null,
            // buildFilterRequest returns null and that null becomes the extra.
            case R.id.btn_confirm:
                Intent intent = new Intent();
                intent.putExtra("filter_data", buildFilterRequest());
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.sf_community:
                showCommunityPicker(communityList);
                break;
            // Reset changes only the widgets and leaves filterRequest untouched, so confirm
            // afterwards builds the request from the reset widgets.
            case R.id.btn_reset:
                resetCheckedItems();
                dsfContractEarliest.setValue(null);//重置合同开始时间下限
                dsfContractLatest.setValue(null);//重置合同开始时间上限
                sfCommunity.setItem(String.valueOf(0), "全部小区");//重置小区
                break;
            // Each date dialog opens on its own field's current date and also receives the other
            // field's date. The earliest dialog gets the latest date as its last argument, the
            // latest dialog gets the earliest date as its middle argument, and the remaining slot
            // is null.
            case R.id.dsf_contract_earliest:
                new DatePickerDialog2(this, new DatePickerDialog2.OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(String date) {
                        dsfContractEarliest.setValue(date);
                    }
                }, DateUtils.parseDate(dsfContractEarliest.getValue()), null, DateUtils.parseDate(dsfContractLatest.getValue())).show();
                break;
            case R.id.dsf_contract_latest:
                new DatePickerDialog2(this, new DatePickerDialog2.OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(String date) {
                        dsfContractLatest.setValue(date);
                    }
                }, DateUtils.parseDate(dsfContractLatest.getValue()), DateUtils.parseDate(dsfContractEarliest.getValue()), null).show();
                break;
        }
    }

    /**
     * Shows nothing until communities are loaded. Once the dialog exists, later calls reopen it
     * without reading the argument again. The dialog receives the list as JSON and displays each
     * entry's "name". The picked position indexes the same list, so position 0 is the "全部小区" entry
     * with value "0".
     */
    public void showCommunityPicker(final List<CommunityVo> communities) {
        if (pickerDialog == null) {
            if (communities == null || communities.size() <= 0) {
                return;
            }
            pickerDialog = new ListPickerDialog<CommunityVo>(this, "小区选择", getGson().toJson(communities), "name", new ListPickerDialog.OnItemPickedListener() {

                @Override
                public void onItemPicked(int pos, Object obj) {
                    sfCommunity.setItem(communities.get(pos).value, communities.get(pos).name);
                }
            });
            pickerDialog.show();
        } else {
            pickerDialog.show();
        }
    }

    private void loadCommunityList() {
        // Only onSuccess is overridden here, so fillFormValues is reached only when a non-empty
        // list arrives. Otherwise the community and date fields are not filled from filterRequest.
        BookOrderRepository.getInstance().getCommunityList(new DialogRequestObserver<RespCommunityList>(this) {
                    @Override
                    public void onSuccess(RespCommunityList result) {
                        // An empty or missing list returns early, leaving communityList as it was
                        // and skipping fillFormValues.
                        if (result.communityList == null || result.communityList.size() <= 0) {
                            return;
                        }
                        // An existing list is cleared and refilled in place, so a repeated success
                        // does not stack duplicate entries.
                        if (communityList == null) {
                            communityList = new ArrayList<CommunityVo>();
                        } else {
                            communityList.clear();
                        }
                        communityList.addAll(result.communityList);
                        // The entry at index 0 carries value "0". buildFilterRequest treats it as
                        // no community, because it sets communityId only for keys above 0.
                        communityList.add(0, new CommunityVo("全部小区", "0"));
                        fillFormValues();
                    }
                });
    }

    /**
     * Builds a new request from widget state instead of editing filterRequest. It copies only
     * statusGroup and sets pageNo to 1, so the list restarts from its first page. It returns null
     * when filterRequest is null. Each branch reads element 0 of getCheckedData, which needs a
     * checked option; restoreCheckedItems and resetCheckedItems set one as a default.
     */
    private ReqMoGoBaoList buildFilterRequest() {
        ReqMoGoBaoList request = null;
        if (filterRequest != null) {
            request = new ReqMoGoBaoList();
            //小区
            if (!TextUtils.isEmpty(sfCommunity.getItemKey()) && Integer.parseInt(sfCommunity.getItemKey()) > 0) {
                request.communityId = Integer.parseInt(sfCommunity.getItemKey());
            }
            //合同开始
            request.contractStartDateMin = dsfContractEarliest.getValue();
            //合同结束
            request.contractStartDateMax = dsfContractLatest.getValue();
            //页码
            request.pageNo = 1;
            request.statusGroup = filterRequest.statusGroup;
            switch (filterRequest.statusGroup) {
                case 1:
                    if (channelType == 1) {
                        // Value 3 is the one restoreCheckedItems maps to the default option, so
                        // picking it leaves renterBillOwedFlag unset. Any other picked value, such
                        // as 2, is parsed and sent.
                        if (Integer.parseInt(ipfRenterPayBackOverdue.getCheckedData().get(0).itemValue) != 3) {
                            request.renterBillOwedFlag = Integer.parseInt(ipfRenterPayBackOverdue.getCheckedData().get(0).itemValue);
                        }
                    } else if (channelType == 3) {
                        if (Integer.parseInt(ipfRenterPayBackOverdue.getCheckedData().get(0).itemValue) != 3) {
                            request.renterBillOwedFlag = Integer.parseInt(ipfRenterPayBackOverdue.getCheckedData().get(0).itemValue);
                        }
                    } else if (channelType == -1) {
                        // With channelType -1 the picked channel is sent here, including the
                        // default option's value.
                        request.mgbChannel = Integer.parseInt(ipfMogoBaoChanel.getCheckedData().get(0).itemValue);
                        if (Integer.parseInt(ipfRenterPayBackOverdue.getCheckedData().get(0).itemValue) != 3) {
                            request.renterBillOwedFlag = Integer.parseInt(ipfRenterPayBackOverdue.getCheckedData().get(0).itemValue);
                        }
                    }
                    break;
                case 10:
                    if (channelType == 3) {
                        //状态
                        request.status = Integer.parseInt(ipfStatus.getCheckedData().get(0).itemValue);
                    } else if (channelType == -1) {
                        request.mgbChannel = Integer.parseInt(ipfMogoBaoChanel.getCheckedData().get(0).itemValue);
                        // In the review group with channelType -1, status is sent only when the
                        // picked channel value is 3. For any other channel the request carries the
                        // channel alone.
                        if (Integer.parseInt(ipfMogoBaoChanel.getCheckedData().get(0).itemValue) == 3) {
                            //状态
                            request.status = Integer.parseInt(ipfStatus.getCheckedData().get(0).itemValue);
                        }
                    }
                    break;
                case 11:
                    if (channelType == -1) {
                        request.mgbChannel = Integer.parseInt(ipfMogoBaoChanel.getCheckedData().get(0).itemValue);
                    }
                    break;
                case 12:
                    if (channelType == 1) {
                        //状态
                        request.status = Integer.parseInt(ipfStatus.getCheckedData().get(0).itemValue);
                        if (Integer.parseInt(ipfRenterPayBackOverdue.getCheckedData().get(0).itemValue) != 3) {
                            request.renterBillOwedFlag = Integer.parseInt(ipfRenterPayBackOverdue.getCheckedData().get(0).itemValue);
                        }
                    } else if (channelType == 3) {
                        //状态
                        request.status = Integer.parseInt(ipfStatus.getCheckedData().get(0).itemValue);
                        if (Integer.parseInt(ipfRenterPayBackOverdue.getCheckedData().get(0).itemValue) != 3) {
                            request.renterBillOwedFlag = Integer.parseInt(ipfRenterPayBackOverdue.getCheckedData().get(0).itemValue);
                        }
                    } else if (channelType == -1) {
                        request.mgbChannel = Integer.parseInt(ipfMogoBaoChanel.getCheckedData().get(0).itemValue);
                        //状态
                        request.status = Integer.parseInt(ipfStatus.getCheckedData().get(0).itemValue);
                        if (Integer.parseInt(ipfRenterPayBackOverdue.getCheckedData().get(0).itemValue) != 3) {
                            request.renterBillOwedFlag = Integer.parseInt(ipfRenterPayBackOverdue.getCheckedData().get(0).itemValue);
                        }
                    }
                    break;
                case 13:
                    if (channelType == 1) {
                        //状态
                        request.status = Integer.parseInt(ipfStatus.getCheckedData().get(0).itemValue);
                    } else if (channelType == 3) {
                        //状态
                        request.status = Integer.parseInt(ipfStatus.getCheckedData().get(0).itemValue);
                    } else if (channelType == -1) {
                        request.mgbChannel = Integer.parseInt(ipfMogoBaoChanel.getCheckedData().get(0).itemValue);
                        //状态
                        request.status = Integer.parseInt(ipfStatus.getCheckedData().get(0).itemValue);
                    }
                    break;
            }
        }
        return request;
    }

    /**
     * Compares the id's decimal string with each vo.value, so id 25 matches "25" but not "025".
     * Returns null when the list is null, empty or has no match, and fillFormValues then falls
     * back to all communities.
     */
    private CommunityVo findCommunityById(int id) {
        if (communityList != null && communityList.size() > 0) {
            for (CommunityVo vo : communityList) {
                if (TextUtils.equals(String.valueOf(id), vo.value)) {
                    return vo;
                }
            }
        }
        return null;
    }
}
