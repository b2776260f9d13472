/*
 * A search view with a keyword field, clear, cancel and type-filter buttons, and a result list
 * with an empty or error message. Text changes are debounced and passed to the SearchListener's
 * onQuery, and the results it emits are rendered through SearchResultAdapter. Adapter item and
 * show-more clicks, the search key and the filter popup are forwarded to the same listener. The
 * keyword subscription is created during construction, disposed when the view leaves the window,
 * and recreated when it returns. hasMore, set by the host, decides whether the next result set
 * gets a show-more footer.
 */
package com.garmetor.partner.searchpager;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class SearchPanelView extends LinearLayout implements View.OnClickListener,
        SearchResultAdapter.ItemActionListener<SearchResultBean>, TextView.OnEditorActionListener {

    private EditText keywordInput;
    private String hintText;
    private ImageView clearButton;
    private RecyclerView resultRecyclerView;
    private TextView emptyText;
    private SearchResultAdapter adapter;
    private TextView cancelButton;
    private boolean hasMore;
    private String keyword;
    private TextView flatsTypeButton;
    private SearchListener searchListener;
    private Context context;
    /**
     * Holds the text-change subscription; onAttachedToWindow checks it so attaching does not start
     * a second one while the first is live.
     */
    private Disposable keywordDisposable;

    public SearchPanelView(Context context) {
        this(context, null);
    }

    /**
     * Uses INVISIBLE rather than GONE so the clear button keeps its layout space; returns its
     * argument.
     */
    private boolean setDeleteVisible(boolean visible) {
        if (visible)
            clearButton.setVisibility(View.VISIBLE);
        else
            clearButton.setVisibility(View.INVISIBLE);
        return visible;

    }

    /**
     * Waits 300 ms after the last text change, then records the trimmed text in keyword and
     * toggles the clear button. It then switches to the listener's query for that keyword and
     * shows whatever list the query emits. Example: typing "12" then "123" within 300 ms queries
     * only "123".
     */
    private void observeKeyword(EditText input) {
        keywordDisposable = RxTextView.textChanges(input)
                .debounce(300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .filter(new Predicate<CharSequence>() {
                    @Override
                    public boolean test(CharSequence s) throws Exception {
                        // The trimmed text goes into the field that onShowMoreClick and
                        // onEditorAction read, so they see the last debounced keyword, not
                        // necessarily the current text.
                        keyword = s.toString().trim();
                        if (keyword.length() > 0) {
                            // Both branches pass the text on, so an emptied field still reaches
                            // switchMap and replaces the running query with an empty source.
                            setDeleteVisible(true);
                            return true;
                        } else {
                            setDeleteVisible(false);
                            return true;
                        }
                    }
                })
                .switchMap(new Function<CharSequence, ObservableSource<List<SearchResultBean>>>() {
                    @Override
                    public ObservableSource<List<SearchResultBean>> apply(CharSequence charSequence) throws Exception {
                        // switchMap drops the results of an earlier query once a newer keyword
                        // arrives, so only the latest query is shown. Blank text switches to an
                        // empty source, which drops any pending query.
                        if (keyword.length() == 0) {
                            return Observable.<List<SearchResultBean>>empty();
                        }
                        if (searchListener != null) {
                            // The highlight is set before the query so the rows bound for these
                            // results color this keyword.
                            adapter.setHighlightKeyword(keyword);
                            return searchListener.onQuery(keyword)
                                    .doOnError(new Consumer<Throwable>() {
                                        @Override
                                        public void accept(Throwable throwable) throws Exception {
                                            // A failing query shows the error message and then
                                            // completes empty, so the outer subscription survives
                                            // and later keywords still search.
                                            showError();
                                        }
                                    })
                                    .onErrorResumeNext(Observable.<List<SearchResultBean>>empty());
                        } else {
                            return null;
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<SearchResultBean>>() {
                    @Override
                    public void accept(List<SearchResultBean> result) throws Exception {
                        // Replaces the adapter contents, or shows the not-found message for an
                        // empty list.
                        showResults(result);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors that escape the per-query handler end here, which terminates this
                        // subscription until onAttachedToWindow creates a new one.
                        showError();
                    }
                });
    }

    /**
     * Hides the list and reuses the empty-text view for the error string.
     */
    private void showError() {
        resultRecyclerView.setVisibility(View.GONE);
        emptyText.setVisibility(View.VISIBLE);
        emptyText.setText(context.getString(R.string.search_error));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The subscription made during construction is still live at first attach, so this only
        // resubscribes after a detach disposed it.
        if (keywordDisposable == null || keywordDisposable.isDisposed()) {
            observeKeyword(keywordInput);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (keywordDisposable != null) {
            // Disposing stops the debounce timer and any running query from touching views after
            // detach.
            keywordDisposable.dispose();
        }
        super.onDetachedFromWindow();
    }

    private void showResults(List<SearchResultBean> results) {
        // Null and empty lists both show the not-found message.
        if (results != null && results.size() > 0) {
            resultRecyclerView.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.GONE);
            adapter.setItems(results);
            adapter.setShowFooter(hasMore);
        } else {
            resultRecyclerView.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
            // 显示无房间号消息
            String str = keywordInput.getText().toString().trim();
            // search_empty is formatted with the current field text and rendered as HTML. The
            // fromHtml overload taking flags needs API level N.
            String notfound = String.format(getResources().getString(R.string.search_empty), str);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                emptyText.setText(Html.fromHtml(notfound, Html.FROM_HTML_MODE_LEGACY));
            } else {
                emptyText.setText(Html.fromHtml(notfound));
            }
        }
    }

    private void initViews() {
        // Inflating with this as root attaches the layout to the panel itself, so findViewById on
        // the root or on this finds the same views.
        View rootView = LayoutInflater.from(context).inflate(R.layout.mg_sp_pager_search_list, this);
        keywordInput = (EditText) rootView.findViewById(R.id.et_keyword);
        keywordInput.setHint(hintText);
        keywordInput.setOnEditorActionListener(this);


        clearButton = (ImageView) findViewById(R.id.iv_delete);
        clearButton.setOnClickListener(this);

        resultRecyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        emptyText = (TextView) rootView.findViewById(R.id.tv_notFound);
        cancelButton = (TextView) rootView.findViewById(R.id.tv_cancel);
        cancelButton.setOnClickListener(this);
        flatsTypeButton = (TextView) rootView.findViewById(R.id.tv_flatsType);
        flatsTypeButton.setOnClickListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        resultRecyclerView.setLayoutManager(layoutManager);
        adapter = new SearchResultAdapter(context);
        resultRecyclerView.setHasFixedSize(true);
        resultRecyclerView.setAdapter(adapter);
        // Row dividers use the left inset between rows and full width under the last row.
        resultRecyclerView.addItemDecoration(new ListDividerDecoration(context, true));
        adapter.setItemActionListener(this);

        // Starts the keyword subscription during construction, before any listener can be set.
        // switchMap reads searchListener for each keyword, so a listener set later is still used.
        observeKeyword(keywordInput);
    }

    public void setFlatsTypeVisible(boolean visible) {
        flatsTypeButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置是否还有更多数据
     */
    public void setHasMore(boolean hasMore) {
        // Only the flag is stored; it takes effect on the next showResults call.
        this.hasMore = hasMore;
    }

    public void setOnSearchListener(SearchListener listener) {
        // A null listener is ignored, so a listener once set cannot be cleared here.
        if (listener != null)
            this.searchListener = listener;
    }

    public void setTitle(String title) {
        this.hintText = title;
        // Replaces the field hint, which this view uses as its title.
        keywordInput.setHint(title);
    }

    /**
     * Contract between panel and host: onQuery and onFilterChanged return observables of results
     * to render, and the other methods report user actions.
     */
    public interface SearchListener {
        void onLoadMore(String keyword);
        Observable<List<SearchResultBean>> onQuery(String keyword);
        void onItemSelected(SearchResultBean item, Integer position);
        void onSearchSubmit(String keyword);
        Observable<List<SearchResultBean>> onFilterChanged(Integer pos);
        void onCancel();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // On each touch-down while an EditText has focus, focus moves to the result list and the
        // keyboard is hidden; the event is still dispatched normally.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Requires the view to have been built with an Activity context for this cast.
            View v = ((Activity) context).getCurrentFocus();
            if (v != null) {
                View focus = v instanceof EditText ? v : null;
                if (focus != null) {
                    resultRecyclerView.requestFocus();
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null)
                        imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
                }
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    public String getKeyword() {
        // Returns the live, untrimmed field text, unlike the debounced, trimmed keyword field.
        return this.keywordInput.getText().toString();
    }

    /**
     * 构造方法
     */
    public SearchPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // initialize inflates and wires the views, so every view field is set once the constructor
        // returns.
        initialize();
    }

    public void initialize() {
        initViews();
    }

    @Override
    public void onItemClick(View view, SearchResultBean data, int position) {
        if (searchListener != null)
            searchListener.onItemSelected(data, position);
    }

    @Override
    public void onShowMoreClick() {
        if (searchListener != null) {
            // Passes the last debounced keyword, which the host refilters in full.
            searchListener.onLoadMore(keyword);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_delete) {
            // Clearing the text also emits through the keyword pipeline, which after the debounce
            // hides the button again and drops any pending query.
            keywordInput.setText("");
            clearButton.setVisibility(View.INVISIBLE);
            emptyText.setVisibility(View.GONE);
            resultRecyclerView.setVisibility(View.VISIBLE);
            // Clearing the adapter also drops the footer.
            adapter.clearItems();
        } else if (id == R.id.tv_cancel) {
            if (searchListener != null) {
                searchListener.onCancel();
            }
        } else if (id == R.id.tv_flatsType) {
            // The popup is anchored under the filter button; its dismiss callback does nothing.
            DialogUtils.showPopupMenu(getContext(), flatsTypeButton, new DialogUtils.OnMenuSelectListener() {

                @Override
                public void onItemSelected(String text, int pos) {
                    if (searchListener != null) {

                        // The button shows the chosen label before any results arrive.
                        flatsTypeButton.setText(text);
                        // flatMap re-emits each list from the host unchanged.
                        searchListener.onFilterChanged(pos)
                                .flatMap(new Function<List<SearchResultBean>, ObservableSource<List<SearchResultBean>>>() {
                                    @Override
                                    public ObservableSource<List<SearchResultBean>> apply(List<SearchResultBean> results) throws Exception {
                                        return Observable.just(results);
                                    }
                                })
                                .subscribe(new Consumer<List<SearchResultBean>>() {
                                    @Override
                                    public void accept(List<SearchResultBean> results) throws Exception {
                                        // Unlike the keyword path, an empty filter result leaves
                                        // the current list on screen.
                                        if (results != null && results.size() > 0) {
                                            showResults(results);
                                        }
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        showError();
                                    }
                                });
                    }
                }

                @Override
                public void onDismiss() {

                }
            });
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action submits; any other action is still consumed because the method
        // returns true.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (searchListener != null) {
                // Submits the debounced keyword field, which may lag text typed within the last
                // 300 ms.
                searchListener.onSearchSubmit(keyword);
            }

            // 隐藏键盘
            InputMethodManager imm = (InputMethodManager)
                    context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(keywordInput.getWindowToken(), 0);
            }
        }
        return true;
    }

    public void showFinalResults(List<SearchResultBean> results) {
        // hasMore is cleared first so showResults hides the footer; a later onQuery sets it again
        // through the host.
        this.hasMore = false;
        showResults(results);
    }
}
