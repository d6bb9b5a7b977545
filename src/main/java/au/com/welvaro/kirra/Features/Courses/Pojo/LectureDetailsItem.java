/*
 * Models a lecture entry with the same sixteen JSON keys and types as DataItem, including a nested
 * ResourcesItem list under "resources". Fields carry @SerializedName but no @Expose. A Gson set to
 * keep only @Expose fields would leave every field at its default, while a default Gson reads and
 * writes them all. With no explicit constructor, Java supplies the no-argument one, so objects
 * start at 0 and null until Gson or the setters fill them.
 */
package au.com.welvaro.kirra.Features.Courses.Pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LectureDetailsItem {

    @SerializedName("companyDocumentId")
    private int companyDocumentId;

    @SerializedName("companyId")
    private int companyId;

    @SerializedName("createdOn")
    private String createdOn;

    @SerializedName("duration")
    private String duration;

    @SerializedName("icon")
    private String icon;

    @SerializedName("lectureNumber")
    private int lectureNumber;

    @SerializedName("lectureTitle")
    private String lectureTitle;

    /**
     * Held as an int, while LectureDetails keeps the same key as a String. A non-numeric JSON
     * value such as "abc" fails to parse here but not into LectureDetails.
     */
    @SerializedName("lectureTypeId")
    private int lectureTypeId;

    @SerializedName("noOfResources")
    private int noOfResources;

    @SerializedName("sectionId")
    private int sectionId;

    @SerializedName("updatedOn")
    private String updatedOn;

    @SerializedName("url")
    private String url;

    @SerializedName("version")
    private int version;

    @SerializedName("id")
    private int id;

    @SerializedName("lectureName")
    private String lectureName;

    /**
     * Stays null when the JSON has no "resources" key, rather than becoming an empty list.
     */
    @SerializedName("resources")
    private List<ResourcesItem> resources;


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
     * Returns the stored list itself, not a copy, so changes made through it alter this object.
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
     * Every value is quoted, so lectureNumber 2 prints as ,lectureNumber = '2'. Null fields print
     * as null, and the resources list prints through each ResourcesItem.toString.
     */
    @Override
    public String toString() {
        return
                "LectureDetailsItem{" +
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
