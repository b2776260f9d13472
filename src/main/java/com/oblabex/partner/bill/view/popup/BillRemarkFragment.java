/*
 * Edits a bill's remark text and attached images and submits them as an add-fee request through a
 * presenter. onCreateView binds the views, registers with the EventBus and calls init, which reads
 * the arguments packed by newInstance and fills the form. Photos picked elsewhere arrive as
 * EventBus events and are added to the image form. On confirm, images whose URL contains "http"
 * count as already uploaded and the rest as local. Local images go to the presenter first, and
 * onImagesUploaded merges both sets before submitting. showResult then posts a RefreshEvent and
 * finishes the host activity.
 */
package com.oblabex.partner.bill.view.popup;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.garmetor.partner.gallery.picselector.model.PhotoModel;
import com.garmetor.widget.mgitem.util.TextColorUtils;
import com.oblabex.partner.base.component.BaseFragment;
import com.oblabex.partner.base.model.ImageVo;
import com.oblabex.partner.base.model.event.RefreshEvent;
import com.oblabex.partner.base.widget.form.ImageInputForm;
import com.oblabex.partner.base.widget.form.SimpleTextWatcher;
import com.oblabex.partner.bill.R;
import com.oblabex.partner.bill.contract2.BillFlowPresenter;
import com.oblabex.partner.bill.contract2.BillFlowView;
import com.oblabex.partner.bill.presenter.AddBillFeePresenter;
import com.oblabex.partner.bill.data.model.ImageBean;
import com.oblabex.partner.bill.data.model.ReqAddBillFee;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 备注：备注界面
 */
public class BillRemarkFragment extends BaseFragment implements BillFlowView,View.OnClickListener {
    /**
     * Shows the remark length as "n/100" and is updated by the text watcher set up in init.
     */
    TextView tvNumber;
    EditText etDescription;
    ImageInputForm imageForm;
    Button confirmButton;
    private String billId;
    private String signedOrderId;
    private String remark;
    private ArrayList<ImageVo> imageList = new ArrayList<>();
    private List<String> fileName = new ArrayList<>();
    /**
     * Created in init as an AddBillFeePresenter, then destroyed and set to null in onDestroyView.
     */
    private BillFlowPresenter presenter;

    /**
     * Turns each form image whose URL contains "http" into an ImageBean carrying its cloud id and
     * URL. For a form holding one remote URL and one local file path, only the first becomes a
     * bean; with no images the list is empty.
     */
    private List<ImageBean> getUploadedImages() {
        List<ImageBean> newList = new ArrayList<>();
        if (imageForm.getImages().size() > 0) {
            for (ImageVo vo : imageForm.getImages()) {
                // This is a substring match, so any URL with "http" anywhere in it is treated as
                // remote.
                if (vo.imageUrl.contains("http")) {
                    ImageBean b = new ImageBean();
                    b.cloudPicId = vo.imageId;
                    b.url = vo.imageUrl;
                    newList.add(b);
                }
            }
        }
        return newList;
    }

    private String getRemark() {
        return etDescription.getText().toString().trim();
    }

    /**
     * The remark is read and trimmed at submit time, not when the text changes.
     */
    private void submitBill(List<ImageBean> imageList) {
        ReqAddBillFee req = new ReqAddBillFee();
        req.signedOrderId = signedOrderId;
        req.billId = billId;
        req.remark = getRemark();
        // The list object itself goes into imageListJsonString, including null when the form has
        // no images.
        req.imageListJsonString = imageList;
        presenter.submitFee(req);
    }

    /**
     * There are three paths. If any image is local, it is uploaded through the presenter first,
     * and the bill is submitted later from onImagesUploaded. If every image is remote, the bill
     * is submitted at once. If there are no images, the request carries a null image list rather
     * than an empty one.
     */
    private void confirmSubmit() {
        if (imageForm.getImages().size() > 0) {
            List<ImageVo> list = getLocalImages();
            if (list.size() > 0) {
                // 先上传新增的账单图片
                presenter.uploadImages(list);
            } else {
                // 直接上传
                submitBill(getUploadedImages());
            }
        } else {
            submitBill(null);
        }
    }

    /**
     * The complement of getUploadedImages. Each copy carries only imageUrl; imageId is not copied.
     */
    private List<ImageVo> getLocalImages() {
        List<ImageVo> newList = new ArrayList<>();
        if (imageForm.getImages().size() > 0) {
            for (ImageVo vo : imageForm.getImages()) {
                if (!vo.imageUrl.contains("http")) {
                    ImageVo model = new ImageVo();
                    model.imageUrl = vo.imageUrl;
                    newList.add(model);
                }
            }
        }
        return newList;
    }

    /**
     * The image list is cast to Serializable and init casts it back to ArrayList, so callers must
     * pass an ArrayList or a ClassCastException follows.
     */
    public static final BillRemarkFragment newInstance(String billId, String signedOrderId, String remark, List<ImageVo> imageList) {
        BillRemarkFragment fragment = new BillRemarkFragment();
        Bundle bundle = new Bundle();
        bundle.putString("billId", billId);
        bundle.putString("signedOrderId", signedOrderId);
        bundle.putString("remark", remark);
        bundle.putSerializable("imageList", (Serializable) imageList);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setPresenter(BillFlowPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onImagesUploaded(List<ImageBean> imageList) {
        imageList.addAll(getUploadedImages());
        submitBill(imageList);
    }

    @Override
    public void init() {
        Bundle bundle = getArguments();
        billId = bundle.getString("billId");
        signedOrderId = bundle.getString("signedOrderId");
        remark = bundle.getString("remark");
        bundle.getString("fileName");
        fileName = new ArrayList<>();
        ArrayList<ImageVo> images = (ArrayList<ImageVo>) bundle.getSerializable("imageList");
        if (images != null) {
            imageList.addAll(images);
        }
        // The form is only given images when the list is non-empty.
        if (images != null && images.size() > 0) {
            imageForm.setImages(images);
        }
        // Added before the setText call below, so the counter already shows the length of the
        // initial remark.
        etDescription.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (s == null) {
                    return;
                } else if (s.toString().length() == 0) {
                    tvNumber.setText(String.format("%d/100", 0));
                    // The trailing "/100" is four characters, so the colour range covers only the
                    // count. For "37/100" (length 6) it colours characters 0 to 2, that is "37".
                    TextColorUtils.setTextColorRange(tvNumber, 0, tvNumber.length() - 4, getResources().getColor(R.color.gray));
                } else {
                    String description = etDescription.getText().toString();
                    tvNumber.setText(String.format("%d/100", description.length()));
                    TextColorUtils.setTextColorRange(tvNumber, 0, tvNumber.length() - 4, Color.parseColor("#303F9F"));
                }
            }
        });
        etDescription.setText(remark);
        // Overwrites any presenter passed earlier through setPresenter.
        presenter = new AddBillFeePresenter(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_confirm) {
            confirmSubmit();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bill_remark, container, false);
        confirmButton = (Button) view.findViewById(R.id.btn_confirm);
        confirmButton.setOnClickListener(this);
        imageForm = (ImageInputForm) view.findViewById(R.id.iif);
        tvNumber = (TextView) view.findViewById(R.id.tv_number);
        etDescription = (EditText) view.findViewById(R.id.et_description);
        // Paired with the unregister call in onDestroyView, so each view creation has exactly one
        // registration.
        EventBus.getDefault().register(this);
        init();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (presenter != null) {
            presenter.destroy();
            presenter = null;
        }
    }

    /**
     * Receives picked photos on the main thread and appends them to the image form.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPickerResult(List<PhotoModel> result) {
        imageForm.addPhotos(result);
    }

    @Override
    public void showResult(Object o) {
        EventBus.getDefault().post(new RefreshEvent());
        mActivity.finish();
    }
}
