/*
 * Profile fields to send for an update, including an image given as file name, extension and image
 * data, all public strings.
 */
package au.com.welvaro.kirra.Model;

public class UpdateProfile {
    public String id;
    public String companyId;
    public String firstName;
    public String lastName;
    public String emailID;
    public String password;
    public String MobileNumber;
    public String roleName;
    public String Gender;
    public String dateofbirth;
    public String filename;
    public String extension;
    public String ImgData;

}
