/*
 * Gson-mapped ticket type with id, company and ticket-type ids, title, maximum value and
 * per-ticket cost. It also carries a local selection count that is not part of the annotated JSON
 * mapping.
 */
package au.com.welvaro.kirra.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CompanyTicketTypeDetailsModelList {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("companyId")
    @Expose
    private String CompanyId;
    @SerializedName("companyTicketTypeId")
    @Expose
    private String companyTicketTypeId;
    @SerializedName("title")
    @Expose
    private String Title;
    /**
     * Kept as a string; any numeric limit check must parse it first.
     */
    @SerializedName("maxValue")
    @Expose
    private String MaxValue;
    @SerializedName("individualCost")
    @Expose
    private String individualCost;


    /**
     * Starts at 1 only when the constructor runs. Gson, finding no no-argument constructor, by
     * default allocates objects without running field initializers, so a parsed instance can hold
     * 0.
     */
    private int Count=1;

    public int getCount() {
        return Count;
    }

    public void setCount(int count) {
        Count = count;
    }

    /**
     * Sets only id, maxValue, title and individualCost, in that parameter order, leaving CompanyId
     * and companyTicketTypeId null.
     */
    public CompanyTicketTypeDetailsModelList(String id, String maxValue, String title, String individualCost) {
        this.id = id;
        this.MaxValue = maxValue;
        this.Title = title;
        this.individualCost = individualCost;
    }

    public String getIndividualCost() {
        return individualCost;
    }

    public void setIndividualCost(String individualCost) {
        this.individualCost = individualCost;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCompanyId() {
        return CompanyId;
    }

    public void setCompanyId(String companyId) {
        CompanyId = companyId;
    }

    public String getCompanyTicketTypeId() {
        return companyTicketTypeId;
    }

    public void setCompanyTicketTypeId(String companyTicketTypeId) {
        this.companyTicketTypeId = companyTicketTypeId;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getMaxValue() {
        return MaxValue;
    }

    public void setMaxValue(String maxValue) {
        MaxValue = maxValue;
    }
}
