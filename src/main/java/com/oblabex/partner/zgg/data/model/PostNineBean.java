/*
 * Serializable list of item groups, where each group is itself a list of post items.
 */
package com.oblabex.partner.zgg.data.model;

import java.io.Serializable;
import java.util.List;

public class PostNineBean implements Serializable {

    public List<List<PostItemBean>> list;
}
