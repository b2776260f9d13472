/*
 * Lists PayTypeVo options, each nesting its own deposit choices.
 */
package com.oblabex.partner.model.sales;

import java.io.Serializable;
import java.util.List;

/**
 * 付款方式
 */
public class RespForegiftPeriods implements Serializable {
    public List<PayTypeVo> listPayType;
}
