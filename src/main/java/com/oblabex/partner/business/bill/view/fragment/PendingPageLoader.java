/*
 * Supplies the fragment's page loader with its fetch step: a request for page 1 scrolls the list
 * to the top, and every page request goes to the fragment's presenter.
 */
package com.oblabex.partner.business.bill.view.fragment;

class PendingPageLoader extends PendingListFragment.PageLoader {
    final PendingListFragment fragment;

    PendingPageLoader(PendingListFragment fragment, PendingListFragment.AccountFlowAdapter adapter) {
        fragment.super(adapter);
        this.fragment = fragment;
    }

    @Override
    public void fetchPage(int page) {
        if (page == 1) {
            fragment.recyclerView.scrollToPosition(0);
        }
        this.fragment.presenter.loadDealFlowPage(page);
    }
}
