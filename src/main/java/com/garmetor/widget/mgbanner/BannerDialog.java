/*
 * Shows a modal dialog with an image banner, plus text fields and an action button that follow the
 * selected page. The constructor inflates the layout and wires the close icon. setData copies each
 * item's fields into parallel lists, shows the first item's texts, starts the banner and updates
 * the texts and currentPage whenever a page is selected. A click on the action button passes
 * currentPage's redirect string to the listener. The listener is read at click time, so
 * setButtonListener may be called before or after setData.
 */
package com.garmetor.widget.mgbanner;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.garmetor.widget.mgbanner.loader.ImageLoaderInterface;
import com.garmetor.widget.mgbanner.model.BannerBean;
import com.garmetor.widget.mgbanner.model.BannerDialogBean;

import java.util.ArrayList;
import java.util.List;

public class BannerDialog extends Dialog {
    private List<String> imageUrls = new ArrayList<>();
    /**
     * titles, descriptions, tips, buttonTips and buttonRedirects each get exactly one entry per
     * item in setData, so index k in each of them refers to the same item.
     */
    private List<String> titles = new ArrayList<>();
    private List<String> descriptions = new ArrayList<>();
    private List<String> tips = new ArrayList<>();
    private List<String> buttonTips = new ArrayList<>();
    private List<String> buttonRedirects = new ArrayList<>();
    private TextView titleView;
    private TextView tipsTitleView;
    private TextView tipsContentView;
    private Banner banner;
    private TextView bottomTipsView;
    private Button actionButton;
    private ImageView closeButton;
    private OnButtonClickListener buttonListener;

    public BannerDialog(@NonNull Context context) {
        this(context, 0);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_banner_dialog, null);
        setContentView(view);
        // Back presses and outside touches do not close the dialog, so it closes only through the
        // close icon wired below or a dismiss or cancel call from code.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        titleView = view.findViewById(R.id.dialog_title);
        banner = view.findViewById(R.id.dialog_banner);
        tipsTitleView = view.findViewById(R.id.tips_title);
        tipsContentView = view.findViewById(R.id.tips_content);
        bottomTipsView = view.findViewById(R.id.bottom_tips);
        actionButton = view.findViewById(R.id.btn_action);
        closeButton = view.findViewById(R.id.iv_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * When bean.list is null or empty, no page views are set, but the button listener is still
     * attached. Each call with a non-empty bean.list replaces the lists filled before.
     */
    public void setData(BannerDialogBean bean, ImageLoaderInterface imageLoader) {
        if (bean.list != null && bean.list.size() > 0) {
            // An empty or null title leaves the title view's current text in place.
            if (!TextUtils.isEmpty(bean.title)) {
                titleView.setText(bean.title);
            }
            imageUrls.clear();
            titles.clear();
            descriptions.clear();
            tips.clear();
            buttonTips.clear();
            buttonRedirects.clear();
            // Reset so that a click before any page change reports the first item's redirect.
            currentPage = 0;
            // Empty or null image urls are skipped; other empty or null fields are stored as empty
            // strings, so their list indexes count items.
            for (BannerBean bannerBean : bean.list) {
                if (!TextUtils.isEmpty(bannerBean.imageUrl)) {
                    imageUrls.add(bannerBean.imageUrl);
                }
                if (!TextUtils.isEmpty(bannerBean.title)) {
                    titles.add(bannerBean.title);
                } else {
                    titles.add("");
                }
                if (!TextUtils.isEmpty(bannerBean.description)) {
                    descriptions.add(bannerBean.description);
                } else {
                    descriptions.add("");
                }
                if (!TextUtils.isEmpty(bannerBean.buttonTips)) {
                    buttonTips.add(bannerBean.buttonTips);
                } else {
                    buttonTips.add("");
                }
                if (!TextUtils.isEmpty(bannerBean.buttonRedirect)) {
                    buttonRedirects.add(bannerBean.buttonRedirect);
                } else {
                    buttonRedirects.add("");
                }
                if (!TextUtils.isEmpty(bannerBean.tips)) {
                    tips.add(bannerBean.tips);
                } else {
                    tips.add("");
                }
            }

            // Index 0 exists here because the list is non-empty and each item adds one entry. For
            // items A titled "Sale" and B with no title, titles is ["Sale", ""] and this shows
            // "Sale".
            tipsTitleView.setText(titles.get(0));
            tipsContentView.setText(descriptions.get(0));
            actionButton.setText(buttonTips.get(0));
            bottomTipsView.setText(tips.get(0));

            banner.setImages(imageUrls);
            banner.setImageLoader(imageLoader);
            banner.setBannerStyle(1);
            banner.setAutoPlay(false);
            banner.start();

            banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Keeps currentPage in step with the shown texts, so the next button click
                    // sends the redirect of this same page.
                    currentPage = position;
                    tipsTitleView.setText(titles.get(position));
                    tipsContentView.setText(descriptions.get(position));
                    actionButton.setText(buttonTips.get(position));
                    bottomTipsView.setText(tips.get(position));
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }

        // Attached even when no items were given; the size check in the handler then stops the
        // click from reading an empty list.
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, after setData with an empty list on a new dialog, buttonRedirects
                // has size 0, so 0 < 0 is false and the click does nothing. An item with no
                // redirect sends an empty string.
                if (buttonListener != null && currentPage < buttonRedirects.size()) {
                    buttonListener.onButtonClick(buttonRedirects.get(currentPage));
                }
            }
        });
    }

    public void setButtonListener(OnButtonClickListener buttonListener) {
        this.buttonListener = buttonListener;
    }

    /**
     * Uses the AlertDialogStyle theme and builds the views at once, so setData can be called right
     * after construction.
     */
    public BannerDialog(@NonNull Context context, int themeResId) {
        super(context, R.style.AlertDialogStyle);
        initView(context);
    }

    /**
     * Page index read by the action button; it starts at 0 and is reset to 0 by each setData with
     * a non-empty list.
     */
    int currentPage;

    public interface OnButtonClickListener {
        void onButtonClick(String url);
    }
}
