/*
 * Wraps one inflated category cell: it binds a CategoryBean into the name, icon, new and hot
 * badges and tag, and handles taps on the cell. A tap opens a WeChat mini program when redirect
 * contains "WXLaunchMiniProgram", and otherwise routes redirect through Router; it then marks the
 * category read. CategoryItemViewHolder uses the cell inside a RecyclerView, while
 * CategoryItemLayout inflates it into itself for plain layouts such as CategoryView.
 */
package com.oblabex.partner.business.home.view.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.garmetor.partner.AppAuthHelper;
import com.garmetor.router.core.Router;
import com.oblabex.partner.R;
import com.oblabex.partner.base.config.WechatConfig;
import com.oblabex.partner.business.home.data.model.CategoryBean;
import com.oblabex.partner.category.CategoryCache;
import com.oblabex.partner.utils.UrlParamParser;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Map;

public class CategoryItem {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.iv_footer_icon_new)
        ImageView ivFooterIconNew;
        @BindView(R.id.iv_footer_icon_hot)
        ImageView ivFooterIconHot;
        @BindView(R.id.tv_tag)
        TextView tvTag;
        /**
         * Set by bind and read by the click listener, so bind must be called before the cell can
         * be tapped.
         */
        CategoryBean categoryBean;
        private View itemView;

        public CategoryItem(View itemView) {
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
            // Fills the parent width with weight 1. Containers that set their own layout params,
            // as CategoryView does, replace these.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.weight = 1;
            itemView.setLayoutParams(layoutParams);
            itemView.setOnClickListener(v -> {
                // An empty or null redirect makes the tap do nothing, and the category is not
                // marked read either.
                if (!TextUtils.isEmpty(categoryBean.redirect)) {
                    // 跳转微信小程序
                    if (categoryBean.redirect.contains("WXLaunchMiniProgram")) {
                        IWXAPI api = WXAPIFactory.createWXAPI(AppAuthHelper.getContext(), WechatConfig.wxAppId, false);
                        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                        // The miniAppId query value becomes the mini program id. The path, when
                        // present, is URL-decoded as UTF-8; if decoding fails the path stays unset
                        // and the launch still goes ahead.
                        Map<String, String> params = UrlParamParser.parseQueryParams(categoryBean.redirect);
                        String tempName = params.get("miniAppId");
                        req.userName = tempName;
                        tempName = params.get("path");
                        if (tempName != null && !tempName.isEmpty()) {
                            try {
                                tempName = URLDecoder.decode(tempName, "UTF-8");
                                req.path = tempName;
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        }

                        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                        api.sendReq(req);
                    } else {
                        Router.getInstance().build(categoryBean.redirect).navigate(itemView.getContext());
                    }
                    // Id 99 is never marked read, so its new badge stays. For other ids the read
                    // state goes to CategoryCache and the badge hides at once without a rebind.
                    if (categoryBean.id != 99) {
                        CategoryCache.getInstance().markCategoryRead(categoryBean.id);
                        ivFooterIconNew.setVisibility(View.INVISIBLE);
                        categoryBean.isNew = false;
                    }
                }
            });
        }

        /**
         * Inflating with a non-null container attaches the layout and returns the container
         * itself. The item therefore binds views, layout params and the click listener on the
         * container.
         */
        public static CategoryItem create(Context context, ViewGroup container) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_manager_category_view, container);
            return new CategoryItem(view);
        }

        public void bind(CategoryBean bean) {
            tvName.setText(bean.name);
            ivFooterIconNew.setVisibility(bean.isNew ? View.VISIBLE : View.INVISIBLE);
            ivFooterIconHot.setVisibility(bean.isHot ? View.VISIBLE : View.INVISIBLE);
            // flagType 99 shows tvTag with flagUrl as its text. Any other type hides the tag and
            // clears its text, so a reused view loses an old tag.
            if(bean.flagType == 99) {
                tvTag.setVisibility(View.VISIBLE);
                tvTag.setText(bean.flagUrl);
            }else {
                tvTag.setVisibility(View.GONE);
                tvTag.setText(null);
            }
            categoryBean = bean;
            // The icon is set only when the SimpleTarget receives the loaded drawable, and the
            // previous icon is not cleared first.
            Glide.with(itemView.getContext())
                    .load(bean.icon)
                    .into(new SimpleTarget<GlideDrawable>() {
                        @Override
                        public void onResourceReady(GlideDrawable drawable, GlideAnimation<? super GlideDrawable> glideAnimation) {
                            ivIcon.setImageDrawable(drawable);

                        }
                    });
        }

        public static class CategoryItemViewHolder extends RecyclerView.ViewHolder {
            CategoryItem item;

            public CategoryItemViewHolder(View itemView) {
                super(itemView);
                item = new CategoryItem(itemView);
            }

            public static CategoryItemViewHolder create(Context context, ViewGroup container) {
                // attachToRoot is false because RecyclerView adds the item view itself. The
                // container stops clipping children so cell content may draw past its bounds.
                View view = LayoutInflater.from(context).inflate(R.layout.item_manager_category_view, container, false);
                container.setClipChildren(false);
                return new CategoryItemViewHolder(view);
            }

            public CategoryItemViewHolder bind(CategoryBean bean) {
                item.bind(bean);
                return this;
            }
        }

        public static class CategoryItemLayout extends RelativeLayout {
            CategoryItem item;

            /**
             * create attaches into this layout, so the item's itemView is this CategoryItemLayout.
             */
            public CategoryItemLayout(Context context) {
                super(context);
                item = CategoryItem.create(context, this);
                setClipChildren(false);
            }

            public CategoryItemLayout bind(CategoryBean bean) {
                item.bind(bean);
                return this;
            }
        }
    }
