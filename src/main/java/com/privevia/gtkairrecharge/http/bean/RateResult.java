/*
 * Holds one fare result as twenty String fields, with plain accessors. The fields cover route
 * stations, distance, fares, discounts, vehicle class, type and weight, terminal and processing
 * details, and a response code and flag. Unlike several sibling beans it does not extend
 * BaseModel, and its only behaviour is a toString that prints every field. No field is parsed or
 * checked, so a caller that needs numbers, dates or a success test must derive them from the raw
 * strings.
 */
package com.privevia.gtkairrecharge.http.bean;

public class RateResult {
   /**
    * debitAmtDiscnt and storedAmtDiscnt are two independent strings, and nothing here relates them
    * to normalFare or overFare.
    */
   private String debitAmtDiscnt;
   private String expectedTime;
   private String flag;
   private String fromStation;
   private String messageId;
   /**
    * mileAge and mileagePerHour are strings too. Computing anything from them, such as a travel
    * time, requires parsing both, and either may be null if it was never set.
    */
   private String mileAge;
   private String mileagePerHour;
   private String normalFare;
   private String overFare;
   private String pathInfo;
   private String posId;
   /**
    * processDate and processTime are separate strings, so a full timestamp has to be built by
    * joining and parsing them outside this class.
    */
   private String processDate;
   private String processTime;
   /**
    * responseCode and flag are stored without interpretation. This class defines no constant or
    * method that says which values mean success, so that decision rests with the caller.
    */
   private String responseCode;
   private String storedAmtDiscnt;
   private String terminalId;
   /**
    * fromStation and toStation are plain text here, not Station objects, so the key mapping
    * declared in Station does not apply to them.
    */
   private String toStation;
   private String vehicleClass;
   private String vehicleType;
   private String weight;

   public String getDebitAmtDiscnt() {
      return debitAmtDiscnt;
   }

   public String getExpectedTime() {
      return expectedTime;
   }

   public String getFlag() {
      return flag;
   }

   public String getFromStation() {
      return fromStation;
   }

   public String getMessageId() {
      return messageId;
   }

   public String getMileAge() {
      return mileAge;
   }

   public String getMileagePerHour() {
      return mileagePerHour;
   }

   public String getNormalFare() {
      return normalFare;
   }

   public String getOverFare() {
      return overFare;
   }

   public String getPathInfo() {
      return pathInfo;
   }

   public String getPosId() {
      return posId;
   }

   public String getProcessDate() {
      return processDate;
   }

   public String getProcessTime() {
      return processTime;
   }

   public String getResponseCode() {
      return responseCode;
   }

   public String getStoredAmtDiscnt() {
      return storedAmtDiscnt;
   }

   public String getTerminalId() {
      return terminalId;
   }

   public String getToStation() {
      return toStation;
   }

   public String getVehicleClass() {
      return vehicleClass;
   }

   public String getVehicleType() {
      return vehicleType;
   }

   public String getWeight() {
      return weight;
   }

   public void setDebitAmtDiscnt(String debitAmtDiscnt) {
      this.debitAmtDiscnt = debitAmtDiscnt;
   }

   public void setExpectedTime(String expectedTime) {
      this.expectedTime = expectedTime;
   }

   public void setFlag(String flag) {
      this.flag = flag;
   }

   public void setFromStation(String fromStation) {
      this.fromStation = fromStation;
   }

   public void setMessageId(String messageId) {
      this.messageId = messageId;
   }

   public void setMileAge(String mileAge) {
      this.mileAge = mileAge;
   }

   public void setMileagePerHour(String mileagePerHour) {
      this.mileagePerHour = mileagePerHour;
   }

   public void setNormalFare(String normalFare) {
      this.normalFare = normalFare;
   }

   public void setOverFare(String overFare) {
      this.overFare = overFare;
   }

   public void setPathInfo(String pathInfo) {
      this.pathInfo = pathInfo;
   }

   public void setPosId(String posId) {
      this.posId = posId;
   }

   public void setProcessDate(String processDate) {
      this.processDate = processDate;
   }

   public void setProcessTime(String processTime) {
      this.processTime = processTime;
   }

   public void setResponseCode(String responseCode) {
      this.responseCode = responseCode;
   }

   public void setStoredAmtDiscnt(String storedAmtDiscnt) {
      this.storedAmtDiscnt = storedAmtDiscnt;
   }

   public void setTerminalId(String terminalId) {
      this.terminalId = terminalId;
   }

   public void setToStation(String toStation) {
      this.toStation = toStation;
   }

   public void setVehicleClass(String vehicleClass) {
      this.vehicleClass = vehicleClass;
   }

   public void setVehicleType(String vehicleType) {
      this.vehicleType = vehicleType;
   }

   public void setWeight(String weight) {
      this.weight = weight;
   }

   @Override
   public String toString() {
      // Prints the twenty fields in declaration order, each quoted, so unset fields show as
      // 'null'. A new field must be appended here by hand to appear in the output.
      return "RateResult{" +
              "debitAmtDiscnt='" + debitAmtDiscnt + '\'' +
              ", expectedTime='" + expectedTime + '\'' +
              ", flag='" + flag + '\'' +
              ", fromStation='" + fromStation + '\'' +
              ", messageId='" + messageId + '\'' +
              ", mileAge='" + mileAge + '\'' +
              ", mileagePerHour='" + mileagePerHour + '\'' +
              ", normalFare='" + normalFare + '\'' +
              ", overFare='" + overFare + '\'' +
              ", pathInfo='" + pathInfo + '\'' +
              ", posId='" + posId + '\'' +
              ", processDate='" + processDate + '\'' +
              ", processTime='" + processTime + '\'' +
              ", responseCode='" + responseCode + '\'' +
              ", storedAmtDiscnt='" + storedAmtDiscnt + '\'' +
              ", terminalId='" + terminalId + '\'' +
              ", toStation='" + toStation + '\'' +
              ", vehicleClass='" + vehicleClass + '\'' +
              ", vehicleType='" + vehicleType + '\'' +
              ", weight='" + weight + '\'' +
              '}';
   }
}
