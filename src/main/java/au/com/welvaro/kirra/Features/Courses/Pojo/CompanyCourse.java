/*
 * Gson maps the company course-list reply onto this holder, and the app reads status and message
 * and then walks getCoursesdataModel, whose JSON key is "data", with one CoursesdataModel per
 * course.
 */
package au.com.welvaro.kirra.Features.Courses.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of CompanyCourses/GetAllCompanyCoursesByCompanyId: the company's courses under "data".
 */
public class CompanyCourse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private List<CoursesdataModel> coursesdataModel;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    /**
     * The list is null, not empty, when the reply has no "data" key, and items keep the JSON
     * array's order.
     */
    public List<CoursesdataModel> getCoursesdataModel() {
        return coursesdataModel;
    }
}
