/*
 * Carries one lecture with its section title, status and elapsed time, built either by Gson from
 * JSON or by the long constructor. Unlike DataItem, sectionId, companyId, companyDocumentId,
 * lectureTypeId and noOfResources are Strings, so Gson stores a JSON number such as 3 as the text
 * "3". Section title, section-exists flag, lectureid and the selection flag have no Gson
 * annotations. Accessors are plain getters and setters with no checks.
 */
package au.com.welvaro.kirra.Features.Courses.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LectureDetails {

    @SerializedName("id")
    @Expose
  private int id;

    @SerializedName("sectionId")
    @Expose
    private String sectionId;

    @SerializedName("companyId")
    @Expose
    private String companyId;

    @SerializedName("companyDocumentId")
    @Expose
    private String companyDocumentId;

    @SerializedName("lectureName")
    @Expose
    private String lectureName;

    @SerializedName("lectureNumber")
    @Expose
    private int lectureNumber;

    @SerializedName("lectureTitle")
    @Expose
   private String lectureTitle;


    @SerializedName("duration")
    @Expose
   private String duration;

    @SerializedName("customDuration")
    @Expose
    private String customDuration;

    @SerializedName("url")
    @Expose
    private String url;

    @SerializedName("lectureTypeId")
    @Expose
    private String lectureTypeId;

    @SerializedName("noOfResources")
    @Expose
    private String noOfResources;

    @SerializedName("icon")
    @Expose
    private String icon;

    @SerializedName("summary")
    @Expose
    private String summary;

    private String SectionTitle;

    private boolean issectionexists;

    /**
     * The JSON key lectureStatus lands in this capitalised field, and both LectureStatus() and
     * getLectureStatus() return it.
     */
    @SerializedName("lectureStatus")
    @Expose
    private String LectureStatus;

    private int lectureid;

    /**
     * Held as an int, so a missing or null elapsedTime key leaves 0.
     */
    @SerializedName("elapsedTime")
    @Expose
    private int elapsedTime;

    /**
     * Arguments are assigned one to one: sectionTitle, the second argument, goes to SectionTitle,
     * and lectureType goes to the field declared at the end of the class. companyId has no
     * parameter, so it stays null until setCompanyId or parsing fills it, and isSelected starts
     * false. The class has no no-argument constructor, so Gson's default setup skips this when
     * parsing.
     */
    public LectureDetails(int id, String sectionTitle, String sectionId,
                          String companyDocumentId,String lectureName,int lectureNumber,
                          String lectureTitle,String duration, String customDuration,String url,String lectureTypeId,
                          String noOfResources,String icon, String summary, boolean issectionexists,String LectureStatus,int lectureid,
                          int elapsedTime,String lectureType) {
        this.id = id;
        this.sectionId = sectionId;
        this.SectionTitle = sectionTitle;
        this.companyDocumentId = companyDocumentId;
        this.lectureName = lectureName;
        this.lectureNumber = lectureNumber;
        this.lectureTitle = lectureTitle;
        this.duration = duration;
        this.customDuration = customDuration;
        this.url = url;
        this.lectureTypeId = lectureTypeId;
        this.noOfResources = noOfResources;
        this.icon = icon;
        this.summary = summary;
        this.issectionexists = issectionexists;
        this.LectureStatus = LectureStatus;
        this.lectureid = lectureid;
        this.elapsedTime = elapsedTime;
        this.lectureType = lectureType;
    }

    public String getCustomDuration(){
        return customDuration;
    }

    public void setCustomDuration(String customDuration){
        this.customDuration = customDuration;
    }

    public String getSummary(){
        return summary;
    }

    public void setSummary(String summary){
        this.summary = summary;
    }
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSectionId() {
        return sectionId;
    }

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getCompanyDocumentId() {
        return companyDocumentId;
    }

    public void setCompanyDocumentId(String companyDocumentId) {
        this.companyDocumentId = companyDocumentId;
    }

    public String getLectureName() {
        return lectureName;
    }

    public void setLectureName(String lectureName) {
        this.lectureName = lectureName;
    }


    public String getLectureTitle() {
        return lectureTitle;
    }

    public void setLectureTitle(String lectureTitle) {
        this.lectureTitle = lectureTitle;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }


    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLectureTypeId() {
        return lectureTypeId;
    }

    public void setLectureTypeId(String lectureTypeId) {
        this.lectureTypeId = lectureTypeId;
    }

    public String getNoOfResources() {
        return noOfResources;
    }

    public void setNoOfResources(String noOfResources) {
        this.noOfResources = noOfResources;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getSectionTitle() {
        return SectionTitle;
    }

    public void setSectionTitle(String sectionTitle) {
        SectionTitle = sectionTitle;
    }

    public int getLectureNumber() {
        return lectureNumber;
    }

    public void setLectureNumber(int lectureNumber) {
        this.lectureNumber = lectureNumber;
    }
    public boolean isIssectionexists() {
        return issectionexists;
    }

    public void setIssectionexists(boolean issectionexists) {
        this.issectionexists = issectionexists;
    }

    /**
     * The selection flag has no constructor parameter and no Gson annotation. It starts false on
     * construction and is changed by setSelected.
     */
    private boolean isSelected;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public int getLectureid() {
        return lectureid;
    }

    public void setLectureid(int lectureid) {
        this.lectureid = lectureid;
    }

    public int getElapsedTime() {
        return elapsedTime;
    }

    public void setElapsedTime(int elapsedTime) {
        this.elapsedTime = elapsedTime;
    }

    /**
     * Reads the same field as getLectureStatus, so a value set through setLectureStatus is seen by
     * both.
     */
    public String LectureStatus() {
        return LectureStatus;
    }

    public void setLectureStatus(String lectureStatus) {
        LectureStatus = lectureStatus;
    }

    public String getLectureStatus() {
        return LectureStatus;
    }

    /**
     * Declared after the methods but still assigned by the constructor, since field position in a
     * class does not affect that. Gson binds it to the key lectureType.
     */
    @SerializedName("lectureType")
    @Expose
    private String lectureType;

    public String getLectureType() {
        return lectureType;
    }

    public void setLectureType(String lectureType) {
        this.lectureType = lectureType;
    }
}
