/*
 * Public fields for an enquiry to a company: enquiry type, sender name, email, phone and message.
 */
package au.com.welvaro.kirra.Model;

public class PostCompanyEnquiry {

    public String Id;
    public String companyEnquiryTypeId;
    public String companyId;
    public String message;
    public String name;
    public String email;
    public String phone;


}
