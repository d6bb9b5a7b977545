/*
 * Gives the company's settings as text key/value pairs. The outer object carries status, message
 * and the list, and each list element carries only configkey and configvalue. To find a setting,
 * scan data for a matching configkey; Gson keeps the elements in the order they were sent.
 */
package au.com.welvaro.kirra.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of CompanyConfiguration/GetAllCompanyConfiguration, and one setting (key and value) inside its
 * "data" list.
 */
public class GetCompanyConfiguration {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private List<GetCompanyConfiguration> data;
    @SerializedName("configkey")
    @Expose
    private String configkey;
    @SerializedName("configvalue")
    @Expose
    private String configvalue;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<GetCompanyConfiguration> getData() {
        return data;
    }

    public String getConfigkey() {
        return configkey;
    }

    public String getConfigvalue() {
        return configvalue;
    }
}
