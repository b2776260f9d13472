/*
 * Tracks every live Activity and whether the app is in the foreground by acting as the
 * application's activity lifecycle callback. Created activities are pushed onto a stack of weak
 * references in creation order and removed when destroyed; the finish methods walk that stack to
 * close activities by position, class name or web URL. A count of started activities drives the
 * listener: the first start reports foreground and the last stop reports background. setListener
 * has to run before the first activity starts, since the start and stop callbacks call the
 * listener directly.
 */
package com.oblabex.partner.base.session;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.garmetor.partner.util.Logger;
import com.oblabex.partner.base.component.BaseWebActivity;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Stack;

/**
 * App管理类
 */
public class AppManager implements Application.ActivityLifecycleCallbacks {

  private static String logTag = "AppManager";
  private static AppManager instance;
  /**
   * Weak references keep the stack from holding activities alive; cleared entries are pruned
   * whenever a method iterates the stack.
   */
  private Stack<WeakReference<Activity>> activityStack;// activity 堆栈
  /**
   * Moving from screen A to B, B starts before A stops, so the count goes 1, 2, 1 and no
   * background event fires between screens.
   */
  private int startedCount;
  private AppStateListener listener;

  private AppManager() {
    activityStack = new Stack<>();
  }

  /**
   * 入栈
   */
  private void pushActivity(Activity activity) {
    Logger.logInfo(logTag, "save " + activity.getClass().getSimpleName());
    WeakReference<Activity> cActivity = new WeakReference<>(activity);
    activityStack.push(cActivity);
  }

  /**
   * 得到appManager实例
   */
  public synchronized static AppManager getInstance() {
    if (instance == null) {
      instance = new AppManager();
    }

    return instance;
  }

  /**
   * 出栈指定activity
   */
  private void removeActivity(Activity activity) {
    Logger.logInfo(logTag, "remove " + activity.getClass().getSimpleName());
    // Scans every entry instead of stopping at the first match, pruning cleared references on the
    // way.
    Iterator<WeakReference<Activity>> it = activityStack.iterator();
    while (it.hasNext()) {
      Activity temp = it.next().get();
      if (temp == null) {
        it.remove();
      }

      // A cleared entry was already removed above; this continue stops it from being removed a
      // second time.
      if (temp == null || !temp.equals(activity)) {
        continue;
      }

      it.remove();
    }

  }

  /**
   * 消除顶部的n个activity
   */
  public void finishTopActivities(int count) {
    // 倒数第一个是最顶部的activity
    int i = activityStack.size() - 2;
    int countbak = 1;
    // Walks down from the entry just below the top: with 5 entries and count 2, i runs 3 then 2
    // and those two are finished; the top entry and index 0 are never finished here. Entries stay
    // on the stack until onActivityDestroyed removes them.
    for (; i >= 1 && countbak <= count; i--,countbak++) {
      Activity ca = activityStack.get(i).get();
      if (ca != null && !ca.isFinishing()) {
        Log.d("clearTask", "i:" + i + ",cls:" + ca.getClass().getSimpleName());
        ca.finish();
      }
    }
  }

  /**
   * 结束所有的activity
   */
  void finishAllExcept(String simpleName) {
    // Passing null as the second name keeps only one class.
    finishAllExcept(simpleName, null);
  }

  void finishAllExcept(String simpleName, String simpleName2) {
    Iterator<WeakReference<Activity>> it = activityStack.iterator();
    while (it.hasNext()) {
      Activity ca = it.next().get();
      if (ca == null) {
        it.remove();
      }
      // Names are matched by simple name, so two classes with the same simple name in different
      // packages are both kept. Finished activities leave the stack at once, so the later
      // removeActivity call from onActivityDestroyed finds nothing to remove.
      if (ca != null && !ca.isFinishing()) {
        if (!TextUtils.isEmpty(simpleName) && simpleName.equals(ca.getClass().getSimpleName())) {
          continue;
        }
        if (!TextUtils.isEmpty(simpleName2) && simpleName2.equals(ca.getClass().getSimpleName())) {
          continue;
        }

        ca.finish();
        it.remove();
      }
    }

  }

  /**
   * Returns the live stack rather than a copy, so changes made by callers alter the tracking.
   */
  Stack<WeakReference<Activity>> getActivityStack() {
    return activityStack;
  }

  void setListener(AppStateListener listener) {
    this.listener = listener;
  }

  /**
   * Finishes every activity above the first BaseWebActivity whose URL equals url (two nulls count
   * as equal), keeping the match itself because shouldClear is set only after its own entry is
   * checked. With [A, Web(url), B, C], B and C are finished.
   */
  void finishActivitiesAbove(String url) {
    Iterator<WeakReference<Activity>> it = activityStack.iterator();
    boolean shouldClear = false;
    while (it.hasNext()) {
      Activity ca = it.next().get();
      if (ca == null) {
        it.remove();
      }
      if (ca != null && shouldClear) {
        ca.finish();
        it.remove();
      }
      if (ca instanceof BaseWebActivity) {
        String originUrl = ((BaseWebActivity) ca).getUrl();
        if (TextUtils.equals(originUrl, url)) {
          shouldClear = true;
        }
      }
    }
  }

  @Override
  public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    pushActivity(activity);
  }

  @Override
  public void onActivityStarted(Activity activity) {
    // Post-increment compares the old value, so only the step from 0 to 1 reports foreground.
    if (startedCount++ == 0) {
      listener.onAppForeground(activity);
    }
  }

  @Override
  public void onActivityResumed(Activity activity) {
    // do nothing
  }

  @Override
  public void onActivityPaused(Activity activity) {
    // do nothing
  }

  @Override
  public void onActivityStopped(Activity activity) {
    // Pre-decrement means only the step from 1 to 0 reports background.
    if (--startedCount == 0) {
      listener.onAppBackground(activity);
    }
  }

  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    // do nothing
  }

  @Override
  public void onActivityDestroyed(Activity activity) {
    removeActivity(activity);
  }

  public interface AppStateListener {

    void onAppForeground(Activity activity);

    void onAppBackground(Activity activity);
  }
}
