/*
 * Handles prototype pictures with the same flow as RoomPicturePresenter: upload images through
 * BaseImageUploader, load existing pictures per type with one request or two zipped ones, and save
 * the result. Upload results come back through onUploadComplete and go to onPrototypeImagesLoaded.
 * The zip combiner is a lambda but builds the same two-entry list, and loadSingleImageType reports
 * to the prototype view callback.
 */
package com.oblabex.partner.business.room.presenter;

import com.garmetor.widget.mglinkedlistview.CollectionUtils;
import com.oblabex.partner.base.image.BaseImageUploader;
import com.oblabex.partner.base.model.ImageVo;
import com.oblabex.partner.base.model.net.RespBase;
import com.oblabex.partner.base.net.ApiClient;
import com.oblabex.partner.base.net.rx.ContentMapper;
import com.oblabex.partner.base.net.rx.DialogRequestObserver;
import com.oblabex.partner.base.net.rx.IoMainTransformer;
import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.business.room.api.RoomApi;
import com.oblabex.partner.business.room.api.RoomHttpApi;
import com.oblabex.partner.business.room.contract.PrototypePicturePresenter;
import com.oblabex.partner.business.room.contract.PrototypePictureView;
import com.oblabex.partner.model.room.HouseImageTypeVo;
import com.oblabex.partner.model.room.req.ReqPicList;
import com.oblabex.partner.model.room.req.ReqSaveRoomPicture;
import com.oblabex.partner.model.room.resp.RespPicVo;
import com.oblabex.partner.model.sales.PicVo;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.ArrayList;
import java.util.List;

public class RoomPictureUploadPresenter extends BaseImageUploader implements PrototypePicturePresenter {

    PrototypePictureView view;

    public RoomPictureUploadPresenter(PrototypePictureView view) {
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void uploadPrototypeImages(ArrayList<ImageVo> list) {
        if (!CollectionUtils.isEmpty(list)) {
            upload(view.getContext(), 1, 0, list);
        } else {
            // An empty list is answered at once with null, not an empty list.
            view.onPrototypeImagesLoaded(null);
        }
    }

    @Override
    public void destroy() {
        // Cleanup is left to BaseImageUploader.
        super.destroy();
    }

    @Override
    public void savePrototypePicture(ReqSaveRoomPicture req) {
        // This DialogCallback gets no context, unlike the other DialogCallbacks in these
        // presenters. Success shows a toast before notifying the view.
        RoomHttpApi.getInstance().saveRoomPicture(req, new DialogCallback<Object>() {
            @Override
            public void onSuccess(Object o) {
                ToastUtils.showToast("上传成功");
                view.onPrototypeSaveFinished();
            }
        });

    }

    @Override
    public void loadPrototypeImageTypes(ArrayList<HouseImageTypeVo> pVoList) {
        // Null or empty input returns with no view callback.
        if (pVoList == null || pVoList.size() < 1) {
            return;
        }
        if (pVoList.size() == 1) {
            loadSingleImageType(pVoList.get(0));
        } else {
            // A request is built for each entry, yet the zip takes only requests 0 and 1 and pairs
            // them with pVoList entries 0 and 1.
            ArrayList<ObservableSource<RespBase<RespPicVo>>> requests = new ArrayList<>(2);
            for (HouseImageTypeVo vo : pVoList) {
                ReqPicList req = new ReqPicList();
                req.id = vo.id;
                req.picType = vo.picType;
                requests.add(ApiClient.getService(RoomApi.class).picList(req));
            }
            // zip emits once after both replies arrive; an error in either one goes to the
            // observer instead of a partial list.
            Observable.zip(requests.get(0), requests.get(1), (house, in) -> {
                RespPicVo hp = new ContentMapper<RespPicVo>().extractContent(house);
                // A null list in the reply becomes an empty image list for that type.
                ArrayList<PicVo> listHouse = hp.list;
                ArrayList<ImageVo> imageListHouse = new ArrayList<>();
                if (listHouse != null && listHouse.size() > 0) {
                    for (PicVo pic : listHouse) {
                        imageListHouse.add(new ImageVo(pic.id, pic.imagePathSmall, pic.imagePath, pic.verifyStatus, pic.verifyStatusName));
                    }
                }

                RespPicVo ip = new ContentMapper<RespPicVo>().extractContent(in);
                ArrayList<PicVo> listIn = ip.list;
                ArrayList<ImageVo> imageListIn = new ArrayList<>();
                if (listIn != null && listIn.size() > 0) {
                    for (PicVo pic : listIn) {
                        imageListIn.add(new ImageVo(pic.id, pic.imagePathSmall, pic.imagePath, pic.verifyStatus, pic.verifyStatusName));
                    }
                }

                ArrayList<HouseImageTypeVo> houseImageTypeVoList = new ArrayList<>();
                // Type metadata is copied from the input, so output order matches pVoList: the
                // house reply first, the in reply second.
                houseImageTypeVoList.add(new HouseImageTypeVo(pVoList.get(0).id, pVoList.get(0).picType, pVoList.get(0).picTypeName, pVoList.get(0).picTypeDescription, imageListHouse));
                houseImageTypeVoList.add(new HouseImageTypeVo(pVoList.get(1).id, pVoList.get(1).picType, pVoList.get(1).picTypeName, pVoList.get(1).picTypeDescription, imageListIn));
                return houseImageTypeVoList;
            }).compose(new IoMainTransformer<>()).subscribe(new DialogRequestObserver<ArrayList<HouseImageTypeVo>>(view.getContext()) {
                @Override
                public void onSuccess(ArrayList<HouseImageTypeVo> houseImageTypeVoList) {
                    view.onPrototypeImageTypesLoaded(houseImageTypeVoList);
                }
            });
        }
    }

    @Override
    protected void onUploadComplete(List<ImageVo> list) {
        // Forwards the uploaded list to the same view callback that uploadPrototypeImages uses for
        // an empty input.
        view.onPrototypeImagesLoaded(list);
    }

    public void loadSingleImageType(final HouseImageTypeVo pVo) {
        ReqPicList req = new ReqPicList();
        req.id = pVo.id;
        req.picType = pVo.picType;
        ApiClient.getService(RoomApi.class).picList(req).map(new ContentMapper<RespPicVo>()).compose(new IoMainTransformer<RespPicVo>()).subscribe(new DialogRequestObserver<RespPicVo>(view.getContext()) {
            @Override
            public void onSuccess(RespPicVo respPicVo) {

                ArrayList<PicVo> datas = respPicVo.list;
                // imageList stays as this constructor leaves it when no pictures come back,
                // whereas the zipped path always supplies a list.
                HouseImageTypeVo vo = new HouseImageTypeVo(pVo.id, pVo.picType, pVo.picTypeName, pVo.picTypeDescription);
                if (datas != null && datas.size() > 0) {
                    vo.imageList = new ArrayList<>();
                    for (PicVo pic : datas) {
                        vo.imageList.add(new ImageVo(pic.id, pic.imagePathSmall, pic.imagePath, pic.verifyStatus, pic.verifyStatusName));
                    }
                }
                ArrayList<HouseImageTypeVo> pList = new ArrayList<>();
                pList.add(vo);
                // A single type still reaches the view as a one-element list.
                view.onPrototypeImageTypesLoaded(pList);
            }
        });
    }
}
