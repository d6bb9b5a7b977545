package au.com.welvaro.kirra.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of CompanyExternalLinks/GetExternalLinksByCompanyIdAndCategoryId read as a list of links, and
 * one link inside its "data" list.
 */
public class InterMedaiateModel {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private List<InterMedaiateModel> data;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("summary")
    @Expose
    private String summary;
    /**
     * The link's address, under the same "link" key that LinkCardsModel reads from this reply.
     */
    @SerializedName("link")
    @Expose
    private String urllink;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<InterMedaiateModel> getData() {
        return data;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getUrllink() {
        return urllink;
    }
}
