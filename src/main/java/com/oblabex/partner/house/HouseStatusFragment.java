/*
 * Hosts the house-status screen. It has a toolbar whose title shows the apartment type and room
 * count, a search bar, a help button, and a child HouseStatusInfoFragment that owns the list.
 * onCreateView binds views, reads the injected arguments and defaults the request's flatsTag; init
 * then sets up the toolbar, fetches the help tip and attaches the child. reqParams is the shared
 * search state: the type menu, search results and the search launcher read or write it, and
 * getReqParams exposes it. EventBus events update the title count, toggle the empty-room layout
 * and trigger a delayed reload.
 */
package com.oblabex.partner.house;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garmetor.partner.util.GsonUtil;
import com.garmetor.partner.util.Logger;
import com.garmetor.router.core.Router;
import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.partner.base.business.data.model.RoomVo;
import com.oblabex.partner.base.business.view.CommonSearchActivity;
import com.oblabex.partner.base.business.view.CommonSearchActivity_Router;
import com.oblabex.partner.base.component.BaseFragment;
import com.oblabex.partner.base.model.RespGetHelperTip;
import com.oblabex.partner.base.model.event.RefreshEvent;
import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.base.session.AppPreferences;
import com.oblabex.partner.base.util.AlertDialogs;
import com.oblabex.partner.base.util.HelperTipManager;
import com.oblabex.partner.base.widget.HelperTipDialog;
import com.oblabex.partner.house.data.model.EmptyAddRoomEvent;
import com.oblabex.partner.house.data.model.RefreshHouseStatusCount;
import com.oblabex.partner.house.data.model.req.ReqGetHouseList;
import com.oblabex.partner.house.utils.DialogUtils;
import com.oblabex.partner.house.utils.HouseListUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HouseStatusFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Filled from the arguments by HouseStatusFragment_Router.bind and copied into mIndex in
     * onCreateView.
     */
    int pagerIndex;

    /**
     * Chooses the toolbar style in init and is passed inverted to the apartment type menu.
     */
    boolean fromNew;

    /**
     * 搜索时的请求参数
     */
    ReqGetHouseList reqParams;
    @BindView(R2.id.toolbar)
    Toolbar toolbar;
    @BindView(R2.id.title)
    TextView title;
    @BindView(R2.id.btn_help)
    ImageButton btnHelp;
    @BindView(R2.id.btn_search)
    ImageButton btnSearch;
    @BindView(R2.id.btn_share)
    ImageButton btnShare;
    @BindView(R2.id.tv_keyword)
    TextView tvKeyword;
    @BindView(R2.id.tv_cancel)
    TextView tvCancel;
    @BindView(R2.id.ll_search)
    LinearLayout llSearch;
    @BindView(R2.id.fragment_container)
    FrameLayout fragmentContainer;
    @BindView(R2.id.ll_empty_add_room)
    View llEmptyAddRoom;
    @BindView(R2.id.btn_add)
    TextView btnAdd;
    @BindView(R2.id.tv_room_insert)
    TextView tvRoomInsert;
    @BindView(R2.id.gray_layout)
    View mGrayLayout;

    /**
     * Created by addInfoFragment during init. applySearchResult, the cancel button and
     * refreshEvent call it without a null check, so they depend on init having run.
     */
    private HouseStatusInfoFragment infoFragment;

    /**
     * Set by loadRoomStatus on success. Until then it is null, which makes showHelperTips and
     * showHelpTip return early.
     */
    private RespGetHelperTip helperTip;

    /**
     * Kept so that a tap on the gray overlay can dismiss the type menu.
     */
    PopupWindow popupWindow;

    /**
     * 帮助提示
     */
    private void showHelperTips() {
        // There is nothing to fetch until loadRoomStatus has stored a tip with an id.
        if (helperTip == null || TextUtils.isEmpty(helperTip.id)) {
            return;
        }

        // Fetches the tip list for this tip's id. Only on success is the dialog built, with detail
        // clicks going to openUrl and list items going to openPage with their title.
        HelperTipManager.requestTipList(helperTip.id, new DialogCallback<List<RespGetHelperTip>>(getActivity()) {
            @Override
            public void onSuccess(List<RespGetHelperTip> data) {
                HelperTipDialog popup = new HelperTipDialog(getContext());
                popup.setTipList(data);
                popup.setHelpTip(helperTip);
                popup.setOnTipActionListener(new HelperTipDialog.OnTipActionListener() {
                    @Override
                    public void onDetailClick(String url) {
                        HouseNavigatorHolder.getInstance().openUrl(getActivity(), url);
                    }

                    @Override
                    public void onListClick(String title, String url) {
                        HouseNavigatorHolder.getInstance().openPage(getActivity(), title, url);
                    }
                });
                popup.show();
            }
        });
    }

    private void addInfoFragment() {
        // Uses replace rather than add, so a recreated view gets one child in the container
        // instead of stacking another. The commit is applied asynchronously.
        FragmentTransaction t = getChildFragmentManager().beginTransaction();
        infoFragment = new HouseStatusInfoFragment();
        t.replace(R.id.fragment_container, infoFragment);
        t.commit();
    }

    private void setTitleVisibility(int visible) {
        // The title and search button are shown or hidden together, so the search bar can take
        // their place.
        title.setVisibility(visible);
        btnSearch.setVisibility(visible);
    }

    public void updateAddButtonVisibility() {
        // Uses INVISIBLE rather than GONE, so the button keeps its space when hasFunction rejects
        // the code.
        if (hasFunction("4100000")) {
            btnAdd.setVisibility(View.VISIBLE);
        } else {
            btnAdd.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 设置标题
     *
     * @param count
     */
    public void setTitleWithCount(int count) {
        // Requires reqParams.flatsTag to be set, which onCreateView ensures. Example: flatsTag 2
        // and count 8 give the second type label followed by (8间).
        StringBuilder sb = new StringBuilder(getFlatsTypeName(reqParams.flatsTag));
        sb.append("(").append(count).append("间)");
        title.setText(sb);
    }

    /**
     * 加载 房态 提示内容
     */
    public void loadRoomStatus() {
        // Loads the tip for this fixed path. The help button is shown only when the tip has a
        // non-empty id; errors leave the button as it was.
        HelperTipManager.requestTip("/room/status", new SimpleCallBack<RespGetHelperTip>() {
            @Override
            public void onSuccess(RespGetHelperTip data) {
                helperTip = data;
                if (!TextUtils.isEmpty(data.id)) {
                    btnHelp.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(ApiException e) {

            }
        });
    }

    /**
     * 显示第一次进入首页的引导提示
     */
    public void showHelpTip() {
        // The first-enter flag is checked before anything else. After that, the tip must carry
        // both an id and a post title.
        boolean first = AppPreferences.takeFirstEnterHouseStatus();
        if (!first) {
            return;
        }
        if (helperTip == null || TextUtils.isEmpty(helperTip.id) || TextUtils.isEmpty(helperTip.postTitle)) {
            return;
        }
        // Anchors the popup to the help button; tapping it opens the tip's postChannelId.
        DialogUtils.showTipPopup(btnHelp, helperTip.postTitle, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HouseNavigatorHolder.getInstance().openUrl(getActivity(), helperTip.postChannelId);
            }
        });
    }

    public void applySearchResult(RoomVo selectVo) {
        // A null selection changes nothing.
        if (selectVo != null) {
            llSearch.setVisibility(View.VISIBLE);
            setTitleVisibility(View.GONE);
            tvKeyword.setText(selectVo.itemName);
            // Clears the previous criteria so that only the new selection drives the list.
            // flatsTag is then copied from the selection only when the selection has one.
            reqParams.clear();
            if (selectVo.flatsTag != null) {
                reqParams.flatsTag = selectVo.flatsTag;
            }
            // At most one criterion is set. A non-empty value list with key roomIds or
            // communityIds becomes a Gson JSON array string in that field. An empty or missing
            // list falls back to keyword = itemName. A non-empty list with any other key sets
            // nothing besides flatsTag.
            if (selectVo.searchValues != null && selectVo.searchValues.size() > 0) {
                if (TextUtils.equals(selectVo.searchKey, "roomIds")) {
                    reqParams.roomIds = GsonUtil.getGson().toJson(selectVo.searchValues);
                } else if (TextUtils.equals(selectVo.searchKey, "communityIds")) {
                    reqParams.communityIds = GsonUtil.getGson().toJson(selectVo.searchValues);
                }
            } else {
                reqParams.keyword = selectVo.itemName;
            }
            // Hands off to the child list only after reqParams is fully updated.
            infoFragment.showSearchResult();
        }
    }

    /**
     * Returns the live field, so callers see, and can change, the shared search state.
     */
    public ReqGetHouseList getReqParams() {
        return reqParams;
    }

    protected void setupToolbar(String titleStr, Toolbar toolbar,
                                boolean canBack, int closeResId, final View.OnClickListener listener) {

        // A missing toolbar leaves the action bar untouched, and a null title is shown as empty
        // text.
        if (toolbar == null) return;

        if (titleStr == null) titleStr = "";

        // The host activity must be an AppCompatActivity, or this cast throws ClassCastException.
        final AppCompatActivity compatActivity = (AppCompatActivity) mActivity;
        compatActivity.setSupportActionBar(toolbar);

        ActionBar actionBar = compatActivity.getSupportActionBar();

        if (actionBar != null) {
            // If the layout has its own title view, the text goes there and the built-in title is
            // hidden; otherwise the action bar title is used.
            TextView toolbarTitle = toolbar.findViewById(com.oblabex.partner.base.R.id.title);
            if (toolbarTitle != null) {
                actionBar.setDisplayShowTitleEnabled(false);
                toolbarTitle.setText(titleStr);
            } else {
                actionBar.setDisplayShowTitleEnabled(true);
                actionBar.setTitle(titleStr);
            }
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(canBack);

            if (canBack) {
                // A closeResId of 0 means no custom icon. Instead, a white DrawerArrowDrawable at
                // progress 1.0, its arrow shape, is used.
                if (closeResId != 0) {
                    actionBar.setHomeAsUpIndicator(closeResId);
                } else {
                    DrawerArrowDrawable arrow = new DrawerArrowDrawable(compatActivity);
                    arrow.setColor(Color.WHITE);
                    arrow.setProgress(1.0F);
                    actionBar.setHomeAsUpIndicator(arrow);
                }
                // Without a listener, the navigation button acts as the system back press.
                if (listener != null) {
                    toolbar.setNavigationOnClickListener(listener);
                } else {
                    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            compatActivity.onBackPressed();
                        }
                    });
                }
            }
        }
    }

    public void init() {
        // fromNew pages get a back-arrow toolbar from setupToolbar; other pages use the base class
        // initToolbar.
        if (fromNew) {
            setupToolbar("", toolbar, true, 0, null);
        } else {
            initToolbar("", toolbar);
        }
        // The tip request is asynchronous, so the help button may appear after the child fragment
        // is attached.
        loadRoomStatus();
        addInfoFragment();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the search launches in onClick. Cancelled or other results are
        // ignored.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            applySearchResult(CommonSearchActivity.getResultVo(data));
        }
    }

    @OnClick({R2.id.title, R2.id.btn_help, R2.id.btn_search, R2.id.btn_share, R2.id.tv_keyword, R2.id.tv_cancel, R2.id.gray_layout, R2.id.btn_add, R2.id.tv_room_insert})
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title) {
            // Opens the type menu under the title and shows the gray overlay behind it. The menu's
            // onDismiss callback hides the overlay again.
            popupWindow = DialogUtils.showApartmentTypeMenu(getActivity(), v, !fromNew, new DialogUtils.OnPopupSelectListener() {
                @Override
                public void onSelected(int type) {
                    Log.d("HouseStatusFragment", "onItemClick");
                    // A chosen type is stored in reqParams and applied only once the child
                    // fragment exists.
                    if (infoFragment != null) {
                        reqParams.flatsTag = type;
                        refreshFlatsTag(type);
                    }
                }

                @Override
                public void onDismiss() {
                    Log.d("HouseStatusFragment", "onDismiss");
                    mGrayLayout.setVisibility(View.GONE);

                }
            });
            Log.d("HouseStatusFragment", "VISIBLE");
            mGrayLayout.setVisibility(View.VISIBLE);

        } else if (id == R.id.btn_help) {
            showHelperTips();
        } else if (id == R.id.btn_search) {
            // Launches the search screen with the current flatsTag; the result comes back through
            // onActivityResult with request code 1. A tap on the keyword text below does the same,
            // so a search can be refined.
            CommonSearchActivity_Router.intent(this).
                    withFrom(0).
                    withFlatsType(reqParams.flatsTag).
                    startForResult(1);
        } else if (id == R.id.tv_cancel) {
            // Leaves search mode in the UI and asks the child to reset its search.
            llSearch.setVisibility(View.GONE);
            setTitleVisibility(View.VISIBLE);
            infoFragment.resetSearch();
        } else if (id == R.id.tv_keyword) {
            CommonSearchActivity_Router.intent(this).
                    withFrom(0).
                    withFlatsType(reqParams.flatsTag).
                    startForResult(1);
        } else if (id == R.id.gray_layout) {
            // A tap on the overlay closes the menu if it is still showing.
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        } else if (id == R.id.tv_room_insert) {
            // Batch import is not offered on this screen; a tip dialog with a fixed message points
            // to the desktop side.
            AlertDialogs.showTipDefaultTitle(getActivity(), getString(R.string.dialog_title_tip),"请前往电脑端进入房源批量导入，房源-添加分散式公寓-房源批量导入",getString(R.string.button_text_sure));
        } else if (id == R.id.btn_add) {
            HouseNavigatorHolder.getInstance().openHomePage(getContext());
        } else if (id == R.id.btn_share) {
            Router.getInstance().build("mogopartner:///room/all/share").navigateFromFragment(this);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.fragment_house_status, container, false);
        // Views must be bound before the title text is set and before init runs, since both use
        // bound fields.
        ButterKnife.bind(this, v);
        // Runs before pagerIndex, fromNew and reqParams are read. HouseStatusFragment_Router.bind
        // is the code that fills those fields from the arguments.
        Router.inject(this);
        mIndex = pagerIndex;
        // Registered for each created view and unregistered in onDestroyView, so the subscribers
        // below, which touch views, run only while a view exists.
        EventBus.getDefault().register(this);
        // Without a reqParams argument, a fresh request is created, and a missing flatsTag
        // defaults to the HouseListUtils value, so later code can unbox flatsTag.
        if (reqParams == null) {
            reqParams = new ReqGetHouseList();
        }
        if (reqParams.flatsTag == null) {
            reqParams.flatsTag = HouseListUtils.getFlatType();
        }
        title.setText(getFlatsTypeName(reqParams.flatsTag));
        init();
        return v;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases HelperTipManager only when the fragment itself is destroyed, not on every view
        // teardown.
        HelperTipManager.dispose();
    }

    /**
     * Shows the new type label without a count and has the child reset its filters.
     */
    public void refreshFlatsTag(int type) {
        title.setText(getFlatsTypeName(type));
        if (infoFragment != null) {
            infoFragment.resetAllFilters();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEvent(RefreshEvent event) {
        Logger.logError(mTag, "EventBus:" + event);
        if (event != null && event.isRefresh()) {
            // This Handler uses the main looper, because ThreadMode.MAIN delivers the event on the
            // main thread. The reload runs 500 ms later.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    infoFragment.reloadByRoomId();
                }
            }, 500);

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshTitle(RefreshHouseStatusCount event) {
        if (event != null) {
            // 刷新房源状态列表时调用
            StringBuilder sb = new StringBuilder(getFlatsTypeName(reqParams.flatsTag));
            // Example: flatsTag 1 and total 12 give the first type label followed by (12间). The
            // label comes from reqParams.flatsTag, not from the event.
            sb.append("(").append(event.total).append("间)");

            title.setText(sb);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setEmptyAddRoomLayout(EmptyAddRoomEvent event) {
        if (event != null) {
            // An empty list swaps the child container for the add-room layout and refreshes the
            // add button's visibility.
            if (event.showEmptyLayout) {
                updateAddButtonVisibility();
                llEmptyAddRoom.setVisibility(View.VISIBLE);
                fragmentContainer.setVisibility(View.GONE);
                // 修改list总数的title
                if (event.flatType != 0) {
                    // A flatType of 0 leaves the title and the import link unchanged. Any other
                    // value sends refreshTitle an event built from flatType and 0, while the label
                    // still comes from reqParams.flatsTag.
                    refreshTitle(new RefreshHouseStatusCount(event.flatType, 0));
                    if (event.flatType == 1) {
                        // 分散式才展示批量导入入口
                        tvRoomInsert.setVisibility(View.VISIBLE);
                    } else {
                        tvRoomInsert.setVisibility(View.INVISIBLE);
                    }
                }
            } else {
                // A non-empty list brings the child container back.
                llEmptyAddRoom.setVisibility(View.GONE);
                fragmentContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    private String getFlatsTypeName(int flatsTag) {
        // 1 and 2 map to the two apartment type labels; any other value gives an empty string.
        return flatsTag == 1 ? "分散式房源" : flatsTag == 2 ? "集中式房源" : "";
    }


}
