package au.com.welvaro.kirra.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of CompanyTicketType/GetAllCompanyTicketTypes, and one ticket type inside its "data" list.
 * Costs, maximum values and quantities stay Strings as sent; callers parse them.
 */
public class AddTicketDetailsModel {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private List<AddTicketDetailsModel> data;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * When true, the event ticket cost applies instead of each type's individual cost.
     */
    @SerializedName("isBundledPrice")
    @Expose
    private boolean isBundledPrice;
    @SerializedName("companyTicketsTypeList")
    @Expose
    private List<CompanyTicketTypeDetailsModelList> companyTicketsTypeList;
    @SerializedName("companyEventTicketsList")
    @Expose
    private List<companyEventTicketsList> companyEventTicketsList;
    /**
     * How many of this type the user has chosen; counted on the device, 0 until chosen.
     */
    private int ticketCount;
    /**
     * Whether this type was chosen, as carried in the JSON handed between the ticket screens.
     */
    private boolean ischecked;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<AddTicketDetailsModel> getData() {
        return data;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public boolean isBundledPrice() {
        return isBundledPrice;
    }

    public List<CompanyTicketTypeDetailsModelList> getCompanyTicketsTypeList() {
        return companyTicketsTypeList;
    }

    public List<companyEventTicketsList> getCompanyEventTicketsList() {
        return companyEventTicketsList;
    }

    public int getTicketCount() {
        return ticketCount;
    }

    public void setTicketCount(int ticketCount) {
        this.ticketCount = ticketCount;
    }

    public boolean isIschecked() {
        return ischecked;
    }
}
