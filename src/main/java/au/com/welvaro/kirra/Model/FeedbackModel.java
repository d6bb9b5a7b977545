/*
 * Public-field holder for a feedback submission: sender name, email, phone, company, feedback type
 * id and message.
 */
package au.com.welvaro.kirra.Model;

public class FeedbackModel {
    public String name;
    public String email;
    public String phoneNumber;

    public String companyId;
   public String feedbackTypeId;
    public String message;

}
