/*
 * Carries five int arguments into HouseStatusPromotionMenuFragment through its Bundle. The nested
 * builder stores each value under its ARG_ key, and build attaches that bundle to a new fragment
 * as its arguments. bind reads the same keys back into the fragment's fields. The key constants
 * are the only link between the two sides, so a key renamed on one side only makes that value go
 * missing without any error.
 */
package com.oblabex.partner.house;

import android.os.Bundle;

import com.garmetor.router.builder.ParamBuilder;
import com.garmetor.router.template.Injector;

public class HouseStatusPromotionMenuFragment_Router implements Injector{
    
    /**
     * Each call starts a new builder.
     */
    public static PromotionListFragmentBuilder builder(){
        return new PromotionListFragmentBuilder();
    }

    public static final String ARG_FLATSTAG = "flatsTag";

    public static final String ARG_HOUSETYPE = "houseType";

    public static final String ARG_PICTURESTATUS = "pictureStatus";

    public static final String ARG_DISPLAYSTATUS = "displayStatus";

    public static final String ARG_SPREADCHANNEL = "spreadChannel";

    @Override
    public void bind(Object object, Bundle bundle) {
        HouseStatusPromotionMenuFragment t = (HouseStatusPromotionMenuFragment) object;
        // Without a bundle, every field keeps the value it already had.
        if(bundle != null){
            // The containsKey check keeps the field's default when the key is absent, since getInt
            // would otherwise return 0.
            if(bundle.containsKey(ARG_FLATSTAG)){
                t.flatsTag = bundle.getInt(ARG_FLATSTAG);
            }
            if(bundle.containsKey(ARG_HOUSETYPE)){
                t.houseType = bundle.getInt(ARG_HOUSETYPE);
            }
            if(bundle.containsKey(ARG_PICTURESTATUS)){
                t.pictureStatus = bundle.getInt(ARG_PICTURESTATUS);
            }
            if(bundle.containsKey(ARG_DISPLAYSTATUS)){
                t.displayStatus = bundle.getInt(ARG_DISPLAYSTATUS);
            }
            if(bundle.containsKey(ARG_SPREADCHANNEL)){
                t.spreadChannel = bundle.getInt(ARG_SPREADCHANNEL);
            }
            
        }
        
    }

    public static class PromotionListFragmentBuilder extends ParamBuilder<PromotionListFragmentBuilder, HouseStatusPromotionMenuFragment> {

        @Override
        public HouseStatusPromotionMenuFragment build() {
            HouseStatusPromotionMenuFragment fragment = new HouseStatusPromotionMenuFragment();
            fragment.setArguments(bundle);
            return fragment;
        }

        /**
         * The with methods return this so calls chain, e.g.
         * builder().withHouseType(1).withFlatsTag(2).build().
         */
        public PromotionListFragmentBuilder withFlatsTag(int flatsTag){
            super.withInt(ARG_FLATSTAG,flatsTag);
            return this;
        }

        public PromotionListFragmentBuilder withHouseType(int houseType){
            super.withInt(ARG_HOUSETYPE,houseType);
            return this;
        }

        public PromotionListFragmentBuilder withPictureStatus(int pictureStatus){
            super.withInt(ARG_PICTURESTATUS,pictureStatus);
            return this;
        }

        public PromotionListFragmentBuilder withDisplayStatus(int displayStatus){
            super.withInt(ARG_DISPLAYSTATUS,displayStatus);
            return this;
        }

        public PromotionListFragmentBuilder withSpreadChannel(int spreadChannel){
            super.withInt(ARG_SPREADCHANNEL,spreadChannel);
            return this;
        }

    }
}
