/*
 * Serializable signing-manager record shown back to the user; signedManagerId is held as a String,
 * and name and phone arrive joined in one field.
 */
package com.oblabex.partner.lease.base.data.model;

import java.io.Serializable;

/**
 * Description：回显管家实体类
 */

public class SignedManagerBean implements Serializable{

  /**
   "signedManagerId": 296840, //签约管家id
   "concatSignedManagerNamePhone": //签约管家name+分隔符+phone
   "signedManagerType": 1, //签约管家类型，1--管家托管，2--自主经营
   "denoteMeFlag":"M"
   */
  public String signedManagerId;
  public String concatSignedManagerNamePhone;
  public int signedManagerType;
  public String denoteMeFlag;

}
