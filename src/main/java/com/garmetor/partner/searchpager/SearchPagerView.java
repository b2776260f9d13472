/*
 * Implements a search panel that shows a keyword field, a result list, a not-found text, a cancel
 * button and a type selector, and leaves the searching itself to an OnSearchListener that returns
 * Observables of results. Typed text is debounced and switch-mapped into listener.search, so only
 * the newest keyword's results reach renderResults. Picking a type in the popup runs
 * listener.searchByFlatsType and renders through the same method. renderResults and showError
 * switch between the list and the not-found text. The text subscription is made at construction,
 * disposed on detach and rebuilt on reattach if it is no longer live.
 */
package com.garmetor.partner.searchpager;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import android.widget.PopupWindow;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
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

/**
 * Acts as its own click, editor-action and result-item listener, so every callback from its child
 * views lands in this class.
 */
public class SearchPagerView extends LinearLayout implements View.OnClickListener, TextView.OnEditorActionListener, SearchResultAdapter.OnItemClickListener<SearchResultBean> {

    private EditText keywordInput;
    private ImageView deleteButton;
    private RecyclerView recyclerView;
    private TextView notFoundView;
    private TextView cancelView;
    private SearchResultAdapter adapter;
    private OnSearchListener listener;
    private TextView flatsTypeView;
    PopupWindow popupWindow;
    private Disposable searchDisposable;
    private Disposable flatsTypeDisposable;

    private Context context;
    /**
     * Trimmed text from the latest debounced change, stored even when it is empty. onSearchSubmit
     * and loadMore use it, so it can trail the field by up to 300 ms, while getKeyword reads the
     * field directly.
     */
    private String keyword;
    /**
     * Still null when initViews sets the hint, so the field has no hint until setTitle is called.
     */
    private String title;
    /**
     * Passed to the adapter on each non-empty render; showResults resets it to false.
     */
    private boolean hasMore;

    public SearchPagerView(Context context) {
        this(context, null);
    }

    public SearchPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Inflation and the text subscription both happen inside the constructor, so every view
        // field is set before any public method can run.
        init();
    }

    public void init() {
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(context).inflate(R.layout.mg_sp_pager_search_list, this);
        keywordInput = findViewById(R.id.et_keyword);
        keywordInput.setHint(title);
        keywordInput.setOnEditorActionListener(this);
        deleteButton = findViewById(R.id.iv_delete);
        deleteButton.setOnClickListener(this);

        recyclerView = findViewById(R.id.recyclerView);

        notFoundView = findViewById(R.id.tv_notFound);
        cancelView = findViewById(R.id.tv_cancel);
        cancelView.setOnClickListener(this);

        flatsTypeView = findViewById(R.id.tv_flatsType);
        flatsTypeView.setOnClickListener(this);
        LinearLayoutManager llmanager = new LinearLayoutManager(context);
        llmanager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(llmanager);
        adapter = new SearchResultAdapter(context);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new SearchItemDecoration(context, true));

        adapter.setOnItemClickListener(this);
        // This first subscription is the one onAttachedToWindow keeps, because it is still live at
        // the first attach.
        bindSearchInput(keywordInput);
    }


    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Only the keyboard's search action submits and hides the keyboard; other actions do
        // nothing here.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            /***
             *  点击软键盘搜索按钮后执行的搜索逻辑
             */
            if (listener != null) {
                // Submits the last debounced keyword, which may lag the text typed in the last 300
                // ms.
                listener.onSearchSubmit(keyword);
            }
            //收起键盘
            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null)
                inputMethodManager.hideSoftInputFromWindow(keywordInput.getWindowToken(), 0);
        }
        // Returning true for every action keeps the editor's default handling from running.
        return true;
    }

    /**
     * 设置顶部title
     *
     * @param title title
     */
    public void setTitle(String title) {
        this.title = title;
        // The hint was already applied once in initViews with a null title, so it must be set
        // again here.
        keywordInput.setHint(this.title);
    }

    /**
     * 设置房源类型栏可见性
     *
     * @param visibility visibility
     */
    public void setFlatsTypeVisible(boolean visibility) {
        flatsTypeView.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    public String getKeyword() {
        return keywordInput.getText().toString();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Rebinding only when there is no live subscription keeps a second subscription from
        // firing duplicate searches per keystroke.
        if (searchDisposable == null || searchDisposable.isDisposed()) {
            bindSearchInput(keywordInput);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Disposing stops pending results from touching this view after it leaves the window; only
        // the text subscription is recreated on reattach.
        if (searchDisposable != null) {
            searchDisposable.dispose();
        }
        if (flatsTypeDisposable != null) {
            flatsTypeDisposable.dispose();
        }
        super.onDetachedFromWindow();
    }

    private void bindSearchInput(EditText inputView) {
        // Flow: a text change waits for 300 ms of quiet on the main thread, the filter stores the
        // trimmed keyword and drops empty ones, and switchMap drops the previous search when a new
        // keyword arrives. Typing "a", pausing, then "b" searches "a" and then "ab", and any "a"
        // results not yet delivered are discarded.
        searchDisposable = RxTextView.textChanges(inputView)
                .debounce(300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .filter(new Predicate<CharSequence>() {
                    @Override
                    public boolean test(CharSequence charSequence) throws Exception {
                        // Whitespace-only input trims to empty, so it hides the delete button and
                        // starts no search.
                        keyword = charSequence.toString().trim();
                        //设置delete按钮是否显示
                        if (keyword.length() > 0) {
                            // setDeleteVisible returns its argument, so the button's visibility
                            // and whether the keyword passes are one decision.
                            return setDeleteVisible(true);
                        } else {
                            return setDeleteVisible(false);
                        }
                    }
                })
                .switchMap(new Function<CharSequence, ObservableSource<List<SearchResultBean>>>() {
                    @Override
                    public ObservableSource<List<SearchResultBean>> apply(CharSequence charSequence) throws Exception {
                        Observable<List<SearchResultBean>> search = null;
                        if (listener != null) {
                            // The adapter gets the keyword before results arrive, so the rows
                            // rendered next use it.
                            adapter.setKeyword(keyword);
                            // onErrorResumeNext turns a failed search into the error text plus an
                            // empty completion. The outer stream then stays alive and later
                            // keystrokes still search.
                            search = listener.search(keyword)
                                    .onErrorResumeNext(new Function<Throwable, ObservableSource<List<SearchResultBean>>>() {
                                        @Override
                                        public ObservableSource<List<SearchResultBean>> apply(Throwable throwable) throws Exception {
                                            showError();
                                            return Observable.empty();
                                        }
                                    });
                        }
                        return search;
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<SearchResultBean>>() {
                    @Override
                    public void accept(List<SearchResultBean> searchResultBeans) throws Exception {
                        renderResults(searchResultBeans);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Reached only by errors outside the inner searches; they end this
                        // subscription, so typing starts no more searches until a new subscription
                        // is made.
                        showError();
                    }
                });
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        // Reports the click to the GrowingIO analytics SDK before the click is handled.
        VdsAgent.onClick(this,view);
        int id = view.getId();
        if (id == R.id.iv_delete) {
            // Clearing the text also yields a debounced empty change, which the filter drops, so
            // no search runs and keyword becomes empty.
            keywordInput.setText("");
            deleteButton.setVisibility(View.INVISIBLE);
            //显示recyclerView
            notFoundView.setVisibility(GONE);
            recyclerView.setVisibility(View.VISIBLE);
            adapter.clear();
        } else if (id == R.id.tv_cancel) {
            if (listener != null)
                listener.onCancel();
        } else if (id == R.id.tv_flatsType) {
            // The popup reports the chosen label and numeric type id; the label is shown in the
            // selector bar before the search starts.
            popupWindow = FlatsTypePopup.show(getContext(), flatsTypeView, new FlatsTypePopup.OnFlatsTypeSelectListener() {
                @Override
                public void onSelected(String str, int id) {
                    if (listener != null) {
                        flatsTypeView.setText(str);
                        // This result stays subscribed until detach disposes it.
                        flatsTypeDisposable = listener.searchByFlatsType(id)
                                .flatMap(new Function<List<SearchResultBean>, ObservableSource<List<SearchResultBean>>>() {
                                    @Override
                                    public ObservableSource<List<SearchResultBean>> apply(List<SearchResultBean> results) throws Exception {
                                        return Observable.just(results);
                                    }
                                })
                                .subscribe(new Consumer<List<SearchResultBean>>() {
                                    @Override
                                    public void accept(List<SearchResultBean> results) throws Exception {
                                        // Null or empty type results are ignored, so the previous
                                        // list stays on screen instead of showing the not-found
                                        // text.
                                        if (results != null && results.size() > 0)
                                            renderResults(results);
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
    public void onItemClick(View view, SearchResultBean result, int position) {
        if (listener != null) {
            listener.onItemClick(result, position);
        }
    }

    @Override
    public void onLoadMore() {
        if (listener != null) {
            // Uses the last debounced keyword, not the field's current text.
            listener.loadMore(keyword);
        }
    }

    public void setHasMore(boolean hasMore) {
        // Stored only; it reaches the adapter on the next non-empty render from a text or type
        // search.
        this.hasMore = hasMore;
    }

    public void showResults(List<SearchResultBean> data) {
        // Because this resets the flag, a setHasMore(true) made before it never reaches the
        // adapter here.
        hasMore = false;
        renderResults(data);
    }

    private void renderResults(List<SearchResultBean> data) {
        // Null and empty lists both show the not-found text. It is built from the search_empty
        // format string with the field's current trimmed text and parsed as HTML.
        if (data != null && data.size() > 0) {
            recyclerView.setVisibility(VISIBLE);
            notFoundView.setVisibility(GONE);
            adapter.setData(data);
            adapter.setHasMore(hasMore);
        } else {
            recyclerView.setVisibility(GONE);
            notFoundView.setVisibility(VISIBLE);
            String key = keywordInput.getText().toString().trim();
            String html = String.format(getResources().getString(R.string.search_empty), key);
            // Android 7.0 and later take the mode-flag overload; older versions only have the
            // one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                notFoundView.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
            } else {
                notFoundView.setText(Html.fromHtml(html));
            }
        }
    }

    private void showError() {
        recyclerView.setVisibility(GONE);
        notFoundView.setVisibility(VISIBLE);
        // Replaces any not-found message with the fixed error string.
        notFoundView.setText(context.getString(R.string.search_error));
    }


    /**
     * Hiding uses INVISIBLE rather than GONE so the button keeps its place in the layout.
     */
    private boolean setDeleteVisible(boolean visible) {
        if (visible) {
            deleteButton.setVisibility(VISIBLE);
        } else {
            deleteButton.setVisibility(View.INVISIBLE);
        }
        return visible;
    }

    /**
     * search and searchByFlatsType return Observables that this view subscribes to; the other
     * methods only notify of user actions.
     */
    public interface OnSearchListener {
        /**
         * 用户点击列表项的时候触发
         *
         * @param data     点击项关联的JavaBean对象
         * @param position 点击项的position
         */
        void onItemClick(SearchResultBean data, Integer position);

        /**
         * 点击取消的时候触发
         */
        void onCancel();

        void loadMore(String keyword);

        /**
         * 点击软键盘搜索按钮的时候触发此回调
         * 这个方法将只关心搜索本身，而不关心搜索结果
         *
         * @param keyword 关键字
         */
        void onSearchSubmit(String keyword);

        Observable<List<SearchResultBean>> search(String keyword);

        Observable<List<SearchResultBean>> searchByFlatsType(Integer id);
    }

    public void setOnSearchListener(OnSearchListener listener) {
        // A null argument is ignored, so once set the listener cannot be cleared.
        if (listener != null) {
            this.listener = listener;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Casts the context to Activity, so this view must be created with an Activity
            // context. On each touch-down while an EditText has focus, focus moves to the list and
            // the keyboard closes; the touch is still dispatched as usual.
            View v = ((Activity) context).getCurrentFocus();
            if (v != null && (v instanceof EditText)) {
                recyclerView.requestFocus();
                InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null)
                    inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        }
        return super.dispatchTouchEvent(event);
    }
}
