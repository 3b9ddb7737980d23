/*
 * Builds a bill payload from a card number, toll and product list, derives the card type from the
 * card number, and serializes itself to JSON with Gson.
 */
package com.privevia.gtkairrecharge.bean;

import com.google.gson.Gson;

import java.util.List;

public class LocalProductBillNoBean {

    /**
     * Preset to the literal "obu" and never changed, so every JSON output carries it.
     */
    private String obu = "obu";
    private String cardNo;
    private int cardType;

    private long toll;

    private List<LocalProduct> records;

    public LocalProductBillNoBean(String cardNo, long toll, List<LocalProduct> records) {
        this.cardNo = cardNo;
        // Reads the two characters at index 4 and 5. For example, "ABCD22XYZ" gives "22" and so
        // 22, while "ABCD99XYZ" gives 0. A null card number, or one of six characters or fewer,
        // skips this block, and cardType keeps its default of 0.
        if (this.cardNo != null && this.cardNo.length() > 6) {
            String str = this.cardNo.substring(4, 6);
            if(str != null && str.equals("22")){
                this.cardType = 22;
            } else if (str != null && str.equals("23")){
                this.cardType = 23;
            }else{
                this.cardType = 0;
            }
        }
        this.toll = toll;
        this.records = records;
    }

    public String getJson() {

        // Serializes all fields, including obu, cardType and the records list as they are at call
        // time, so a change to the list before this call changes the output.
        return new Gson().toJson(this);
    }

}
