/*
 * Shows renter information for one signed order as grouped rows built in code, but only when a
 * function check passes. newInstance stores the order id, onCreate reads it and computes spacings,
 * and onCreateView binds views and calls init, which creates a LeaseInfoDetailPresenter and runs
 * loadData. loadData either asks the presenter for renter data or, when hasFunction returns false,
 * shows a fixed not-visible empty message. Results come back through onRenterLoaded, which
 * rebuilds the list, or showRenterMessage, which offers a retry.
 */
package com.oblabex.partner.lease.info.view.detail;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.garmetor.lib.mgutils.DimenUtils;
import com.garmetor.partner.statusview.MGStatusLayout;
import com.garmetor.partner.statusview.view.EmptyView;
import com.garmetor.partner.statusview.view.ExceptionView;
import com.garmetor.router.core.Router;
import com.oblabex.partner.base.component.BaseFragment;
import com.oblabex.partner.base.component.ImagePreviewActivity_Router;
import com.oblabex.partner.base.model.DetailVo;
import com.oblabex.partner.base.model.params.ImagePreviewParams;
import com.oblabex.partner.base.widget.DetailItemView;
import com.oblabex.partner.lease.info.R;
import com.oblabex.partner.lease.info.presenter.LeaseInfoDetailPresenter;
import com.oblabex.partner.lease.info.view2.RenterPresenter;
import com.oblabex.partner.lease.info.view2.RenterView;
import com.oblabex.partner.lease.info.data.model.LeaseDetailInfoData;

public class LeaseDetailSimpleFragment extends BaseFragment implements RenterView {
    private LinearLayout container;
    private String orderId;
    /**
     * 15 dp in pixels; spacer height, divider width and header left margin.
     */
    private int sideMargin;
    /**
     * 5 dp in pixels; row padding and the gap under a header.
     */
    private int verticalSpacing;
    /**
     * init replaces this with a new LeaseInfoDetailPresenter.
     */
    private RenterPresenter presenter;
    private MGStatusLayout statusLayout;

    /**
     * Adds each item as a DetailItemView with a narrow white divider between rows but none after
     * the last; null or empty items add nothing.
     */
    private void addItems(DetailVo detail, ViewGroup container) {
        if (detail.items != null && detail.items.size() > 0) {
            for (int index = 0; index < detail.items.size(); index++) {
                final DetailVo.ItemVo itemVo = detail.items.get(index);
                final DetailItemView detailItem = new DetailItemView(getContext());

                //itemType 为 11 时只显示名称，并使用主题色
                if (itemVo.itemType == 11) {
                    detailItem.setLeftText(itemVo.itemName);
                    detailItem.setLeftTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));

                } else {
                    // Every other item type shows name and value, with the name in the common
                    // black.
                    detailItem.setLeftText(itemVo.itemName);
                    detailItem.setRightText(itemVo.itemValue);
                    detailItem.setLeftTextColor(ContextCompat.getColor(getContext(), R.color.font_black_common));
                }

                // Applied to type 11 rows too, although they get no right text here.
                detailItem.setRightTextColor(ContextCompat.getColor(getContext(), R.color.color_909090));
                detailItem.setBackgroundColor(Color.WHITE);
                detailItem.setPadding(0, verticalSpacing, 0, verticalSpacing);
                if (!TextUtils.isEmpty(itemVo.iconUrl)) {
                    // No size is requested from Glide; the callback instead gives the drawable 45
                    // by 20 dp bounds, which setCompoundDrawables uses as given.
                    Glide.with(getContext()).load(itemVo.iconUrl)
                            .into(new SimpleTarget<GlideDrawable>() {
                                @Override
                                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                    final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                                            LinearLayout.LayoutParams.WRAP_CONTENT, 0);
                                    detailItem.getTxtLeft().setLayoutParams(layoutParams);
                                    resource.setBounds(0, 0,
                                            DimenUtils.dpToPx(detailItem.getContext(), 45),
                                            DimenUtils.dpToPx(detailItem.getContext(), 20));
                                    detailItem.getTxtLeft().setCompoundDrawables(null, null, resource, null);
                                    detailItem.getTxtLeft().setCompoundDrawablePadding(DimenUtils.dpToPx(detailItem.getContext(), 8));
                                }
                            });

                }
                // A route URL adds the arrow and a click that navigates through Router.
                if (!TextUtils.isEmpty(itemVo.itemRouteUrl)) {
                    detailItem.setImg(R.mipmap.ic_arrow_right);
                    detailItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!TextUtils.isEmpty(itemVo.itemRouteUrl)) {
                                Router.getInstance().build(itemVo.itemRouteUrl).navigate(getContext());
                            }
                        }
                    });
                }
                // A non-empty picture list adds the arrow and a click that opens the image preview
                // with every picture in list order; a view keeps one click listener, so this
                // replaces the route click when both are present.
                if (itemVo.itemPicList != null && itemVo.itemPicList.size() > 0) {
                    detailItem.setImg(R.mipmap.ic_arrow_right);
                    detailItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ImagePreviewParams.Builder paramsBuilder = new ImagePreviewParams.Builder()
                                    .image(itemVo.itemPicList.toArray(new String[0]))
                                    .scaleType(1);

                            ImagePreviewActivity_Router
                                    .intent(getContext())
                                    .withParams(paramsBuilder.build())
                                    .navigate();
                        }
                    });
                }
                container.addView(detailItem);
                if (index != detail.items.size() - 1) {
                    container.addView(createDivider());
                }
            }
        }
    }

    /**
     * Between-row divider: sideMargin wide, divider_size tall, white.
     */
    private View createDivider() {
        View view = new View(getContext());
        int height = getResources().getDimensionPixelSize(R.dimen.divider_size);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(sideMargin, height);
        view.setLayoutParams(params);
        view.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));

        return view;
    }

    /**
     * Full-width gap sideMargin tall, added before every group.
     */
    private View createSpacer() {
        View view = new View(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, sideMargin);
        view.setLayoutParams(params);
        return view;
    }

    /**
     * Must run before init, which reaches statusLayout through loadData.
     */
    private void bindViews(View root) {
        statusLayout = root.findViewById(R.id.statusView);
        container = root.findViewById(R.id.ll_container);
    }

    public static LeaseDetailSimpleFragment newInstance(String orderId) {
        LeaseDetailSimpleFragment fragment = new LeaseDetailSimpleFragment();
        Bundle args = new Bundle();
        args.putString("signedOrderId", orderId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setPresenter(RenterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showRenterMessage(String msgError) {
        // Retry shows loading and calls loadRenter straight away, so unlike loadData it does not
        // consult hasFunction.
        statusLayout.showExceptionWith(new ExceptionView.ExceptionViewConfig().setMessage(msgError).setListener(new ExceptionView.ExceptionViewListener() {
            @Override
            public void onRetry() {
                statusLayout.showLoading();
                presenter.loadRenter(orderId);
            }
        }));
    }

    @Override
    public void init() {
        presenter = new LeaseInfoDetailPresenter(this);
        loadData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, orderId stays null and is still sent to the presenter.
        if (getArguments() != null) {
            orderId = getArguments().getString("signedOrderId");
        }
        sideMargin = DimenUtils.dpToPx(getContext(), 15);
        verticalSpacing = DimenUtils.dpToPx(getContext(), 5);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // bindViews comes before init because loadData needs statusLayout.
        View root = inflater.inflate(R.layout.fragment_lease_detail, null);
        bindViews(root);
        init();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is released with the view; init creates a new one on the next
        // onCreateView.
        if (presenter != null)
            presenter.destroy();
    }

    @Override
    public void onRenterLoaded(LeaseDetailInfoData data) {
        // A null or empty list shows the same not-visible message as a failed function check and
        // leaves earlier rows in place.
        if (data.data == null || data.data.size() <= 0) {
            statusLayout.showEmptyWith(new EmptyView.EmptyViewConfig().setMessage("租客信息不可见"));
            return;
        }
        statusLayout.showContent();
        // Clears earlier rows so a retry does not stack duplicates.
        container.removeAllViews();
        for (int i = 0; i < data.data.size(); i++) {
            // Every group, including the first, gets a spacer before it; there is no top strip and
            // no collapsible style here.
            container.addView(createSpacer());
            DetailVo detailVo = data.data.get(i);
            // A named group always gets the grey 13 sp header, whatever its groupStyle.
            if (TextUtils.isEmpty(detailVo.groupName)) {
                addItems(detailVo, container);
            } else {
                AppCompatTextView txt = new AppCompatTextView(getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(sideMargin, 0, 0, verticalSpacing);
                txt.setTextColor(Color.parseColor("#919191"));
                txt.setTextSize(13);
                txt.setText(detailVo.groupName);
                txt.setLayoutParams(params);
                container.addView(txt);
                addItems(detailVo, container);
            }
        }
    }

    public void loadData() {
        // The function code string resource decides whether anything loads; when hasFunction
        // returns false the presenter is never called.
        if (hasFunction(getString(R.string.fcode_84C0000))) {
            if (presenter != null) {
                // Loading is shown before the request, and only when a presenter exists.
                statusLayout.showLoading();
                presenter.loadRenter(orderId);
            }
        } else {
            statusLayout.showEmptyWith(new EmptyView.EmptyViewConfig().setMessage("租客信息不可见"));
        }
    }
}
