/*
 * Shows the lease detail for one signed order as a vertical list of grouped rows built in code.
 * The order id goes into the arguments in newInstance and is read back in onCreate. onCreateView
 * binds the status layout and row container, then init creates a LeaseInfoPresenter and loadData
 * asks it for that order. Answers arrive through the InfoView callbacks: onInfoLoaded rebuilds the
 * container from the returned groups, and showInfoMessage shows an error whose retry calls
 * loadData again.
 */
package com.oblabex.partner.lease.info.view.detail;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.garmetor.lib.mgutils.DimenUtils;
import com.garmetor.partner.statusview.MGStatusLayout;
import com.garmetor.partner.statusview.view.ExceptionView;
import com.garmetor.router.core.Router;
import com.garmetor.widget.mgitem.ExpandCollapseLayout;
import com.oblabex.partner.base.component.BaseFragment;
import com.oblabex.partner.base.model.DetailVo;
import com.oblabex.partner.base.widget.DetailItemView;
import com.oblabex.partner.lease.info.R;
import com.oblabex.partner.lease.info.presenter.LeaseInfoPresenter;
import com.oblabex.partner.lease.info.view2.InfoPresenter;
import com.oblabex.partner.lease.info.view2.InfoView;
import com.oblabex.partner.lease.info.data.model.LeaseDetailInfoData;

public class LeaseDetailFragment extends BaseFragment implements InfoView {
    private LinearLayout container;
    private String orderId;
    /**
     * 15 dp in pixels, set in onCreate; used as spacer height, between-row divider width and group
     * header left margin.
     */
    private int sideMargin;
    /**
     * 5 dp in pixels, set in onCreate; top and bottom padding of each row and the gap under a
     * group header.
     */
    private int verticalSpacing;
    /**
     * init overwrites this with a new LeaseInfoPresenter, replacing anything given to setPresenter
     * earlier.
     */
    private InfoPresenter presenter;
    private MGStatusLayout statusLayout;

    /**
     * Full-width gap sideMargin tall with no background of its own, used between groups.
     */
    private View createSpacer() {
        View view = new View(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, sideMargin);
        view.setLayoutParams(params);
        return view;
    }

    /**
     * Must run before init, because loadData and the callbacks use statusLayout and container.
     */
    private void bindViews(View root) {
        statusLayout = root.findViewById(R.id.statusView);
        container = root.findViewById(R.id.ll_container);
    }

    /**
     * Stored under the signedOrderId key that onCreate reads back.
     */
    public static LeaseDetailFragment newInstance(String orderId) {
        LeaseDetailFragment fragment = new LeaseDetailFragment();
        Bundle args = new Bundle();
        args.putString("signedOrderId", orderId);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Appends one DetailItemView per item to the given container, either the main list or a
     * collapsible panel, with a narrow divider between rows but none after the last; three items
     * give item, divider, item, divider, item. Null or empty items add nothing.
     */
    private void addItems(DetailVo detail, ViewGroup container) {
        if (detail.items != null && detail.items.size() > 0) {
            for (int index = 0; index < detail.items.size(); index++) {
                final DetailVo.ItemVo itemVo = detail.items.get(index);
                final DetailItemView detailItem = new DetailItemView(getContext());
                detailItem.setLeftText(itemVo.itemName);
                detailItem.setRightText(itemVo.itemValue);
                detailItem.setLeftTextColor(ContextCompat.getColor(getContext(), R.color.font_black_common));
                detailItem.setRightTextColor(ContextCompat.getColor(getContext(), R.color.color_909090));
                detailItem.setBackgroundColor(Color.WHITE);
                detailItem.setPadding(0, verticalSpacing, 0, verticalSpacing);
                if (!TextUtils.isEmpty(itemVo.iconUrl)) {
                    // Glide fetches the icon scaled to 45 by 20 dp, and it is attached only when
                    // the drawable is ready, so the row first appears without it.
                    DrawableTypeRequest<String> request = Glide.with(getContext())
                            .load(itemVo.iconUrl);
                    request.override(DimenUtils.dpToPx(getContext(), 45), DimenUtils.dpToPx(getContext(), 20));
                    request.into(new SimpleTarget<GlideDrawable>() {
                                  @Override
                                  public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                      // The left text is set to wrap its content with weight 0
                                      // before the icon is placed at its right end, 8 dp from the
                                      // text.
                                      final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                                              LinearLayout.LayoutParams.WRAP_CONTENT, 0);
                                      detailItem.getTxtLeft().setLayoutParams(layoutParams);
                                      detailItem.getTxtLeft().setCompoundDrawablesWithIntrinsicBounds(null, null, resource, null);
                                      detailItem.getTxtLeft().setCompoundDrawablePadding(DimenUtils.dpToPx(detailItem.getContext(), 8));
                                  }
                              }
                    );

                }
                // A route URL adds a right arrow and a click that navigates through Router; rows
                // without one get neither here.
                if (!TextUtils.isEmpty(itemVo.itemRouteUrl)) {
                    detailItem.setImg(R.mipmap.ic_arrow_right);
                    detailItem.setOnClickListener(view -> {
                        if (!TextUtils.isEmpty(itemVo.itemRouteUrl)) {
                            Router.getInstance().build(itemVo.itemRouteUrl).navigate(getContext());
                        }
                    });
                }
                container.addView(detailItem);
                if (index != detail.items.size() - 1) {
                    container.addView(createDivider(true));
                }
            }
        }
    }

    /**
     * needMargin true gives the between-row divider, sideMargin wide and white; false gives a
     * full-width strip in the window background colour for the top of the list and of each panel.
     * Both are divider_size tall.
     */
    private View createDivider(boolean needMargin) {
        View view = new View(getContext());
        int height = getResources().getDimensionPixelSize(R.dimen.divider_size);
        if (needMargin) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(sideMargin, height);
            view.setLayoutParams(params);
            view.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
        } else {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            view.setLayoutParams(params);
            view.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.window_bg));
        }
        return view;
    }


    @Override
    public void setPresenter(InfoPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Called from onCreateView after bindViews; creates the presenter and starts the first load.
     */
    @Override
    public void init() {
        presenter = new LeaseInfoPresenter(this);
        loadData();
    }

    @Override
    public void showInfoMessage(String msgError) {
        statusLayout.showExceptionWith(new ExceptionView.ExceptionViewConfig().setMessage(msgError).setListener(new ExceptionView.ExceptionViewListener() {
            @Override
            public void onRetry() {
                loadData();
            }
        }));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, orderId stays null and is still passed to the presenter.
        if (getArguments() != null) {
            orderId = getArguments().getString("signedOrderId");
        }
        sideMargin = DimenUtils.dpToPx(getContext(), 15);
        verticalSpacing = DimenUtils.dpToPx(getContext(), 5);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_lease_detail, null);
        bindViews(root);
        init();
        return root;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is released with the view; init creates a new one if the view is built
        // again.
        if (presenter != null)
            presenter.destroy();
    }

    @Override
    public void onInfoLoaded(LeaseDetailInfoData data) {
        // A null or empty list shows the empty state without clearing rows from an earlier load.
        if (data.data == null || data.data.size() <= 0) {
            statusLayout.showEmpty();
            return;
        }
        statusLayout.showContent();
        // Clears rows from a previous load so a retry does not duplicate them.
        container.removeAllViews();
        container.addView(createDivider(false));
        for (int i = 0; i < data.data.size(); i++) {
            DetailVo detailVo = data.data.get(i);
            // A spacer precedes every group after the first, and the first only when its items are
            // null; groups A (with items), B, C give top strip, A, spacer, B, spacer, C.
            if (i == 0 && detailVo.items == null) {
                container.addView(createSpacer());
            }
            if (i > 0) {
                container.addView(createSpacer());
            }

            if (TextUtils.isEmpty(detailVo.groupName)) {
                addItems(detailVo, container);
            } else {
                // Style 0 is a grey 13 sp header followed by the rows; styles 1 and 2 are
                // collapsible; a named group with any other style adds only its spacer.
                if (detailVo.groupStyle == 0) {
                    AppCompatTextView txt = new AppCompatTextView(getContext());
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.setMargins(sideMargin, 0, 0, verticalSpacing);
                    txt.setTextColor(Color.parseColor("#919191"));
                    txt.setTextSize(13);
                    txt.setText(detailVo.groupName);
                    txt.setLayoutParams(params);
                    container.addView(txt);
                    addItems(detailVo, container);
                } else if (detailVo.groupStyle == 1 || detailVo.groupStyle == 2) {
                    final ExpandCollapseLayout expandCollapseLayout = new ExpandCollapseLayout(getContext());
                    View title = getLayoutInflater().inflate(R.layout.view_lease_info_bill_title, null);
                    AppCompatTextView itemTitle = (AppCompatTextView) title.findViewById(R.id.tv_title);
                    final AppCompatImageView arrow = (AppCompatImageView) title.findViewById(R.id.iv_arrow);
                    itemTitle.setText(detailVo.groupName);
                    expandCollapseLayout.setToggleView(title);
                    final LinearLayout panel = new LinearLayout(getContext());
                    LinearLayout.LayoutParams panelParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    panel.setLayoutParams(panelParams);
                    panel.setOrientation(LinearLayout.VERTICAL);
                    // Each panel starts with a full-width strip, then the group's rows.
                    panel.addView(createDivider(false));
                    addItems(detailVo, panel);
                    // Style 2 shows the panel at once and turns the arrow up; style 1 only sets
                    // the panel and leaves the arrow image as inflated.
                    if (detailVo.groupStyle == 1) {
                        expandCollapseLayout.setContentView(panel);
                    } else {
                        expandCollapseLayout.setContentViewAndVisible(panel);
                        arrow.setImageResource(R.mipmap.lease_ic_arrow_up_gray);
                    }
                    // Keeps the arrow in step with the panel: up when expanded, down when
                    // collapsed.
                    expandCollapseLayout.setCallback(new ExpandCollapseLayout.ExpandCollapseCallback() {

                        @Override
                        public void onExpanded() {
                            arrow.setImageResource(R.mipmap.lease_ic_arrow_up_gray);
                        }

                        @Override
                        public void onCollapsed() {
                            arrow.setImageResource(R.mipmap.lease_ic_arrow_down_gray);
                        }
                    });
                    container.addView(expandCollapseLayout);
                }
            }
        }
    }

    /**
     * Requests data for orderId, then switches to loading; with no presenter it does neither.
     */
    public void loadData() {
        if (presenter != null) {
            presenter.loadInfo(orderId);
            statusLayout.showLoading();
        }
    }


}
