package com.oblabex.partner.bill.presenter2;

import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.business.bill.data.model.ReqAccountManagement;
import com.oblabex.partner.business.bill.data.model.resp.RespAccountManagement;
import com.oblabex.partner.bill.contract.AccountManagementView;
import com.oblabex.partner.bill.remote.BillRepository;

import io.reactivex.disposables.Disposable;

/**
 * Presenter with {@link com.oblabex.partner.bill.contract.AccountManagementPresenter} Implement.
 */
public class AccountManagementPresenter implements com.oblabex.partner.bill.contract.AccountManagementPresenter {

  private AccountManagementView view;
  private Disposable disposable;

  /**
   * The presenter hands itself to the view through setPresenter as soon as it is built, so the view
   * can call back before start.
   */
  public AccountManagementPresenter(AccountManagementView v) {
    this.view = v;
    view.setPresenter(this);
  }

  @Override public void start() {
  }

  /**
   * Each call overwrites the stored disposable, so destroy acts only on the latest request.
   */
  @Override public void loadAccountManagement(ReqAccountManagement request) {
    disposable = BillRepository.getInstance().getAccountManagement(new DialogCallback<RespAccountManagement>() {
      @Override public void onSuccess(RespAccountManagement resp) {
        view.showAccountManagement(resp);
      }
    }, request);
  }

  /**
   * Can run before any load or more than once; a null or already-disposed handle is skipped.
   */
  @Override public void destroy() {
    if (disposable != null && !disposable.isDisposed()){
      disposable.dispose();
    }
  }

}
