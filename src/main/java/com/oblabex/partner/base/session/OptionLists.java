/*
 * Builds fixed lists of labelled choices, each returned by its own static method with no shared
 * state, so the methods can be called in any order and each call returns a newly built list. Most
 * lists hold ItemVo label/value pairs or Level entries and usually start with a "全部" entry coded
 * "0". The exceptions are getPaymentDayWheelData, which returns a two-level structure of major
 * items each holding its own minor items, and getPercentages, which returns a plain String array.
 * Codes are strings throughout, so they are compared as text rather than as numbers.
 */
package com.oblabex.partner.base.session;

import com.garmetor.widget.mglinkedlist.Level;
import com.oblabex.partner.base.model.ItemVo;
import com.oblabex.partner.base.model.LevelExtend;
import com.oblabex.partner.base.model.MinorWheelDataItem;
import com.oblabex.partner.base.model.WheelDataItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static factory methods and no fields, so there is nothing to initialise before use.
 */
public class OptionLists {

    /**
     * Returns eight directions, the four cardinal ones first and then the four diagonal ones, each
     * built from a label alone with no second value string.
     */
    public static List<ItemVo> getOrientations() {

       List<ItemVo> orientations = new ArrayList<>();
        orientations.add(new ItemVo("东"));
        orientations.add(new ItemVo("南"));
        orientations.add(new ItemVo("西"));
        orientations.add(new ItemVo("北"));
        orientations.add(new ItemVo("东南"));
        orientations.add(new ItemVo("东北"));
        orientations.add(new ItemVo("西南"));
        orientations.add(new ItemVo("西北"));
        return orientations;
    }

    public static List<ItemVo> getGenders() {
        List<ItemVo> providedGenders = new ArrayList<>();
        // Gender values are "1" and "2"; unlike most lists here there is no leading "全部" entry.
        ItemVo male = new ItemVo("男", String.valueOf(1));
        ItemVo female = new ItemVo("女", String.valueOf(2));
        providedGenders.add(male);
        providedGenders.add(female);
        return providedGenders;
    }

    public static List<ItemVo> getTransactionTypes() {
        List<ItemVo> types = new ArrayList<>();
        // The "0" entry comes first and the remaining types follow in ascending value order, "1"
        // to "4".
        ItemVo all = new ItemVo("全部", String.valueOf(0));
        ItemVo type1 = new ItemVo("提现", String.valueOf(1));
        ItemVo type2 = new ItemVo("账单", String.valueOf(2));

        ItemVo type3 = new ItemVo("退款", String.valueOf(3));
        ItemVo type4 = new ItemVo("其他", String.valueOf(4));

        types.add(all);
        types.add(type1);
        types.add(type2);
        types.add(type3);
        types.add(type4);

        return types;
    }

    /**
     * Thirteen entries, and every one passes the same trailing "0", 0, so entries differ only in
     * the first two arguments. Codes are not sorted: "111" comes before "108", and "110" is last.
     * Besides the entries in getPaymentChannelFilters, this list also has "16" and "110".
     */
    public static List<Level> getPaymentChannels() {
        List<Level> channels = new ArrayList<>();
        Level all = new Level("0", "全部", "0", 0);
        Level type1 = new Level("666", "资金监管", "0", 0);
        Level type2 = new Level("999", "蘑菇平台", "0", 0);

        Level type3 = new Level("16", "信用租", "0", 0);
        Level type4 = new Level("102", "支付宝转账", "0", 0);
        Level type5 = new Level("103", "微信转账", "0", 0);
        Level type6 = new Level("104", "现金", "0", 0);
        Level type7 = new Level("106", "银行转账", "0", 0);
        Level type8 = new Level("107", "POS刷卡", "0", 0);
        Level type9 = new Level("199", "其他", "0", 0);
        Level type10 = new Level("111", "蘑菇月付", "0", 0);
        Level type11 = new Level("108", "历史生成", "0", 0);
        Level type12 = new Level("110", "租客还款（蘑菇宝）", "0", 0);

        channels.add(all);
        channels.add(type1);
        channels.add(type2);
        channels.add(type3);
        channels.add(type4);
        channels.add(type5);
        channels.add(type6);
        channels.add(type7);
        channels.add(type8);
        channels.add(type9);
        channels.add(type10);
        channels.add(type11);
        channels.add(type12);

        return channels;
    }

    public static List<ItemVo> getBillCategories() {
        List<ItemVo> channels = new ArrayList<>();
        ItemVo type1 = new ItemVo("全部", String.valueOf(0));
        ItemVo type2 = new ItemVo("房租", String.valueOf(1));
        ItemVo type3 = new ItemVo("水电煤其他", String.valueOf(2));
        ItemVo type4 = new ItemVo("退款", String.valueOf(3));
        channels.add(type1);
        channels.add(type2);
        channels.add(type3);
        channels.add(type4);
        return channels;
    }

    /**
     * Declared as List<Level> but filled with LevelExtend objects, which compiles only because
     * LevelExtend is a subtype of Level. Each entry also carries an upper-case text tag as its
     * fifth argument. After "0", the codes run in the order 13, 11, 12, 14, 15, 16, 17, giving
     * eight entries in all.
     */
    public static List<Level> getBillTypes() {
        List<Level> billTypes = new ArrayList<>();
        LevelExtend all = new LevelExtend("0", "全部", "0", 0, "ALLBILL");
        LevelExtend type1 = new LevelExtend("13", "蘑菇宝账单", "0", 0, "MOGOBILL");
        LevelExtend type2 = new LevelExtend("11", "含优惠账单", "0", 0, "DISCOUNTBILL");
        LevelExtend type4 = new LevelExtend("12", "拆分支付账单", "0", 0, "SPLITBILL");
        LevelExtend type5 = new LevelExtend("14", "租客发起账单", "0", 0, "FROMRENTERBILL");

        LevelExtend type6 = new LevelExtend("15", "已作废账单", "0", 0, "CANCELLATIONBILL");
        LevelExtend type7 = new LevelExtend("16", "已删除房源账单", "0", 0, "ROOMDELETEDBILL");
        LevelExtend type8 = new LevelExtend("17", "卡券优惠账单", "0", 0, "COUPON");


        billTypes.add(all);
        billTypes.add(type1);
        billTypes.add(type2);
        billTypes.add(type4);
        billTypes.add(type5);
        billTypes.add(type6);
        billTypes.add(type7);
        billTypes.add(type8);

        return billTypes;
    }


    /**
     * Two entries coded "0" and "1" with no "全部" entry; the return type is ArrayList rather than
     * List.
     */
    public static ArrayList<Level> getViewOptions() {
        ArrayList<Level> viewBys = new ArrayList<>();
        Level by1 = new Level("0", "查看日期", "0", 0);
        Level by2 = new Level("1", "查看房源", "0", 0);
        viewBys.add(by1);
        viewBys.add(by2);
        return viewBys;
    }

    /**
     * Same shape as getViewOptions: two entries coded "0" and "1", with no "全部" entry.
     */
    public static ArrayList<Level> getReceiptDateTypes() {
        ArrayList<Level> viewBys = new ArrayList<>();
        Level by1 = new Level("0", "实收日期", "0", 0);
        Level by2 = new Level("1", "应收款日", "0", 0);
        viewBys.add(by1);
        viewBys.add(by2);
        return viewBys;
    }

    /**
     * Builds three major items with ids "1", "2" and "3", each with its own newly allocated minor
     * list. Each minor item is created with its major's id, followed by the same number string
     * twice.
     */
    public static List<WheelDataItem> getPaymentDayWheelData() {

        WheelDataItem majvor = new WheelDataItem("1", "每期提前");
        majvor.minorDataList = new ArrayList<>();
        // The bound is inclusive, so the first major gets 31 minors, "0" through "30".
        for (int i = 0; i <= 30; i++) {
            MinorWheelDataItem item = new MinorWheelDataItem(majvor.id, String.valueOf(i), String.valueOf(i));
            majvor.minorDataList.add(item);
        }

        WheelDataItem major2 = new WheelDataItem("2", "每期固定");
        major2.minorDataList = new ArrayList<>();
        // Starting at 1 with an inclusive 31 also gives 31 minors, "1" through "31"; the third
        // major repeats this range.
        for (int i = 1; i <= 31; i++) {
            MinorWheelDataItem item = new MinorWheelDataItem(major2.id, String.valueOf(i), String.valueOf(i));
            major2.minorDataList.add(item);
        }

        WheelDataItem major3 = new WheelDataItem("3", "每期提前一个月");
        major3.minorDataList = new ArrayList<>();
        for (int i = 1; i <= 31; i++) {
            MinorWheelDataItem item = new MinorWheelDataItem(major3.id, String.valueOf(i), String.valueOf(i));
            major3.minorDataList.add(item);
        }

        // The order in which the majors are added fixes their order in the result: "1", "2", then
        // "3".
        List<WheelDataItem> majors = new ArrayList<WheelDataItem>();
        majors.add(majvor);
        majors.add(major2);
        majors.add(major3);
        return majors;
    }

    public static List<ItemVo> getAccountTypes() {
        List<ItemVo> types = new ArrayList<>();
        ItemVo item1 = new ItemVo("全部", String.valueOf(0));
        // Value "2" is listed before "1", so position in the list does not match value order.
        ItemVo item2 = new ItemVo("蘑菇宝", String.valueOf(2));
        ItemVo item3 = new ItemVo("非蘑菇宝", String.valueOf(1));

        types.add(item1);
        types.add(item2);
        types.add(item3);
        return types;
    }

    /**
     * Eleven entries: the same as getPaymentChannels without codes "16" and "110", with the
     * remaining entries in the same order and with the same labels.
     */
    public static ArrayList<Level> getPaymentChannelFilters() {
        ArrayList<Level> channels = new ArrayList<>();
        Level channel1 = new Level("0", "全部", "0", 0);
        Level channel2 = new Level("666", "资金监管", "0", 0);
        Level channel3 = new Level("999", "蘑菇平台", "0", 0);
        Level channel5 = new Level("102", "支付宝转账", "0", 0);
        Level channel6 = new Level("103", "微信转账", "0", 0);
        Level channel7 = new Level("104", "现金", "0", 0);
        Level channel8 = new Level("106", "银行转账", "0", 0);
        Level channel9 = new Level("107", "POS刷卡", "0", 0);
        Level channel10 = new Level("199", "其他", "0", 0);
        Level channel11 = new Level("111", "蘑菇月付", "0", 0);
        Level channel12 = new Level("108", "历史生成", "0", 0);
        channels.add(channel1);
        channels.add(channel2);
        channels.add(channel3);
        channels.add(channel5);
        channels.add(channel6);
        channels.add(channel7);
        channels.add(channel8);
        channels.add(channel9);
        channels.add(channel10);
        channels.add(channel11);
        channels.add(channel12);
        return channels;
    }

    public static List<ItemVo> getComplaintTypes() {
        List<ItemVo> complaintTypes = new ArrayList<>();
        ItemVo complaintType1 = new ItemVo("问题和意见", String.valueOf(1));
        ItemVo complaintType2 = new ItemVo("修改房东相关信息", String.valueOf(2));
        ItemVo complaintType3 = new ItemVo("账务相关问题", String.valueOf(3));
        ItemVo complaintType4 = new ItemVo("免押金租客违约", String.valueOf(4));
        // Complaint values run 1 to 4 and then jump to "6"; no entry uses "5".
        ItemVo complaintType5 = new ItemVo("线索申诉", String.valueOf(6));
        complaintTypes.add(complaintType1);
        complaintTypes.add(complaintType2);
        complaintTypes.add(complaintType3);
        complaintTypes.add(complaintType4);
        complaintTypes.add(complaintType5);
        return complaintTypes;
    }

    /**
     * Codes mix compound strings "1-2" and "1-3" with a plain "2", so Integer.parseInt would throw
     * on the first two; they must be handled as text.
     */
    public static ArrayList<Level> getRentModes() {
        ArrayList<Level> modes = new ArrayList<>();
        Level mode1 = new Level("1-2", "分散式合租", "0", 0);
        Level mode2 = new Level("1-3", "分散式整租", "0", 0);
        Level mode3 = new Level("2", "集中式", "0", 0);
        modes.add(mode1);
        modes.add(mode2);
        modes.add(mode3);
        return modes;
    }

    /**
     * The same three modes as getRentModes, preceded by a "全部" entry coded "0".
     */
    public static ArrayList<Level> getRentModesWithAll() {
        ArrayList<Level> modes = new ArrayList<>();
        Level mode0 = new Level("0", "全部", "0", 0);
        Level mode1 = new Level("1-2", "分散式合租", "0", 0);
        Level mode2 = new Level("1-3", "分散式整租", "0", 0);
        Level mode3 = new Level("2", "集中式", "0", 0);

        modes.add(mode0);
        modes.add(mode1);
        modes.add(mode2);
        modes.add(mode3);
        return modes;
    }

    public static ArrayList<Level> getRentStatuses() {
        ArrayList<Level> statuses = new ArrayList<>();
        // Nine entries, coded "0" to "8" in order, with "全部" first.
        statuses.add(new Level("0", "全部", "0", 0));
        statuses.add(new Level("1", "租客欠款", "0", 0));
        statuses.add(new Level("2", "租客待登记", "0", 0));
        statuses.add(new Level("3", "合同已到期", "0", 0));
        statuses.add(new Level("4", "3天内待收款", "0", 0));
        statuses.add(new Level("5", "合同快到期", "0", 0));
        statuses.add(new Level("6", "水电煤等欠费", "0", 0));
        statuses.add(new Level("7", "有备注", "0", 0));
        statuses.add(new Level("8", "已预定", "0", 0));
        return statuses;
    }

    public static ArrayList<ItemVo> getPhotoStatuses() {
        ArrayList<ItemVo> statuses = new ArrayList<>();
        // Four photo filters, valued "0" to "3" in order.
        statuses.add(new ItemVo("全部", "0"));
        statuses.add(new ItemVo("有照片", "1"));
        statuses.add(new ItemVo("无照片", "2"));
        statuses.add(new ItemVo("审核不通过", "3"));
        return statuses;
    }

    public static ArrayList<ItemVo> getRentTypes() {
        ArrayList<ItemVo> statuses = new ArrayList<>();
        statuses.add(new ItemVo("全部", "0"));
        statuses.add(new ItemVo("整租", "1"));
        statuses.add(new ItemVo("合租", "2"));
        return statuses;
    }

    public static ArrayList<ItemVo> getSourceOptions() {
        ArrayList<ItemVo> options = new ArrayList<>();

        // Six source options, valued "0" to "5" in order.
        options.add(new ItemVo("全部", "0"));
        options.add(new ItemVo("蘑菇租房", "1"));
        options.add(new ItemVo("支付宝", "2"));
        options.add(new ItemVo("押金减免", "3"));
        options.add(new ItemVo("蘑菇经纪人", "4"));
        options.add(new ItemVo("闲鱼", "5"));

        return options;
    }

    public static ArrayList<Level> getRoomStatuses() {
        ArrayList<Level> statuses = new ArrayList<>();
        // Four room states, coded "0" to "3" in order.
        statuses.add(new Level("0", "全部", "0", 0));
        statuses.add(new Level("1", "未出租", "0", 0));
        statuses.add(new Level("2", "已出租", "0", 0));
        statuses.add(new Level("3", "装修中", "0", 0));
        return statuses;
    }

    /**
     * @param type when 1, the "信息未完善" status is listed as well
     */
    public static ArrayList<ItemVo> getRoomDisplayStatuses(int type) {
        // Any type other than 1 returns exactly three entries, valued "0" to "2".
        ArrayList<ItemVo> statuses = new ArrayList<>();
        statuses.add(new ItemVo("全部", "0"));
        statuses.add(new ItemVo("展示中", "1"));
        statuses.add(new ItemVo("隐藏中", "2"));
        if (type == 1)
            statuses.add(new ItemVo("信息未完善", "3"));
        return statuses;
    }

    public static ArrayList<Level> getContractTypes() {
        ArrayList<Level> statuses = new ArrayList<>();
        // After "全部", code "2" is listed before "1".
        statuses.add(new Level("0", "全部", "0", 0));
        statuses.add(new Level("2", "电子合同", "0", 0));
        statuses.add(new Level("1", "纸质合同", "0", 0));
        return statuses;
    }

    public static List<ItemVo> getLeaseDurations() {
        List<ItemVo> items = new ArrayList<>();
        // Each value is a month count (12, 6, 3, 1) listed in descending order; there is no "全部"
        // entry.
        items.add(new ItemVo("1年", String.valueOf(12)));
        items.add(new ItemVo("6个月", String.valueOf(6)));
        items.add(new ItemVo("3个月", String.valueOf(3)));
        items.add(new ItemVo("1个月", String.valueOf(1)));
        return items;
    }

    public static ArrayList<Level> getBillStatuses() {
        ArrayList<Level> statuses = new ArrayList<>();
        // Here "全部" is coded "7", not "0". The other statuses are "9" to "13", and no entry uses
        // "8".
        statuses.add(new Level("7", "全部", "0", 0));
        statuses.add(new Level("9", "待确认", "0", 0));
        statuses.add(new Level("10", "快到期", "0", 0));
        statuses.add(new Level("11", "已到期", "0", 0));
        statuses.add(new Level("12", "需退房", "0", 0));
        statuses.add(new Level("13", "已退房", "0", 0));
        return statuses;
    }

    public static List<ItemVo> getPaymentMethods() {
        List<ItemVo> items = new ArrayList<>();

        // Six methods reusing the channel codes 102 to 199, without "111" and "108". Code 107 is
        // labelled "POS机" here but "POS刷卡" in the Level channel lists.
        ItemVo select0 = new ItemVo("支付宝转账", String.valueOf(102));
        ItemVo select1 = new ItemVo("微信转账", String.valueOf(103));
        ItemVo select2 = new ItemVo("现金", String.valueOf(104));
        ItemVo select3 = new ItemVo("银行转账", String.valueOf(106));
        ItemVo select4 = new ItemVo("POS机", String.valueOf(107));
        ItemVo select5 = new ItemVo("其他", String.valueOf(199));

        items.add(select0);
        items.add(select1);
        items.add(select2);
        items.add(select3);
        items.add(select4);
        items.add(select5);
        return items;
    }

    public static List<ItemVo> getPaymentMethodsWithAll() {
        List<ItemVo> items = new ArrayList<>();

        // The same six methods as getPaymentMethods, preceded by a "全部" entry valued "0".
        ItemVo select0 = new ItemVo("全部", String.valueOf(0));
        ItemVo select1 = new ItemVo("支付宝转账", String.valueOf(102));
        ItemVo select2 = new ItemVo("微信转账", String.valueOf(103));
        ItemVo select3 = new ItemVo("现金", String.valueOf(104));
        ItemVo select4 = new ItemVo("银行转账", String.valueOf(106));
        ItemVo select5 = new ItemVo("POS机", String.valueOf(107));
        ItemVo select6 = new ItemVo("其他", String.valueOf(199));

        items.add(select0);
        items.add(select1);
        items.add(select2);
        items.add(select3);
        items.add(select4);
        items.add(select5);
        items.add(select6);
        return items;
    }

    public static ArrayList<Level> getCashFlowDirections() {
        ArrayList<Level> directions = new ArrayList<>();
        // Three entries: "全部" coded "0", then "1" and "2".
        directions.add(new Level("0", "全部", "0", 0));
        directions.add(new Level("1", "进账", "0", 0));
        directions.add(new Level("2", "出账", "0", 0));
        return directions;
    }

    public static String[] getPercentages() {
        List<String> items = new ArrayList<>();
        // Steps i from 0 to 40 inclusive, producing 41 labels from 5*i: "0%", "5%", and so on up
        // to 40*5 = "200%".
        for (int i = 0; i <= 40; i++) {
            items.add(5 * i + "%");
        }
       // The array is sized to match the list, so toArray fills this same array in place rather
       // than allocating a new one.
       String[] values = new String[items.size()];
        items.toArray(values);
        return values;
    }

    public static List<ItemVo> getLeaseContractTypes() {
        List<ItemVo> types = new ArrayList<>();
        // Three entries valued "0", "1" and "2", with "全部" first.
        ItemVo all = new ItemVo("全部", String.valueOf(0));
        ItemVo type1 = new ItemVo("普通租约", String.valueOf(1));
        ItemVo type2 = new ItemVo("续租租约", String.valueOf(2));
        types.add(all);
        types.add(type1);
        types.add(type2);
        return types;
    }

    public static ArrayList<Level> getRoomRentStatuses() {
        ArrayList<Level> statuses = new ArrayList<>();
        // Here "全部" has an empty code instead of "0"; the other two entries are coded "1" and "2".
        statuses.add(new Level("", "全部", "0", 0));
        statuses.add(new Level("1", "空房可租", "0", 0));
        statuses.add(new Level("2", "可提前招租", "0", 0));
        return statuses;
    }
}
