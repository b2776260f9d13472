/*
 * Tree node holding a name, type and key, its child nodes and a community.
 */
package com.oblabex.partner.model.room;

import java.util.List;

public class ResidentialWithGroupInfo {

    public String name;
    public String type;
    public String key;
    public List<ResidentialWithGroupInfo> children;
    public CommunityInfo data;
}
