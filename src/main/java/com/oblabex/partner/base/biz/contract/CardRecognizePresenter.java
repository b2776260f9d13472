/*
 * Presenter contract that receives recognized card data keyed in a SparseArray, through two
 * methods taking the same argument type.
 */
package com.oblabex.partner.base.biz.contract;

import android.util.SparseArray;

import com.oblabex.partner.base.presenter.Presenter;

import dalravex.cardrec.CardInfo;

public interface CardRecognizePresenter extends Presenter {
    void showCardInfos(SparseArray<CardInfo> cardInfos);

    void showCardInfo(SparseArray<CardInfo> cardInfos);
}
