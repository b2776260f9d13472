/*
 * Uploads a list of photos through BaseImageUploader and tells a PhotoListView when done.
 * uploadPhotos stores the caller's list and submits only entries whose url names an existing file;
 * with nothing to send, the view hears back at once. onUploadComplete edits that stored list in
 * place: entries lacking an id are removed, then one PhotoBean per uploaded image is appended
 * before the view is notified.
 */
package com.oblabex.partner.lease.base.presenter;

import android.text.TextUtils;

import com.oblabex.partner.base.image.BaseImageUploader;
import com.oblabex.partner.base.model.ImageVo;
import com.oblabex.partner.lease.base.contract.PhotoListPresenter;
import com.oblabex.partner.lease.base.contract.PhotoListView;
import com.oblabex.partner.lease.base.data.model.PhotoBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PhotoUploadPresenter extends BaseImageUploader implements PhotoListPresenter {

  PhotoListView view;

  private List<PhotoBean> photos;

  public PhotoUploadPresenter(PhotoListView view) {
    this.view = view;
    view.setPresenter(this);
  }

  /**
   * 空的图片只用于占位，所以不会加入到图片上传队列中
   * @param photoBeans
   * @return
   */
  private List<ImageVo> toImageVos(List<PhotoBean> photoBeans){
    // Empty urls and paths missing on disk are skipped, so placeholders stay out of the upload
    // queue; null or empty input yields an empty list.
    List<ImageVo> imageVos = new ArrayList<>();
    if(photoBeans != null && photoBeans.size()>0){
      for (PhotoBean bean : photoBeans){
        if(!TextUtils.isEmpty(bean.url)){
          File f = new File(bean.url);
          if(f.exists()){
            imageVos.add(new ImageVo(bean.id, bean.url));
          }
        }
      }
    }
    return imageVos;
  }


  @Override
  public void start() {
  }

  @Override
  public void destroy() {
    super.destroy();
  }

  @Override
  public void uploadPhotos(List<PhotoBean> photos) {
    this.photos = photos;
    List<ImageVo> imageVos = toImageVos(photos);
    // The view hears back on both branches, right away here or from onUploadComplete after
    // uploading.
    if(imageVos!=null && imageVos.size()>0) {
      uploadAll(view.getContext(), imageVos);
    }else{
      view.onPhotosUploaded();
    }
  }

  @Override
  protected void onUploadComplete(List<ImageVo> imageVos) {
    if(photos!=null && photos.size()>0){
      //剔除没有id的图片
      for(int i=0;i<photos.size();i++){
        // Moving i back after remove re-checks the element shifted into slot i. For ids ["", "",
        // c] only [c] remains, while a plain loop would keep the second blank.
        if(TextUtils.isEmpty(photos.get(i).id)){
          photos.remove(i);
          i--;
        }
      }
    }

    PhotoBean photoBean;
    // New entries take the uploaded id, group id and url from each ImageVo, in the order the
    // uploader returned them.
    for(ImageVo vo : imageVos){
      photoBean = new PhotoBean();
      photoBean.id = vo.imageId;
      photoBean.picGroupId = vo.groupId;
      photoBean.url = vo.imageUrl;
      this.photos.add(photoBean);
    }

    view.onPhotosUploaded();
  }
}
