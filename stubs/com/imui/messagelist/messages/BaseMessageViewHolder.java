/* Stand-in for the IMUI chat widget library (not served): base of the view holders of custom items; the
 * adapter fills the fields before onBind. */
package com.imui.messagelist.messages;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.imui.messagelist.commons.ImageLoader;
import com.imui.messagelist.commons.models.IMessage;

public abstract class BaseMessageViewHolder<MESSAGE extends IMessage> extends RecyclerView.ViewHolder {
    protected Context mContext;
    protected boolean mIsSender;
    protected ImageLoader mImageLoader;
    protected MsgListAdapter.OnMsgClickListener<MESSAGE> mMsgClickListener;
    protected MsgListAdapter.OnMsgCustomClickListener<MESSAGE> mMsgCustomClickListener;

    public BaseMessageViewHolder(View itemView, boolean isSender) {
        super(itemView);
        this.mContext = itemView.getContext();
        this.mIsSender = isSender;
    }

    public abstract void onBind(MESSAGE message);
}
