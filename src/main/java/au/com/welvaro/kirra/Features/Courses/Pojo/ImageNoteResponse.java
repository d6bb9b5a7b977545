/*
 * Gson fills status, message and the image-note list from one reply, and each ImageNoteDataItem is
 * read from the "data" array.
 */
package au.com.welvaro.kirra.Features.Courses.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of ImageNotes/GetImageNotesByCourseIdandUserId: the user's image notes for the course under
 * "data".
 */
public class ImageNoteResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private List<ImageNoteDataItem> imageNoteData;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Items come in the JSON array's order, and the list is null, not empty, when "data" is
     * absent.
     */
    public List<ImageNoteDataItem> getImageNoteData() {
        return imageNoteData;
    }
}
