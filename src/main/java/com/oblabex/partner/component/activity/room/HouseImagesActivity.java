/*
 * Lets the user view, add and edit photos for up to four image sections (room, flat public area,
 * prototype, community) and submit the result in one edit request. Intent ids decide which
 * sections exist, the presenter returns their server images to showImageTypes, and picked photos
 * arrive over EventBus into the section last tapped. Saving passes every shown image to
 * presenter.uploadImages; onImagesUploaded then rebuilds each section's picList and delPicList,
 * and submitPictures sends the request. houseImageTypes and the sections shown in ivImages are
 * matched by index throughout, so both must keep the same order and length.
 */
package com.oblabex.partner.component.activity.room;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.partner.R;
import com.oblabex.partner.contract.room.HouseImagesContract.HouseImagesPresenter;
import com.oblabex.partner.contract.room.HouseImagesContract.HouseImagesView;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.utils.ToastUtils;
import com.oblabex.partner.base.model.ImageVo;
import com.oblabex.partner.base.model.RespUploadImageUrl;
import com.oblabex.partner.base.model.RespUploadImages;
import com.oblabex.partner.presenter.room.HouseImagesPresenterImpl;
import com.oblabex.partner.libs.lib_gallery.picselector.model.PhotoModel;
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
 * 上传或编辑房间图片。房型、社区、公共区域、房间。
 */
public class HouseImagesActivity extends BaseActivity implements HouseImagesView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_images)
    ImageSectionItemsView ivImages;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.tv_tag)
    TextView tvTag;
    private HouseImagesPresenter presenter;
    /**
     * One entry per section, in the order built by initData; it also holds the server images
     * recorded by showImageTypes and the picList and delPicList built on save, and is handed back
     * to the caller in finishWithResult.
     */
    private ArrayList<HouseImageTypeVo> houseImageTypes;
    /**
     * Replaced in initData by the flats_id extra, which defaults to 0.
     */
    private int flatsId = -1;
    private int roomId;
    private int communityId;
    /**
     * Replaced in initData by the prototype_id extra, which defaults to -1; any value of 0 or
     * below adds no prototype section.
     */
    private int prototypeId = -1;
    /**
     * Section that receives picked photos in onPicPickResult; it stays 0, the first section, until
     * a section is tapped.
     */
    private int selectedIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_images);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so onPicPickResult receives picked photos
        // only while this activity is alive.
        EventBus.getDefault().register(this);
        initToolbar("添加照片", toolbar);
        initData();
    }

    public void initData() {
        // The new instance is not kept here; presenter is assigned only through setPresenter,
        // which must have run by the time loadImages is called below.
        new HouseImagesPresenterImpl(this);
        roomId = getIntent().getIntExtra("roomId", 0);
        flatsId = getIntent().getIntExtra("flats_id", 0); //房源id
        prototypeId = getIntent().getIntExtra("prototype_id", -1);
        communityId = getIntent().getIntExtra("community_id", 0);

        ivImages.setOnItemClickListener(new ImageSectionItemsView.OnItemClickListener() {

            @Override
            public void onItemClick(int position) {
                selectedIndex = position;
            }
        });

        // Sections are added in the fixed order room, flat, prototype, community, each only when
        // its id is above 0; e.g. roomId 12 with flats_id 3 gives two sections, picType 1 then 2.
        // submitPictures and the index matching elsewhere rely on this order.
        if (houseImageTypes == null) {
            houseImageTypes = new ArrayList<>();
            if (roomId > 0) {
                houseImageTypes.add(new HouseImageTypeVo(roomId, 1, "房间照片", null));
            }
            if (flatsId > 0) {
                houseImageTypes.add(new HouseImageTypeVo(flatsId, 2, "公共区域照片", "当前房源中所有房间都会显示公共区域照片"));
            }
            if (prototypeId > 0) {
                houseImageTypes.add(new HouseImageTypeVo(prototypeId, 3, "房间模板照片", "当前房型中所有房间都会显示房型照片"));
            }
            if (communityId > 0) {
                houseImageTypes.add(new HouseImageTypeVo(communityId, 4, "公共区域照片", "公共区域照片会与房间照片分开显示，请确认无误后再上传！"));
            }
            // The loaded images come back through showImageTypes, which fills ivImages.
            presenter.loadImages(houseImageTypes);
        } else {
            setupSections(houseImageTypes);
        }

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                saveImages();
            }
        });
    }

    @Override
    public void setPresenter(HouseImagesPresenter presenter) {
        // The only place presenter is assigned; every later presenter call depends on it.
        this.presenter = presenter;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_toolbar_right, menu);
        // The item's title doubles as the edit-mode flag that onOptionsItemSelected reads.
        menu.findItem(R.id.action_operate).setTitle("调整");
        return true;
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        int id = item.getItemId();
        if (id == R.id.action_operate) {
            // Entering edit mode needs at least one image across all sections, with a null image
            // list counting as zero. If ivImages has no sections at all, nothing happens, not even
            // the toast.
            if (TextUtils.equals(item.getTitle(), "调整")) {
                if (ivImages.getData() != null && ivImages.getData().size() > 0) {
                    int imageCount = 0;
                    for (SectionImageVo sectionImageVo : ivImages.getData()) {
                        imageCount += (sectionImageVo.imageList == null ? 0 : sectionImageVo.imageList.size());
                    }

                    if (imageCount > 0) {
                        item.setTitle("完成");
                        ivImages.setEditEnable(true);
                        tvTag.setVisibility(View.VISIBLE);
                        btnSave.setVisibility(View.GONE);
                    } else {
                        ToastUtils.show("请先上传照片");
                    }
                }
            } else {
                // Leaving edit mode hides the tag again and brings back the save button that was
                // hidden while editing.
                item.setTitle("调整");
                ivImages.setEditEnable(false);
                tvTag.setVisibility(View.GONE);
                btnSave.setVisibility(View.VISIBLE);
            }
        }
        // The parent handler still runs for every item, the operate item included, and its result
        // is what is returned.
        boolean handled = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Builds sections from picList rather than imageList; the third SectionImageVo argument is 10
     * for community sections (picType 4) and 20 for the others.
     */
    private void setupSections(ArrayList<HouseImageTypeVo> houseImageTypes) {
        if (houseImageTypes != null) {
            List<SectionImageVo> sectionImageVos = new ArrayList<>();
            for (HouseImageTypeVo houseImageTypeVo : houseImageTypes) {
                sectionImageVos.add(new SectionImageVo(houseImageTypeVo.picTypeName, houseImageTypeVo.picTypeDescription, (houseImageTypeVo.picType == 4 ? 10 : 20), toImageVos(houseImageTypeVo.picList)));
            }
            ivImages.setData(sectionImageVos);
        }
    }

    private ArrayList<ImageVo> toImageVos(ArrayList<HousePicVo> housePicVos) {
        // Returns null rather than an empty list when there are no pictures.
        ArrayList<ImageVo> imageVos = null;
        if (housePicVos != null && housePicVos.size() > 0) {
            imageVos = new ArrayList<>();
            for (HousePicVo housePicVo : housePicVos) {
                imageVos.add(new ImageVo(housePicVo.id, housePicVo.imagePath, null));
            }
        }
        return imageVos;
    }

    /**
     * Entry i of the loaded list is shown as section i and its images are appended to entry i of
     * this.houseImageTypes, so the presenter must return the types in the same order and count as
     * it was given. These appended images are the baseline of server images that onImagesUploaded
     * compares against to find deletions.
     */
    @Override
    public void showImageTypes(ArrayList<HouseImageTypeVo> houseImageTypes) {
        if (houseImageTypes != null) {
            List<SectionImageVo> sectionImageVos = new ArrayList<>();
            for (int i = 0; i < houseImageTypes.size(); i++) {
                HouseImageTypeVo houseImageTypeVo = houseImageTypes.get(i);
                sectionImageVos.add(new SectionImageVo(houseImageTypeVo.picTypeName, houseImageTypeVo.picTypeDescription, (houseImageTypeVo.picType == 4 ? 10 : 20), houseImageTypeVo.imageList));
                //记录不包括在上传或添加的图片中的图片id，最后提交编辑时需要传递
                if (houseImageTypeVo.imageList != null) {
                    if (this.houseImageTypes.get(i).imageList == null) {
                        this.houseImageTypes.get(i).imageList = new ArrayList<>();
                    }
                    this.houseImageTypes.get(i).imageList.addAll(houseImageTypeVo.imageList);
                }
            }
            ivImages.setData(sectionImageVos);
        }
    }

    private void saveImages() {
        // Every shown image is collected, images already on the server included.
        ArrayList<ImageVo> imageVos = new ArrayList<>();
        if (ivImages.getData() != null && ivImages.getData().size() > 0) {
            for (SectionImageVo sectionImageVo : ivImages.getData()) {
                if (sectionImageVo.imageList != null) {
                    imageVos.addAll(sectionImageVo.imageList);
                }
            }
        }
        if (imageVos.size() > 0) {
            presenter.uploadImages(imageVos);
        } else {
            // With no images at all, onImagesUploaded runs at once with a null response, so
            // removed server images are still submitted as deletions.
            onImagesUploaded((RespUploadImages) null);
        }
    }

    /**
     * Resets picList and delPicList of every section before refilling them, so repeated saves
     * never accumulate stale entries, then submits the result.
     */
    @Override
    public void onImagesUploaded(RespUploadImages respUploadImages) {
        //清空图片列表等待修改
        for (int sectionIndex = 0; sectionIndex < houseImageTypes.size(); sectionIndex++) {
           //图片列表
            if (houseImageTypes.get(sectionIndex).picList == null) {
                houseImageTypes.get(sectionIndex).picList = new ArrayList<>();
            } else {
                houseImageTypes.get(sectionIndex).picList.clear();
            }
            //被删除的图片id列表
            if (houseImageTypes.get(sectionIndex).delPicList == null) {
                houseImageTypes.get(sectionIndex).delPicList = new ArrayList<>();
            } else {
                houseImageTypes.get(sectionIndex).delPicList.clear();
            }
        }
        //生成图片参数列表
        if (ivImages.getData() != null && ivImages.getData().size() > 0) {
            // View section i fills houseImageTypes entry i; images with an empty url are skipped.
            int sectionCount = ivImages.getData().size();
            for (int i = 0; i < sectionCount; i++) {
                if (ivImages.getData().get(i).imageList == null) {
                    continue;
                }
                for (ImageVo imageVo : ivImages.getData().get(i).imageList) {
                    if (!TextUtils.isEmpty(imageVo.imageUrl)) {
                        HousePicVo housePicVo = new HousePicVo();
                        if (imageVo.imageUrl.startsWith("file://") || imageVo.imageUrl.startsWith("http://") || imageVo.imageUrl.startsWith("https://")) {
                            housePicVo.imagePath = imageVo.imageUrl;
                        } else {
                            housePicVo.imagePath = "file://" + imageVo.imageUrl;
                        }
                        //没有图片编号的新图片取上传结果中的服务器文件名
                        if (TextUtils.isEmpty(imageVo.imageId) && respUploadImages != null) {
                            housePicVo.uploadDir = respUploadImages.urlFolderName;
                            // A new image takes the server file name of the first returned url
                            // whose key occurs in its local path; if none matches, serverFileName
                            // is not set here.
                            for (RespUploadImageUrl imageUrl : respUploadImages.urls) {
                                if (imageVo.imageUrl.contains(imageUrl.key)) {
                                    //远程文件名
                                    housePicVo.serverFileName = imageUrl.value;
                                    break;
                                }
                            }
                        } else {
                            // Reached for an image that has an id, and also for a new image when
                            // the response is null; the url itself then serves as serverFileName.
                            housePicVo.id = imageVo.imageId;
                            housePicVo.serverFileName = imageVo.imageUrl;
                        }
                        houseImageTypes.get(i).picList.add(housePicVo);
                    }
                }
            }
        }
        //对比找出被删除的图片id
        for (int i = 0; i < houseImageTypes.size(); i++) {
            // A server image recorded by showImageTypes is marked deleted only if its id appears
            // in no section at all, so an image still shown in another section is kept. Example:
            // section 0 loaded ids A and B and the view now shows A and one new photo; picList
            // gets A plus the new photo and delPicList gets B.
            if (houseImageTypes.get(i).imageList != null && houseImageTypes.get(i).imageList.size() > 0) {
                for (ImageVo uploadImageVo : houseImageTypes.get(i).imageList) {
                    //在服务器上图片，是否保留
                    boolean unused = true;
                    for (int sectionIndex = 0, count = ivImages.getData().size(); sectionIndex < count; sectionIndex++) {
                        SectionImageVo sectionImageVo = ivImages.getData().get(sectionIndex);
                        if (sectionImageVo.imageList == null) {
                            continue;
                        }
                        for (ImageVo imageVo : sectionImageVo.imageList) {
                            if (uploadImageVo.imageId.equals(imageVo.imageId)) {
                                unused = false;
                                break;
                            }
                        }
                    }
                    if (unused) {
                        houseImageTypes.get(i).delPicList.add(uploadImageVo.imageId);
                    }
                }
            }
        }
        submitPictures(houseImageTypes);
    }

    @Override
    public void finishWithResult() {
        // Returns the whole houseImageTypes list, including the picList and delPicList built on
        // the last save, under the images extra.
        Intent data = new Intent();
        data.putExtra("images", houseImageTypes);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    /**
     * Runs on the main thread, as changing ivImages requires; each photo becomes an image keyed by
     * its original path and without an id, which onImagesUploaded treats as new.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPicPickResult(List<PhotoModel> photos) {
        if (photos != null && photos.size() > 0) {
            List<ImageVo> imageList = new ArrayList<>();
            for (PhotoModel photoModel : photos) {
                ImageVo imageVo = new ImageVo(photoModel.getOriginalPath());
                imageList.add(imageVo);
            }
            // Appended to the section last tapped, or to the first section if none was tapped.
            ivImages.addImages(selectedIndex, imageList);
        }
    }

    private void submitPictures(ArrayList<HouseImageTypeVo> imageCategories) {
        // A null or empty list sends nothing.
        if (imageCategories != null && imageCategories.size() >= 1) {
            ReqEditRoomPicturesVo reqEditRoomPicturesVo = new ReqEditRoomPicturesVo();
            reqEditRoomPicturesVo.sectionImageList = new ArrayList<>();
            ArrayList<String> delPicList = new ArrayList<>();
            for (HouseImageTypeVo imageCategory : imageCategories) {
                ReqEditRoomSectionPicturesVo sectionPicturesVo = new ReqEditRoomSectionPicturesVo();
                sectionPicturesVo.imageList = imageCategory.picList;
                sectionPicturesVo.sectionId = imageCategory.id;
                // picType maps to sectionType as 1 ROOM, 2 PUBLIC, 3 PUBLIC when a room id is
                // present and PROTOTYPE otherwise, 4 COMMUNITY; any other value leaves it unset.
                if (imageCategory.picType == 1) {
                    sectionPicturesVo.sectionType = "ROOM";
                } else if (imageCategory.picType == 2) {
                    sectionPicturesVo.sectionType = "PUBLIC";
                } else if (imageCategory.picType == 3) {
                    if (roomId > 0) {
                        sectionPicturesVo.sectionType = "PUBLIC";
                    } else {
                        sectionPicturesVo.sectionType = "PROTOTYPE";
                    }
                } else if (imageCategory.picType == 4) {
                    sectionPicturesVo.sectionType = "COMMUNITY";
                }
                // Deleted ids from all sections are merged into one request-level list, which is
                // attached only when it is non-empty.
                delPicList.addAll(imageCategory.delPicList);
                reqEditRoomPicturesVo.sectionImageList.add(sectionPicturesVo);
            }
            if (delPicList.size() > 0) {
                reqEditRoomPicturesVo.delPicList = delPicList;
            }
            // The target is chosen by priority: room, then community, then flat, then prototype.
            // Only the room goes through editRoomPictures.
            if (roomId > 0) {
                reqEditRoomPicturesVo.targetId = roomId;
                presenter.editRoomPictures(reqEditRoomPicturesVo);
            } else if (communityId > 0) {
                reqEditRoomPicturesVo.targetId = communityId;
                presenter.editSectionPictures(reqEditRoomPicturesVo);
            } else if (flatsId > 0) {
                reqEditRoomPicturesVo.targetId = flatsId;
                presenter.editSectionPictures(reqEditRoomPicturesVo);
            } else {
                // Reached only when prototype is the sole section, because the list is non-empty
                // here and sections exist only for ids above 0, so prototypeId is above 0.
                reqEditRoomPicturesVo.targetId = prototypeId;
                presenter.editSectionPictures(reqEditRoomPicturesVo);
            }
        }
    }
}
