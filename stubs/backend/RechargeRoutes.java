// Stand-in for the back-end's recharge interface (part of the back-end server stand-in, BackendServer): the
// user's account balance ("wallet"), payment orders, the pay result that the payment network reports,
// load orders with their MAC2 for the card's CREDIT FOR LOAD, and loads waiting for a card that was
// paid for without the card at hand.
package backend;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import devices.TollCard;

import static devices.TollCard.concat;
import static devices.TollCard.hex;
import static devices.TollCard.hexOf;

final class RechargeRoutes {
    private final BackendServer server;
    /** Account balances in fen, by user phone. */
    final Map<String, Long> wallets = new HashMap<>();
    /** Load keys of the issued cards (16-byte DES3), by card number; all-zero when not set. */
    final Map<String, byte[]> loadKeys = new HashMap<>();
    /** Payment orders by trade number: cardNo, money, payType, type, paid, phone. */
    final Map<String, JsonObject> payments = new HashMap<>();
    private int sequence;

    RechargeRoutes(BackendServer server) {
        this.server = server;
    }

    /** The card number as the server keys it: the network number 3601 in front of the 16 digits. */
    static String full(String cardNo) {
        cardNo = cardNo == null ? "" : cardNo.trim();
        return cardNo.length() == 16 ? "3601" + cardNo : cardNo;
    }

    long wallet(BackendServer.User user) {
        Long value = wallets.get(user.phone);
        return value == null ? 0 : value;
    }

    void register(Map<String, BackendServer.Route> routes) {
        routes.put("recharge/balance", r -> {
            JsonObject answer = BackendServer.ok("成功");
            answer.addProperty("balance", String.valueOf(wallet(r.user)));
            return answer;
        });
        routes.put("recharge/order", r -> {
            BackendServer.Card card = server.cards.get(full(r.get("cardNo")));
            int money = r.num("money", 0);
            if (card == null) {
                return BackendServer.fail("卡号不存在");
            }
            if (money <= 0) {
                return BackendServer.fail("充值金额不正确");
            }
            String tradeNo = "T" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (++sequence);
            JsonObject order = new JsonObject();
            order.addProperty("cardNo", card.cardNo);
            order.addProperty("money", money);
            order.addProperty("payType", r.num("payType", -1));
            order.addProperty("type", r.get("type"));
            order.addProperty("phone", r.user.phone);
            order.addProperty("paid", false);
            payments.put(tradeNo, order);
            JsonObject answer = BackendServer.ok("成功");
            answer.addProperty("tradeNo", tradeNo);
            answer.addProperty("payUrl", "out_trade_no=\"" + tradeNo + "\"&total_fee=\"" + money + "\"");
            answer.addProperty("appid", "wx-standin");
            answer.addProperty("partnerid", "1000000001");
            answer.addProperty("prepayid", "wx" + tradeNo);
            answer.addProperty("extension", "Sign=WXPay");
            answer.addProperty("noncestr", Long.toHexString(tradeNo.hashCode()));
            answer.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            answer.addProperty("sign", Integer.toHexString(answer.toString().hashCode()));
            return answer;
        });
        routes.put("recharge/payResult", r -> {
            JsonObject order = payments.get(r.get("tradeNo"));
            if (order == null) {
                return BackendServer.fail("订单不存在");
            }
            if (!order.get("paid").getAsBoolean()) {
                JsonObject answer = BackendServer.fail("支付结果未确认");
                answer.addProperty("respCode", "03");
                return answer;
            }
            JsonObject answer = BackendServer.ok("成功");
            answer.addProperty("billno", order.get("billno").getAsString());
            return answer;
        });
        routes.put("recharge/pendingLoads", r -> {
            BackendServer.Card card = server.cards.get(full(r.get("cardNo")));
            com.google.gson.JsonArray list = new com.google.gson.JsonArray();
            if (card != null) {
                for (JsonObject order : card.loadOrders) {
                    if ("0".equals(order.get("outState").getAsString())) {
                        list.add(order);
                    }
                }
            }
            return BackendServer.ok("成功", list);
        });
        routes.put("recharge/loadInit", r -> {
            // The card has answered INITIALIZE FOR LOAD: check its MAC1, take the money, answer MAC2.
            BackendServer.Card card = server.cards.get(full(r.get("cardNo")));
            if (card == null) {
                return BackendServer.fail("卡号不存在");
            }
            byte[] random = hex(r.get("random"));
            byte[] counter = hex(r.get("counter"));
            byte[] amount = hex(String.format("%08X", r.num("money", 0)));
            byte[] terminal = hex(r.get("terminal"));
            byte[] balance = hex(String.format("%08X", Long.parseLong(r.get("balance").isEmpty() ? "0" : r.get("balance"))));
            byte[] key = loadKeys.containsKey(card.cardNo) ? loadKeys.get(card.cardNo) : new byte[16];
            byte[] session = TollCard.sessionKey(key, random, counter);
            String mac1 = hexOf(TollCard.mac(session, concat(balance, amount, new byte[]{TollCard.TRADE_LOAD}, terminal)));
            if (!mac1.equalsIgnoreCase(r.get("mac1"))) {
                return BackendServer.fail("卡片认证失败");
            }
            JsonObject order = null;
            for (JsonObject o : card.loadOrders) {
                if (o.get("loadOrderNo").getAsString().equals(r.get("billno")) && "0".equals(o.get("outState").getAsString())) {
                    order = o;
                }
            }
            if (order == null) {
                if (!r.get("billno").isEmpty()) {
                    return BackendServer.fail("圈存订单不存在");
                }
                if (wallet(r.user) < r.num("money", 0) || r.num("money", 0) <= 0) {
                    return BackendServer.fail("账户余额不足");
                }
                wallets.put(r.user.phone, wallet(r.user) - r.num("money", 0));
                order = loadOrder(card, r.num("money", 0), "0");
            } else if (Integer.parseInt(order.get("outAmount").getAsString()) != r.num("money", 0)) {
                return BackendServer.fail("圈存金额与订单不符");
            }
            String dateTime = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
            byte[] mac2 = TollCard.mac(session, concat(amount, new byte[]{TollCard.TRADE_LOAD}, terminal, hex(dateTime)));
            JsonObject answer = BackendServer.ok("成功");
            answer.addProperty("billno", order.get("loadOrderNo").getAsString());
            answer.addProperty("instructions", "805200000B" + dateTime + hexOf(mac2));
            return answer;
        });
        routes.put("recharge/loadResult", r -> {
            // The app reports the card's answer to CREDIT FOR LOAD; 9000 finishes the order.
            for (BackendServer.Card card : server.cards.values()) {
                for (JsonObject order : card.loadOrders) {
                    if (order.get("loadOrderNo").getAsString().equals(r.get("billno"))) {
                        if (!r.get("response").toUpperCase().endsWith("9000")) {
                            return BackendServer.fail("圈存未完成");
                        }
                        order.addProperty("outState", "1");
                        order.addProperty("tradeState", "1");
                        card.balance = Long.parseLong(r.get("balance").isEmpty() ? "0" : r.get("balance"));
                        RecordRoutes.credit(server, card.cardNo, Long.parseLong(order.get("outAmount").getAsString()), "APP");
                        return BackendServer.ok("圈存成功");
                    }
                }
            }
            return BackendServer.fail("圈存订单不存在");
        });
    }

    /**
     * The payment network reports a payment order as paid: a recharge record of its channel. With the
     * card at hand (type 2) the money goes to the account, from which the load then takes it; without
     * the card it waits as a load order.
     */
    boolean markPaid(String tradeNo) {
        JsonObject order = payments.get(tradeNo);
        if (order == null || order.get("paid").getAsBoolean()) {
            return false;
        }
        order.addProperty("paid", true);
        BackendServer.Card card = server.cards.get(order.get("cardNo").getAsString());
        int money = order.get("money").getAsInt();
        String phone = order.get("phone").getAsString();
        boolean withCard = "2".equals(order.get("type").getAsString());
        RecordRoutes.recharge(server, card.cardNo, money, channel(order.get("payType").getAsInt()), withCard ? 1 : 2);
        if (withCard) {
            wallets.put(phone, (wallets.containsKey(phone) ? wallets.get(phone) : 0) + money);
            order.addProperty("billno", "");
        } else {
            order.addProperty("billno", loadOrder(card, money, "0").get("loadOrderNo").getAsString());
        }
        return true;
    }

    /** The payment channel of the app's payType (the amount step's codes: 0 wallet, 1, 3, 4, 6). */
    private static String channel(int payType) {
        String[] channels = {"账户余额", "支付宝", null, "农业银行", "微信", null, "银联"};
        return payType >= 0 && payType < channels.length && channels[payType] != null ? channels[payType] : "其他";
    }

    private JsonObject loadOrder(BackendServer.Card card, int money, String outState) {
        JsonObject order = new JsonObject();
        String no = "L" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (++sequence);
        order.addProperty("id", no);
        order.addProperty("loadOrderNo", no);
        order.addProperty("cardNo", card.cardNo);
        order.addProperty("outAmount", String.valueOf(money));
        order.addProperty("outState", outState);
        order.addProperty("tradeState", "0");
        order.addProperty("outTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        order.addProperty("tradeTime", order.get("outTime").getAsString());
        card.loadOrders.add(order);
        return order;
    }

}
