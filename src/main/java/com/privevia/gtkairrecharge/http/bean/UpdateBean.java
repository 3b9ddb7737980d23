/*
 * Holds an app update record with uppercase field names, whose getters and setters keep the same
 * spelling, plus a toString listing all seven fields.
 */
package com.privevia.gtkairrecharge.http.bean;

import com.privevia.gtkairrecharge.http.model.BaseModel;

public class UpdateBean extends BaseModel {

   /**
    * The fields carry no annotations. A name-based JSON mapper such as Gson with default naming
    * would match them by their exact uppercase spelling, so renaming a field changes the key it
    * reads.
    */
   private String INFORMATION;
   private String VERSION;
   private String CREATE_TIME;
   /**
    * BUILD and ID are ints and read 0 when never set, while the five String fields read null. Any
    * numeric comparison on BUILD therefore sees 0 for a missing value.
    */
   private int BUILD;
   private String CLIENT_ID;
   private int ID;
   private String URL;

   public int getBUILD() {
      return BUILD;
   }

   public String getCLIENT_ID() {
      return CLIENT_ID;
   }

   public String getCREATE_TIME() {
      return CREATE_TIME;
   }

   public int getID() {
      return ID;
   }

   public String getINFORMATION() {
      return INFORMATION;
   }

   public String getURL() {
      return URL;
   }

   public String getVERSION() {
      return VERSION;
   }

   public void setBUILD(int BUILD) {
      this.BUILD = BUILD;
   }

   public void setCLIENT_ID(String CLIENT_ID) {
      this.CLIENT_ID = CLIENT_ID;
   }

   public void setCREATE_TIME(String CREATE_TIME) {
      this.CREATE_TIME = CREATE_TIME;
   }

   public void setID(int ID) {
      this.ID = ID;
   }

   public void setINFORMATION(String INFORMATION) {
      this.INFORMATION = INFORMATION;
   }

   public void setURL(String URL) {
      this.URL = URL;
   }

   public void setVERSION(String VERSION) {
      this.VERSION = VERSION;
   }

   @Override
   public String toString() {
      return "UpdateBean{" +
              "INFORMATION='" + INFORMATION + '\'' +
              ", VERSION='" + VERSION + '\'' +
              ", CREATE_TIME='" + CREATE_TIME + '\'' +
              ", BUILD=" + BUILD +
              ", CLIENT_ID='" + CLIENT_ID + '\'' +
              ", ID=" + ID +
              ", URL='" + URL + '\'' +
              '}';
   }
}
