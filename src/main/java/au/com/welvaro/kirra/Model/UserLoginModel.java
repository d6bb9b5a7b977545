/*
 * Login request data: company, email, password and device identity, as public strings.
 */
package au.com.welvaro.kirra.Model;

public class UserLoginModel {
    public String companyId;
    public String emailID;
    public String password;
    public String device_id;
    public String deviceType;

    public UserLoginModel() {

    }
}
