package au.com.welvaro.kirra.Features.Courses.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of CompanyCourses/GetSectionsandLecturesByCourseIdAndUserId (and ...ByCourseId): the course's
 * sections under "data", each with its lectures and the user's progress in them.
 */
public class CourseSectionandLectures {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private List<SectionsItem> data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<SectionsItem> getData() {
        return data;
    }

    /**
     * One section: its id, its title and its lectures in order.
     */
    public static class SectionsItem {

        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("sectionTitle")
        @Expose
        private String sectionTitle;
        @SerializedName("lectureDetails")
        @Expose
        private List<LectureDetails> lectureDetails;

        public String getId() {
            return id;
        }

        public String getSectionTitle() {
            return sectionTitle;
        }

        public List<LectureDetails> getLectureDetails() {
            return lectureDetails;
        }
    }
}
