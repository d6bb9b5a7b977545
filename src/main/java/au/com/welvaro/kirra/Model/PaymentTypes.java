/*
 * Gson fills this record of one gateway, which has no setters. The field ID is upper case but is
 * read from the lowercase "id" key, so the annotation, not the field name, fixes the JSON key.
 */
package au.com.welvaro.kirra.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One payment gateway in the "data" list of PaymentGateWayModel. Code "STR" is Stripe.
 */
public class PaymentTypes {

    @SerializedName("id")
    @Expose
    private String ID;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("imageIcon")
    @Expose
    private String imageIcon;

    public String getID() {
        return ID;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getImageIcon() {
        return imageIcon;
    }
}
