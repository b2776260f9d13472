/*
 * Holds the signed-in user's state in a process-wide singleton and keeps it in step with a
 * UserCache on disk. Callers read the public fields, which refreshUser copies from the cache. Most
 * updates build a fresh User with only the changed field set, pass it to the cache's updateUser
 * and then reload. Logout clears the cache and reloads, which leaves the fields null.
 * Activity-finishing calls go to AppManager, which is set only by registerAppListener, so that has
 * to be called before any of them.
 */
package com.oblabex.partner.base.session;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.garmetor.partner.AppAuthHelper;
import com.garmetor.partner.util.Logger;
import com.garmetor.router.builder.Postcard;
import com.garmetor.router.core.Router;
import com.oblabex.partner.base.AppInfo;
import com.oblabex.partner.base.model.User;
import com.oblabex.partner.base.model.UserFixedInfo;
import com.oblabex.partner.base.model.UserFunction;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Stack;

/**
 * user info manager
 */
public class UserManager {

  private static UserManager instance;

  public boolean loggedIn;

  public boolean ready;

  public String userName;

  /**
   * userId, userType and token mirror the same fields of user; refreshUser and setUser rewrite
   * them.
   */
  public String userId;

  public Integer userType;

  public User user;

  public String token;

  public int roleType;

  public boolean isBuyZgg;

  public String leaseId;

  /**
   * Stays null until registerAppListener runs.
   */
  private AppManager appManager;

  private UserManager() {
    // Reading the cache on construction lets a restarted process start with the last saved user.
    refreshUser();
  }

  public synchronized static UserManager getInstance() {
    if (instance == null) {
      instance = new UserManager();
    }

    return instance;
  }

  private void refreshUser() {
    UserCache cache = new UserCache(AppAuthHelper.getContext());
    User user3 = cache.getUser();
    // When the cache holds no user, every field is reset, with userType set to 0 rather than null.
    if (user3 != null) {
      user = user3;
      userId = user3.userId;
      userType = user3.userType;
      token = user3.token;
    } else {
      user = null;
      userId = null;
      userType = 0;
      token = null;
    }
  }

  public void finishTopActivities(int count) {
    appManager.finishTopActivities(count);
  }

  public void finishAllActivitiesExcept(String simpleName) {
    appManager.finishAllExcept(AppInfo.getInstance().getVersionCode(), simpleName);
  }

  public void finishAllActivities() {
    appManager.finishAllExcept(AppInfo.getInstance().getVersionCode());
  }

  /**
   * 登出
   */
  public void logout() {
    UserCache cache = new UserCache(AppAuthHelper.getContext());
    // Clearing first means the refresh that follows finds no user and nulls the fields.
    cache.clear();
    refreshUser();
  }

  public void markPayPasswordSet() {
    // Only isSetPayPass is set; the same single-field pattern is used by setOrgId and the mark
    // methods below.
    User b = new User();
    b.isSetPayPass = true;
    updateUser(b);
  }

  public void resetEditPwdNum() {
    if (user == null) {
      return;
    }
    // Writes only when the count is 0, raising it to 1; any other value is left alone.
    if (user.editPwdNum == 0) {
      User b = new User();
      b.editPwdNum = 1;
      updateUser(b);
    }
  }

  /**
   * 获取Activity栈
   */
  public Stack<WeakReference<Activity>> getActivityStack() {
    // Returns null until registerAppListener has run.
    if (appManager != null) {
      return appManager.getActivityStack();
    }
    return null;
  }

  public ArrayList<UserFunction> getFunctionList(String moduleCode) {
    // Returns null without a user; otherwise it returns the user's own list, which may itself be
    // null.
    if (user == null) {
      return null;
    }
    return user.functionList;
  }

  public boolean hasSignedMogoContract() {
    return user != null && user.hasSignMogoContract;
  }

  public boolean isCertified() {
    return user != null && user.certification;
  }

  public boolean isSpecialPackage() {
    // A packageType of 2 counts as special.
    return user != null && user.packageType == 2;
  }

  /**
   * 是否已登录
   */
  public boolean isLoggedIn() {
    // Requires a user, a non-empty token and a non-empty userId.
    return user != null && !TextUtils.isEmpty(token) && !TextUtils.isEmpty(userId);
  }

  public void logoutToLogin(Activity activity) {
    if (activity != null) {
      // The application context is passed on because the route starts with FLAG_ACTIVITY_NEW_TASK,
      // which Android requires when starting from a non-Activity context.
      logoutToLogin(activity.getApplicationContext());
    }
  }

  public void logoutToLogin(Context context) {
    if (context == null) {
      Logger.logError("AppManager", "content is null! ");
      return;
    }
    String route = "";
    if (user != null) {
      // When a user is known, the login route carries their phone as a query parameter.
      route = "mogopartner:///login?phone=" + user.phone;
    } else {
      route = "mogopartner:///login";
    }
    Postcard request = Router.getInstance().build(route);
    // NEW_TASK together with CLEAR_TASK opens login as the root of a fresh task and finishes the
    // existing activities in that task; navigation starts before the local state is cleared.
    request.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    ((Router.RouteRequest) request).navigate(context);
    // Clearing the function list in place also empties it for any other code that still holds that
    // list.
    token = "";
    if (user != null) {
      ArrayList<UserFunction> fs = user.functionList;
      if (fs != null) {
        fs.clear();
        user.functionList = null;
      }
    }
    UserCache cache = new UserCache(AppAuthHelper.getContext());
    cache.clear();
    refreshUser();
    TipsPreferences.reset();
  }

  public void updateUser(User newUser) {
    // A null argument is ignored; after the write, refreshUser reloads the fields from the cache.
    if (newUser != null) {
      UserCache cache = new UserCache(AppAuthHelper.getContext());
      cache.updateUser(newUser);
      refreshUser();
    }
  }

  public void setOrgId(int id) {
    User b = new User();
    b.orgId = id;
    updateUser(b);
  }

  public void registerAppListener(Application application, AppManager.AppStateListener listener) {
    // The listener is set before registration so that the first lifecycle callback already has
    // one.
    appManager = AppManager.getInstance();
    appManager.setListener(listener);
    application.registerActivityLifecycleCallbacks(appManager);
  }

  public void setUser(User u) {
    // A user without a userId is ignored and the current state is kept.
    if (u == null || TextUtils.isEmpty(u.userId)) {
      return;
    }
    user = u;
    userId = u.userId;
    userType = u.userType;
    token = u.token;
    // These defaults are written to u after its fields were copied, but user is the same object,
    // so it sees them too.
    if (u.orgId == null) {
      u.orgId = -2;
    }
    if (u.dataScope == null) {
      u.dataScope = 1;
    }
    UserCache cache = new UserCache(AppAuthHelper.getContext());
    // Clearing before saving replaces whatever the cache held.
    cache.clear();
    cache.saveUser(u);
  }

  public void setFixedInfo(UserFixedInfo fixedInfo) {
    // Ignored when no user is set.
    if (user != null) {
      user.fixedInfo = fixedInfo;
      new UserCache(AppAuthHelper.getContext()).saveUser(user);
    }
  }

  /**
   * @param roleType 特殊角色类型
   * @param list 功能列表
   */
  public void setSpecialRole(int roleType, ArrayList<UserFunction> list) {
    // Must be called only while a user is set. The existing list is cleared and refilled in place,
    // so a null or empty list leaves it empty.
    user.specialRoleType = roleType;
    if (user.functionList == null) {
      user.functionList = new ArrayList<>();
    }
    user.functionList.clear();
    if (list != null && list.size() > 0) {
      user.functionList.addAll(list);
    }
    new UserCache(AppAuthHelper.getContext()).saveUser(user);
  }

  public void finishActivitiesAbove(String url) {
    appManager.finishActivitiesAbove(url);
  }

  public void markSignedMogoContract() {
    User b = new User();
    b.hasSignMogoContract = true;
    updateUser(b);
  }

  public void markCertified() {
    User b = new User();
    b.certification = true;
    updateUser(b);
  }

}
