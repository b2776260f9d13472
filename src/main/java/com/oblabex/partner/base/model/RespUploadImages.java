/*
 * Serializable upload result: a list of key and URL pairs, plus a folder name.
 */
package com.oblabex.partner.base.model;

import java.io.Serializable;
import java.util.ArrayList;

public class RespUploadImages implements Serializable {
    public ArrayList<RespUploadImageUrl> urls;
    public String urlFolderName;
}
