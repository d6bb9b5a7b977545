/*
 * Gson model for a modules response: statusCode, message and status describe the outcome, and data
 * holds the ModuleMenu entries returned. The same class also carries the flat fields of a single
 * module, from id and featureId to viewTypeId and description, plus a categoryModelList of child
 * ModuleMenu entries. Each field is a String or list bound by @SerializedName to its JSON key.
 * Getters and setters only read and write fields; nothing here parses, checks or derives a value.
 */
package au.com.welvaro.kirra.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ModulesModel {
    /**
     * Entries from the JSON data key; Gson leaves this null when the key is missing, so code that
     * loops over it needs a null check.
     */
    @Expose
    @SerializedName("data")
    private List<ModuleMenu> data;

    public List<ModuleMenu> getData() {
        return data;
    }

    public void setData(List<ModuleMenu> data) {
        this.data = data;
    }

    /**
     * statusCode and status are separate keys and both are kept as text, so they must be compared
     * as strings or parsed first.
     */
    @SerializedName("statusCode")
    @Expose
    private String statusCode;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("featureId")
    @Expose
    private String featureId;
    @SerializedName("imageIcon")
    @Expose
    private String imageIcon;
    @SerializedName("customName")
    @Expose
    private String customName;
    @SerializedName("customViewOrder")
    @Expose
    private String customViewOrder;
    @SerializedName("screen")
    @Expose
    private String Screen;
    @SerializedName("version")
    @Expose
    private String version;
    @SerializedName("navigationTypeCode")
    @Expose
    private String navigationTypeCode;
    @SerializedName("isLoginRequired")
    @Expose
    private String isLoginRequired;

    @SerializedName("url")
    @Expose
    private String url;
    /**
     * As in ModuleMenu, the record count is text and must be parsed before use, which can throw
     * NumberFormatException on non-numeric input.
     */
    @Expose
    @SerializedName("noOfRecords")
    private String NoOfRecords;
    @SerializedName("status")
    @Expose
    private String Status;

    /**
     * Child entries under categoryModelList, the same key ModuleMenu uses for its own children.
     */
    @Expose
    @SerializedName("categoryModelList")
    private List<ModuleMenu> modulesModels;

    public List<ModuleMenu> getModulesModels() {
        return modulesModels;
    }

    public void setModulesModels(List<ModuleMenu> modulesModels) {
        this.modulesModels = modulesModels;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFeatureId() {
        return featureId;
    }

    public void setFeatureId(String featureId) {
        this.featureId = featureId;
    }

    public String getModuleId() {
        return ModuleId;
    }

    public void setModuleId(String moduleId) {
        ModuleId = moduleId;
    }

    /**
     * moduleId and description exist only in this model; ModuleMenu has no fields for them.
     */
    @Expose
    @SerializedName("moduleId")
    private String ModuleId;

    public String getImageIcon() {
        return imageIcon;
    }

    public void setImageIcon(String imageIcon) {
        this.imageIcon = imageIcon;
    }

    public String getCustomName() {
        return customName;
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    public String getCustomViewOrder() {
        return customViewOrder;
    }

    public void setCustomViewOrder(String customViewOrder) {
        this.customViewOrder = customViewOrder;
    }

    public String getScreen() {
        return Screen;
    }

    public void setScreen(String screen) {
        Screen = screen;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getNavigationTypeCode() {
        return navigationTypeCode;
    }

    public void setNavigationTypeCode(String navigationTypeCode) {
        this.navigationTypeCode = navigationTypeCode;
    }

    public String getCompanyId() {
        return CompanyId;
    }

    public void setCompanyId(String companyId) {
        CompanyId = companyId;
    }

    @SerializedName("companyId")
    @Expose
    private String CompanyId;

    public String getDisplayName() {
        return DisplayName;
    }

    public void setDisplayName(String displayName) {
        DisplayName = displayName;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    @SerializedName("displayName")
    @Expose
    private String DisplayName;
    @SerializedName("description")
    @Expose
    private String Description;
    @SerializedName("companyFeaturesId")
    @Expose
    private String companyFeaturesId;

    public String getCompanyFeaturesId() {
        return companyFeaturesId;
    }

    public void setCompanyFeaturesId(String companyFeaturesId) {
        this.companyFeaturesId = companyFeaturesId;
    }

    public String getViewTypeId() {
        return ViewTypeId;
    }

    public void setViewTypeId(String viewTypeId) {
        ViewTypeId = viewTypeId;
    }

    @SerializedName("viewTypeId")
    @Expose
    private String ViewTypeId;

    public String getUrl() {
        return url;
    }

    public String getNoOfRecords() {
        return NoOfRecords;
    }

    public void setNoOfRecords(String noOfRecords) {
        NoOfRecords = noOfRecords;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIsLoginRequired() {
        return isLoginRequired;
    }

    public void setIsLoginRequired(String isLoginRequired) {
        this.isLoginRequired = isLoginRequired;
    }
}
