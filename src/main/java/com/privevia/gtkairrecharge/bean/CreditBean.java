/*
 * Mutable holder for one load record: the amount and state are ints that default to 0, and the
 * channel, time, type and order number are strings that default to null, each with a getter and
 * setter and no checks.
 */
package com.privevia.gtkairrecharge.bean;

public class CreditBean {
    /**
     * loadamount is an int, so it cannot go above Integer.MAX_VALUE, and no unit is fixed here.
     */
    private int loadamount;
    private String loadchannel;
    /**
     * loadstate reads 0 before it is set, so an unset state looks the same as a stored 0.
     */
    private int loadstate;
    private String loadtime;
    private String loadtype;
    private String ordernumber;

    public CreditBean() {
    }

    public int getLoadamount() {
        return loadamount;
    }

    public String getLoadchannel() {
        return loadchannel;
    }

    public int getLoadstate() {
        return loadstate;
    }

    public String getLoadtime() {
        return loadtime;
    }

    public String getLoadtype() {
        return loadtype;
    }

    public String getOrdernumber() {
        return ordernumber;
    }

    public void setLoadamount(int loadamount) {
        this.loadamount = loadamount;
    }

    public void setLoadchannel(String loadchannel) {
        this.loadchannel = loadchannel;
    }

    public void setLoadstate(int loadstate) {
        this.loadstate = loadstate;
    }

    public void setLoadtime(String loadtime) {
        this.loadtime = loadtime;
    }

    public void setLoadtype(String loadtype) {
        this.loadtype = loadtype;
    }

    public void setOrdernumber(String ordernumber) {
        this.ordernumber = ordernumber;
    }
}
