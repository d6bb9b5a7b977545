/*
 * Gson model for one event ticket type's sales figures: currency code, available quantity, total
 * sold and cost. Each is kept as a string, so callers must parse numbers themselves.
 */
package au.com.welvaro.kirra.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class companyEventTicketsList {
    @SerializedName("currencyCode")
    @Expose
    private String currencyCode;
    /**
     * The annotation value must match the server's key as spelled; changing it to the dictionary
     * spelling would leave this field null after parsing.
     */
    @SerializedName("availableQuanity")
    @Expose
    private String availableQuanity;
    @SerializedName("totalSold")
    @Expose
    private String totalSold;
    @SerializedName("cost")
    @Expose
    private String cost;

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String getAvailableQuanity() {
        return availableQuanity;
    }

    public void setAvailableQuanity(String availableQuanity) {
        this.availableQuanity = availableQuanity;
    }

    public String getTotalSold() {
        return totalSold;
    }

    public void setTotalSold(String totalSold) {
        this.totalSold = totalSold;
    }

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }
}
