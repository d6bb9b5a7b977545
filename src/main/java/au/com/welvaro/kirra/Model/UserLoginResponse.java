/*
 * Serves as both the reply envelope shared by login, profile update and picture removal, and each
 * user in its data list. The outer object carries status and message. Each element carries the
 * user's id, names, contact details, gender, birth date and picture location, all as text. A
 * caller reads a user from getUserLoginResponses(), which is null when data is absent and may be
 * empty.
 */
package au.com.welvaro.kirra.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of Login/UserLogin, User/UpdateUserDetails and User/RemoveProfilePic, and one user inside its
 * "data" list.
 */
public class UserLoginResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * The "data" array goes into a field named userLoginResponses, so the getter is
     * getUserLoginResponses rather than the getData used by the other replies.
     */
    @SerializedName("data")
    @Expose
    private List<UserLoginResponse> userLoginResponses;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("firstName")
    @Expose
    private String firstName;
    @SerializedName("lastName")
    @Expose
    private String lastName;
    @SerializedName("emailID")
    @Expose
    private String emailID;
    @SerializedName("mobileNumber")
    @Expose
    private String mobileNumber;
    @SerializedName("gender")
    @Expose
    private String gender;
    /**
     * Date of birth and gender are stored as sent, with no format check. Any date parsing belongs
     * to the caller.
     */
    @SerializedName("dateofbirth")
    @Expose
    private String dateofbirth;
    @SerializedName("profilePicLocation")
    @Expose
    private String profilePicLocation;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<UserLoginResponse> getUserLoginResponses() {
        return userLoginResponses;
    }

    public String getId() {
        return id;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmailID() {
        return emailID;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getGender() {
        return gender;
    }

    public String getDateofbirth() {
        return dateofbirth;
    }

    public String getProfilePicLocation() {
        return profilePicLocation;
    }
}
