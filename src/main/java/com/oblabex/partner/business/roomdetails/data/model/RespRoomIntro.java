/*
 * Carries the room's current intro text plus a list of intro templates, each a RoomIntroBean with
 * an id, name, isDef flag and text. In the sample only the template with id 2 has isDef true. The
 * roomIntro text there equals the tmplVal of id 1, so the current intro can be identical to one
 * template's text. This is the same shape as ModelInfo but with public fields, and both fields
 * stay null until set.
 */
package com.oblabex.partner.business.roomdetails.data.model;

import java.io.Serializable;
import java.util.ArrayList;

public class RespRoomIntro implements Serializable {

    /**
     * roomIntroTmpl : [{"id":1,"tmplName":"自定义","isDef":false,"tmplVal":"本房间中，有风格独特的装修和造型，里面一应俱全的家居新颖的家私，让你感受到温馨与时尚的魅力。"},{"id":2,"tmplName":"场景模板1","isDef":true,"tmplVal":"该房间位于小区顶楼，楼层较高，能上来的多是年轻人，所以房间内非常安静，整体面积宽敞，采光好，能晒到太阳。每天生活无忧无虑，完全体验到了独居最真实的感觉，让我不想离开它。"},{"id":3,"tmplName":"场景模板2","isDef":false,"tmplVal":"该房间位于小区顶楼，楼层适中，采光好，整体布局合理，个小区交付使用日期不久，房间内一切设施都很新，住在房间内就有回到家的感觉，便宜又方便。"},{"id":4,"tmplName":"场景模板3","isDef":false,"tmplVal":"房间位于小区顶楼，小区经过长期的维护，已经重新装修过，树木郁葱葱，空气清新，完全体验到回家的感觉。"},{"id":5,"tmplName":"场景模板4","isDef":false,"tmplVal":"本房间位于小区顶楼，视野很开阔，配套设施齐全，家具流行又时髦，物优价廉，是我住过最喜欢的一个房间，正所谓困身不困心。"},{"id":6,"tmplName":"场景模板5","isDef":false,"tmplVal":"本房间位于小区顶楼，视野很开阔，配套设施齐全，家具流行又时髦，物优价廉，是我住过最喜欢的一个房间，正所谓困身不困心。"},{"id":7,"tmplName":"场景模板6","isDef":false,"tmplVal":"该房间位于小区顶楼，视野很开阔，空气质量好，装修评分97分，给你带来一种家一般的感觉，让人感觉住在这里都不想走了。"},{"id":8,"tmplName":"场景模板7","isDef":false,"tmplVal":"房间位于小区顶楼，装修美观，窗明几净，特别受人欢迎，楼下24小时都有人来了钥匙到房间帮忙操作相当贴心。"},{"id":9,"tmplName":"场景模板8","isDef":false,"tmplVal":"房间位于小区顶楼，采光充足，紧挨着大路，交通网发达，无论到哪里都很方便，而且旁边公共娱乐设施丰富多彩，可玩的事情很多。"},{"id":10,"tmplName":"场景模板9","isDef":false,"tmplVal":"房间位于小区顶楼，采光充足，紧挨着大路，交通网发达，无论到哪里都很方便，而且旁边公共娱乐设施丰富多彩，可玩的事情很多。"},{"id":11,"tmplName":"场景模板10","isDef":false,"tmplVal":"房间位于小区顶楼，采光充足，紧挨着大路，交通网发达，无论到哪里都很方便，而且旁边公共娱乐设施丰富多彩，可玩的事情很多。"},{"id":13,"tmplName":"更改","isDef":false,"tmplVal":"哈哈哈哈哈哈哈哈"}]
     * roomIntro : 本房间中，有风格独特的装修和造型，里面一应俱全的家居新颖的家私，让你感受到温馨与时尚的魅力。
     */


    public ArrayList<RoomIntroBean> roomIntroTmpl;
    public String roomIntro;

}
