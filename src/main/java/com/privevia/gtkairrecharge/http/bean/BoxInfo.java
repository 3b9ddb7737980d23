/*
 * Wraps a single item record under the object field of a BaseModel response, and the nested
 * ObjectBean keeps every item attribute, prices and timestamps included, as text. Reading goes
 * through getObject, which returns null until an ObjectBean has been set, and then through
 * ObjectBean's getters. ObjectBean's toString gives a one-line dump of most of its attributes.
 */
package com.privevia.gtkairrecharge.http.bean;

import com.privevia.gtkairrecharge.http.model.BaseModel;

public class BoxInfo extends BaseModel{

    /**
     * Null until set, so callers must check it before reaching into ObjectBean.
     */
    private ObjectBean object;

    public ObjectBean getObject() {
        return object;
    }

    public void setObject(ObjectBean object) {
        this.object = object;
    }

    /**
     * Static, so it can be constructed without an enclosing BoxInfo instance.
     */
    public static class ObjectBean {
        private String updated;
        private String id;
        private String issuer;
        private String name;
        private String description;
        /**
         * Both orgPrice and price are strings, so comparing them numerically needs a parse; plain
         * string comparison ranks "9" above "10".
         */
        private String orgPrice;
        private String price;
        private String createTime;
        private String brand;
        /**
         * Kept as text, not a boolean, so whatever flag value arrives is stored as-is.
         */
        private String deleted;
        private String picture;
        /**
         * Separate from updated; both are stored, and neither is derived from the other or from
         * createTime.
         */
        private String lastUpDateTime;

        public String getBrand() {
            return brand;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getDeleted() {
            return deleted;
        }

        public String getDescription() {
            return description;
        }

        public String getId() {
            return id;
        }

        public String getIssuer() {
            return issuer;
        }

        public String getLastUpDateTime() {
            return lastUpDateTime;
        }

        public String getName() {
            return name;
        }

        public String getOrgPrice() {
            return orgPrice;
        }

        public String getPicture() {
            return picture;
        }

        public String getPrice() {
            return price;
        }

        public String getUpdated() {
            return updated;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setDeleted(String deleted) {
            this.deleted = deleted;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIssuer(String issuer) {
            this.issuer = issuer;
        }

        public void setLastUpDateTime(String lastUpDateTime) {
            this.lastUpDateTime = lastUpDateTime;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOrgPrice(String orgPrice) {
            this.orgPrice = orgPrice;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setUpdated(String updated) {
            this.updated = updated;
        }

        /**
         * Prints ten of the twelve fields and leaves out updated and lastUpDateTime, so two
         * objects that differ only in those print identically.
         */
        @Override
        public String toString() {
            return "ObjectBean{" +
                    "id='" + id + '\'' +
                    ", issuer='" + issuer + '\'' +
                    ", name='" + name + '\'' +
                    ", description='" + description + '\'' +
                    ", orgPrice='" + orgPrice + '\'' +
                    ", price='" + price + '\'' +
                    ", createTime='" + createTime + '\'' +
                    ", brand='" + brand + '\'' +
                    ", deleted='" + deleted + '\'' +
                    ", picture='" + picture + '\'' +
                    '}';
        }
    }
}
