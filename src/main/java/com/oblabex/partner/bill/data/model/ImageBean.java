package com.oblabex.partner.bill.data.model;

import java.io.Serializable;

/**
 * An uploaded image reference, as passed from onImagesUploaded on to submitBill.
 */
public class ImageBean implements Serializable{

  public   String id;
   public String url;
   public String showUrl;
   public String cloudPicId;

}
