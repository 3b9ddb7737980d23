// Stand-in for the app's back-end server, which cannot be had here. It serves
// the app interface that ApiClient calls, on 127.0.0.1, from state kept in memory: users and their
// passwords, login tokens, SMS codes it "sent", cards and balances, orders, records, messages,
// rates (RecordRoutes), shop products and news (with each item's page). Start it with `main` (port
// from the system property backend.port or the first argument); the app reaches it through the
// setting gtk.server (ServerConfig).
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

public class BackendServer {
    public static final String PORT_PROPERTY = "backend.port";
    public static final int DEFAULT_PORT = 18020;
    static final String API = "/arsapp-jx/app/";
    static final String FILES = "/arsapp-jx/files/";
    static final String OK = "00";
    static final String FAIL = "01";
    static final String NOT_LOGGED_IN = "99";

    /** One request: its form fields, uploaded files and the user of its token (or null). */
    static final class Req {
        final Map<String, String> f = new HashMap<>();
        final Map<String, byte[]> files = new LinkedHashMap<>();
        User user;
        String token;

        String get(String name) {
            String value = f.get(name);
            return value == null ? "" : value;
        }

        int num(String name, int fallback) {
            try {
                return Integer.parseInt(get(name).trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }
    }

    interface Route {
        JsonObject answer(Req req);
    }

    static final class User {
        String phone;
        String password;
        String name;
        String photo = "";
        int integral;
        /** "2": a user the Mine tab shows the card check, transfer and unlock rows to. */
        String kind = "1";
        final List<JsonObject> devices = new ArrayList<>();
        final List<JsonObject> messages = new ArrayList<>();
        final List<JsonObject> boxOrders = new ArrayList<>();
        JsonObject address;
    }

    static final class Card {
        String cardNo;
        String plate;
        int plateColor;
        long balance;
        String holderPhone;
        String certificateId;
        String certificateType = "0";
        String expireDate;
        String owner;
        int status = 3;
        /** The chip's card type: 22 a stored-value card, 23 an account card. */
        int type = 22;
        /** Paid recharges and loads, listed by RecordRoutes; RecordRoutes.recharge / credit add them. */
        final List<JsonObject> recharges = new ArrayList<>();
        final List<JsonObject> credits = new ArrayList<>();
        final List<JsonObject> trades = new ArrayList<>();
        final List<JsonObject> transfers = new ArrayList<>();
        final List<JsonObject> loadOrders = new ArrayList<>();
    }

    final HttpServer http;
    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    final Map<String, Route> routes = new HashMap<>();
    final Map<String, Route> open = new HashMap<>();

    final Map<String, User> users = new HashMap<>();
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, String> aliases = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, Card> cards = new LinkedHashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, JsonObject> business = new HashMap<>();
    final List<JsonObject> feedback = new ArrayList<>();
    final List<JsonObject> boxes = new ArrayList<>();
    final List<JsonObject> news = new ArrayList<>();
    final JsonObject latestClient = new JsonObject();
    final RechargeRoutes recharge = new RechargeRoutes(this);
    private ObuIssueRoutes obuIssue;

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0])
                : Integer.getInteger(PORT_PROPERTY, DEFAULT_PORT);
        BackendServer server = start(port);
        // Cards issued to a holder; a user binds one with an SMS code sent to the holder's phone.
        String holder = System.getProperty("backend.cardHolder", "13800000000");
        server.issueCard("36012300000000000001", "赣A12345", 0, 10000, holder);
        server.issueCard("36012300000000000002", "赣B67890", 1, 5000, holder);
        System.out.println("back-end stand-in listening on " + server.address()
                + "; cards 36012300000000000001 and 36012300000000000002 (bound by their last 16 digits) issued to "
                + holder + "; SMS codes are printed here");
    }

    /** Starts a server on 127.0.0.1; port 0 takes a free one. */
    public static BackendServer start(int port) throws IOException {
        BackendServer server = new BackendServer(port);
        server.http.start();
        return server;
    }

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(Executors.newCachedThreadPool());
        http.createContext("/", this::handle);
        seed();
        accountRoutes();
        cardRoutes();
        loadRoutes();
        otherRoutes();
        CardJobRoutes.install(this, routes);
        recharge.register(routes);
        obuIssue = ObuIssueRoutes.register(this, routes);
        RecordRoutes.install(this);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String address() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
    }

    /** The last SMS code "sent" to this phone (as a tester reads it off the phone). */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** Sets the kind of a registered user (the profile's userKind). */
    public synchronized void setUserKind(String phone, String kind) {
        users.get(phone).kind = kind;
    }

    /** Sets a user's account balance (the wallet recharges are paid from), in fen. */
    public synchronized void setWallet(String phone, long fen) {
        recharge.wallets.put(phone, fen);
    }

    public synchronized long wallet(String phone) {
        Long fen = recharge.wallets.get(phone);
        return fen == null ? 0 : fen;
    }

    /** The load key of an issued card (the card's own, as issued); all-zero when not set. */
    public synchronized void setLoadKey(String cardNo, byte[] key) {
        recharge.loadKeys.put(cardNo, key.clone());
    }

    /** The payment network's notice that a payment order (or a box order) was paid. */
    public synchronized boolean markPaid(String tradeNo) {
        return recharge.markPaid(tradeNo) || ShopRoutes.markPaid(this, tradeNo);
    }

    /** The card's load orders (outState 0: paid, not yet written to the card). */
    public synchronized List<JsonObject> loadOrders(String cardNo) {
        Card card = cards.get(cardNo);
        return card == null ? new ArrayList<>() : new ArrayList<>(card.loadOrders);
    }

    /** The card's load (圈存) records, oldest first. */
    public synchronized List<JsonObject> credits(String cardNo) {
        Card card = cards.get(cardNo);
        return card == null ? new ArrayList<>() : new ArrayList<>(card.credits);
    }

    /** Issues an OBU (contract serial number) to a vehicle: plate, plate colour, vehicle type, seats. */
    public synchronized void issueObu(String serialNo, String plate, int plateColor, int vehType, int seats) {
        ObuIssueRoutes.Obu obu = new ObuIssueRoutes.Obu();
        obu.serialNo = serialNo;
        obu.plate = plate;
        obu.plateColor = plateColor;
        obu.vehType = vehType;
        obu.seats = seats;
        obuIssue.obus.put(serialNo, obu);
    }

    /** Whether the server has recorded this OBU as activated. */
    public synchronized boolean isObuActivated(String serialNo) {
        ObuIssueRoutes.Obu obu = obuIssue.obus.get(serialNo);
        return obu != null && obu.activated;
    }

    /** Issues a card the users can then bind: number, plate, plate colour, balance in fen, holder's phone. */
    public synchronized void issueCard(String cardNo, String plate, int plateColor, long balance, String holderPhone) {
        Card card = new Card();
        card.cardNo = cardNo;
        card.plate = plate;
        card.plateColor = plateColor;
        card.balance = balance;
        card.holderPhone = holderPhone;
        // Every card issued here gets the same fixed expiry date and a certificate id made from
        // the last eight digits of its number, rather than its holder's own certificate. For
        // example, card 36012300000000000001 gets certificate id ID00000001.
        card.certificateId = "ID" + cardNo.substring(Math.max(0, cardNo.length() - 8));
        card.expireDate = "20301231";
        cards.put(cardNo, card);
    }

    private void seed() {
        String[][] boxSeed = {{"1", "蓝牙读卡盒 A1", "29900", "19900"}, {"2", "蓝牙读卡盒 B2", "39900", "29900"}};
        for (String[] b : boxSeed) {
            JsonObject box = new JsonObject();
            box.addProperty("id", b[0]);
            box.addProperty("name", b[1]);
            box.addProperty("brand", "GTK");
            box.addProperty("issuer", "GTK");
            box.addProperty("orgPrice", b[2]);
            box.addProperty("price", b[3]);
            box.addProperty("description", b[1] + "，支持蓝牙圈存");
            box.addProperty("picture", address() + FILES + "box" + b[0] + ".png");
            box.addProperty("createTime", now());
            box.addProperty("deleted", "0");
            boxes.add(box);
        }
        String[][] newsSeed = {
                {"1", "高速公路通行费优惠政策", "2026-11-02", "持 ETC 卡通行全省高速公路，通行费按九五折收取。"},
                {"2", "ETC 卡圈存服务升级", "2026-12-01", "手机 NFC 与蓝牙读卡盒均可圈存，无卡充值在下次读卡时写入。"}};
        for (String[] n : newsSeed) {
            JsonObject item = new JsonObject();
            item.addProperty("id", Integer.parseInt(n[0]));
            item.addProperty("title", n[1]);
            item.addProperty("issueDate", n[2]);
            item.addProperty("url", address() + FILES + "news" + n[0] + ".html");
            item.addProperty("titlePicture", "");
            item.addProperty("status", 1);
            item.addProperty("content", n[3]);
            news.add(item);
        }
        // The client release offered for update: build number from backend.latestBuild (the app is build 1).
        int build = Integer.getInteger("backend.latestBuild", 1);
        latestClient.addProperty("VERSION", "1." + (build - 1));
        latestClient.addProperty("BUILD", build);
        latestClient.addProperty("INFORMATION", build > 1 ? "新版本 1." + (build - 1) : "");
        latestClient.addProperty("CLIENT_ID", "android-client");
        latestClient.addProperty("URL", address() + FILES + "gtkairrecharge.apk");
        // The update package served under this name is a short text, not an installable Android
        // package, so a client can download it but cannot install it.
        files.put("gtkairrecharge.apk", "stand-in package".getBytes(StandardCharsets.UTF_8));
    }

    // ---- account ---------------------------------------------------------------------------

    private void accountRoutes() {
        open.put("sms/send", r -> {
            if (!r.get("phone").matches("1\\d{10}")) {
                return fail("手机号码格式不正确");
            }
            String code = String.format("%06d", random.nextInt(1000000));
            smsCodes.put(r.get("phone"), code);
            System.out.println("[backend] SMS to " + r.get("phone") + ": " + code);
            return ok("验证码已发送");
        });
        open.put("user/register", r -> {
            if (users.containsKey(r.get("phone"))) {
                return fail("该手机号已注册");
            }
            if (!checkSms(r.get("phone"), r.get("code"))) {
                return fail("验证码错误");
            }
            if (r.get("password").isEmpty()) {
                return fail("密码不能为空");
            }
            User user = new User();
            user.phone = r.get("phone");
            user.password = r.get("password");
            user.name = user.phone;
            users.put(user.phone, user);
            return ok("注册成功");
        });
        open.put("oauth/token", r -> {
            User user = users.get(r.get("username"));
            if (!"password".equals(r.get("grant_type"))) {
                return fail("不支持的授权方式");
            }
            if (user == null || !user.password.equals(r.get("password"))) {
                return fail("用户名或密码错误");
            }
            String token = UUID.randomUUID().toString();
            tokens.put(token, user.phone);
            JsonObject answer = new JsonObject();
            answer.addProperty("access_token", token);
            // The refresh token is random and stored nowhere, and oauth/token accepts only the
            // password grant. Unlike an OAuth 2.0 server, this stub can never exchange it for a
            // new access token.
            answer.addProperty("refresh_token", UUID.randomUUID().toString());
            // Under OAuth 2.0, expires_in gives the token's lifetime in seconds, but this stub
            // never expires a token. A token stays in tokens until user/logout removes it, or
            // until user/resetPassword drops every token of that phone.
            answer.addProperty("expires_in", "7200");
            answer.addProperty("token_type", "bearer");
            answer.addProperty("scope", r.get("scope"));
            return answer;
        });
        open.put("user/checkLogin", r -> {
            String token = aliases.get(r.get("alias"));
            return token != null && tokens.containsKey(token) ? ok("已登录") : fail("未登录");
        });
        open.put("user/resetPassword", r -> {
            User user = users.get(r.get("phone"));
            if (user == null) {
                return fail("该手机号未注册");
            }
            if (!checkSms(r.get("phone"), r.get("code"))) {
                return fail("验证码错误");
            }
            user.password = r.get("password");
            tokens.values().removeIf(user.phone::equals);
            return ok("密码已重置");
        });
        open.put("update/latest", r -> latestClient.deepCopy());
        routes.put("user/bindDevice", r -> {
            aliases.put(r.get("unionId"), r.token);
            return ok("成功");
        });
        routes.put("user/info", r -> {
            JsonObject user = new JsonObject();
            user.addProperty("userid", r.user.phone);
            user.addProperty("accountid", r.user.phone);
            user.addProperty("mobilephone", r.user.phone);
            user.addProperty("name", r.user.name);
            user.addProperty("photo", r.user.photo);
            user.addProperty("integral", String.valueOf(r.user.integral));
            user.addProperty("userKind", r.user.kind);
            return ok("成功", user);
        });
        routes.put("user/logout", r -> {
            tokens.remove(r.token);
            aliases.values().removeIf(r.token::equals);
            return ok("已退出");
        });
        routes.put("user/updatePassword", r -> {
            if (!r.user.password.equals(r.get("oldPassword"))) {
                return fail("原密码错误");
            }
            r.user.password = r.get("newPassword");
            return ok("密码已修改");
        });
        routes.put("user/portrait", r -> {
            if (r.files.isEmpty()) {
                return fail("请选择图片");
            }
            String name = "portrait-" + UUID.randomUUID() + ".jpg";
            files.put(name, r.files.values().iterator().next());
            r.user.photo = address() + FILES + name;
            JsonObject answer = ok("上传成功");
            answer.addProperty("picUrl", r.user.photo);
            return answer;
        });
        routes.put("feedback/upload", r -> {
            if (r.get("content").trim().isEmpty()) {
                return fail("请填写反馈内容");
            }
            JsonObject item = new JsonObject();
            item.addProperty("phone", r.user.phone);
            item.addProperty("content", r.get("content"));
            item.addProperty("pictures", r.files.size());
            feedback.add(item);
            return ok("感谢您的反馈");
        });
        routes.put("message/list", r -> {
            JsonObject answer = ok("成功");
            answer.add("record", page(r.user.messages, r.num("pageNum", 1), 10));
            JsonObject pager = new JsonObject();
            pager.addProperty("totalCount", r.user.messages.size());
            answer.add("pager", pager);
            return answer;
        });
        open.put("news/list", r -> pageAnswer(news, r));
        routes.put("device/bind", r -> {
            for (JsonObject device : r.user.devices) {
                if (device.get("devicePhysicalNum").getAsString().equals(r.get("devicePhysicalNum"))) {
                    return fail("设备已绑定");
                }
            }
            JsonObject device = new JsonObject();
            device.addProperty("deviceFaceNum", r.get("deviceFaceNum"));
            device.addProperty("devicePhysicalNum", r.get("devicePhysicalNum"));
            device.addProperty("deviceType", r.get("deviceType"));
            device.addProperty("createTime", now());
            device.addProperty("defaultDevice", r.user.devices.isEmpty());
            r.user.devices.add(device);
            return ok("绑定成功");
        });
        routes.put("device/list", r -> ok("成功", list(r.user.devices)));
        routes.put("device/unbind", r -> r.user.devices.removeIf(d ->
                d.get("devicePhysicalNum").getAsString().equals(r.get("devicePhysicalNum")))
                ? ok("解绑成功") : fail("设备未绑定"));
    }

    // ---- cards -----------------------------------------------------------------------------

    private void cardRoutes() {
        routes.put("card/list", r -> {
            JsonArray list = new JsonArray();
            for (Card card : cardsOf(r.user)) {
                JsonObject item = new JsonObject();
                item.addProperty("cardNo", card.cardNo);
                item.addProperty("vehiclePlate", card.plate);
                item.addProperty("vehicleColor", String.valueOf(card.plateColor));
                item.addProperty("acctBalance", String.valueOf(card.balance));
                // In the app's terms (IndexFragment): "1" a stored-value card (储值卡), others an account card.
                item.addProperty("cardType", card.type == 22 ? "1" : "2");
                item.addProperty("certificateid", card.certificateId);
                item.addProperty("certificatetype", card.certificateType);
                item.addProperty("cardStatus", card.status);
                item.addProperty("expiretime", card.expireDate);
                list.add(item);
            }
            JsonObject object = new JsonObject();
            object.addProperty("status", list.size() == 0 ? "0" : "1");
            object.add("cardInfoList", list);
            return ok("成功", object);
        });
        routes.put("card/etcCards", r -> {
            JsonArray list = new JsonArray();
            for (Card card : cardsOf(r.user)) {
                JsonObject item = new JsonObject();
                item.addProperty("cardNo", card.cardNo.length() == 20 ? card.cardNo.substring(4) : card.cardNo); // the screens put 3601 in front
                item.addProperty("vpc", card.plate);
                item.addProperty("vlpc", card.plateColor);
                item.addProperty("bandCardInd", 1);
                list.add(item);
            }
            return ok("成功", list);
        });
        routes.put("card/info", r -> {
            Card card = cards.get(r.get("cardNo"));
            if (card == null) {
                return fail("卡片不存在");
            }
            JsonObject answer = ok("成功");
            answer.addProperty("cardNo", card.cardNo);
            answer.addProperty("vehiclePlate", card.plate);
            answer.addProperty("vehiclePlateColor", card.plateColor);
            answer.addProperty("balance", String.valueOf(card.balance));
            answer.addProperty("cardbal", String.valueOf(card.balance));
            answer.addProperty("cardtype", card.type);
            answer.addProperty("cardstatus", card.status);
            answer.addProperty("expiretime", card.expireDate);
            return answer;
        });
        routes.put("card/balance", r -> {
            Card card = owned(r);
            if (card == null) {
                return fail("未绑定该卡");
            }
            JsonObject answer = ok("成功");
            answer.addProperty("balance", String.valueOf(card.balance));
            answer.addProperty("getTradeInfo", card.trades.isEmpty() ? "0" : "1");
            return answer;
        });
        routes.put("card/bindVerify", r -> {
            Card card = cards.get(RechargeRoutes.full(r.get("cardNo")));
            if (card == null) {
                return fail("卡片不存在");
            }
            if (card.owner != null) {
                return fail("该卡已被绑定");
            }
            JsonObject answer = ok("成功");
            answer.addProperty("tel", card.holderPhone);
            return answer;
        });
        routes.put("card/bind", r -> {
            Card card = cards.get(RechargeRoutes.full(r.get("cardNo")));
            if (card == null || !card.holderPhone.equals(r.get("phone"))) {
                return fail("卡片与手机号不符");
            }
            if (!checkSms(r.get("phone"), r.get("code"))) {
                return fail("验证码错误");
            }
            card.owner = r.user.phone;
            // MessageInfo labels 1-6 (1 is 卡被解绑) and none means a bind: 0, which it leaves unlabelled.
            message(r.user, 0, "绑卡", "卡号" + card.cardNo + "已绑定");
            JsonObject answer = ok("绑定成功");
            answer.addProperty("certificateId", card.certificateId);
            answer.addProperty("certificateType", card.certificateType);
            return answer;
        });
        routes.put("card/tradeRecords", r -> {
            Card card = cards.get(r.get("cardNo"));
            if (card == null) {
                return fail("卡片不存在");
            }
            for (String record : r.get("records").split("@@")) {
                String[] parts = record.split("\\|");
                if (parts.length == 6) {
                    card.trades.add(object("tradeDate", parts[0], "tradeAmount", parts[1], "tradeType", parts[2],
                            "tradeNo", parts[3], "terminalNo", parts[4], "overAmount", parts[5]));
                }
            }
            return ok("同步成功");
        });
    }

    // ---- loads, transfers, records, bills, rates, OBU, shop --------------------------------

    private void loadRoutes() {
        routes.put("load/handshake", r -> {
            JsonObject answer = ok("成功");
            String session = "S" + Long.toHexString(random.nextLong());
            business.put("session:" + r.user.phone, object("sessionId", session, "step", r.get("type")));
            answer.addProperty("sessionId", session);
            answer.addProperty("random2", Long.toHexString(random.nextLong()));
            return answer;
        });
        // state "99": the abnormal orders, paid and not yet written to the card
        routes.put("load/orders", r -> {
            List<JsonObject> orders = new ArrayList<>();
            for (Card card : cardsOf(r.user)) {
                for (JsonObject order : card.loadOrders) {
                    if ((r.get("cardNo").isEmpty() || card.cardNo.equals(r.get("cardNo")))
                            && order.get("outState").getAsString().equals("99".equals(r.get("state")) ? "0" : r.get("state"))) {
                        orders.add(order);
                    }
                }
            }
            return pageAnswer(orders, r);
        });
    }

    private void otherRoutes() {
        routes.put("bill/year", r -> {
            Card card = plateCard(r.user, r.get("plate"));
            if (card == null) {
                return fail("未找到该车辆的卡片");
            }
            JsonObject year = new JsonObject();
            year.addProperty("year", r.get("year"));
            JsonArray months = new JsonArray();
            long count = 0;
            long fee = 0;
            for (int month = 1; month <= 12; month++) {
                String prefix = r.get("year") + String.format("%02d", month);
                long monthCount = 0;
                long monthFee = 0;
                for (JsonObject trade : card.trades) {
                    if (trade.get("tradeDate").getAsString().replace("-", "").startsWith(prefix)) {
                        monthCount++;
                        monthFee += Long.parseLong(trade.get("tradeAmount").getAsString());
                    }
                }
                JsonObject summary = new JsonObject();
                summary.addProperty("billMonth", prefix);
                summary.addProperty("billSn", card.cardNo + "-" + prefix);
                summary.addProperty("vlp", card.plate);
                summary.addProperty("vlpc", String.valueOf(card.plateColor));
                summary.addProperty("totalCount", String.valueOf(monthCount));
                summary.addProperty("totalFee", String.valueOf(monthFee));
                summary.addProperty("passCount", String.valueOf(monthCount));
                summary.addProperty("passFee", String.valueOf(monthFee));
                summary.addProperty("expandCount", "0");
                summary.addProperty("expandFee", "0");
                months.add(summary);
                count += monthCount;
                fee += monthFee;
            }
            year.add("months", months);
            year.addProperty("allTotalCount", count);
            year.addProperty("allTotalFee", fee);
            return ok("成功", year);
        });
        routes.put("bill/month", r -> {
            String[] sn = r.get("billSn").split("-");
            Card card = sn.length == 2 ? cards.get(sn[0]) : null;
            if (card == null || !r.user.phone.equals(card.owner)) {
                return fail("账单不存在");
            }
            JsonArray pass = new JsonArray();
            long fee = 0;
            for (JsonObject trade : card.trades) {
                if (trade.get("tradeDate").getAsString().replace("-", "").startsWith(sn[1])) {
                    JsonObject toll = new JsonObject();
                    toll.addProperty("extime", trade.get("tradeDate").getAsString());
                    toll.addProperty("exstation", trade.get("terminalNo").getAsString());
                    toll.addProperty("fee", Long.parseLong(trade.get("tradeAmount").getAsString()));
                    fee += toll.get("fee").getAsLong();
                    pass.add(toll);
                }
            }
            JsonObject bill = new JsonObject();
            bill.addProperty("passConsumeCount", pass.size());
            bill.addProperty("passConsumeFee", fee);
            bill.add("passConsumeObj", pass);
            bill.add("expandConsumeObj", new JsonArray());
            bill.add("other", new JsonArray());
            JsonArray list = new JsonArray();
            list.add(bill);
            return ok("成功", list);
        });
        routes.put("obu/plate", r -> {
            // the OBU's vehicle file, deciphered under its serial number (the coefficient)
            JsonObject answer = ok("成功");
            answer.add("data", object("data", "000000000000000000"
                    + ObuIssueRoutes.vehicleFile(r.get("coefficient"), r.get("content"))));
            return answer;
        });
        routes.put("obu/info", r -> {
            ObuIssueRoutes.Obu card = obuIssue.obus.get(r.get("coefficient"));
            if (card == null) {
                return fail("未查询到 OBU 信息");
            }
            JsonObject answer = ok("成功");
            answer.addProperty("vlp", card.plate);
            answer.addProperty("vlpc", String.valueOf(card.plateColor));
            answer.addProperty("usersname", r.user.name);
            answer.addProperty("linkmobile", r.user.phone);
            answer.addProperty("obuStatus", "1");
            answer.addProperty("obuSateStr", "正常");
            answer.addProperty("vtype", "1");
            return answer;
        });
        open.put("box/list", r -> pageAnswer(boxes, r));
        open.put("box/info", r -> {
            for (JsonObject box : boxes) {
                if (box.get("id").getAsString().equals(r.get("productId"))) {
                    return ok("成功", box);
                }
            }
            return fail("商品不存在");
        });
        routes.put("box/order", r -> {
            JsonObject box = null;
            for (JsonObject candidate : boxes) {
                if (candidate.get("id").getAsString().equals(r.get("boxId"))) {
                    box = candidate;
                }
            }
            if (box == null || r.num("count", 0) <= 0) {
                return fail("订单信息有误");
            }
            String orderNo = "BO" + System.currentTimeMillis() + r.user.boxOrders.size();
            JsonObject order = object("orderNo", orderNo, "prodId", r.get("boxId"), "prodName", box.get("name").getAsString(),
                    "brand", box.get("brand").getAsString(), "issuer", box.get("issuer").getAsString(),
                    "picture", box.get("picture").getAsString(), "status", "0", "createTime", now(),
                    "deliveryName", r.get("deliveryName"), "deliveryPhone", r.get("deliveryPhone"),
                    "deliveryAddr", r.get("deliveryAddr"), "count", String.valueOf(r.num("count", 1)),
                    "amount", String.valueOf(box.get("price").getAsLong() * r.num("count", 1)));
            r.user.boxOrders.add(order);
            JsonObject answer = ok("下单成功");
            answer.addProperty("orderNo", orderNo);
            answer.addProperty("url", "out_trade_no=" + orderNo + "&total_fee="
                    + box.get("price").getAsLong() * r.num("count", 1));
            return answer;
        });
        routes.put("box/orders", r -> pageAnswer(r.user.boxOrders, r));
        routes.put("address/get", r -> r.user.address == null ? fail("未设置收货地址") : ok("成功", r.user.address));
        routes.put("address/save", r -> {
            if (r.get("deliveryName").isEmpty() || r.get("deliveryPhone").isEmpty()) {
                return fail("请填写收货人和电话");
            }
            r.user.address = object("deliveryName", r.get("deliveryName"), "deliveryPhone", r.get("deliveryPhone"),
                    "province", r.get("province"), "city", r.get("city"), "district", r.get("district"),
                    "detailAddr", r.get("detailAddr"));
            return ok("保存成功");
        });
    }

    // ---- helpers ---------------------------------------------------------------------------

    private boolean checkSms(String phone, String code) {
        String sent = smsCodes.get(phone);
        if (sent != null && sent.equals(code)) {
            smsCodes.remove(phone);
            return true;
        }
        return false;
    }

    private List<Card> cardsOf(User user) {
        List<Card> list = new ArrayList<>();
        for (Card card : cards.values()) {
            if (user.phone.equals(card.owner)) {
                list.add(card);
            }
        }
        return list;
    }

    private Card owned(Req r) {
        Card card = cards.get(RechargeRoutes.full(r.get("cardNo")));
        return card != null && r.user.phone.equals(card.owner) ? card : null;
    }

    private Card plateCard(User user, String plate) {
        for (Card card : cardsOf(user)) {
            if (card.plate.equals(plate)) {
                return card;
            }
        }
        return null;
    }

    private void message(User user, int businessType, String type, String content) {
        JsonObject message = new JsonObject();
        message.addProperty("businessType", businessType);
        message.addProperty("businessTypeStr", type);
        message.addProperty("type", type);
        message.addProperty("msgType", 1);
        message.addProperty("msgContent", content);
        message.addProperty("createTime", now());
        message.addProperty("tradeTime", now());
        user.messages.add(0, message);
    }

    JsonObject pageAnswer(List<JsonObject> all, Req r) {
        int page = Math.max(1, r.num("page", 1));
        int size = Math.max(1, r.num("pageSize", 10));
        JsonObject answer = ok("成功", page(all, page, size));
        JsonObject pager = new JsonObject();
        pager.addProperty("totalCount", all.size());
        pager.addProperty("hasNext", page * size < all.size());
        answer.add("pager", pager);
        return answer;
    }

    private static JsonArray page(List<JsonObject> all, int page, int size) {
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i >= 0 && i < Math.min(all.size(), page * size); i++) {
            list.add(all.get(i));
        }
        return list;
    }

    private static JsonArray list(List<JsonObject> items) {
        JsonArray list = new JsonArray();
        items.forEach(list::add);
        return list;
    }

    static JsonObject object(String... pairs) {
        JsonObject object = new JsonObject();
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            object.addProperty(pairs[i], pairs[i + 1]);
        }
        return object;
    }

    static JsonObject ok(String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("respCode", OK);
        answer.addProperty("msg", msg);
        return answer;
    }

    static JsonObject ok(String msg, JsonElement object) {
        JsonObject answer = ok(msg);
        answer.add("object", object);
        return answer;
    }

    static JsonObject fail(String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("respCode", FAIL);
        answer.addProperty("msg", msg);
        return answer;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    // ---- HTTP ------------------------------------------------------------------------------

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith(FILES)) {
                String name = path.substring(FILES.length());
                byte[] file;
                synchronized (this) {
                    file = files.containsKey(name) ? files.get(name) : newsPage(name);
                }
                send(exchange, file == null ? 404 : 200, file == null ? new byte[0] : file,
                        name.endsWith(".html") ? "text/html;charset=utf-8" : "application/octet-stream");
                return;
            }
            if (path.contains("/website/") || path.endsWith("/")) {
                // The app's web pages (FAQ, agreements, maps, forms) open in its WebView.
                String page = path.replaceAll("^.*/([^/]+)/?$", "$1");
                // Every such path gets a page built only from its last segment, used as both title
                // and heading; none of the FAQ, agreement, map or form content is served. For
                // example, a path ending in /website/faq/ gives a page titled and headed faq.
                send(exchange, 200, ("<html><head><meta charset=\"utf-8\"><title>" + page + "</title></head><body><h1>"
                        + page + "</h1></body></html>").getBytes(StandardCharsets.UTF_8), "text/html;charset=utf-8");
                return;
            }
            String name = path.startsWith(API) ? path.substring(API.length()) : path;
            Req req = parse(exchange);
            JsonObject answer;
            synchronized (this) {
                String auth = exchange.getRequestHeaders().getFirst("Authorization");
                if (auth != null && auth.startsWith("Bearer ")) {
                    req.token = auth.substring(7);
                    String phone = tokens.get(req.token);
                    req.user = phone == null ? null : users.get(phone);
                }
                Route route = open.get(name);
                if (route == null && routes.containsKey(name)) {
                    route = req.user == null ? r -> {
                        JsonObject a = fail("登录已失效，请重新登录");
                        a.addProperty("respCode", NOT_LOGGED_IN);
                        return a;
                    } : routes.get(name);
                }
                answer = route == null ? null : route.answer(req);
            }
            if (answer == null) {
                send(exchange, 404, "{\"respCode\":\"404\",\"msg\":\"no such interface\"}".getBytes(StandardCharsets.UTF_8),
                        "application/json");
            } else {
                send(exchange, 200, gson.toJson(answer).getBytes(StandardCharsets.UTF_8), "application/json;charset=utf-8");
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8), "text/plain");
        }
    }

    /** The page of the news item whose url names this file: its title, date and text; null for none. */
    private byte[] newsPage(String name) {
        for (JsonObject item : news) {
            if (item.get("url").getAsString().endsWith("/" + name)) {
                return ("<html><head><meta charset=\"utf-8\"><title>" + item.get("title").getAsString()
                        + "</title></head><body><h1>" + item.get("title").getAsString() + "</h1><p>"
                        + item.get("issueDate").getAsString() + "</p><p>" + item.get("content").getAsString()
                        + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    private static void send(HttpExchange exchange, int status, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Req parse(HttpExchange exchange) throws IOException {
        Req req = new Req();
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            form(query, req.f);
        }
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type == null) {
            return req;
        }
        if (type.startsWith("application/x-www-form-urlencoded")) {
            form(new String(body, StandardCharsets.UTF_8), req.f);
        } else if (type.startsWith("multipart/")) {
            multipart(body, type.substring(type.indexOf("boundary=") + 9), req);
        }
        return req;
    }

    private static void form(String text, Map<String, String> into) {
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                into.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    /** Splits a multipart body: parts with a filename are files, the others form fields. */
    private static void multipart(byte[] body, String boundary, Req req) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String headers = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) {
                continue;
            }
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (headers.contains("filename=")) {
                req.files.put(name.group(1) + "#" + req.files.size(), bytes);
            } else {
                req.f.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
