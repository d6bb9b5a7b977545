package au.com.welvaro.kirra.Model;

/**
 * The buyer of a booking, sent inside PaymentModel's "userDetails" list. Public fields without
 * annotations, so Gson uses these names as keys.
 */
public class userDetails {
    public String name;
    public String emailID;
    public String mobileNumber;

    public userDetails(String name, String emailID, String mobileNumber) {
        this.name = name;
        this.emailID = emailID;
        this.mobileNumber = mobileNumber;
    }
}
