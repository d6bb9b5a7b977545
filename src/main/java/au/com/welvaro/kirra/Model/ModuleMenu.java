/*
 * Describes one navigation menu entry read from JSON by Gson, with child entries of the same type
 * nested under categoryModelList. Every value, including order, flags and record counts, is kept
 * as a String, so callers parse values where they need numbers. VieworderComparator sorts entries
 * by customViewOrder. Besides the JSON fields, each entry carries a local rowid and a moduleMenus
 * string, which only the constructor taking an int row id and their own setters fill.
 */
package au.com.welvaro.kirra.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Comparator;
import java.util.List;

public class ModuleMenu {
    @SerializedName("id")
    @Expose
    public String Id;
    @SerializedName("companyId")
    @Expose
    public String companyId;
    @SerializedName("customName")
    @Expose
    public String customName;
    @SerializedName("customViewOrder")
    @Expose
    public String customViewOrder;

    public String getNavigationTypeCode() {
        return navigationTypeCode;
    }

    public void setNavigationTypeCode(String navigationTypeCode) {
        this.navigationTypeCode = navigationTypeCode;
    }

    public String getIsActive() {
        return isActive;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    @Expose
    @SerializedName("navigationTypeCode")
    public String navigationTypeCode;

    @Expose
    @SerializedName("isActive")
    public String isActive;


    public String getIsDefaultFeature() {
        return isDefaultFeature;
    }

    public void setIsDefaultFeature(String isDefaultFeature) {
        this.isDefaultFeature = isDefaultFeature;
    }

    @Expose
    @SerializedName("isLoginRequired")
    private String isLoginRequired;
    @Expose
    @SerializedName("imageIcon")
    public String imageIcon;
    @Expose
    @SerializedName("featureId")
    public String featureId;
    @Expose
    @SerializedName("version")
    public String version;

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }

    @Expose
    @SerializedName("url")
    public String Url;
    /**
     * The JSON displayName value is stored in text and read through getText.
     */
    @Expose
    @SerializedName("displayName")
    public String text;
    @Expose
    @SerializedName("screen")
    public String Screen;
    @Expose
    @SerializedName("noOfRecords")
    public String noOfRecords;
    @Expose
    @SerializedName("viewTypeId")
    public String ViewTypeId;
    @Expose
    @SerializedName("isDefaultFeature")
    private String isDefaultFeature;

    @SerializedName("companyFeaturesId")
    @Expose
    public String companyFeaturesId;
    /**
     * Child entries of the same type, which makes the menu a tree; only the first constructor and
     * setModulesModels set it.
     */
    @SerializedName("categoryModelList")
    @Expose
    private List<ModuleMenu> modulesModels;

    /**
     * Full constructor taking an already parsed child list; it leaves text, isActive and
     * companyFeaturesId null and rowid 0.
     */
    public ModuleMenu(String id, String companyId, String featureId, String customName, String customViewOrder, String imageIcon, String Screen, String version, String noOfRecords, String url, String isLoginRequired, String viewTypeId, String navigationTypeCode, List<ModuleMenu> modulesModels,String isDefaultFeature) {
        Id=id;
        this.companyId=companyId;
        this.featureId=featureId;
        this.customName=customName;
        this.customViewOrder=customViewOrder;
        this.imageIcon=imageIcon;
        this.Screen=Screen;
        this.version=version;
        this.noOfRecords=noOfRecords;
        this.Url=url;
        this.isLoginRequired=isLoginRequired;
        this.ViewTypeId=viewTypeId;
        this.navigationTypeCode=navigationTypeCode;
        this.modulesModels=modulesModels;
        this.isDefaultFeature=isDefaultFeature;
    }
    /**
     * Row constructor: the int row id comes first and the children arrive as one String, which
     * goes into moduleMenus while modulesModels stays null; text, isActive and companyFeaturesId
     * stay null.
     */
    public ModuleMenu(int rowid,String id, String companyId, String featureId, String customName, String customViewOrder, String imageIcon, String Screen, String version, String noOfRecords, String url, String isLoginRequired, String viewTypeId, String navigationTypeCode, String modulesModels,String isDefaultFeature) {
        this.rowid=rowid;
        Id=id;
        this.companyId=companyId;
        this.featureId=featureId;
        this.customName=customName;
        this.customViewOrder=customViewOrder;
        this.imageIcon=imageIcon;
        this.Screen=Screen;
        this.version=version;
        this.noOfRecords=noOfRecords;
        this.Url=url;
        this.isLoginRequired=isLoginRequired;
        this.ViewTypeId=viewTypeId;
        this.navigationTypeCode=navigationTypeCode;
        this.moduleMenus=modulesModels;
        this.isDefaultFeature=isDefaultFeature;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        this.Id = id;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getCustomName() {
        return customName;
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }


    public String getVersion() {
        return version;
    }

    public String getImageIcon() {
        return imageIcon;
    }

    public void setImageIcon(String imageIcon) {
        this.imageIcon = imageIcon;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getScreen() {
        return Screen;
    }

    public void setScreen(String screen) {
        Screen = screen;
    }

    public String getNoOfRecords() {
        return noOfRecords;
    }

    public void setNoOfRecords(String noOfRecords) {
        this.noOfRecords = noOfRecords;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public List<ModuleMenu> getModulesModels() {
        return modulesModels;
    }

    public void setModulesModels(List<ModuleMenu> modulesModels) {
        this.modulesModels = modulesModels;
    }

    public String getCustomViewOrder() {
        return customViewOrder;
    }

    public void setCustomViewOrder(String customViewOrder) {
        this.customViewOrder = customViewOrder;
    }

    /**
     * Sorts by `customViewOrder` as a number, so "9" comes before "10"; values that are not
     * numbers are compared as text, ignoring case. Both entries need a non-null `customViewOrder`, or this throws
     * `NullPointerException`.
     */
    public static Comparator<ModuleMenu> VieworderComparator = new Comparator<ModuleMenu>() {

        @Override
        public int compare(ModuleMenu o1, ModuleMenu o2) {
            // Upper-casing affects only the text fallback, where it makes "b" and "B" compare
            // equal.
            String CustomName1 = o1.getCustomViewOrder().toUpperCase();
            String CustomName2 = o2.getCustomViewOrder().toUpperCase();

            //ascending order
            try {
                // Integer.compare avoids the overflow a subtraction could hit. If either side
                // fails to parse, both are compared as text: "2" against "A" puts "2" first, and
                // "10" against "9a" puts "10" first because '1' sorts before '9'.
                return Integer.compare(Integer.parseInt(CustomName1), Integer.parseInt(CustomName2));
            } catch (NumberFormatException e) {
                return CustomName1.compareTo(CustomName2);
            }
        }};

    public String getFeatureId() {
        return featureId;
    }

    public void setFeatureId(String featureId) {
        this.featureId = featureId;
    }

    /**
     * Minimal constructor for an id plus a companyFeaturesId; every other field stays null and
     * rowid stays 0.
     */
    public ModuleMenu(String id, String companyFeaturesId) {
       this.Id=id;
       this.companyFeaturesId=companyFeaturesId;
    }

    public String getIsLoginRequired() {
        return isLoginRequired;
    }

    public void setIsLoginRequired(String isLoginRequired) {
        this.isLoginRequired = isLoginRequired;
    }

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

    private int rowid;

    private String moduleMenus;

    /**
     * This overload of setId sets rowid, not Id: an int argument picks this method, while a String
     * picks setId(String).
     */
    public void setId(int rowid) {
        this.rowid = rowid;
    }

    public String getModuleMenus() {
        return moduleMenus;
    }

    public void setModuleMenus(String moduleMenus) {
        this.moduleMenus = moduleMenus;
    }

    public int getRowid() {
        return rowid;
    }

    public void setRowid(int rowid) {
        this.rowid = rowid;
    }

}
