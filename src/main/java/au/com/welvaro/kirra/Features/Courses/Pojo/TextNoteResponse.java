/*
 * Gson fills status, message and the text-note list from one reply, and each TextNotesItem is read
 * from the "data" array.
 */
package au.com.welvaro.kirra.Features.Courses.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of TextNotes/GetTextNotesByCourseIdandUserId: the user's text notes for the course under
 * "data".
 */
public class TextNoteResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private List<TextNotesItem> textNotes;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Items keep the JSON array's order, and the list is null, not empty, when "data" is absent.
     */
    public List<TextNotesItem> getTextNotes() {
        return textNotes;
    }
}
