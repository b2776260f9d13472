/*
 * Full-screen pop-up menu that shows today's date and a grid of QuicklyBarBean items. The user can
 * drill into items that have sub-items and go back up through each item's parent. Setting the view
 * VISIBLE fills the date header and binds the root item passed to setPopMenuItem. Any other
 * visibility first slides the grid's children down, then hides the layout when their animations
 * end. bindItems rebuilds the grid from the bound item's children: it springs them up from below
 * for a root item and slides them in from the right for a nested one. Taps on leaf items go to the
 * PopMenuItemClickListener.
 */
package com.oblabex.partner.widget.rebound;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.TranslateAnimation;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;
import com.garmetor.partner.util.ScreenUtil;
import com.oblabex.partner.R;
import com.oblabex.partner.business.home.data.model.QuicklyBarBean;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class PopMenuLayout extends RelativeLayout implements View.OnClickListener
{

    private GridLayout gridLayout;
    private SpringSystem springSystem;
    private PopMenuItemClickListener itemClickListener;
    /**
     * Weekday names in Sunday-first order, matching Calendar.DAY_OF_WEEK, which runs from 1 for
     * Sunday to 7 for Saturday.
     */
    private final String[] WEEKS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
    private int columnCount = 3;
    private View emptyView;
    /**
     * The item whose children the grid currently shows; the back button reads its parent.
     */
    private QuicklyBarBean boundItem;
    private int animDuration = 500; //ms
    /**
     * Origami-style tension and friction, turned into a Rebound SpringConfig in animateSpring.
     */
    private double springTension = 40;
    private double springFriction = 5;
    private int horizontalSpacing = 40;//dp
    private int verticalSpacing = 15;//dp
    private View divideLine;
    private int slideY;
    private TextView monthYearView;
    private TextView weekView;
    private TextView dayView;
    private ImageView backButton;
    private QuicklyBarBean popMenuItem;
    private ImageView closeButton;
    /**
     * Screen height in pixels, used as the base start offset of the spring-in animation.
     */
    private int slideOffset;

    public PopMenuLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        springSystem = SpringSystem.create();
        initViews(context);

        backButton.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Going back rebinds the parent's children; bindItems shows this button only when
                // such a parent exists.
                QuicklyBarBean parentItem = boundItem.parent;
                if(null != parentItem)
                {
                    bindItems(parentItem);
                }

            }
        });
        closeButton.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // This goes through the overridden setVisibility, so the items animate out before
                // the layout is hidden.
                setVisibility(GONE);
            }
        });
    }


    private void initViews(Context context)
    {
        inflate(context, R.layout.layout_pop_menu, this);
        emptyView = findViewById(R.id.emptyView);
        gridLayout = (GridLayout) findViewById(R.id.gridLayout);
        backButton = (ImageView) findViewById(R.id.ivBack);
        closeButton = (ImageView) findViewById(R.id.ivClose);
        monthYearView = (TextView) findViewById(R.id.tvMonthYear);
        weekView = (TextView) findViewById(R.id.tvWeek);
        dayView = (TextView) findViewById(R.id.tvDay);
        divideLine = findViewById(R.id.divide_line);
        divideLine.setRotation(10);
        // Screen width in pixels, used as the horizontal start offset when nested items slide in.
        slideType = ScreenUtil.getScreenWidth(context);
        slideOffset = ScreenUtil.getScreenHeight(context);

    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();

    }

    /**
     * Takes effect at the next bindItems, which applies it both to the grid and to the cell width.
     */
    public PopMenuLayout setColumnCount(int columnCount)
    {
        this.columnCount = columnCount;
        return this;
    }

    /**
     * Converts dp to pixels for the current display density, dropping any fraction.
     */
    protected int dpToPx(Context context, int dp)
    {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context
                .getResources().getDisplayMetrics());
    }


    /**
     * Affects only springs created after the call, since animateSpring reads the field each time
     * it runs.
     */
    public PopMenuLayout setSpringFriction(double springFriction)
    {
        this.springFriction = springFriction;
        return this;
    }

    public PopMenuLayout setOnItemClickListener(PopMenuItemClickListener listener)
    {
        itemClickListener = listener;
        return this;
    }

    @Override
    public void setVisibility(int visibility)
    {
        if(visibility == VISIBLE)
        {
            super.setVisibility(VISIBLE);
            Calendar calendar = Calendar.getInstance();
            Date now = new Date();
            calendar.setTime(now);
            // Calendar.MONTH is zero-based, hence the +1; a month value of 2 prints as 03,
            // followed by a slash and the year.
            monthYearView.setText(String.format(Locale.getDefault(), "%02d/%d", calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.YEAR)));
            dayView.setText(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
            // DAY_OF_WEEK runs from 1 to 7, so subtracting 1 gives an index from 0 to 6 into
            // WEEKS.
            int index = calendar.get(Calendar.DAY_OF_WEEK)-1;
            if (index < 0){
                index = 0;
            }
            weekView.setText(WEEKS[index]);

            // The root must be set through setPopMenuItem before this; a null item makes bindItems
            // show the empty view.
            bindItems(popMenuItem);

            return;
        }
        // Any value other than VISIBLE hides the layout through an animation rather than at once.
        setVisibilityAnimated(visibility);
    }

    private void bindItems(QuicklyBarBean item)
    {
        Log.d("PopMenuLayout", "bind");
        boundItem = item;
        // Reapplied on every bind, so a changed columnCount shows up on the next level that is
        // opened.
        gridLayout.setColumnCount(columnCount);

        backButton.setVisibility(null != item && null != item.parent ? VISIBLE : GONE);

        // A missing item, or one with no children, shows the empty placeholder and returns before
        // the grid is rebuilt.
        if(null == item || item.item.size() == 0)
        {
            emptyView.setVisibility(VISIBLE);
            return;
        }
        emptyView.setVisibility(GONE);


        int hSpacingPx = dpToPx(getContext(), horizontalSpacing);
        int vSpacingPx = dpToPx(getContext(), verticalSpacing);
        // The overlay spans the screen, whose width is known even before the grid's first layout.
        // Example: a width of 1080 px, 3 columns and 120 px spacing give (1080 - 4*120)/3 = 200 px
        // per cell.
        int viewWidth = (ScreenUtil.getScreenWidth(getContext()) - (columnCount + 1) * hSpacingPx) / columnCount;

        // Old cells are removed so that the grid holds only the new item's children.
        gridLayout.removeAllViews();
        int index = 0;
        for(QuicklyBarBean button : item.item)
        {
            PopMenuItemView buttonView = new PopMenuItemView(getContext());
            buttonView.setPopMenuItem(button);
            buttonView.setOnClickListener(this);
            GridLayout.LayoutParams glp = new GridLayout.LayoutParams();
            glp.width = viewWidth;
            // index is still zero-based here, so only the first row, indexes 0 to columnCount-1,
            // gets a top margin.
            if(index / columnCount == 0)
            {
                glp.topMargin = vSpacingPx;
            }
            index++;
            // After the increment, index is the 1-based position. With 3 columns, positions 1 and
            // 2 get a left margin and position 3 gets none, and the same pattern repeats on each
            // row.
            if(index % columnCount > 0)
            {
                glp.leftMargin = hSpacingPx;
            }
            glp.bottomMargin = vSpacingPx;
            glp.setGravity(Gravity.CENTER);
            gridLayout.addView(buttonView, glp);
        }

        // Nested levels slide in sideways, while the root level springs up from below.
        if(boundItem.parent != null)
        {
            this.slideItems();
        } else
        {
            this.springItemsIn();
        }
    }

    private void animateSpring(final View mView, float fromValue, float toValue, double tension, double friction, int ordinal)
    {
        Spring mSpring = springSystem.createSpring();
        // Scaling by ordinal+1 staggers the start: with slideOffset at 1920 px, child 0 starts
        // 1920 px down and child 2 starts 5760 px down.
        fromValue *= (ordinal + 1);
        mSpring.setCurrentValue(fromValue);
        mSpring.setSpringConfig(SpringConfig.fromOrigamiTensionAndFriction(tension, friction));
        mSpring.addListener(new SimpleSpringListener()
        {

            @Override
            public void onSpringUpdate(Spring spring)
            {
                // You can observe the updates in the spring state by asking its current value in onAnimationUpdate.
                float value = (float) spring.getCurrentValue();
                mView.setTranslationY(value);
            }

        });

        // Setting the end value starts the spring toward 0, and each update moves the view through
        // the listener above.
        mSpring.setEndValue(toValue);
    }

    private void springItemsIn()
    {
        int count = gridLayout.getChildCount();
        for(int i = 0; i < count; i++)
        {
            View view = gridLayout.getChildAt(i);
            animateSpring(view, slideOffset, 0, springTension, springFriction, i);
        }

    }

    private int slideType;

    private void slideItems()
    {
        // All children share this one animation, so they move together over animDuration from
        // slideType pixels right of their place back to it.
        TranslateAnimation ta = new TranslateAnimation(slideType, 0, 0, 0);

        ta.setDuration(animDuration);
        int count = gridLayout.getChildCount();
        for(int i = 0; i < count; i++)
        {
            View view = gridLayout.getChildAt(i);
            view.startAnimation(ta);
        }

    }


    private void setVisibilityAnimated(final int visibility)
    {
        // With no children, no animation would ever call its end callback, so the layout is hidden
        // directly.
        if(gridLayout.getChildCount() > 0)
            for(int i = 0; i < gridLayout.getChildCount(); i++)
            {
                View view = gridLayout.getChildAt(i);
                ViewPropertyAnimator animator = view.animate();
                // Each child drops by the grid's height. Every child's end callback calls the
                // superclass setVisibility, bypassing this class's override, so the hide itself is
                // not animated again.
                animator.translationY(gridLayout.getHeight()).setDuration(animDuration).setListener(new AnimatorListenerAdapter()
                {
                    @Override
                    public void onAnimationEnd(Animator animation)
                    {
                        PopMenuLayout.super.setVisibility(visibility);
                    }
                }).start();
            }
        else
        {
            super.setVisibility(visibility);
        }
    }

    @Override
    public void onClick(View v)
    {
        // bindItems attaches this listener only to PopMenuItemView cells, so the cast holds.
        PopMenuItemView view = (PopMenuItemView) v;
        QuicklyBarBean item = view.getPopMenuItem();
        // Items with children open a new level in the same grid; leaf items go to the listener, if
        // one is set.
        if(item.item != null && item.item.size() > 0)
        {
            bindItems(item);
        } else if(itemClickListener != null)
        {
            itemClickListener.onItemClick(view);
        }
    }

    /**
     * Only stores the root; it is bound the next time the layout is set VISIBLE, not while it is
     * already showing.
     */
    public void setPopMenuItem(QuicklyBarBean popMenuItem)
    {
        this.popMenuItem = popMenuItem;
    }
}
