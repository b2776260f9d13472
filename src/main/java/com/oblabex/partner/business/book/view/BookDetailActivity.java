/*
 * Shows one booking order, opened through the /bookOrder/detail route with the order id injected
 * from the intent. onCreate binds the views, injects the id, creates the presenter and shows a
 * loading state; onStart then asks the presenter for the detail. The presenter answers through
 * showBookOrderDetail for the header, showDetailItems for the grouped rows, showActionButtons for
 * the bottom bar, showError for a retryable error page, and two dialogs that reload when
 * confirmed. When a pending booking has less than thirty minutes left, a RemainTimer counts down
 * on screen and reloads when it runs out.
 */
package com.oblabex.partner.business.book.view;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.garmetor.partner.statusview.MGStatusLayout;
import com.garmetor.partner.statusview.view.ExceptionView;
import com.garmetor.router.annotation.Route;
import com.garmetor.router.core.Router;
import com.oblabex.partner.R;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.error.ErrorMessageUtils;
import com.oblabex.partner.base.model.ActionVo;
import com.oblabex.partner.base.model.DetailVo;
import com.oblabex.partner.base.widget.BottomActionButtons;
import com.oblabex.partner.base.widget.CustomTextImageItem;
import com.oblabex.partner.business.book.contract.detail.BookDetailPresenter;
import com.oblabex.partner.business.book.contract.detail.BookDetailView;
import com.oblabex.partner.business.book.presenter.BookDetailPresenterImpl;
import com.oblabex.partner.business.book.data.model.BookOrderDetailBean;
import com.oblabex.partner.business.book.data.model.resp.RespBookOrderDetail;
import com.oblabex.partner.utils.DialogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description（预定详情）　
 */
@Route(path = "/bookOrder/detail")
public class BookDetailActivity extends BaseActivity implements BookDetailView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_status_payment)
    LinearLayout llStatusPayment;
    @BindView(R.id.tv_status_desc)
    TextView tvStatusDesc;
    @BindView(R.id.iv_status_icon)
    ImageView ivStatusIcon;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.action_buttons)
    BottomActionButtons actionButtons;
    @BindView(R.id.statusLayout)
    MGStatusLayout statusLayout;
    @BindView(R.id.tv_status_payment)
    TextView tvStatusPayment;
    @BindView(R.id.tv_status_name)
    TextView tvStatusName;

    /**
     * At most one countdown runs at a time. showBookOrderDetail cancels the old timer before
     * making a new one, and onDestroy cancels it so onFinish cannot reload into a destroyed
     * screen.
     */
    RemainTimer countDownTimer;
    BookDetailPresenter presenter;

    /**
     * Filled by Router.inject from the "id" extra and left at 0 if that extra is absent; every
     * load and delete uses it.
     */
    int bookOrderId;

    /**
     * Room id copied from the last loaded detail.
     */
    int roomId;


    /**
     * Views must be bound before initView touches toolbar and statusLayout. Inject must run here
     * so that bookOrderId is set before onStart loads.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_detail);
        ButterKnife.bind(this);
        Router.inject(this);
        initView();
    }

    public void initView() {
        initToolBar("预定详情", toolbar);
        // The new object is not kept here. The presenter constructor must hand itself back through
        // setPresenter, or the next line would hit a null presenter.
        new BookDetailPresenterImpl(this);
        presenter.start();
        statusLayout.showLoading();
    }

    /**
     * Loading here rather than in onCreate fetches the data again each time the screen comes back
     * into view, so changes made elsewhere show up.
     */
    @Override
    protected void onStart() {
        super.onStart();
        loadData();
    }

    @Override
    public void setPresenter(BookDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (presenter != null) {
            presenter.destroy();
        }
    }

    public void loadData() {
        this.presenter.loadBookOrderDetail(bookOrderId);
    }

    @Override
    public void showBookOrderDetail(RespBookOrderDetail data) {
        statusLayout.showContent();
        BookOrderDetailBean info = data.roomInfo;
        // roomId here and status and bookTime below are unboxed, so the response must carry all
        // three.
        roomId = info.roomId;
        tvInfo.setText(info.roomName);

        // Cancelling first keeps two timers from both writing to tvStatusDesc after a reload.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        //如果预约中，有可能是超时状态

        if (info.status == 1 && info.bookTime > 0 && info.bookTime < 1800) {
            // The countdown branch is taken only for status 1 with 1 to 1799 seconds left, that
            // is, under thirty minutes. Zero, 1800 or more, or any other status shows just the
            // title.
            llStatusPayment.setVisibility(View.VISIBLE);
            tvStatusPayment.setText(info.titleName);
            tvStatusName.setVisibility(View.GONE);
            // bookTime is in seconds, so 600 becomes a 600000 ms countdown that ticks once a
            // second. Below 1800 the int product cannot overflow.
            countDownTimer = new RemainTimer(info.bookTime * 1000, 1000);
            countDownTimer.start();
        } else {
            llStatusPayment.setVisibility(View.GONE);
            tvStatusName.setVisibility(View.VISIBLE);
            tvStatusName.setText(info.titleName);
        }
        // Glide loads the icon into the image view whichever branch ran.
        Glide.with(this).load(info.icon).into(ivStatusIcon);
    }

    @Override
    public void showDetailItems(final List<DetailVo> items) {
        // Clearing first means a reload replaces the rows instead of adding a second copy.
        llContainer.removeAllViews();
        for (final DetailVo group : items) {
            // A group with no item list is skipped entirely, not drawn as an empty block.
            if (group.items == null) {
                continue;
            }
            // Each group gets its own white block, set apart from the block above by
            // group_spacing.
            LinearLayout container = new LinearLayout(this);
            container.setOrientation(LinearLayout.VERTICAL);
            container.setBackgroundColor(0xffffffff);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin = getResources().getDimensionPixelSize(R.dimen.group_spacing);
            container.setLayoutParams(params);
            // groupStyle 0 draws label and value rows with a divider under each. Any other style
            // draws compact "name： value" lines inflated from a layout file.
            if (group.groupStyle == 0) {
                for (final DetailVo.ItemVo item :
                        group.items) {
                    CustomTextImageItem itemView = new CustomTextImageItem(getContext());
                    itemView.setLeftText(item.itemName);
                    itemView.setRightText(item.itemValue);
                    itemView.setLeftTextColor(ContextCompat.getColor(getContext(), R.color.color_323232));
                    itemView.setRightTextColor(ContextCompat.getColor(getContext(), R.color.color_323232));
                    itemView.setLeftTextSize(16f);
                    itemView.setRightTextSize(16f);
                    itemView.setPadding(0, getResources().getDimensionPixelSize(R.dimen.margin_normal), 0, getResources().getDimensionPixelSize(R.dimen.margin_normal));
                    LinearLayout divider = new LinearLayout(getContext());
                    LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.divider_size));
                    dividerParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.group_spacing);
                    divider.setLayoutParams(dividerParams);
                    divider.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.divider_light));
                    // itemType 1 marks a phone number: the value turns blue and a tap opens a call
                    // dialog for it. Other types stay plain rows.
                    switch (item.itemType) {
                        case 1:
                            itemView.setRightTextColor(ContextCompat.getColor(getContext(), R.color.TextImagephone_blue));
                            itemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    DialogUtils.showCallDialog(getContext(), "拨打电话", item.itemValue);
                                }
                            });
                            break;
                        default:
                            break;
                    }
                    container.addView(itemView);
                    // A divider follows every row, the last one included.
                    container.addView(divider);
                }
            } else {
                container.setPadding(0, getResources().getDimensionPixelSize(R.dimen.margin_normal), 0, getResources().getDimensionPixelSize(R.dimen.margin_normal));
                for (DetailVo.ItemVo item :
                        group.items) {
                    // Inflated with no parent, so the layout root's own layout_ attributes are
                    // dropped and the container's defaults apply.
                    View view = LayoutInflater.from(this).inflate(R.layout.layout_rltext_join_item, null);
                    TextView leftText = (TextView) view.findViewById(R.id.txt_title);
                    TextView rightText = (TextView) view.findViewById(R.id.txt_value);
                    leftText.setText(item.itemName + "： ");
                    rightText.setText(item.itemValue);
                    container.addView(view);
                }
            }
            llContainer.addView(container);
        }
    }

    @Override
    public void showError(Throwable e) {
        // The retry button shows the loading state again and repeats the same request.
        statusLayout.showError(new ExceptionView.ExceptionViewConfig().setMessage(ErrorMessageUtils.getErrorMessage(e)).setListener(new ExceptionView.OnRetryListener() {
            @Override
            public void onRetry() {
                statusLayout.showLoading();
                loadData();
            }
        }));
    }

    @Override
    public void showActionButtons(final List<ActionVo> actionList) {
        // Old buttons are cleared first, and an empty list hides the whole bar.
        actionButtons.clearActions();
        if (actionList.size() > 0) {
            actionButtons.setVisibility(View.VISIBLE);
            List<BottomActionButtons.ActionButton> buttons = new ArrayList<>();
            for (final ActionVo action : actionList) {
                // An action with a URL becomes a button that carries that URL and a null listener.
                // An action without a URL gets a click handler chosen by its id.
                if (!TextUtils.isEmpty(action.actionUrl)) {
                    buttons.add(actionButtons.new ActionButton(action.title, action.style, action.actionUrl, null));
                } else {
                    View.OnClickListener listener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Only id 0 does anything: it asks the presenter to delete this
                            // booking order. Other ids do nothing on tap.
                            switch (action.id) {
                                case 0:
                                    presenter.deleteBookOrder(bookOrderId);
                                    break;
                                default:
                                    break;
                            }
                        }
                    };
                    buttons.add(actionButtons.new ActionButton(action.title, action.style, listener));
                }

            }
            actionButtons.setActions(buttons, false);
        } else {
            actionButtons.setVisibility(View.GONE);
        }
    }

    @Override
    public void showDeleteSuccessDialog() {
        // Confirming the success dialog stops any countdown and reloads, so the page shows the
        // order's new state.
        DialogUtils.showSingleButtonDialog(this, getString(R.string.dialog_title_tip), "删除成功，房源可正常对外展示。", getString(R.string.button_text_sure), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                loadData();
            }
        });
    }

    @Override
    public void showMessageDialog(String msg) {
        // This works like the delete dialog: confirming stops the timer and reloads, whatever the
        // message said.
        DialogUtils.showSingleButtonDialog(this, getString(R.string.dialog_title_tip), msg, getString(R.string.button_text_sure), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                loadData();
            }
        });
    }


    /**
     * As an inner class, each tick writes to this activity's views and onFinish calls its
     * presenter, which is why onDestroy must cancel it.
     */
    private class RemainTimer extends CountDownTimer {
        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public RemainTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates: 125900 ms left gives 125 s, shown as 2 minutes and 5
            // seconds.
            int second = (int) (millisUntilFinished / 1000);
            int minute = second / 60;
            int sec = second % 60;
            // book_time_remain takes minutes and seconds as format arguments, and its text is
            // parsed as HTML below.
            String time = getString(R.string.book_time_remain, minute, sec);

            // API 24 and later use the fromHtml overload that takes a flag; older releases only
            // have the one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tvStatusDesc.setText(Html.fromHtml(time, Html.FROM_HTML_MODE_LEGACY));
            } else {
                tvStatusDesc.setText(Html.fromHtml(time));
            }
            tvStatusDesc.setText(Html.fromHtml(time));
        }

        @Override
        public void onFinish() {
            // 计时结束后重新加载，刷新页面状态
            presenter.loadBookOrderDetail(bookOrderId);
        }
    }
}
