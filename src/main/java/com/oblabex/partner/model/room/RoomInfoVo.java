/*
 * Serializable room record that gathers a room's location, pricing, contract, signed-order,
 * rent-bill, share and menu-visibility data, along with its renter and community. equals and
 * hashCode use only roomId and id, so two records with different prices or names still match when
 * their keys match, and hash sets and map keys work on that basis. Most flags and ids are
 * primitives that default to false or 0 when absent, while a few fields, such as flatTag, rentType
 * and signedOrderId, are boxed and can be null.
 */
package com.oblabex.partner.model.room;

import com.oblabex.partner.model.common.ActionModelVo;

import java.io.Serializable;
import java.util.List;

public class RoomInfoVo implements Serializable {
    /**
     * Leaves every field at its Java default (ints 0, booleans false, references null); with
     * roomId and id both 0, the record equals only itself.
     */
    public RoomInfoVo() {
    }

    /**
     * Primary key for equals; 0 counts as unset, and equals falls back to id when both roomIds are 0.
     */
    public int roomId;

    /**
     * 房间楼号
     */
    public String hausnummer;

    /**
     * 房间名称
     */
    public String roomName;

    /**
     * 房间编号
     */
    public String roomNum;


    /**
     * 楼层
     */
    public int floorNum;

    public String floorName;

    /**
     * 楼栋
     */
    public String building;

    /**
     * 签约id
     */
    public int saleContractId;

    public int saleContractType;

    /**
     * 房间地址
     */
    public String roomAddress;

    /**
     * 房间照片
     */
    public String roomPreviewUrl;

    public String roomImageCover;

    /**
     * 签约开始时间
     */
    public String saleContractBeginDate;

    /**
     * 签约结束时间
     */
    public String saleContractEndDate;

    /**
     * 是否降价
     */
    public boolean decoFlag;//是否降价

    /**联系人*/
    public String nickName;
    /**联系电话*/
    public String principalPhone;

    public String roomPrice;    // 房间价格(日租)
    public String roomSalePrice; // 房间价格(月租)
    public String roomCouponPrice;
    public String salePrice;
    public String roomShareH5Url;//h5分享url
    public String roomShareXcxUrl;//小程序分享url
    public String weiboShareContent;//微博分享
    public String xcxShareTitle;//小程序分享
    public String h5ShareTitle;//h5分享标题
    public String h5ShareContent;//h5分享内容

    /**
     * 面积
     */
    public String roomSize;
    public int communityProId;

    public int roomCount;
    public String houseType;
    public String face;

    public String payTypeName;//付款方式名字
    public int payTypeId;//付款方式Id
    public int parlorCount;//客厅个数
    public int bedroomCount;//房间个数
    public int toiletCount;//卫生间个数
    public String layoutType;//户型
    public String roomOrientation;//房屋朝向
    public String area;//区域
    public int cityId;//区域
    public String cityName;//区域
    public int districtId;//区域
    public String districtName;//区域

    /**
     * flatTag is boxed and may be null, while the separate flatsTag int below reads 0 when unset.
     */
    public Integer flatTag;//
    public int flatsTag;
    public Integer rentType;//整租就是整租，合租上下架
    public int flatsIsVeriy;//flatsIsVeriy   状态是否为信息已完善


    public int flatsId;
    public int flatsProId;
    public int flatsRoomCount;
    public int flatsStatus;
    public String flatsNum;
    public String flatRoomNum;
    public String stationDesc;

    public boolean isSeleted;
    public boolean isChecked;

    public int popularizeLevel;
    /**
     * 有没有未读的签约单
     */
    public boolean hasSoNewFlag;


    /**
     *签约单id
     */
    public Integer signedOrderId;//新版签约单id

    /**
     *签约单状态
     */
    public Integer signedOrderStatus;//新版签约单状态

    /**
     *签约开始日期
     */
    public String signedStartDate;

    public String flatNum;


    public Integer shareStatus;
    // 1.判断逻辑如下 ：逻辑优先配置级别高
    //2.租务实体判断   联系人, 房源编码, 绑定的企业账号(有企业此标签与租务标签同级)
    public String roomAlias ;//房间编码

    public String realRentPrice;//实际价格


    public int communityId;
    public String communityName;

    public int landlordId;
    public int orgId ;
    public String orgName;
    /**
     * 是否有正在退租的订单
     */
    public boolean canShowSignDetailMenu;
    /**
     * 添加线索（带看计划单）
     */
    public boolean canShowGotoSignMenu;

    public int communityStatus;

    /**
     * 已签约没看房时“再次预约”
     */
    public boolean canGotoSignPage;
    public boolean canGotoSignDetailPage;

    /**
     * 是否欠费,且过期天数
     */
    public boolean renterOweRentFlag;
    public int renterOweRentDays;

    /**
     * 即将到期+过期(-过期，+ 即将到期)
     */
    public boolean contractNearExpireFlag;
    public boolean contractExpiredFlag;
    public int contractNearExpireDays;
    public int contractExpiredDays;

    public boolean roomBookedFlag;
    public boolean roomOccupiedFlag;
    public boolean roomUnrentFlag;

    public String roomPayWay;
    public String payName;//付款名字

    public String principal;
    public boolean hasSignedOrderFlag;

    public String flatsRoomNum;
    public int flatsRentType;
    public String unit;//单位

    /**
     * Each entry holds one share target's channel, text, image, link and title.
     */
    public List<ShareModel> shareModel;

    /**
     * 是否激活了催房租功能
     */
    public boolean activityIsOver;
    /**
     * 是否有未支付的账单
     */
    public boolean alertRenterPayBillFlag;
    /**
     * Bill reminder values: the unpaid bill's id, amount and deadline, then the next bill's id and
     * deadline, kept as separate scalars with amounts and dates as strings.
     */
    public int alertRenterPayBillDays;
    public int unpayRentBillId;
    public String unpayRentBillAmount;
    public String unpayRentBillDeadline;
    public int nextRentBillId;
    public String nextRentBillDeadline;
    public String nextRoomName;

    public List<ActionModelVo> moreActions;//   更多操作
    public int renterId;//  租客id
    public String renterName;//  租客名称
    public String renterPhone;//  tel
    public String roomRemark;//  房源备注

    /**
     * id is the fallback equality key, used only when both objects' roomId is 0.
     */
    public int id;
    public String name;
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof RoomInfoVo)) {
            return false;
        } else {
            RoomInfoVo data = (RoomInfoVo) o;
            // When either side has a nonzero roomId, roomId alone decides: 5 against 5 is equal
            // whatever the ids, and 5 against 0 is not.
            if (data.roomId != 0 || roomId != 0) {
                return data.roomId == roomId;
            } else if (data.id != 0) {
                return data.id == id;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Follows equals by hashing roomId when it is nonzero and id otherwise, so equal records
        // share a hash; for example, roomId 0 with id 12 hashes to 12.
        return roomId != 0 ? roomId : id;
    }
}
