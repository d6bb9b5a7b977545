/*
 * Records one lecture's viewing status for a user and course: status text, elapsed time and the
 * ids linking them. Gson binds six fields to keys through @SerializedName. The id field has no
 * annotation and maps under its own name in a default Gson. The seven-argument constructor fills
 * every field, while toString lists the six annotated fields but not id.
 */
package au.com.welvaro.kirra.Features.Courses.Pojo;

import com.google.gson.annotations.SerializedName;

public class VideoStatusItem {



    /**
     * Arguments run id, companyId, lectureStatus, userId, courseId, lectureId, elapsedTime. Six of
     * the seven are ints, so a swapped pair compiles silently. With no no-argument constructor,
     * Gson's default setup skips this when parsing, leaving missing keys at 0 or null.
     */
    public VideoStatusItem(int id,int companyId, String lectureStatus, int userId, int courseId, int lectureId, int elapsedTime) {
        this.id = id;
        this.companyId = companyId;
        this.lectureStatus = lectureStatus;
        this.userId = userId;
        this.courseId = courseId;
        this.lectureId = lectureId;
        this.elapsedTime = elapsedTime;
    }

    private int id;

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    @SerializedName("companyId")
    private int companyId;

    @SerializedName("lectureStatus")
    private String lectureStatus;

    @SerializedName("userId")
    private int userId;

    @SerializedName("courseId")
    private int courseId;

    @SerializedName("lectureId")
    private int lectureId;

    /**
     * Plain int with no range check, so a missing or null key leaves 0.
     */
    @SerializedName("elapsedTime")
    private int elapsedTime;


    public String getLectureStatus() {
        return lectureStatus;
    }

    public void setLectureStatus(String lectureStatus) {
        this.lectureStatus = lectureStatus;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public int getLectureId() {
        return lectureId;
    }

    public void setLectureId(int lectureId) {
        this.lectureId = lectureId;
    }

    public int getElapsedTime() {
        return elapsedTime;
    }

    public void setElapsedTime(int elapsedTime) {
        this.elapsedTime = elapsedTime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return
                "VideoStatusItem{" +
                        "companyId = '" + companyId  + '\'' +
                        ",lectureStatus = '" + lectureStatus + '\'' +
                        ",userId = '" + userId + '\'' +
                        ",courseId = '" + courseId + '\'' +
                        ",lectureId = '" + lectureId + '\'' +
                        ",elapsedTime = '" + elapsedTime + '\'' +
                        "}";
    }
}
