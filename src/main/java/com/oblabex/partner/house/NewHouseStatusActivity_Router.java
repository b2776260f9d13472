/*
 * Moves launch parameters for NewHouseStatusActivity between an Intent and the activity's fields.
 * NewHouseStatusIntentBuilder writes extras under the EXTRA_ keys, and bind, run as the Injector,
 * reads the keys present in the bundle back into the activity's fields. Integers travel as
 * Serializable objects so null can be passed, while string lists travel as JSON strings that Gson
 * encodes on write and decodes with a TypeToken on read. The keyword is carried as a plain string.
 */
package com.oblabex.partner.house;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garmetor.router.builder.ActivityBuilder;
import com.garmetor.router.template.Injector;

import java.util.ArrayList;

@SuppressWarnings("unused")
public class NewHouseStatusActivity_Router implements Injector{
    
    /**
     * The three entry points differ only in the starter: a Context, a framework Fragment or an
     * androidx Fragment.
     */
    public static NewHouseStatusIntentBuilder intent(Context context){
        return new NewHouseStatusIntentBuilder(context,NewHouseStatusActivity.class);
    }

    public static NewHouseStatusIntentBuilder intent(Fragment fragment){
        return new NewHouseStatusIntentBuilder(fragment,NewHouseStatusActivity.class);
    }

    public static NewHouseStatusIntentBuilder intent(androidx.fragment.app.Fragment fragment){
        return new NewHouseStatusIntentBuilder(fragment,NewHouseStatusActivity.class);
    }

    /**
     * Each key equals the field name it fills; bind and the builder share these constants, so
     * changing one value changes both sides together.
     */
    public static final String EXTRA_FLATTYPE = "flatType";

    public static final String EXTRA_BUSINESSSTATUS = "businessStatus";

    public static final String EXTRA_RENTSTATUS = "rentStatus";

    public static final String EXTRA_PICTURESTATUS = "pictureStatus";

    public static final String EXTRA_DISPLAYSTATUS = "displayStatus";

    public static final String EXTRA_SPREADCHANNEL = "spreadChannel";

    public static final String EXTRA_FILTERDISTRICTIDS = "filterDistrictIds";

    public static final String EXTRA_FILTERCOMMUNITYIDS = "filterCommunityIds";

    public static final String EXTRA_ROOMIDS = "roomIds";

    public static final String EXTRA_COMMUNITYIDS = "communityIds";

    public static final String EXTRA_KEYWORD = "keyword";

    @Override
    public void bind(Object object, Bundle bundle) {
        NewHouseStatusActivity t = (NewHouseStatusActivity) object;
        if(bundle != null){
            if(bundle.containsKey(EXTRA_FLATTYPE)){
                // The integer extras are written and read as Serializable Integers, so null survives.
                t.flatType=((Integer)bundle.getSerializable(EXTRA_FLATTYPE));
            }
            if(bundle.containsKey(EXTRA_BUSINESSSTATUS)){
                t.businessStatus=((Integer)bundle.getSerializable(EXTRA_BUSINESSSTATUS));
            }
            if(bundle.containsKey(EXTRA_RENTSTATUS)){
                t.rentStatus=((Integer)bundle.getSerializable(EXTRA_RENTSTATUS));
            }
            if(bundle.containsKey(EXTRA_PICTURESTATUS)){
                t.pictureStatus=((Integer)bundle.getSerializable(EXTRA_PICTURESTATUS));
            }
            if(bundle.containsKey(EXTRA_DISPLAYSTATUS)){
                t.displayStatus=((Integer)bundle.getSerializable(EXTRA_DISPLAYSTATUS));
            }
            if(bundle.containsKey(EXTRA_SPREADCHANNEL)){
                t.spreadChannel=((Integer)bundle.getSerializable(EXTRA_SPREADCHANNEL));
            }
            if(bundle.containsKey(EXTRA_FILTERDISTRICTIDS)){
                // Decodes the JSON string back into a list, e.g. "[\"12\",\"34\"]" becomes
                // ["12","34"]; Gson returns null for a null string.
                t.filterDistrictIds=(new Gson().fromJson(bundle.getString(EXTRA_FILTERDISTRICTIDS),new TypeToken<ArrayList<String>>(){}.getType()));
            }
            if(bundle.containsKey(EXTRA_FILTERCOMMUNITYIDS)){
                t.filterCommunityIds=(new Gson().fromJson(bundle.getString(EXTRA_FILTERCOMMUNITYIDS),new TypeToken<ArrayList<String>>(){}.getType()));
            }
            if(bundle.containsKey(EXTRA_ROOMIDS)){
                t.roomIds=(new Gson().fromJson(bundle.getString(EXTRA_ROOMIDS),new TypeToken<ArrayList<String>>(){}.getType()));
            }
            if(bundle.containsKey(EXTRA_COMMUNITYIDS)){
                t.communityIds=(new Gson().fromJson(bundle.getString(EXTRA_COMMUNITYIDS),new TypeToken<ArrayList<String>>(){}.getType()));
            }
            if(bundle.containsKey(EXTRA_KEYWORD)){
                // The keyword is stored as a raw string, with no JSON step.
                t.keyword=bundle.getString(EXTRA_KEYWORD);
            }
            
        }
        
    }

    /**
     * Each with-method writes one extra and returns this, so calls can be chained before the
     * builder starts the activity.
     */
    public static class NewHouseStatusIntentBuilder extends ActivityBuilder<NewHouseStatusIntentBuilder> {

        public NewHouseStatusIntentBuilder(Context context, Class activityClass) {
            super(context, activityClass);
        }

        public NewHouseStatusIntentBuilder(Fragment fragment, Class activityClass) {
            super(fragment, activityClass);
        }

        public NewHouseStatusIntentBuilder(androidx.fragment.app.Fragment fragment, Class activityClass) {
            super(fragment, activityClass);
        }

        public NewHouseStatusIntentBuilder withFlatType(Integer flatType){
            // Writing the Integer as Serializable keeps a null value, matching the getSerializable
            // read in bind.
            super.withSerializable(EXTRA_FLATTYPE,flatType);
            return this;
        }

        public NewHouseStatusIntentBuilder withBusinessStatus(Integer businessStatus){
            super.withSerializable(EXTRA_BUSINESSSTATUS,businessStatus);
            return this;
        }

        public NewHouseStatusIntentBuilder withRentStatus(Integer rentStatus){
            super.withSerializable(EXTRA_RENTSTATUS,rentStatus);
            return this;
        }

        public NewHouseStatusIntentBuilder withPictureStatus(Integer pictureStatus){
            super.withSerializable(EXTRA_PICTURESTATUS,pictureStatus);
            return this;
        }

        public NewHouseStatusIntentBuilder withDisplayStatus(Integer displayStatus){
            super.withSerializable(EXTRA_DISPLAYSTATUS,displayStatus);
            return this;
        }

        public NewHouseStatusIntentBuilder withFilterCommunityIds(ArrayList<String> filterCommunityIds){
            // Gson turns a null list into the text "null", which bind decodes back to null.
            super.withString(EXTRA_FILTERCOMMUNITYIDS,new Gson().toJson(filterCommunityIds));
            return this;
        }

        public NewHouseStatusIntentBuilder withKeyword(String keyword){
            super.withString(EXTRA_KEYWORD,keyword);
            return this;
        }

    }
}
