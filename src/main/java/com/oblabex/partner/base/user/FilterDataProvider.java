package com.oblabex.partner.base.user;

import com.oblabex.partner.base.model.ItemVo;
import com.oblabex.partner.base.session.OptionLists;

import java.util.ArrayList;
import java.util.List;

/**
 * Filter options of the older bill and rent-loan filter screens that OptionLists does not hold
 * (the others stand there). The first entry of each list is "全部", the one the screens check by
 * default; the date ranges are told apart by their names, which BillFilterActivity switches on.
 */
public class FilterDataProvider {

    public static List<ItemVo> getDateRanges() {
        return items("全部", "0", "今天", "1", "昨天", "2", "过去3个月", "3", "上个月", "4", "本月", "5", "下个月", "6");
    }

    public static List<ItemVo> getSpecialFilters() {
        return items("全部", "0", "逾期账单", "1", "含优惠账单", "2");
    }

    /**
     * Rent-loan channels: 1 蘑菇宝, 3 蘑菇月付 (the channel types MogoBaoListFilterActivity tells
     * apart).
     */
    public static List<ItemVo> getMgbChannelItems() {
        return items("全部", "", "蘑菇宝", "1", "蘑菇月付", "3");
    }

    public static List<ItemVo> getRenterOverdueItems() {
        return items("全部", "", "未逾期", "0", "已逾期", "1");
    }

    public static List<ItemVo> getReviewingStatusItems() {
        return items("全部", "", "待审核", "1", "审核中", "2");
    }

    public static List<ItemVo> getApprovedStatusItems() {
        return items("全部", "", "待放款", "3", "已放款", "4");
    }

    public static List<ItemVo> getPaidStatusItems() {
        return items("全部", "", "还款中", "5", "已结清", "6");
    }

    public static List<ItemVo> getBuybackStatusItems() {
        return items("全部", "", "待买回", "7", "已买回", "8");
    }

    /**
     * Bill types of the checkout bill filter: the bill categories the program offers elsewhere.
     */
    public static List<ItemVo> getBillTypes() {
        return OptionLists.getBillCategories();
    }

    /**
     * Pay statuses of the checkout bill list (1 欠款, 2 待付款, 3 已付款, as BillListActivity names
     * them to its page); the settled tab (tabStatus 1) holds paid bills only.
     */
    public static List<ItemVo> getBillStatuses(int tabStatus) {
        if (tabStatus == 1) {
            return items("全部", "0", "已付款", "3");
        }
        return items("全部", "0", "欠款", "1", "待付款", "2", "已付款", "3");
    }

    private static List<ItemVo> items(String... nameValues) {
        List<ItemVo> list = new ArrayList<>();
        for (int i = 0; i + 1 < nameValues.length; i += 2) {
            list.add(new ItemVo(nameValues[i], nameValues[i + 1]));
        }
        return list;
    }
}
