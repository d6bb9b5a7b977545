/*
 * Public-field holder used both as an id/name pair and as a contact enquiry with email, phone,
 * enquiry-type id and message.
 */
package au.com.welvaro.kirra.Model;

public class ContactUsModel {

    public String Id;
    public String Name;

    public String companyId;
    public String email;
    public String phone;
    public String companyEnquiryTypeId;
    public String message;

    /**
     * Assigns only Id and Name; the enquiry fields stay null until set directly.
     */
    public ContactUsModel(String id, String name) {
        Id = id;
        Name = name;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }
}
