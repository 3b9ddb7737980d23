/*
 * Holds one message entry and turns its numeric business type into a display label.
 * getStringBusinessType maps the int code to a fixed Chinese label. businessTypeStr is a separate
 * text field that this mapping neither reads nor writes.
 */
package com.privevia.gtkairrecharge.http.bean;

public class MessageInfo {

   /**
    * businessType and msgType are ints, so an unset value is 0. getStringBusinessType treats 0
    * like any unknown code.
    */
   private int businessType;
   private String businessTypeStr;
   private String createTime;
   private String msgContent;
   private int msgType;
   private String tradeTime;

   public int getBusinessType() {
      return businessType;
   }

   public String getBusinessTypeStr() {
      return businessTypeStr;
   }

   public String getCreateTime() {
      return createTime;
   }

   public String getMsgContent() {
      return msgContent;
   }

   public int getMsgType() {
      return msgType;
   }

   /**
    * Picks the label with a switch on businessType: codes 1 through 6 each return their own fixed
    * label. Any other value, such as 0 or 7, falls to default and returns an empty string, never
    * null. For example, businessType 3 yields the account top-up label.
    */
   public String getStringBusinessType() {
      String type = "";
      switch (businessType) {
         case 1:
            type = "卡被解绑";
            break;
         case 2:
            type = "购买蓝牙盒子";
            break;
         case 3:
            type = "账户充值";
            break;
         case 4:
            type = "卡圈存";
            break;
         case 5:
            type = "赣通卡消费";
            break;
         case 6:
            type = "寄出蓝牙盒子";
            break;
         default:
            type = "";
            break;
      }
      return type;
   }

   public String getTradeTime() {
      return tradeTime;
   }

   public void setBusinessType(int businessType) {
      this.businessType = businessType;
   }

   public void setBusinessTypeStr(String businessTypeStr) {
      this.businessTypeStr = businessTypeStr;
   }

   public void setCreateTime(String createTime) {
      this.createTime = createTime;
   }

   public void setMsgContent(String msgContent) {
      this.msgContent = msgContent;
   }

   public void setMsgType(int msgType) {
      this.msgType = msgType;
   }

   public void setTradeTime(String tradeTime) {
      this.tradeTime = tradeTime;
   }

   @Override
   public String toString() {
      // businessTypeStr is left out of this text, and unset String fields print as 'null'.
      return "MessageInfo{" +
              "msgType=" + msgType +
              ", businessType=" + businessType +
              ", msgContent='" + msgContent + '\'' +
              ", createTime='" + createTime + '\'' +
              ", tradeTime='" + tradeTime + '\'' +
              '}';
   }
}
