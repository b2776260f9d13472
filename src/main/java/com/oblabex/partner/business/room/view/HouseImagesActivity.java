/*
 * Lets the user add, edit and delete photos for up to four image sections (a room, a flat's common
 * area, a room prototype, a community) and saves them through RoomPicturePresenter. init reads the
 * ids from the intent, makes one HouseImageTypeVo for each positive id, and asks the presenter to
 * load existing images, which come back in onImageTypesLoaded and fill the ImageSectionItemsView.
 * Picked photos arrive over EventBus in onPicPickResult, are filtered by pixel size and go to the
 * section clicked last. Saving uploads the shown images; onImagesLoaded then matches them to
 * server names and finds deletions, and submitSections sends one request. onSaveFinished closes
 * the screen with RESULT_OK.
 */
package com.oblabex.partner.business.room.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garmetor.partner.gallery.picselector.model.PhotoModel;
import com.garmetor.router.annotation.Route;
import com.garmetor.router.core.Router;
import com.garmetor.widget.mglinkedlistview.CollectionUtils;
import com.oblabex.partner.R;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.config2.MetadataCache;
import com.oblabex.partner.base.model.ImageVo;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.base.util.AlertDialogs;
import com.oblabex.partner.business.room.contract.RoomPictureView;
import com.oblabex.partner.business.room.contract.RoomPicturePresenter;
import com.oblabex.partner.model.common.SectionImageVo;
import com.oblabex.partner.model.room.HouseImageTypeVo;
import com.oblabex.partner.model.room.HousePicVo;
import com.oblabex.partner.model.room.req.ReqEditRoomPicturesVo;
import com.oblabex.partner.model.room.req.ReqEditRoomSectionPicturesVo;
import com.oblabex.partner.widget.ImageSectionItemsView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 添加照片
 */
@Route("/house/images")
public class HouseImagesActivity extends BaseActivity implements RoomPictureView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_images)
    ImageSectionItemsView ivImages;
    @BindView(R.id.btn_tips)
    Button btnTips;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.tv_tag)
    TextView tvTag;

    @BindView(R.id.ll_tips)
    LinearLayout llTips;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_real_tip)
    TextView tvRealTip;
    @BindView(R.id.rl_tips)
    RelativeLayout rlTips;
    int roomId;// 房间id ，有值表示添加或修改图片时从房间进入
    int flatsId;// 房源id ，有值表示从房源进入
    int prototypeId;// 房间模板id, 从房间模板进入
    int communityId;//公寓ID,从公寓添加图片进入
    boolean isRoomManager;// 房间管理界面编辑房间图片
    /**
     * Created in init; setPresenter can replace it.
     */
    private RoomPicturePresenter presenter;

    /**
     * One entry per section, in the same order as the sections in ivImages; onImageTypesLoaded and
     * onImagesLoaded pair the two lists by index. imageList keeps the images loaded from the
     * server as the baseline for deletions, and picList and delPicList are rebuilt on each save.
     */
    private ArrayList<HouseImageTypeVo> houseImageTypes;
    /**
     * Index of the section clicked last; photos from the picker are added there. It starts at 0,
     * the first section.
     */
    private int clickedPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_images);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so onPicPickResult gets picker results
        // only while the activity exists.
        EventBus.getDefault().register(this);
        setupToolbar("添加照片", toolbar);
        init();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The action title also serves as the mode flag: "调整" means viewing and "完成" means
        // editing, and onOptionsItemSelected reads it back.
        getMenuInflater().inflate(R.menu.menu_toolbar_right,menu);
        menu.findItem(R.id.action_operate).setTitle("调整");
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 点击帮助中心
     */
    @OnClick(R.id.btn_help_center)
    void clickHelpCenter() {
        Router.getInstance()
                .build(MetadataCache.getRedirect().houseImageCameraGuideRedirect)
                .navigate(getContext());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_operate) {
            // Edit mode can start only if the sections hold at least one image in total. For
            // example, one section with an empty list and one with a null list give a count of 0,
            // so only the toast is shown. With null or empty data nothing happens.
            if (TextUtils.equals(item.getTitle(),"调整")) {
                if (ivImages.getData()!=null&&ivImages.getData().size()>0){
                    int count = 0;
                    for (SectionImageVo sectionImageVo : ivImages.getData()) {
                        if (sectionImageVo.imageList!=null){
                            count+=sectionImageVo.imageList.size();
                        }
                    }

                    if (count>0){
                        item.setTitle("完成");
                        ivImages.setEditEnable(true);
                        tvTag.setVisibility(View.VISIBLE);
                        llTips.setVisibility(View.GONE);
                        llBottom.setVisibility(View.GONE);
                    }else{
                        ToastUtils.showToast("请先上传照片");
                    }

                }
            } else {
                // Leaving edit mode brings back the tips and bottom bar and recomputes the empty
                // hint, since images may have been removed while editing.
                item.setTitle("调整");
                ivImages.setEditEnable(false);
                tvTag.setVisibility(View.GONE);
                llTips.setVisibility(View.VISIBLE);
                llBottom.setVisibility(View.VISIBLE);
                refreshEmptyTips();
            }

        }
        // super runs for every item, including the handled action.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void init() {
        presenter = new com.oblabex.partner.business.room.presenter.RoomPicturePresenter(this);

        /** 获取路由参数 */
        if (this.roomId == 0) {
            this.roomId = this.getIntent().getIntExtra(HouseImagesActivity_Router.EXTRA_ROOMID, 0);
        }
        if (this.flatsId == 0) {
            this.flatsId = this.getIntent().getIntExtra(HouseImagesActivity_Router.EXTRA_FLATS_ID, 0);
        }
        if (this.prototypeId == 0) {
            this.prototypeId = this.getIntent().getIntExtra(HouseImagesActivity_Router.EXTRA_PROTOTYPE_ID, 0);
        }
        if (this.communityId == 0) {
            this.communityId = this.getIntent().getIntExtra(HouseImagesActivity_Router.EXTRA_COMMUNITY_ID, 0);
        }

        ivImages.setOnItemClickListener(new ImageSectionItemsView.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                clickedPosition = position;
            }
        });
        // When houseImageTypes already exists, sections are redrawn from its picList without
        // asking the presenter again.
        if (houseImageTypes == null) {
            houseImageTypes = new ArrayList<>();
            // Sections follow the order of these checks, with types 1 to 4. For example, roomId 5
            // and prototypeId 7 give two sections: room first, then prototype.
            if (roomId>0){
                houseImageTypes.add(new HouseImageTypeVo(roomId, 1, "房间真实照片 *", null));
            }
            if (flatsId>0){
                houseImageTypes.add(new HouseImageTypeVo(flatsId, 2, "公共区域照片", "当前房源中所有房间都会显示公共区域照片"));
            }
            if (prototypeId>0){
                houseImageTypes.add(new HouseImageTypeVo(prototypeId, 3, "房间模板照片", "当前房间模板中所有房间都会显示房间模板照片"));
            }
            if (communityId>0){
                houseImageTypes.add(new HouseImageTypeVo(communityId, 4, "公共区域照片", "公共区域照片会与房间照片分开显示，请确认无误后再上传！"));
            }
            // Nothing is shown until the presenter calls onImageTypesLoaded.
            presenter.loadImageTypes(houseImageTypes);
        } else {
            displaySections(houseImageTypes);
        }


        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveImages();
            }
        });

        tvRealTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialogs.showNonCancelableTipDialog(HouseImagesActivity.this, null, MetadataCache.getLanguage().room_info_real_notice_dialog_msg, MetadataCache.getLanguage().room_info_real_notice_dialog_sure, null, false);

            }
        });
    }

    @Override
    public void onImageTypesLoaded(ArrayList<HouseImageTypeVo> images) {
        if (images != null) {
            List<SectionImageVo> list = new ArrayList<>();
            for (int i = 0; i < images.size(); i++) {
                HouseImageTypeVo houseImageType = images.get(i);
                list.add(new SectionImageVo(houseImageType.picTypeName, houseImageType.picTypeDescription, (houseImageType.picType == 4 ? 10 : 20), houseImageType.imageList));
                if (houseImageType.imageList != null) {
                    // Loaded images are appended to the houseImageTypes entry at the same index,
                    // which assumes the presenter returns the sections in the order they were
                    // sent. These lists are what onImagesLoaded checks for deletions.
                    if (houseImageTypes.get(i).imageList == null) {
                        houseImageTypes.get(i).imageList = new ArrayList<ImageVo>();
                    }
                    houseImageTypes.get(i).imageList.addAll(houseImageType.imageList);
                }
            }
            ivImages.setData(list);
            refreshEmptyTips();
        }
    }

    /**
     * Returns null, not an empty list, for null or empty input; each HousePicVo keeps its id and
     * path.
     */
    private ArrayList<ImageVo> toImageVos(ArrayList<HousePicVo> vos) {
        if (vos != null && vos.size() > 0) {
            ArrayList<ImageVo> imageVos = new ArrayList<>();
            for (HousePicVo vo : vos) {
                imageVos.add(new ImageVo(vo.id, vo.imagePath, null));
            }
            return imageVos;
        }
        return null;
    }

    /**
     * 上传图片分类到服务器
     */
    private void submitSections(ArrayList<HouseImageTypeVo> houseImageTypes) {
        // With no sections, no request is built or sent.
        if (houseImageTypes==null||houseImageTypes.size()<1){
            return;
        }
        ReqEditRoomPicturesVo reqEditRoomPicturesVo = new ReqEditRoomPicturesVo();
        reqEditRoomPicturesVo.sectionImageList=new ArrayList<>();
        //存一下需要删除的图片id
        ArrayList<String> delPicIds=new ArrayList<>();

        for (HouseImageTypeVo houseImageType : houseImageTypes) {

            ReqEditRoomSectionPicturesVo vo = new ReqEditRoomSectionPicturesVo();
            //每个分类图片集对象
            vo.imageList =houseImageType.picList;
            //每个分类对应的对象id
            vo.sectionId = houseImageType.id;
            //分类类型
            //1房间真实照片，2公共区域照片，3房间模板照片，4公寓的公共图片
            if (houseImageType.picType==1){
                vo.sectionType="ROOM";
            }else  if (houseImageType.picType==2){
                vo.sectionType="PUBLIC";
            }else  if (houseImageType.picType==3){
                // When the screen was opened from a room, a prototype section is sent as PUBLIC;
                // it is PROTOTYPE only without a room id. Any picType outside 1 to 4 leaves
                // sectionType unset.
                if (roomId>0){
                    vo.sectionType="PUBLIC";
                }else{
                    //PROTOTYPE=房间模板
                    vo.sectionType="PROTOTYPE";
                }
            }else  if (houseImageType.picType==4){
                vo.sectionType="COMMUNITY";
            }
            // addAll needs a non-null delPicList; onImagesLoaded creates one for every section
            // before calling here.
            delPicIds.addAll(houseImageType.delPicList);

            reqEditRoomPicturesVo.sectionImageList.add(vo);
        }
        // delPicList on the request stays unset when nothing is deleted.
        if (delPicIds.size()>0){
            reqEditRoomPicturesVo.delPicList=delPicIds;
        }
        //目标的对象id
        if (roomId>0){
            reqEditRoomPicturesVo.targetId=roomId;
            presenter.uploadRoomPictures(reqEditRoomPicturesVo);
        }else {
            if (communityId>0){
                reqEditRoomPicturesVo.targetId=communityId;
                presenter.saveRoomPictures(reqEditRoomPicturesVo);
            }else if (flatsId>0){
                reqEditRoomPicturesVo.targetId=flatsId;
                presenter.saveRoomPictures(reqEditRoomPicturesVo);
            }else {
                reqEditRoomPicturesVo.targetId=prototypeId;
                presenter.saveRoomPictures(reqEditRoomPicturesVo);
            }
        }

    }

    /**
     * Rebuilds the sections from each picList, the state last prepared for saving, by turning each
     * HousePicVo back into an ImageVo.
     */
    private void displaySections(ArrayList<HouseImageTypeVo> images) {
        if (images != null) {
            List<SectionImageVo> list = new ArrayList<>();
            for (int i = 0; i < images.size(); i++) {
                HouseImageTypeVo houseImageType = images.get(i);
                list.add(new SectionImageVo(houseImageType.picTypeName, houseImageType.picTypeDescription, (houseImageType.picType == 4 ? 10 : 20), toImageVos(houseImageType.picList)));
            }
            ivImages.setData(list);
            refreshEmptyTips();
        }
    }

    private void refreshEmptyTips() {
        // rlTips is shown only when every section is empty. With null or empty data its visibility
        // is left as it is.
        if (ivImages.getData() != null && ivImages.getData().size() > 0) {
            int count = 0;
            for (SectionImageVo sectionImageVo : ivImages.getData()) {
                count += (sectionImageVo.imageList == null ? 0 : sectionImageVo.imageList.size());
            }

            if (count > 0) {
                rlTips.setVisibility(View.GONE);
            } else {
                rlTips.setVisibility(View.VISIBLE);

            }

        }
    }

    /**
     * Joins the images of all sections into one list for upload. When there are none, the upload
     * is skipped and onImagesLoaded(null) runs directly, so deletions are still sent.
     */
    private void saveImages() {
        ArrayList<ImageVo> tempList = new ArrayList<>();
        if (ivImages.getData() != null && ivImages.getData().size() > 0) {

            for (SectionImageVo sectionImageVo : ivImages.getData()) {
                if (sectionImageVo.imageList != null){
                    tempList.addAll(sectionImageVo.imageList);
                }
            }
        }
        if (tempList.size()>0){
            presenter.uploadImages(tempList);
        }else {
            onImagesLoaded(null);
        }
    }

    @Override
    public void onImagesLoaded(List<ImageVo> showImageList) {

        // picList and delPicList are reset on each call, so saving again does not build up
        // duplicate entries.
        int typeSize = houseImageTypes.size();
        for (int i = 0; i < typeSize; i++) {
            if (houseImageTypes.get(i).picList == null) {
                houseImageTypes.get(i).picList = new ArrayList<>();
            }else {
                houseImageTypes.get(i).picList.clear();
            }
            if (houseImageTypes.get(i).delPicList == null) {
                houseImageTypes.get(i).delPicList = new ArrayList<>();
            }else {
                houseImageTypes.get(i).delPicList.clear();
            }
        }
        if (ivImages.getData() != null && ivImages.getData().size() > 0) {
            //搜集当前展示的图片
            int size = ivImages.getData().size();
            // Index i into the shown sections is also used as the index into houseImageTypes, so
            // both lists must have the same length and order.
            for (int i = 0; i < size; i++) {
                if (ivImages.getData().get(i).imageList != null) {
                    for (ImageVo imageVo : ivImages.getData().get(i).imageList) {
                        //如果此图片为空就直接跳过，防止添加空图片信息到服务端
                        if (TextUtils.isEmpty(imageVo.imageUrl)){
                            continue;
                        }

                        HousePicVo housePicVo = new HousePicVo();
                        //判断截取网络地址或者本机地址（生成的文件地址在原地址前面加了个“file://”这里需要判断此情况）
                        if (imageVo.imageUrl.startsWith("file://")||imageVo.imageUrl.startsWith("http://")||imageVo.imageUrl.startsWith("https://")){
                            housePicVo.imagePath = imageVo.imageUrl;
                        }else{
                            housePicVo.imagePath = "file://" + imageVo.imageUrl;
                        }
                        // An image with no id is new. Its server name comes from the first
                        // uploaded entry whose URL is contained in the local URL; if none matches,
                        // serverFileName stays unset. An image that has an id already exists and
                        // keeps its URL as the server name.
                        if (TextUtils.isEmpty(imageVo.imageId)&&showImageList!=null){
                            for (ImageVo imageVo1:showImageList){
                                if (imageVo.imageUrl.contains(imageVo1.imageUrl)){
                                    housePicVo.serverFileName = imageVo1.imageUrl;
                                    break;
                                }
                            }
                        }else{
                            housePicVo.id = imageVo.imageId;
                            housePicVo.serverFileName = imageVo.imageUrl;
                        }
                        houseImageTypes.get(i).picList.add(housePicVo);
                    }
                }
            }
        }

        // Each image loaded from the server whose id appears in no shown section is added to its
        // section's delPicList. For example, loaded ids A and B with only A still shown give
        // delPicList [B].
        for (int i = 0; i < typeSize; i++) {
            if (houseImageTypes.get(i).imageList != null && houseImageTypes.get(i).imageList.size() > 0) {
                for (ImageVo img : houseImageTypes.get(i).imageList) {
                    boolean flag = true;
                    int size = ivImages.getData().size();
                    for (int x = 0; x < size; x++) {
                        if (ivImages.getData().get(x).imageList == null) {
                            continue;
                        }
                        for (ImageVo imageVo1 : ivImages.getData().get(x).imageList) {
                            if (img.imageId.equals(imageVo1.imageId)) {
                                flag = false;
                                break;
                            }
                        }
                    }
                    if (flag) {
                        houseImageTypes.get(i).delPicList.add(img.imageId);
                    }
                }
            }
        }
        // Sends the request only after picList and delPicList are complete for every section.
        submitSections(houseImageTypes);
    }

    @Override
    public void setPresenter(RoomPicturePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onSaveFinished() {
        // Returns an empty result intent; the caller only gets RESULT_OK.
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPicPickResult(List<PhotoModel> picList) {
        int len = 0;
        for (int i=picList.size()-1;i>-1;i--){
            PhotoModel photoModel =picList.get(i);
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // Only the image bounds are decoded, so no pixel memory is used. A file that cannot be
            // read gets no valid size and is dropped.
            opts.inJustDecodeBounds = true;              /* 只读取尺寸 */
            BitmapFactory.decodeFile(photoModel.getOriginalPath(), opts);

            // A photo is kept if it is at least 800 wide by 600 high, or 600 wide by 800 high. For
            // example, 1000×700 is kept and 700×700 is removed.
            if ((opts.outHeight >= 600&&opts.outWidth>=800)||(opts.outHeight >= 800&&opts.outWidth>=600)){
            }else {
                len++;
                picList.remove(i);
            }
        }
        if (!CollectionUtils.isEmpty(picList)) {
            List<ImageVo> imageVoList = new ArrayList<>();
            for (PhotoModel model : picList) {
                imageVoList.add(new ImageVo(model.getOriginalPath(), model.getIsUploadOrigin()));
            }
            // Kept photos go into the section clicked last, not always the first one.
            ivImages.addImages(clickedPosition, imageVoList);
            refreshEmptyTips();
        }
        // Counts only photos dropped for size; the kept ones were already added above.
        if (len>0){
            ToastUtils.showToast("请上传尺寸不小于800×600或600×600px的照片");
        }
    }

}
