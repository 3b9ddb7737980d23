/*
 * Holds one news item with plain accessors and a toString that lists all nine fields. Title,
 * picture, url and issue date are Strings. createBy, id, praises, shares and status are ints.
 */
package com.privevia.gtkairrecharge.http.bean;

public class News {

   /**
    * The int fields default to 0 when never set, so 0 cannot be told apart from a missing value.
    * The String fields default to null.
    */
   private int createBy;
   private int id;
   private String issueDate;
   private int praises;
   private int shares;
   private int status;
   private String title;
   private String titlePicture;
   private String url;

   public int getCreateBy() {
      return createBy;
   }

   public int getId() {
      return id;
   }

   public String getIssueDate() {
      return issueDate;
   }

   public int getPraises() {
      return praises;
   }

   public int getShares() {
      return shares;
   }

   public int getStatus() {
      return status;
   }

   public String getTitle() {
      return title;
   }

   public String getTitlePicture() {
      return titlePicture;
   }

   public String getUrl() {
      return url;
   }

   public void setCreateBy(int createBy) {
      this.createBy = createBy;
   }

   public void setId(int id) {
      this.id = id;
   }

   public void setIssueDate(String issueDate) {
      this.issueDate = issueDate;
   }

   public void setPraises(int praises) {
      this.praises = praises;
   }

   public void setShares(int shares) {
      this.shares = shares;
   }

   public void setStatus(int status) {
      this.status = status;
   }

   public void setTitle(String title) {
      this.title = title;
   }

   public void setTitlePicture(String titlePicture) {
      this.titlePicture = titlePicture;
   }

   public void setUrl(String url) {
      this.url = url;
   }

   @Override
   public String toString() {
      // Prints all nine fields in declaration order, quoting only the String ones, so an unset
      // title shows as title='null'.
      return "News{" +
              "createBy=" + createBy +
              ", id=" + id +
              ", issueDate='" + issueDate + '\'' +
              ", praises=" + praises +
              ", shares=" + shares +
              ", status=" + status +
              ", title='" + title + '\'' +
              ", titlePicture='" + titlePicture + '\'' +
              ", url='" + url + '\'' +
              '}';
   }
}
