/*
 * Wraps the courses reply. status and message describe the call. Unlike the self-nesting replies
 * in this package, the data array is parsed into UserCourses elements rather than into this class.
 */
package au.com.welvaro.kirra.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of MyCourses/GetMyCoursesByCompanyIdandUserId: the user's courses under "data".
 */
public class MyCoursesModel {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private List<UserCourses> data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<UserCourses> getData() {
        return data;
    }
}
