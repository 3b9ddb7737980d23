// Part of the back-end stand-in (see BackendServer): the records, station and rate interface the
// records / bills / rates screens call. Recharge and load (圈存) records are kept per card and listed
// by card, date range and kind; the station list and the toll fee come from a small road table;
// plain pages for the web addresses outside the /website/ folders.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class RecordRoutes {
    /** Stations: number, short name, full name, road number, road name. */
    private static final String[][] STATIONS = {
            {"3601001", "南昌西", "南昌西收费站", "G60", "沪昆高速"},
            {"3601003", "南昌南", "南昌南收费站", "G60", "沪昆高速"},
            {"3601005", "向塘", "向塘收费站", "G60", "沪昆高速"},
            {"3602003", "樟树", "樟树收费站", "G60", "沪昆高速"},
            {"3603001", "昌北", "昌北收费站", "G70", "福银高速"},
            {"3603004", "永修", "永修收费站", "G70", "福银高速"},
    };
    /** Road sections between neighbouring stations: from, to, metres, fare in fen for bus class 1. */
    private static final String[][] SECTIONS = {
            {"3601001", "3601003", "21000", "1100"},
            {"3601003", "3601005", "27000", "1400"},
            {"3601005", "3602003", "88000", "4500"},
            {"3601001", "3603001", "18000", "900"},
            {"3603001", "3603004", "46000", "2300"},
    };
    /** Bus classes 1-4 pay these multiples of the class-1 fare. */
    private static final double[] BUS_FACTOR = {1.0, 1.5, 2.0, 3.0};
    /** Truck axle groups as the rate query sends them: code, axles, standard weight in kg. */
    private static final int[][] AXLE_GROUPS = {
            {11, 2, 4500}, {12, 2, 17000}, {112, 3, 24000}, {15, 3, 25000}, {122, 3, 27000},
            {1211, 4, 31000}, {115, 4, 32000}, {1222, 4, 37000}, {125, 4, 35000}, {127, 5, 41000},
            {155, 5, 43000}, {157, 6, 49000}, {1127, 6, 48000}, {1157, 6, 49000}};
    /** Overweight: fen per started tonne over the standard weight and per kilometre. */
    private static final int OVERWEIGHT_FEN_PER_TONNE_KM = 8;

    private RecordRoutes() {
    }

    static void install(BackendServer s) {
        s.routes.put("record/recharge", r -> records(s, r, "recharges", "rechargeTime"));
        s.routes.put("record/credit", r -> records(s, r, "credits", "loadtime"));
        s.open.put("rate/query", RecordRoutes::rate);
        s.http.createContext("/arsapp-jx/information/orgvo", exchange ->
                send(exchange, stations().toString(), "application/json;charset=utf-8"));
        // The online-application pages the app opens in its WebView outside the /website/ folders.
        for (String page : new String[]{"/app/MyfNuN", "/etc/wxetc/index"}) {
            s.http.createContext(page, exchange -> send(exchange, "<html><head><meta charset=\"utf-8\"><title>" + page
                    + "</title></head><body><h1>" + page + "</h1></body></html>", "text/html;charset=utf-8"));
        }
    }

    private static void send(HttpExchange exchange, String text, String type) throws IOException {
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    /** A paid recharge of the card's account (recordType 1 with the card at hand, 2 without). */
    static void recharge(BackendServer s, String cardNo, long fen, String channel, int recordType) {
        synchronized (s) {
            JsonObject record = BackendServer.object("rechargeOrderNo", "R" + System.nanoTime(),
                    "rechargeTime", now(), "paymentChannel", channel, "rechargeChannel", "APP");
            record.addProperty("inAmount", fen);
            record.addProperty("state", 1);
            record.addProperty("acctInState", 1);
            record.addProperty("recordType", recordType);
            s.cards.get(cardNo).recharges.add(record);
        }
    }

    /** An amount loaded (圈存) onto the card. */
    static void credit(BackendServer s, String cardNo, long fen, String channel) {
        synchronized (s) {
            JsonObject record = BackendServer.object("ordernumber", "L" + System.nanoTime(),
                    "loadtime", now(), "loadchannel", channel, "loadtype", "1");
            record.addProperty("loadamount", fen);
            record.addProperty("loadstate", 1);
            s.cards.get(cardNo).credits.add(record);
        }
    }

    /** The card's records (queryType names the card) between the two dates, newest first. */
    private static JsonObject records(BackendServer s, BackendServer.Req r, String kind, String timeKey) {
        BackendServer.Card card = s.cards.get(s.cards.containsKey(r.get("queryType")) ? r.get("queryType") : RechargeRoutes.full(r.get("queryType")));
        if (card == null || !r.user.phone.equals(card.owner)) {
            return BackendServer.fail("未绑定该卡");
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject record : "recharges".equals(kind) ? card.recharges : card.credits) {
            String day = record.get(timeKey).getAsString().substring(0, 10);
            boolean inRange = (r.get("startDate").isEmpty() || day.compareTo(r.get("startDate")) >= 0)
                    && (r.get("endDate").isEmpty() || day.compareTo(r.get("endDate")) <= 0);
            boolean ofType = !record.has("recordType") || r.get("recordType").isEmpty()
                    || record.get("recordType").getAsString().equals(r.get("recordType"));
            if (inRange && ofType) {
                found.add(record);
            }
        }
        Collections.reverse(found);
        return s.pageAnswer(found, r);
    }

    private static JsonArray stations() {
        JsonArray list = new JsonArray();
        for (String[] st : STATIONS) {
            list.add(BackendServer.object("orgId", st[0], "orgid", st[0], "orgname", st[1], "orgfullname", st[2],
                    "blroad", st[3], "blname", st[4]));
        }
        return list;
    }

    /** The fee between two stations along the road sections, for the vehicle class and type. */
    private static JsonObject rate(BackendServer.Req r) {
        List<String> path = path(r.get("fromStation"), r.get("toStation"));
        if (path == null) {
            return BackendServer.fail("未查询到该路段费率");
        }
        long metres = 0;
        long fare = 0;
        for (int i = 0; i + 1 < path.size(); i++) {
            String[] section = section(path.get(i), path.get(i + 1));
            metres += Long.parseLong(section[2]);
            fare += Long.parseLong(section[3]);
        }
        int type = r.num("vehicleType", 1);
        long overFare = 0;
        if (r.num("vehicleClass", 0) == 1) {
            int[] group = axleGroup(type);
            if (group == null) {
                return BackendServer.fail("轴组不正确");
            }
            fare = fare * group[1] / 2;
            long over = r.num("weight", 0) - group[2];
            if (over > 0) {
                overFare = (over + 999) / 1000 * (metres / 1000) * OVERWEIGHT_FEN_PER_TONNE_KM;
            }
        } else {
            if (type < 1 || type > BUS_FACTOR.length) {
                return BackendServer.fail("车型不正确");
            }
            fare = Math.round(fare * BUS_FACTOR[type - 1]);
        }
        List<String> names = new ArrayList<>();
        for (String no : path) {
            names.add(station(no)[2]);
        }
        long total = fare + overFare;
        JsonObject result = BackendServer.object("fromStation", r.get("fromStation"), "toStation", r.get("toStation"),
                "mileAge", String.valueOf(metres), "normalFare", yuan(total), "overFare", yuan(overFare),
                "debitAmtDiscnt", yuan(total * 95 / 100), "storedAmtDiscnt", yuan(total * 95 / 100),
                "vehicleClass", r.get("vehicleClass"), "vehicleType", r.get("vehicleType"), "weight", r.get("weight"),
                "pathInfo", String.join("^", names),
                // Hours at 100 km/h.
                "expectedTime", BigDecimal.valueOf(metres).divide(BigDecimal.valueOf(100000), 2, RoundingMode.HALF_UP)
                        .toPlainString(), "responseCode", BackendServer.OK);
        JsonArray list = new JsonArray();
        list.add(result);
        return BackendServer.ok("成功", list);
    }

    /** Stations from one to the other through the sections (breadth first), or null. */
    private static List<String> path(String from, String to) {
        if (station(from) == null || station(to) == null || from.equals(to)) {
            return null;
        }
        Map<String, String> previous = new HashMap<>();
        Deque<String> queue = new ArrayDeque<>();
        queue.add(from);
        previous.put(from, from);
        while (!queue.isEmpty()) {
            String at = queue.poll();
            for (String[] section : SECTIONS) {
                String next = section[0].equals(at) ? section[1] : section[1].equals(at) ? section[0] : null;
                if (next != null && !previous.containsKey(next)) {
                    previous.put(next, at);
                    queue.add(next);
                }
            }
        }
        if (!previous.containsKey(to)) {
            return null;
        }
        List<String> path = new ArrayList<>();
        for (String at = to; !at.equals(from); at = previous.get(at)) {
            path.add(0, at);
        }
        path.add(0, from);
        return path;
    }

    private static String[] section(String a, String b) {
        for (String[] section : SECTIONS) {
            if ((section[0].equals(a) && section[1].equals(b)) || (section[0].equals(b) && section[1].equals(a))) {
                return section;
            }
        }
        return null;
    }

    private static String[] station(String no) {
        for (String[] st : STATIONS) {
            if (st[0].equals(no)) {
                return st;
            }
        }
        return null;
    }

    private static int[] axleGroup(int code) {
        for (int[] group : AXLE_GROUPS) {
            if (group[0] == code) {
                return group;
            }
        }
        return null;
    }

    private static String yuan(long fen) {
        return BigDecimal.valueOf(fen).movePointLeft(2).setScale(2, RoundingMode.UNNECESSARY).toPlainString();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
