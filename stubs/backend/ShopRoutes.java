// Part of the back-end stand-in (see BackendServer): the shop's payment side. Alipay's notice that a
// Bluetooth box order (box/order) was paid turns the order's status from "0" (unpaid) to "1" (paid).
package backend;

import com.google.gson.JsonObject;

final class ShopRoutes {
    private ShopRoutes() {
    }

    /** Marks the box order paid; false when there is no such order or it was paid already. */
    static boolean markPaid(BackendServer s, String orderNo) {
        for (BackendServer.User user : s.users.values()) {
            for (JsonObject order : user.boxOrders) {
                if (order.get("orderNo").getAsString().equals(orderNo) && "0".equals(order.get("status").getAsString())) {
                    order.addProperty("status", "1");
                    return true;
                }
            }
        }
        return false;
    }
}
