/*
 * Handles a room's pictures: uploading local images, loading existing pictures per picture type,
 * and saving the edited set. Uploads go through BaseImageUploader's upload, whose results return
 * in onUploadComplete and reach the view through onImagesLoaded. Picture types are fetched with
 * one request for a single type or two zipped requests for two, and the view receives a list of
 * HouseImageTypeVo either way. The two save methods hit different endpoints but both end in
 * onSaveFinished.
 */
package com.oblabex.partner.business.room.presenter;

import android.text.TextUtils;

import com.oblabex.partner.base.image.BaseImageUploader;
import com.oblabex.partner.base.model.ImageVo;
import com.oblabex.partner.base.model.net.RespBase;
import com.oblabex.partner.base.net.ApiClient;
import com.oblabex.partner.base.net.rx.ContentMapper;
import com.oblabex.partner.base.net.rx.DialogRequestObserver;
import com.oblabex.partner.base.net.rx.IoMainTransformer;
import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.business.room.api.RoomApi;
import com.oblabex.partner.business.room.api.RoomHttpApi;
import com.oblabex.partner.business.room.contract.RoomPictureView;
import com.oblabex.partner.model.room.HouseImageTypeVo;
import com.oblabex.partner.model.room.req.ReqEditRoomPicturesVo;
import com.oblabex.partner.model.room.req.ReqPicList;
import com.oblabex.partner.model.room.resp.RespPicVo;
import com.oblabex.partner.model.sales.PicVo;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.BiFunction;

import java.util.ArrayList;
import java.util.List;

public class RoomPicturePresenter extends BaseImageUploader implements com.oblabex.partner.business.room.contract.RoomPicturePresenter {

    RoomPictureView view;

    public RoomPicturePresenter(RoomPictureView view) {
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void uploadImages(ArrayList<ImageVo> list) {
        // Entries are copied into new ImageVo objects, so the caller's list and its items keep
        // their original URLs.
        ArrayList<ImageVo> uploadList = new ArrayList<>();
        ImageVo tmp;
        for (ImageVo imageVo : list) {
            if (!TextUtils.isEmpty(imageVo.imageUrl) && !imageVo.imageUrl.startsWith("http://") && !imageVo.imageUrl.startsWith("https://")) {
                tmp = new ImageVo(imageVo.groupId, imageVo.imageUrl);
                // Position is copied separately because the two-argument constructor takes only
                // the group id and URL.
                tmp.position = imageVo.position;
                if (imageVo.imageUrl.startsWith("file://")) {
                    tmp.imageUrl = imageVo.imageUrl.replace("file://", "");
                } else {
                    tmp.imageUrl = imageVo.imageUrl;
                }
                uploadList.add(tmp);
            }
        }
        if (uploadList.size() > 0) {
            upload(view.getContext(), 1, 0, uploadList);
        } else {
            // With nothing to upload the view is told at once, with null rather than an empty
            // list.
            view.onImagesLoaded(null);
        }
    }

    @Override
    public void saveRoomPictures(ReqEditRoomPicturesVo vo) {
        // Sends the edited list through editRoomPictureList; uploadRoomPictures sends the same
        // request type through editRoomPictures.
        RoomHttpApi.getInstance().editRoomPictureList(vo, new DialogCallback<Object>(view.getContext()) {
            @Override
            public void onSuccess(Object o) {
                view.onSaveFinished();
            }
        });
    }

    @Override
    public void loadImageTypes(ArrayList<HouseImageTypeVo> pVoList) {
        // Null or empty input returns without any view callback.
        if (pVoList == null || pVoList.size() < 1) {
            return;
        }
        if (pVoList.size() == 1) {
            loadSingleImageType(pVoList.get(0));
        } else {
            // One request per entry is built, but only requests 0 and 1 go into the zip, paired
            // with pVoList entries 0 and 1 when the result is assembled.
            ArrayList<ObservableSource<RespBase<RespPicVo>>> requests = new ArrayList<>(2);
            for (HouseImageTypeVo vo : pVoList) {
                ReqPicList req = new ReqPicList();
                req.id = vo.id;
                req.picType = vo.picType;
                requests.add(ApiClient.getService(RoomApi.class).picList(req));
            }
            // zip waits for both replies and combines them once; an error in either request
            // reaches the observer instead of a partial result.
            Observable.zip(requests.get(0), requests.get(1), new BiFunction<RespBase<RespPicVo>, RespBase<RespPicVo>, ArrayList<HouseImageTypeVo>>() {
                @Override
                public ArrayList<HouseImageTypeVo> apply(RespBase<RespPicVo> house, RespBase<RespPicVo> in) {
                    RespPicVo hp = new ContentMapper<RespPicVo>().extractContent(house);
                    // hp.list may be null; that type then gets an empty image list rather than
                    // null.
                    ArrayList<PicVo> listHouse = hp.list;
                    ArrayList<ImageVo> imageListHouse = new ArrayList<>();
                    if (listHouse != null && listHouse.size() > 0) {
                        for (PicVo pic : listHouse) {
                            // Each PicVo becomes an ImageVo holding its id, small and full image
                            // paths, and verify status with its name.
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
                    // Metadata comes from the input entries, not the reply, so output order
                    // follows pVoList: the house reply first, the in reply second.
                    houseImageTypeVoList.add(new HouseImageTypeVo(pVoList.get(0).id, pVoList.get(0).picType, pVoList.get(0).picTypeName, pVoList.get(0).picTypeDescription, imageListHouse));
                    houseImageTypeVoList.add(new HouseImageTypeVo(pVoList.get(1).id, pVoList.get(1).picType, pVoList.get(1).picTypeName, pVoList.get(1).picTypeDescription, imageListIn));
                    return houseImageTypeVoList;
                }
            }).compose(new IoMainTransformer<ArrayList<HouseImageTypeVo>>()).subscribe(new DialogRequestObserver<ArrayList<HouseImageTypeVo>>(view.getContext()) {
                @Override
                public void onSuccess(ArrayList<HouseImageTypeVo> houseImageTypeVoList) {
                    view.onImageTypesLoaded(houseImageTypeVoList);
                }
            });
        }
    }

    @Override
    public void destroy() {

    }

    @Override
    public void uploadRoomPictures(ReqEditRoomPicturesVo vo) {
        RoomHttpApi.getInstance().editRoomPictures(vo, new DialogCallback<Object>(view.getContext()) {
            @Override
            public void onSuccess(Object o) {
                view.onSaveFinished();
            }
        });
    }

    @Override
    protected void onUploadComplete(List<ImageVo> list) {
        // Upload results reach the same view callback as the nothing-to-upload case in uploadImages.
        view.onImagesLoaded(list);
    }

    public void loadSingleImageType(final HouseImageTypeVo pVo) {
        ReqPicList req = new ReqPicList();
        req.id = pVo.id;
        req.picType = pVo.picType;
        ApiClient.getService(RoomApi.class).picList(req).map(new ContentMapper<RespPicVo>()).compose(new IoMainTransformer<RespPicVo>()).subscribe(new DialogRequestObserver<RespPicVo>(view.getContext()) {
            @Override
            public void onSuccess(RespPicVo respPicVo) {

                ArrayList<PicVo> datas = respPicVo.list;
                // Built without an image list; imageList is assigned only when pictures came back,
                // unlike the zipped path, which always passes a list.
                HouseImageTypeVo vo = new HouseImageTypeVo(pVo.id, pVo.picType, pVo.picTypeName, pVo.picTypeDescription);
                if (datas != null && datas.size() > 0) {
                    vo.imageList = new ArrayList<>();
                    for (PicVo pic : datas) {
                        vo.imageList.add(new ImageVo(pic.id, pic.imagePathSmall, pic.imagePath, pic.verifyStatus, pic.verifyStatusName));
                    }
                }
                ArrayList<HouseImageTypeVo> pList = new ArrayList<>();
                pList.add(vo);
                // The view gets a one-element list, the same shape it receives from the zipped
                // path with two.
                view.onImageTypesLoaded(pList);
            }
        });
    }
}
