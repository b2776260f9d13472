package com.oblabex.partner.base.data;

import com.oblabex.partner.base.model.ItemVo;

import java.util.ArrayList;
import java.util.List;

/**
 * Fixed option lists of the filter forms.
 */
public class ItemData {

    /**
     * Lease contract types as LeaseFilterDataVo.contractType takes them: 0 不限, 1 签署中, 3 预约签约,
     * 4 预约到期, 7 等待合同开始.
     */
    public static List<ItemVo> getContractTypes() {
        List<ItemVo> types = new ArrayList<>();
        types.add(new ItemVo("不限", "0"));
        types.add(new ItemVo("签署中", "1"));
        types.add(new ItemVo("预约签约", "3"));
        types.add(new ItemVo("预约到期", "4"));
        types.add(new ItemVo("等待合同开始", "7"));
        return types;
    }
}
