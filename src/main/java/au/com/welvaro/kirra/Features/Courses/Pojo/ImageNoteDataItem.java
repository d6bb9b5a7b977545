/*
 * Gson fills one image note: its id and course id as ints, an image link and a description text.
 */
package au.com.welvaro.kirra.Features.Courses.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One image note in the "data" list of ImageNoteResponse.
 */
public class ImageNoteDataItem {

    /**
     * Both ids are primitive ints, so they read 0 when their key is missing from the JSON.
     */
    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("courseId")
    @Expose
    private int courseId;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("description")
    @Expose
    private String description;

    public int getId() {
        return id;
    }

    public int getCourseId() {
        return courseId;
    }

    public String getImage() {
        return image;
    }

    public String getDescription() {
        return description;
    }
}
