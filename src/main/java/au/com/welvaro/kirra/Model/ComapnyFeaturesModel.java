/*
 * One class serves as both the reply envelope and each category inside it. Gson fills status,
 * statusCode and message on the outer object, and id and displayName on each element of data.
 * Fields that are not in a given JSON object stay null on either side.
 */
package au.com.welvaro.kirra.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of Category/GetAllCategoriesByCompanyFeatureId, and one category inside its "data" list.
 */
public class ComapnyFeaturesModel {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("statusCode")
    @Expose
    private String statusCode;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Elements are parsed as this same type, so each element's own data is null unless its JSON
     * object has a data key.
     */
    @SerializedName("data")
    @Expose
    private List<ComapnyFeaturesModel> data;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("displayName")
    @Expose
    private String displayName;

    public String getStatus() {
        return status;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public List<ComapnyFeaturesModel> getData() {
        return data;
    }

    public String getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }
}
