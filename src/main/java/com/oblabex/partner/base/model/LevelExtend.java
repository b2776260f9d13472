/*
 * Level from the widget library, extended with a serializable reqName; the five-argument
 * constructor passes id, name, desc and level to Level and stores reqName itself.
 */
package com.oblabex.partner.base.model;

import com.garmetor.widget.mglinkedlist.Level;

import java.io.Serializable;

public class LevelExtend extends Level implements Serializable {
    public LevelExtend() {
    }


    public LevelExtend(String id, String name, String desc, int level,String reqName) {
        super(id, name, desc, level);
        this.reqName = reqName;
    }

    public String reqName;
}
