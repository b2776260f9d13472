/*
 * Runs a live search over a list that the view supplies. start attaches a TextWatcher to the
 * view's search field; each edit re-filters view.getAccounts() and pushes the matches back through
 * showSearchResult. destroy detaches the watcher, so it only has an effect after start.
 */
package com.oblabex.partner.business.sale.view.sign.presenter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.oblabex.partner.business.sale.data.model.ChildAccount;
import com.oblabex.partner.business.sale.view.sign.contract.SearchSellerContract;

import java.util.ArrayList;
import java.util.List;

/**
 * Filters the view's accounts as the search text changes: an account matches when its real name
 * or mobile number contains the trimmed text. Empty text hides the clear button and shows nothing.
 */
public class SearchSellerPresenterImpl implements SearchSellerContract.SearchSellerPresenter {

    private final SearchSellerContract.SearchSellerView view;
    /**
     * Kept so destroy can remove the same listener instance; it is null until start runs.
     */
    private TextWatcher watcher;

    public SearchSellerPresenterImpl(SearchSellerContract.SearchSellerView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming makes text of only spaces count as empty, so "  " clears the results
                // instead of matching names that contain spaces.
                String keyword = s.toString().trim();
                view.showClearButton(!TextUtils.isEmpty(keyword));
                if (!TextUtils.isEmpty(keyword)) {
                    view.showSearchResult(search(keyword));
                } else {
                    view.showSearchResult(new ArrayList<ChildAccount>());
                }
            }
        };
        view.getSearchEditText().addTextChangedListener(watcher);
    }

    /**
     * A case-sensitive substring test that keeps the view's order, so "138" matches mobile
     * "13812345678". A null list or null fields simply produce no match.
     */
    private List<ChildAccount> search(String keyword) {
        List<ChildAccount> result = new ArrayList<>();
        List<ChildAccount> accounts = view.getAccounts();
        if (accounts != null) {
            for (ChildAccount account : accounts) {
                if ((account.realName != null && account.realName.contains(keyword))
                        || (account.mobile != null && account.mobile.contains(keyword))) {
                    result.add(account);
                }
            }
        }
        return result;
    }

    @Override
    public void destroy() {
        // Guards the case where destroy runs before start, which then does nothing.
        if (watcher != null) {
            view.getSearchEditText().removeTextChangedListener(watcher);
        }
    }
}
