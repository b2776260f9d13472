package com.oblabex.partner.business.sale.view.sign.contract;

import android.widget.EditText;

import com.oblabex.partner.base.presenter.DataView;
import com.oblabex.partner.base.presenter.Presenter;
import com.oblabex.partner.business.sale.data.model.ChildAccount;

import java.util.List;

/**
 * Searching the sales accounts the seller picker handed over, by the text typed.
 */
public interface SearchSellerContract {

    interface SearchSellerView extends DataView<SearchSellerPresenter> {
        EditText getSearchEditText();

        /**
         * The accounts to search in.
         */
        List<ChildAccount> getAccounts();

        void showSearchResult(List<ChildAccount> accounts);

        void showClearButton(boolean isShow);
    }

    interface SearchSellerPresenter extends Presenter {
    }
}
