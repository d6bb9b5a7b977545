/*
 * Serves as both the offer-types reply envelope and each offer type in data. Each element carries
 * an id, a display label, an image and an offerCode. All values are text, and a missing key leaves
 * null.
 */
package au.com.welvaro.kirra.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of CompanyOffer/GetOfferTypesByCompanyFeatureId, and one offer type inside its "data" list.
 * offerCode "INS" marks the instant (beacon) offers.
 */
public class OffersCategoriesModel {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private List<OffersCategoriesModel> data;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("display")
    @Expose
    private String display;
    @SerializedName("image")
    @Expose
    private String image;
    /**
     * The check for "INS" is case-sensitive. "INS".equals(getOfferCode()) copes with a null code,
     * while getOfferCode().equals("INS") throws on null.
     */
    @SerializedName("offerCode")
    @Expose
    private String offerCode;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<OffersCategoriesModel> getData() {
        return data;
    }

    public String getId() {
        return id;
    }

    public String getDisplay() {
        return display;
    }

    public String getImage() {
        return image;
    }

    public String getOfferCode() {
        return offerCode;
    }
}
