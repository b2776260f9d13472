/*
 * Lets a user collect and save photos for up to four picture types, one for each non-zero id it is
 * launched with. Each type is shown as a section of an ImageSectionItemsView. The presenter loads
 * the existing images, and picked photos arrive over EventBus, where they are size-checked and
 * added to the last tapped section. Saving first uploads any images that still point at local
 * files; the presenter's callback then rewrites their URLs and re-enters the save path, which
 * serializes each section into a ReqSaveRoomPicture and closes the page once the presenter reports
 * it saved.
 */
package com.oblabex.partner.business.room.view;

import android.content.Context;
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
import com.oblabex.partner.base.util.GsonUtils;
import com.oblabex.partner.business.room.contract.PrototypePicturePresenter;
import com.oblabex.partner.business.room.contract.PrototypePictureView;
import com.oblabex.partner.business.room.presenter.RoomPictureUploadPresenter;
import com.oblabex.partner.model.common.SectionImageVo;
import com.oblabex.partner.model.room.HouseImageTypeVo;
import com.oblabex.partner.model.room.HousePicVo;
import com.oblabex.partner.model.room.RoomPicture;
import com.oblabex.partner.model.room.req.ReqSaveRoomPicture;
import com.oblabex.partner.widget.ImageSectionItemsView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 房源图片上传页面
 */
@Route("/house/imagesV2")
public class HouseImagesV2Activity extends BaseActivity implements PrototypePictureView {


  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.iv_images)
  ImageSectionItemsView ivImages;
  @BindView(R.id.btn_save)
  Button btnSave;
  @BindView(R.id.ll_bottom)
  LinearLayout llBottom;
  @BindView(R.id.tv_tag)
  TextView tvTag;
  @BindView(R.id.ll_tips)
  LinearLayout llTips;
  @BindView(R.id.btn_tips)
  Button btnTips;
  @BindView(R.id.rl_tips)
  RelativeLayout rlTips;
  @BindView(R.id.tv_real_tip)
  TextView tvRealTip;

  /**
   * Filled from the launch extras by Router.inject; 0 means the id was not passed, and init leaves
   * out its section.
   */
  int roomId;
  int flatsId;
  int prototypeId;
  int communityId;
  boolean isRoomManager;


  private PrototypePicturePresenter presenter;
  /**
   * Index of the section last tapped in ivImages. Picked photos go there, and it stays 0 until a
   * tap happens.
   */
  private int selectedPosition;
  private ArrayList<HouseImageTypeVo> imageTypes;


  /**
   * Returns null rather than an empty list when there are no pictures, so the section receives a
   * null image list.
   */
  private ArrayList<ImageVo> convertImages(ArrayList<HousePicVo> housePics) {
    if (housePics != null && housePics.size() > 0) {
      ArrayList<ImageVo> imageList = new ArrayList<>();
      for (HousePicVo picItem : housePics) {
        imageList.add(new ImageVo(picItem.id, picItem.imagePath, null));
      }
      return imageList;
    }
    return null;
  }

  @OnClick(R.id.btn_tips)
  void clickHelpCenter() {
    Router.getInstance().build(MetadataCache.getRedirect().houseImageCameraGuideRedirect)
        .navigate(getContext());
  }

  @Override
  public Context getContext() {
    return this;
  }

  @Override
  public void init() {
    presenter = new RoomPictureUploadPresenter(this);
    ivImages.setOnItemClickListener(position -> {
      selectedPosition = position;
    });
    // On first entry the types come from the ids in a fixed order: room (picType 1), flats (2),
    // prototype (3), community (4), skipping any id that is not positive. For example, roomId 5,
    // flatsId 0, prototypeId 9 and communityId 0 yield two types, picType 1 then 3. The presenter
    // fetches their images and answers through onPrototypeImageTypesLoaded.
    if (imageTypes == null) {
      imageTypes = new ArrayList<>();
      if (roomId > 0) {
        HouseImageTypeVo imageType = new HouseImageTypeVo(roomId, 1, "房间真实照片 *", null);
        imageTypes.add(imageType);
      }
      if (flatsId > 0) {
        HouseImageTypeVo imageType = new HouseImageTypeVo(flatsId, 2, "公共区域照片", "当前房源中所有房间都会显示公共区域照片");
        imageTypes.add(imageType);
      }
      if (prototypeId > 0) {
        HouseImageTypeVo imageType = new HouseImageTypeVo(prototypeId, 3, "房间模板照片", "当前房间模板中所有房间都会显示房间模板照片");
        imageTypes.add(imageType);
      }
      if (communityId > 0) {
        HouseImageTypeVo imageType = new HouseImageTypeVo(communityId, 4, "公共区域照片", "公共区域照片会与房间照片分开显示，" +
            "请确认无误后再上传！");
        imageTypes.add(imageType);
      }
      presenter.loadPrototypeImageTypes(imageTypes);
    } else {
      bindImageTypes(imageTypes);
    }

    btnSave.setOnClickListener(v -> {
      uploadImages();
    });
    tvRealTip.setOnClickListener(v -> {
      AlertDialogs.showNonCancelableTipDialog(HouseImagesV2Activity.this, null,
          MetadataCache.getLanguage().room_info_real_notice_dialog_msg,
          MetadataCache.getLanguage().room_info_real_notice_dialog_sure, null, false);
    });
  }

  /**
   * Builds one section per loaded type and also appends the loaded images to the field's entry at
   * the same position. It therefore relies on the presenter returning the types in the requested
   * order and with no more entries than were sent.
   */
  @Override
  public void onPrototypeImageTypesLoaded(ArrayList<HouseImageTypeVo> imageTypes) {
    if (imageTypes != null) {
      ArrayList<SectionImageVo> sectionList = new ArrayList<>();
      for (int i = 0; i < imageTypes.size(); i++) {
        HouseImageTypeVo item = imageTypes.get(i);
        SectionImageVo section = new SectionImageVo(item.picTypeName,
            item.picTypeDescription, item.picType == 4 ? 10 : 20, item.imageList);
        section.picType = item.picType;
        sectionList.add(section);
        if (item.imageList != null) {
          if (this.imageTypes.get(i).imageList == null) {
            this.imageTypes.get(i).imageList = new ArrayList<>();
          }
          this.imageTypes.get(i).imageList.addAll(item.imageList);
        }
      }
      ivImages.setData(sectionList);
      updateTipsVisibility();
    }
  }

  private void bindImageTypes(ArrayList<HouseImageTypeVo> imageTypes) {
    if (imageTypes != null) {
      ArrayList<SectionImageVo> sectionList = new ArrayList<>();
      for (HouseImageTypeVo item : imageTypes) {
        SectionImageVo section = new SectionImageVo(item.picTypeName,
            item.picTypeDescription, item.picType == 4 ? 10 : 20,
            convertImages(item.picList));
        sectionList.add(section);
      }
      ivImages.setData(sectionList);
      updateTipsVisibility();
    }
  }

  /**
   * Shows the empty-state tips only when no section holds any image. With null or empty section
   * data the visibility is left as it was.
   */
  private void updateTipsVisibility() {
    if (ivImages.getData() != null && ivImages.getData().size() > 0) {
      int imageCount = 0;
      for (SectionImageVo item : ivImages.getData()) {
        imageCount = item.imageList == null ? imageCount : (imageCount + item.imageList.size());
      }
      if (imageCount > 0) {
        rlTips.setVisibility(View.GONE);
      } else {
        rlTips.setVisibility(View.VISIBLE);
      }
    }
  }


  /**
   * Only images whose imageUrl names an existing local file still need uploading. If any do, the
   * presenter uploads them and onPrototypeImagesLoaded calls back here; otherwise, including when
   * every image is already remote, the request is submitted directly.
   */
  private void uploadImages() {
    ArrayList<ImageVo> uploadImages = new ArrayList<>();
    if (!CollectionUtils.isEmpty(ivImages.getData())) {
      for (SectionImageVo sectionImage : ivImages.getData()) {
        if (!CollectionUtils.isEmpty(sectionImage.imageList)) {
          for (ImageVo image : sectionImage.imageList) {
            if (!TextUtils.isEmpty(image.imageUrl)) {
              File file = new File(image.imageUrl);
              if (file.exists()) {
                uploadImages.add(image);
              }
            }
          }
        }
      }
    }
    if (uploadImages.size() > 0) {
      presenter.uploadPrototypeImages(uploadImages);
    } else {
      submitPictures();
    }
  }


  /**
   * Builds one JSON list per non-empty section and marks the first picture of each as the cover.
   */
  private void submitPictures() {
    ReqSaveRoomPicture picture = new ReqSaveRoomPicture();
    picture.roomId = roomId;
    picture.communityId = communityId;
    picture.prototypeId = prototypeId;
    List<SectionImageVo> dataList = ivImages.getData();
    for (SectionImageVo item : dataList) {
      if (CollectionUtils.isEmpty(item.imageList)) {
        continue;
      }
      List<RoomPicture> pictureList = new ArrayList<>();
      for (int i = 0; i < item.imageList.size(); i++) {
        ImageVo image = item.imageList.get(i);
        RoomPicture roomPicture = new RoomPicture();
        roomPicture.verifyStatus = image.imageStatus;
        // The stored URL is the big-image URL with a fixed host prefix removed, leaving a relative
        // path.
        roomPicture.url = image.imageBigUrl.replace("http://image.cdn.example/", "");
        if (i == 0) {
          roomPicture.cover = 1;
        }
        pictureList.add(roomPicture);
      }
      // picType 2 and 4 both fill flatPictureStr, so when both sections have images, the one later
      // in the list sets the value.
      if (item.picType == 1) {
        picture.roomPictureStr = GsonUtils.getInstance().toJson(pictureList);
      } else if (item.picType == 2 || item.picType == 4) {
        picture.flatPictureStr = GsonUtils.getInstance().toJson(pictureList);
      } else if (item.picType == 3) {
        picture.prototypePictureStr = GsonUtils.getInstance().toJson(pictureList);
      }
    }
    presenter.savePrototypePicture(picture);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // setContentView must come before ButterKnife.bind so that the views exist. Router.inject must
    // come before init because init reads the injected ids. Registering with EventBus here enables
    // onPicPickResult until onDestroy.
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_house_images_v2);
    ButterKnife.bind(this);
    Router.inject(this);
    EventBus.getDefault().register(this);
    setupToolbar("添加照片", toolbar);
    init();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_toolbar_right, menu);
    MenuItem menuItem = menu.findItem(R.id.action_operate);
    menuItem.setTitle("调整");
    return true;
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  /**
   * The menu item's title doubles as its state: "调整" enters edit mode and any other title leaves
   * it. Entering requires at least one image across all sections; it then hides the tips and
   * bottom bar and shows tvTag. Leaving restores them and re-checks the empty-state tips.
   */
  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == R.id.action_operate) {
      if (TextUtils.equals(item.getTitle(), "调整")) {
        if (ivImages.getData() != null && ivImages.getData().size() > 0) {
          int imageCount = 0;
          for (SectionImageVo data : ivImages.getData()) {
            imageCount = data.imageList == null ? imageCount : (imageCount + data.imageList.size());
          }
          if (imageCount > 0) {
            item.setTitle("完成");
            ivImages.setEditEnable(true);
            tvTag.setVisibility(View.VISIBLE);
            llTips.setVisibility(View.GONE);
            llBottom.setVisibility(View.GONE);
          } else {
            ToastUtils.showToast("请先上传照片");
          }
        }
      } else {
        item.setTitle("调整");
        ivImages.setEditEnable(false);
        tvTag.setVisibility(View.GONE);
        llTips.setVisibility(View.VISIBLE);
        llBottom.setVisibility(View.VISIBLE);
        updateTipsVisibility();
      }
    }
    return super.onOptionsItemSelected(item);
  }


  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onPicPickResult(List<PhotoModel> list) {
    int lessThanSize = 0;// 照片尺寸小于800×600的个数
    // Walks backwards so that removing index i does not shift the entries still to be checked.
    for (int i = list.size() - 1; i > -1; i--) {
      PhotoModel photoModel = list.get(i);
      BitmapFactory.Options op = new BitmapFactory.Options();
      // Only the bounds are decoded, which gives width and height without loading the pixels.
      op.inJustDecodeBounds = true;
      BitmapFactory.decodeFile(photoModel.getOriginalPath(), op);
      int width = op.outWidth;
      int height = op.outHeight;
      // A photo is kept if it is at least 800 wide and 600 high, or at least 600 wide and 800
      // high. For example, 1024×700 and 700×900 pass, while 700×700 fails both tests and is
      // removed. A file whose bounds cannot be read reports -1 and is also removed.
      if ((height < 600 || width < 800) && (height < 800 || width < 600)) {
        lessThanSize++;
        list.remove(i);
      }
    }
    if (!CollectionUtils.isEmpty(list)) {
      List<ImageVo> imageVoList = new ArrayList<>();
      for (PhotoModel item : list) {
        imageVoList.add(new ImageVo(item.getOriginalPath(), item.getIsUploadOrigin()));
      }
      ivImages.addImages(selectedPosition, imageVoList);
      updateTipsVisibility();
    }
    if (lessThanSize > 0) {
      ToastUtils.showToast("请上传尺寸不小于800×600或600×800px的照片");
    }
  }

  /**
   * Called after the local images have been uploaded. Each image with a non-empty imageUrl is
   * switched to its big-image URL plus a "!small" suffix and given status 1. Once those URLs no
   * longer name local files, the repeated uploadImages call finds nothing left to upload and moves
   * on to submitPictures.
   */
  @Override
  public void onPrototypeImagesLoaded(List<ImageVo> imageVoList) {
    List<SectionImageVo> dataList = ivImages.getData();
    for (SectionImageVo sectionImageVo : dataList) {
      if (!CollectionUtils.isEmpty(sectionImageVo.imageList)) {
        for (ImageVo imageVo : sectionImageVo.imageList) {
          if (TextUtils.isEmpty(imageVo.imageUrl)) {
            continue;
          }
          imageVo.imageUrl = imageVo.imageBigUrl + "!small";
          imageVo.imageStatus = 1;
        }
      }
    }
    uploadImages();
  }

  @Override
  public void setPresenter(PrototypePicturePresenter presenter) {
    this.presenter = presenter;
  }

  /**
   * The presenter calls this once the save request has finished, which closes the page.
   */
  @Override
  public void onPrototypeSaveFinished() {
    finish();
  }
}
