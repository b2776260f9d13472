/*
 * Binds ContactMessageInfo items to contact rows inflated from view_item_contacts. Each row shows
 * an avatar, name, optional tag, last message, time, unread badge and block marker. Taps and long
 * presses are forwarded to the adapter's listeners with the row's item. Every visible state is set
 * on every bind, so a recycled row never keeps the previous contact's values.
 */
package com.fenrezo.acn.im.view

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.imui.messagelist.view.CircleImageView
import com.garmetor.sdk.mgimageloader.ImageLoaderOptions
import com.garmetor.sdk.mgimageloader.ImageLoaderManager
import com.fenrezo.acn.im.R
import com.fenrezo.acn.im.data.model.msg.ContactMessageInfo

class ContactsAdapter : BaseAdapter<ContactMessageInfo, ContactsAdapter.ViewHolder>() {

    override fun getItemCount(): Int {
        return data?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val info = data[position]
        holder.bind(info)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.view_item_contacts, parent, false)
        return ViewHolder(view)
    }

    inner class ViewHolder(view: View) : BaseAdapter.ViewHolder<ContactMessageInfo>(view) {

        private val ivAvatar: CircleImageView = view.findViewById(R.id.ivAvatar)
        private val tvMark: TextView = view.findViewById(R.id.tvMark)
        private val tvName: TextView = view.findViewById(R.id.tvName)
        private val tvRelationship: TextView = view.findViewById(R.id.tvRelationship)
        private val tvMsg: TextView = view.findViewById(R.id.tvMsg)
        private val tvTime: TextView = view.findViewById(R.id.tvTime)
        private val ivBlock: android.widget.ImageView = view.findViewById(R.id.ivBlock)

        override fun bind(contactMessageInfo: ContactMessageInfo) {

            // A null or empty path sets the default head icon directly. Otherwise the image loader
            // fetches the avatar and shows the same icon as a placeholder meanwhile. Setting an
            // image on both paths clears any avatar left from a recycled row.
            if (TextUtils.isEmpty(contactMessageInfo.userAvatarFilePath)) {
                ivAvatar.setImageResource(R.drawable.aurora_headicon_default)
            } else {
                // The !! cannot throw here, because TextUtils.isEmpty is true for null, which
                // sends null paths to the branch above.
                val builder = ImageLoaderOptions.Builder(ivAvatar, contactMessageInfo.userAvatarFilePath!!)
                builder.placeholder(R.drawable.aurora_headicon_default)
                val options = builder.build()
                ImageLoaderManager.getInstance().loadImage(options)
            }

            tvName.text = contactMessageInfo.displayName
            val displayTag = contactMessageInfo.displayTag
            // Both branches set visibility, so a row reused from a tagged contact hides the tag
            // view when this contact has none.
            if (displayTag.isNullOrEmpty()) {
                tvRelationship.visibility = View.GONE
            } else {
                tvRelationship.visibility = View.VISIBLE
                tvRelationship.text = contactMessageInfo.displayTag
            }
            tvTime.text = contactMessageInfo.lastMessageTimeString
            tvMsg.text = contactMessageInfo.lastMessageStr
            // For example, unReadCount 3 shows the badge with "3". A count of zero or below hides
            // it.
            if (contactMessageInfo.unReadCount > 0) {
                tvMark.visibility = View.VISIBLE
                tvMark.text = contactMessageInfo.unReadCount.toString()
            } else {
                tvMark.visibility = View.GONE
            }

            // The listeners are set again on each bind so they capture this row's
            // contactMessageInfo rather than an earlier one.
            itemView.setOnClickListener {
                listener?.onItemClick(this, contactMessageInfo)
            }
            itemView.setOnLongClickListener {
                longClickListener?.onItemLongClick(this, contactMessageInfo)
                // Returning true consumes the long press, so no ordinary click is fired after it.
                true
            }

            // 设置拉黑标识
            ivBlock.visibility = if (contactMessageInfo.isBlock) View.VISIBLE else View.GONE
        }
    }
}
