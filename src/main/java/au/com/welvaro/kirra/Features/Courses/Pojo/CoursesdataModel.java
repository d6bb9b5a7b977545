/*
 * Gson maps one course from the company course list. The id becomes an int and the price becomes a
 * double, while dates, links and mode of study stay as strings. The purchase and cart flags come
 * from the server, and only the cart flag can be changed afterwards, through setAddedToCart.
 */
package au.com.welvaro.kirra.Features.Courses.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One course in the "data" list of CompanyCourse, with the user's purchase and cart flags.
 * An unset start is sent as "0001-01-01T00:00:00Z".
 */
public class CoursesdataModel {

    /**
     * A missing id or price key leaves the primitive at 0 or 0.0 rather than null.
     */
    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("price")
    @Expose
    private double price;
    @SerializedName("currencyCode")
    @Expose
    private String currencyCode;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("authorProfilePic")
    @Expose
    private String authorProfilePic;
    /**
     * The text is kept exactly as sent, the unset value included, and nothing here turns it into a
     * date.
     */
    @SerializedName("startDateTime")
    @Expose
    private String startDateTime;
    @SerializedName("modeOfStudy")
    @Expose
    private String modeOfStudy;
    @SerializedName("previewVideo")
    @Expose
    private String previewVideo;
    @SerializedName("isPurchased")
    @Expose
    private boolean isPurchased;
    @SerializedName("isAddedToCart")
    @Expose
    private boolean isAddedToCart;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public double getPrice() {
        return price;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getImage() {
        return image;
    }

    public String getAuthorProfilePic() {
        return authorProfilePic;
    }

    public String getStartDateTime() {
        return startDateTime;
    }

    public String getModeOfStudy() {
        return modeOfStudy;
    }

    public String getPreviewVideo() {
        return previewVideo;
    }

    /**
     * This is read-only on the device, because there is no setter for the purchase flag.
     */
    public boolean isIsPurchased() {
        return isPurchased;
    }

    public boolean isAddedToCart() {
        return isAddedToCart;
    }

    /**
     * Only this parsed object changes, and a fresh parse of the reply builds new objects holding
     * the server's value again.
     */
    public void setAddedToCart(boolean isAddedToCart) {
        this.isAddedToCart = isAddedToCart;
    }
}
