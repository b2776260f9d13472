/*
 * Room entry for sharing, with id, name, code, rent status and sale price, that can check its own
 * price and print a short summary.
 */
package com.oblabex.partner.model.room;

import com.garmetor.partner.util.ConvertUtil;

import java.io.Serializable;
import java.math.BigDecimal;

public class ShareRoomUnitVo implements Serializable {
    public Integer roomId;
    public String name;
    public String alias;//房间编号
    public Integer rentStatus;
    public BigDecimal salePrice;

    /*下面字段只是为了显示用，不参与业务*/
    public String unit;
    public String building;//楼栋
    public String flatsRoomNum;//户型房号

    /**
     验证不通过时带提示
     */
    public CheckInputVo isValidated() {
        CheckInputVo inputVo = new CheckInputVo();
        if (salePrice == null) {
            inputVo.isCorrected = false;
            inputVo.errTip = "租金未设置";
        }

        // Runs only for a non-null price, so a missing price keeps the first tip; the bounds are
        // inclusive, so 100 and 999999.99 pass while 99.99 fails.
        if (salePrice != null && (ConvertUtil.toDouble(salePrice) < 100
                || ConvertUtil.toDouble(salePrice) > 999999.99)) {
            inputVo.isCorrected = false;
            inputVo.errTip = "租金范围在100~999999.99之间！";
        }

        return inputVo;
    }

    @Override
    public String toString() {
        // Leaves out unit, building and flatsRoomNum.
        return "ShareRoomUnitVo{" +
                "roomId=" + roomId +
                ", name='" + name + '\'' +
                ", alias='" + alias + '\'' +
                ", rentStatus=" + rentStatus +
                ", salePrice=" + salePrice +
                '}';
    }
}
