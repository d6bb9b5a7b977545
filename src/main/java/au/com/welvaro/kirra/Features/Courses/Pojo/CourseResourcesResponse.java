/*
 * Gson fills status, message and the lecture list from one reply, and each DataItem returned by
 * getData stands for one lecture with its resources, in the JSON array's order.
 */
package au.com.welvaro.kirra.Features.Courses.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of CompanyCourses/GetLecturesAndResourcesByCourseId: the course's lectures, each with its
 * resources, under "data".
 */
public class CourseResourcesResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private List<DataItem> data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    /**
     * The list is null, not empty, when the reply has no "data" key.
     */
    public List<DataItem> getData() {
        return data;
    }
}
