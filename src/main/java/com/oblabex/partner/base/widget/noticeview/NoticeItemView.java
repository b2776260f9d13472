/*
 * One row of the notice view: bind fills a title, an optional label icon loaded by Glide and an
 * optional subtitle, and hands title clicks to the OnItemClickListener. bind can run before
 * setListener, because the click handler reads listener only when the title is clicked.
 */
package com.oblabex.partner.base.widget.noticeview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.oblabex.partner.base.R;

public class NoticeItemView extends RelativeLayout {
    ImageView iconView1;
    TextView titleView, subtitleView;
    OnItemClickListener listener;

    public NoticeItemView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.notice_item, this);
        titleView = (TextView) view.findViewById(R.id.tvNotice1);
        subtitleView = (TextView) view.findViewById(R.id.tvNotice2);
        iconView1 = (ImageView) view.findViewById(R.id.ivIcon1);
        ImageView iconView2 = (ImageView) view.findViewById(R.id.ivIcon2);

    }

    /**
     * pos is kept as the title's tag. subNotice may be null, which hides the subtitle, but
     * noticeBean must not be null because its text is read at once.
     */
    public void bind(final MGNoticeBean noticeBean, final MGNoticeBean subNotice, int pos) {
        titleView.setText(noticeBean.text);
        titleView.setTag(pos);

        // A null or empty labelUrl hides the icon with GONE so it takes no space; otherwise Glide
        // loads the url into it.
        if (!TextUtils.isEmpty(noticeBean.labelUrl)) {
            iconView1.setVisibility(VISIBLE);
            Glide.with(getContext()).load(noticeBean.labelUrl).into(iconView1);
        } else {
            iconView1.setVisibility(GONE);
        }

        if (null != subNotice) {
            subtitleView.setText(subNotice.text);
            subtitleView.setVisibility(VISIBLE);
        } else {
            subtitleView.setVisibility(GONE);
        }

        // Only the title is clickable, and each bind replaces the previous click handler.
        titleView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onItemClick(noticeBean);
                }
            }
        });
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    interface OnItemClickListener {
        void onItemClick(MGNoticeBean noticeBean);
    }


}
