/*
 * Lets the user pick a seller account from a searchable list and reports the choice to other
 * screens. Views are bound first, and then Router.inject fills accounts from the launch extras.
 * Next, setupViews creates the adapter before the presenter starts, so anything the presenter
 * pushes through showSearchResult or showClearButton finds its views ready. The presenter reads
 * the search box and the account list back through getSearchEditText and getAccounts. Picking a
 * row posts a SellerEvent and a FinishActivityEvent on the default EventBus and closes the screen,
 * and onDestroy destroys the presenter.
 */
package com.oblabex.partner.business.sale.view.sign;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garmetor.router.core.Router;
import com.oblabex.partner.R;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.widget.DividerItemDecoration;
import com.oblabex.partner.business.sale.data.model.ChildAccount;
import com.oblabex.partner.business.sale.view.adapter.SellerSearchAdapter;
import com.oblabex.partner.business.sale.view.sign.contract.SearchSellerContract;
import com.oblabex.partner.business.sale.view.sign.presenter.SearchSellerPresenterImpl;
import com.oblabex.partner.model.event.SellerEvent;
import com.oblabex.partner.model.event.FinishActivityEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SearchSellerActivity extends BaseActivity implements SellerSearchAdapter.ItemClickListener<ChildAccount>, SearchSellerContract.SearchSellerView {
    /**
     * Created in setupViews; showSearchResult replaces its items and the delete button empties it.
     */
    private SellerSearchAdapter adapter;
    /**
     * Set only through setPresenter, which the presenter's constructor calls, so it stays null
     * until initialize runs.
     */
    SearchSellerContract.SearchSellerPresenter presenter;
    @BindView(R.id.editText)
    EditText editText;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_notFound)
    TextView tv_notFound;
    /**
     * Filled by SearchSellerActivity_Router.bind from the JSON in the dataList extra; it stays
     * null when that extra is absent.
     */
    List<ChildAccount> accounts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_list);
        ButterKnife.bind(this);
        // Runs before initialize, so accounts is already set when the presenter starts.
        Router.inject(this);
        initialize();
    }

    public void initialize() {
        setupViews();
        // the presenter hands itself over through setPresenter
        new SearchSellerPresenterImpl(this);
        // Relies on the constructor above having called setPresenter; otherwise presenter is still
        // null here.
        presenter.start();
    }

    private void setupViews() {
        editText.setHint(getString(R.string.hint_search_seller));

        //recyclerview
        LinearLayoutManager lm = new LinearLayoutManager(this);
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(lm);
        adapter = new SellerSearchAdapter(this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL, R.drawable.bg_item_divider));
        adapter.setItemClickListener(this);


    }

    @Override
    public void setPresenter(SearchSellerContract.SearchSellerPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.destroy();
        }
    }

    @Override
    public void onItemClick(View v, ChildAccount data, int position) {
        // The label joins name and mobile with a spaced dash, so realName A and mobile 100 give "A
        // - 100"; the false flag, id and userType are passed through as given.
        SellerEvent event = new SellerEvent(false, data.id, data.userType, String.format("%s - %s", data.realName, data.mobile));
        EventBus.getDefault().post(event);

        //close the other screens of this flow
        EventBus.getDefault().post(new FinishActivityEvent());
        finish();
    }

    @Override
    public EditText getSearchEditText() {
        return editText;
    }

    @Override
    public List<ChildAccount> getAccounts() {
        return accounts;
    }

    @Override
    public void showSearchResult(List<ChildAccount> accounts) {
        // A null or empty list shows the not-found text instead, or nothing while the search text
        // is empty. The adapter keeps whatever items it held before.
        if (accounts != null && accounts.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            tv_notFound.setVisibility(View.GONE);
            adapter.setItems(accounts);
        } else {
            recyclerView.setVisibility(View.GONE);
            String name = editText.getText().toString().trim();
            tv_notFound.setVisibility(TextUtils.isEmpty(name) ? View.GONE : View.VISIBLE);
            // search_room_empty takes the trimmed query as its format argument and is rendered as
            // HTML, so markup in the resource styles the message.
            String notFoundStr = String.format(getResources().getString(R.string.search_room_empty), name);
            // The two-argument fromHtml exists from API 24; older devices use the one-argument
            // form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tv_notFound.setText(Html.fromHtml(notFoundStr, Html.FROM_HTML_MODE_LEGACY));
            } else {
                tv_notFound.setText(Html.fromHtml(notFoundStr));
            }
        }
    }

    @Override
    public void showClearButton(boolean isShow) {
        if (isShow) {
            ivDelete.setVisibility(View.VISIBLE);
        } else {
            ivDelete.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.iv_delete, R.id.cancel})
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.iv_delete:
                // Resets the screen to its empty state: a blank query, no clear button, no
                // not-found text, and an empty but visible list.
                editText.setText("");
                ivDelete.setVisibility(View.GONE);
                tv_notFound.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                adapter.clear();
                break;
            case R.id.cancel:
                this.finish();
                break;
            default:
                break;
        }
    }
}
