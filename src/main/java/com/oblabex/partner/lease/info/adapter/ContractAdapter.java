/*
 * Lists lease contracts as sections: each header shows the term and contract description with an
 * optional apply button, and the rows below show that contract's pictures or files. Contracts of
 * type 2 or 4 read getEleContractPictures and type 3 reads contractPictures. Both give one row per
 * picture plus a trailing add slot, capped at 20 pictures. Any other type gives one row per
 * contract file with both images hidden. getItemCountForSection and onBindItemViewHolder must
 * agree on this layout. Taps go to an optional ContractActionListener; for type 2 and 4 picture
 * rows, orderStatus 0 and 1 show a dialog instead.
 */
package com.oblabex.partner.lease.info.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.oblabex.partner.base.config2.MetadataCache;
import com.oblabex.partner.base.metadata.model.MGImage;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.base.util.AlertDialogs;
import com.oblabex.partner.base.util.DialUtils;
import com.oblabex.partner.base.util.GlideLoadUtils;
import com.oblabex.partner.lease.info.R;
import com.oblabex.partner.lease.info.data.model.ContractPictures;
import com.oblabex.partner.lease.info.data.model.LeaseDetailContractItem;
import com.truizlop.sectionedrecyclerview.SectionedRecyclerViewAdapter;

import java.util.List;

public class ContractAdapter extends SectionedRecyclerViewAdapter<ContractAdapter.ContractSectionViewHolder, ContractAdapter.ContractPictureViewHolder, RecyclerView.ViewHolder> {
    private List<LeaseDetailContractItem> contracts;
    /**
     * Read once when the adapter is built; getDefaultImage reads the cache again if it was null
     * then.
     */
    private MGImage defaultImage =MetadataCache.getImage();

    @Override
    protected int getSectionCount() {
        return contracts == null ? 0 : contracts.size();
    }

    @Override
    protected int getItemCountForSection(int section) {
        // A null contract gives a section with no rows.
        if (contracts == null || contracts.get(section)==null) {
            return 0;
        } else {
            // Picture types count one extra row for the add slot: 3 pictures give 4 rows, and a
            // null list gives only the add slot.
            if(contracts.get(section).contractType == 2||contracts.get(section).contractType == 4){
                if(contracts.get(section).getEleContractPictures() == null){
                    return 1;
                }else{
                    return contracts.get(section).getEleContractPictures().size()+1;
                }
            }else if(contracts.get(section).contractType == 3){
                if(contracts.get(section).contractPictures == null){
                    return 1;
                }else{
                    return contracts.get(section).contractPictures.size()+1;
                }
            }else{
                // Other types get one row per contract file, and those rows are bound with both
                // images hidden; contractFiles must be non-null here.
                return contracts.get(section).contractFiles.size();

            }
        }
    }

    @Override
    protected boolean hasFooterInSection(int section) {
        return false;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    protected ContractPictureViewHolder onCreateItemViewHolder(ViewGroup parent, int itemType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lease_info_contract_item_content, parent, false);
        return new ContractPictureViewHolder(view);
    }

    @Override
    protected ContractSectionViewHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int sectionType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lease_info_contract_item_section, parent, false);
        return new ContractSectionViewHolder(view);
    }

    @Override
    protected void onBindSectionFooterViewHolder(RecyclerView.ViewHolder footerHolder, int section) {
    }

    @Override
    protected void onBindSectionHeaderViewHolder(ContractSectionViewHolder sectionHolder, int section) {
        LeaseDetailContractItem contract = contracts.get(section);
        sectionHolder.termView.setText(contract.termDesc);
        sectionHolder.contractView.setText(contract.contractTypeAndDateDesc);
        // Only flag value 1 shows the apply button; the click listener is set either way.
        if(contract.applyCretQbbFlag ==1){
            sectionHolder.applyView.setVisibility(View.VISIBLE);
        }else{
            sectionHolder.applyView.setVisibility(View.GONE);
        }
        // contract is captured at each bind, so a recycled header reports the contract it was last
        // bound to.
        sectionHolder.applyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onApplyClick(contract.contractId);
                }
            }
        });
    }

    @Override
    protected void onBindItemViewHolder(ContractPictureViewHolder itemHolder, int section, int position) {
        LeaseDetailContractItem contract = contracts.get(section);
        if(contract.contractType == 2||contract.contractType == 4){
            final List<ContractPictures> eleContractPictures = contract.getEleContractPictures();
            // The add slot is the row at index size(), one past the last picture, or the only row
            // when the list is null.
            if (eleContractPictures == null || position == eleContractPictures.size()) {
                if(contract.contractFilesAllowEdit) {
                    // At 20 or more pictures the add button is hidden even when editing is
                    // allowed.
                    if(eleContractPictures != null && (eleContractPictures.size()>=20)){
                        itemHolder.addImage.setVisibility(View.GONE);
                    }else{
                        itemHolder.addImage.setVisibility(View.VISIBLE);
                    }
                }else{
                    itemHolder.addImage.setVisibility(View.GONE);
                }
                itemHolder.addImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Remaining slots: 17 pictures leave 3; at 0 or below a toast is shown and
                        // the listener is not called.
                        int lastPictureNum = 20;
                        if(eleContractPictures!=null) {
                            lastPictureNum = 20-eleContractPictures.size();
                        }
                        if(lastPictureNum<=0) {
                            ToastUtils.showToast("你最多只能选择20张照片");
                            return;
                        }
                        if (listener != null) {
                            listener.onAddPictures(contract.contractId,eleContractPictures);
                        }
                    }
                });
                itemHolder.contractImage.setVisibility(View.GONE);
            } else {

                final String url = eleContractPictures.get(position).url;
                // Type 0 pictures choose what to load by file kind and order status; any other
                // picture type loads its url directly.
                if (eleContractPictures.get(position).type == 0) {

                    boolean isImage = isImageFile(url);
                    String defaultUrl = null;
                    // For image urls, orderStatus 0 and 1 each take a placeholder from the
                    // metadata cache; any other status, or a null placeholder, falls back to the
                    // url itself.
                    if (isImage) {
                        switch (contract.orderStatus) {
                            case 0:
                                defaultUrl = getDefaultImage().image_lease_detail_contract_type_not_generate;
                                break;
                            case 1:
                                defaultUrl = getDefaultImage().image_lease_detail_contract_type_generating;
                                break;
                        }
                        // Other order states show the picture itself
                        if(defaultUrl==null){
                            defaultUrl = url;
                        }
                        GlideLoadUtils.getInstance().loadImage(itemHolder.contractImage.getContext(),defaultUrl,itemHolder.contractImage);
                    }else{
                        // Non-image urls always show the default placeholder from the cache.
                        defaultUrl = getDefaultImage().image_lease_detail_contract_type_default;
                        GlideLoadUtils.getInstance().loadImage(itemHolder.contractImage.getContext(),defaultUrl,itemHolder.contractImage);
                    }
                }else{
                    GlideLoadUtils.getInstance().loadImage(itemHolder.contractImage.getContext(),url,itemHolder.contractImage);
                }
                itemHolder.contractImage.setVisibility(View.VISIBLE);
                itemHolder.addImage.setVisibility(View.GONE);
                itemHolder.contractImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tap result depends on orderStatus, not on the picture type. 0 shows
                        // a tip dialog and 1 offers to dial the service phone. 2 and 3 open the
                        // picture browser for image urls and pass other urls to onFileClick. Other
                        // statuses do nothing.
                        switch (contract.orderStatus) {
                            case 0:
                                // findActivity returns null when the view's context chain holds no
                                // Activity.
                                AlertDialogs.showTipDefaultTitle(findActivity(v), null, v.getContext().getString(R.string.no_lease_contracts), "确定");
                                break;
                            case 1:
                                String phone = MetadataCache.getSetting().servicePhone;
                                String message = String.format(v.getContext().getString(R.string.generate_lease_overtime),phone);
                                AlertDialogs.showConfirmOrCancelDialog(findActivity(v), "提示", message, false ,"拨打", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The number is read from the settings cache again at tap
                                        // time rather than taken from the message.
                                        DialUtils.dial(v.getContext(), MetadataCache.getSetting().servicePhone);
                                    }
                                },"取消", null);
                                break;
                            case 2:
                            case 3:
                                if (listener != null) {
                                    if(isImageFile(url)){
                                        // position indexes eleContractPictures and is passed as
                                        // the starting index for the browse list.
                                        listener.onPicturesClick(contract.getBrowseEleContractPictures(), position);
                                    }else{
                                        listener.onFileClick(url);
                                    }
                                }
                                break;
                        }
                    }
                });

            }
        }else if(contract.contractType == 3){

            final List<ContractPictures> contractPictures = contract.contractPictures;
            // Same add-slot layout and 20-picture cap as the type 2 and 4 branch, but on
            // contractPictures and without placeholder choices.
            if (contractPictures == null || position == contract.contractPictures.size()) {
                if(contract.contractFilesAllowEdit) {
                    if(contractPictures != null && (contractPictures.size()>=20)){
                        itemHolder.addImage.setVisibility(View.GONE);
                    }else{
                        itemHolder.addImage.setVisibility(View.VISIBLE);
                    }
                }else{
                    itemHolder.addImage.setVisibility(View.GONE);
                }
                itemHolder.addImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int lastPictureNum = 20;
                        if(contract.contractPictures!=null) {
                            lastPictureNum = 20-contract.contractPictures.size();
                        }
                        if(lastPictureNum<=0) {
                            ToastUtils.showToast("你最多只能选择20张照片");
                            return;
                        }
                        if (listener != null) {
                            listener.onAddPictures(contract.contractId,contract.contractPictures);
                        }
                    }
                });
                itemHolder.contractImage.setVisibility(View.GONE);
            } else {

                String url = contract.contractPictures.get(position).url;
                GlideLoadUtils.getInstance().loadImage(itemHolder.contractImage.getContext(),url,itemHolder.contractImage);
                itemHolder.contractImage.setVisibility(View.VISIBLE);
                itemHolder.addImage.setVisibility(View.GONE);
            }
            // Set after the branch, so it is attached to picture rows and to the add slot alike;
            // it always opens getPaperPictures at this row's position, with no orderStatus check.
            itemHolder.contractImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onPicturesClick(contract.getPaperPictures(), position);
                    }
                }
            });
        }else{
            // Types other than 2, 3 and 4 show neither image.
            itemHolder.contractImage.setVisibility(View.GONE);
            itemHolder.addImage.setVisibility(View.GONE);
        }

    }

    /**
     * Matches only lowercase or all-uppercase .png, .jpg and .jpeg endings: "a.JPG" is an image,
     * but "a.Jpg" and "a.png?x=1" are not. url must be non-null.
     */
    private boolean isImageFile(String url){
        boolean isImage = false;
        if(url.endsWith(".png")){
            isImage=true;
        }
        if(url.endsWith(".PNG")){
            isImage=true;
        }
        if(url.endsWith(".jpg")){
            isImage=true;
        }
        if(url.endsWith(".JPG")){
            isImage=true;
        }
        if(url.endsWith(".jpeg")){
            isImage=true;
        }
        if(url.endsWith(".JPEG")){
            isImage=true;
        }
        return isImage;
    }
    /**
     * Keeps the caller's list and redraws all sections.
     */
    public void setData(List<LeaseDetailContractItem> contracts) {
        this.contracts = contracts;
        notifyDataSetChanged();
    }

    private ContractActionListener listener;
    public void setListener(ContractActionListener listener) {
        this.listener = listener;
    }


    public interface ContractActionListener{
        void onPicturesClick(List<String> picture, int index);
        void onFileClick(String url);
        void onApplyClick(String contractId);
        void onAddPictures(String contractId,List<ContractPictures> contractPicturesList);
    }

    public class ContractSectionViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView termView;
        AppCompatTextView contractView;
        AppCompatTextView applyView;
        public ContractSectionViewHolder(View itemView) {
            super(itemView);
            termView = itemView.findViewById(R.id.tv_term);
            contractView = itemView.findViewById(R.id.tv_contract);
            applyView = itemView.findViewById(R.id.tv_apply);

        }
    }

    public class ContractPictureViewHolder extends RecyclerView.ViewHolder {
        AppCompatImageView contractImage;
        AppCompatImageView addImage;
        public ContractPictureViewHolder(View itemView) {
            super(itemView);
            contractImage = itemView.findViewById(R.id.iv_contract);
            addImage = itemView.findViewById(R.id.iv_add);
        }
    }

    /**
     * Walks the base contexts from the view's context, because that context may wrap its Activity;
     * returns null if the chain ends without one.
     */
    private Activity findActivity(View view) {
        Context context = view.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity)context;
            }
            context = ((ContextWrapper)context).getBaseContext();
        }
        return null;
    }

    /**
     * Reads the cache again on each call while the field is null.
     */
    private MGImage getDefaultImage(){
        return defaultImage == null ? MetadataCache.getImage() : defaultImage;
    }
}
