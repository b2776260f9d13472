/*
 * Base screen for choosing a bank card from a searchable list with a side letter bar. A subclass
 * supplies the cards through setCards, which fills in each card's pinyin, sorts by its first
 * letter and binds the list to a BankAdapter; the subclass gets the tapped card through
 * onCardSelected. One container, statusView, holds either the list content or a single inflated
 * loading, empty or error layout, and each show method swaps its children. Typing in the search
 * view swaps in a filtered adapter without headers, and clearing it rebuilds the full adapter.
 * Letter taps scroll the full list through the adapter's letter index.
 */
package com.garmetor.widget.mgbankselect;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garmetor.widget.mgbankselect.data.BankCard;
import com.garmetor.widget.mgbankselect.utils.PinyinUtils;
import com.garmetor.widget.mgbankselect.utils.SelectTracker;
import com.garmetor.widget.mgbankselect.utils.SlideLettersMenu;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public abstract class BankSelectActivity<T extends BankCard> extends AppCompatActivity implements SlideLettersMenu.OnSlideListener, SearchView.OnQueryTextListener {
    /*界面控件*/
    SearchView searchView;
    RecyclerView recyclerView;
    SlideLettersMenu slideLetters;
    Toolbar toolbar;
    TextView resultText;
    LinearLayout resultLayout;
    RelativeLayout statusView;

    /*数据变量*/
    private List<T> cards = new ArrayList<>();
    /**
     * Holds the full-list adapter. Filtered search adapters are never stored here, so letter
     * lookups always use the full list.
     */
    private BankAdapter adapter;

    /*控件辅助变量*/
    private String menuTitle;

    private MenuItemListener menuListener;
    private RetryListener retryListener;
    private LinearLayoutManager layoutManager;

    /**
     * Set when a card lies below the visible rows: the first scroll brings it into view, and the
     * next scroll state change finishes the alignment.
     */
    private boolean scrollPending;
    private int scrollTarget;

    /**
     * Defaults returned by the public layout getters; a subclass can override those getters to
     * show other status layouts.
     */
    private int errorLayoutId = R.layout.mgbankselect_status_view_error_view;
    private int loadingLayoutId = R.layout.mgbankselect_status_view_loading_view;
    private int emptyLayoutId = R.layout.mgbankselect_status_view_empty_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mgbankselect_activity_bank_select);
        init();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // menuTitle is read only here, so setMenuItem must run before the options menu is created,
        // or the menu must be rebuilt, for the item to appear.
        if (!TextUtils.isEmpty(menuTitle)) {
            getMenuInflater().inflate(R.menu.menu_common, menu);
            MenuItem menuItem = menu.findItem(R.id.action_text);
            menuItem.setTitle(menuTitle);
            menuItem.setVisible(true);
            return true;
        }
        return super.onCreateOptionsMenu(menu);
    }

    public int getErrorLayoutId() {
        return errorLayoutId;
    }

    public int getLoadingLayoutId() {
        return loadingLayoutId;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_text) {
            if (menuListener != null) {
                menuListener.onMenuItemClick();
            }
        }
        // Falls through to the superclass after the callback, and also for every other item.
        return super.onOptionsItemSelected(item);

    }

    public void setMenuItem(String menuTitle, MenuItemListener listener) {
        this.menuTitle = menuTitle;
        this.menuListener = listener;
    }

    /**
     * Uses a TextView with id title inside the toolbar when one exists, hiding the action bar's
     * own title; otherwise the action bar shows the title. A null title becomes empty.
     */
    protected void setupToolbar(String title, Toolbar toolbar) {
        if (toolbar == null) {
            return;
        }
        if (title == null) {
            title = "";
        }

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            TextView tv_title = toolbar.findViewById(R.id.title);
            if (tv_title != null) {
                actionBar.setDisplayShowTitleEnabled(false);
                tv_title.setText(title);
            } else {
                actionBar.setDisplayShowTitleEnabled(true);
                actionBar.setTitle(title);
            }
            actionBar.setDisplayHomeAsUpEnabled(true);
            DrawerArrowDrawable arrowDrawable = new DrawerArrowDrawable(this);
            arrowDrawable.setColor(Color.WHITE);
            // Progress 1.0 draws the drawable in its back-arrow shape. Tapping it runs the normal
            // back handling.
            arrowDrawable.setProgress(1.0f);
            actionBar.setHomeAsUpIndicator(arrowDrawable);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BankSelectActivity.this.onBackPressed();
                }
            });
        }
    }

    public int getEmptyLayoutId() {
        return emptyLayoutId;
    }

    public void setCards(List<T> pCards) {
        // Null or empty input only shows the empty view; the stored cards and the adapter are left
        // as they were.
        if (pCards == null || pCards.size() < 1) {
            showEmptyView();
            return;
        }

        // Pinyin is written into each card before sorting and filtering, since both read it.
        for (final T card : pCards) {
            card.setPinyin(PinyinUtils.toPinyin(card.getName()));
        }
        // Only the first pinyin character is compared, and Collections.sort is stable, so cards
        // with the same initial keep their input order. This produces the letter runs that
        // BankAdapter indexes.
        Collections.sort(pCards, new Comparator<T>() {
            @Override
            public int compare(T lhs, T rhs) {
                final String pinyin_lhs = lhs.getPinyin().substring(0, 1);
                final String pinyin_rhs = rhs.getPinyin().substring(0, 1);


                return pinyin_lhs.compareTo(pinyin_rhs);
            }
        });
        this.cards = pCards;
        // The adapter is created once; later calls hand the new list to setData.
        if (adapter == null) {
            adapter = new BankAdapter<>(this, this.cards);
            adapter.setCardClickListener(cardClickListener);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setData(this.cards);
        }
        showContentView();
    }

    public void setRetryListener(RetryListener listener) {
        this.retryListener = listener;
    }

    /**
     * Click listener shared by every adapter this screen creates. It calls SelectTracker.track
     * before handing the card to the subclass.
     */
    BankAdapter.OnCardClickListener<T> cardClickListener = new BankAdapter.OnCardClickListener<T>() {
        @Override
        public void onCardClick(T card) {
            SelectTracker.track(BankSelectActivity.this);
            onCardSelected(card);
        }
    };

    public void showContentView() {
        // resultLayout and slideLetters are the views found in init. They are detached along with
        // any status view first, because a view that still has a parent cannot be added again.
        statusView.removeAllViews();
        statusView.addView(resultLayout);
        statusView.addView(slideLetters);
    }

    public void showLoadingView() {
        showStatusView(getLoadingLayoutId(), false);
    }

    public void showEmptyView() {
        showStatusView(getEmptyLayoutId(), false);
    }

    public void showErrorView() {
        showStatusView(getErrorLayoutId(), true);
    }

    private void showStatusView(int layoutResId, boolean retry) {
        LayoutInflater mInflater = LayoutInflater.from(this);
        // Inflated with statusView as the parent for its layout params but not attached, so it can
        // be added after the old children are removed.
        View v = mInflater.inflate(layoutResId, statusView, false);
        statusView.removeAllViews();
        statusView.addView(v);
        // Only the error view gets a click handler, and only if a retry listener is already set
        // when the view is shown.
        if (retryListener == null || !retry) {
            return;
        }

        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retryListener.onClick();
            }
        });
    }

    /**
     * Called from onCreate after the content view is set, so every lookup finds its view. It ends
     * on the loading view, which stays until setCards or a search shows content.
     */
    public void init() {
        toolbar = findViewById(R.id.toolbar);
        slideLetters = findViewById(R.id.slide_bar);
        statusView = findViewById(R.id.statusView);
        searchView = findViewById(R.id.search);
        recyclerView = findViewById(R.id.recyclerView);
        resultText = findViewById(R.id.tvResult);
        resultLayout = findViewById(R.id.ll_re);
        setupToolbar("", toolbar);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        // 绑上布局管理器
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Consumes the pending target once, on the first state change after the long
                // scroll, and calls scrollToCard again to align the card.
                if (scrollPending) {
                    scrollPending = false;
                    scrollToCard(recyclerView, scrollTarget);
                }
            }
        });
        slideLetters.setOnSlideListener(this);
        searchView.setOnQueryTextListener(this);

        // Posted to the view's queue so focus is cleared after the current setup work, leaving the
        // search view unfocused when the screen opens.
        searchView.post(new Runnable() {
            @Override
            public void run() {
                searchView.clearFocus();
            }
        });

        showLoadingView();
    }


    @Override
    public void onSlideStart(String s) {

    }

    /**
     * 回调导航位置
     */
    @Override
    public void onSlideEnd(int position) {
    }

    /**
     * 搜索框文字变化时过滤银行列表
     */
    @Override
    public boolean onQueryTextChange(String pNewText) {
        // Empty text builds a new full adapter over the current cards and stores it. This restores
        // the letter headers, the letter bar and the content view.
        if (TextUtils.isEmpty(pNewText)) {
            adapter = new BankAdapter<>(this, cards);
            adapter.setCardClickListener(cardClickListener);
            slideLetters.setVisibility(View.VISIBLE);
            recyclerView.setAdapter(adapter);
            showContentView();
            resultText.setVisibility(View.GONE);
        } else {
            slideLetters.setVisibility(View.GONE);
            List<T> result = new ArrayList<>();
            for (T card : cards) {
                // Matches when the text occurs in the name or the pinyin as a case-sensitive
                // substring.
                if (card.getName().contains(pNewText) || card.getPinyin().contains(pNewText)) {
                    result.add(card);
                }
            }
            // The result adapter hides headers and is not kept in the adapter field, so the letter
            // index stays that of the full list.
            BankAdapter resultAdapter = new BankAdapter<>(this, result, false);
            resultAdapter.setCardClickListener(cardClickListener);
            recyclerView.setAdapter(resultAdapter);
            // Only a non-empty result calls showContentView. With no match, the container stays as
            // it is and only the message text changes.
            if (result.size() > 0) {
                resultText.setText("查询结果");
                resultText.setTextColor(getResources().getColor(R.color.tx_color_999));
                resultText.setTextSize(13);

                showContentView();
            } else {

                resultText.setTextSize(15);
                resultText.setText(String.format("没有找到与“%s”有关的结果", pNewText));
                resultText.setTextColor(getResources().getColor(R.color.tx_color_333));
            }

            resultText.setVisibility(View.VISIBLE);
        }
        // Returning false leaves the SearchView's default handling in place.
        return false;
    }

    /**
     * 点击后跳转到Item
     */
    @Override
    public void onLetterSelected(String letter) {
        if (adapter != null) {
            int pos = adapter.findLetterPosition(letter);
            if (pos != -1) {
                // Offset 0 puts the letter's first row, which carries the header, at the top.
                layoutManager.scrollToPositionWithOffset(pos, 0);
            }
        }
    }


    private void scrollToCard(RecyclerView recyclerView, int position) {
        // The layout positions of the first and last attached children give the visible range.
        int firstItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
        int lastItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));
        // Example with rows 10 to 18 visible: target 5 scrolls up with smoothScrollToPosition.
        // Target 14 is child 4, and scrolling by its top moves it to the top edge. Target 30 is
        // scrolled into view and marked pending for a second alignment pass.
        if (position < firstItem) {
            recyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            int movePosition = position - firstItem;
            if (movePosition >= 0 && movePosition < recyclerView.getChildCount()) {
                View child = recyclerView.getChildAt(movePosition);
                recyclerView.smoothScrollBy(0, child.getTop());
            }
        } else {
            recyclerView.smoothScrollToPosition(position);
            this.scrollTarget = position;
            this.scrollPending = true;
        }
    }


    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }


    /**
     * Item点击
     *
     * @param card 被选中的银行卡
     */
    public abstract void onCardSelected(T card);

    public interface RetryListener {
        void onClick();
    }

    public interface MenuItemListener {
        void onMenuItemClick();
    }
}
