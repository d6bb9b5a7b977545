/*
 * Describes one resource attached to a lecture. Twelve fields are bound to JSON keys, and four
 * more (lecture id, lecture name, completion flag and progress) have no annotation. Gson fills
 * these objects from the resources array of DataItem or LectureDetailsItem. Because the class has
 * no no-argument constructor, Gson's default setup creates them without running the constructor,
 * so the four extra fields then stay 0, null or false unless a default Gson finds keys matching
 * their exact names. Objects built in code go through the sixteen-argument constructor instead.
 */
package au.com.welvaro.kirra.Features.Courses.Pojo;

import com.google.gson.annotations.SerializedName;

public class ResourcesItem {

    @SerializedName("companyDocumentId")
    private int companyDocumentId;

    @SerializedName("viewTypeId")
    private int viewTypeId;

    @SerializedName("description")
    private String description;

    @SerializedName("customTitle")
    private String customTitle;

    @SerializedName("fileTypeId")
    private int fileTypeId;

    @SerializedName("url")
    private String url;

    @SerializedName("companyId")
    private int companyId;

    /**
     * Bound to the key isDownloadable, and a missing or null value leaves false. The getter for it
     * is named isIsDownloadable.
     */
    @SerializedName("isDownloadable")
    private boolean isDownloadable;

    /**
     * Kept as text, so a JSON number is stored in its string form and no unit or numeric parsing
     * happens here.
     */
    @SerializedName("size")
    private String size;

    @SerializedName("customDescription")
    private String customDescription;

    @SerializedName("id")
    private int id;

    @SerializedName("previewImage")
    private String previewImage;

    /**
     * In this class only the constructor assigns these two, and neither has a getter or setter. A
     * default Gson would still map them under these exact capitalised names.
     */
    private int LectureId;
    private String LectureName;

    /**
     * The first two arguments fill the lecture fields, the next twelve follow the JSON-bound
     * fields, and the last two set completion and progress. The order must be matched exactly,
     * because many neighbours share a type: swapping viewTypeId and fileTypeId, for example, still
     * compiles.
     */
    public ResourcesItem(int lectureId, String lectureName,
                         int companyDocumentId, int viewTypeId,
                         String description, String customTitle,
                         int fileTypeId, String url, int companyId,
                         boolean isDownloadable, String size, String customDescription,
                         int id, String previewImage,boolean iscompleted,int progress)
    {
        this.LectureId = lectureId;
        this.LectureName = lectureName;
        this.companyDocumentId = companyDocumentId;
        this.viewTypeId = viewTypeId;
        this.description = description;
        this.customTitle = customTitle;
        this.fileTypeId = fileTypeId;
        this.url = url;
        this.companyId = companyId;
        this.isDownloadable = isDownloadable;
        this.size = size;
        this.customDescription = customDescription;
        this.id = id;
        this.previewImage = previewImage;
        this.iscompleted = iscompleted;
        this.progress = progress;
    }

    public void setCompanyDocumentId(int companyDocumentId) {
        this.companyDocumentId = companyDocumentId;
    }

    public int getCompanyDocumentId() {
        return companyDocumentId;
    }

    public void setViewTypeId(int viewTypeId) {
        this.viewTypeId = viewTypeId;
    }

    public int getViewTypeId() {
        return viewTypeId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setCustomTitle(String customTitle) {
        this.customTitle = customTitle;
    }

    public String getCustomTitle() {
        return customTitle;
    }

    public void setFileTypeId(int fileTypeId) {
        this.fileTypeId = fileTypeId;
    }

    public int getFileTypeId() {
        return fileTypeId;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public int getCompanyId() {
        return companyId;
    }

    public void setIsDownloadable(boolean isDownloadable) {
        this.isDownloadable = isDownloadable;
    }

    public boolean isIsDownloadable() {
        return isDownloadable;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getSize() {
        return size;
    }

    public void setCustomDescription(String customDescription) {
        this.customDescription = customDescription;
    }

    public String getCustomDescription() {
        return customDescription;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setPreviewImage(String previewImage) {
        this.previewImage = previewImage;
    }

    public String getPreviewImage() {
        return previewImage;
    }

    /**
     * Prints only the twelve JSON-bound fields, each in single quotes. Lecture id, lecture name,
     * completion and progress do not appear.
     */
    @Override
    public String toString() {
        return
                "ResourcesItem{" + "," +
                        "companyDocumentId = '" + companyDocumentId + '\'' +
                        ",viewTypeId = '" + viewTypeId + '\'' +
                        ",description = '" + description + '\'' +
                        ",customTitle = '" + customTitle + '\'' +
                        ",fileTypeId = '" + fileTypeId + '\'' +
                        ",url = '" + url + '\'' +
                        ",companyId = '" + companyId + '\'' +
                        ",isDownloadable = '" + isDownloadable + '\'' +
                        ",size = '" + size + '\'' +
                        ",customDescription = '" + customDescription + '\'' +
                        ",id = '" + id + '\'' +
                        ",previewImage = '" + previewImage + '\'' +
                        "}";
    }

    /**
     * Has no Gson annotation. It gets the constructor argument, or stays false when Gson creates
     * the object without the constructor.
     */
    private boolean iscompleted;

    public boolean isIscompleted() {
        return iscompleted;
    }

    public void setIscompleted(boolean iscompleted) {
        this.iscompleted = iscompleted;
    }

    /**
     * Stored exactly as given; neither the constructor nor setProgress limits its range.
     */
    private int progress;

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
