/*
 * Describes one OBU offered for sale: an int id, name, brand, issuer, current and original price,
 * pictures and description. It is also the element type of ObuOrderDetail's product list.
 */
package com.privevia.gtkairrecharge.bean;

/**
 * An OBU on sale: name, brand, issuer, price and original price in cents, pictures (comma separated) and description.
 */
public class OBUProduct implements java.io.Serializable {
    /**
     * Unlike the String goods numbers of the local-goods beans, this id is an int and reads 0 when
     * unset.
     */
    private int id;
    private String name;
    private String brand;
    private String issuer;
    /**
     * price and orgPrice are cents, so 19900 reads as 199.00. Nothing here checks that orgPrice is
     * at least price.
     */
    private int price;
    private int orgPrice;
    /**
     * All picture addresses share this one string; callers split it themselves.
     */
    private String picture;
    private String description;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getIssuer() {
        return issuer;
    }

    public void setIssuer(String issuer) {
        this.issuer = issuer;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getOrgPrice() {
        return orgPrice;
    }

    public void setOrgPrice(int orgPrice) {
        this.orgPrice = orgPrice;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

}
