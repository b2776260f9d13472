/*
 * Holds a room's current intro text alongside a list of intro templates. Unlike the other beans
 * here, it keeps private fields behind getters and setters and is not Serializable. Each
 * RoomIntroTmplBean has the same four fields as RoomIntroBean.
 */
package com.oblabex.partner.business.roomdetails.data.model;

import java.util.List;

public class ModelInfo {

    private String roomIntro;
    private List<RoomIntroTmplBean> roomIntroTmpl;

    public String getRoomIntro() {
        return roomIntro;
    }

    public List<RoomIntroTmplBean> getRoomIntroTmpl() {
        return roomIntroTmpl;
    }

    public void setRoomIntro(String roomIntro) {
        this.roomIntro = roomIntro;
    }

    public void setRoomIntroTmpl(List<RoomIntroTmplBean> roomIntroTmpl) {
        this.roomIntroTmpl = roomIntroTmpl;
    }

    /**
     * Template entry with an id, a name, a default flag and its text. Its boolean getter is named
     * isIsDef, built from the isDef field.
     */
    public static class RoomIntroTmplBean {
        /**
         * id : 1
         * tmplName : 自定义
         * isDef : false
         * tmplVal : 本房间中，有风格独特的装修和造型，里面一应俱全的家居新颖的家私，让你感受到温馨与时尚的魅力。
         */

        private int id;
        private String tmplName;
        private boolean isDef;
        private String tmplVal;

        public int getId() {
            return id;
        }

        public String getTmplName() {
            return tmplName;
        }

        public String getTmplVal() {
            return tmplVal;
        }

        public boolean isIsDef() {
            return isDef;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsDef(boolean isDef) {
            this.isDef = isDef;
        }

        public void setTmplName(String tmplName) {
            this.tmplName = tmplName;
        }

        public void setTmplVal(String tmplVal) {
            this.tmplVal = tmplVal;
        }
    }
}
