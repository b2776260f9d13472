/*
 * Shows a paged list of communities for the selected meter-reading type and sends each tapped row
 * to a reading or bill screen. onCreate binds views and calls init, which asks the presenter for
 * the first page. Results come back through onHomeInfoLoaded or error. Refresh, a mode switch and
 * a settings result reload from index 0, while onLoadMore asks from the current row count.
 * deviceType, communities and totalCount are the shared state that ties these paths together. On
 * the first visit a guide overlay steps across the title, toolbar and bottom bar, and opens and
 * closes the mode popup as it goes.
 */
package com.oblabex.partner.sdm;

import android.content.Context;
import android.content.Intent;
import android.graphics.RectF;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garmetor.partner.statusview.MGStatusLayout;
import com.garmetor.partner.statusview.view.EmptyView;
import com.garmetor.partner.statusview.view.ExceptionView;
import com.garmetor.partner.util.DensityUtil;
import com.garmetor.router.annotation.Route;
import com.garmetor.router.core.Router;
import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.garmetor.widget.mgrecyclerview.MGRecyclerView;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.model.RespGetHelperTip;
import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.base.session.AppPreferences;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.base.util.AlertDialogs;
import com.oblabex.partner.base.util.ErrorMessageUtils;
import com.oblabex.partner.base.util.HelperTipManager;
import com.oblabex.partner.base.widget.DividerItemDecoration;
import com.oblabex.partner.base.widget.HelperTipDialog;
import com.oblabex.partner.sdm.contract.HomeInfoPresenter;
import com.oblabex.partner.sdm.contract.HomeInfoView;
import com.oblabex.partner.sdm.data.model.CommunityBean;
import com.oblabex.partner.sdm.data.model.resp.RespHomeInfoContent;
import com.oblabex.partner.sdm.presenter.HomePresenter;
import com.oblabex.partner.sdm.util.ToolbarUtils;
import com.oblabex.partner.sdm.widget.DropdownPopupWindow;

import java.util.ArrayList;
import java.util.List;

import zhy.com.highlight.HighLight;
import zhy.com.highlight.interfaces.HighLightInterface;
import zhy.com.highlight.view.HightLightView;

/**
 * Acts as the presenter's view, so every load request ends in onHomeInfoLoaded or error. It also
 * receives pull-to-refresh and load-more events from the list.
 */
@Route("/sdm/home")
public class SDMHomeActivity extends BaseActivity implements HomeInfoView, SwipeRefreshLayout.OnRefreshListener, MGRecyclerView.RecyclerLoadingListener {

    /**
     * 当前操作的设备类型：1-水电煤抄表 2-智能硬件抄表
     */
    int deviceType = 1;

    /**
     * Popup entries in display order. Picking one copies its type into deviceType and its label
     * into the title, so the types must match the deviceType values the rest of the class tests.
     */
    ArrayList<ModeItem> modeItems = new ArrayList<ModeItem>() {
        {
            add(new ModeItem(1, "水电煤抄表"));
            add(new ModeItem(2, "智能硬件抄表"));
        }
    };

    @BindView(R2.id.toolbar)
    Toolbar toolbar;
    @BindView(R2.id.title)
    TextView title;
    @BindView(R2.id.recyclerView)
    MGRecyclerView recyclerView;
    @BindView(R2.id.statusView)
    MGStatusLayout statusView;
    @BindView(R2.id.btnWaitingBill)
    Button btnWaitingBill;
    @BindView(R2.id.bottom_view)
    View bottom_view;
    @BindView(R2.id.btn_help)
    View btnHelp;

    /**
     * Reads communities directly, so every change to that list must be followed by a notify call.
     */
    private CommunityAdapter adapter;
    /**
     * Pages are appended here. The list is cleared only when a page requested from index 0
     * arrives, so old rows stay visible while a refresh is in flight.
     */
    private ArrayList<CommunityBean> communities;

    /**
     * Total from the last loaded page. onLoadMore compares it with communities.size() to decide
     * whether another page exists.
     */
    private int totalCount;

    /**
     * Created in init, or replaced through setPresenter. Later loads and onDestroy use whichever
     * instance was set last.
     */
    private HomeInfoPresenter presenter;

    /**
     * Stays null unless startGuide built the overlay on a first visit.
     */
    private HighLight guideHighlight;

    /**
     * A new popup is built on every showModePopup call. The field keeps only the latest one so
     * dismissPopup can close it.
     */
    private DropdownPopupWindow<ModeItem> modePopup;
    /**
     * Null until loadHelperTip succeeds. showHelperDialog checks it before making any request.
     */
    private RespGetHelperTip helperTip;


    @Override
    public void onLoadMore() {
        // The number of rows already held is the start index of the next page. Example: with 20
        // rows held and totalCount 45, the request starts at 20. Once 45 rows are held, nothing is
        // requested.
        int startIndex = communities.size();
        if (startIndex < totalCount) {
            presenter.loadHomeInfo(startIndex, deviceType);
        }
    }

    @Override
    public void onRefresh() {
        presenter.loadHomeInfo(0, deviceType);
    }

    @Override
    public void onHomeInfoLoaded(int startIndex, RespHomeInfoContent entity) {
        // Stops the refresh or load-more indicator first, for every outcome, including an empty
        // page.
        recyclerView.refreshComplete();

        // Any empty page, even a later load-more page, swaps the whole list for the empty state.
        // communities and totalCount are left unchanged and the adapter is not notified.
        if (entity == null || entity.list == null || entity.list.size() == 0) {
            if (deviceType == 1) {
                EmptyView.EmptyViewConfig config = new EmptyView.EmptyViewConfig();
                config.setMessage(getString(R.string.sdm_home_empty_message));
                statusView.showEmptyWith(config);
            } else {
                statusView.showEmpty();
            }
        } else {
            // When prices are missing, a setup prompt replaces the list. Its button opens settings
            // with request code 1, and onActivityResult reloads when settings returns OK.
            if (!entity.hasAllPrices) {
                EmptyView.EmptyViewConfig config = new EmptyView.EmptyViewConfig();
                config.setMessage("您还未配置水电煤单价\n请先配置单价再进行抄表");
                config.setButtonText("马上配置");
                config.setListener(new EmptyView.EmptyViewListener() {
                    @Override
                    public void onAction() {
                        SDMSettingsActivity_Router.intent(SDMHomeActivity.this).startForResult(1);
                    }
                });
                statusView.showEmptyWith(config);
            } else {
                this.totalCount = entity.total;

                statusView.showContent();

                // Index 0 means a fresh load, so the held rows are replaced. Any other index
                // appends to them.
                if (startIndex == 0) {
                    communities.clear();
                }

                communities.addAll(entity.list);
                // Example: total 45 with 40 rows held keeps load-more on. With 45 held, it turns
                // off.
                recyclerView.setLoadingMoreEnabled(entity.total > communities.size());
            }

            adapter.notifyDataSetChanged();
        }

        // Called after every successful response, never from error. startGuide returns at once
        // unless the first-visit flag is still set.
        startGuide();
    }

    @Override
    public void setPresenter(HomeInfoPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * 切换抄表类型
     */
    void showModePopup(View anchor, boolean hidden) {
        // The 150dp width in pixels is used both to size the popup and to centre it under the
        // anchor.
        int popupWidth = DensityUtil.dpToPx(this, 150);
        modePopup = new DropdownPopupWindow<>(SDMHomeActivity.this, popupWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        modePopup.addItems(modeItems);
        modePopup.setSelectListener(new DropdownPopupWindow.OnItemSelectListener<ModeItem>() {
            @Override
            public void onItemSelected(DropdownPopupWindow<ModeItem> popupWindow, int position, ModeItem item) {
                // While the guide is showing and has a further step, picking an item also advances
                // the guide.
                if (guideHighlight != null && guideHighlight.isShowing() && guideHighlight.isNext()) {
                    guideHighlight.next();
                }

                // Same rule as in init: the waiting-bill button shows only for type 1 and only
                // when hasFunction grants that code.
                if (item.type == 1 && hasFunction("4910001")) {
                    btnWaitingBill.setVisibility(View.VISIBLE);
                } else {
                    btnWaitingBill.setVisibility(View.GONE);
                }

                // deviceType must be set before onRefresh, because the reload reads it.
                deviceType = item.type;
                SDMHomeActivity.this.title.setText(item.label);

                onRefresh();

                popupWindow.dismiss();
            }
        });

        // The guide opens the popup with hidden true. It is then neither focusable nor
        // outside-touchable, so it stays open until the guide's onNext calls dismissPopup. When
        // opened from a title tap, a touch outside closes it.
        if (hidden) {
            modePopup.setFocusable(false);
            modePopup.setOutsideTouchable(false);
        } else {
            modePopup.setFocusable(true);
            modePopup.setOutsideTouchable(true);
        }

        // Centres the popup under the anchor. Example: with a 300px anchor and a 450px popup,
        // xOffset = 150 - 225 = -75.
        int xOffset = anchor.getWidth() / 2 - popupWidth / 2;
        modePopup.showAsDropDown(anchor, xOffset, 0);
    }

    /**
     * Order matters here. The button visibility uses the deviceType value already in place, the
     * list is created before the adapter is attached, and the loading state is shown before the
     * first request.
     */
    @Override
    public void init() {
        ToolbarUtils.setupToolbar(this, toolbar, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        if (deviceType == 1 && hasFunction("4910001")) {
            btnWaitingBill.setVisibility(View.VISIBLE);
        } else {
            btnWaitingBill.setVisibility(View.GONE);
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL, R.drawable.bg_item_divider));
        recyclerView.setHasFixedSize(true);
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(7);
        recyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        recyclerView.setLoadingListener(this);

        communities = new ArrayList<>();
        adapter = new CommunityAdapter();
        recyclerView.setAdapter(adapter);

        // The first page is requested with the loading state on screen. onHomeInfoLoaded or error
        // then replaces that state.
        presenter = new HomePresenter(this);
        statusView.showLoading();
        presenter.loadHomeInfo(0, deviceType);

        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showModePopup(title, false);
            }
        });

        // Runs alongside the list load. The help button appears only if the tip request succeeds.
        loadHelperTip();
    }

    /**
     * An inner class so that a click can read the activity's current deviceType and call
     * hasFunction and showPriceConfigDialog.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        CommunityBean community;

        @BindView(R2.id.tvName)
        TextView tvName;

        MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R2.id.llBodyLayout)
        void onItemClick() {
            // A community without prices shows the price dialog instead of navigating, whichever
            // type is selected.
            if (!community.hasPrices) {
                showPriceConfigDialog();
                return;
            }

            // Type 1 also needs the function code checked here. Any other type goes to the bill
            // list without that check and passes deviceType along.
            if (deviceType == 1) {
                if (!hasFunction("4910003")) {
                    ToastUtils.showToast("您无权限操作");
                    return;
                }

                SDMReadingActivity_Router.intent(SDMHomeActivity.this)
                        .withTitle(community.communityName)
                        .withCommunityId(community.communityId)
                        .withOrgIds(community.orgIds)
                        .navigate();
            } else {
                SDMBillListActivity_Router.intent(SDMHomeActivity.this)
                        .withTitle(community.communityName)
                        .withDeviceType(deviceType)
                        .withCommunityId(community.communityId)
                        .withOrgIds(community.orgIds)
                        .navigate();
            }
        }


        /**
         * Stores the row's community so that a click acts on the item currently bound, even after
         * the view is recycled.
         */
        void bind(CommunityBean community) {
            this.community = community;
            tvName.setText(community.communityName);
        }
    }

    /**
     * Has one view type and reads the activity's communities list directly.
     */
    private class CommunityAdapter extends RecyclerView.Adapter<MyViewHolder> {

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Log.d("onCreateViewHolder", "viewType:" + viewType);
            // Inflating with the parent but without attaching lets the row take its layout params
            // from the RecyclerView, which attaches the view itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sdm_item_home, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            holder.bind(communities.get(position));
        }

        @Override
        public int getItemCount() {
            return communities == null ? 0 : communities.size();
        }
    }

    /**
     * Does nothing unless loadHelperTip stored a tip with a non-empty id. Otherwise it fetches the
     * tip list and shows it in a dialog whose two link actions go to DelegateHolder's delegate.
     */
    private void showHelperDialog() {
        if (helperTip == null || TextUtils.isEmpty(helperTip.id)) return;

        HelperTipManager.requestTipList(helperTip.id, new DialogCallback<List<RespGetHelperTip>>(
                SDMHomeActivity.this) {
            @Override
            public void onSuccess(List<RespGetHelperTip> response) {
                HelperTipDialog dialog = new HelperTipDialog(SDMHomeActivity.this);
                dialog.setTipList(response);
                dialog.setHelpTip(helperTip);
                dialog.setOnTipActionListener(new HelperTipDialog.OnTipActionListener() {
                    @Override
                    public void onDetailClick(String guideId) {
                        DelegateHolder.getDelegate().showTip(SDMHomeActivity.this, guideId);
                    }

                    @Override
                    public void onListClick(String linkTitle, String linkUrl) {
                        DelegateHolder.getDelegate().showDialog(SDMHomeActivity.this, linkTitle, linkUrl);
                    }
                });
                dialog.show();
            }
        });
    }

    /**
     * Requests the tip for the same path this activity is routed under. Errors are ignored, so the
     * help button keeps whatever visibility it already had.
     */
    private void loadHelperTip() {
        HelperTipManager.requestTip("/sdm/home", new SimpleCallBack<RespGetHelperTip>() {

            @Override
            public void onError(ApiException e) {

            }

            @Override
            public void onSuccess(RespGetHelperTip response) {
                SDMHomeActivity.this.helperTip = response;
                if (!TextUtils.isEmpty(response.id)) {
                    btnHelp.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 首次进入时的功能引导
     */
    private void startGuide() {
        if (!AppPreferences.isFirstEnterSdm()) {
            return;
        }
        // enableNext lets next() step through the three highlights in the order they are added
        // below. intercept keeps touches on the overlay.
        guideHighlight = new HighLight(this);
        guideHighlight.maskColor(0);
        guideHighlight.autoRemove(false);
        guideHighlight.intercept(true);
        guideHighlight.enableNext();
        guideHighlight.addHighLight(title, R.layout.item_sdm_guide_1,
                new HighLight.OnPosCallback() {
                    @Override
                    public void getPos(float dx, float dy, RectF rectF,
                                  HighLight.MarginInfo relativeLocation) {
                        relativeLocation.rightMargin = DensityUtil.dpToPx(SDMHomeActivity.this, 4);
                        // Puts the first tip just below the title: the top margin is the title's
                        // bottom edge (top + height).
                        relativeLocation.topMargin = rectF.top + rectF.height();
                    }
                }, null);

        guideHighlight.addHighLight(toolbar, R.layout.item_sdm_guide_2,
                new HighLight.OnPosCallback() {
                    @Override
                    public void getPos(float dx, float dy, RectF rectF,
                                  HighLight.MarginInfo relativeLocation) {
                        // Example: for a 1080px-wide toolbar the right margin is 180px. The extra
                        // 75dp drop leaves room for the mode popup that onNext opens at this step.
                        relativeLocation.rightMargin = rectF.width() / 6f;
                        relativeLocation.topMargin = rectF.top + rectF.height() + DensityUtil.dpToPx(SDMHomeActivity.this, 75);
                    }
                }, null);
        guideHighlight.addHighLight(bottom_view, R.layout.item_sdm_guide_3,
                new HighLight.OnPosCallback() {
                    @Override
                    public void getPos(float dx, float dy, RectF rectF,
                                  HighLight.MarginInfo relativeLocation) {
                        // Lifts the third tip above the bottom bar by its height, plus dy, plus
                        // 48dp.
                        relativeLocation.bottomMargin = rectF.height() + dy + DensityUtil.dpToPx(SDMHomeActivity.this, 48);
                        relativeLocation.rightMargin = rectF.width() / 6f;
                    }
                }, null);

        // Steps are matched by view id. Reaching the toolbar step opens the popup in guide mode,
        // and reaching the bottom bar closes it again.
        guideHighlight.setOnNextCallback(new HighLightInterface.OnNextCallback() {
            @Override
            public void onNext(HightLightView viewPosInfo, View target, View bottomView) {
                if (target != null) {
                    if (target.getId() == toolbar.getId()) {
                        showModePopup(title, true);
                    } else if (target.getId() == bottom_view.getId()) {
                        dismissPopup();
                    }
                }
            }
        });

        guideHighlight.show();

        // The flag is cleared as soon as the guide is shown, so it never appears again, even if
        // the user leaves it unfinished.
        AppPreferences.clearFirstEnterSdm();
    }

    private void dismissPopup() {
        if (modePopup != null && modePopup.isShowing()) {
            modePopup.dismiss();
        }
    }

    /**
     * Expects startGuide to have created guideHighlight. It advances to the next step while there
     * is one, and otherwise removes the overlay.
     */
    public void clickClose(View view) {
        if (guideHighlight.isShowing() && guideHighlight.isNext()) {
            guideHighlight.next();
        } else {
            guideHighlight.remove();
        }

    }

    @Override
    public Context getContext() {
        return SDMHomeActivity.this;
    }

    /**
     * Retry reloads from 0, so the held rows are replaced by the first page of the current type.
     */
    @Override
    public void error(Throwable e) {
        e.printStackTrace();
        recyclerView.refreshComplete();
        ExceptionView.ExceptionViewConfig config = new ExceptionView.ExceptionViewConfig();
        config.setMessage(ErrorMessageUtils.getErrorMessage(e));
        config.setListener(new ExceptionView.ExceptionViewListener() {
            @Override
            public void onRetry() {
                statusView.showLoading();
                presenter.loadHomeInfo(0, deviceType);
            }
        });
        statusView.showExceptionWith(config);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both settings launches use request code 1. Only an OK result reloads the list, and from
        // index 0.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // setting returned back
            onRefresh();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setLoadingEnabled2(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sdm_activity_home);
        // Views are bound and Router.inject runs before init, because init reads the bound views
        // and deviceType.
        ButterKnife.bind(this);
        Router.inject(this);

        init();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The settings item is inflated only when hasFunction allows it. Returning true keeps the
        // menu even when it is empty.
        if (hasFunction("4910002")) {
            getMenuInflater().inflate(R.menu.sdm_menu_settings, menu);
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is only null if setPresenter was given null, so this guard covers that case.
        if (presenter != null) {
            presenter.destroy();
        }

        HelperTipManager.dispose();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.miSettings) {
            SDMSettingsActivity_Router.intent(this)
                    .startForResult(1);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Passes the current deviceType. The button is visible only while deviceType is 1.
     */
    @OnClick(R2.id.btnWaitingBill)
    void onWaitBill() {
        SDMBillCommunitiesActivity_Router.intent(SDMHomeActivity.this)
                .setDeviceType(deviceType)
                .navigate();
    }

    @OnClick(R2.id.btn_help)
    void clickbusinessGuide() {
        showHelperDialog();
    }


    /**
     * Offers the same path as the empty-state prompt: settings launched for request code 1.
     */
    private void showPriceConfigDialog() {
        AlertDialogs.showConfirmDialog(SDMHomeActivity.this, "提示", "您还未配置水电煤单价\n请先配置单价再进行抄表", false, "马上配置", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SDMSettingsActivity_Router.intent(SDMHomeActivity.this).startForResult(1);
            }
        });
    }

    /**
     * toString returns the label, so anything that renders these items through toString shows the
     * label.
     */
    private class ModeItem {
        int type;
        String label;

        ModeItem(int type, String label) {
            this.type = type;
            this.label = label;
        }

        @Override
        public String toString() {
            return label;
        }
    }

}
