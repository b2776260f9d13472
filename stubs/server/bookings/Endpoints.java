/* Replacement server (stand-in for the app's backend), bookings area: room bookings with their deposit and its
 * refund, and the renters' viewing appointments (api.md §2.5). */
package server.bookings;

import server.core.Area;
import server.core.Routes;
import server.core.Store;

public class Endpoints implements Area {
    static final String SALE = "/papp-sale/";

    @Override
    public void register(Routes routes, Store store) {
        routes.on(SALE + "bookOrder/v1/listBookOrder", Bookings::list);
        routes.on(SALE + "bookOrder/v1/getBookOrderById", Bookings::detail);
        routes.on(SALE + "bookOrder/v1/deleteBookOrder", Bookings::voidOrder);
        routes.on(SALE + "bookOrder/v1/findBookedRoomInfo", Bookings::roomInfo);
        routes.on(SALE + "bookOrder/v1/addBookOrder", Bookings::add);
        routes.on(SALE + "bookOrder/v1/getPayChannel", Bookings::payChannels);
        routes.on(SALE + "bookOrder/v1/getBookOrderDetailsById", Bookings::cancelForm);
        routes.on(SALE + "bookOrder/v2/cancelBookOrder", Refunds::cancel);
        routes.on(SALE + "verifyOrder/v1/preRefund", Refunds::preRefund);
        routes.on(SALE + "verifyOrder/v1/getFinanceOrgInfoByLandlordFinance", Refunds::financeOrg);
        // the landlord's communities: the booking list's filter (legacy stack) and the appointments' filter
        routes.on("/papp-flat/cmnt/v1/findLandlordCommunityList", call -> Rows.obj("communityList", Rows.communities(call)));
        routes.on("/papp-flat/cmnt/v2/findLandlordCommunityList", call -> Rows.obj("list", Rows.communities(call)));
        routes.on(SALE + "reservation/v1/listReservationOrder", Reservations::list);
        routes.on(SALE + "reservation/v1/findReservationOrderById", Reservations::detail);
        routes.on(SALE + "reservation/v1/addReservationAction", Reservations::take);
        routes.on(SALE + "reservation/v1/editReservationOrderLandlordRemark", Reservations::remark);
    }
}
