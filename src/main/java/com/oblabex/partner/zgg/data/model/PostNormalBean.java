/*
 * Serializable flat list of post items, held in a single public field.
 */
package com.oblabex.partner.zgg.data.model;

import java.io.Serializable;
import java.util.List;

public class PostNormalBean implements Serializable {

    public List<PostItemBean> list;
}
