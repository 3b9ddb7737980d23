/*
 * Parses the hex dump of the OBU system information file into seven fixed-width string fields and
 * formats them for display. parseSystemInfo must run first: until then every field is null, and
 * getShowInfo fails inside issuerName on the null issuer.
 */
package com.privevia.rechargesdk.model;

import com.privevia.card.ConvertUtils;

import java.io.UnsupportedEncodingException;

/**
 * OBU系统信息文件（ESAM 3F00下EF01）：发行方标识(8) 协约类型(1) 合同版本(1) 合同序列号(8)
 * 合同签署日期(4) 合同过期日期(4) 拆卸状态(1)
 */
public class ObuSystemInfo {
    private String issuer;
    private String contractType;
    private String contractVersion;
    private String contractSerialNo;
    private String signDate;
    private String expireDate;
    private String tamperFlag;

    /**
     * @param data 系统信息文件的十六进制数据（不含状态字），至少27字节
     */
    public void parseSystemInfo(String data) {
        // Offsets count hex characters, two per byte, so 8+1+1+8+4+4+1 = 27 bytes end at character
        // 54. Input shorter than 54 characters throws StringIndexOutOfBoundsException, and
        // anything after character 54 is ignored.
        issuer = data.substring(0, 16);
        contractType = data.substring(16, 18);
        contractVersion = data.substring(18, 20);
        contractSerialNo = data.substring(20, 36);
        signDate = data.substring(36, 44);
        expireDate = data.substring(44, 52);
        tamperFlag = data.substring(52, 54);
    }

    /** 发行方标识前4字节为省份名称（GBK） */
    private String issuerName() {
        try {
            // Decodes the first 8 hex characters (4 bytes) of issuer as GBK; if that charset is
            // unsupported, the raw issuer hex is shown instead.
            return new String(ConvertUtils.hexToBytes(issuer.substring(0, 8)), "GBK");
        } catch (UnsupportedEncodingException e) {
            return issuer;
        }
    }

    public String getShowInfo() {
        return "发行方:" + issuerName() + "(" + issuer + ")\n"
                + "协约类型:" + contractType + "\n"
                + "合同版本:" + contractVersion + "\n"
                + "合同序列号:" + contractSerialNo + "\n"
                + "合同签署日期:" + signDate + "\n"
                + "合同过期日期:" + expireDate + "\n"
                + "拆卸状态:" + ("00".equals(tamperFlag) ? "已拆卸" : "未拆卸");
    }

    public String getIssuer() {
        return issuer;
    }

    public String getContractSerialNo() {
        return contractSerialNo;
    }

    public String getSignDate() {
        return signDate;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public String getTamperFlag() {
        return tamperFlag;
    }

    @Override
    public String toString() {
        return "ObuSystemInfo{issuer=" + issuer + ", contractType=" + contractType + ", contractVersion="
                + contractVersion + ", contractSerialNo=" + contractSerialNo + ", signDate=" + signDate
                + ", expireDate=" + expireDate + ", tamperFlag=" + tamperFlag + "}";
    }
}
