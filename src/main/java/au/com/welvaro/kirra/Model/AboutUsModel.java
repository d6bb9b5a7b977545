package au.com.welvaro.kirra.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of CompanyAboutUs/GetCompanyAboutUsByCompanyId: status and message, and under "data" the
 * about-us entries, each one an AboutUsModel holding its HTML description and its image url.
 */
public class AboutUsModel {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private List<AboutUsModel> aboutUsModels;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("url")
    @Expose
    private String URL;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<AboutUsModel> getAboutUsModels() {
        return aboutUsModels;
    }

    public String getDescription() {
        return description;
    }

    public String getURL() {
        return URL;
    }
}
