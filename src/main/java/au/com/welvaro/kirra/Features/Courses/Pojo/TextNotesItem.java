/*
 * Gson fills one text note: its id and course id as ints, plus a title and a description.
 */
package au.com.welvaro.kirra.Features.Courses.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One text note in the "data" list of TextNoteResponse.
 */
public class TextNotesItem {

    /**
     * Both ids read 0 when their key is missing, while the title and description stay null.
     */
    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("courseId")
    @Expose
    private int courseId;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("description")
    @Expose
    private String description;

    public int getId() {
        return id;
    }

    public int getCourseId() {
        return courseId;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
