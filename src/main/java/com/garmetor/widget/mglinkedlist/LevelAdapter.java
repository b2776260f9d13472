/*
 * Binds one list of Level items to selectable rows and keeps the selection state in the Level
 * objects themselves, so the caller's list reflects every tap. A click notifies the listener,
 * stores the item's id, then runs toggleSelect. toggleSelect applies one of two selection rules,
 * chosen by singleSelect, and redraws the list. Binding reads isSelected, showIcon and
 * singleSelect to pick each row's text colour, divider, background and check icon.
 */
package com.garmetor.widget.mglinkedlist;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LevelAdapter extends RecyclerView.Adapter<LevelAdapter.LevelViewHolder> {
   /**
    * Index 0 is used for unselected rows and index 1 for selected ones, so a supplied array needs
    * at least two entries.
    */
   private int[] iconResIds;
   private OnItemClickListener itemClickListener;
   private List<Level> levels;
   private String selectedId;
   private int selectedBackgroundRes;
   private boolean selectFirst;
   private boolean showIcon;
   private Context context;
   private boolean singleSelect = false;

   public LevelAdapter(Context context, List<Level> levels, boolean showIcon, boolean singleSelect, int selectedBackgroundRes) {
      new ArrayList<>();
      this.selectFirst = false;
      this.context = context;
      this.levels = levels;
      this.showIcon = showIcon;
      this.singleSelect = singleSelect;
      this.selectedBackgroundRes = selectedBackgroundRes;
   }

   /**
    * With singleSelect set, each tap flips the tapped item and leaves the others alone. The
    * exception is a first item whose name contains "不限" or "全部": tapping it clears all others, and
    * tapping any other item clears it. Without singleSelect at most one item is selected: tapping
    * the selected one clears it, and tapping another clears all and selects that one.
    */
   private void toggleSelect(int position) {
      if (this.singleSelect) {
         Level first = this.levels.get(0);
         if (first.name.contains("不限") || first.getName().contains("全部")) {
            if (position == 0) {
               int size = this.levels.size();

               for(int i = 0; i < size; ++i) {
                  if (i != 0) {
                     this.levels.get(i).setSelected(false);
                  }
               }
            } else {
               first.setSelected(false);
            }
         }

         // Example: the items are "全部", B and C, with B and C selected. Tapping 0 clears B and C,
         // and this line turns 0 on. Tapping C next clears 0 and turns C on.
         this.levels.get(position).isSelected = !this.levels.get(position).isSelected;
      } else if (this.levels.get(position).isSelected) {
         this.levels.get(position).isSelected = false;
      } else {
         Iterator<Level> iterator = this.levels.iterator();

         while(iterator.hasNext()) {
            iterator.next().isSelected = false;
         }

         this.levels.get(position).isSelected = true;
      }

      // The whole list is refreshed because any number of rows may have changed.
      this.notifyDataSetChanged();
   }

   public int getItemCount() {
      List<Level> list = this.levels;
      return list != null ? list.size() : 0;
   }

   public void onBindViewHolder(LevelAdapter.LevelViewHolder holder, int position) {
      if (!TextUtils.isEmpty(this.levels.get(position).name)) {
         holder.nameText.setText(this.levels.get(position).name);
      }

      // While selectFirst is set, item 0 is forced to selected on every bind, even after a tap
      // cleared it.
      if (this.selectFirst && position == 0) {
         this.levels.get(0).isSelected = true;
      }

      boolean selected = this.levels.get(position).isSelected;
      TypedValue value;
      int[] icons;
      TypedArray array;
      if (selected) {
         // selectedBackgroundRes serves both as a colour for the text and as a drawable for the
         // divider.
         holder.nameText.setTextColor(ContextCompat.getColor(this.context, this.selectedBackgroundRes));
         holder.divider.setBackground(this.context.getResources().getDrawable(this.selectedBackgroundRes));
         // Without icons, a selection shows as a visible divider on a tinted background. With
         // icons, the row stays white and, in singleSelect mode, shows the selected check icon.
         if (!this.showIcon) {
            holder.divider.setVisibility(View.VISIBLE);
            holder.itemView.setBackgroundColor(this.context.getResources().getColor(R.color.link_background));
            holder.checkIcon.setVisibility(View.GONE);
         } else {
            holder.divider.setVisibility(View.GONE);
            holder.itemView.setBackgroundColor(this.context.getResources().getColor(R.color.white));
            if (this.singleSelect) {
               holder.checkIcon.setVisibility(View.VISIBLE);
               icons = this.iconResIds;
               if (icons != null && icons[1] != 0) {
                  holder.checkIcon.setImageResource(icons[1]);
               }
            } else {
               holder.checkIcon.setVisibility(View.GONE);
            }
         }
      } else {
         holder.nameText.setTextColor(ContextCompat.getColor(this.context, R.color.link_text_color));
         holder.divider.setVisibility(View.GONE);
         // The unselected check icon appears only when showIcon and singleSelect are both set and
         // an icon was supplied.
         if (this.showIcon && this.singleSelect) {
            icons = this.iconResIds;
            if (icons != null && icons[0] != 0) {
               holder.checkIcon.setVisibility(View.VISIBLE);
               holder.checkIcon.setImageResource(this.iconResIds[0]);
            } else {
               holder.checkIcon.setVisibility(View.GONE);
            }
         } else {
            holder.checkIcon.setVisibility(View.GONE);
         }

         // selectableItemBackground
         value = new TypedValue();
         // The theme attribute is resolved to a resource id, which is then read back as the
         // drawable used for the row background.
         this.context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, value, true);
         icons = new int[]{android.R.attr.selectableItemBackground};
         array = this.context.getTheme().obtainStyledAttributes(value.resourceId, icons);
         holder.itemView.setBackground(array.getDrawable(0));
         array.recycle();
      }

      if (!TextUtils.isEmpty(this.levels.get(position).getSubName())) {
         holder.subNameText.setVisibility(View.VISIBLE);
         holder.subNameText.setText(this.levels.get(position).getSubName());
      } else {
         holder.subNameText.setVisibility(View.GONE);
      }

      // Rows named exactly "蘑菇平台" get a flag on the right scaled by 1.2, e.g. 40×20 intrinsic
      // becomes 48×24. Other rows clear it, so a recycled view does not keep the flag.
      if (TextUtils.equals(this.levels.get(position).getName(), "蘑菇平台")) {
         Drawable flag = ContextCompat.getDrawable(this.context, R.drawable.icon_mogo_flag);
         double width = (double)flag.getIntrinsicWidth();
         width *= 1.2D;
         double height = (double)flag.getIntrinsicHeight();
         flag.setBounds(0, 0, (int)width, (int)(height * 1.2D));
         holder.nameText.setCompoundDrawables(null, null, flag, null);
         holder.nameText.setCompoundDrawablePadding(5);
      } else {
         holder.nameText.setCompoundDrawables(null, null, null, null);
      }

      holder.itemView.setOnClickListener(new android.view.View.OnClickListener() {
         public void onClick(View view) {
            // position is the one captured at bind time. A tap on an item that is already selected
            // is ignored only when neither singleSelect nor showIcon is set. The listener runs
            // before toggleSelect, so it sees the selection as it was before the tap.
            if (!LevelAdapter.this.levels.get(position).isSelected || LevelAdapter.this.singleSelect || LevelAdapter.this.showIcon) {
               if (LevelAdapter.this.itemClickListener != null) {
                  LevelAdapter.this.itemClickListener.onItemClick(view, LevelAdapter.this.levels.get(position));
               }

               LevelAdapter adapter = LevelAdapter.this;
               adapter.selectedId = adapter.levels.get(position).getId();
               LevelAdapter.this.toggleSelect(position);
            }

         }
      });
   }

   public LevelAdapter.LevelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // The view is inflated without a parent, so the layout params are set here: full width,
      // content height.
      View view = View.inflate(parent.getContext(), R.layout.item_linklist_level, null);
      view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
      return new LevelAdapter.LevelViewHolder(view);
   }

   public void setIcons(int[] icons) {
      this.iconResIds = icons;
   }

   public void setOnItemClickListener(OnItemClickListener listener) {
      this.itemClickListener = listener;
   }

   public void setSelectFirst(boolean selectFirst) {
      this.selectFirst = selectFirst;
   }

   public static class LevelViewHolder extends RecyclerView.ViewHolder {
      ImageView checkIcon;
      View divider;
      TextView nameText;
      TextView subNameText;

      public LevelViewHolder(View view) {
         super(view);
         this.nameText = (TextView)view.findViewById(R.id.continent_text);
         this.subNameText = (TextView)view.findViewById(R.id.tv_subName);
         this.divider = view.findViewById(R.id.divider);
         this.checkIcon = (ImageView)view.findViewById(R.id.iv_checked);
      }
   }

   public interface OnItemClickListener {
      void onItemClick(View view, Level level);
   }
}
