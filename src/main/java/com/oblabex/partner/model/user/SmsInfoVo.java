/*
 * Messaging settings: an enableCount, the sign, two URLs and a list of message templates. Template
 * is a non-static inner class, so code building one outside a parser needs an enclosing SmsInfoVo
 * instance.
 */
package com.oblabex.partner.model.user;

import java.util.ArrayList;

public class SmsInfoVo {
    public int enableCount;
    public ArrayList<Template> templates;
    public String sign;
    public String provisionUrl;
    public String careUrl;

    public class Template {
        public int type;
        public Boolean canEdit;
        public Boolean canSelect;
        public String  msg;
        public Boolean hasSend;
        public int renterCount;
        public String tips;
    }
}
