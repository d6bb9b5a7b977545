/*
 * Gson fills status, message and the module list from one reply, and each CourseModuleData
 * returned by getCoursesdataModel is read from the "data" array.
 */
package au.com.welvaro.kirra.Features.Courses.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of CompanyModules/GetAllModulesByCompanyCourseId: the course's modules under "data".
 */
public class Coursemodules {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private List<CourseModuleData> coursesdataModel;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    /**
     * The list holds CourseModuleData items in the JSON array's order, and it is null when the
     * reply lacks "data".
     */
    public List<CourseModuleData> getCoursesdataModel() {
        return coursesdataModel;
    }
}
