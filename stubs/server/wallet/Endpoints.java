/* Replacement server (stand-in for the app's backend): the wallet area – balance, withdrawal, recharge, the pay
 * centre, the landlord deposit (bond), bank cards, the rent loan and Zhima credit (api.md §2.8-2.10 and the
 * wallet/bank-card methods of the shared gateway). */
package server.wallet;

import server.core.Area;
import server.core.Routes;
import server.core.Store;

public class Endpoints implements Area {
    @Override
    public void register(Routes routes, Store store) {
        // balance, withdrawal, recharge (gateway and flat stack)
        routes.gateway("mogo.balance.query", Wallet::balance);
        routes.gateway("mogo.user.accountchecking", Wallet::accountChecking);
        routes.gateway("mogo.merchant.isV3", Wallet::merchantV3);
        routes.gateway("mogo.merchant.status", Wallet::merchantStatus);
        routes.gateway("mogo.withdraw.create", Wallet::withdraw);
        routes.gateway("mogo.financial.deposit", PayCenter::deposit);
        routes.on("/papp-flat/bill/v1/applyWithdrawal", Wallet::applyWithdrawal);
        routes.on("/papp-flat/bill/v1/confirmWithdrawal", Wallet::confirmWithdrawal);
        routes.on("/papp-flat/bill/v1/createOrder", PayCenter::createOrder);
        routes.on("/papp-repo/hulu/unaccount/qry", Wallet::unaccount);
        // the pay centre (ServerConfig.payHost and the host WalletHttpClient.queryTradeState names)
        routes.on("/payapi/v1/paycenter/info", PayCenter::info);
        routes.on("/payapi/v1/paycenter/order/params", PayCenter::orderParams);
        routes.on("/payapi/v1/paycenter/query/{tradeNo}", PayCenter::query);
        // the landlord deposit (bond)
        routes.on("/papp-repo/hulu/bond/account", Bond::account);
        routes.on("/papp-repo/hulu/bond/account/payright", Bond::payRight);
        routes.on("/papp-repo/hulu/bond/account/package", Bond::packages);
        routes.on("/papp-repo/hulu/bond/account/order", Bond::order);
        routes.on("/papp-repo/hulu/bond/account/preauthorder", Bond::preauthOrder);
        routes.on("/papp-repo/hulu/bond/account/cancelpreauth", Bond::cancelPreauth);
        routes.on("/papp-repo/hulu/bond/account/records", Bond::records);
        routes.on("/papp-repo/hulu/bond/account/checkLandlordBondRefund", Bond::checkRefund);
        routes.on("/papp-repo/hulu/bond/account/refundPackage", Bond::refundPackages);
        routes.on("/papp-repo/hulu/bond/account/refundreason", Bond::refundReasons);
        routes.on("/papp-repo/hulu/bond/account/sendLandlordRefundSms", Bond::sendRefundSms);
        routes.on("/papp-repo/hulu/bond/account/refundLandlordBond", Bond::refund);
        // bank cards
        routes.on("/papp-repo/bindCardCheck/getBindCardUserInfo", BankCards::initInfo);
        routes.gateway("mogo.bankcard.info", BankCards::info);
        routes.gateway("mogo.bankcard.unbind", BankCards::unbind);
        routes.gateway("mogo.bankcard.bind.countverify", BankCards::countVerify);
        routes.gateway("mogo.bankcard.cardbinidno.verify", BankCards::verifyCardBin);
        routes.gateway("mogo.bank.list", BankCards::banks);
        routes.gateway("mogo.province.list", BankCards::provinces);
        routes.gateway("mogo.paycity.list", BankCards::cities);
        routes.gateway("mogo.bankbranch.list", BankCards::branches);
        routes.gateway("mogo.bankcard.bind.sms", BankCards::sendBindSms);
        routes.gateway("mogo.bankcard.bind", BankCards::bind);
        routes.gateway("mogo.password.verify", BankCards::verifyPassword);
        // rent loan (FinanceApi, paths named by this project) and Zhima credit (ZhimaApi)
        routes.on("/papp-loan/mgb/v1/getMgBaoInfo", Credit::loanInfo);
        routes.on("/papp-loan/mgb/v1/getApplyStatus", Credit::applyStatus);
        routes.on("/papp-loan/mgb/v1/apply", Credit::apply);
        routes.on("/papp-loan/mgb/v1/getMoGoBaoList", Credit::loans);
        routes.on("/papp-loan/mgb/v1/getMoGoBaoDetail", Credit::loanDetail);
        routes.on("/papp-loan/mgb/v1/buyBack", Credit::buyBack);
        routes.on("/zmxy/findZhimaScore", Credit::findScore);
        routes.on("/zmxy/zmxyGrantAuthority", Credit::grantAuthority);
        routes.on("/zmxy/updatZhimaDisplayStatus", Credit::updateDisplayStatus);
    }
}
