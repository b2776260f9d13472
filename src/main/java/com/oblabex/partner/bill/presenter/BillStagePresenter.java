/*
 * Backs the screen that edits a customer bill for one signed order. start loads the order's
 * billing stages, and the reply is kept in two forms: the flat stages list, used for wheel items,
 * date matching and single-bill submission, and a two-level BillLevel tree whose selection flags
 * getStages later reads for cycle bills. The view can then load detail types, upload images
 * through the inherited BaseImageUploader, and submit either one bill for a chosen sub-stage with
 * submitBill or a multi-stage bill with saveBill. Each request's Disposable is kept in a field so
 * a repeat cancels the earlier call, and all of them are also held in subscriptions for destroy.
 */
package com.oblabex.partner.bill.presenter;

import android.text.TextUtils;

import com.garmetor.partner.util.DateUtil;
import com.garmetor.partner.util.GsonUtil;
import com.garmetor.sdk.mghttp.MGSimpleHttp;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.garmetor.widget.mglinkedlistview.CollectionUtils;
import com.oblabex.partner.base.image.BaseImageUploader;
import com.oblabex.partner.base.model.ImageVo;
import com.oblabex.partner.base.model.MinorWheelDataItem;
import com.oblabex.partner.base.model.WheelDataItem;
import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.bill.api.BillApi;
import com.oblabex.partner.bill.contract2.BillEditPresenter;
import com.oblabex.partner.bill.contract2.BillEditView;
import com.oblabex.partner.bill.data.model.BIllDtlType;
import com.oblabex.partner.bill.data.model.BillCycleResult;
import com.oblabex.partner.bill.data.model.BillLevel;
import com.oblabex.partner.bill.data.model.BillStage;
import com.oblabex.partner.bill.data.model.ImageBean;
import com.oblabex.partner.bill.data.model.RespBillDtlType;
import com.oblabex.partner.bill.data.model.RespBillStage;
import com.oblabex.partner.bill.data.model.Stage;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class BillStagePresenter extends BaseImageUploader implements BillEditPresenter {
    private BillEditView view;
    private String signedOrderId;

    /**
     * Flat copy of the last loaded stages, minus those with an empty period text. submitBill
     * indexes into it, so stages must have loaded before a bill is submitted.
     */
    private List<BillStage> stages;
    /**
     * Tree built from stages, with one parent per stage and one child per sub-item. getBillLevels
     * hands out this same list object, so its contents are replaced in place rather than swapped
     * for a new list.
     */
    private ArrayList<BillLevel> levels;

    private Disposable loadStagesSubscription;
    private Disposable dtlTypeSubscription;
    /**
     * Shared by submitBill and saveBill, so starting either one cancels a still-running request
     * from the other.
     */
    private Disposable submitSubscription;
    private CompositeDisposable subscriptions;

    public BillStagePresenter(BillEditView presenter, String signedOrderId) {
        view = presenter;
        this.signedOrderId = signedOrderId;
        subscriptions = new CompositeDisposable();
        this.stages = new ArrayList<>();
        this.levels = new ArrayList<>();
        presenter.setPresenter(this);
    }

    private void loadStages() {
        MGSimpleHttp.cancelSubscription(loadStagesSubscription);
        // Any earlier load is cancelled first, so an older reply arriving late cannot overwrite
        // the lists after a newer one.
        loadStagesSubscription = BillApi.getInstance().calculateBillPeriod(signedOrderId, "", new DialogCallback<RespBillStage>(view.getContext()) {
            @Override
            public void onSuccess(RespBillStage respBillStage) {
                // Both lists are emptied before rebuilding, so a reload never mixes old and new
                // stages.
                stages.clear();
                levels.clear();

                // Walking backwards lets elements be removed without shifting the ones not yet
                // visited. Only an exactly empty periodText is dropped; "".equals(null) is false,
                // so a stage with null text stays.
                for (int i = respBillStage.billStageList.size() - 1; i > -1; i--) {
                    BillStage stage = respBillStage.billStageList.get(i);
                    if ("".equals(stage.periodText)) {
                        respBillStage.billStageList.remove(stage);
                    }
                }

                stages.addAll(respBillStage.billStageList);

                for (BillStage billStage : stages) {
                    BillLevel parent = new BillLevel();
                    parent.setName(billStage.periodText);
                    parent.billId = billStage.billId;
                    parent.start = billStage.startDate;
                    parent.end = billStage.endDate;

                    // A stage without sub-items becomes a parent with no children, and getStages
                    // later skips such a parent entirely.
                    if (!CollectionUtils.isEmpty(billStage.subsItemList)) {
                        ArrayList<BillLevel> sons = new ArrayList<>();
                        BillLevel son;
                        for (BillStage subsItems : billStage.subsItemList) {
                            son = new BillLevel();
                            son.billId = subsItems.billId;
                            son.start = subsItems.startDate;
                            son.end = subsItems.endDate;
                            son.setName(subsItems.periodText);

                            sons.add(son);
                        }

                        parent.setLevel(sons);
                    }

                    levels.add(parent);

                }
            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                view.showMessage(e.getMessage());
            }

        });
        subscriptions.add(loadStagesSubscription);
    }

    @Override
    public void selectStageByDate(String start) {
        // Shows the first stage whose end date is on or after the given start, comparing parsed
        // milliseconds and skipping stages with no end date. Take stages ending on days A, B and C
        // with the start between B and C: the first two passes show the last stage, and the third
        // shows stage 2 and stops. If no stage matches, the last stage is what the view is left
        // showing. If no stage has an end date, nothing is shown.
        long startDate = DateUtil.parseMillis(start, DateUtil.dotDateFormat);
        if (stages == null || stages.size() < 1) {
            return;
        }
        int size = stages.size();
        for (int i = 0; i < size; i++) {
            BillStage stage = stages.get(i);
            if (TextUtils.isEmpty(stage.endDate)) {
                continue;
            }
            long endDate = DateUtil.parseMillis(stage.endDate, DateUtil.dotDateFormat);
            //开始日期不晚于该阶段结束日期时，提示该阶段
            if (startDate <= endDate) {
                view.showSelectedStage(i, stage.periodText);
                break;
            } else {
                view.showSelectedStage(size - 1, stages.get(size - 1).periodText);
            }
        }


    }

    @Override
    public List<Stage> getStages() {
        List<Stage> stageList = new ArrayList<>();

        for (BillLevel billLevel : levels) {
            if (CollectionUtils.isEmpty(billLevel.getLevels())) {
                continue;
            }

            boolean first = false;

            for (int i = 0; i < billLevel.getLevels().size(); i++) {
                BillLevel level = billLevel.getLevels().get(i);
                if (i == 0 && level.isSelected()) {
                    first = true;
                } else {
                    if (!first && !level.isSelected()) {
                        continue;
                    }

                    Stage stage = new Stage();
                    stage.billId = level.billId;
                    stage.startDate = level.start;
                    stage.endDate = level.end;
                    stageList.add(stage);
                }
            }
        }

        return stageList;
    }

    @Override
    public void loadBillTypes() {
        MGSimpleHttp.cancelSubscription(dtlTypeSubscription);
        dtlTypeSubscription = BillApi.getInstance().getBillDtlType(new DialogCallback<RespBillDtlType>(view.getContext()) {
            @Override
            public void onSuccess(RespBillDtlType respBillDtlType) {
                if (respBillDtlType == null) {
                    view.showMessage("");
                    return;
                }

                if (CollectionUtils.isEmpty(respBillDtlType.data)) {
                    return;
                }

                view.showBillTypes(respBillDtlType.data);
            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);

                view.showMessage(e.getMessage());
            }
        });
        subscriptions.add(dtlTypeSubscription);
    }

    @Override
    public void submitBill(BIllDtlType type, String start, String remark, String fee, Integer[] index, List<ImageBean> imgs) {
        // index[0] picks the stage and index[1] picks its sub-item. Both must be in range and the
        // stage must have sub-items, or this throws before any request is made. The chosen
        // sub-item supplies the dates and the bill id.
        String startDate = stages.get(index[0]).subsItemList.get(index[1]).startDate;
        String endDate = stages.get(index[0]).subsItemList.get(index[1]).endDate;
        int billId = stages.get(index[0]).subsItemList.get(index[1]).billId;

        // The amount is written into the caller's own type object, which is then sent as a
        // one-element JSON list.
        type.billAmount = fee;
        List<BIllDtlType> billDtlTypeList = new ArrayList<>();
        billDtlTypeList.add(type);

        MGSimpleHttp.cancelSubscription(submitSubscription);

        // The start argument is sent as addCustomerBill's lastPayDate, and empty or null stage
        // dates are sent as empty strings.
        submitSubscription = BillApi.getInstance().addCustomerBill(
                signedOrderId,
                start,
                remark,
                billId,
                TextUtils.isEmpty(startDate) ? "" : startDate,
                TextUtils.isEmpty(endDate) ? "" : endDate,
                GsonUtil.getGson().toJson(billDtlTypeList),
                GsonUtil.getGson().toJson(imgs),
                new DialogCallback<Object>(view.getContext()) {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
                view.showMessage(e.getMessage());
            }

            @Override
            public void onSuccess(Object o) {
                view.showSubmitResult("");
            }
        });

        subscriptions.add(submitSubscription);
    }

    @Override
    public void destroy() {
        super.destroy();
        // dispose, unlike clear, leaves subscriptions unable to hold new work: anything added
        // afterwards is disposed at once, so this presenter should not be started again after
        // destroy.
        subscriptions.dispose();
    }

    @Override
    public void uploadImages(List<ImageVo> datas) {
        upload(view.getContext(), 1, 0, datas);
    }

    @Override
    public void saveBill(BIllDtlType type, String billRemark, String fee) {
        // Unlike submitBill, this sends the stage list from getStages. It therefore depends on the
        // selection flags the view has set on the level tree, not on an index.
        type.billAmount = fee;
        List<BIllDtlType> billDtlTypeList = new ArrayList<>();
        billDtlTypeList.add(type);

        MGSimpleHttp.cancelSubscription(submitSubscription);

        submitSubscription = BillApi.getInstance().addCustomerCycleBill(signedOrderId, billRemark, GsonUtil.getGson().toJson(billDtlTypeList),
                GsonUtil.getGson().toJson(getStages()), new DialogCallback<BillCycleResult>(view.getContext()) {
                    @Override
                    public void onSuccess(BillCycleResult billCycleResult) {
                        view.showSubmitResult(billCycleResult.data.totalAmount);
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        view.showMessage(e.getMessage());
                    }
                });

        subscriptions.add(submitSubscription);
    }

    @Override
    public void start() {
        loadStages();
    }

    @Override
    protected void onUploadComplete(List<ImageVo> imgs) {
        // Same conversion as in AddBillPresenter: nothing reaches the view for a null or empty
        // list, and otherwise each id and url is copied in order.
        if (imgs != null && imgs.size() > 0) {
            List<ImageBean> images = new ArrayList<>();
            ImageBean img;

            for (ImageVo vo : imgs) {
                img = new ImageBean();
                img.cloudPicId = vo.imageId;
                img.url = vo.imageUrl;
                images.add(img);
            }

            view.onImagesUploaded(images);
        }
    }

    @Override
    public ArrayList<BillLevel> getBillLevels() {
        // Returns the live list, so the view sees later reloads, and any selection it sets on
        // these objects is what getStages reads.
        return levels;
    }

    @Override
    public List<WheelDataItem> getWheelItems() {
        // A one-element array holds the result because the lambda cannot assign to a local
        // variable. No scheduler is involved, so fromIterable and toList run synchronously inside
        // subscribe, and the slot is filled before the return.
        List<WheelDataItem>[] wheelItems = new List[]{new ArrayList<>()};
        Observable.fromIterable(stages).map(billStage -> {

            WheelDataItem dataItem = new WheelDataItem();
            dataItem.id = String.valueOf(billStage.billId);
            // String.valueOf turns a null period text into the text "null" here, while the child
            // items below pass periodText unchanged.
            dataItem.name = String.valueOf(billStage.periodText);
            dataItem.minorDataList = new ArrayList<>();
            List<BillStage> subStages = billStage.subsItemList;
            if (subStages != null && subStages.size() > 0) {
                for (BillStage subStage : billStage.subsItemList) {
                    // Each minor item carries its parent's id, so a picked child can be traced
                    // back to its stage.
                    MinorWheelDataItem wheelDataItem = new MinorWheelDataItem(dataItem.id, String.valueOf(subStage.billId), subStage.periodText);
                    dataItem.minorDataList.add(wheelDataItem);
                }
            }
            return dataItem;
        }).toList().subscribe(wheelDataItems -> wheelItems[0] = wheelDataItems);
        return wheelItems[0];
    }
}
