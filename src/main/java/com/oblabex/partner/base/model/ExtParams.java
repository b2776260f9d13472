/*
 * Serializable page options with a title and a back flag, assembled through the nested Builder and
 * turned into JSON with Gson by toJson.
 */
package com.oblabex.partner.base.model;

import com.google.gson.Gson;

import java.io.Serializable;

public class ExtParams implements Serializable {
    public String title;
    public boolean isBack = true;

    public ExtParams(Builder builder) {
        this.title = builder.title;
        this.isBack = builder.isBack;
    }

    public String toJson() {
        Gson gson = new Gson();
        String s = gson.toJson(this);
        return s;
    }


    public static class Builder {
        private String title;
        /**
         * ExtParams.isBack starts true, but this field starts false, so build() without a call to
         * isBack(...) yields isBack false.
         */
        private boolean isBack;

        public <T extends Builder> T title(String title) {
            this.title = title;
            return (T) this;
        }

        public <T extends Builder> T isBack(boolean isBack) {
            this.isBack = isBack;
            return (T) this;
        }

        public ExtParams build() {
            return new ExtParams(this);
        }
    }

}
