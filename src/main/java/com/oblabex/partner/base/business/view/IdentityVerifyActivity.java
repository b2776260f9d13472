/*
 * Scans an identity card with the card recognition SDK, shows the recognized fields for review and
 * returns the confirmed data to the caller. onCreate binds views, injects bizType, picGroupId and
 * isUploadServer, builds IdCardPresenter from them and starts it, wires the buttons, then starts
 * scanning. Scan callbacks store each recognized side in cardInfos and redraw the field list. The
 * confirm button hands cardInfos to the presenter, and showPersonCardInfo ends the screen with
 * RESULT_OK. A cancelled or failed scan finishes the activity.
 */
package com.oblabex.partner.base.business.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garmetor.router.core.Router;
import com.oblabex.partner.base.R;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.model.PersonCardInfo;
import com.oblabex.partner.base.biz.contract.CardRecognizePresenter;
import com.oblabex.partner.base.biz.contract.CardRecognizeView;
import com.oblabex.partner.base.presenter2.IdCardPresenter;
import com.oblabex.partner.base.widget.BottomActionButtons;
import com.oblabex.partner.base.widget.DetailItemView;

import dalravex.cardrec.CardInfo;
import dalravex.cardrec.RecCardManager;
import dalravex.cardrec.Status;
import dalravex.sdkbridge.CardCallback;
import dalravex.sdkbridge.SdkHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 身份证信息确认
 */
public class IdentityVerifyActivity extends BaseActivity implements CardRecognizeView, CardCallback {

    /**
     * Extra key under which showPersonCardInfo returns the PersonCardInfo.
     */
    public static String cardInfoKey = "cardInfo";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.action_button)
    BottomActionButtons actionButtons;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R.id.ll_identity_info)
    LinearLayout llIndentityInfo;
    @BindView(R.id.cardImage)
    ImageView cardIamge;

    @BindView(R.id.tv_reIdentify)
    TextView tvReIdentify;

    private CardRecognizePresenter presenter;

    /**
     * Keyed by the card's pageType, so rescanning a side replaces that side while the other side
     * is kept.
     */
    private SparseArray<CardInfo> cardInfos = new SparseArray<>();

    int bizType;
    int picGroupId;
    /**
     * Chooses which presenter call the confirm button makes.
     */
    boolean isUploadServer;

    /**
     * SdkHelper is started with this activity before the first scan.
     */
    private void registerAndStartScan(){
        SdkHelper.getInstance().startScanner(this);
        startCardScan();
    }

    private void setupButtons(){

        //set click spannable string
        final SpannableStringBuilder sp = new SpannableStringBuilder("信息有误？重新识别");
        // Indices 5 to 9 cover the last four characters, the re-recognize phrase, which gets the
        // primary color and, through the ClickableSpan below, restarts scanning.
        sp.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorPrimary)), 5 , 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startCardScan();
            }
        };
        sp.setSpan(clickableSpan, 5, 9 , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvReIdentify.setText(sp);
        // Without LinkMovementMethod the ClickableSpan would not receive taps.
        tvReIdentify.setMovementMethod(LinkMovementMethod.getInstance());

        List<BottomActionButtons.ButtonItem> buttonItems = new ArrayList<>();
        // A new scan adds or replaces one side in cardInfos; nothing is cleared first.
        BottomActionButtons.ButtonItem item1 =  actionButtons.new ButtonItem("扫描另一面", 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startCardScan();
            }
        });
        buttonItems.add(item1);

        BottomActionButtons.ButtonItem item2 =  actionButtons.new ButtonItem("确认并完成", 1, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both presenter calls get the whole SparseArray, whichever sides have been
                // scanned.
                if (isUploadServer){
                    presenter.showCardInfos(cardInfos);
                }else {
                    presenter.showCardInfo(cardInfos);
                }

            }
        });
        buttonItems.add(item2);
        actionButtons.addButtons(buttonItems, true);
    }

    private void startCardScan(){               // 开始扫描
        // High image mode is set before startScan; the tip, quad and frame settings are applied
        // after it.
        RecCardManager.getInstance().setScanMode(RecCardManager.scanMode.IMAGEMODE_HIGH);

        RecCardManager.getInstance().startScan(this,this, RecCardManager.cardType.DALRAVEXCardTypeIDCARD); //参数1  当前Activity,参数2 回调类 ,参数3 识别类型
        RecCardManager.getInstance().setTipsEnabled(false);     // 提示语句是否显示
        RecCardManager.getInstance().setQuadVisible(false);     // 识别框是否显示
        RecCardManager.getInstance().setScanFrameEnabled(true); // 提示框是否显示
    }

    @Override
    public void onRecognized(Status status, CardInfo info) {
        if (status== Status.SCAN_SUCCESS)
        {
            rlContent.setVisibility(View.VISIBLE);
            // The rows are rebuilt from scratch and show only the side just scanned, not
            // everything in cardInfos.
            llIndentityInfo.removeAllViews();
            if (info!=null)
            {
                cardInfos.put(info.pageType, info);

                // For pageType 1 the last item is not listed, so six items give five rows; other
                // pages list every item.
                int count = info.pageType == 1 ? info.itemArray.size() - 1 : info.itemArray.size();
                for (int i = 0; i < count; i++) {
                    DetailItemView detailItemView = new DetailItemView(this);
                    detailItemView.setLeftText(info.itemArray.get(i).KeyWord);
                    detailItemView.setLeftTextSize(14);
                    detailItemView.setRightTextSize(14);
                    detailItemView.setRightText(info.itemArray.get(i).OCRText);
                    llIndentityInfo.addView(detailItemView);
                }
                // A missing card image keeps whatever image was shown before.
                if (info.cardImg!=null)
                {
                    cardIamge.setImageBitmap(info.cardImg);
                }
            }
        }
    }

    @Override
    public void onData(Status status, Parcelable data) {
    }

    @Override
    public void onImage(Status status, Bitmap image) {
        // Only SCAN_FAILED closes the screen here; other statuses are ignored.
        if (status==Status.SCAN_FAILED)
        {
            rlContent.setVisibility(View.GONE);
            llIndentityInfo.removeAllViews();
            finish();
        }
    }

    @Override
    public void onFailed(Status failStatus) {
        // Only SCAN_CANCEL finishes; any other failure status leaves the screen open.
        if (failStatus==Status.SCAN_CANCEL)
        {
            rlContent.setVisibility(View.GONE);
            llIndentityInfo.removeAllViews();
            finish();
        }
    }

    @Override
    public void showPersonCardInfo(PersonCardInfo info) {
        // Ends the screen with RESULT_OK and the card info under cardInfoKey.
        Intent intent = new Intent();
        intent.putExtra(cardInfoKey,info);
        setResult(RESULT_OK,intent);
        finish();
    }

    @Override
    public void setPresenter(CardRecognizePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onCancelled() {
        finish();
    }

    @Override
    public void init() {
        setupButtons();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identity_verify);

        ButterKnife.bind(this);
        // Injection runs before the presenter is built, because bizType and picGroupId go into its
        // constructor.
        Router.inject(this);
        setupToolbar("身份证信息确认", toolbar);

        new IdCardPresenter(this, bizType , picGroupId);

        // presenter here is whatever setPresenter received, and start needs it to be set by this
        // point.
        presenter.start();

        init();

        //开始扫描
        registerAndStartScan();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter stays null if setPresenter was never called.
        if (presenter!=null)
        {
            presenter.destroy();
        }
    }
}
