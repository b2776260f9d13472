/*
 * Uploads contract photos through BaseImageUploader and tells a PhotoPreviewView when done.
 * uploadPhotos keeps a reference to the caller's list and submits only entries whose url points to
 * an existing file; with none, the view hears back at once. onUploadComplete edits that same list
 * in place: it drops entries without an id, then appends one PhotoBean per uploaded image before
 * notifying the view.
 */
package com.oblabex.partner.lease.base.presenter;

import android.text.TextUtils;

import com.oblabex.partner.base.image.BaseImageUploader;
import com.oblabex.partner.base.model.ImageVo;
import com.oblabex.partner.lease.base.contract.PhotoPreviewPresenter;
import com.oblabex.partner.lease.base.contract.PhotoPreviewView;
import com.oblabex.partner.lease.base.data.model.PhotoBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ContractPhotoPresenter extends BaseImageUploader implements PhotoPreviewPresenter {

  PhotoPreviewView view;

  private List<PhotoBean> photos;

  public ContractPhotoPresenter(PhotoPreviewView view) {
    this.view = view;
    view.setPresenter(this);
  }

  /**
   * 空的图片只用于占位，所以不会加入到图片上传队列中
   * @param photoBeans
   * @return
   */
  private List<ImageVo> toImageVos(List<PhotoBean> photoBeans){
    // Skips entries with an empty url or a path missing on disk, so placeholders never reach the
    // uploader. Null or empty input yields an empty list, not null.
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
  protected void onUploadComplete(List<ImageVo> imageVos) {
    if(photos!=null && photos.size()>0){
      //剔除没有id的图片
      for(int i=0;i<photos.size();i++){
        // Stepping i back after remove re-checks the element that slid into slot i. For ids [a,
        // "", "", b] this leaves [a, b]; without it the second blank would be skipped.
        if(TextUtils.isEmpty(photos.get(i).id)){
          photos.remove(i);
          i--;
        }
      }
    }

    PhotoBean photoBean;
    // Uploaded images take the place of the removed blanks, with url replaced by the vo's
    // imageUrl.
    for(ImageVo vo : imageVos){
      photoBean = new PhotoBean();
      photoBean.id = vo.imageId;
      photoBean.picGroupId = vo.groupId;
      photoBean.url = vo.imageUrl;
      this.photos.add(photoBean);
    }

    view.onPhotosUploaded();
  }

  @Override
  public void uploadPhotos(List<PhotoBean> photos) {
    this.photos = photos;
    List<ImageVo> imageVos = toImageVos(photos);
    if(imageVos!=null && imageVos.size()>0) {
      uploadAll(view.getContext(), imageVos);
    }else{
      view.onPhotosUploaded();
    }
  }
}
