/*
 * Gson model with an id and a companyFeaturesId, each bound to its JSON key and reached through a
 * getter and setter.
 */
package au.com.welvaro.kirra.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubModulemenu {
    @SerializedName("id")
    @Expose
    private String Id="41";
    @SerializedName("companyFeaturesId")
    @Expose
    private String companyFeaturesId;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        this.Id = id;
    }

    public String getCompanyFeaturesId() {
        return companyFeaturesId;
    }

    public void setCompanyFeaturesId(String companyFeaturesId) {
        this.companyFeaturesId = companyFeaturesId;
    }
}
