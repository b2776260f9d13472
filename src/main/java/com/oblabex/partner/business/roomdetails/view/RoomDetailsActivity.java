/*
 * Shows one rental room's details and lets the user edit or act on them. Each onResume starts a
 * RoomDetailsPresenter for roomId. That data comes back through showRoomDetails, which fills the
 * views and also caches ids, flags and texts in fields. The click handlers, the toolbar menu and
 * the bottom action buttons later read those fields to choose which screen to open or which
 * message to show. Remark and template edits come back through onActivityResult, and the room
 * score arrives separately through showRoomScore.
 */
package com.oblabex.partner.business.roomdetails.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.garmetor.router.annotation.Route;
import com.garmetor.router.core.Router;
import com.garmetor.widget.mgactionbuttons.BottomActionButtons;
import com.oblabex.partner.R;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.component.ImagePreviewActivity_Router;
import com.oblabex.partner.base.model.params.ImagePreviewParams;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.base.util.AlertDialogs;
import com.oblabex.partner.base.util.ShareHelper;
import com.oblabex.partner.book.view.BookDetailActivity_Router;
import com.oblabex.partner.book.view.RenterBookActivity_Router;
import com.oblabex.partner.business.roomdetails.data.model.MoreActionBean;
import com.oblabex.partner.business.roomdetails.data.model.PicBean;
import com.oblabex.partner.business.roomdetails.data.model.PictureBean;
import com.oblabex.partner.business.roomdetails.data.model.RentOtherBean;
import com.oblabex.partner.business.roomdetails.data.model.RespRoomScore;
import com.oblabex.partner.business.roomdetails.data.model.RoomDetails;
import com.oblabex.partner.lease.info.view.LeaseDetailActivity_Router;
import com.oblabex.partner.lease.sign.view.SignChannelDialogFragment;
import com.oblabex.partner.room.edit.RoomDetailsPresenter;
import com.oblabex.partner.roomdetails.contract.RoomScorePresenter;
import com.oblabex.partner.roomdetails.contract.RoomScoreView;
import com.oblabex.partner.zgg.view.house.HousePublishManagerActivity_Router;

import java.util.ArrayList;
import java.util.List;

/**
 * The router opens this screen through the route path "/room/detail".
 */
@Route("/room/detail")
public class RoomDetailsActivity extends BaseActivity implements RoomScoreView {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.container)
    LinearLayout container;

    @BindView(R.id.layout_room_status_edit)
    RelativeLayout layoutRoomStatusEdit;
    @BindView(R.id.txt_rent_status)
    TextView txtRentStatus;
    @BindView(R.id.txt_renovate)
    TextView txtRenovate;
    @BindView(R.id.layout_room_status_edit_txt)
    LinearLayout layoutRoomStatusEditTxt;
    @BindView(R.id.layout_rent_status_details)
    LinearLayout layoutRentStatusDetails;

    @BindView(R.id.layout_banner)
    FrameLayout layoutBanner;
    @BindView(R.id.btn_edit_photo)
    Button btnEditPhoto;
    @BindView(R.id.layout_haspic)
    FrameLayout layoutHaspic;
    @BindView(R.id.layout_nopic)
    FrameLayout layoutNopic;
    @BindView(R.id.banner_rooms)
    ConvenientBanner bannerRooms;
    @BindView(R.id.txt_pages)
    TextView txtPages;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.txt_check_desc)
    TextView txtCheckDesc;

    @BindView(R.id.layout_room_info_edit_txt)
    LinearLayout layoutRoomInfoEditTxt;
    @BindView(R.id.txt_doorplate_num)
    TextView txtDoorplateNum;
    @BindView(R.id.txt_pay_type)
    TextView txtPayType;
    @BindView(R.id.layout_pay_type)
    RelativeLayout layoutPayType;
    @BindView(R.id.btn_menu)
    Button btnMenu;
    @BindView(R.id.layout_room_remark_edit)
    RelativeLayout layoutRoomRemarkEdit;
    @BindView(R.id.layout_room_remark_edit_txt)
    LinearLayout layoutRoomRemarkEditTxt;

    @BindView(R.id.layout_template)
    RelativeLayout layoutTemplate;
    @BindView(R.id.txt_template)
    TextView txtTemplate;
    @BindView(R.id.view_template)
    View viewTemplate;

    @BindView(R.id.action_buttons)
    BottomActionButtons mActionButtons;

    @BindView(R.id.txt_room_info_edit)
    TextView txtRoomInfoEdit;
    @BindView(R.id.txt_room_info_desc)
    TextView txtRoomInfoDesc;
    @BindView(R.id.txt_remark)
    TextView txtRemark;
    @BindView(R.id.layout_price)
    RelativeLayout layoutPrice;
    @BindView(R.id.txt_show_price)
    TextView txtShowPrice;
    @BindView(R.id.divider_price)
    View dividerPrice;
    @BindView(R.id.txt_show_or_hide)
    TextView txtShowOrHide;//发房显示模式

    /**
     * Filled only through setPresenter and used for deletes and cleanup. It may stay null, so
     * onDestroy checks it.
     */
    RoomScorePresenter presenter;

    /**
     * Key of the room being shown, passed to the loading presenter and to every editor screen
     * opened from here.
     */
    int roomId;
    boolean isPrototype;
    int rentType;

    /**
     * Set from state.rentFlag. It blocks deletion and is handed to the status and info editors.
     */
    boolean isRented;
    boolean isPublished;
    /**
     * Set by the rent-state switch. It blocks deletion and renter registration and sets the "not
     * sealed" renovation text.
     */
    boolean isRenovating;
    /**
     * True for states 103, 200 and 201. It blocks door-number and template changes in the toolbar
     * menu.
     */
    boolean isReserved;
    /**
     * Decides whether the rent-status edit entry is visible. It stays true unless the state is 103
     * or 202.
     */
    boolean canEditRentStatus = true;
    /**
     * Auto-scroll period of the photo banner in milliseconds, used both when the banner is built
     * and when it resumes.
     */
    int bannerInterval = 4000;
    RentOtherBean rentOther;

    String roomRemark;
    /**
     * Page opened by menu action 8. When it is empty, a toast is shown instead.
     */
    String officialWebUrl;
    /**
     * Name used in the delete confirmation. It is rebuilt from scratch on each showRoomDetails
     * call.
     */
    String displayName = "";

    /**
     * The ids below stay at 0 until the server sends a non-null value. A later load with null
     * keeps the earlier value.
     */
    int flatsId;
    int flatsProId;
    int signedOrderId;
    int publishStatus;//（0隐藏，1公开）
    boolean isUncomplete;
    int bookOrderId;

    // 补全信息标签数据
    int flatsRoomCount;
    /**
     * Compared with flatsRoomCount by menu action 4 to decide whether adding a room needs a
     * confirmation.
     */
    int bedroomCount;
    String building;
    String unit;
    String flatsRoomNum;

    /**
     * ButterKnife.bind must run before anything touches the bound views, including
     * setFunctionViewsVisibility and init.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_details);
        ButterKnife.bind(this);
        Router.inject(this);
        setFunctionViewsVisibility(View.GONE);
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.destroy();
        }
    }

    /**
     * Reloads the details each time the screen returns to the foreground, so changes saved in
     * editor screens opened from here appear on return.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // The banner is stopped in onStop and restarted here at bannerInterval. The isTurning
        // check avoids restarting a banner that is already running.
        if (bannerRooms != null && !bannerRooms.isTurning()) {
            bannerRooms.startTurning(bannerInterval);
        }

        new RoomDetailsPresenter(this, roomId).start();
    }

    @Override
    protected void onStop() {
        super.onStop();

        if (bannerRooms != null && bannerRooms.isTurning()) {
            bannerRooms.stopTurning();
        }
    }

    /**
     * Request 110 is the remark editor and 111 is the template chooser. A null data intent, as
     * when the editor returns without a result, leaves the current text unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 110 && data != null) {
            roomRemark = data.getStringExtra("roomRemark");
            // Only the text is updated. The remark view's visibility is left as showRoomDetails
            // set it.
            txtRemark.setText(roomRemark);
        } else if (requestCode == 111 && data != null) {
            String templateName = data.getStringExtra("name");
            txtTemplate.setText(templateName);
        }
    }

    @Override
    public void close() {
        this.onBackPressed();
    }

    /**
     * Sets a default title. showRoomDetails later replaces it with the room number when one is
     * present.
     */
    @Override
    public void init() {
        setupToolbar("房源详情", toolbar);
        // The banner width is known only after layout, so the height is set in a one-shot pre-draw
        // callback.
        layoutBanner.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            // 布局完成后按宽度的一半设置轮播图高度
            @Override
            public boolean onPreDraw() {
                // The listener removes itself first so the resize runs once instead of on every
                // frame.
                layoutBanner.getViewTreeObserver().removeOnPreDrawListener(this);
                ViewGroup.LayoutParams layoutParams = layoutBanner.getLayoutParams();
                // Keeps a 2:1 aspect. For example, a width of 1080 px gives a height of 540 px.
                layoutParams.height = layoutBanner.getWidth() / 2;
                layoutBanner.setLayoutParams(layoutParams);
                // Returning false cancels this frame, so the first frame actually drawn already
                // uses the new height.
                return false;
            }
        });
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void setPresenter(RoomScorePresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Called with freshly loaded data, possibly many times in one session. Each field is
     * overwritten only when the server value is present, so a null in a later load keeps the value
     * cached from an earlier one.
     */
    @Override
    public void showRoomDetails(RoomDetails detailsBean) {
        // Cleared first so a reload does not append the names to the previous result.
        displayName = "";

        // Tag 1 means a normal room and tag 2 a prototype room. Any other value, or null, keeps
        // the previous isPrototype, which starts out false.
        if (detailsBean.flatsTag != null) {
            switch (detailsBean.flatsTag) {
                case 1:
                    isPrototype = false;
                    break;
                case 2:
                    isPrototype = true;
                    break;
            }
        }

        officialWebUrl = detailsBean.official_web_detail;

        bedroomCount = detailsBean.bedroomCount;
        flatsRoomCount = detailsBean.flatsRoomCount;

        if (detailsBean.flatsRentType != null) {
            rentType = detailsBean.flatsRentType;
        }

        // An empty remark leaves both the old text and the old visibility of txtRemark in place.
        if (!TextUtils.isEmpty(detailsBean.roomRemark)) {
            roomRemark = detailsBean.roomRemark;
            txtRemark.setVisibility(View.VISIBLE);
            txtRemark.setText(roomRemark);
        }

        if (detailsBean.state != null) {
            rentOther = detailsBean.state.rentOther;
            isRented = detailsBean.state.rentFlag;
        }

        // Template selection applies only to prototype rooms.
        if (!isPrototype) {
            layoutTemplate.setVisibility(View.GONE);// 非原型房间不显示选择模板
            viewTemplate.setVisibility(View.GONE);// 非原型房间不显示选择模板
        }

        // 收集各种id
        if (detailsBean.flatsId != null) {
            flatsId = detailsBean.flatsId;
        }
        if (detailsBean.flatsProId != null) {
            flatsProId = detailsBean.flatsProId;
        }
        if (detailsBean.signedOrderId != null) {
            signedOrderId = detailsBean.signedOrderId;
        }
        if (detailsBean.bookOrderId != null) {
            bookOrderId = detailsBean.bookOrderId;
        }

        //拼接小区名、门牌号
        if (detailsBean.communityName != null) {
            // The community name and the door number are joined with "-" only when both exist. For
            // example, "Park" and "3-201" give "Park-3-201", while a missing community gives just
            // "3-201".
            displayName += detailsBean.communityName;
        }

        //房号及房间标签显示
        if (detailsBean.brief != null) {
            if (!TextUtils.isEmpty(detailsBean.brief.doorplateNum)) {
                txtDoorplateNum.setText(detailsBean.brief.doorplateNum);
                //拼接小区名、门牌号
                if (!TextUtils.isEmpty(displayName)) {
                    displayName += "-";
                }
                displayName += detailsBean.brief.doorplateNum;
            }

            if (!TextUtils.isEmpty(detailsBean.brief.roomTemplate)) {
                txtTemplate.setText(detailsBean.brief.roomTemplate);
            }

            // The price divider is also toggled by the price check below. Because that check runs
            // last, the price alone decides the divider's final visibility.
            if (!TextUtils.isEmpty(detailsBean.brief.payTypeName)) {
                txtPayType.setText(detailsBean.brief.payTypeName);
                layoutPayType.setVisibility(View.VISIBLE);
                dividerPrice.setVisibility(View.VISIBLE);
            } else {
                layoutPayType.setVisibility(View.GONE);
                dividerPrice.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(detailsBean.brief.salePrice)) {
                txtShowPrice.setText(detailsBean.brief.salePrice);
                layoutPrice.setVisibility(View.VISIBLE);
                dividerPrice.setVisibility(View.VISIBLE);
            } else {
                layoutPrice.setVisibility(View.GONE);
                dividerPrice.setVisibility(View.GONE);
            }


            // The room number replaces the default title set in init.
            if (!TextUtils.isEmpty(detailsBean.brief.flatsRoomNum)) {
                setupToolbar(detailsBean.brief.flatsRoomNum, toolbar);
            }

            // An incomplete room gets a "complete it" label and an explanatory line, while a
            // complete room gets "edit" and an empty, unpadded description. The flag is also
            // stored for the info editor.
            if (detailsBean.brief.uncompleteFlag) {
                txtRoomInfoEdit.setText("去完善");
                txtRoomInfoDesc.setTextSize(12);
                txtRoomInfoDesc.setText("只有将房源信息填写完整才会对外展示");
                txtRoomInfoDesc.setPadding(10, 10, 10, 10);
            } else {
                txtRoomInfoEdit.setText("编辑");
                txtRoomInfoDesc.setTextSize(8);
                txtRoomInfoDesc.setText("");
                txtRoomInfoDesc.setPadding(0, 0, 0, 0);
            }

            isUncomplete = detailsBean.brief.uncompleteFlag;
            building = detailsBean.brief.building;
            unit = detailsBean.brief.unit;
            flatsRoomNum = detailsBean.brief.flatsRoomNum;
        }


        //出租状态显示
        if (detailsBean.state != null) {

            // The status detail row is hidden for rented rooms. Cases 103 and 201 below also hide
            // it.
            layoutRentStatusDetails.setVisibility(detailsBean.state.rentFlag ? View.GONE : View.VISIBLE);//已出租不显示

            // Codes in the 100s are unrented states and codes in the 200s are rented states. Each
            // case sets the renovation, reserved and editable flags together with the status
            // label. showActionButtons later reads that label. The default branch updates only
            // canEditRentStatus and the label, so isRenovating and isReserved keep their previous
            // values there.
            switch (detailsBean.state.rentDetail) {
                case 100://未出租
                    isRenovating = false;
                    isReserved = false;
                    canEditRentStatus = true;
                    txtRentStatus.setText("未出租");
                    break;
                case 101://未出租_空置中
                    isRenovating = false;
                    isReserved = false;
                    canEditRentStatus = true;
                    txtRentStatus.setText("未出租");
                    // A vacancy of 0 days is still shown. For example, roomVacantDays = 5 gives
                    // "未出租（已空置5天）".
                    if (detailsBean.state.rentOther != null && detailsBean.state.rentOther.roomVacantDays >= 0) {
                        txtRentStatus.setText("未出租（已空置" + detailsBean.state.rentOther.roomVacantDays + "天）");
                    }
                    break;
                case 102://未出租_装修中
                    isRenovating = true;
                    isReserved = false;
                    canEditRentStatus = true;
                    txtRentStatus.setText("未出租");
                    // Only a positive count is shown. For 0 days, txtRenovate keeps whatever text
                    // it had before.
                    if (detailsBean.state.rentOther != null && detailsBean.state.rentOther.decoDaysByNow > 0) {
                        txtRenovate.setText("已累计" + detailsBean.state.rentOther.decoDaysByNow + "天");
                    }
                    break;
                case 103://已预定
                    isRenovating = false;
                    isReserved = true;
                    // A reserved room cannot have its rent status edited, and the detail row is
                    // hidden.
                    canEditRentStatus = false;
                    layoutRentStatusDetails.setVisibility(View.GONE);
                    txtRentStatus.setText("已预定");
                    break;
                case 200://已出租
                    isRenovating = false;
                    // A rented room counts as reserved, which blocks door-number and template
                    // changes in the menu.
                    isReserved = true;
                    canEditRentStatus = true;
                    txtRentStatus.setText("已出租");
                    break;
                // The room is rented but labelled as reserved. It stays editable, and the detail
                // row is hidden.
                case 201://已出租，显示为已预定
                    isRenovating = false;
                    isReserved = true;
                    canEditRentStatus = true;
                    layoutRentStatusDetails.setVisibility(View.GONE);
                    txtRentStatus.setText("已预定");
                    break;
                case 203://已出租
                    isRenovating = false;
                    isReserved = false;
                    canEditRentStatus = true;
                    txtRentStatus.setText("已出租");
                    break;
                // Rented, and the status edit entry is hidden.
                case 202://已出租，不可编辑出租状态
                    isRenovating = false;
                    isReserved = false;
                    canEditRentStatus = false;
                    txtRentStatus.setText("已出租");
                    break;
                default:
                    canEditRentStatus = true;
                    txtRentStatus.setText(detailsBean.state.rentFlag ? "已出租" : "未出租");
                    break;
            }

            // Any state other than 102 resets the renovation text, replacing a day count left from
            // an earlier load.
            if (!isRenovating) {
                txtRenovate.setText("暂未封房");
            }

            // The edit entry is shown or hidden only when the user holds that function code.
            // Without the permission, its visibility is left unchanged.
            if (hasFunction(getString(R.string.fcode_2190000))) {
                layoutRoomStatusEditTxt.setVisibility(canEditRentStatus ? View.VISIBLE : View.GONE);
            }

            isPublished = detailsBean.state.publishFlag;
            // Stored as 1 for public and 0 for hidden, in the form the status editor takes.
            publishStatus = isPublished ? 1 : 0;

            if (!TextUtils.isEmpty(detailsBean.state.publishDesc)) {
                txtShowOrHide.setText(detailsBean.state.publishDesc);
            }
        }

        // With no moreAction, the toolbar menu keeps the items from an earlier load.
        if (detailsBean.moreAction != null) {
            showMoreActions(detailsBean.moreAction);
        }

        //房间照片
        if (detailsBean.picture != null) {
            // With no picture data at all, the empty-photo placeholder is shown instead of the
            // banner.
            showPictures(detailsBean.picture);
        } else {
            layoutHaspic.setVisibility(View.GONE);
            layoutNopic.setVisibility(View.VISIBLE);
        }

        // Must run last, because it decides the buttons from the status label set above.
        showActionButtons(detailsBean);
    }

    /**
     * Rebuilds the bottom bar from scratch. Share and publish appear only while the label contains
     * "未出租", which also covers the vacant-days variant. Bind device is always added. A lease or
     * renter-registration button is added depending on renterRegistType.
     */
    private void showActionButtons(RoomDetails detailsBean) {

        // Cleared first so repeated loads do not stack duplicate buttons.
        mActionButtons.clearButtons();

        String status = txtRentStatus.getText().toString();

        List<BottomActionButtons.ActionItem> items = new ArrayList<>();
        if (!TextUtils.isEmpty(status) && status.contains("未出租")) {

            // ActionItem is an inner class, so each one needs an outer BottomActionButtons to
            // construct it. That outer instance is a throwaway, separate from the bound
            // mActionButtons.
            BottomActionButtons.ActionItem actionShare = new BottomActionButtons(this, null).new ActionItem("分享", 0, null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 房源分享
                    ShareHelper.fetchAndShareSingle(RoomDetailsActivity.this, roomId);

                }
            });
            items.add(actionShare);

            BottomActionButtons.ActionItem actionHouse = new BottomActionButtons(this, null).new ActionItem("去发房", 0, null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    HousePublishManagerActivity_Router.intent(RoomDetailsActivity.this).navigate();
                }
            });
            items.add(actionHouse);
        }

        // 绑定设备，不受出租状态影响，跳转到H5页面
        BottomActionButtons.ActionItem actionBind = new BottomActionButtons(this, null).new ActionItem("绑定设备", 0, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The room, flat and community ids are read from detailsBean when tapped. Later
                // reloads do not change what this button sends.
                final String bindHardwareUrl = "https://h5.partner.example/minisite/hardware/bindHardware?roomId=" + detailsBean.roomId + "&flatId=" + detailsBean.flatsId + "&communityId=" + detailsBean.communityId;
                // The inner address is encoded so that its own query parameters stay inside the
                // single url parameter of the webview route.
                final String url = "mogopartner:///MGWebkit?url=" + Uri.encode(bindHardwareUrl);
                Router.getInstance().build(url).navigate(RoomDetailsActivity.this);
            }
        });
        items.add(actionBind);

        // Type 2 opens the signed lease using the cached signedOrderId. Type 1 starts renter
        // registration, which is refused while the room is under renovation. Any other value adds
        // neither button.
        if (detailsBean.renterRegistType != null && detailsBean.renterRegistType == 2) {
            BottomActionButtons.ActionItem actionLease = new BottomActionButtons(this, null).new ActionItem("查看租约", 1, null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LeaseDetailActivity_Router.intent(RoomDetailsActivity.this).withId("" + signedOrderId).navigate();
                }
            });
            items.add(actionLease);
        } else if (detailsBean.renterRegistType != null && detailsBean.renterRegistType == 1) {
            BottomActionButtons.ActionItem actionRegistRenter = new BottomActionButtons(this, null).new ActionItem("租客登记", 1, null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleRentAction(ACTION_TYPE_REGISTER);
                }
            });
            items.add(actionRegistRenter);
        }


        if (!items.isEmpty()) {
            mActionButtons.setButtons(items, true);
            mActionButtons.setVisibility(View.VISIBLE);
        } else {
            mActionButtons.setVisibility(View.GONE);
        }
    }

    /**
     * Public pictures come first and room pictures second in the combined banner list. The banner
     * is shown only when the two lists together hold at least one picture.
     */
    private void showPictures(PictureBean picture) {
        int picCount = 0;
        if (picture.pubPicList != null) {
            picCount += picture.pubPicList.size();
        }
        if (picture.roomPicList != null) {
            picCount += picture.roomPicList.size();
        }

        if (picCount == 0) {
            layoutHaspic.setVisibility(View.GONE);
            layoutNopic.setVisibility(View.VISIBLE);
        } else {
            layoutHaspic.setVisibility(View.VISIBLE);
            layoutNopic.setVisibility(View.GONE);

            List<PicBean> allPic = new ArrayList<>();
            if (picture.pubPicList != null) {
                allPic.addAll(picture.pubPicList);
            }
            if (picture.roomPicList != null) {
                allPic.addAll(picture.roomPicList);
            }
            showBanner(allPic);

            // Review text appears only when the banner is shown. With zero pictures, txtCheckDesc
            // keeps its previous state.
            if (TextUtils.isEmpty(picture.displayText)) {
                txtCheckDesc.setVisibility(View.GONE);
            } else {
                txtCheckDesc.setVisibility(View.VISIBLE);
                txtCheckDesc.setText(picture.displayText);
            }
        }
    }

    /**
     * A null list leaves the banner untouched. Otherwise the image paths are copied into an array
     * for the full-screen preview.
     */
    private void showBanner(final List<PicBean> picBeanList) {
        final String[] imagePaths;
        if (picBeanList != null) {
            imagePaths = new String[picBeanList.size()];
            for (int i = 0; i < picBeanList.size(); i++) {
                imagePaths[i] = picBeanList.get(i).imagePath;
            }

            // The counter starts at the first page. For example, three pictures give "1/3".
            txtPages.setText("1/" + picBeanList.size());
            // Looping is turned off for a single picture so it does not scroll onto itself.
            bannerRooms.setCanLoop(picBeanList.size() > 1);

            bannerRooms.setPages(new CBViewHolderCreator<BannerImageHolder>() {
                @Override
                public BannerImageHolder createHolder() {
                    return new BannerImageHolder();
                }
            }, picBeanList);

            bannerRooms.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // The tapped position becomes the starting index of the preview, which gets
                    // all paths of this banner.
                    ImagePreviewParams.Builder builder = new ImagePreviewParams.Builder()
                            .image(imagePaths)
                            .index(position)
                            .scaleType(1);
                    ImagePreviewActivity_Router.intent(RoomDetailsActivity.this).withParams(builder.build()).navigate();
                }
            });

            bannerRooms.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    // Refreshed when scrolling settles or starts, from the banner's current item.
                    // For example, item index 2 of 5 shows "3/5".
                    txtPages.setText((bannerRooms.getCurrentItem() + 1) + "/" + picBeanList.size());
                }
            });

            // Page-turn animation length, in milliseconds.
            bannerRooms.setScrollDuration(800);
            //开始自动翻页
            if (!bannerRooms.isTurning()) {
                bannerRooms.startTurning(bannerInterval);
            }
        }
    }

    /**
     * Both the edit button and the empty-photo placeholder open the photo editor.
     */
    @OnClick({R.id.btn_edit_photo, R.id.layout_nopic})
    void clickPhotoEdit() {
        Intent intent = new Intent("com.oblabex.partner.intent.action.room.HouseImagesV2");
        // A prototype room sends only its prototype id. A room with rentType 2 sends its room id
        // and flat id, and any other room sends only its room id.
        if (isPrototype) {
            intent.putExtra("prototype_id", flatsProId);
        } else if (rentType == 2) {
            intent.putExtra("roomId", roomId);
            intent.putExtra("flats_id", flatsId);
        } else {
            intent.putExtra("roomId", roomId);
        }
        startActivityForResult(intent, 3);
    }

    @OnClick(R.id.layout_room_status_edit)
    void clickRoomStatusEdit() {
        // Opens the editor only when the edit entry is visible, which depends on the permission
        // check and on canEditRentStatus.
        if (layoutRoomStatusEditTxt.getVisibility() == View.VISIBLE) {
            EditRoomStatusActivity_Router.intent(this).setRoomId(roomId).setRented(isRented).setInfo(rentOther).setPublishType(publishStatus).setDeco(isRenovating).navigate();
        }
    }

    /**
     * Item ids come straight from the server's actionId, and onOptionsItemSelected switches on
     * those ids.
     */
    void showMoreActions(final List<MoreActionBean> moreAction) {
        // Posted to the toolbar's queue, so the menu is replaced on a later main-thread pass
        // rather than inline. Clearing first removes the items from an earlier load.
        toolbar.post(new Runnable() {
            @Override
            public void run() {
                toolbar.getMenu().clear();
                for (MoreActionBean bean : moreAction) {
                    toolbar.getMenu().add(0, bean.actionId, 0, bean.actionName);
                }
            }
        });
    }

    /**
     * Dispatches the server-defined menu ids. Several actions first check the cached state flags
     * and show a toast instead of navigating.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Door-number change is refused for reserved or rented rooms. Otherwise it opens with
            // the building, unit and room number cached from the brief.
            case 7:

                if (isReserved) {
                    ToastUtils.showToast("此房源已出租或已预定，不可修改");
                } else {
                    ModifyDoorNumActivity_Router.intent(getContext()).withRoomId(roomId).withBuilding(building).withUnit(unit).withRoomNum(flatsRoomNum).navigate();
                }

                break;
            case 8:
                if (!TextUtils.isEmpty(officialWebUrl)) {
                    Intent intentBrowser = new Intent("com.oblabex.partner.intent.action.browser");
                    intentBrowser.putExtra("url", officialWebUrl);
                    startActivity(intentBrowser);
                } else {
                    ToastUtils.showToast("暂时无法查看，请稍后再试");
                }
                break;
            // Template change is refused when isReserved is set. The chooser returns through
            // request 111.
            case 9:
                if (isReserved) {
                    ToastUtils.showToast("此房间已预定，不可更换房间模板");
                } else {
                    ModifyRoomTemplateActivity_Router.intent(getContext()).withRoomId(roomId).startForResult(111);
                }
                break;
            case 10:
                handleRentAction(ACTION_TYPE_BOOK);
                break;
            // Uses bookOrderId cached from the last load, which stays 0 if the server never sent
            // one.
            case 11:
                //跳转预约信息页面
                BookDetailActivity_Router.intent(getContext()).putId(bookOrderId).navigate();
                break;
            case 3:
                // Renovation is checked before rent, so a renovating room that is also rented gets
                // the renovation message.
                if (isRenovating) {
                    ToastUtils.showToast("该房源正在装修中，不可删除");
                } else if (isRented) {
                    ToastUtils.showToast("已出租房源，不可删除");
                } else {
                    // Confirming does not delete here; it asks the presenter to delete a prototype room
                    // through deleteCenterFlatRoom and any other room through deleteDisperseFlatRoom.
                    AlertDialogs.showConfirmOrCancelDialog(this, "删除房源", "确认删除" + displayName + "吗？", true, "确认", v -> {
                                if (isPrototype) {
                                    presenter.deleteCenterFlatRoom(roomId);
                                } else {
                                    presenter.deleteDisperseFlatRoom(roomId);
                                }

                            },
                            "取消", null);

                }
                break;
            case 4:
                // When the flat already has as many rooms as bedrooms, the user confirms first.
                // For example, with bedroomCount 3 and flatsRoomCount 3, the message is formatted
                // with 3 and 4.
                if (bedroomCount > flatsRoomCount) {
                    AddRoomActivity_Router.intent(this).withFlatsId(flatsId).navigate();
                } else {
                    AlertDialogs.showConfirmOrCancelDialog(this, null, String.format(getResources().getString(R.string.msg_add_room), bedroomCount, bedroomCount + 1), false, "确定",
                            own -> {
                                AddRoomActivity_Router.intent(this).withFlatsId(flatsId).navigate();
                            }, "取消",
                            null);
                }
                break;
        }

        // The superclass also receives every item, including ids handled above.
        return super.onOptionsItemSelected(item);

    }

    @OnClick(R.id.layout_room_info_edit)
    void clickRoomInfoEdit(){
        // Acts only while the edit text is visible. The editor receives the rent, prototype, rent
        // type, flat and completeness state cached by the last load.
        if (layoutRoomInfoEditTxt.getVisibility() == View.VISIBLE) {
            EditRoomDetailsActivity_Router.intent(this)
                    .setRoomId(roomId)
                    .setRented(isRented)
                    .setFlat(isPrototype)
                    .setRentType(rentType)
                    .setFlatsId(flatsId)
                    .setUncomplete(isUncomplete)
                    .navigate();
        }
    }


    @OnClick(R.id.layout_room_remark_edit)
    void clickRoomRemarkEdit() {
        // Acts only while the edit text is visible. The editor returns through request 110, which
        // onActivityResult handles.
        if (layoutRoomRemarkEditTxt.getVisibility() == View.VISIBLE) {
            Intent intent = new Intent("com.oblabex.partner.intent.action.room.Remark");
            intent.putExtra("roomId", roomId);
            intent.putExtra("roomRemark", roomRemark);
            startActivityForResult(intent, 110);
        }
    }


    /**
     * Action codes shared by the menu and the bottom buttons when calling handleRentAction.
     */
    final static int ACTION_TYPE_BOOK = 1;//约看
    final static int ACTION_TYPE_REGISTER = 2;//登记

    /**
     * Registration opens the signing dialog unless the room is under renovation. Booking opens the
     * viewing form without any check, and other codes do nothing.
     */
    public void handleRentAction(int action) {
        if (action == ACTION_TYPE_REGISTER) {
            if (isRenovating) {
                ToastUtils.showToast("请先解除装修状态");
            } else {
                SignChannelDialogFragment.newInstance(roomId).startSign(RoomDetailsActivity.this);
            }
        } else if (action == ACTION_TYPE_BOOK) {
            RenterBookActivity_Router.intent(this).withId(roomId).navigate();// 约看
        }
    }

    @Override
    public void showRoomScore(RespRoomScore respRoomScore) {

        // An empty score leaves tvHouseScore hidden or showing its previous text.
        if (!TextUtils.isEmpty(respRoomScore.score)) {
            tvHouseScore.setText("（信息完善度：" + respRoomScore.score + "分）");
            tvHouseScore.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Bound by ButterKnife like the fields above, even though it is declared after the methods.
     */
    @BindView(R.id.tv_house_score)
    TextView tvHouseScore;
}
