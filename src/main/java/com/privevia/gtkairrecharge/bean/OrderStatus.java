/*
 * Pairs an order-status label with a selected flag for a status filter list.
 */
package com.privevia.gtkairrecharge.bean;

/**
 * One order-status filter entry and whether it is chosen.
 */
public class OrderStatus implements java.io.Serializable {
    private String status;
    private boolean isSelected;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * The flag starts false and changes only through this setter.
     */
    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public boolean isSelected() {
        return isSelected;
    }

}
