/*
 * Serves as both the envelope of the external-links reply and each card in it. Gson reads the
 * "data" array into getdate. For a key/value card, each element's rows are read into KeyValue
 * objects under companyExternalLink. This shape has no message field, so only status describes the
 * call. Every value is text and is null when its key is missing.
 */
package au.com.welvaro.kirra.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of CompanyExternalLinks/GetExternalLinksByCompanyIdAndCategoryId read as cards, and one card
 * inside its "data" list. externalLinkTypeId "1" is an image card, "2" a card of key/value rows;
 * viewTypeId "2" opens the link in the app, "3" through Utility.LoadUrl.
 */
public class LinkCardsModel {

    @SerializedName("status")
    @Expose
    private String status;
    /**
     * The list is stored under the name getdate but read from the "data" key, so its getter is
     * getGetdate. The Java name can change without breaking parsing as long as the annotation
     * stays.
     */
    @SerializedName("data")
    @Expose
    private List<LinkCardsModel> getdate;
    @SerializedName("externalLinkTypeId")
    @Expose
    private String externalLinkTypeId;
    /**
     * Compared as text, so "2".equals(getViewTypeId()) is the null-safe way to tell how a card
     * opens.
     */
    @SerializedName("viewTypeId")
    @Expose
    private String viewTypeId;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("link")
    @Expose
    private String link;
    /**
     * Each row is a KeyValue. This list is null when the card's JSON has no companyExternalLink
     * key, and empty when that array is empty, so check both before iterating.
     */
    @SerializedName("companyExternalLink")
    @Expose
    private List<KeyValue> companyExternalLink;

    public String getStatus() {
        return status;
    }

    public List<LinkCardsModel> getGetdate() {
        return getdate;
    }

    public String getExternalLinkTypeId() {
        return externalLinkTypeId;
    }

    public String getViewTypeId() {
        return viewTypeId;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }

    public List<KeyValue> getCompanyExternalLink() {
        return companyExternalLink;
    }

    /**
     * One key/value row of a card.
     */
    public static class KeyValue {

        /**
         * Rows hold text only. A row whose textKey or textValue key is missing keeps null in that
         * field.
         */
        @SerializedName("textKey")
        @Expose
        private String textKey;
        @SerializedName("textValue")
        @Expose
        private String textValue;

        public String getTextKey() {
            return textKey;
        }

        public String getTextValue() {
            return textValue;
        }
    }
}
