package au.com.welvaro.kirra.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One course of the user in the "data" list of MyCoursesModel, with how far the user has got.
 */
public class UserCourses {

    @SerializedName("companycoureId")
    @Expose
    private int companycoureId;
    @SerializedName("courseName")
    @Expose
    private String courseName;
    @SerializedName("image")
    @Expose
    private String image;
    /**
     * 0 to 100.
     */
    @SerializedName("progressPercentage")
    @Expose
    private float progressPercentage;

    public int getCompanycoureId() {
        return companycoureId;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getImage() {
        return image;
    }

    public float getProgressPercentage() {
        return progressPercentage;
    }
}
