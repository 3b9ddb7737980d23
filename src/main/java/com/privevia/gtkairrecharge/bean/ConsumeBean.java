/*
 * Mutable holder for one consumption record with eleven String fields, each with a getter and
 * setter and no validation or logic. Every field is null until its setter is called.
 */
package com.privevia.gtkairrecharge.bean;

public class ConsumeBean {
    /**
     * Money-like values such as atradebal, trademoney and discountamount are kept as strings, so
     * any arithmetic or comparison needs the caller to parse them; nothing here checks their
     * format.
     */
    private String atradebal;
    private String discountamount;
    private String entrytentrystationime;
    private String entrytime;
    private String exitstation;
    private String exittime;
    private String timeConsume;
    private String tolldistance;
    private String trademoney;
    private String vlp;
    private String vlpclass;

    /**
     * The no-argument constructor leaves all fields null, so an instance can be built empty and
     * filled in afterwards through the setters.
     */
    public ConsumeBean() {
    }

    public String getAtradebal() {
        return atradebal;
    }

    public String getDiscountamount() {
        return discountamount;
    }

    /**
     * The getter and setter carry the same spelling as the field, so renaming it means changing
     * all three together.
     */
    public String getEntrytentrystationime() {
        return entrytentrystationime;
    }

    public String getEntrytime() {
        return entrytime;
    }

    public String getExitstation() {
        return exitstation;
    }

    public String getExittime() {
        return exittime;
    }

    public String getTimeConsume() {
        return timeConsume;
    }

    public String getTolldistance() {
        return tolldistance;
    }

    public String getTrademoney() {
        return trademoney;
    }

    public String getVlp() {
        return vlp;
    }

    public String getVlpclass() {
        return vlpclass;
    }

    public void setAtradebal(String atradebal) {
        this.atradebal = atradebal;
    }

    public void setDiscountamount(String discountamount) {
        this.discountamount = discountamount;
    }

    public void setEntrytentrystationime(String entrytentrystationime) {
        this.entrytentrystationime = entrytentrystationime;
    }

    public void setEntrytime(String entrytime) {
        this.entrytime = entrytime;
    }

    public void setExitstation(String exitstation) {
        this.exitstation = exitstation;
    }

    public void setExittime(String exittime) {
        this.exittime = exittime;
    }

    public void setTimeConsume(String timeConsume) {
        this.timeConsume = timeConsume;
    }

    public void setTolldistance(String tolldistance) {
        this.tolldistance = tolldistance;
    }

    public void setTrademoney(String trademoney) {
        this.trademoney = trademoney;
    }

    public void setVlp(String vlp) {
        this.vlp = vlp;
    }

    public void setVlpclass(String vlpclass) {
        this.vlpclass = vlpclass;
    }
}
