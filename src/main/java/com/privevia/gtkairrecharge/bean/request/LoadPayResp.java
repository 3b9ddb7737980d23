package com.privevia.gtkairrecharge.bean.request;

/**
 * Answer of a consume (pay from card) step: result code, bill number, the pickup barcode and the goods order it made.
 */
public class LoadPayResp implements java.io.Serializable {
    private String code;
    private String billno;
    private String barcodeDesc;
    private String orderId;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getBillno() {
        return billno;
    }

    public void setBillno(String billno) {
        this.billno = billno;
    }

    public String getBarcodeDesc() {
        return barcodeDesc;
    }

    public void setBarcodeDesc(String barcodeDesc) {
        this.barcodeDesc = barcodeDesc;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
