/*
 * Shows one booking order's detail and its actions for the orderId injected from the launch
 * extras. onCreate binds views, injects orderId and builds the presenter; onStart then calls
 * loadDetail, so the order is fetched on every return to the foreground, and dialogs, the retry
 * view and the finished countdown fetch it again. The show callbacks render the header, grouped
 * detail rows and bottom buttons. showBookOrderDetail replaces the shared countDownTimer that
 * counts down the remaining payment time, and the timer is cancelled before each replacement,
 * before dialog-driven reloads and in onDestroy.
 */
package com.oblabex.partner.book.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.garmetor.partner.statusview.MGStatusLayout;
import com.garmetor.partner.statusview.view.ExceptionView;
import com.garmetor.router.annotation.Route;
import com.garmetor.router.core.Router;
import com.garmetor.widget.mgactionbuttons.BottomActionButtons;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.model.ActionVo;
import com.oblabex.partner.base.model.DetailVo;
import com.oblabex.partner.base.util.AlertDialogs;
import com.oblabex.partner.base.util.ErrorMessageUtils;
import com.oblabex.partner.base.widget.DetailItemView;
import com.oblabex.partner.book.R;
import com.oblabex.partner.book.contract.BookDetailPresenter;
import com.oblabex.partner.book.contract.BookDetailView;
import com.oblabex.partner.book.data.model.resp.RespBookOrderDetail;
import com.oblabex.partner.book.presenter.BookDetailPresenterImpl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@Route("/bookOrder/detail")
public class BookDetailActivity extends BaseActivity implements BookDetailView {

    BookDetailPresenter presenter;
    /**
     * Set by BookDetailActivity_Router.bind from the "id" extra, which assigns it directly and so
     * needs it non-private; stays 0 when the extra is absent.
     */
    int orderId;
    /**
     * The single live payment countdown; showBookOrderDetail replaces it, so an old one must be
     * cancelled to stop it ticking into statusDescText or reloading.
     */
    CountDownTimer2 countDownTimer;

    private View tipView;
    private MGStatusLayout statusLayout;
    private Toolbar toolbar;

    private TextView statusPaymentText;
    private TextView statusDescText;
    private ImageView statusIcon;
    private TextView infoText;
    private LinearLayout container;
    private BottomActionButtons actionButtons;

    /**
     * Must run after setContentView, since the lookups search the inflated layout, and before
     * init, which uses toolbar and statusLayout.
     */
    private void initViews() {
        statusPaymentText = (TextView) findViewById(R.id.tv_status_payment);
        statusDescText = (TextView) findViewById(R.id.tv_status_desc);
        statusIcon = (ImageView) findViewById(R.id.iv_status_icon);
        infoText = (TextView) findViewById(R.id.tv_info);
        container = (LinearLayout) findViewById(R.id.ll_container);
        actionButtons = (BottomActionButtons) findViewById(R.id.action_buttons);
        statusLayout = (MGStatusLayout) findViewById(R.id.statusLayout);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        tipView = findViewById(R.id.v_tip);

        // Hides the tip with INVISIBLE so its space is kept; the next showBookOrderDetail sets it
        // again from the status.
        findViewById(R.id.close).setOnClickListener(v -> tipView.setVisibility(View.INVISIBLE));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.book_activity_detail);

        initViews();

        // Injection must precede onStart, whose loadDetail passes orderId to the presenter.
        Router.inject(this);

        init();

    }

    @Override
    public void showError(Throwable throwable) {
        ExceptionView.ExceptionViewConfig config = new ExceptionView.ExceptionViewConfig();
        config.setMessage(ErrorMessageUtils.getErrorMessage(throwable));
        // Retry returns to the loading state and requests the same order again.
        config.setListener(() -> {
            statusLayout.showLoading();
            loadDetail();
        });
        statusLayout.showExceptionWith(config);
    }

    @Override
    public void showLoading() {
        // Shows a tip dialog; confirming cancels any running countdown and reloads the detail.
        AlertDialogs.showTipWithListener(this, getString(R.string.dialog_title_tip), "删除成功，房源可正常对外展示。", getString(R.string.button_text_sure), v -> {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            loadDetail();
        });
    }

    @Override
    public void showDetailItems(List<DetailVo> items) {
        // Earlier groups are cleared so a repeated call replaces rather than appends; items itself
        // must not be null, while groups whose items is null are skipped.
        container.removeAllViews();
        for (DetailVo vo : items) {
            if (vo.items == null) {
                continue;
            }
            LinearLayout linearLayout = new LinearLayout(this);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            linearLayout.setBackgroundColor(Color.WHITE);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.group_spacing);
            linearLayout.setLayoutParams(layoutParams);
            // groupStyle 0 builds label/value rows with dividers; any other value builds compact
            // title and value lines with group-level padding.
            if (vo.groupStyle == 0) {
                Iterator<DetailVo.ItemVo> iterator = vo.items.iterator();
                while (iterator.hasNext()) {
                    DetailVo.ItemVo item = iterator.next();
                    DetailItemView itemView = new DetailItemView(getContext());

                    itemView.setLeftText(item.itemName);
                    itemView.setRightText(item.itemValue);
                    itemView.setLeftTextColor(ContextCompat.getColor(getContext(), R.color.color_323232));
                    itemView.setRightTextColor(ContextCompat.getColor(getContext(), R.color.color_323232));

                    itemView.setLeftTextSize(16);
                    itemView.setRightTextSize(16);
                    itemView.setPadding(0, getResources().getDimensionPixelSize(R.dimen.margin_normal), 0, getResources().getDimensionPixelSize(R.dimen.margin_normal));
                    // A divider of divider_size height, inset left by group_spacing, follows every
                    // row, including the group's last.
                    LinearLayout line = new LinearLayout(getContext());

                    int dividerHeight = getResources().getDimensionPixelSize(R.dimen.divider_size);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dividerHeight);
                    params.leftMargin = getResources().getDimensionPixelSize(R.dimen.group_spacing);
                    line.setLayoutParams(params);
                    line.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.divider_light));

                    // item type 1 is a phone number that can be called
                    if (item.itemType == 1) {
                        itemView.setRightTextColor(ContextCompat.getColor(getContext(), R.color.TextImagephone_blue));
                        // Only phone rows react to taps, opening a call dialog with itemValue as
                        // the number.
                        itemView.setOnClickListener((View.OnClickListener) v -> {
                            AlertDialogs.showCallDialog(getContext(), "拨打电话", item.itemValue);
                        });
                    }

                    linearLayout.addView(itemView);
                    linearLayout.addView(line);
                }
            } else {
                linearLayout.setPadding(0, getResources().getDimensionPixelSize(R.dimen.margin_normal), 0, getResources().getDimensionPixelSize(R.dimen.margin_normal));
                Iterator<DetailVo.ItemVo> iterator = vo.items.iterator();
                while (iterator.hasNext()) {
                    DetailVo.ItemVo item = iterator.next();
                    // Inflated without a parent, so the layout root's layout_ attributes are
                    // dropped and addView applies default LinearLayout params.
                    View view1 = LayoutInflater.from(this).inflate(R.layout.layout_rltext_join_item, null);
                    TextView txtTitle = (TextView) view1.findViewById(R.id.txt_title);
                    TextView txtValue = (TextView) view1.findViewById(R.id.txt_value);
                    // E.g. itemName "Deposit" becomes the title "Deposit： " with a full-width
                    // colon and a space.
                    txtTitle.setText(item.itemName + "： ");
                    txtValue.setText(item.itemValue);
                    linearLayout.addView(view1);
                }
            }
            container.addView(linearLayout);
        }
    }

    /**
     * Single fetch entry point; passes whatever orderId holds, 0 if no extra came.
     */
    public void loadDetail() {
        presenter.loadDetail(orderId);
    }


    @Override
    public void showMessage(String message) {
        // Confirming the message stops the countdown and reloads the order.
        AlertDialogs.showTipWithListener(this, getString(R.string.dialog_title_tip), message, getString(R.string.button_text_sure),
                v -> {
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    loadDetail();
                });
    }

    @Override
    public void init() {
        // Runs once from onCreate: sets the title, creates the presenter with this view and shows
        // loading until content or an error replaces it.
        setupToolbar("预定详情", toolbar);
        presenter = new BookDetailPresenterImpl(this);
        presenter.start();
        statusLayout.showLoading();
    }

    @Override
    public void showActions(List<ActionVo> actionVos) {
        // Old buttons are removed first; an empty list hides the bar with GONE so it takes no
        // space.
        actionButtons.clearButtons();
        if (actionVos.size() > 0) {
            actionButtons.setVisibility(View.VISIBLE);
            List<BottomActionButtons.ActionItem> items = new ArrayList<>();
            for (ActionVo i : actionVos) {
                // Each listener captures its own ActionVo, so the switch reads that action's id
                // and actionUrl when tapped.
                View.OnClickListener listener = v -> {
                    switch (i.id) {
                        // Id 10 asks for confirmation, then navigates to the action's URL.
                        case 10:
                            AlertDialogs.showConfirmOrCancelDialog(getContext(), "提示", presenter.getOrderId(), true,
                                    "继续登记", view -> {
                                        Router.getInstance().build(i.actionUrl)
                                                .navigate(getContext());
                                    }, "取消", null);
                            break;
                        // Id 11 confirms voiding the order, then calls presenter.changeStatus with
                        // this screen's orderId.
                        case 11:
                            AlertDialogs.showConfirmOrCancelDialog(getContext(), "提示", "是否确认作废预订单", true,
                                    "确认", view -> {
                                        presenter.changeStatus(orderId);
                                    }, "取消", null);
                            break;
                        // Other ids navigate at once, and do nothing when actionUrl is null or
                        // empty.
                        default:
                            if (!TextUtils.isEmpty(i.actionUrl)) {
                                Router.getInstance().build(i.actionUrl)
                                        .navigate(getContext());
                            }
                            break;
                    }
                };
                // ActionItem is an inner class of BottomActionButtons, so it is created through
                // the actionButtons instance.
                BottomActionButtons.ActionItem item = actionButtons.new ActionItem(i.title, i.style, null, listener);
                items.add(item);
            }
            actionButtons.setButtons(items, false);

        } else {
            actionButtons.setVisibility(View.GONE);
        }
    }

    @Override
    public void showBookOrderDetail(RespBookOrderDetail detail) {
        statusLayout.showContent();
        int roomId = detail.roomId;
        // The tip is visible only for status 1; INVISIBLE keeps its space otherwise.
        if (detail.status == 1) {
            tipView.setVisibility(View.VISIBLE);
        } else {
            tipView.setVisibility(View.INVISIBLE);
        }
        infoText.setText(detail.roomAddress);
        Glide.with(this)
                .load(detail.icon)
                .into(statusIcon);
        statusPaymentText.setText(detail.statusDesc);
        // statusDescText carries the countdown, so it shows only while payment time remains.
        statusDescText.setVisibility(detail.payRestTime > 0 ? View.VISIBLE : View.INVISIBLE);
        // Without this, two timers would write the same text and each trigger a reload on finish.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (detail.payRestTime > 0) {
            // Seconds to milliseconds in long arithmetic, e.g. 125 becomes 125000 ms, ticking
            // every 1000 ms.
            countDownTimer = new CountDownTimer2(detail.payRestTime * 1000, 1000);
            countDownTimer.start();
        }
    }

    @Override
    public void setPresenter(BookDetailPresenter presenter) {

    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops onFinish from calling the presenter after the screen is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (presenter != null) {
            presenter.destroy();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloads every time the screen becomes visible, including right after onCreate.
        loadDetail();
    }

    /**
     * Formats the remaining time as minutes and seconds through book_time_remain and reloads the
     * order when it reaches zero.
     */
    private class CountDownTimer2 extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        CountDownTimer2(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            BookDetailActivity.this.presenter.loadDetail(orderId);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // E.g. 125000 ms left gives 125 seconds, m = 2 and s = 5, formatted and parsed as
            // HTML.
            int seconds = (int) (millisUntilFinished / 1000);
            int m = seconds / 60;
            int s = seconds % 60;
            String text = BookDetailActivity.this.getString(R.string.book_time_remain, m, s);
            // API 24 and up use the flags overload of Html.fromHtml; older versions use the
            // one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                BookDetailActivity.this.statusDescText.setText(Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY));
            } else {
                BookDetailActivity.this.statusDescText.setText(Html.fromHtml(text));
            }
            BookDetailActivity.this.statusDescText.setText(Html.fromHtml(text));
        }
    }
}
