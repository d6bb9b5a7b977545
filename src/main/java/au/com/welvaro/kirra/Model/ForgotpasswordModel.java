/*
 * Public-field holder of the email and company id for a password reset request.
 */
package au.com.welvaro.kirra.Model;

public class ForgotpasswordModel {
   public String emailId;
    public String companyId;
}
