/*
 * Compound view for one image slot in an upload form. It inflates its own layout, applies hint,
 * error-tip and default-background attributes from XML, and switches between an empty state and a
 * loaded-image state. setImageUrl drives that switch, loading the picture through Glide and
 * toggling the background, image, delete button, indicator and hint. The delete button calls it
 * with null to return to the empty state.
 */
package com.oblabex.parnter.lease.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.oblabex.parnter.lease.R;
import com.oblabex.partner.base.config2.MetadataCache;
import com.oblabex.partner.base.util.UrlUtils;

import java.io.File;

public class LeaseImageUploadLayout extends RelativeLayout {
  private ImageView imageView;//图片
  private ImageView defBackgroundView;//默认背景
  private Button deleteButton;//删除按键
  private ImageView indicatorView;//指向标
  private TextView errorTipsView;//错误提示
  private TextView hintsView;//提示
  private String imageUrl;
  private Context context;

  /**
   * initView must run before the attributes are applied, because the setters below write into the
   * child views it finds.
   */
  public LeaseImageUploadLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
    initView();
    if (attrs != null) {
      TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LeaseImageUploadLayout);
      if (typedArray != null) {
        String hints = typedArray.getString(R.styleable.LeaseImageUploadLayout_hints);
        String errorTips = typedArray.getString(R.styleable.LeaseImageUploadLayout_errorTips);
        int defBackground = typedArray.getResourceId(R.styleable.LeaseImageUploadLayout_defBackground, 0);
        // getResourceId yields 0 when the attribute is not a resource reference, so the value is
        // read again as a raw integer colour. A colour of 0 is ignored by setDefBackgroundColor,
        // which leaves the layout's own background.
        if (defBackground == 0) {
          defBackground = typedArray.getInteger(R.styleable.LeaseImageUploadLayout_defBackground, 0);
          setDefBackgroundColor(defBackground);
        } else {
          setDefBackground(defBackground);
        }
        typedArray.recycle();
        setHints(hints);
        setErrorTips(errorTips);
      }
    }
  }

  /**
   * 填充布局
   */
  private void initView() {
    // Inflating with this as the root attaches the children directly to this RelativeLayout, which
    // lets findView look them up on itself.
    LayoutInflater.from(context).inflate(R.layout.lease_layout_form_oblabex_item_image, this);
    imageView = findView(R.id.iv_img);
    imageView.setFocusable(true);
    imageView.setVisibility(GONE);
    defBackgroundView = findView(R.id.iv_bg);
    defBackgroundView.setVisibility(VISIBLE);
    deleteButton = findView(R.id.btn_delete);
    deleteButton.setOnClickListener(new OnClickListener() {
      @Override public void onClick(View v) {
        setImageUrl(null);
      }
    });
    indicatorView = findView(R.id.iv_indicator);
    errorTipsView = findView(R.id.tv_error_tips);
    errorTipsView.setVisibility(GONE);
    hintsView = findView(R.id.tv_hints);
  }

  /**
   * Stores the raw url, which getImageUrl later returns without any prefix, then builds the load
   * path. An empty or null url shows the empty state without loading anything.
   */
  public void setImageUrl(String url) {
    String baseUrl = MetadataCache.getSetting().mogoImageUrl;
    imageUrl = url;
    if (!TextUtils.isEmpty(url)) {
      // Only a bare relative path gets the base prefix. With base B and url a/b.jpg, Glide loads
      // Ba/b.jpg; a full url, one already starting with B, or an existing local file path loads
      // unchanged.
      if (!UrlUtils.isUrl(url) && !url.startsWith(baseUrl) && !new File(url).exists()) {
        //如果是远程路径或是本地图片的绝对路径。则不可以再次加前缀
        url = baseUrl + url;
      }
      Glide.with(context)
          .load(url)
          .into(imageView);
      defBackgroundView.setVisibility(GONE);
      imageView.setVisibility(VISIBLE);
      deleteButton.setVisibility(VISIBLE);
      indicatorView.setVisibility(GONE);
      hintsView.setVisibility(GONE);
    } else {
      defBackgroundView.setVisibility(VISIBLE);
      imageView.setVisibility(GONE);
      deleteButton.setVisibility(GONE);
      indicatorView.setVisibility(VISIBLE);
      hintsView.setVisibility(VISIBLE);
    }
  }

  /**
   * The caller's declared type decides T, so a mismatched view type fails with ClassCastException
   * at the caller's assignment.
   */
  protected <T extends View> T findView(int viewId) {
    return (T) findViewById(viewId);
  }

  public String getImageUrl() {
    return imageUrl;
  }

  public ImageView getImageView() {
    return imageView;
  }

  public void setDefBackground(int defBackground) {
    if (defBackground != 0)
      defBackgroundView.setBackgroundResource(defBackground);
  }

  public void setDefBackgroundColor(int defBackgroundColor) {
    if (defBackgroundColor != 0)
      defBackgroundView.setBackgroundColor(defBackgroundColor);
  }

  /**
   * Only toggles the delete button; a later setImageUrl call sets its visibility again from
   * whether a url is present.
   */
  public void setEnable(boolean enable) {
    if (enable)
      deleteButton.setVisibility(VISIBLE);
    else
      deleteButton.setVisibility(GONE);
  }

  public void setErrorTips(@Nullable String errorTips) {
    if (!TextUtils.isEmpty(errorTips))
      errorTipsView.setText(errorTips);
  }

  public void setHints(@Nullable String hints) {
    if (!TextUtils.isEmpty(hints))
      hintsView.setText(hints);
  }
}
