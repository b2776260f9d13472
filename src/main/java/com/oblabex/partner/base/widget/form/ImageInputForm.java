/*
 * Shows a list of image addresses as a grid of square thumbnails with an optional add cell, and
 * lets the user preview, delete and add images. The grid cannot be sized until onMeasure sees a
 * positive width. After that, and after every change to the list, a rebuild is posted that removes
 * all children and lays the cells out again row by row. Tapping the add cell opens the photo
 * picker for the remaining slots, and addPhotos appends the photo models handed to it.
 */
package com.oblabex.partner.base.widget.form;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.garmetor.partner.gallery.picselector.model.PhotoModel;
import com.garmetor.partner.gallery.picselector.ui.PhotoSelectorActivity;
import com.garmetor.partner.gallery.picselector.util.ActivityLauncher;
import com.garmetor.partner.util.DensityUtil;
import com.oblabex.partner.base.R;
import com.oblabex.partner.base.component.ImagePreviewActivity_Router;
import com.oblabex.partner.base.model.ImageVo;
import com.oblabex.partner.base.model.params.ImagePreviewParams;
import com.oblabex.partner.base.session.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述： 包含图片的view，自动适应位置，并且图片可以点击
 */

public class ImageInputForm extends LinearLayout {

	/**
	 * Content width without padding. It is set once, on the first positive measurement, and never
	 * reset.
	 */
	private int          measuredWidth;
	private int          itemWidth;
	private int          itemHeight;
	private OnAddClickListener addClickListener;
	/** 图片地址 */
	private ArrayList<ImageVo>      images        = new ArrayList<>();
	/** 最多可以显示的图片数量 */
	private int          maxImageCount = 3;
	/** 启用自动隐藏标志 */
	private boolean      autoHide;
	/** 默认3列 */
	private int          columnCount   = 3;
	/** 行间隔 */
	private int          rowSpacing    = 15;
	/** 列间隔 */
	private int          columnSpacing = 15;
	/** 添加图标的标题 */
	private String       addTitle      = "上传图片";
	/** 当前是否可用 */
	private boolean      enabled       = true;
	/** 当前是否显示封面 */
	private boolean      coverFlag     = false;
	/**
	 * The add cell casts this to Activity to start the picker, so the form must be created with an
	 * Activity context.
	 */
	private Context      context;

	public ImageInputForm(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		if (attrs != null) {
			TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ImageInputForm);
			if (array != null) {
				int count = array.getIndexCount();
				for (int i = 0; i < count; ++i) {
					int attr = array.getIndex(i);
					if (attr == R.styleable.ImageInputForm_imageMaxCount) {
						maxImageCount = array.getInt(attr, 3);
					} else if (attr == R.styleable.ImageInputForm_imageColumnCount) {
						columnCount = array.getInt(attr, 3);
					} else if (attr == R.styleable.ImageInputForm_imageRowSpaccing) {
						rowSpacing = DensityUtil.dpToPx(context, array.getFloat(attr, 5f));
					} else if (attr == R.styleable.ImageInputForm_imageColumnSpaccing) {
						columnSpacing = DensityUtil.dpToPx(context, array.getFloat(attr, 5f));
					} else if (attr == R.styleable.ImageInputForm_isAutoHideFlag) {
						autoHide = array.getBoolean(attr, false);
					} else if (attr == R.styleable.ImageInputForm_imageTitle) {
						addTitle = array.getString(attr);
					} else if (attr == R.styleable.ImageInputForm_coverFlag) {
						coverFlag = array.getBoolean(attr, false);
					}
				}
				array.recycle();
			}
		}
		setVerticalOrientation();
	}


	/**
	 * 刷新view的显示，当添加或删除的时候
	 */
	private void refreshViews() {
		// Every rebuild starts from scratch, so thumbnails, click listeners and captured indexes
		// match the current list.
		removeAllViews();
		int size = 0;
		// 为空的时候只添加添加图标
		if (images == null || images.size() == 0) {
			RelativeLayout addView = createAddView(itemWidth, itemHeight, columnSpacing, autoHide);
			if (addView != null) {
				addView(addView);
			}
		} else {
			size = images.size();

			int rowCount = 0;
			if (!enabled) {
				// A disabled form shows images only, and the row count is the ceiling of
				// size/columnCount: 4 images in 3 columns give 2 rows.
				rowCount = size % columnCount > 0 ? (size / columnCount + 1) : (size / columnCount);
			} else {
				if (autoHide) {
					// With autoHide on and a full list, no extra row is reserved for the add slot.
					// size is still increased, but the slot then falls past the last row, or
					// createAddView returns null for it. For example, max 3 with 3 columns and 3
					// images gives 1 row whose loop stops at index 2, so index 3 is never built.
					if (size == maxImageCount) {
						rowCount = size % columnCount > 0 ? (size / columnCount + 1) : (size / columnCount);
					} else {
						rowCount = (size + 1) % columnCount > 0 ? ((size + 1) / columnCount + 1) : ((size + 1) / columnCount);
					}
					size += 1;
				} else {
					// An enabled form reserves one cell for the add slot: 2 images in 3 columns
					// give 1 row with two thumbnails and the add cell at index 2.
					rowCount = (size + 1) % columnCount > 0 ? ((size + 1) / columnCount + 1) : ((size + 1) / columnCount);
					size += 1;
				}
			}

			int i, j;
			for (i = 0; i < rowCount; i++) { // 行

				LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(measuredWidth, itemHeight);
				if (i > 0) {
					rowParams.setMargins(0, rowSpacing, 0, 0);
				}
				LinearLayout rowLayout = new LinearLayout(context);
				rowLayout.setLayoutParams(rowParams);
				rowLayout.setOrientation(LinearLayout.HORIZONTAL);
				addView(rowLayout);
				// 当前行结束位置（不含）
				int currentRowCellCount = (i + 1) * columnCount >= size ? size : (columnCount * (i + 1));

				// Row i covers the indexes from i*columnCount up to the end bound above. With 3
				// columns and size 5, row 1 builds indexes 3 and 4.
				for (j = i * columnCount; j < currentRowCellCount; j++) { // 列
					LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(itemWidth, itemHeight);
					// The right margin of columnSpacing matches the subtraction in onMeasure, so a
					// full row exactly fills its width.
					lp.setMargins(0, 0, columnSpacing, 0);
					// 只有启用的时候才可以添加
					if (enabled && j == size - 1) {
						// 添加居中"+"图片
						RelativeLayout addView = createAddView(itemWidth, itemHeight, columnSpacing, autoHide);
						if (addView != null) {
							rowLayout.addView(addView);
						}
					} else {
						View view;
						// With coverFlag set, the first image uses the cover layout and the others
						// use the plain one.
						if (coverFlag && j == 0) {
							view = View.inflate(context, R.layout.layout_imageview_cover, null);
						} else {
							view = View.inflate(context, R.layout.layout_imageview, null);
						}
						view.setLayoutParams(lp);
						ImageView imageView = (ImageView) view.findViewById(R.id.iv_img);
						imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
						imageView.setImageResource(R.mipmap.ic_no_img);
						DrawableTypeRequest builder = Glide.with(context)
								.load(images.get(j).imageUrl);
						builder.placeholder(R.drawable.img_empty);
						builder.error(R.drawable.img_empty);
						builder.into(imageView);
						// The anonymous listener needs a final value, so each cell captures a
						// final copy of the loop index.
						final int k = j;
						imageView.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View view) {
								ImagePreviewParams.Builder builder =
										new ImagePreviewParams.Builder().image(images).index(k);
								ImagePreviewActivity_Router.intent(context).withParams(builder.build()).navigate();
							}
						});

						Button deleteButton = (Button) view.findViewById(R.id.btn_delete);
						if (!enabled) {
							deleteButton.setVisibility(GONE);
						} else {
							deleteButton.setVisibility(VISIBLE);
							// 绑定删除事件
							final int index = j;
							deleteButton.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View view) {
									// The index is the position at build time; the posted rebuild
									// then gives every remaining cell its new index.
									images.remove(index);
									// Posting delays the rebuild until this click handler has
									// returned, since the rebuild removes the very button that is
									// handling the click.
									scheduleRefresh();
								}
							});
						}
						rowLayout.addView(view);
					}
				}
			}
		}
	}

	/**
	 * 在下次事件循环中刷新页面
	 */
	private void scheduleRefresh() {
		post(new Runnable() {
			@Override
			public void run() {
				refreshViews();
			}
		});
	}


	/**
	 * 创建一个添加的view
	 *
	 */
	private RelativeLayout createAddView(int cellWidth, int cellHeight, int columnSpacing, boolean autoHide) {
		// Remaining slots are maxImageCount minus the current count, so max 3 with 1 image leaves
		// 2.
		int images = maxImageCount;
		if (this.images != null) {
			images = maxImageCount - this.images.size();
		}
		// Returning null hides the add cell once the limit is reached under autoHide; both callers
		// skip a null.
		if (autoHide && images <= 0) {
			return null;
		}
		int marginTop = (int) getResources().getDimension(R.dimen.image_margin_top);
		int marginRight = (int) getResources().getDimension(R.dimen.image_margin_right) + columnSpacing;

		// The cell is narrowed by the right image margin and shortened by the top margin. Its
		// outer right margin is that image margin plus the column spacing, so the cell still takes
		// itemWidth plus columnSpacing in its row.
		cellWidth = cellWidth - (int) getResources().getDimension(R.dimen.image_margin_right);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(cellWidth, cellHeight - marginTop);
		lp.setMargins(0, marginTop, marginRight, 0);
		RelativeLayout addView = new RelativeLayout(context);
		addView.setLayoutParams(lp);
		// 添加图标
		RelativeLayout.LayoutParams iv_lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		ImageView btnAddImage = new ImageView(context);
		btnAddImage.setLayoutParams(iv_lp);
		btnAddImage.setScaleType(ImageView.ScaleType.FIT_XY);
		btnAddImage.setImageResource(R.mipmap.icon_image_add);
		addView.addView(btnAddImage);
		// 为父view设置相对居中
		RelativeLayout.LayoutParams addLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		addLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		addLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		addLp.setMargins(0, 0, 0, 12);
		TextView addText = new TextView(context);
		addText.setLayoutParams(addLp);
		addText.setTextSize(12);
		addText.setText(addTitle);
		addText.setTextColor(Color.parseColor("#CCCCCC"));
		addView.addView(addText);
		addView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				if (!enabled) {
					ToastUtils.showToast("不可修改当前图片");
					return;
				}
				Intent intent = new Intent(context, PhotoSelectorActivity.class);
				int images = maxImageCount;
				if (ImageInputForm.this.images != null) {
					images = maxImageCount - ImageInputForm.this.images.size();
				}
				// This branch is reached when autoHide is off and the list is full; the picker is
				// then not opened.
				if (images <= 0) {
					ToastUtils.showToast("你最多只能选择" + maxImageCount + "张照片");
				} else {
					// The remaining slot count goes to the picker as the "maxcount" extra.
					intent.putExtra("maxcount", images);

					ActivityLauncher.startForResult((Activity) context, intent, 0);
				}
				// The add listener fires on every enabled tap, including when the limit toast was
				// shown instead of opening the picker.
				if (addClickListener != null) {
					addClickListener.onAddClick();
				}
			}
		});
		return addView;
	}


	/**
	 * 设置为纵向
	 */
	private void setVerticalOrientation() {
		this.setOrientation(VERTICAL);
	}

	/**
	 * 图片地址列表
	 *
	 * @return 列表
	 */
	public ArrayList<ImageVo> getImages() {
		return images;
	}

	public void addPhotos(List<PhotoModel> list) {
		if (list == null || list.isEmpty()) {
			return;
		}
		for (PhotoModel photoModel : list) {
			images.add(new ImageVo(photoModel.getOriginalPath()));
			// One rebuild is posted per photo, and each rebuild redraws the whole list.
			scheduleRefresh();
		}
	}

	/**
	 * 根据测量的宽度计算图片的尺寸
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Sizing runs only until the first positive width, so later size changes keep the first
		// cell size.
		if (measuredWidth <= 0) {
			measuredWidth = (getMeasuredWidth() - getPaddingLeft() - getPaddingRight());
			if (measuredWidth > 0) {
				// For 900px of content with 3 columns and spacing 15, cells are 285px, and 3 ×
				// (285 + 15) fills the 900.
				itemWidth = itemHeight = measuredWidth / columnCount - columnSpacing;
				scheduleRefresh();
			}
		}
	}

	/**
	 * 设置显示第一张图片为封面
	 *
	 * @param coverFlag 是否显示第一张图片为封面.
	 */
	public void setCoverFlag(boolean coverFlag) {
		this.coverFlag = coverFlag;
	}

	/**
	 * 设置状态 true 可以添加/删除图片 false 不可以添加&删除图片
	 *
	 * @param enabled 是否可以使用
	 */
	@Override
	public void setEnabled(boolean enabled) {
		// Only stores the flag; the grid reflects it at the next posted rebuild, such as one
		// triggered by setImages.
		this.enabled = enabled;
	}

	/**
	 * 设置图片列表
	 *
	 * @param images 图片地址列表
	 */
	public void setImages(List<String> images) {
		// The form keeps its list object and refills it, so a list returned earlier by getImages
		// sees the new contents.
		this.images.clear();
		if (images != null && images.size() > 0) {
			for (String filePath : images) {
				this.images.add(new ImageVo(filePath));
			}
		}
		scheduleRefresh();
	}

	public void setMaxImageCount(int maxImageCount) {
		this.maxImageCount = maxImageCount;
	}

	/**
	 * 设置点击添加事件
	 *
	 * @param addClickListener 监听者
	 */
	public void setOnAddClickListener(OnAddClickListener addClickListener) {
		this.addClickListener = addClickListener;
	}

	/**
	 * 设置图片列表
	 *
	 * @param images 图片模型列表
	 */
	public void setImages(ArrayList<ImageVo> images) {
		this.images.clear();
		if (images != null && images.size() > 0) {
			// Elements are copied into the form's own list, so later changes to the caller's list
			// do not reach the form.
			this.images.addAll(images);
		}
		scheduleRefresh();
	}

	/**
	 * 点击增加图片按钮
	 */
	public interface OnAddClickListener {
		void onAddClick();
	}
}
