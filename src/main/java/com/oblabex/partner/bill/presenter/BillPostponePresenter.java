/*
 * Lets the user move a bill to another billing period. start loads the period stages into the
 * stages list and presets startDate, endDate and billId from the current period. The view reads
 * the stages through getBillStages or getWheelItems, writes the user's pick back with setStageIds,
 * and submitBillDate sends the chosen dates. The calls share this mutable state, so either the
 * preset from loadStages or setStageIds must have run before submitBillDate, or null dates are
 * sent. Both requests go into one CompositeDisposable that destroy disposes.
 */
package com.oblabex.partner.bill.presenter;

import com.garmetor.sdk.mghttp.MGSimpleHttp;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.partner.base.model.MinorWheelDataItem;
import com.oblabex.partner.base.model.WheelDataItem;
import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.bill.contract2.BillStagePresenter;
import com.oblabex.partner.bill.contract2.BillStageView;
import com.oblabex.partner.bill.api.BillApi;
import com.oblabex.partner.bill.data.model.BillStage;
import com.oblabex.partner.bill.data.model.RespBillStage;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class BillPostponePresenter implements BillStagePresenter {

    BillStageView view;
    private String bill_no;
    private String billNo;
    CompositeDisposable disposables;
    Disposable stageCall, changeCall;
    /**
     * These hold the current selection that submitBillDate sends; they are filled from
     * periodStageInfo on load and overwritten by setStageIds.
     */
    private String startDate, endDate, billId;
    List<BillStage> stages;

    public BillPostponePresenter(BillStageView view, String bill_no, String billNo) {
        this.view = view;
        this.bill_no = bill_no;
        this.billNo = billNo;
        disposables = new CompositeDisposable();
        stages = new ArrayList<>();
        view.setPresenter(this);
    }

    public void loadStages() {
        // Cancels a load that is still in flight, so a slow earlier response cannot overwrite the
        // list after a later one.
        MGSimpleHttp.cancelSubscription(stageCall);
        stageCall = BillApi.getInstance().calculateBillPeriod(bill_no, billNo, new DialogCallback<RespBillStage>(view.getContext()) {
            @Override public void onSuccess(RespBillStage data) {
                // The list object is reused in place, so references returned earlier by
                // getBillStages see the new stages.
                stages.clear();
                stages.addAll(data.billStageList);
                BillStage billStage = data.periodStageInfo;
                // Without periodStageInfo, the previous selection and period text are kept.
                if (billStage != null) {
                    startDate = data.periodStageInfo.startDate;
                    endDate = data.periodStageInfo.endDate;
                    billId = String.valueOf(data.periodStageInfo.billId);
                    view.showPeriodText(data.periodStageInfo.periodText);
                }
            }

            @Override public void onError(ApiException e) {
                super.onError(e);
                view.showMessage(e.getMessage());
            }
        });
        // The cancelled earlier call stays in the composite, and disposing it again in destroy has
        // no effect.
        disposables.add(stageCall);
    }

    @Override public void destroy() {
        disposables.dispose();
    }

    @Override public void submitBillDate(String receiveDate) {
        // A repeated submit cancels the pending one, so only the last receiveDate and dates are sent.
        MGSimpleHttp.cancelSubscription(changeCall);
        changeCall = BillApi.getInstance()
                .changeBillDate(bill_no, billNo, receiveDate, startDate, endDate, billId, new DialogCallback<Object>(view.getContext()) {
                    @Override public void onSuccess(Object data) {
                        view.showMessage("账期修改成功!");
                        view.close();
                    }

                    @Override public void onError(ApiException e) {
                        super.onError(e);
                        view.showMessage(e.getMessage());
                    }
                });
        disposables.add(changeCall);
    }

    @Override public List<BillStage> getBillStages() {
        // Returns the live list, not a copy, and its contents change on every successful load.
        return stages;
    }

    @Override public void start() {
        loadStages();
    }

    @Override public void setStageIds(Integer[] ids) {
        // ids[0] indexes the outer stage and ids[1] its sub item. For example, {1, 0} takes the
        // dates of the first sub item of the second stage, while billId comes from the second
        // stage itself.
        startDate = stages.get(ids[0]).subsItemList.get(ids[1]).startDate;
        endDate = stages.get(ids[0]).subsItemList.get(ids[1]).endDate;
        billId = "" + stages.get(ids[0]).billId;
    }

    @Override public List<WheelDataItem> getWheelItems() {
        // The stream runs synchronously, so the result is filled in before returning.
        final List[] result = new List[]{new ArrayList<>()};
        // Each stage becomes a wheel entry whose id is its billId, and its sub items become minor
        // entries tagged with that parent id, so a stage with no sub items yields an entry with an
        // empty minor list.
        io.reactivex.Observable.fromIterable(stages).map(new Function<BillStage, WheelDataItem>() {
            @Override public WheelDataItem apply(BillStage billStage) throws Exception {
                WheelDataItem item = new WheelDataItem();
                item.id = String.valueOf(billStage.billId);
                item.name = String.valueOf(billStage.periodText);
                item.minorDataList = new ArrayList<>();
                if (billStage.subsItemList != null && billStage.subsItemList.size() > 0) {
                    for (BillStage stage : billStage.subsItemList) {
                        item.minorDataList
                                .add(new MinorWheelDataItem(item.id, String.valueOf(stage.billId), stage.periodText));
                    }
                }
                return item;
            }
        }).toList().subscribe(new Consumer<List<WheelDataItem>>() {
            @Override public void accept(List<WheelDataItem> items) throws Exception {
                result[0] = items;
            }
        });
        return result[0];
    }
}
