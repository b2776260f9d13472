/*
 * Holds app-level and sdm-level text entries, grouped into two nested public holders with plain
 * string fields.
 */
package com.oblabex.partner.model.languages;

public class LanguagesBean {

    public AppBean app;
    public SdmBean sdm;

    public static class AppBean {
        /**
         * oneKeyPushMsg : 有机会完成一键推送，赶紧试试吧
         */

        public String servicePhone;
        public String oneKeyPushMsg;

    }

    public static class SdmBean {
    }
}
