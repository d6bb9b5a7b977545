/*
 * Serves as both the news reply envelope and each news item in data. The outer object carries
 * status and message. Each element carries title, summary, description, image and author, and
 * fields missing for either role stay null.
 */
package au.com.welvaro.kirra.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of CompanyNews/GetAllCompanyNews, and one news item inside its "data" list.
 */
public class NewsData {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private List<NewsData> data;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("summary")
    @Expose
    private String summary;
    /**
     * summary and description are separate fields kept as sent. Nothing here shortens one into the
     * other or strips markup, so a screen gets the raw text.
     */
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("author")
    @Expose
    private String author;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<NewsData> getData() {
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

    public String getAuthor() {
        return author;
    }
}
