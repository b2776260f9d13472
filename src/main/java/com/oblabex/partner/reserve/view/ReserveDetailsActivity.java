/*
 * Shows one reservation order: an address header with a call button, and a list of grouped rows
 * built in code. onCreate binds the views, injects the routed "id" extra into orderId and
 * registers on the event bus. It then calls init, which creates the presenter, requests the detail
 * and shows a loading state until showReservationDetail switches to content. Each group becomes a
 * caption followed by its item rows. Rows with a route URL, or of type 10, get an arrow and open a
 * target on click; type 10 opens the remark editor with the row's current value. A
 * ReqQueryReservationDetail posted on the event bus reloads the detail by its id.
 */
package com.oblabex.partner.reserve.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.garmetor.lib.mgutils.DimenUtils;
import com.garmetor.partner.statusview.MGStatusLayout;
import com.garmetor.router.annotation.Route;
import com.garmetor.router.core.Router;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.model.DetailVo;
import com.oblabex.partner.base.util.AlertDialogs;
import com.oblabex.partner.base.widget.DetailItemView;
import com.oblabex.partner.reserve.R;
import com.oblabex.partner.reserve.R2;
import com.oblabex.partner.reserve.contract.ReserveDetailPresenter;
import com.oblabex.partner.reserve.contract.ReserveDetailView;
import com.oblabex.partner.reserve.data.model.ReqQueryReservationDetail;
import com.oblabex.partner.reserve.data.model.RespQueryReservationDetail;
import com.oblabex.partner.reserve.presenter.ReserveDetailsPresenter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The matching _Router class copies the "id" extra into orderId.
 */
@Route("/reserveOrder/detail")
public class ReserveDetailsActivity extends BaseActivity implements ReserveDetailView {

    /**
     * Set twice, to the same object: first through setPresenter from the presenter's constructor,
     * then by the assignment in init.
     */
    private ReserveDetailPresenter presenter;
    @BindView(R2.id.toolbar)
    Toolbar toolbar;

    //房源地址
    @BindView(R2.id.tv_address)
    TextView tvAddress;
    @BindView(R2.id.iv_call_renter)
    ImageView ivCallRenter;
    @BindView(R2.id.ll_container)
    LinearLayout containerLayout;
    @BindView(R2.id.status_layout)
    MGStatusLayout statusLayout;
    /**
     * Order id from the "id" extra, or null when the extra is absent. It is passed to the
     * presenter and to the remark screen.
     */
    String orderId;

    /**
     * Pixel sizes computed in init from 5dp and 15dp, before any rows are built.
     */
    private int verticalPadding;
    private int horizontalMargin;

    @Override
    public void setPresenter(ReserveDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showDetailItems(List<DetailVo> detailVos) {
        // A null or empty list shows the empty state without clearing rows already on screen.
        if (detailVos != null && detailVos.size() > 0) {
            // Cleared first so that a reload, for example after a remark is saved, replaces the
            // rows instead of appending to them.
            containerLayout.removeAllViews();
            for (int i = 0; i < detailVos.size(); i++) {
                DetailVo detailVo = detailVos.get(i);
                TextView textView = new AppCompatTextView(getContext());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Only named groups get margins and the grey 13sp caption style. An unnamed group
                // still adds a caption view, with default params and no visible text.
                if (!TextUtils.isEmpty(detailVo.groupName)) {
                    layoutParams.setMargins(horizontalMargin, verticalPadding, 0, verticalPadding);
                    textView.setTextColor(Color.parseColor("#919191"));
                    textView.setTextSize(13f);
                }
                textView.setText(detailVo.groupName);
                textView.setLayoutParams(layoutParams);
                containerLayout.addView(textView);
                // The items follow their caption directly inside the same container.
                addItemViews(detailVo, containerLayout);
            }
        } else {
            statusLayout.showEmpty();
        }
    }

    /**
     * Adds one DetailItemView per item to viewGroup, with a divider between consecutive items but
     * none after the last. A group with null or no items adds nothing.
     */
    private void addItemViews(DetailVo detailVo, ViewGroup viewGroup) {
        if (detailVo.items != null && detailVo.items.size() > 0) {
            for (int i = 0; i < detailVo.items.size(); i++) {
                final DetailVo.ItemVo itemVo = detailVo.items.get(i);
                final DetailItemView detailItemView = new DetailItemView(getContext());
                detailItemView.setLeftText(itemVo.itemName);
                detailItemView.setRightText(itemVo.itemValue);
                detailItemView.setLeftTextColor(ContextCompat.getColor(getContext(), R.color.font_black_common));
                detailItemView.setRightTextColor(ContextCompat.getColor(getContext(), R.color.color_909090));
                detailItemView.setBackgroundColor(Color.WHITE);
                detailItemView.setPadding(0, verticalPadding, 0, verticalPadding);
                // The icon loads asynchronously at 45x20dp and is drawn to the right of the left
                // text. The row has already been added by then, so the callback changes a view
                // that is already on screen.
                if (!TextUtils.isEmpty(itemVo.iconUrl)) {
                    Glide.with(getContext())
                            .load(itemVo.iconUrl)
                            .override(DimenUtils.dpToPx(getContext(), 45.0F), DimenUtils.dpToPx(getContext(), 20.0F))
                            .into(new SimpleTarget<GlideDrawable>() {
                                @Override
                                public void onResourceReady(GlideDrawable loadedImage, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                    // Weight 0 with wrap_content keeps the left text only as wide
                                    // as its content, so the icon sits right after the text.
                                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0);
                                    detailItemView.getTxtLeft().setLayoutParams(layoutParams);
                                    detailItemView.getTxtLeft().setCompoundDrawablesWithIntrinsicBounds(null, null, loadedImage, null);
                                    detailItemView.getTxtLeft().setCompoundDrawablePadding(DimenUtils.dpToPx(getContext(), 8.0F));
                                }
                            });
                }
                // Rows with a route URL get an arrow and navigate through Router on click.
                if (!TextUtils.isEmpty(itemVo.itemRouteUrl)) {
                    detailItemView.setImg(R.mipmap.ic_arrow_right);
                    detailItemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!TextUtils.isEmpty(itemVo.itemRouteUrl)) {
                                Router.getInstance().build(itemVo.itemRouteUrl).navigate(getContext());
                            }
                        }
                    });
                }
                // Type 10 replaces any route click listener set above. It opens the remark editor
                // with this order id, and with the row's value as the starting text.
                if (itemVo.itemType == 10) {
                    detailItemView.setImg(R.mipmap.ic_arrow_right);
                    detailItemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ReserveDetailsRemarkActivity_Router.intent(getContext()).withId(orderId).withContent(itemVo.itemValue).navigate();
                        }
                    });
                }
                viewGroup.addView(detailItemView);
                // For 3 items, dividers go after items 0 and 1 only.
                if (i != detailVo.items.size() - 1) {
                    viewGroup.addView(createDivider(true));
                }
            }

        }
    }

    /**
     * Builds a divider of divider_size height. With isMargin it is horizontalMargin wide and
     * white; otherwise it is full width in the window background color.
     */
    private View createDivider(boolean isMargin) {
        View view = new View(getContext());
        if (isMargin) {
            view.setLayoutParams(new LinearLayout.LayoutParams(horizontalMargin, getResources().getDimensionPixelSize(R.dimen.divider_size)));
            view.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
        } else {
            view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.divider_size)));
            view.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.window_bg));
        }
        return view;
    }

    @Override
    public void init() {
        setupToolbar("预约详情", toolbar);
        setFunctionViewsVisibility(View.GONE);
        verticalPadding = DimenUtils.dpToPx(getContext(), 5.0F);
        horizontalMargin = DimenUtils.dpToPx(getContext(), 15.0F);
        // The presenter's constructor calls setPresenter on this view, so presenter is already set
        // before this assignment completes.
        presenter = new ReserveDetailsPresenter(this);
        // Relies on orderId having been injected, which onCreate does by calling Router.inject
        // before init.
        presenter.loadReservationDetail(orderId);
        // Loading stays visible until showReservationDetail calls showContent.
        statusLayout.showLoading();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reserve_details);
        // Views are bound and orderId is injected before init reads them.
        ButterKnife.bind(this);
        Router.inject(this);
        // Registered so that refresh receives the reload requests posted by the remark screen.
        EventBus.getDefault().register(this);
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering and destroying the presenter stop events and pending requests from
        // reaching this finished activity.
        EventBus.getDefault().unregister(this);
        if (presenter != null) {
            presenter.destroy();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showReservationDetail(final RespQueryReservationDetail respQueryReservationDetail) {
        // Content is shown even when the argument is null; only the header fill is skipped.
        statusLayout.showContent();
        if (respQueryReservationDetail != null) {
            tvAddress.setText(respQueryReservationDetail.roomAddress);
            // The listener captures this reply, so a later reload installs a new listener with
            // fresh data.
            ivCallRenter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // No dialog opens when the phone number is empty.
                    if (!TextUtils.isEmpty(respQueryReservationDetail.cellPhone)) {
                        AlertDialogs.showCallDialog(getContext(), respQueryReservationDetail.renterName, respQueryReservationDetail.cellPhone);
                    }
                }
            });
        }
    }


    /**
     * Delivered on the main thread, since the reload ends in view updates. It reloads by the id
     * carried in the event, not by orderId.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(ReqQueryReservationDetail reqQueryReservationDetail) {
        // Events without an id are ignored.
        if (reqQueryReservationDetail != null && reqQueryReservationDetail.reservationOrderId != null) {
            presenter.loadReservationDetail(reqQueryReservationDetail.reservationOrderId);
        }
    }
}
