/*
 * Shows the contracts of a signed order in a three-column sectioned grid and handles the actions
 * the adapter reports: previewing pictures, opening a file through the app router, opening an
 * application evidence link, and adding pictures. Adding pictures is a two-step activity chain.
 * First a photo picker runs with request code 0, then an upload screen runs with request code 1
 * and receives the picked photos and the contract's existing pictures. A successful return from
 * the upload screen reloads the list. The contract id and pictures passed to onAddPictures are
 * kept in fields because they are needed only when the picker result arrives. init builds the
 * presenter and loadContracts queries it, with results arriving in onContractLoaded or
 * showContractMessage.
 */
package com.oblabex.partner.lease.info.view.detail;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garmetor.partner.gallery.picselector.model.PhotoModel;
import com.garmetor.partner.gallery.picselector.ui.PhotoSelectorActivity;
import com.garmetor.partner.statusview.MGStatusLayout;
import com.garmetor.partner.statusview.view.ExceptionView;
import com.garmetor.router.core.Router;
import com.oblabex.partner.base.component.BaseFragment;
import com.oblabex.partner.base.component.ImagePreviewActivity_Router;
import com.oblabex.partner.base.model.ImageVo;
import com.oblabex.partner.base.model.params.ImagePreviewParams;
import com.oblabex.partner.bill.data.model.ImageBean;
import com.oblabex.partner.lease.info.R;
import com.oblabex.partner.lease.info.adapter.ContractAdapter;
import com.oblabex.partner.lease.info.data.model.ContractPictures;
import com.oblabex.partner.lease.info.data.model.LeaseDetailContractApplyEvidence;
import com.oblabex.partner.lease.info.data.model.LeaseDetailContractData;
import com.oblabex.partner.lease.info.view.LeaseAddContractImagesActivity;
import com.oblabex.partner.lease.info.view2.ContractDetailPresenter;
import com.oblabex.partner.lease.info.view2.ContractDetailView;
import com.truizlop.sectionedrecyclerview.SectionedSpanSizeLookup;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 租客合同
 *
 * @Package: com.oblabex.partner.lease.info.view.detail
 * @ClassName: LeaseDetailContractFragment
 */
public class LeaseDetailContractFragment extends BaseFragment implements ContractDetailView {
    private MGStatusLayout statusLayout;
    private RecyclerView recyclerView;

    private ContractDetailPresenter presenter;
    private ContractAdapter adapter;
    private String signedOrderId;

    /**
     * Set by onAddPictures and read in onActivityResult; it must be a decimal integer string,
     * since it goes through Integer.parseInt.
     */
    private String saleContractId;
    /**
     * Existing pictures of that contract, forwarded to the upload screen as original_images.
     */
    private List<ContractPictures> pictures;
    /**
     * Cap passed both to the photo picker and to the upload screen.
     */
    private int maxImageCount = 20;

    private void initViews(View view) {
        statusLayout = view.findViewById(R.id.statusView);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);

        recyclerView.setNestedScrollingEnabled(false);
        adapter = new ContractAdapter();
        recyclerView.setAdapter(adapter);
        // SectionedSpanSizeLookup gives section headers and footers the full three-span width,
        // while each item takes one column.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        SectionedSpanSizeLookup spanSizeLookup = new SectionedSpanSizeLookup(adapter, layoutManager);
        layoutManager.setSpanSizeLookup(spanSizeLookup);
        recyclerView.setLayoutManager(layoutManager);

        adapter.setListener(new ContractAdapter.ContractActionListener() {
            @Override
            public void onPicturesClick(List<String> list, int pos) {
                // Previews the clicked list, starting at the tapped position.
                ImagePreviewParams.Builder builder = new ImagePreviewParams.Builder()
                        .image(list.toArray(new String[0]))
                        .index(pos);
                ImagePreviewActivity_Router.intent(getContext())
                        .withParams(builder.build())
                        .navigate();
            }

            @Override
            public void onFileClick(String filePath) {
                // The path is URL-encoded so that its own separators stay inside the url
                // parameter. The title is appended after encoding so it becomes a separate
                // parameter. For "a b.pdf" the value becomes "a+b.pdf&title=" followed by the
                // title text. If encoding fails, the raw path is used with no title.
                try {
                    String encode = URLEncoder.encode(filePath, "utf-8");
                    filePath = encode + "&title=" + "合同预览";
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                String mogopartner = "mogopartner:///MGWebkit?url=" + filePath;
                Router.getInstance().build(mogopartner).navigate(view.getContext());
            }

            @Override
            public void onApplyClick(String contractId) {
                // Empty ids are ignored; the evidence answer comes back through onApplyEvidence.
                if (!TextUtils.isEmpty(contractId)) {
                    presenter.loadApplyEvidence(contractId);
                }
            }

            @Override
            public void onAddPictures(String saleContractId, List<ContractPictures> list) {
                // Kept for onActivityResult, which runs only after the picker returns.
                LeaseDetailContractFragment.this.saleContractId = saleContractId;
                LeaseDetailContractFragment.this.pictures = list;
                Intent intent = new Intent(getContext(), PhotoSelectorActivity.class);
                intent.putExtra("maxcount", maxImageCount);
                // Request code 0 identifies the picker result in onActivityResult.
                startActivityForResult(intent, 0);
            }
        });
    }

    public static LeaseDetailContractFragment newInstance(String signedOrderId) {

        LeaseDetailContractFragment fragment = new LeaseDetailContractFragment();
        Bundle args = new Bundle();
        args.putString("signedOrderId", signedOrderId);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onApplyEvidence(LeaseDetailContractApplyEvidence evidence) {
        if (!TextUtils.isEmpty(evidence.applyUrlFull)) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri uri = Uri.parse(evidence.applyUrlFull);
            intent.setData(uri);
            startActivity(intent);
        }
    }

    /**
     * Without a presenter nothing is requested and the status layout is left as it is.
     */
    public void loadContracts() {
        if (presenter != null) {
            presenter.loadContract(signedOrderId);
            statusLayout.showLoading();
        }
    }

    @Override
    public void showContractMessage(String msg) {
        ExceptionView.ExceptionViewConfig config = new ExceptionView.ExceptionViewConfig();
        config.setMessage(msg);
        config.setListener(new ExceptionView.ExceptionViewListener() {
            @Override
            public void onRetry() {
                loadContracts();
            }
        });
        statusLayout.showExceptionWith(config);
    }

    @Override
    public void setPresenter(ContractDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void init() {
        presenter = new com.oblabex.partner.lease.info.presenter.ContractDetailPresenter(this);
        loadContracts();
    }

    @Override
    public void onContractLoaded(LeaseDetailContractData results) {
        if (results.data != null && results.data.size() > 0) {
            statusLayout.showContent();
            adapter.setData(results.data);
        } else {
            statusLayout.showEmpty();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored for both request codes.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 0) {
                // Picker result: each picked photo's original path becomes an ImageVo, and with no
                // photos nothing is launched.
                Bundle bundle = data.getExtras();
                ArrayList<PhotoModel> photos = (ArrayList<PhotoModel>) bundle.getSerializable("photos");
                if (photos != null && !photos.isEmpty()) {
                    ArrayList<ImageVo> images = new ArrayList<>();
                    for (PhotoModel photoModel : photos) {
                        ImageVo img = new ImageVo(photoModel.getOriginalPath());
                        images.add(img);
                    }

                    // Existing pictures are copied into ImageBean objects that carry only id and
                    // url.
                    ArrayList<ImageBean> originalImages = new ArrayList<>();
                    if (pictures != null && pictures.size() > 0) {
                        for (ContractPictures picture : pictures) {
                            ImageBean imageBean = new ImageBean();
                            imageBean.id = picture.id;
                            imageBean.url = picture.url;
                            originalImages.add(imageBean);
                        }
                    }

                    Intent intent = new Intent(getContext(), LeaseAddContractImagesActivity.class);
                    intent.putExtra("contractImageMaxCount", maxImageCount);
                    // Both ids are parsed to int, so they must be decimal integer strings; request
                    // code 1 identifies the upload result.
                    intent.putExtra("signOrderId", Integer.parseInt(signedOrderId));
                    intent.putExtra("saleContractId", Integer.parseInt(saleContractId));
                    intent.putExtra("images", images);
                    intent.putExtra("original_images", originalImages);
                    startActivityForResult(intent, 1);
                }
            } else if (requestCode == 1) {
                // The upload screen returned OK, so the list reloads to show the new pictures.
                loadContracts();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            signedOrderId = getArguments().getString("signedOrderId");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; initViews must run before init because loadContracts uses
        // statusLayout.
        View view = inflater.inflate(R.layout.fragment_lease_detail_contract, null);
        initViews(view);
        init();
        return view;
    }

    @Override
    public void onDestroyView() {
        // The presenter is destroyed with the view; the next onCreateView builds a new one through
        // init.
        super.onDestroyView();
        if (presenter != null) {
            presenter.destroy();
        }
    }
}
