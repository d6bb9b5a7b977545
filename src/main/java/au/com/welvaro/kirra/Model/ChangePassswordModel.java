/*
 * Public-field holder for a password change: the current and new password plus user id, email and
 * company id.
 */
package au.com.welvaro.kirra.Model;

public class ChangePassswordModel {
    public String currentPassword;
  public String newPassword;
    public String id;
   public String emailId;
    public String companyId;
}
