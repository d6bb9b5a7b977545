/*
 * Gson-mapped holder for a notification message: title, description, icon and banner image URLs,
 * banner type, language, business, target URL and a beacon reference. Identity is by URL alone,
 * and the notification code relies on this for request codes, notification ids and its per-URL
 * title map.
 */
package co.ralrenor;

import co.ralrenor.models.Business;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Deprecated
class NearbyMessage {

    @Expose
    @SerializedName("bannerType")
    private Integer bannerType;

    @Expose
    @SerializedName("iconURL")
    private String iconURL;

    @Expose
    @SerializedName("bannerImageURL")
    private String bannerImageURL;

    @Expose
    @SerializedName("description")
    private String description;

    @Expose
    @SerializedName("language")
    private String language;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("url")
    private String url;

    @Expose
    @SerializedName("business")
    private Business business;

    @Expose
    @SerializedName("beacon")
    private String beacon;

    Integer getBannerType() {
        return bannerType;
    }

    void setBannerType(Integer bannerType) {
        this.bannerType = bannerType;
    }

    String getIconURL() {
        return iconURL;
    }

    void setIconURL(String iconURL) {
        this.iconURL = iconURL;
    }

    String getBannerImageURL() {
        return bannerImageURL;
    }

    void setBannerImageURL(String bannerImageURL) {
        this.bannerImageURL = bannerImageURL;
    }

    String getDescription() {
        return description;
    }

    void setDescription(String description) {
        this.description = description;
    }

    String getLanguage() {
        return language;
    }

    void setLanguage(String language) {
        this.language = language;
    }

    String getTitle() {
        return title;
    }

    void setTitle(String title) {
        this.title = title;
    }

    String getUrl() {
        return url;
    }

    void setUrl(String url) {
        this.url = url;
    }

    Business getBusiness() {
        return business;
    }

    void setBusiness(Business business) {
        this.business = business;
    }

    String getBeacon() {
        return beacon;
    }

    void setBeacon(String beacon) {
        this.beacon = beacon;
    }

    /**
     * Strips the "beacons/" prefix from the beacon reference, e.g. "beacons/abc" gives "abc", and
     * a null beacon gives null; String.replace removes every occurrence, not only a leading one.
     */
    public String getUid(){
        return getBeacon() != null ? getBeacon().replace("beacons/","") : null;
    }

    @Override
    public boolean equals(Object obj) {
        // Two messages are equal only when both have a non-null URL and the URLs match, so a
        // message with a null URL is not even equal to itself.
        if(obj instanceof NearbyMessage){
            NearbyMessage message = (NearbyMessage) obj;
            if(message.getUrl() == null || getUrl() == null){
                return false;
            }
            return message.getUrl().equals(getUrl());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return getUrl().hashCode();
    }
}
