/*
 * Holds one offer as a plain bean with a getter and a setter per field and no logic, so values
 * pass through unchecked; the int fields are 0 and the strings null until set.
 */
package melmelin.ramcharanstar;

/**
 * One row of DataBaseHelper's rcoffers table.
 */
public class RCOffersPojo {
    int offerid;
    String offerTitle;
    String imageUrl;
    String redeemcode;
    /**
     * A plain string; no date parsing or checking happens here.
     */
    String offer_expiry_date;
    /**
     * Kept as an int rather than a boolean; nothing here limits it to 0 or 1.
     */
    int offer_isavail;

    public int getOfferid() {
        return offerid;
    }

    public void setOfferid(int offerid) {
        this.offerid = offerid;
    }

    public String getOfferTitle() {
        return offerTitle;
    }

    public void setOfferTitle(String offerTitle) {
        this.offerTitle = offerTitle;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getRedeemcode() {
        return redeemcode;
    }

    public void setRedeemcode(String redeemcode) {
        this.redeemcode = redeemcode;
    }

    public String getOffer_expiry_date() {
        return offer_expiry_date;
    }

    public void setOffer_expiry_date(String offer_expiry_date) {
        this.offer_expiry_date = offer_expiry_date;
    }

    public int getOffer_isavail() {
        return offer_isavail;
    }

    public void setOffer_isavail(int offer_isavail) {
        this.offer_isavail = offer_isavail;
    }
}
