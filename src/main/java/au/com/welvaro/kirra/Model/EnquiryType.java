package au.com.welvaro.kirra.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of CompanyEnquiryType/GetAllCompanyEnquiryTypes and FeedbackType/GetAllFeedbackTypesByCompanyId,
 * and one type (id and name) inside its "data" list. MatchCenter also builds id/name pairs with it.
 */
public class EnquiryType {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private List<EnquiryType> data;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;

    public EnquiryType(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<EnquiryType> getData() {
        return data;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
