/*
 * Builds a filter bar: a row of tabs over a content area, where tapping a tab drops that tab's
 * popup view over the content with a height animation and a dimming mask. The constructor reads
 * style attributes and creates the tab bar, a 1 dp underline and the content container. setup must
 * then be called to add the tabs, the content view, the mask and the popup container. tabBar holds
 * tabs at even child indexes with dividers between them, and popupContainer holds popup views in
 * the same tab order, so tab i is tabBar child 2i and popupContainer child i. onTabClick opens and
 * closes popups, while updateTab, setTabText and closePopup keep each tab's text, color and arrow
 * icon in step with currentTexts, defaultTexts and tabSelectedFlags.
 */
package com.garmetor.widget.mgfilterdownview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.garmetor.partner.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class FilterDownView extends LinearLayout {

    // tabBar
    private LinearLayout tabBar;
    // contentContainer
    private FrameLayout contentContainer;
    // popupContainer
    private FrameLayout popupContainer;

    // 打开popupMenu索引
    private int openedIndex = -1;
    /**
     * Tab index (from 0) of the last opened or updated tab. Unlike openedIndex, which holds the
     * tabBar child index (twice the tab index because of dividers) or -1 when no popup is open.
     */
    private int selectedTab;

    /**
     * Full-size view over the content, created in setup; it is shown with a popup and closes the
     * popup when tapped.
     */
    private View maskView;

    /**
     * Number of tabs, set in setup; updateTab and setDefaultTexts check their input against it.
     */
    private int tabCount;
    // 原始tabs
    private List<String> tabTexts;

    /**
     * When true, onTabClick gives the popup container a top margin from the tab bar's on-screen y
     * minus its height before opening.
     */
    private boolean offsetPopup;

    // 分割线颜色
    private int dividerColor = ContextCompat.getColor(getContext(), R.color.divider_background);
    // 选中颜色
    private int textSelectedColor = ContextCompat.getColor(getContext(), R.color.text_color_selected);
    // 非选中颜色
    private int textUnselectedColor = ContextCompat.getColor(getContext(), R.color.text_color_unselected);
    // 遮罩颜色
    private int maskColor = ContextCompat.getColor(getContext(), R.color.mask_background);
    // 默认字体大小
    private int menuTextSize = 14;
    // 文字最大长度
    private int tabMaxLength = 4;
    // 菜单背景色
    int menuBackgroundColor = ContextCompat.getColor(getContext(), R.color.white);
    // 菜单下栏颜色
    int underlineColor = ContextCompat.getColor(getContext(), R.color.divider_background);
    // popupMenu打开icon
    private int selectedIconRes = R.mipmap.ic_arrow_spinner_up;
    // popupMenu关闭icon
    private int unselectedIconRes = R.mipmap.ic_arrow_spinner_down;
    // 动画速度 time
    private int animationDuration = 300;
    // 最终高度
    private int popupHeight;
    // popupHeight = screenHeight * menuHeightPercent
    private float menuHeightPercent = 0.5f;
    // tab default text
    private List<String> defaultTexts = new ArrayList<>();
    // tab current text
    private List<String> currentTexts = new ArrayList<>();
    // tab highlight flags
    private SparseArray<Boolean> tabSelectedFlags = new SparseArray<>();


    /**
     * Inflation constructor; it passes 0 as defStyleAttr, so only XML attributes and the field
     * defaults apply.
     */
    public FilterDownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FilterDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        // Field initializers, including the color lookups through getContext(), run after this
        // super call returns, so the context is available to them; the attribute reads below then
        // override those defaults.
        super(context, attrs, defStyleAttr);

        setOrientation(LinearLayout.VERTICAL);

        // Each attribute falls back to the current field value when absent, and the array is
        // recycled only after all reads are done.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FilterDownView);
        underlineColor = typedArray.getColor(R.styleable.FilterDownView_underlineColor, underlineColor);
        dividerColor = typedArray.getColor(R.styleable.FilterDownView_dividerColor, dividerColor);
        textSelectedColor = typedArray.getColor(R.styleable.FilterDownView_textSelectedColor, textSelectedColor);
        textUnselectedColor = typedArray.getColor(R.styleable.FilterDownView_textUnselectedColor, textUnselectedColor);
        menuBackgroundColor = typedArray.getColor(R.styleable.FilterDownView_menuBackgroundColor, menuBackgroundColor);
        maskColor = typedArray.getColor(R.styleable.FilterDownView_maskColor, maskColor);
        // The default is converted from sp to pixels, so without the attribute the text is 14 sp.
        menuTextSize = typedArray.getDimensionPixelSize(R.styleable.FilterDownView_menuTextSize,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, menuTextSize, getResources().getDisplayMetrics()));
        // Character count beyond which setTabText cuts the shown label and appends an ellipsis.
        tabMaxLength = typedArray.getInteger(R.styleable.FilterDownView_tabMaxLength, tabMaxLength);
        selectedIconRes = typedArray.getResourceId(R.styleable.FilterDownView_menuSelectedIcon, selectedIconRes);
        unselectedIconRes = typedArray.getResourceId(R.styleable.FilterDownView_menuUnselectedIcon, unselectedIconRes);
        // Fraction of the screen height used for the popup container's height and the animation
        // cap; 0.5 on a 1920 px tall screen gives 960 px.
        menuHeightPercent = typedArray.getFloat(R.styleable.FilterDownView_menuMenuHeightPercent, menuHeightPercent);
        animationDuration = typedArray.getInteger(R.styleable.FilterDownView_animationDuration, animationDuration);
        typedArray.recycle();

        // tabBar
        tabBar = new LinearLayout(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        tabBar.setOrientation(LinearLayout.HORIZONTAL);
        tabBar.setBackgroundColor(menuBackgroundColor);
        tabBar.setLayoutParams(layoutParams);

        int dp5 = dp2px(5);
        int dp12 = dp2px(12);
        tabBar.setPadding(dp5, dp12, dp5, dp12);
        // Child order matters: the tab bar is at index 0, the 1 dp underline at 1 and the content
        // container at 2.
        addView(tabBar, 0);

        View view = new View(getContext());
        view.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                dp2px(1)));
        view.setBackgroundColor(underlineColor);
        addView(view, 1);

        // contentContainer
        contentContainer = new FrameLayout(context);
        contentContainer.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        addView(contentContainer, 2);
    }


    /**
     * addTab
     *
     * @param tabTexts
     * @param column
     */
    private void addTab(List<String> tabTexts, int column) {
        // Every tab starts unhighlighted; closePopup reads this flag, so an entry must exist for
        // each tab index.
        tabSelectedFlags.put(column, false);

        final LinearLayout tabItem = new LinearLayout(getContext());
        tabItem.setOrientation(LinearLayout.HORIZONTAL);
        tabItem.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
        // Width 0 with weight 1 splits the bar evenly among tabs once the dividers have taken
        // their fixed width.
        tabItem.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        //TextView
        TextView textView = new TextView(getContext());
        textView.setSingleLine();
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setGravity(Gravity.CENTER);
        // menuTextSize already holds pixels, so the unit is PX to avoid scaling it a second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, menuTextSize);
        textView.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setTextColor(textUnselectedColor);
        textView.setText(tabTexts.get(column));
        textView.setPadding(dp2px(5), 0, dp2px(5), dp2px(0));

        //ImageView
        ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(unselectedIconRes);

        // Measures both children with no constraints to get their natural widths before they are
        // attached.
        textView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        imageView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        textView.setMaxWidth(dp2px(textView.getMeasuredWidth() - imageView.getMeasuredWidth()));

        tabItem.addView(textView);
        tabItem.addView(imageView);
        // The listener passes the tab view itself, and onTabClick finds the tab's position by
        // identity among tabBar's children.
        tabItem.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                onTabClick(tabItem);
            }
        });
        tabBar.addView(tabItem);

        //add divider
        if (column < tabTexts.size() - 1) {
            // A divider follows every tab except the last, which keeps tabs on even child indexes:
            // with three tabs the children are tab, divider, tab, divider, tab.
            View view = new View(getContext());
            // Divider width is 0.5 dp converted to pixels and rounded by dp2px.
            view.setLayoutParams(new LinearLayout.LayoutParams(dp2px(0.5f),
                    ViewGroup.LayoutParams.MATCH_PARENT));
            view.setBackgroundColor(dividerColor);
            tabBar.addView(view);
        }
    }

    /**
     * tabItem on click
     *
     * @param v
     */
    private void onTabClick(View v) {
        // Steps by 2 to visit only tabs; j is the tabBar child index and j / 2 the tab index, so
        // with three tabs j takes 0, 2 and 4.
        for (int j = 0; j < tabBar.getChildCount(); j += 2) {

            if (v == tabBar.getChildAt(j)) {
                // Clicking the tab that is already open closes its popup.
                if (openedIndex == j) {
                    closePopup();
                } else {

                    if (offsetPopup) {

                        int[] location = ScreenUtil.getViewLocation(tabBar);
                        FrameLayout.LayoutParams fl = (FrameLayout.LayoutParams) popupContainer.getLayoutParams();
                        fl.setMargins(0, location[1] - tabBar.getHeight(), 0, 0);
                        popupContainer.setLayoutParams(fl);
                    }

                    // The container and mask are made visible first, so the child can be seen
                    // while it animates.
                    popupContainer.setVisibility(View.VISIBLE);
                    maskView.setVisibility(View.VISIBLE);

                    // Clicking tabBar child 2 selects tab 1, whose popup is popupContainer child
                    // 1.
                    selectedTab = j / 2;
                    popupContainer.getChildAt(selectedTab).setVisibility(View.VISIBLE);
                    // animation
                    animateViewHeight(popupContainer.getChildAt(selectedTab), true);

                    if (tabPositionListener != null) {
                        tabPositionListener.onTabSelected(selectedTab);
                    }

                    // Records the child index, not the tab index; closePopup and setTabText use it
                    // to look up the tab view.
                    openedIndex = j;
                    LinearLayout tabItem = (LinearLayout) tabBar.getChildAt(j);
                    ((TextView) tabItem.getChildAt(0)).setTextColor(textSelectedColor);
                    ((ImageView) tabItem.getChildAt(1)).setImageResource(selectedIconRes);
                }
            } else {
                // Any other tab whose popup view is still visible is switched away: its view is
                // hidden and animated to 0, and its arrow is reset.
                if (popupContainer.getChildAt(j / 2).getVisibility() == View.VISIBLE) {
                    popupContainer.getChildAt(j / 2).setVisibility(View.GONE);
                    // animation
                    animateViewHeight(popupContainer.getChildAt(j / 2), false);

                    if (!(tabBar.getChildAt(j) instanceof LinearLayout)) {
                        continue;
                    }
                    // icon and text turn default
                    LinearLayout tabItem = (LinearLayout) tabBar.getChildAt(j);
                    // Its text goes back to the unselected color only when the current text equals
                    // the default or original text; a changed choice stays in the selected color.
                    if (TextUtils.equals(currentTexts.get(j / 2), defaultTexts.get(j / 2))
                            || TextUtils.equals(currentTexts.get(j / 2), tabTexts.get(j / 2))) {
                        ((TextView) tabItem.getChildAt(0)).setTextColor(textUnselectedColor);
                    } else {
                        ((TextView) tabItem.getChildAt(0)).setTextColor(textSelectedColor);
                    }
                    ((ImageView) tabItem.getChildAt(1)).setImageResource(unselectedIconRes);
                }
            }
        }
    }

    /**
     * 动画
     *
     * @param view
     * @param open
     */
    public void animateViewHeight(final View view, boolean open) {
        // Measures with no constraints to get the full content height before clamping it.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        int measuredHeight = view.getMeasuredHeight();
        // Caps the target at popupHeight: with popupHeight 960 px, a view measuring 1200 px
        // animates to 960 px and one measuring 400 px animates to 400 px.
        final int measuredHeightFinal = measuredHeight > popupHeight ? popupHeight : view.getMeasuredHeight();

        final ValueAnimator valueAnimator;
        if (open) {
            // Opening animates from 0 up to the target height; closing runs the same range in
            // reverse.
            valueAnimator = ValueAnimator.ofFloat(0.0f, measuredHeightFinal);
        } else {
            valueAnimator = ValueAnimator.ofFloat(measuredHeightFinal, 0.0f);
        }
        valueAnimator.setDuration(animationDuration);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame truncates the animated float to whole pixels and writes it as the
                // view's layout height.
                float value = (Float) animation.getAnimatedValue();
                setViewHeight(view, (int) value);

            }
        });
        valueAnimator.start();
    }

    /**
     * The view must already have layout params; setup gives every popup view some before animation
     * uses this.
     */
    public static void setViewHeight(View view, int height) {
        view.getLayoutParams().height = height;
        view.requestLayout();
    }


    /**
     * close popup menu
     */
    public void closePopup() {
        // No popup is open, so there is nothing to close.
        if (openedIndex == -1) return;
        LinearLayout tabItem = (LinearLayout) tabBar.getChildAt(openedIndex);
        // The tab keeps the selected color if its text differs from both the default and original
        // text, or if updateTab marked it highlighted.
        if ((TextUtils.equals(currentTexts.get(selectedTab), defaultTexts.get(selectedTab))
                || TextUtils.equals(currentTexts.get(selectedTab), tabTexts.get(selectedTab)))
                && !tabSelectedFlags.get(selectedTab)) {
            ((TextView) tabItem.getChildAt(0)).setTextColor(textUnselectedColor);
        } else {
            ((TextView) tabItem.getChildAt(0)).setTextColor(textSelectedColor);
        }
        ((ImageView) tabItem.getChildAt(1)).setImageResource(unselectedIconRes);

        // Hides the container, the open tab's popup view and the mask at once, without animation,
        // and then marks that no popup is open.
        popupContainer.setVisibility(View.GONE);
        popupContainer.getChildAt(selectedTab).setVisibility(View.GONE);
        maskView.setVisibility(View.GONE);
        openedIndex = -1;
    }

    /**
     * update tab text
     *
     * @param selectText  the selected menu text
     * @param tabPosition if tabCount = 3 ; tabPosition {0,1,2}
     * @param highlight   highlight or not
     */
    public void updateTab(String selectText, int tabPosition, boolean highlight) {
        // tabPosition is a tab index; any value at or above tabCount throws.
        if (tabPosition >= tabCount)
            throw new IllegalArgumentException("params not match, tabPosition should be less than tabCount");

        // Moves selectedTab only while no popup is open, so closePopup keeps the open tab's text
        // and flag.
        if (openedIndex == -1) this.selectedTab = tabPosition;
        // Replaces the entry in place by removing it and reinserting at the same index.
        currentTexts.remove(tabPosition);
        currentTexts.add(tabPosition, selectText);
        tabSelectedFlags.put(tabPosition, highlight);

        // Tab views sit at even tabBar indexes, so tab 2 is child 4.
        LinearLayout tabItem = (LinearLayout) tabBar.getChildAt(tabPosition * 2);
        ((TextView) tabItem.getChildAt(0)).setText(selectText);
        // highlight forces the selected color; otherwise the color depends on whether the text is
        // a changed choice, as in closePopup.
        if (highlight) {
            ((TextView) tabItem.getChildAt(0)).setTextColor(textSelectedColor);
        } else {
            if (TextUtils.equals(selectText, defaultTexts.get(tabPosition))
                    || TextUtils.equals(selectText, tabTexts.get(tabPosition))) {
                ((TextView) tabItem.getChildAt(0)).setTextColor(textUnselectedColor);
            } else {
                ((TextView) tabItem.getChildAt(0)).setTextColor(textSelectedColor);
            }
        }
    }

    /**
     * dp 2 px
     *
     * @param dpVal
     */
    public int dp2px(float dpVal) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 0.5 dp at density 3 is 1.5
        // px, plus 0.5 gives 2.0, so 2 px.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpVal, getResources().getDisplayMetrics()) + 0.5);
    }

    /**
     * setup
     *
     * @param tabTexts
     * @param popupViews
     * @param contentView
     */
    public void setup(List<String> tabTexts, List<View> popupViews, View contentView) {

        try {
            // A size mismatch is thrown and caught right here, so it only prints a stack trace and
            // returns without building any tabs or containers.
            if (tabTexts.size() != popupViews.size())
                throw new IllegalArgumentException(
                        "params not match, tabTexts.size() should be equal popupViews.size()");
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        tabCount = tabTexts.size();
        // Keeps the caller's list as the original texts, while currentTexts and defaultTexts get
        // their own copies of its entries.
        this.tabTexts = tabTexts;
        currentTexts.addAll(tabTexts);
        defaultTexts.addAll(tabTexts);

        // init tabItem
        for (int i = 0; i < tabCount; i++) {
            addTab(tabTexts, i);
        }
        // init contentView
        contentContainer.addView(contentView, 0);

        // init maskView
        maskView = new View(getContext());
        maskView.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        maskView.setBackgroundColor(maskColor);
        maskView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closePopup();
            }
        });
        contentContainer.addView(maskView, 1);
        // The mask starts hidden; onTabClick shows it and closePopup hides it.
        maskView.setVisibility(View.GONE);

        // Drops any view already at index 2 before the new popup container takes that slot.
        if (contentContainer.getChildAt(2) != null) {
            contentContainer.removeViewAt(2);
        }
        // init popupContainer
        popupContainer = new FrameLayout(getContext());
        // The container's height is fixed at the screen height times menuHeightPercent, for
        // example 1920 × 0.5 = 960 px.
        popupContainer.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                (int) (ScreenUtil.getScreenSize(getContext()).y * menuHeightPercent)));
        popupContainer.setVisibility(View.GONE);
        contentContainer.addView(popupContainer, 2);
        // init popupViews
        for (int i = 0; i < popupViews.size(); i++) {
            popupViews.get(i).setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            popupViews.get(i).setVisibility(GONE);
            popupContainer.addView(popupViews.get(i), i);
        }
        // Same value as the container height; animateViewHeight uses it as the upper bound.
        popupHeight = (int) (ScreenUtil.getScreenSize(getContext()).y * menuHeightPercent);
    }

    /**
     * default tabs text
     */
    public void setDefaultTexts(List<String> defaultTexts) {

        try {
            // A list of the wrong size is logged and ignored, so the previous default texts stay
            // in place.
            if (defaultTexts.size() != tabCount)
                throw new IllegalArgumentException(
                        "defaultTexts.size() should be equal tabCount");
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        // Stores the caller's list itself; the comparisons in onTabClick, closePopup and updateTab
        // read from it.
        this.defaultTexts = defaultTexts;

    }

    /**
     * setOnTabPositionListener
     *
     * @param listener
     */
    public void setOnTabPositionListener(OnTabPositionListener listener) {
        this.tabPositionListener = listener;
    }

    /**
     * tab click listener
     */
    private OnTabPositionListener tabPositionListener;

    /**
     * Receives the tab index, from 0, each time a click opens a tab's popup.
     */
    public interface OnTabPositionListener {
        void onTabSelected(int position);
    }


    /**
     * set tab text
     *
     * @param text
     */
    public void setTabText(String text) {
        // Acts only while a popup is open and the default texts match the tab count; otherwise the
        // call is ignored.
        if (defaultTexts == null || defaultTexts.size() != tabCount || openedIndex == -1) return;
        // currentTexts keeps the full text for the tab-color comparisons, while the label shows a
        // cut version.
        currentTexts.remove(selectedTab);
        currentTexts.add(selectedTab, text);
        ((TextView) ((LinearLayout) tabBar.getChildAt(openedIndex)).getChildAt(0)).setText(text.length()>tabMaxLength?text.substring(0,tabMaxLength)+"...":text);
        // Closing afterwards recolors the tab: with tabMaxLength 4, choosing "Downtown" shows
        // "Down..." in the selected color unless it matches the default or original text.
        closePopup();
    }
}
