/*
 * Moves route extras into TemplateManageActivity's fields and provides a fluent builder for the
 * intent that opens it. bind reads the room id, config type, template list and option list from a
 * bundle. The builder writes the same keys, so both sides share these constants.
 */
package com.oblabex.partner.business.roomdetails.view;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.garmetor.router.builder.ActivityBuilder;
import com.garmetor.router.template.Injector;

public class TemplateManageActivity_Router implements Injector {
  public static final String EXTRA_TEMPLATES = "templates";
  public static final String EXTRA_CONFIGS = "configs";
  public static final String EXTRA_ROOMID = "roomId";
  public static final String EXTRA_CONFIGTYPE = "configType";

  public static TemplateManageIntentBuilder intent(Context context) {
    return new TemplateManageIntentBuilder(context,TemplateManageActivity.class);
  }

  /**
   * Each field is assigned only when its key is present, so missing keys leave current values
   * untouched. A null bundle changes nothing.
   */
  @Override
  public void bind(final Object target, Bundle reqBundle) {
    TemplateManageActivity $ = (TemplateManageActivity) target;
    if (reqBundle != null) {
    	if (reqBundle.containsKey(EXTRA_ROOMID)) {
    		$.roomId = reqBundle.getInt(EXTRA_ROOMID);
    	}
    	if (reqBundle.containsKey(EXTRA_CONFIGTYPE)) {
    		$.configType = reqBundle.getInt(EXTRA_CONFIGTYPE);
    	}
    	if (reqBundle.containsKey(EXTRA_TEMPLATES)) {
    		// The Serializable is cast to a raw ArrayList, so element types are not checked here.
    		$.templates = (java.util.ArrayList)reqBundle.getSerializable(EXTRA_TEMPLATES);
    	}
    	if (reqBundle.containsKey(EXTRA_CONFIGS)) {
    		$.configs = (java.util.ArrayList)reqBundle.getSerializable(EXTRA_CONFIGS);
    	}
    }
  }

  /**
   * Each with* method stores one extra under the matching key and returns this for chaining.
   */
  public static class TemplateManageIntentBuilder extends ActivityBuilder<TemplateManageIntentBuilder> {

    public TemplateManageIntentBuilder(Context context,Class cls) {
       super(context,cls);
    }

    /**
     * Overloads accept the platform Fragment and the androidx Fragment as launch sources.
     */
    public TemplateManageIntentBuilder(Fragment fragment,Class cls) {
       super(fragment,cls);
    }

    public TemplateManageIntentBuilder(androidx.fragment.app.Fragment fragment,Class cls) {
       super(fragment,cls);
    }

    public TemplateManageIntentBuilder withTemplates (java.util.ArrayList<com.oblabex.partner.business.roomdetails.data.model.ConfigTmplBean> templates){
      super.withSerializable(EXTRA_TEMPLATES,templates);
      return this;
    }

    public TemplateManageIntentBuilder withConfigs (java.util.ArrayList<com.oblabex.partner.business.roomdetails.data.model.TmplValBean> configs){
      super.withSerializable(EXTRA_CONFIGS,configs);
      return this;
    }

    public TemplateManageIntentBuilder withRoomId (int roomId){
      super.withInt(EXTRA_ROOMID,roomId);
      return this;
    }

    public TemplateManageIntentBuilder withConfigType (int configType){
      super.withInt(EXTRA_CONFIGTYPE,configType);
      return this;
    }
  }

  public static TemplateManageIntentBuilder intent(Fragment fragment) {
    return new TemplateManageIntentBuilder(fragment,TemplateManageActivity.class);
  }

  public static TemplateManageIntentBuilder intent(androidx.fragment.app.Fragment fragment) {
    return new TemplateManageIntentBuilder(fragment,TemplateManageActivity.class);
  }
}
