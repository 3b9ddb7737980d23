/*
 * Wraps a user profile. The outer User, a BaseModel subclass, holds one nested ObjectBean, which
 * carries the profile as nine String fields with plain accessors. Readers reach a value in two
 * steps, such as getObject().getName(). Either step can yield null when nothing was set.
 */
package com.privevia.gtkairrecharge.http.bean;

import com.privevia.gtkairrecharge.http.model.BaseModel;

/**
 * 用户信息描述实体类
 */

public class User extends BaseModel {

   /**
    * object stays null until setObject runs or a deserializer fills it, so callers must check it
    * before reading any profile field.
    */
   private ObjectBean object;

   public ObjectBean getObject() {
      return object;
   }

   public void setObject(ObjectBean object) {
      this.object = object;
   }

   /**
    * Declared static, so it can be created on its own without a User instance, which lets
    * reflective creators such as JSON mappers build it directly.
    */
   public static class ObjectBean {

      private String accountid;
      private String idnum;
      private String idtype;
      /**
       * integral is stored as text like every field here, so any arithmetic on it must parse it
       * first.
       */
      private String integral;
      private String mobilephone;
      private String name;
      private String photo;
      private String userKind;
      private String userid;

      public String getAccountid() {
         return accountid;
      }

      public String getIdnum() {
         return idnum;
      }

      public String getIdtype() {
         return idtype;
      }

      public String getIntegral() {
         return integral;
      }

      public String getMobilephone() {
         return mobilephone;
      }

      public String getName() {
         return name;
      }

      public String getPhoto() {
         return photo;
      }

      public String getUserKind() {
         return userKind;
      }

      public String getUserid() {
         return userid;
      }

      public void setAccountid(String accountid) {
         this.accountid = accountid;
      }

      public void setIdnum(String idnum) {
         this.idnum = idnum;
      }

      public void setIdtype(String idtype) {
         this.idtype = idtype;
      }

      public void setIntegral(String integral) {
         this.integral = integral;
      }

      public void setMobilephone(String mobilephone) {
         this.mobilephone = mobilephone;
      }

      public void setName(String name) {
         this.name = name;
      }

      public void setPhoto(String photo) {
         this.photo = photo;
      }

      public void setUserKind(String userKind) {
         this.userKind = userKind;
      }

      public void setUserid(String userid) {
         this.userid = userid;
      }
   }
}
