/*
 * Holds one lecture entry that Gson reads from or writes to JSON. Each field is bound to a key by
 * @SerializedName and marked @Expose, so it is kept even by a Gson set to skip unmarked fields.
 * The resources list holds ResourcesItem objects, which Gson fills from the JSON array under
 * "resources". Getters and setters do no checks, and toString dumps all sixteen fields on one
 * line. LectureDetailsItem uses the same keys but has no @Expose marks and no explicit
 * constructor.
 */
package au.com.welvaro.kirra.Features.Courses.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DataItem {

    /**
     * Numeric keys are plain int fields. A key that is absent or null in the JSON leaves 0, a
     * quoted number such as "12" still parses, and non-numeric text makes Gson fail.
     */
    @SerializedName("companyDocumentId")
    @Expose
    private int companyDocumentId;

    @SerializedName("companyId")
    @Expose
    private int companyId;

    /**
     * Timestamps are kept as the raw strings the JSON carries, and nothing here parses or checks
     * their format.
     */
    @SerializedName("createdOn")
    @Expose
    private String createdOn;

    @SerializedName("duration")
    @Expose
    private String duration;

    @SerializedName("icon")
    @Expose
    private String icon;

    @SerializedName("lectureNumber")
    @Expose
    private int lectureNumber;

    @SerializedName("lectureTitle")
    @Expose
    private String lectureTitle;

    @SerializedName("lectureTypeId")
    @Expose
    private int lectureTypeId;

    @SerializedName("noOfResources")
    @Expose
    private int noOfResources;

    @SerializedName("sectionId")
    @Expose
    private int sectionId;

    @SerializedName("updatedOn")
    @Expose
    private String updatedOn;

    @SerializedName("url")
    @Expose
    private String url;

    @SerializedName("version")
    @Expose
    private int version;

    @SerializedName("id")
    @Expose
    private int id;

    @SerializedName("lectureName")
    @Expose
    private String lectureName;

    /**
     * With no "resources" key this stays null rather than empty, so code iterating it must check
     * for null first.
     */
    @SerializedName("resources")
    @Expose
    private List<ResourcesItem> resources;

    /**
     * Sets only id, lectureName and resources, and every other field keeps 0 or null until a
     * setter runs. The class has no no-argument constructor, so Gson's default setup creates
     * parsed instances without calling this.
     */
    public DataItem(int id, String lectureName, List<ResourcesItem> resources) {
        this.id = id;
        this.lectureName = lectureName;
        this.resources = resources;
    }

    public void setLectureName(String lectureName) {
        this.lectureName = lectureName;
    }

    public String getLectureName() {
        return lectureName;
    }

    public void setCompanyDocumentId(int companyDocumentId) {
        this.companyDocumentId = companyDocumentId;
    }

    public int getCompanyDocumentId() {
        return companyDocumentId;
    }

    public void setNoOfResources(int noOfResources) {
        this.noOfResources = noOfResources;
    }

    public int getNoOfResources() {
        return noOfResources;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIcon() {
        return icon;
    }

    public void setResources(List<ResourcesItem> resources) {
        this.resources = resources;
    }

    /**
     * Returns the stored list itself, so adding or removing entries through it changes this
     * object.
     */
    public List<ResourcesItem> getResources() {
        return resources;
    }

    public void setSectionId(int sectionId) {
        this.sectionId = sectionId;
    }

    public int getSectionId() {
        return sectionId;
    }

    public void setUpdatedOn(String updatedOn) {
        this.updatedOn = updatedOn;
    }

    public String getUpdatedOn() {
        return updatedOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getVersion() {
        return version;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getDuration() {
        return duration;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public int getCompanyId() {
        return companyId;
    }

    public void setLectureNumber(int lectureNumber) {
        this.lectureNumber = lectureNumber;
    }

    public int getLectureNumber() {
        return lectureNumber;
    }

    public void setLectureTitle(String lectureTitle) {
        this.lectureTitle = lectureTitle;
    }

    public String getLectureTitle() {
        return lectureTitle;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setLectureTypeId(int lectureTypeId) {
        this.lectureTypeId = lectureTypeId;
    }

    public int getLectureTypeId() {
        return lectureTypeId;
    }

    /**
     * Every value is wrapped in single quotes, numbers included, so id 7 prints as ,id = '7'. A
     * null string or list prints as null. A non-null list prints through List.toString, which
     * calls ResourcesItem.toString on each entry.
     */
    @Override
    public String toString() {
        return
                "DataItem{" +
                        "lectureName = '" + lectureName + '\'' +
                        ",companyDocumentId = '" + companyDocumentId + '\'' +
                        ",noOfResources = '" + noOfResources + '\'' +
                        ",icon = '" + icon + '\'' +
                        ",resources = '" + resources + '\'' +
                        ",sectionId = '" + sectionId + '\'' +
                        ",updatedOn = '" + updatedOn + '\'' +
                        ",createdOn = '" + createdOn + '\'' +
                        ",version = '" + version + '\'' +
                        ",url = '" + url + '\'' +
                        ",duration = '" + duration + '\'' +
                        ",companyId = '" + companyId + '\'' +
                        ",lectureNumber = '" + lectureNumber + '\'' +
                        ",lectureTitle = '" + lectureTitle + '\'' +
                        ",id = '" + id + '\'' +
                        ",lectureTypeId = '" + lectureTypeId + '\'' +
                        "}";
    }
}
