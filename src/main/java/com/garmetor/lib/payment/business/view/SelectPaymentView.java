package com.garmetor.lib.payment.business.view;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garmetor.lib.payment.R;
import com.garmetor.lib.payment.business.model.PayData;
import com.garmetor.lib.payment.business.model.PaymentItem;
import com.garmetor.lib.payment.ui.adapter.PaymentItemAdapter;

/**
 * Compound view for choosing a payment method: it inflates its layout into itself, lists
 * PaymentItem entries through PaymentItemAdapter and counts down the time left to pay. setData
 * feeds everything, preselecting the first entry whose alias code or display name matches the
 * strings it checks, restarting the timer and filling the price. Adapter clicks replace
 * selectedItem, and the confirm button passes it to the OnSelectPaymentListener or shows a toast
 * when none is selected. When the timer ends the listener's onTimeout fires; cancelCountDown is
 * the only way to stop the timer early.
 */
public class SelectPaymentView extends LinearLayout {
    private Context context;
    private RelativeLayout timerLayout;
    private TextView timeText;
    private ImageView closeIcon;
    private TextView priceTitleText;
    private TextView priceText;
    private RecyclerView recyclerView;
    private Button confirmButton;
    private PaymentItemAdapter itemAdapter;
    private PaymentItem selectedItem;
    private OnSelectPaymentListener selectListener;
    private PaymentCountDownTimer countDownTimer;

    /**
     * Only the inflation constructor exists, so the view is created from a layout or with an
     * AttributeSet.
     */
    public SelectPaymentView(Context context, AttributeSet attrs){
        super(context, attrs);
        this.context = context;
        initViews();
    }

    private void initViews(){
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.payment_layout_select_payment, this);
        timerLayout = (RelativeLayout) findViewById(R.id.rl_timer);
        timeText = (TextView) findViewById(R.id.tv_time);
        closeIcon = (ImageView) findViewById(R.id.iv_close);
        priceTitleText = (TextView) findViewById(R.id.tv_price_title);
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.ll_price_detail);
        priceText = (TextView) findViewById(R.id.tv_price);
        TextView text = (TextView) findViewById(R.id.tv_details);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        confirmButton = (Button) findViewById(R.id.btn_confirm);
        // 设置布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        // 设置分割线和adapter
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(context.getResources().getDrawable(R.drawable.payment_divider_item));
        recyclerView.addItemDecoration(dividerItemDecoration);
        itemAdapter = new PaymentItemAdapter(context);
        recyclerView.setAdapter(itemAdapter);

        // Closing only hides the timer row; the countdown keeps running and can still call
        // onTimeout.
        closeIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                timerLayout.setVisibility(View.GONE);
            }
        });

        confirmButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, confirm does nothing at all, not even the toast.
                if(selectListener != null){
                    if(selectedItem == null){
                        Toast.makeText(context, "请选择支付方式", Toast.LENGTH_SHORT).show();
                    } else {
                        selectListener.onPaymentSelected(selectedItem);
                    }
                }
            }
        });

        itemAdapter.setOnPayWayClickListener(new PaymentItemAdapter.OnItemSelectedListener() {
            @Override
            public void onPayWayClick(PaymentItem item) {
                // Replaces any item preselected by setData with the one the adapter reports.
                selectedItem = item;
            }
        });
    }

    /**
     * 判断是否activity已经被杀死
     * @return
     */
    private boolean isActivityGone(){
        // Returns true for any context that is not an Activity, so a view built with such a
        // context never updates its countdown text.
        if(context!=null && context instanceof Activity){
            Activity activity = (Activity) context;
            if(activity==null || activity.isDestroyed() || activity.isFinishing()){
                return true;
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * 释放定时器资源
     */
    public void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    public void setData(PayData payData){
        if(payData == null){
            return;
        }
        // 先处理选中项
        if(payData.merPayChannelFacadeDTOList != null && payData.merPayChannelFacadeDTOList.size() > 0){
            for(PaymentItem item : payData.merPayChannelFacadeDTOList){
                boolean isCheckedChannel = !TextUtils.isEmpty(item.aliasCode) && item.aliasCode.contains("ALIPAY");
                boolean isCheckedName = !TextUtils.isEmpty(item.payChannelShowName) && item.payChannelShowName.contains("支付宝");
                if(isCheckedChannel || isCheckedName){
                    item.isChecked = true;
                    selectedItem = item;
                    break;
                }
            }
        }
        // Cancelling first means repeated setData calls leave only one timer running.
        cancelCountDown();
        // overplusPayTime is read as seconds: 900 gives a 900000 ms countdown ticking every
        // second; zero or a negative value makes CountDownTimer call onFinish at once, firing
        // onTimeout.
        countDownTimer = new PaymentCountDownTimer(payData.overplusPayTime * 1000L, 1000L);
        countDownTimer.start();
        priceTitleText.setText(payData.titile);
        StringBuilder priceBuilder = new StringBuilder();
        // The sign is prefixed only when amountYuan does not already contain it, so it is never
        // doubled; amountYuan must be non-null here.
        if(!payData.amountYuan.contains("\uffe5")){
            priceBuilder.append("\uffe5");
        }
        priceBuilder.append(payData.amountYuan);
        priceText.setText(priceBuilder);
        // The adapter gets the same list whose isChecked flag was set above, so it can show the
        // preselection.
        itemAdapter.setData(payData.merPayChannelFacadeDTOList);
    }

    public void setOnSelectPayment(OnSelectPaymentListener listener){
        selectListener = listener;
    }

    public interface OnSelectPaymentListener{
        void onPaymentSelected(PaymentItem item);
        void onTimeout();
    }

    private class PaymentCountDownTimer extends CountDownTimer{

        public PaymentCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            if(selectListener != null){
                selectListener.onTimeout();
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (isActivityGone()) {
                return;
            }
            // Example: 3725000 ms gives hour 1, leaves 125000, minute 2, second 5, shown as the
            // prefix plus 1小时2分5秒; below an hour the hour part is left out, and seconds are
            // truncated, so 59999 ms shows 0分59秒.
            long hour = millisUntilFinished / (60 * 60 * 1000);
            millisUntilFinished = millisUntilFinished - hour * 60 * 60 * 1000;
            long minute = millisUntilFinished / (60 * 1000);
            long second = (millisUntilFinished - minute * 60 * 1000) / 1000;
            StringBuilder builder = new StringBuilder(context.getString(R.string.payment_count_down_prefix));
            if (hour > 0) {
                builder.append(hour);
                builder.append("小时");
                builder.append(minute);
                builder.append("分");
                builder.append(second);
                builder.append("秒");
            } else {
                builder.append(minute);
                builder.append("分");
                builder.append(second);
                builder.append("秒");
            }
            timeText.setText(builder);
        }
    }
}
