/*
 * Poster-list presenter that only registers itself with its view when it is built; start does
 * nothing, and destroy disposes its CompositeDisposable.
 */
package com.oblabex.partner.zgg.presenter;

import com.oblabex.partner.zgg.contract.PosterListPresenter;
import com.oblabex.partner.zgg.contract.PosterListView;

import io.reactivex.disposables.CompositeDisposable;

public class DisposablePresenter implements PosterListPresenter {
    /**
     * Created eagerly, so destroy's null check always passes.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    public DisposablePresenter(PosterListView view) {
        view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void destroy() {
        if (disposables != null) {
            disposables.dispose();
        }
    }
}
