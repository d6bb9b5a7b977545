/*
 * Serves as both the reply envelope and each offer in it. The outer object carries status, message
 * and the list. Each element carries title, summary, description, image and viewtypeId, and its
 * envelope fields stay null. All values are kept as text.
 */
package au.com.welvaro.kirra.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of CompanyOffer/GetCompanyOfferByOfferTypeId, and one offer inside its "data" list.
 * viewtypeId tells how a tap opens the offer: "1" as a news page, "2" and "3" as a link.
 */
public class ComapnyOffers {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Elements are read as ComapnyOffers, so the same getters are used on the envelope and on each
     * offer.
     */
    @SerializedName("data")
    @Expose
    private List<ComapnyOffers> data;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("summary")
    @Expose
    private String summary;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("image")
    @Expose
    private String image;
    /**
     * Gson's String adapter also accepts a JSON number, so a numeric 1 arrives here as the text
     * "1". Callers therefore compare strings, for example "1".equals(getViewtypeId()), which also
     * copes with null.
     */
    @SerializedName("viewtypeId")
    @Expose
    private String viewtypeId;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<ComapnyOffers> getData() {
        return data;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public String getViewtypeId() {
        return viewtypeId;
    }
}
