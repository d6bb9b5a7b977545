/*
 * Public fields for a new user's registration, with an optional image given as filename, extension
 * and ImgData; nothing is checked here.
 */
package au.com.welvaro.kirra.Model;

public class RegistrationModel {

    public String roleName;
    public String MobileNumber;
    public String Salutation;
    public String lastName;
    public String emailID;
    public String firstName;
    public String dateofbirth;
    public String password;
    public String Gender;
    public String companyId;

    public String filename;
    public String extension;
    public String ImgData;
}
