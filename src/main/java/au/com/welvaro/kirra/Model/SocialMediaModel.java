/*
 * Serves as both the reply envelope and each social media link in data. The outer object holds
 * status, message and the list. Each element holds an image and a urlLink, and its envelope fields
 * stay null.
 */
package au.com.welvaro.kirra.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of CompanySocialMedia/GetAllCompanySocialMedias, and one social media link inside its "data"
 * list.
 */
public class SocialMediaModel {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private List<SocialMediaModel> data;
    @SerializedName("image")
    @Expose
    private String image;
    /**
     * Stored as sent. Nothing here checks that it is a well-formed URL.
     */
    @SerializedName("urlLink")
    @Expose
    private String urlLink;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<SocialMediaModel> getData() {
        return data;
    }

    public String getImage() {
        return image;
    }

    public String getUrlLink() {
        return urlLink;
    }
}
