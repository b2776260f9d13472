/*
 * Shows a cascade of Level lists as pages in one LinearLayout, each page a RecyclerView keyed by
 * its level index, above a tappable shade and an optional confirm/reset bar. Pages can be added
 * only after onCreateView has run. Tapping an item drops the pages after that level, keeps the
 * first of them aside as pendingIndex for reuse, and reports the tap with its index to
 * OnLevelSelectListener. The next addLevelPage call fills the reused page or creates a new one,
 * and the confirm and reset buttons act on the most recently added page.
 */
package com.garmetor.widget.mglinkedlist;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garmetor.pratner.weight.listpicker.DividerDecoration;
import com.garmetor.pratner.weight.listpicker.ScreenUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class LevelFragment extends androidx.fragment.app.Fragment {
   /**
    * Colour resource handed to every page's adapter for selected text and dividers.
    */
   private int selectedBackgroundRes = R.color.link_text_color_select;
   private boolean cacheEnabled;
   /**
    * Index of a page kept after a tap so the next addLevelPage reuses it; -1 when there is none.
    */
   private int pendingIndex = -1;
   /**
    * Fraction of the screen height the page container may take.
    */
   private float shadeRatio = 0.4F;
   /**
    * Set once onCreateView has found the views; addLevelPage does nothing before that.
    */
   private boolean viewCreated = false;
   private LinearLayout groupLayout;
   private TextView resetButton;
   /**
    * Page views, and with caching on their Level lists, both keyed by level index.
    */
   private HashMap<Integer, View> pageViews = new HashMap<>();
   private HashMap<Integer, List<Level>> pageLevels = new HashMap<>();
   private TextView confirmButton;
   private LinearLayout operatLayout;
   private OnConfirmListener confirmListener;
   private OnLevelSelectListener selectListener;
   /**
    * Scratch list rebuilt on each removePagesAfter call.
    */
   private List<Integer> laterIndexes = new ArrayList<>();
   private OnShadeClickListener shadeListener;
   private View rootView;
   private View shadeView;

   /**
    * Example: pages 0 to 3 exist and page 1 is tapped. The later indexes sort to [2, 3], page 2
    * stays on screen as the pending page, and page 3 leaves both the layout and the map. With
    * caching on, the lists of pages 2 and 3 are deselected and dropped from pageLevels. The sort
    * is needed because HashMap key order is not guaranteed.
    */
   private void removePagesAfter(int index) {
      this.laterIndexes.clear();
      Iterator<Integer> keys = this.pageViews.keySet().iterator();

      while(keys.hasNext()) {
         Integer key = keys.next();
         if (key > index) {
            this.laterIndexes.add(key);
         }
      }

      Collections.sort(this.laterIndexes);
      if (this.laterIndexes.size() > 0) {
         // the first later page is reused for the next level, the rest are removed
         this.pendingIndex = this.laterIndexes.get(0);

         for(int i = 1; i < this.laterIndexes.size(); ++i) {
            if (this.pageViews.containsKey(this.laterIndexes.get(i))) {
               View page = this.pageViews.get(this.laterIndexes.get(i));
               this.groupLayout.removeView(page);
               this.pageViews.remove(this.laterIndexes.get(i));
            }
         }

         if (this.cacheEnabled) {
            for(int i = 0; i < this.laterIndexes.size(); ++i) {
               if (this.pageLevels.containsKey(this.laterIndexes.get(i))) {
                  Iterator<Level> levelIterator = this.pageLevels.get(this.laterIndexes.get(i)).iterator();

                  while(levelIterator.hasNext()) {
                     levelIterator.next().isSelected = false;
                  }

                  this.pageLevels.remove(this.laterIndexes.get(i));
               }
            }
         }
      }

   }

   public void addLevelPage(final List<Level> levels, final int index, boolean showIcon, boolean singleSelect) {
      // Before onCreateView the call is ignored, since groupLayout and the buttons are still null.
      if (this.viewCreated) {
         if (levels == null) {
            throw new NullPointerException("list can not be null");
         } else {
            // The confirm/reset bar follows the latest page: it is shown for singleSelect pages
            // and hidden otherwise.
            if (singleSelect) {
               this.operatLayout.setVisibility(View.VISIBLE);
            } else {
               this.operatLayout.setVisibility(View.GONE);
            }

            final LevelAdapter adapter = new LevelAdapter(this.getContext(), levels, showIcon, singleSelect, this.selectedBackgroundRes);
            adapter.setOnItemClickListener(new LevelAdapter.OnItemClickListener() {
               public void onItemClick(View view, Level level) {
                  // Later pages are cleared before the listener runs, so a listener that adds the
                  // next level finds the pending page ready.
                  LevelFragment.this.removePagesAfter(index);
                  if (LevelFragment.this.selectListener != null) {
                     LevelFragment.this.selectListener.onLevelSelected(view, level, index);
                  }

               }
            });
            // Pages are reused in this order: the pending page from the last tap, then an existing
            // page at this index, else a new RecyclerView.
            if (this.pendingIndex != -1 && this.pageViews.containsKey(this.pendingIndex)) {
               RecyclerView pendingView = (RecyclerView)this.pageViews.get(this.pendingIndex);
               pendingView.setAdapter(adapter);
               pendingView.setTag(index);
               this.pendingIndex = -1;
            } else if (this.pageViews.containsKey(index)) {
               RecyclerView existingView = (RecyclerView)this.pageViews.get(index);
               existingView.setAdapter(adapter);
               existingView.setTag(index);
            } else {
               RecyclerView recyclerView = new RecyclerView(this.getContext());
               LinearLayoutManager manager = new LinearLayoutManager(this.getContext());
               manager.setOrientation(LinearLayoutManager.VERTICAL);
               recyclerView.setLayoutManager(manager);
               recyclerView.setAdapter(adapter);
               LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
               // Every page gets weight 1, so pages share the container equally.
               params.weight = 1.0F;
               recyclerView.setLayoutParams(params);
               recyclerView.addItemDecoration(new DividerDecoration(this.getContext(), LinearLayoutManager.VERTICAL, R.drawable.bg_divider));
               this.groupLayout.addView(recyclerView);
               recyclerView.setTag(index);
               this.pageViews.put(index, recyclerView);
            }

            // Cached lists let removePagesAfter clear the selections on pages it drops.
            if (this.cacheEnabled) {
               this.pageLevels.put(index, levels);
            }

            // Both buttons are rebound on every call, so they see only the levels and adapter of
            // the last page added.
            this.confirmButton.setOnClickListener(new android.view.View.OnClickListener() {
               public void onClick(View view) {
                  if (LevelFragment.this.confirmListener != null) {
                     // Selected items are collected in list order; the list is empty when nothing
                     // is selected.
                     List<Level> selected = new ArrayList<>();
                     Iterator<Level> iterator = levels.iterator();

                     while(iterator.hasNext()) {
                        Level level = iterator.next();
                        if (level.isSelected) {
                           selected.add(level);
                        }
                     }

                     LevelFragment.this.confirmListener.onConfirm(true, selected);
                  }

               }
            });
            this.resetButton.setOnClickListener(new android.view.View.OnClickListener() {
               public void onClick(View view) {
                  if (levels != null) {
                     Iterator<Level> iterator = levels.iterator();

                     while(iterator.hasNext()) {
                        // Clearing isSelected on the shared Level objects and refreshing the
                        // adapter resets this page; the listener then receives false with null.
                        iterator.next().isSelected = false;
                     }

                     adapter.notifyDataSetChanged();
                  }

                  if (LevelFragment.this.confirmListener != null) {
                     LevelFragment.this.confirmListener.onConfirm(false, null);
                  }

               }
            });
         }
      }
   }

   /**
    * Removes every page from the layout and forgets the pending one; the cached lists in
    * pageLevels are left as they are.
    */
   public void clearPages() {
      Iterator<Integer> keys = this.pageViews.keySet().iterator();

      while(keys.hasNext()) {
         Integer key = keys.next();
         View page = this.pageViews.get(key);
         this.groupLayout.removeView(page);
      }

      this.pageViews.clear();
      this.resetPendingIndex();
   }

   public void onAttach(Context context) {
      super.onAttach(context);
   }

   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
   }

   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      super.onCreateView(inflater, container, savedInstanceState);
      // The layout is inflated without a container, and pages from any earlier view are forgotten
      // because their views belonged to the old layout.
      View root = inflater.inflate(R.layout.layout_linklist_recylerview, null);
      this.rootView = root;
      this.pageViews.clear();
      this.resetPendingIndex();
      this.groupLayout = (LinearLayout)root.findViewById(R.id.layout_group);
      this.shadeView = this.rootView.findViewById(R.id.view_shade);
      this.resetButton = (TextView)this.rootView.findViewById(R.id.btn_reset);
      this.confirmButton = (TextView)this.rootView.findViewById(R.id.btn_confirm);
      this.operatLayout = (LinearLayout)this.rootView.findViewById(R.id.ll_operat);
      // The fragment is marked ready before the callback, so the listener can add pages straight
      // away.
      this.viewCreated = true;
      OnLevelSelectListener listener = this.selectListener;
      if (listener != null) {
         listener.onViewCreated(this, true);
      }

      this.shadeView.setOnClickListener(new android.view.View.OnClickListener() {
         public void onClick(View view) {
            if (LevelFragment.this.shadeListener != null) {
               LevelFragment.this.shadeListener.onShadeClick();
            }

         }
      });
      // The listener is registered while groupLayout is attached and checks on every layout.
      // Height is capped at shadeRatio of the screen, e.g. 2000 px × 0.4 = 800 px.
      final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
         public void onGlobalLayout() {
            int height = LevelFragment.this.groupLayout.getHeight();
            int maxHeight = (int)((float)ScreenUtils.getScreenHeight(LevelFragment.this.rootView.getContext()) * LevelFragment.this.shadeRatio);
            // Once capped, the height is fixed at maxHeight, so later passes change nothing.
            if (height > maxHeight) {
               LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, maxHeight);
               LevelFragment.this.groupLayout.setLayoutParams(params);
               LevelFragment.this.groupLayout.requestLayout();
            }

         }
      };
      this.groupLayout.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
         public void onViewAttachedToWindow(View view) {
            view.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
         }

         // Removing the listener on detach stops the observer from holding it after the view
         // leaves the window.
         public void onViewDetachedFromWindow(View view) {
            view.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
         }
      });
      return this.rootView;
   }

   /**
    * Drops the page kept by the last tap when no next level is added to fill it.
    */
   public void removePendingPage() {
      if (this.pendingIndex != -1 && this.pageViews.containsKey(this.pendingIndex)) {
         RecyclerView pendingView = (RecyclerView)this.pageViews.get(this.pendingIndex);
         this.groupLayout.removeView(pendingView);
         this.pageViews.remove(this.pendingIndex);
         this.pendingIndex = -1;
      }

   }

   /**
    * Forgets the pending page without removing it, so it stays on screen and addLevelPage no
    * longer reuses it.
    */
   public void resetPendingIndex() {
      this.pendingIndex = -1;
   }

   public void setCacheEnabled(boolean cacheEnabled) {
      this.cacheEnabled = cacheEnabled;
   }

   public void setOnConfirmListener(OnConfirmListener listener) {
      this.confirmListener = listener;
   }

   public void setOnLevelSelectListener(OnLevelSelectListener listener) {
      this.selectListener = listener;
   }

   public void setOnShadeClickListener(OnShadeClickListener listener) {
      this.shadeListener = listener;
   }

   /**
    * The ratio is read on each layout pass, so a new value applies at the next layout.
    */
   public void setShadeRatio(float ratio) {
      this.shadeRatio = ratio;
   }

   /**
    * Shortcut for a page without the confirm/reset bar.
    */
   public void showLevels(List<Level> levels, int index, boolean showIcon) {
      this.addLevelPage(levels, index, showIcon, false);
   }

   public interface OnShadeClickListener {
      void onShadeClick();
   }
}
