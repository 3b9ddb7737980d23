/*
 * Holds the vehicle fields of an OBU record and converts them to and from a fixed 79-byte block
 * written as hex. makeVehInfo packs the fields at fixed byte offsets: plate 0–11, plate colour
 * 12–13, type 14, user type 15, length 16–17, width 18, height 19, wheels 20, axles 21, axle
 * distance 22–23, wheel/weight/seat value 24–26, description 27–42 and engine number 43–58.
 * parseVehInfo reads the same layout back from a hex response after skipping its first 18
 * characters, so each hex offset is twice the byte offset. The plate colour is written from its
 * text name, while parsing also fills the numeric vehPlateIntColor.
 */
package com.privevia.rechargesdk.model;

import com.privevia.cards.BaseUtil;
import com.privevia.log.LogUtil;

import java.util.Arrays;

public class ObuVehInfo {
    /**
     * Encoded as GB2312, so a longer plate can be cut in the middle of a two-byte character. A
     * shorter plate is zero-padded, and parseVehInfo trims that padding away.
     */
    private String vehPlate; // LEN 12, 若车牌超过12个字节截取前12个字节
    /**
     * Holds the Chinese colour name, not a code. parseVehInfo sets it only for codes 0000 to 0006
     * and otherwise keeps the previous value.
     */
    private String vehPlateColor; // LEN 2
    private int vehType; // LEN 1
    private int vehUserType; // LEN 1
    private int vehLength; // LEN 2 车长
    private int vehWidth; // LEN 1 车宽
    private int vehHeight; // LEN 1 车高
    private int vehWheel; // LEN 1
    private int vehAxle; // LEN 1
    private int vehAxleDist; // LEN 2
    /**
     * Takes three bytes (six hex digits) in the block, the widest numeric field.
     */
    private int vehWheelWeightSeatRate; // LEN 3
    private String vehDesc; // LEN 16 车辆特征描述
    private String vehEngineNo; // LEN 16 车辆发动机号
    /**
     * Numeric colour 0 to 6, set by parseVehInfo together with vehPlateColor. makeVehInfo,
     * getShowInfo and toString never read it.
     */
    private int vehPlateIntColor;

    /**
     * Forces buf to exactly len bytes. It returns the same array when the length already matches,
     * a copy of the first len bytes when buf is longer, and a copy padded with zeros at the end
     * when buf is shorter. For example, {0x12,0x34,0x56} with len 2 gives {0x12,0x34}, and {0x07}
     * with len 2 gives {0x07,0x00}. A null buf throws NullPointerException.
     */
    private byte[] completeBit(byte[] buf, int len){
        if(buf.length == len){
            return buf;
        }else if(buf.length > len){
            byte[] buffer = new byte[len];
            System.arraycopy(buf, 0, buffer, 0, len);
            return buffer;
        }else{
            byte[] buffer = new byte[len];
            Arrays.fill(buffer, (byte) 0);
            System.arraycopy(buf, 0, buffer, 0, buf.length);
            return buffer;
        }
    }

    /**
     * Writes one line per field as a Chinese label, a full-width colon and the value, each ending
     * in a newline. Null strings print as "null", and vehPlateIntColor is left out.
     */
    public String getShowInfo() {
        StringBuilder result = new StringBuilder();
        result.append("车牌：").append(vehPlate).append("\n");
        result.append("车牌颜色：").append(vehPlateColor).append("\n");
        result.append("车型：").append(vehType).append("\n");
        result.append("车辆用户车型：").append(vehUserType).append("\n");
        result.append("车长：").append(vehLength).append("\n");
        result.append("车宽：").append(vehWidth).append("\n");
        result.append("车高：").append(vehHeight).append("\n");
        result.append("车轮数：").append(vehWheel).append("\n");
        result.append("车轴数：").append(vehAxle).append("\n");
        result.append("轴距：").append(vehAxleDist).append("\n");
        result.append("车轮载重/座位数：").append(vehWheelWeightSeatRate).append("\n");
        result.append("车辆特征描述：").append(vehDesc).append("\n");
        result.append("车辆发动机号：").append(vehEngineNo).append("\n");
        return result.toString();
    }

    public int getVehAxle() {
        return vehAxle;
    }

    public int getVehAxleDist() {
        return vehAxleDist;
    }

    public String getVehDesc() {
        return vehDesc;
    }

    public String getVehEngineNo() {
        return vehEngineNo;
    }

    public int getVehHeight() {
        return vehHeight;
    }

    public int getVehLength() {
        return vehLength;
    }

    public String getVehPlate() {
        return vehPlate;
    }

    public String getVehPlateColor() {
        return vehPlateColor;
    }

    public int getVehPlateIntColor() {
        return vehPlateIntColor;
    }

    public int getVehType() {
        return vehType;
    }

    public int getVehUserType() {
        return vehUserType;
    }

    public int getVehWheel() {
        return vehWheel;
    }

    public int getVehWheelWeightSeatRate() {
        return vehWheelWeightSeatRate;
    }

    public int getVehWidth() {
        return vehWidth;
    }

    //制作车辆信息
    public String makeVehInfo(){
        // Bytes 59 to 78 are never written below, so they stay zero in the result.
        byte[] vehicleSign = new byte[79];
        Arrays.fill(vehicleSign, (byte) 0);


        // Any exception, such as a null vehPlate, vehDesc or vehEngineNo, is logged and gives
        // null, so no partial block is returned.
        try{
            // GB2312 uses two bytes per Chinese character, so a plate such as 京A12345 encodes to 8
            // bytes and gets four zero bytes of padding.
            byte[] bytePlate = completeBit(vehPlate.getBytes("GB2312"), 12);
            if(bytePlate != null && bytePlate.length > 0)
                System.arraycopy(bytePlate, 0, vehicleSign, 0, bytePlate.length );

            // Only these seven names have codes, matching those parseVehInfo sets for codes 0000
            // to 0006. Every other text is written as FFFF, including null.
            byte[] bytePlateColor = null;
            if("蓝色".equals(vehPlateColor)){
                bytePlateColor = BaseUtil.hexStringToBytes("0000");
            } else if("黄色".equals(vehPlateColor)){
                bytePlateColor = BaseUtil.hexStringToBytes("0001");
            } else if("黑色".equals(vehPlateColor)){
                bytePlateColor = BaseUtil.hexStringToBytes("0002");
            } else if("白色".equals(vehPlateColor)){
                bytePlateColor = BaseUtil.hexStringToBytes("0003");
            } else if("渐变绿色".equals(vehPlateColor)){
                bytePlateColor = BaseUtil.hexStringToBytes("0004");
            } else if("黄绿双拼色".equals(vehPlateColor)){
                bytePlateColor = BaseUtil.hexStringToBytes("0005");
            } else if("蓝白渐变色".equals(vehPlateColor)){
                bytePlateColor = BaseUtil.hexStringToBytes("0006");
            } else {
                bytePlateColor = BaseUtil.hexStringToBytes("FFFF");
            }
            bytePlateColor = completeBit(bytePlateColor, 2);
            if(bytePlateColor != null && bytePlateColor.length > 0)
                System.arraycopy(bytePlateColor, 0, vehicleSign, 12, bytePlateColor.length );

            // For each numeric field, the width passed to intToHexString is twice the field's byte
            // count (2 for one byte, 4 for two, 6 for three). completeBit then cuts or pads the
            // bytes to the field width, so any excess keeps the leading bytes.
            byte[] byteType = BaseUtil.hexStringToBytes(BaseUtil.intToHexString(vehType, 2));
            byteType = completeBit(byteType, 1);
            if(byteType != null && byteType.length > 0)
                System.arraycopy(byteType, 0, vehicleSign, 14, byteType.length );

            byte[] byteUserType = BaseUtil.hexStringToBytes(BaseUtil.intToHexString(vehUserType, 2));
            byteUserType = completeBit(byteUserType, 1);
            if(byteUserType != null && byteUserType.length > 0)
                System.arraycopy(byteUserType, 0, vehicleSign, 15, byteUserType.length );

            // Length fills bytes 16–17, which parseVehInfo reads back as hex characters 32–36.
            byte[] byteLength = BaseUtil.hexStringToBytes(BaseUtil.intToHexString(vehLength, 4));
            byteLength = completeBit(byteLength, 2);
            if(byteLength != null && byteLength.length > 0)
                System.arraycopy(byteLength, 0, vehicleSign, 16, byteLength.length );

            byte[] byteWidth = BaseUtil.hexStringToBytes(BaseUtil.intToHexString(vehWidth, 2));
            byteWidth = completeBit(byteWidth, 1);
            if(byteWidth != null && byteWidth.length > 0)
                System.arraycopy(byteWidth, 0, vehicleSign, 18, byteWidth.length );

            byte[] byteHeight = BaseUtil.hexStringToBytes(BaseUtil.intToHexString(vehHeight, 2));
            byteHeight = completeBit(byteHeight, 1);
            if(byteHeight != null && byteHeight.length > 0)
                System.arraycopy(byteHeight, 0, vehicleSign, 19, byteHeight.length );

            byte[] byteWheel = BaseUtil.hexStringToBytes(BaseUtil.intToHexString(vehWheel, 2));
            byteWheel = completeBit(byteWheel, 1);
            if(byteWheel != null && byteWheel.length > 0)
                System.arraycopy(byteWheel, 0, vehicleSign, 20, byteWheel.length );

            byte[] byteAxle = BaseUtil.hexStringToBytes(BaseUtil.intToHexString(vehAxle, 2));
            byteAxle = completeBit(byteAxle, 1);
            if(byteAxle != null && byteAxle.length > 0)
                System.arraycopy(byteAxle, 0, vehicleSign, 21, byteAxle.length );

            byte[] byteAxleDist = BaseUtil.hexStringToBytes(BaseUtil.intToHexString(vehAxleDist, 4));
            byteAxleDist = completeBit(byteAxleDist, 2);
            if(byteAxleDist != null && byteAxleDist.length > 0)
                System.arraycopy(byteAxleDist, 0, vehicleSign, 22, byteAxleDist.length );

            // This is the only three-byte numeric field. It ends at byte 26, just before the
            // description starts at byte 27.
            byte[] byteWheelWeightSeatRate = BaseUtil.hexStringToBytes(BaseUtil.intToHexString(vehWheelWeightSeatRate, 6));
            byteWheelWeightSeatRate = completeBit(byteWheelWeightSeatRate, 3);
            if(byteWheelWeightSeatRate != null && byteWheelWeightSeatRate.length > 0)
                System.arraycopy(byteWheelWeightSeatRate, 0, vehicleSign, 24, byteWheelWeightSeatRate.length );

            // The description and engine number use GBK rather than the plate's GB2312. Each is
            // cut or zero-padded to 16 bytes.
            byte[] byteDesc = vehDesc.getBytes("gbk");
            byteDesc = completeBit(byteDesc, 16);
            if(byteDesc != null && byteDesc.length > 0)
                System.arraycopy(byteDesc, 0, vehicleSign, 27, byteDesc.length );

            byte[] byteEngineNo = vehEngineNo.getBytes("gbk");
            byteEngineNo = completeBit(byteEngineNo, 16);
            if(byteEngineNo != null && byteEngineNo.length > 0)
                System.arraycopy(byteEngineNo, 0, vehicleSign, 43, byteEngineNo.length );

        } catch (Exception e){
            LogUtil.e("Exception", "异常信息打印：" + e.getMessage());
            return null;
        }

        // The result is 158 uppercase hex characters (two per byte) and is reached only when every
        // step above succeeded.
        return BaseUtil.bytesToHexString(vehicleSign).toUpperCase();
    }

    /**
     * Overwrites fields from a hex response in which the vehicle block starts after 18 hex
     * characters (9 bytes). The substring runs outside the try, so a null resultStr or one shorter
     * than 18 throws instead of being logged. Fields that are not reached keep their earlier
     * values.
     */
    public void parseVehInfo(String resultStr){
        String str = resultStr.substring(18);
        try{
            // A field is read only when str is longer than that field's end offset, so a string
            // ending exactly at a field's end leaves that field unread. Decoding as GBK and then
            // calling trim drops the zero padding, because trim removes every char up to U+0020,
            // including U+0000.
            if(str.length()>24)
                vehPlate = new String(BaseUtil.hexStringToBytes(str.substring(0,24)), "gbk").trim();

            if(str.length()>28){
                // Any code other than 0000 to 0006, such as the FFFF that makeVehInfo writes for
                // unknown names, leaves both vehPlateColor and vehPlateIntColor unchanged.
                String colorStr = str.substring(24, 28);
                if("0000".equals(colorStr)){
                    vehPlateColor = "蓝色";
                    vehPlateIntColor = 0;
                }
                else if("0001".equals(colorStr)){
                    vehPlateColor = "黄色";
                    vehPlateIntColor = 1;
                }
                else if("0002".equals(colorStr)){
                    vehPlateColor = "黑色";
                    vehPlateIntColor = 2;
                }
                else if("0003".equals(colorStr)){
                    vehPlateColor = "白色";
                    vehPlateIntColor = 3;
                }
                else if("0004".equals(colorStr)){
                    vehPlateColor = "渐变绿色";
                    vehPlateIntColor = 4;
                }
                else if("0005".equals(colorStr)){
                    vehPlateColor = "黄绿双拼色";
                    vehPlateIntColor = 5;
                }
                else if("0006".equals(colorStr)){
                    vehPlateColor = "蓝白渐变色";
                    vehPlateIntColor = 6;
                }
            }

            // Numeric fields use two hex characters per byte, so characters 28–30 are byte 14 of
            // the block, where makeVehInfo writes vehType.
            if(str.length()>30)
                vehType = (int) BaseUtil.hexToTen(str.substring(28,30));

            if(str.length()>32)
                vehUserType = (int) BaseUtil.hexToTen(str.substring(30,32));

            if(str.length()>36)
                vehLength = (int) BaseUtil.hexToTen(str.substring(32, 36));

            if(str.length()>38)
                vehWidth = (int) BaseUtil.hexToTen(str.substring(36, 38));

            if(str.length()>40)
                vehHeight = (int) BaseUtil.hexToTen(str.substring(38, 40));

            if(str.length()>42)
                vehWheel = (int) BaseUtil.hexToTen(str.substring(40, 42));

            if(str.length()>44)
                vehAxle = (int) BaseUtil.hexToTen(str.substring(42, 44));

            if(str.length()>48)
                vehAxleDist = (int) BaseUtil.hexToTen(str.substring(44, 48));

            // Six characters, 48–54, hold the three bytes at 24–26.
            if(str.length()>54)
                vehWheelWeightSeatRate = (int) BaseUtil.hexToTen(str.substring(48, 54));

            // The description spans 32 hex characters (16 bytes) at 54–86, and the engine number
            // spans 86–118. Both are decoded as GBK and trimmed.
            if(str.length()>86)
                vehDesc = new String(BaseUtil.hexStringToBytes(str.substring(54, 86)), "gbk").trim();

            if(str.length()>118)
                vehEngineNo = new String(BaseUtil.hexStringToBytes(str.substring(86, 118)), "gbk").trim();

        } catch (Exception e){
            // Any exception is only logged. Fields parsed before the failure keep their new
            // values, and later fields keep their old ones.
            LogUtil.e("Exception", "异常信息打印：" + e.getMessage());
        }
    }

    public void setVehAxle(int vehAxle) {
        this.vehAxle = vehAxle;
    }

    public void setVehAxleDist(int vehAxleDist) {
        this.vehAxleDist = vehAxleDist;
    }

    public void setVehDesc(String vehDesc) {
        this.vehDesc = vehDesc;
    }

    public void setVehEngineNo(String vehEngineNo) {
        this.vehEngineNo = vehEngineNo;
    }

    public void setVehHeight(int vehHeight) {
        this.vehHeight = vehHeight;
    }

    public void setVehLength(int vehLength) {
        this.vehLength = vehLength;
    }

    public void setVehPlate(String vehPlate) {
        this.vehPlate = vehPlate;
    }

    public void setVehPlateColor(String vehPlateColor) {
        this.vehPlateColor = vehPlateColor;
    }

    public void setVehPlateIntColor(int vehPlateIntColor) {
        this.vehPlateIntColor = vehPlateIntColor;
    }

    public void setVehType(int vehType) {
        this.vehType = vehType;
    }

    public void setVehUserType(int vehUserType) {
        this.vehUserType = vehUserType;
    }

    public void setVehWheel(int vehWheel) {
        this.vehWheel = vehWheel;
    }

    public void setVehWheelWeightSeatRate(int vehWheelWeightSeatRate) {
        this.vehWheelWeightSeatRate = vehWheelWeightSeatRate;
    }

    public void setVehWidth(int vehWidth) {
        this.vehWidth = vehWidth;
    }

    @Override
    public String toString() {
        return "ObuVehInfo{" +
                "vehPlate='" + vehPlate + '\'' +
                ", vehPlateColor='" + vehPlateColor + '\'' +
                ", vehType=" + vehType +
                ", vehUserType=" + vehUserType +
                ", vehLength=" + vehLength +
                ", vehWidth=" + vehWidth +
                ", vehHeight=" + vehHeight +
                ", vehWheel=" + vehWheel +
                ", vehAxle=" + vehAxle +
                ", vehAxleDist=" + vehAxleDist +
                ", vehWheelWeightSeatRate=" + vehWheelWeightSeatRate +
                ", vehDesc='" + vehDesc + '\'' +
                ", vehEngineNo='" + vehEngineNo + '\'' +
                '}';
    }
}
