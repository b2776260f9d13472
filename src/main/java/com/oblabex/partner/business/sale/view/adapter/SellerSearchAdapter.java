/*
 * Lists ChildAccount entries as text rows reading realName — mobile, with an optional footer row
 * after the last entry. View type 0 inflates item_roomnumber into an ItemViewHolder, and view type
 * 1 inflates footer_showmore into a FooterViewHolder. bindItem attaches click handlers that send a
 * tapped entry to the ItemClickListener or a footer tap to the ShowMoreListener. setItems and
 * clear replace the contents of the adapter's own list and refresh the whole view.
 */
package com.oblabex.partner.business.sale.view.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.partner.R;
import com.oblabex.partner.base.adapter.recycler.BaseRecyclerAdapter;
import com.oblabex.partner.business.sale.data.model.ChildAccount;

import java.util.ArrayList;
import java.util.List;

public class SellerSearchAdapter extends BaseRecyclerAdapter<ChildAccount> {
    private Context context;
    /**
     * The adapter owns this list; setItems copies entries into it rather than keeping the caller's
     * list.
     */
    private List<ChildAccount> items = new ArrayList<>() ;
    private boolean hasFooter;
    private ItemClickListener itemClickListener ;
    private ShowMoreListener showMoreListener;

    public void setItems(List<ChildAccount> items) {
        if (this.items != null) {
            this.items.clear();
            // A null argument makes addAll throw a NullPointerException after the list has already
            // been cleared.
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        if (this.items != null) {
            // clear also drops the footer, so an empty adapter reports zero rows.
            this.hasFooter = false;
            this.items.clear();
            this.notifyDataSetChanged();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The footer sits just past the last entry: with 3 entries and a footer, position 3 is
        // type 1 and positions 0 to 2 are type 0.
        return this.hasFooter && position == this.items.size() ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        int itemCount = 0;
        if (this.items != null) {
            itemCount = itemCount + this.items.size();
        }

        if (this.hasFooter) {
            ++itemCount;
        }

        return itemCount;
    }

    public SellerSearchAdapter(Context context) {

        this.context = context ;
    }

    @Override
    public void bindItem(final androidx.recyclerview.widget.RecyclerView.ViewHolder holder, ChildAccount item, final int position) {
        // The text and the click payload come from items at position, not from the item parameter.
        if(holder instanceof ItemViewHolder ){
            ( (ItemViewHolder)holder).tvContent.setText(String.format("%s — %s",items.get(position).realName,items.get(position).mobile));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if(itemClickListener != null){
                        // position is the value captured when this row was bound.
                        itemClickListener.onItemClick(holder.itemView,items.get(position),position);
                    }
                }
            });
        }else if(holder instanceof  FooterViewHolder){
            FooterViewHolder footViewHolder = (FooterViewHolder)holder;
            footViewHolder.ll_showMore.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if(showMoreListener != null){
                        showMoreListener.onShowMore();
                    }
                }
            });
        }
    }

    @Override
    public androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than 0 or 1 leaves holder null.
        androidx.recyclerview.widget.RecyclerView.ViewHolder holder = null;
        switch(viewType) {
            case 0:{
                View view = LayoutInflater.from(context).inflate(R.layout.item_roomnumber, parent, false);
                holder = new ItemViewHolder(view);
                break;
            }
            case 1:{
                View view = LayoutInflater.from(context).inflate(R.layout.footer_showmore, parent, false);
                holder = new FooterViewHolder(view);
                break;
            }
        }
        return holder;
    }
    @Override
    public androidx.recyclerview.widget.RecyclerView.ViewHolder createHeaderHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public androidx.recyclerview.widget.RecyclerView.ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // Item holders come from onCreateViewHolder, so the values from getItemViewType decide the
        // layout here too.
        return onCreateViewHolder(parent, viewType);
    }

    /**
     * Returns the adapter so calls can be chained.
     */
    public SellerSearchAdapter setItemClickListener(ItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener ;
        return this ;
    }


    /**
     * These holders are inner, non-static classes, so each keeps a reference to the adapter
     * instance.
     */
    public class ItemViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder{
        @BindView(R.id.tv_roomNumber)
        TextView tvContent;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills tvContent through
            // SellerSearchAdapter$ItemViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }

    }

   public class FooterViewHolder extends RecyclerView.ViewHolder{
       @BindView(R.id.ll_showmore)
       LinearLayout ll_showMore;

       public FooterViewHolder(View itemView) {
           super(itemView);
           ButterKnife.bind(this, itemView);
       }
   }


    public interface ItemClickListener<T>{
        void onItemClick(View view, T item, int position);
    }

    public interface ShowMoreListener{
        void onShowMore();
    }
}
