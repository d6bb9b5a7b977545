/*
 * Gson fills the eight mapped server fields of one course module. The two booleans have no mapping
 * and are changed on the device through their setters.
 */
package au.com.welvaro.kirra.Features.Courses.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One module in the "data" list of Coursemodules. Ids and cost stay Strings as sent.
 */
public class CourseModuleData {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("companyCourseId")
    @Expose
    private String companyCourseId;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("summary")
    @Expose
    private String summary;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("cost")
    @Expose
    private String cost;
    @SerializedName("currencyCode")
    @Expose
    private String currencyCode;
    @SerializedName("image")
    @Expose
    private String image;
    /**
     * Marked on the device only.
     */
    private boolean isfavourite;
    /**
     * Picked for the cart on the device.
     */
    private boolean isselected;

    public String getId() {
        return id;
    }

    public String getCompanyCourseId() {
        return companyCourseId;
    }

    public String getName() {
        return name;
    }

    public String getSummary() {
        return summary;
    }

    public String getDescription() {
        return description;
    }

    /**
     * The cost is the raw text from the server, so any sum or comparison must parse it first.
     */
    public String getCost() {
        return cost;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getImage() {
        return image;
    }

    /**
     * Flipping a flag changes this object in place, so every list holding the same object sees the
     * new value.
     */
    public boolean isIsfavourite() {
        return isfavourite;
    }

    public void setIsfavourite(boolean isfavourite) {
        this.isfavourite = isfavourite;
    }

    public boolean isIsselected() {
        return isselected;
    }

    /**
     * The object is changed only on the device, and a fresh parse of the reply builds new objects
     * with both flags unset again.
     */
    public void setIsselected(boolean isselected) {
        this.isselected = isselected;
    }
}
