/*
 * Lays out a list made of an optional header view at position 0, followed by sections built from a
 * list of MainBacklogInfo. Each section has a title row with a coloured circle and one row per
 * content entry. While a header view is set, positions, view types and counts are shifted by one,
 * and creation and binding are sent to the header binder, the title binder or the item binder. The
 * setters only store data that the binders read later, and each calls c() afterwards. Clicking a
 * row or a header figure builds a filter or parameter object from the section title and the
 * entry's type string, then starts the matching screen.
 */
package com.oblabex.partner.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.partner.R;
import com.oblabex.partner.base.constant.ActivityActions.RouteConstants;
import com.oblabex.partner.base.session.UserManager;
import com.garmetor.partner.util.DateUtils;
import com.oblabex.partner.business.room.view.CommonDoubleClickRecyclerViewActivity;
import com.oblabex.partner.business.bill.view.BillListActivity;
import com.oblabex.partner.business.bill.view.TradeListActivity;
import com.oblabex.partner.repair.RepairManageActivity;
import com.oblabex.partner.reserve.view.ReserveManageActivity;
import com.oblabex.partner.lease.info.view.LeaseListActivity;
import com.oblabex.partner.component.webview.WebViewLauncher;
import com.oblabex.partner.helper.AddHouseDialog;
import com.oblabex.partner.helper.HouseLauncher;
import com.oblabex.partner.model.finance.ReqMoGoBaoList;
import com.oblabex.partner.model.home.AccountGroupBean;
import com.oblabex.partner.house.data.model.HouseEvent;
import com.oblabex.partner.model.home.MainBacklogContentInfo;
import com.oblabex.partner.model.home.MainBacklogInfo;
import com.oblabex.partner.model.home.MogoScoreGroupBean;
import com.oblabex.partner.house.data.model.resp.RespFindRCByUserId;
import com.oblabex.partner.model.home.SpreadGroupBean;
import com.oblabex.partner.model.params.BillListParams;
import com.oblabex.partner.model.params.LeaseListParams;
import com.oblabex.partner.model.params.RepairManageParams;
import com.oblabex.partner.model.params.ReserveManageParams;
import com.oblabex.partner.model.params.SearchRoomParams;
import com.oblabex.partner.reserve.data.model.ReqQueryReservationList;
import com.oblabex.partner.model.sales.BillLeaseFilterDataVo;
import com.oblabex.partner.model.sales.LeaseFilterDataVo;
import com.oblabex.partner.model.sales.TradeFilterDataVo;
import com.truizlop.sectionedrecyclerview.b;

import java.util.Calendar;
import java.util.List;

/**
 * The overrides of b's methods pass work to the named create and bind methods below and put
 * headerView in front of the sections.
 */
public class MainSectionRecyclerViewAdapter extends b {
    /**
     * Used for every startActivity call, intent builder, launcher call and drawable lookup in this
     * adapter; inflation uses the parent's context instead.
     */
    private Context context;
    /**
     * One entry per section. A null list means no sections, which d(), f() and getSectionTitle all
     * treat as empty.
     */
    private List<MainBacklogInfo> backlogList;
    /**
     * When non-null it takes adapter position 0 and pushes every other position down by one; it is
     * set through setHeaderView.
     */
    private View headerView;
    /**
     * Only its status is read: it decides whether the header shows the add-room layout or the top
     * view. While null, both keep whatever visibility they already have.
     */
    private RespFindRCByUserId rcInfo;
    /**
     * Set by setSummaryData together with the next two fields. bindHeaderViewHolder hides the
     * matching header group whenever one of them is null.
     */
    private AccountGroupBean accountGroup;
    private SpreadGroupBean spreadGroup;
    private MogoScoreGroupBean mogoScore;

    @Override
    protected boolean g(int i1) {
        return false;
    }

    @Override
    protected RecyclerView.v f(ViewGroup viewGroup, int i) {
        return createItemViewHolder(viewGroup, i);
    }

    @Override
    protected RecyclerView.v c(ViewGroup viewGroup, int i) {
        // Section title holders made here are bound by c(holder, i), which passes the section
        // index to bindHeaderView.
        return createHeaderViewHolder(viewGroup, i);
    }

    @Override
    protected RecyclerView.v e(ViewGroup viewGroup, int i) {
        return null;
    }

    @Override
    protected void d(RecyclerView.v vViewHolder, int i) {
    }

    @Override
    protected void a(RecyclerView.v vViewHolder, int i, int i1) {
        // Arguments are passed on as section then row, in the order bindItemViewHolder expects.
        bindItemViewHolder((SectionItemViewHolder)vViewHolder, i, i1);
    }

    @Override
    protected void c(RecyclerView.v vViewHolder, int i) {
        bindHeaderView((CustomHeaderViewHolder)vViewHolder, i);
    }

    // view type 0 is reserved for the optional header view at position 0
    @Override
    public int a(int position) {
        if (headerView != null && position == 0) return 0;
        // Other positions are translated before the superclass is asked. For example, with a
        // header set, adapter position 3 is looked up as 2.
        return super.a(toSectionPosition(position));
    }

    @Override
    public int a() {
        // Without a header the base count is returned unchanged; with one, the extra slot covers
        // position 0.
        if (headerView == null) return super.a();
        return super.a() + 1;
    }

    // shifts the adapter position by one while a header view occupies position 0
    public int toSectionPosition(int position) {
        if (headerView != null) return position - 1;
        return position;
    }

    @Override
    public RecyclerView.v a(ViewGroup parent, int viewType) {
        // The header holder always wraps the single headerView instance, so no header layout is
        // inflated here.
        if (headerView != null && viewType == 0) return new HeaderViewHolder(headerView);
        return super.a(parent, viewType);
    }

    @Override
    public void a(RecyclerView.v holder, int position) {
        // Dispatch uses this class's own a(position). With a header, position 0 goes to
        // bindHeaderViewHolder, and every other position reaches the superclass already shifted by
        // toSectionPosition.
        if (a(position) == 0) {
            bindHeaderViewHolder((HeaderViewHolder)holder, position);
        } else {
            super.a(holder, toSectionPosition(position));
        }
    }

    class HeaderViewHolder extends RecyclerView.v {
        @BindView(R.id.account_group) FrameLayout accountGroup;
        @BindView(R.id.layout_add_room) LinearLayout layoutAddRoom;
        @BindView(R.id.btn_add_room) Button btnAddRoom;
        @BindView(R.id.layout_top_view) LinearLayout layoutTopView;
        @BindView(R.id.layout_yesterdayAmount) LinearLayout layoutYesterdayAmount;
        @BindView(R.id.layout_todayAmount) LinearLayout layoutTodayAmount;
        @BindView(R.id.tv_totalArrearsAmount) TextView tvTotalArrearsAmount;
        @BindView(R.id.tv_yesterdayAmount) TextView tvYesterdayAmount;
        @BindView(R.id.tv_todayAmount) TextView tvTodayAmount;
        @BindView(R.id.layout_spread) LinearLayout layoutSpread;
        @BindView(R.id.spread_mogo) TextView tvSpreadMogo;
        @BindView(R.id.spread_alipay) TextView tvSpreadAlipay;
        @BindView(R.id.spread_other) TextView tvSpreadOther;
        @BindView(R.id.spread_free_deposit) TextView tvSpreadFreeDeposit;
        @BindView(R.id.layout_mogo_score) RelativeLayout mogoScoreGroup;
        @BindView(R.id.tv_mogo_score)TextView tvMogoScore;

        /**
         * Kept so that bindHeaderViewHolder can replace the header's layout params.
         */
        View itemView;
        public HeaderViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            // Runs after the super call and fills all the @BindView fields from itemView. A
            // missing id makes construction fail.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Only the context is stored. Until setBacklogs is called, d() reports zero sections.
     */
    public MainSectionRecyclerViewAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stored for the next header bind; the header reads only info.status from it.
     */
    public void setRcInfo(RespFindRCByUserId info) {
        rcInfo = info;
        c();
    }

    /**
     * Any argument may be null. bindHeaderViewHolder hides the account, spread or score group for
     * a null value, and the score group also depends on UserManager.
     */
    public void setSummaryData(AccountGroupBean mogoBaoData, SpreadGroupBean spreadData, MogoScoreGroupBean mogoScoreData){
        accountGroup = mogoBaoData;
        spreadGroup = spreadData;
        mogoScore = mogoScoreData;
        c();
    }

    /**
     * Each entry's title picks the circle colour and the click handling for its section. A null
     * list gives zero sections.
     */
    public void setBacklogs(List<MainBacklogInfo> items) {
        backlogList = items;
        c();
    }

    public void setHeaderView(View view) {
        headerView = view;
        // Called with index 0, the position the header view takes.
        d(0);
    }

    @Override
    protected int d() {
        // The section count is the list size, or zero when no list is set.
        if (backlogList == null) return 0;
        return backlogList.size();
    }

    @Override
    protected int f(int section) {
        if (backlogList == null) return 0;
        // A section with null content counts as having no rows, and bindHeaderView then shows its
        // empty text.
        if (backlogList.get(section).content == null) return 0;
        return backlogList.get(section).content.size();
    }

    protected String getSectionTitle(int position) {
        // Returns an empty title when no list is set. An empty title matches no known title, so it
        // gets the default orange circle.
        if (backlogList == null) return "";
        return backlogList.get(position).title;
    }

    protected SectionItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false, because the RecyclerView adds the row to the parent
        // itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_section_main, parent, false);
        return new SectionItemViewHolder(view);
    }

    protected CustomHeaderViewHolder createHeaderViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_header_with_circle, parent, false);
        return new CustomHeaderViewHolder(view);
    }

    protected void bindItemViewHolder(SectionItemViewHolder holder, int section, int position) {

        final MainBacklogInfo backlog = backlogList.get(section);
        final List<MainBacklogContentInfo> content = backlog.content;

        // Only the last row of a section gets the flat-top background. With three rows, rows 0 and
        // 1 get the centre background and row 2 the flat one.
        if (position != content.size() - 1) {
            holder.setSpacing(context,0);
            holder.layoutRoot.setBackgroundResource(R.drawable.bg_common_list_item_center);
        } else {
            holder.layoutRoot.setBackgroundResource(R.drawable.bg_common_list_item_top_flat);
            // The last row of the last section gets spacing 12, the same rule bindHeaderView
            // applies to an empty last section, so the list ends with a gap.
            if (section == this.d() - 1) {
                holder.setSpacing(context,12);
            } else {
                holder.setSpacing(context,0);
            }
        }

        final MainBacklogContentInfo contentInfo = content.get(position);
        holder.tvContentPrefix.setText(contentInfo.contentPrefixText);
        holder.tvContent.setText(contentInfo.contentText);

        // The listener captures backlog and contentInfo from this bind, and each bind sets a new
        // one, so a recycled row never keeps a stale target.
        holder.layoutRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                // Called first in every click listener in this adapter, before any navigation.
                VdsAgent.onClick(this, v);
                Calendar calendar;

                // Dispatch is an exact match on the section title, then on the entry's type
                // string. TextUtils.equals is false for null, so a null title or type matches
                // nothing.
                if (TextUtils.equals(backlog.title, "账务")) {
                    Intent intent = null;
                    calendar = Calendar.getInstance();
                    // The first two accounting types differ only in billType, 1 or 2. Each opens
                    // tab 1 with status 1 bills due up to yesterday.
                    if (TextUtils.equals(contentInfo.type, "房租")) {
                        BillLeaseFilterDataVo vo = new BillLeaseFilterDataVo();
                        vo.billType = 1;
                        vo.status = 1;
                        calendar.add(Calendar.DATE, -1);
                        vo.deadlineEnd = DateUtils.format(calendar, "yyyy-MM-dd");
                        intent = BillListActivity.createIntent(context, new BillListParams.Builder().tabPosition(1).leaseFilter(vo).build());
                    } else if (TextUtils.equals(contentInfo.type, "水电煤")) {
                        BillLeaseFilterDataVo vo = new BillLeaseFilterDataVo();
                        vo.billType = 2;
                        vo.status = 1;
                        calendar.add(Calendar.DATE, -1);
                        vo.deadlineEnd = DateUtils.format(calendar, "yyyy-MM-dd");
                        intent = BillListActivity.createIntent(context, new BillListParams.Builder().tabPosition(1).leaseFilter(vo).build());
                    } else if (TextUtils.equals(contentInfo.type, "退房未结账")) {
                        intent = LeaseListActivity.newIntent(context, new LeaseListParams.Builder().tabPosition(LeaseListActivity.checkoutType).build());
                    } else {
                        // Any other accounting type opens tab 2 with status 2. calendar has not
                        // been moved here, so deadlineStart is today and deadlineEnd is three days
                        // later.
                        BillLeaseFilterDataVo vo = new BillLeaseFilterDataVo();
                        vo.status = 2;
                        vo.deadlineStart = DateUtils.format(calendar, "yyyy-MM-dd");
                        Calendar calendarTemp = Calendar.getInstance();
                        calendarTemp.add(Calendar.DATE, 3);
                        vo.deadlineEnd = DateUtils.format(calendarTemp, "yyyy-MM-dd");
                        intent = BillListActivity.createIntent(context, new BillListParams.Builder().tabPosition(2).leaseFilter(vo).build());
                    }
                    // intent is assigned on every branch above, so one screen is always started
                    // for this section.
                    context.startActivity(intent);
                } else if (TextUtils.equals(backlog.title, "销售")) {
                    // Only these two types act; any other type in this section does nothing on
                    // click.
                    if (TextUtils.equals(contentInfo.type, "未处理预约")) {
                        context.startActivity(ReserveManageActivity.createIntent(context,
                                new ReserveManageParams.Builder().reqParams(new ReqQueryReservationList(Integer.valueOf(2))).build()));
                    } else if (TextUtils.equals(contentInfo.type, "未接租客来电")) {
                        WebViewLauncher.openPage(context, 1);
                    }
                } else if (TextUtils.equals(backlog.title, "租约")) {
                    //已到期 查询租约，到期时间小于当前
                    //快到期 查询到期时间从今天到月底
                    Intent intent = null;
                    // The lease section gives each of its four named types its own tab on the
                    // lease list; any other type falls to the room search screen.
                    if (TextUtils.equals(contentInfo.type, "待审核")) {
                        intent = LeaseListActivity.newIntent(context, new LeaseListParams.Builder().tabPosition(LeaseListActivity.evaluateType).build());
                    } else if (TextUtils.equals(contentInfo.type, "快到期")) {
                        LeaseFilterDataVo vo = new LeaseFilterDataVo();
                        calendar = Calendar.getInstance();
                        // The window runs from today to the last day of the current month.
                        // getActualMaximum gives that month's length, for example 30, which then
                        // becomes the day of month.
                        vo.signedEndTimeStart = DateUtils.format(calendar, "yyyy-MM-dd");
                        calendar.add(Calendar.MONTH, 0);
                        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
                        vo.signedEndTimeEnd = DateUtils.format(calendar, "yyyy-MM-dd");
                        intent = LeaseListActivity.newIntent(context, new LeaseListParams.Builder().tabPosition(LeaseListActivity.runoutType).reqParams(vo).build());
                    } else if (TextUtils.equals(contentInfo.type, "已到期")) {
                        LeaseFilterDataVo vo = new LeaseFilterDataVo();
                        calendar = Calendar.getInstance();
                        calendar.add(Calendar.DATE, -1);
                        vo.signedEndTimeEnd = DateUtils.format(calendar, "yyyy-MM-dd");
                        intent = LeaseListActivity.newIntent(context, new LeaseListParams.Builder().tabPosition(LeaseListActivity.alreadyDueType).reqParams(vo).build());
                    } else if (TextUtils.equals(contentInfo.type, "需退房")) {
                        LeaseFilterDataVo vo = new LeaseFilterDataVo();
                        calendar = Calendar.getInstance();
                        calendar.add(Calendar.DATE, -1);
                        vo.signedEndTimeEnd = DateUtils.format(calendar, "yyyy-MM-dd");
                        intent = LeaseListActivity.newIntent(context, new LeaseListParams.Builder().tabPosition(LeaseListActivity.checkoutType).reqParams(vo).build());
                    } else {
                        // Any other lease type opens the room search screen with from 1 and isMain
                        // true.
                        intent = CommonDoubleClickRecyclerViewActivity.newIntent(context, new SearchRoomParams.Builder().from(1).isMain(true).build());
                    }
                    context.startActivity(intent);
                } else if (TextUtils.equals(backlog.title, "房源")) {
                    // Both house types start HOUSE_ACTION at currentItem 1, then pass on a
                    // HouseEvent whose first value, 1 or 2, is the only difference between them.
                    if (TextUtils.equals(contentInfo.type, "分散式")) {
                        Intent intent = new Intent(RouteConstants.HOUSE_ACTION);
                        intent.putExtra("currentItem", 1);
                        context.startActivity(intent);
                        org.greenrobot.eventbus.c.a().c(new HouseEvent(1, 1));
                    } else if (TextUtils.equals(contentInfo.type, "集中式")) {
                        Intent intent = new Intent(RouteConstants.HOUSE_ACTION);
                        intent.putExtra("currentItem", 1);
                        context.startActivity(intent);
                        org.greenrobot.eventbus.c.a().c(new HouseEvent(2, 1));
                    }
                } else if (TextUtils.equals(backlog.title, "金融")) {
                    // Always requests page 1. type stays 4 for the first two branches and is set
                    // to 3 in the last two.
                    ReqMoGoBaoList reqMoGoBaoList = new ReqMoGoBaoList();
                    reqMoGoBaoList.pageNo = 1;
                    int type = 4;
                    // mgbChannel is 3 or 1 depending on the type string. The final else covers the
                    // fourth type and any unrecognised type string alike.
                    if (TextUtils.equals(contentInfo.type, "聚有财需要买回")) {
                        reqMoGoBaoList.statusGroup = 13;
                        reqMoGoBaoList.mgbChannel = 3;
                        reqMoGoBaoList.status = 8;
                    } else if (TextUtils.equals(contentInfo.type, "拉卡拉需要买回")) {
                        reqMoGoBaoList.statusGroup = 13;
                        reqMoGoBaoList.mgbChannel = 1;
                        reqMoGoBaoList.status = 8;
                    } else if (TextUtils.equals(contentInfo.type, "聚有财还款逾期")) {
                        // The last two branches also set renterBillOwedFlag 1 and status 6 under
                        // statusGroup 12, while the first two use statusGroup 13 and status 8.
                        reqMoGoBaoList.statusGroup = 12;
                        reqMoGoBaoList.mgbChannel = 3;
                        reqMoGoBaoList.renterBillOwedFlag = 1;
                        reqMoGoBaoList.status = 6;
                        type = 3;
                    } else {
                        reqMoGoBaoList.statusGroup = 12;
                        reqMoGoBaoList.mgbChannel = 1;
                        reqMoGoBaoList.renterBillOwedFlag = 1;
                        reqMoGoBaoList.status = 6;
                        type = 3;
                    }
                    HouseLauncher.openMogoBaoList(context, false, type, reqMoGoBaoList);
                } else if (TextUtils.equals(backlog.title, "售后")) {
                    // Tab 1 for one type string, tab 2 for any other type in this section.
                    context.startActivity(RepairManageActivity.newIntent(context,
                            new RepairManageParams.Builder().tab_position(
                                    TextUtils.equals(contentInfo.type, "报修申请")? 1 : 2
                            ).build()));
                } else if (TextUtils.equals(backlog.title, "推广")) {
                    // Four type strings each open their own page; any other type does nothing.
                    if (TextUtils.equals(contentInfo.type, "支付宝推广")) {
                        WebViewLauncher.openAlipaySpread(context);
                    } else if (TextUtils.equals(contentInfo.type, "支付宝免押金推广")) {
                        WebViewLauncher.openFreeDepositSpread(context);
                    } else if (TextUtils.equals(contentInfo.type, "58等平台推广")) {
                        WebViewLauncher.openPlatformSpread(context);
                    } else if (TextUtils.equals(contentInfo.type, "蘑菇推广")) {
                        Intent intent = new Intent(RouteConstants.PROMOTE_ACTION);
                        intent.putExtra("currentItem", 1);
                        context.startActivity(intent);
                    }
                }
            }
        });
    }

    protected void bindHeaderView(CustomHeaderViewHolder holder, int section) {

        // section is the section index here, so the title comes straight from backlogList.
        String title = getSectionTitle(section);
        holder.setTitle(title);
        Drawable drawable;
        if (TextUtils.equals(title, "账务")) {
            drawable = context.getResources().getDrawable(R.drawable.shape_circle_orange);
        } else if (TextUtils.equals(title, "销售")) {
            drawable = context.getResources().getDrawable(R.drawable.shape_circle_lilac);
        } else if (TextUtils.equals(title, "租约")) {
            drawable = context.getResources().getDrawable(R.drawable.shape_circle_green);
        } else if (TextUtils.equals(title, "房源")) {
            drawable = context.getResources().getDrawable(R.drawable.shape_circle_blue);
        } else if (TextUtils.equals(title, "金融")) {
            drawable = context.getResources().getDrawable(R.drawable.shape_circle_red);
        } else if (TextUtils.equals(title, "售后")) {
            drawable = context.getResources().getDrawable(R.drawable.shape_circle_purple);
        } else {
            // Titles not matched above, including the empty one, get the same orange circle as the
            // first title.
            drawable = context.getResources().getDrawable(R.drawable.shape_circle_orange);
        }
        // setCompoundDrawables draws using the drawable's current bounds, so the bounds are set to
        // its minimum size first; without this the circle would not appear.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        holder.titleText.setCompoundDrawables(drawable, null, null, null);

        // An empty section shows tvEmpty inside the title row and uses bg_list_item_main, because
        // no item rows follow.
        if (f(section) == 0) {
            holder.tvEmpty.setVisibility(View.VISIBLE);
            // The first bind saves the layout's own text in the tag, and every later bind restores
            // it. This stops a recycled holder from keeping a status message from another section.
            if (holder.tvEmpty.getTag() == null) holder.tvEmpty.setTag(holder.tvEmpty.getText());
            holder.tvEmpty.setText((CharSequence) holder.tvEmpty.getTag());
            holder.layoutHeadRoot.setBackgroundResource(R.drawable.bg_list_item_main);
            // Same rule as for the last row in bindItemViewHolder: only the last section gets
            // spacing 12.
            if (section == d() - 1) {
                holder.setSpacing(context,12);
            } else {
                holder.setSpacing(context,0);
            }

            MainBacklogInfo info = backlogList.get(section);
            if (TextUtils.equals(info.title, "推广")) {
                // Statuses other than 0, 2 and 3, and a null status, keep tvEmpty's default
                // text.
                if (info.status != null) {
                    // These comparisons come after the null check because == 0 unboxes status.
                    if (info.status == 0) {
                        holder.tvEmpty.setText("您所在的城市未开放");
                    } else if (info.status == 2) {
                        holder.tvEmpty.setText("暂无可推广房源");
                    } else if (info.status == 3) {
                        holder.tvEmpty.setText("暂无待办事项");
                    }
                }
            }


        } else {
            // Item rows follow, so the title row hides tvEmpty and uses the flat-bottom
            // background.
            holder.setSpacing(context,0);
            holder.tvEmpty.setVisibility(View.GONE);
            holder.layoutHeadRoot.setBackgroundResource(R.drawable.bg_common_list_item_bottom_flat);
        }
    }


    private void bindHeaderViewHolder(HeaderViewHolder holder, int position) {
        if (rcInfo != null) {
            // Layout params are replaced only when rcInfo is set, giving the header full width and
            // a wrapped height.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            holder.itemView.setLayoutParams(params);
            if (TextUtils.equals(rcInfo.status, "show")) {
                // INVISIBLE keeps the hidden view's space in the layout, unlike the GONE used for
                // the groups further down.
                holder.layoutTopView.setVisibility(View.INVISIBLE);
                holder.layoutAddRoom.setVisibility(View.VISIBLE);
            } else {
                holder.layoutAddRoom.setVisibility(View.INVISIBLE);
                holder.layoutTopView.setVisibility(View.VISIBLE);
            }
        }

        // The listeners for the score group and the add-room button are attached only inside this
        // branch, so they are set only when accountGroup is non-null.
        if (accountGroup != null) {
            holder.accountGroup.setVisibility(View.VISIBLE);
            holder.tvTotalArrearsAmount.setText(accountGroup.totalArrearsAmount);
            holder.tvYesterdayAmount.setText(accountGroup.yesterdayAmount);
            holder.tvTodayAmount.setText(accountGroup.todayAmount);
            // Uses the same bill filter as the accounting row types, open bills due up to
            // yesterday on tab 1, but with billType 0 instead of 1 or 2.
            holder.tvTotalArrearsAmount.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    BillLeaseFilterDataVo vo = new BillLeaseFilterDataVo();
                    vo.billType = 0;
                    vo.status = 1;
                    Calendar calendar = Calendar.getInstance();
                    calendar.add(Calendar.DATE, -1);
                    vo.deadlineEnd = DateUtils.format(calendar, "yyyy-MM-dd");
                    Intent intent = BillListActivity.createIntent(context
                            , new BillListParams.Builder().tabPosition(1).leaseFilter(vo).build());
                    context.startActivity(intent);
                }
            });
            // The yesterday and today figures both filter trades on a single day, used as both
            // start and end date; this one first moves the calendar back one day.
            holder.layoutYesterdayAmount.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    Intent intent = new Intent(context, TradeListActivity.class);
                    Calendar calendar = Calendar.getInstance();
                    calendar.add(Calendar.DATE, -1);
                    String dateStr = DateUtils.format(calendar, "yyyy-MM-dd");
                    TradeFilterDataVo vo = new TradeFilterDataVo(0);
                    vo.startDate = dateStr;
                    vo.endDate = dateStr;
                    intent.putExtra("filter", vo);
                    context.startActivity(intent);
                }
            });
            holder.layoutTodayAmount.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    Intent intent = new Intent(context, TradeListActivity.class);
                    Calendar calendar = Calendar.getInstance();
                    String dateStr = DateUtils.format(calendar, "yyyy-MM-dd");
                    TradeFilterDataVo vo = new TradeFilterDataVo(0);
                    vo.startDate = dateStr;
                    vo.endDate = dateStr;
                    intent.putExtra("filter", vo);
                    context.startActivity(intent);
                }
            });
            holder.mogoScoreGroup.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    WebViewLauncher.openMogoScore(context);
                }
            });
            holder.btnAddRoom.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    AddHouseDialog.show(context);
                }
            });

        } else {
            holder.accountGroup.setVisibility(View.GONE);
        }

        // The spread group is shown only when both spreadGroup and its spreadCount are set.
        if (spreadGroup != null && spreadGroup.spreadCount != null) {
            holder.layoutSpread.setVisibility(View.VISIBLE);
            holder.tvSpreadMogo.setText("蘑菇推广：" + spreadGroup.spreadCount.mogoCount + "间");
            holder.tvSpreadAlipay.setText("支付宝推广：" + spreadGroup.spreadCount.alipayCount + "间");
            holder.tvSpreadFreeDeposit.setText("免押金推广：" + spreadGroup.spreadCount.freeDepositCount + "间");
            // Only otherCount is null-checked. A null hides that line but keeps its space.
            if (spreadGroup.spreadCount.otherCount == null ) {
                holder.tvSpreadOther.setVisibility(View.INVISIBLE);
            } else {
                holder.tvSpreadOther.setVisibility(View.VISIBLE);
                holder.tvSpreadOther.setText("58等推广：" + spreadGroup.spreadCount.otherCount + "间");
            }
        } else {
            holder.layoutSpread.setVisibility(View.GONE);
        }

        // The score group needs both mogoScoreStatus 0 on the shared UserManager and a non-null
        // mogoScore; if either fails, the group is hidden.
        if (UserManager.getInstance().mogoScoreStatus == 0 && mogoScore != null) {
            holder.mogoScoreGroup.setVisibility(View.VISIBLE);
            holder.tvMogoScore.setText(mogoScore.mogoScore);
        } else {
            holder.mogoScoreGroup.setVisibility(View.GONE);
        }

    }

}
