/*
 * Models one proximity API attachment for a beacon: a URL, a language tag, banner settings and a
 * creation time, alongside the title, description and icon fields inherited from BeaconAttachment.
 * It counts as always active, so whether it is usable turns only on having a title and a URL.
 * Beacons pick one of these by language and fall back to another attachment when it is not usable.
 * Parceling extends the parent's layout: the parent writes first, then this class appends its own
 * fields.
 */
package co.ralrenor.models;

import android.os.Parcel;
import android.os.Parcelable;

import co.ralrenor.utils.Util;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Date;

public class ProximityAttachment extends BeaconAttachment implements Parcelable {

    @Expose
    @SerializedName("url")
    private String url;

    @Expose
    @SerializedName("attachmentName")
    private String attachmentName;

    @Expose
    @SerializedName("namespacedType")
    private String namespacedType;

    @Expose
    @SerializedName("creationTimeMs")
    private String creationTimeMs;

    @Expose
    @SerializedName("language")
    private String language;

    @Expose
    @SerializedName("bannerType")
    private Integer bannerType;

    @Expose
    @SerializedName("bannerImageURL")
    private String bannerImageURL;

    /**
     * Always active, and the matching setter ignores its argument, so neither parsed nor set
     * values can change this.
     */
    @Override
    public boolean isActive() {
        return true;
    }

    @Override
    protected void setActive(Boolean active) {

    }

    ProximityAttachment() {
    }

    String getAttachmentName() {
        return attachmentName;
    }

    void setAttachmentName(String attachmentName) {
        this.attachmentName = attachmentName;
    }

    String getNamespacedType() {
        return namespacedType;
    }

    void setNamespacedType(String namespacedType) {
        this.namespacedType = namespacedType;
    }

    String getCreationTimeMs() {
        return creationTimeMs;
    }

    void setCreationTimeMs(String creationTimeMs) {
        this.creationTimeMs = creationTimeMs;
    }

    /**
     * Converts the stored creation time string with Util.IsoToDate.
     */
    public Date getCreatedAt() {
        return Util.IsoToDate(getCreationTimeMs());
    }

    @Override
    public String getTitle() {
        return this.title;
    }

    @Override
    protected void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String getDescription() {
        return this.description;
    }

    @Override
    protected void setDescription(String description) {
        this.description = description;
    }

    public String getLanguage() {
        return language;
    }

    void setLanguage(String language) {
        this.language = language;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    protected void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String getIconURL() {
        return iconURL;
    }

    @Override
    protected void setIconURL(String iconURL) {
        this.iconURL = iconURL;
    }

    @BannerType
    public int getBannerType() {
        // A missing banner type reads as portrait, and any stored number is returned as it is,
        // even one outside the BannerType constants.
        return bannerType != null ? bannerType : BannerType.BANNER_TYPE_PORTRAIT;
    }

    void setBannerType(Integer bannerType) {
        this.bannerType = bannerType;
    }

    public String getBannerImageURL() {
        return bannerImageURL;
    }

    void setBannerImageURL(String bannerImageURL) {
        this.bannerImageURL = bannerImageURL;
    }

    /**
     * Since isActive is always true here, the result depends on the title and URL being non-null;
     * an empty string still counts.
     */
    public boolean isUsable() {
        return getTitle() != null && getUrl() != null && isActive();
    }

    @Override
    public int getClassId() {
        return 706;
    }

    /**
     * super(in) must run first because the parent's fields were written first. The rest mirrors
     * writeToParcel below, with a presence byte before the optional banner type.
     */
    protected ProximityAttachment(Parcel in) {
        super(in);
        attachmentName = in.readString();
        namespacedType = in.readString();
        creationTimeMs = in.readString();
        language = in.readString();
        if (in.readByte() == 0) {
            bannerType = null;
        } else {
            bannerType = in.readInt();
        }
        bannerImageURL = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(attachmentName);
        dest.writeString(namespacedType);
        dest.writeString(creationTimeMs);
        dest.writeString(language);
        // A lone 0 marks a null banner type, and 1 comes before the value, so landscape writes 1
        // then 2.
        if (bannerType == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(bannerType);
        }
        dest.writeString(bannerImageURL);
    }

    public static final Creator<ProximityAttachment> CREATOR = new Creator<ProximityAttachment>() {
        @Override
        public ProximityAttachment createFromParcel(Parcel in) {
            return new ProximityAttachment(in);
        }

        @Override
        public ProximityAttachment[] newArray(int size) {
            return new ProximityAttachment[size];
        }
    };

    /**
     * Source-only annotation listing the allowed banner ints for compile-time checks on
     * getBannerType; it leaves no trace at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface BannerType {
        int BANNER_TYPE_PORTRAIT = 1;
        int BANNER_TYPE_LANDSCAPE = 2;
        int BANNER_TYPE_NONE = 3;
    }

}
