/*
 * Lets the user edit a bill's remark text and its attached pictures, then saves both through the
 * bill API. Arguments from newInstance seed the text box and the image form, a watcher keeps a
 * character counter in step with the text, and picture-picker results arrive over EventBus while
 * the view exists. On confirm, submit works out which original pictures were removed and which are
 * new. It uploads the new ones first when there are any, then calls saveRemark with the upload's
 * folder name or with an empty string.
 */
package com.oblabex.partner.business.bill.view.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garmetor.partner.gallery.picselector.model.PhotoModel;
import com.oblabex.partner.R;
import com.oblabex.partner.base.component.BaseFragment;
import com.fenrezo.acn.im.listener.ImageUploader;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.base.model.ImageVo;
import com.oblabex.partner.base.model.RespUploadImages;
import com.oblabex.partner.base.model.event.RefreshEvent;
import com.oblabex.partner.base.model.net.RespBody;
import com.oblabex.partner.base.net.ApiClient;
import com.oblabex.partner.base.net.rx.ErrorTransformer;
import com.oblabex.partner.base.net.rx.RespBodyObserver;
import com.oblabex.partner.base.net.rx.SchedulerTransformer;
import com.oblabex.partner.base.net.upload.UploadCallback;
import com.oblabex.partner.base.widget.RoundProgressBar;
import com.oblabex.partner.base.widget.form.ImageInputForm;
import com.oblabex.partner.business.bill.data.api.BillApi;
import com.oblabex.partner.bill.data.model.ReqBillRemark;
import com.oblabex.partner.utils.DialogUtils;
import com.oblabex.partner.utils.TextSpanUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class BillRemarkDialogFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.et_description)
    EditText etDescription;
    @BindView(R.id.iif)
    ImageInputForm iif;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.tv_number)
    TextView tvNumber;

    private String billId;
    private String remark;
    private String fileName;
    private RemarkSavedCallback saveCallback;
    /**
     * Holds the original pictures from the arguments; collectNewImages compares them with the
     * form's current pictures to find the removed ones.
     */
    private ArrayList<com.oblabex.partner.base.model.ImageVo> imageVos = new ArrayList<>();
    /**
     * Holds the ids of removed original pictures; it is rebuilt on every submit and sent with the
     * save request.
     */
    private List<Integer> delPicIds = new ArrayList<>();

    Unbinder unbinder;

    /**
     * The list must be an ArrayList or null. It is stored as Serializable here and cast back to
     * ArrayList in onCreateView, so any other List type fails there with a ClassCastException.
     */
    public static final BillRemarkDialogFragment newInstance(String billId, String remark, List<ImageVo> imageVos) {
        BillRemarkDialogFragment fragment = new BillRemarkDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("billId", billId);
        bundle.putString("remark", remark);
        bundle.putSerializable("imageList", (Serializable) imageVos);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bill_remark, container, false);
        unbinder = ButterKnife.bind(this, view);
        Bundle bundle = getArguments();
        billId = bundle.getString("billId");
        remark = bundle.getString("remark");
        fileName = bundle.getString("fileName");
        ArrayList<ImageVo> images = new ArrayList<>();
        images = (ArrayList<ImageVo>) bundle.getSerializable("imageList");
        // imageVos is filled whenever a list was passed, but the form is only given a list with at
        // least one picture.
        if (images != null) {
            imageVos.addAll(images);
        }
        if (images != null && images.size() > 0) {
            iif.setImages(images);
        }
        // Registering here pairs with unregister in onDestroyView, so onPickerResult only runs
        // while the views it touches are bound.
        EventBus.getDefault().register(this);
        etDescription.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s == null) {
                    return;
                }
                // The counter reads "count/100", and only the count digits (the first length minus
                // four characters) are coloured. Empty text gives "0/100" in gray, while "hello"
                // gives "5/100" with just the "5" in a fixed accent colour.
                if (s.toString().length() == 0) {
                    tvNumber.setText(String.format("%d/100", 0));
                    TextSpanUtils.setSpanColor(tvNumber, 0, tvNumber.length() - 4, getResources().getColor(R.color.gray));
                } else {
                    String text = etDescription.getText().toString();
                    tvNumber.setText(String.format("%d/100", text.length()));
                    TextSpanUtils.setSpanColor(tvNumber, 0, tvNumber.length() - 4, Color.parseColor("#303F9F"));
                }
            }
        });
        // The initial remark is set after the watcher is attached, so the counter reflects it at
        // once; for example, a 12-character remark shows "12/100".
        etDescription.setText(remark);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @Override
    @OnClick({R.id.btn_confirm})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                submit();
                break;
        }
    }

    private void submit() {
        if (!canSubmit()) {
            return;
        }


        // Also refills delPicIds as a side effect, so the deletion list sent by saveRemark matches
        // this submit.
        List<ImageVo> images = collectNewImages();

        // With no new pictures the save still goes ahead, with an empty folder name and any
        // recorded deletions.
        if (images.size() > 0) {
            uploadImages(images);
        } else {
            saveRemark("");
        }
    }

    /**
     * Returns the form pictures that have no imageId, which are the ones added here. It records in
     * delPicIds the ids of original pictures that are no longer in the form. If the form is empty,
     * every original picture is marked for deletion. An id that is not a number makes
     * Integer.parseInt throw NumberFormatException.
     */
    private List<ImageVo> collectNewImages() {
        delPicIds.clear();
        List<ImageVo> newAddImages = new ArrayList<>();
        if (iif.getImages() != null && iif.getImages().size() != 0) {
            // 原有图片中已被移除的，记录其id以便删除
            Observable.from(imageVos)
                    .filter(new Func1<ImageVo, Boolean>() {
                        @Override
                        public Boolean call(ImageVo imageVo) {
                            // Membership is decided by ImageVo's equals. The filter keeps every
                            // item and its collected list is ignored, so only this side effect
                            // matters.
                            if (!iif.getImages().contains(imageVo)) {
                                delPicIds.add(Integer.parseInt(imageVo.imageId));
                            }
                            return true;
                        }
                    }).toList().subscribe(new Action1<List<ImageVo>>() {
                @Override
                public void call(List<ImageVo> imageVos) {

                }
            });
            for (ImageVo image : iif.getImages()) {
                if (TextUtils.isEmpty(image.imageId))
                    newAddImages.add(image);  //没有id的是新增加的图片
            }
        } else {
            if (imageVos != null && imageVos.size() > 0) {
                for (ImageVo imageVo : imageVos) {
                    delPicIds.add(Integer.parseInt(imageVo.imageId));
                }
            }
        }
        return newAddImages;
    }

    private void uploadImages(List<ImageVo> images) {
        ArrayList<File> files = new ArrayList<>();
        for (ImageVo image : images) {
            // imageUrl of a new picture is treated as a local file path, and that file is what
            // gets uploaded.
            files.add(new File(image.imageUrl));
        }
        final androidx.appcompat.app.AlertDialog dialog = DialogUtils.showProgressDialog(activity, false, getResources().getString(R.string.data_commiting));
        final RoundProgressBar progressBar = (RoundProgressBar) dialog.findViewById(R.id.roundProgressBar);

        UploadCallback callback = new UploadCallback() {
            @Override
            public void onUploadSuccess(RespUploadImages response) {
                dialog.cancel();
                // A null response closes the progress dialog without saving anything.
                if (response != null) {
                    String urlFolderName = response.urlFolderName;
                    saveRemark(urlFolderName);
                }
            }

            @Override
            public void onUploadFailure(Exception e) {
                dialog.cancel();
                ToastUtils.showToast("提交失败");
            }

            @Override
            public void onUploadProgress(int progress) {
                // Values of 100 or more are not drawn; the dialog is cancelled on success or
                // failure instead.
                if (progress < 100) {
                    progressBar.setProgress(progress);
                }
            }
        };
        ImageUploader.upload(files, callback, "11");
    }

    private boolean canSubmit() {
        return true;
    }

    /**
     * 用户输入的信息
     */
    private String getRemarkText() {
        return etDescription.getText().toString().trim();
    }

    /**
     * Sends the trimmed remark text plus fileName, which is the upload folder name or empty. On
     * success it shows the server's message, finishes the host activity, posts RefreshEvent(true),
     * and then notifies saveCallback if one is set.
     */
    private void saveRemark(String fileName) {

        ReqBillRemark remark = new ReqBillRemark();

        remark.billId = billId;
        remark.remark = getRemarkText();
        remark.fileName = fileName;
        // The request holds this same list object, not a copy, and the next collectNewImages call
        // clears it.
        remark.delPicIds = this.delPicIds;

        ApiClient.getService(BillApi.class)
                .updateRemark(remark)
                .map(new ErrorTransformer())
                .compose(new SchedulerTransformer())
                .subscribe(new RespBodyObserver<RespBody<Object>>(activity) {
                    @Override
                    public void onSuccess(RespBody<Object> result) {
                        ToastUtils.showToast(result.result.resultMsg);
                        BillRemarkDialogFragment.this.activity.finish();
                        EventBus.getDefault().post(new RefreshEvent(true));
                        if (saveCallback != null) {
                            saveCallback.onSaved();
                        }
                    }
                });

    }


    /**
     * Delivered on the main thread, so the form can be updated directly with the picked photos.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPickerResult(List<PhotoModel> photoModelList) {
        iif.addPhotos(photoModelList);
    }

    /**
     * Notified after a successful save, once the host activity has been asked to finish.
     */
    public interface RemarkSavedCallback {
        void onSaved();
    }
}
