/*
 * Carries WebPageActivity's launch parameters through Intent extras. IntentBuilder writes the
 * title, URL and a JSON-encoded handler list as string extras. bind copies every key present in
 * the Bundle back onto the activity's fields. Absent keys leave a field at its current value, and
 * a null bundle leaves everything untouched. Only title, url and handles have builder setters; the
 * other keys are read by bind but have no setter here.
 */
package com.oblabex.partner.business.webkit;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garmetor.router.builder.ActivityBuilder;
import com.garmetor.router.template.Injector;
import com.oblabex.partner.business.webkit.jsbridge.model.InitHandlerList;

import java.util.ArrayList;

public class WebPageActivity_Router implements Injector {
  /**
   * These key strings are shared by the builder and bind. A value written under one spelling is
   * only read back if bind uses the same constant.
   */
  public static final String EXTRA_TITLE = "title";

  public static final String EXTRA_MENUTITLE = "menuTitle";

  public static final String EXTRA_MENUURL = "menuUrl";

  public static final String EXTRA_URL = "url";

  /**
   * This key and the four after it are read with getInt, so a value stored under them with another
   * type reads as 0.
   */
  public static final String EXTRA_NAVHIDDEN = "navHidden";

  public static final String EXTRA_LANDSCAPE = "landscape";

  public static final String EXTRA_ISREFRESH = "isRefresh";

  public static final String EXTRA_HELP = "help";

  public static final String EXTRA_SHARE = "share";

  public static final String EXTRA_HANDLES = "handles";

  public static final String EXTRA_MENUICON = "menuIcon";

  @Override
  public void bind(Object obj, Bundle bundle) {
    // bind must only be given a WebPageActivity; any other object throws ClassCastException.
    WebPageActivity target = (WebPageActivity)obj;
    if (bundle != null) {
      // The check is on key presence, not value, so a key stored with a null string still
      // overwrites the field with null.
      if (bundle.containsKey(EXTRA_TITLE)) {
        target.title = bundle.getString(EXTRA_TITLE);
      }
      if (bundle.containsKey(EXTRA_MENUTITLE)) {
        target.menuTitle = bundle.getString(EXTRA_MENUTITLE);
      }
      if (bundle.containsKey(EXTRA_MENUURL)) {
        target.menuUrl = bundle.getString(EXTRA_MENUURL);
      }
      if (bundle.containsKey(EXTRA_URL)) {
        target.url = bundle.getString(EXTRA_URL);
      }
      if (bundle.containsKey(EXTRA_NAVHIDDEN)) {
        target.hidden = bundle.getInt(EXTRA_NAVHIDDEN);
      }
      if (bundle.containsKey(EXTRA_LANDSCAPE)) {
        target.landscape = bundle.getInt(EXTRA_LANDSCAPE);
      }
      if (bundle.containsKey(EXTRA_ISREFRESH)) {
        target.refreshEnabled = bundle.getInt(EXTRA_ISREFRESH);
      }
      if (bundle.containsKey(EXTRA_HELP)) {
        target.helpVisible = bundle.getInt(EXTRA_HELP);
      }
      if (bundle.containsKey(EXTRA_SHARE)) {
        target.shareVisible = bundle.getInt(EXTRA_SHARE);
      }
      if (bundle.containsKey(EXTRA_HANDLES)) {
        // Reverses setHandles: the anonymous TypeToken keeps the element type, so Gson builds
        // InitHandler objects rather than generic maps. A null string yields a null list.
        target.initHandlers = new Gson().fromJson(bundle.getString(EXTRA_HANDLES), new TypeToken<ArrayList<InitHandlerList.InitHandler>>(){}.getType());
      }
      if (bundle.containsKey(EXTRA_MENUICON)) {
        target.menuIcon = bundle.getString(EXTRA_MENUICON);
      }
    }
  }

  /**
   * The three overloads differ only in what starts the page (a Context, a framework Fragment or an
   * AndroidX Fragment); each targets WebPageActivity.
   */
  public static IntentBuilder intent(Context context) {
    return new IntentBuilder(context, WebPageActivity.class);
  }

  public static IntentBuilder intent(Fragment fragment) {
    return new IntentBuilder(fragment, WebPageActivity.class);
  }

  public static IntentBuilder intent(androidx.fragment.app.Fragment fragment) {
    return new IntentBuilder(fragment, WebPageActivity.class);
  }

  public static class IntentBuilder extends ActivityBuilder<IntentBuilder> {
    public IntentBuilder(Context context, Class target) {
      super(context, target);
    }

    public IntentBuilder(Fragment fragment, Class target) {
      super(fragment, target);
    }

    public IntentBuilder(androidx.fragment.app.Fragment fragment, Class target) {
      super(fragment, target);
    }

    public IntentBuilder setHandles(ArrayList<InitHandlerList.InitHandler> handles) {
      // The list must travel as a string extra, so it is serialized to JSON and decoded by bind
      // under the same key; an empty list becomes "[]" and reads back as an empty list.
      super.withString(EXTRA_HANDLES, new Gson().toJson(handles));
      return this;
    }

    /**
     * Returns this so the setters chain before navigate().
     */
    public IntentBuilder setTitle(java.lang.String title) {
      super.withString(EXTRA_TITLE, title);
      return this;
    }

    public IntentBuilder setUrl(java.lang.String url) {
      super.withString(EXTRA_URL, url);
      return this;
    }
  }
}
