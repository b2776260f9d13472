/*
 * Shows a list of notices one at a time in a ViewFlipper that slides each one in from the bottom.
 * setNotices rebuilds one NoticeItemView per bean, and each item reports clicks through the shared
 * itemListener, which passes them on to the OnNoticeClickListener given to setListener. Call
 * setNotices before startFlipping, since startFlipping returns early while the list is null or
 * empty.
 */
package com.oblabex.partner.base.widget.noticeview;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import com.oblabex.partner.base.R;

import java.lang.reflect.Field;
import java.util.List;

/**
 * 通知的View
 *
 */
public class MGNoticeView extends RelativeLayout {
    Context context;
    int noticeCount;
    List<MGNoticeBean> notices;
    OnNoticeClickListener listener;
    View rootView;
    ViewFlipper flipper;
    NoticeItemView.OnItemClickListener itemListener;

    public MGNoticeView(Context context, AttributeSet attrs){
        super(context, attrs);

        init(context);
    }

    private void init(Context context) {
        this.context = context;

        // Inflating with this as the root attaches the layout's views to this RelativeLayout, so
        // rootView is this view itself.
        rootView = LayoutInflater.from(context).inflate(R.layout.view_notice, this);
        LinearLayout noticeLlt = (LinearLayout) rootView.findViewById(R.id.homepage_notice_ll);
        flipper = (ViewFlipper) rootView.findViewById(R.id.homepage_notice_vf);

        ImageView icon = (ImageView) rootView.findViewById(R.id.img_icon);

        flipper.setInAnimation(context, R.anim.in_bottomtop);
        flipper.setOutAnimation(context, R.anim.out_bottomtop);

        // It is created once and shared by every item, and it reads listener only at click time,
        // so setListener works whether it is called before or after setNotices.
        itemListener = new NoticeItemView.OnItemClickListener() {
            @Override
            public void onItemClick(MGNoticeBean noticeBean) {
                if (null != listener) {
                    listener.onNoticeClick(noticeBean);
                }
            }
        };
    }


    public void setNotices(List<MGNoticeBean> notices) {
        this.notices = notices;

        // Old items are cleared first, so each call replaces the shown notices instead of adding
        // to them; with null the flipper stays empty and noticeCount keeps its old value.
        flipper.removeAllViews();
        if (null != this.notices) {
            noticeCount = this.notices.size();
            for (int i = 0; i < noticeCount; i++) {

                MGNoticeBean notice = this.notices.get(i);

                NoticeItemView item = new NoticeItemView(context);
                // No sub notice is passed, so every item hides its subtitle; the index i is stored
                // as the title's tag.
                item.bind(notice, null, i);

                flipper.addView(item);
                item.setListener(itemListener);
            }
        }
    }

    public void startFlipping() {
        if(null == notices || notices.size() <= 0) {
            return;
        }
        // 21以下的ViewFlipper需要mUserPresent为true才会翻页
        if (Build.VERSION.SDK_INT < 21) {
            // A failure of the reflective write is only printed, and startFlipping still runs
            // after it.
            try {
                Field field = ViewFlipper.class.getDeclaredField("mUserPresent");
                field.setAccessible(true);
                field.set(flipper, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        flipper.startFlipping();
    }

    public void stopFlipping() {
        flipper.stopFlipping();
    }

    public void setListener(OnNoticeClickListener listener) {
        this.listener = listener;
    }

    public interface OnNoticeClickListener {
        public void onNoticeClick(MGNoticeBean noticeBean);
    }
}
