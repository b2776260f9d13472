package com.oblabex.partner.model.user;

import java.io.Serializable;

/**
 * scope starts as null here; the default of 0 is not set on this side.
 */
public class ReqUserFunction implements Serializable{
    public Integer orgId;//机构
    public Integer scope;//查询内容类型 0-功能权限号列表和角色类型（默认为0） 1-角色类型
}
