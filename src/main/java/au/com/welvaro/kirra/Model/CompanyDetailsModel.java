/*
 * Serves as both the reply envelope (status, message, data) and each company in data, where
 * companyName is the only field of its own. GetCompanies takes the whole shape by subclassing.
 */
package au.com.welvaro.kirra.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of Company/GetCompanyById, and one company inside its "data" list.
 */
public class CompanyDetailsModel {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Each element is read as CompanyDetailsModel, so its status, message and data are null unless
     * its JSON object holds those keys.
     */
    @SerializedName("data")
    @Expose
    private List<CompanyDetailsModel> data;
    @SerializedName("companyName")
    @Expose
    private String companyName;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<CompanyDetailsModel> getData() {
        return data;
    }

    public String getCompanyName() {
        return companyName;
    }
}
