package com.oblabex.partner.model.event;

/**
 * desc : 入口！发布房源，入口退出，所有房源发布activity 全部关闭掉
 */
public class FinishActivityEvent {
}
