/*
 * Holds one notification string read from the JSON key "notification"; it has no accessors.
 */
package au.com.welvaro.kirra.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotificationModel {

    @SerializedName("notification")
    @Expose
    private String notification;


}
