/*
 * Feedback request holding a category code, the message text and a pictures string.
 */
package com.oblabex.partner.model.user;

import java.io.Serializable;

/**
 * 类描述:意见反馈模型
 */
public class ReqFeedback implements Serializable{
    public Integer suggestionType;//问题分类 0-功能异常、1-操作体验、2-内容缺失、3-页面价格有误、4-咨询信息有误、5-无法入住、6-其他
    public String content;//反馈留言内容
    public String pictures;
}
