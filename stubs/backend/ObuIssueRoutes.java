// Stand-in for the OBU issue/activation service (part of the back-end stand-in): it keeps the OBUs
// issued to vehicles, takes the installation photos, hands out the activation write command with a
// MAC bound to the OBU's challenge, and records each activation result.
package backend;

import com.google.gson.JsonObject;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import devices.ObuEsam;

import static devices.TollCard.hex;
import static devices.TollCard.hexOf;

final class ObuIssueRoutes {
    static final String BASE = "/obu-issue/";
    /** Update binary of the system information file: the tamper flag byte (offset 0x1A) set to 01. */
    static final String ACTIVATE_COMMAND = "04D6811A0501";

    static final class Obu {
        String serialNo;
        String plate;
        int plateColor;
        int vehType;
        int seats;
        boolean activated;
        String owner;
        final Map<String, byte[]> photos = new LinkedHashMap<>();
        String lastResult = "";
    }

    final Map<String, Obu> obus = new HashMap<>();

    private ObuIssueRoutes() {
    }

    static ObuIssueRoutes register(BackendServer server, Map<String, BackendServer.Route> routes) {
        ObuIssueRoutes obu = new ObuIssueRoutes();
        routes.put(BASE + "activation/mac", obu::activationMac);
        routes.put(BASE + "activation/confirm", obu::activationConfirm);
        return obu;
    }

    /** Photos of the installed OBU and of the vehicle, then the write command for the OBU's challenge. */
    private JsonObject activationMac(BackendServer.Req r) {
        Obu obu = obus.get(r.get("serialNo"));
        if (obu == null) {
            return answer("01", "未查询到该OBU的发行信息");
        }
        if (obu.activated) {
            return answer("01", "该OBU已激活");
        }
        if (file(r, "obuPic") == null || file(r, "vehiclePic") == null) {
            return answer("01", "请上传OBU安装照片和车辆照片");
        }
        if (r.get("random").isEmpty()) {
            return answer("01", "缺少OBU随机数");
        }
        obu.owner = r.user.phone;
        obu.photos.put("obuPic", file(r, "obuPic"));
        obu.photos.put("vehiclePic", file(r, "vehiclePic"));
        JsonObject answer = answer("00", "成功");
        answer.addProperty("data", vehicleData(obu));
        answer.addProperty("content", ACTIVATE_COMMAND);
        answer.addProperty("MAC", mac(obu.serialNo, r.get("random"), ACTIVATE_COMMAND));
        return answer;
    }

    private JsonObject activationConfirm(BackendServer.Req r) {
        Obu obu = obus.get(r.get("serialNo"));
        if (obu == null) {
            return answer("01", "未查询到该OBU的发行信息");
        }
        obu.lastResult = r.get("flag") + ":" + r.get("message");
        if ("1".equals(r.get("flag"))) {
            obu.activated = true;
            return answer("00", "OBU激活成功");
        }
        return answer("00", "已记录激活失败");
    }

    /** An uploaded file by its form name (the server keeps them as name#index). */
    private static byte[] file(BackendServer.Req r, String name) {
        for (Map.Entry<String, byte[]> e : r.files.entrySet()) {
            if (e.getKey().startsWith(name + "#")) {
                return e.getValue();
            }
        }
        return null;
    }

    /** The MAC the OBU checks: first 4 bytes of SHA-256 over serial number, challenge and command (bytes). */
    static String mac(String serialNo, String random, String command) {
        return hexOf(ObuEsam.mac(hex(serialNo), hex(random), hex(command)));
    }

    /** The OBU's vehicle file from the content it enciphered under its serial number (the coefficient). */
    static String vehicleFile(String coefficient, String content) {
        return hexOf(ObuEsam.encipher(hex(coefficient), hex(content))); // the cipher is its own inverse
    }

    /** The vehicle file as the app parses it (ObuVehInfo): header, plate, colour, type, sizes, seats. */
    private static String vehicleData(Obu obu) {
        StringBuilder hex = new StringBuilder("000000000000000000");
        hex.append(text(obu.plate, 12));
        hex.append(String.format("%04X", obu.plateColor));
        hex.append(String.format("%02X%02X", obu.vehType, 0));
        hex.append(String.format("%04X%02X%02X%02X%02X%04X%06X", 4800, 18, 15, 4, 2, 2700, obu.seats));
        hex.append(text("", 16)).append(text("", 16));
        return hex.toString();
    }

    private static String text(String s, int bytes) {
        byte[] b = s.getBytes(Charset.forName("GBK"));
        StringBuilder hex = new StringBuilder();
        for (int i = 0; i < bytes; i++) {
            hex.append(String.format("%02X", i < b.length ? b[i] : 0x20));
        }
        return hex.toString();
    }

    private static JsonObject answer(String code, String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("msg", msg);
        return answer;
    }
}
