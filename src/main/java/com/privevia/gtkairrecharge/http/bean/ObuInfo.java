/*
 * Holds vehicle and contact details for an OBU record as fifteen String fields with plain
 * accessors, extends BaseModel, and adds a toString for logging. Nothing here validates, parses or
 * links the fields, and each setter stores its argument as given.
 */
package com.privevia.gtkairrecharge.http.bean;

import com.privevia.gtkairrecharge.http.model.BaseModel;

public class ObuInfo extends BaseModel{

   /**
    * Seat count, weights and registration time are kept as Strings, so numeric comparison or unit
    * handling belongs to the caller. A value that was never set stays null.
    */
   private String carseatcnt;
   private String engineno;
   private String linkmobile;
   private String linkname;
   private String linktel;
   /**
    * obuSateStr and obuStatus are separate fields that no code here keeps in step, so updating the
    * status does not change the text.
    */
   private String obuSateStr;
   private String obuStatus;
   private String regtime;
   private String truckweight;
   private String usersname;
   private String vlp;
   private String vlpc;
   private String vmodel;
   private String vtype;
   private String vweight;

   public String getCarseatcnt() {
      return carseatcnt;
   }

   public String getEngineno() {
      return engineno;
   }

   public String getLinkmobile() {
      return linkmobile;
   }

   public String getLinkname() {
      return linkname;
   }

   public String getLinktel() {
      return linktel;
   }

   public String getObuSateStr() {
      return obuSateStr;
   }

   public String getObuStatus() {
      return obuStatus;
   }

   public String getRegtime() {
      return regtime;
   }

   public String getTruckweight() {
      return truckweight;
   }

   public String getUsersname() {
      return usersname;
   }

   public String getVlp() {
      return vlp;
   }

   public String getVlpc() {
      return vlpc;
   }

   public String getVmodel() {
      return vmodel;
   }

   public String getVtype() {
      return vtype;
   }

   public String getVweight() {
      return vweight;
   }

   public void setCarseatcnt(String carseatcnt) {
      this.carseatcnt = carseatcnt;
   }

   public void setEngineno(String engineno) {
      this.engineno = engineno;
   }

   public void setLinkmobile(String linkmobile) {
      this.linkmobile = linkmobile;
   }

   public void setLinkname(String linkname) {
      this.linkname = linkname;
   }

   public void setLinktel(String linktel) {
      this.linktel = linktel;
   }

   public void setObuSateStr(String obuSateStr) {
      this.obuSateStr = obuSateStr;
   }

   public void setObuStatus(String obuStatus) {
      this.obuStatus = obuStatus;
   }

   public void setRegtime(String regtime) {
      this.regtime = regtime;
   }

   public void setTruckweight(String truckweight) {
      this.truckweight = truckweight;
   }

   public void setUsersname(String usersname) {
      this.usersname = usersname;
   }

   public void setVlp(String vlp) {
      this.vlp = vlp;
   }

   public void setVlpc(String vlpc) {
      this.vlpc = vlpc;
   }

   public void setVmodel(String vmodel) {
      this.vmodel = vmodel;
   }

   public void setVtype(String vtype) {
      this.vtype = vtype;
   }

   public void setVweight(String vweight) {
      this.vweight = vweight;
   }

   @Override
   public String toString() {
      // Lists all fifteen fields, but in an order different from the declarations. It starts with
      // obuSateStr, preceded by two spaces, and ends with vlp and vlpc. A new field must be added
      // here by hand or it will not appear in the output.
      return "ObuInfo{" +
              "  obuSateStr='" + obuSateStr + '\'' +
              ", obuStatus='" + obuStatus + '\'' +
              ", vmodel='" + vmodel + '\'' +
              ", truckweight='" + truckweight + '\'' +
              ", carseatcnt='" + carseatcnt + '\'' +
              ", vtype='" + vtype + '\'' +
              ", vweight='" + vweight + '\'' +
              ", engineno='" + engineno + '\'' +
              ", regtime='" + regtime + '\'' +
              ", usersname='" + usersname + '\'' +
              ", linkname='" + linkname + '\'' +
              ", linktel='" + linktel + '\'' +
              ", linkmobile='" + linkmobile + '\'' +
              ", vlp='" + vlp + '\'' +
              ", vlpc='" + vlpc + '\'' +
              '}';
   }
}
