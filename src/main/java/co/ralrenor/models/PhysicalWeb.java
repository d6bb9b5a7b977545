package co.ralrenor.models;

import android.os.Parcel;

/**
 * Physical web attachment of a beacon, sent by the server under "physicalWeb". Its URL is the
 * "finalURL" field, and it counts as active only when the server marks it so.
 */
public class PhysicalWeb extends BeaconAttachment {

    PhysicalWeb() {
    }

    protected PhysicalWeb(Parcel in) {
        super(in);
    }

    /**
     * A missing "active" flag counts as inactive.
     */
    @Override
    public boolean isActive() {
        return active != null && active;
    }

    @Override
    protected void setActive(Boolean active) {
        this.active = active;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    protected void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    protected void setDescription(String description) {
        this.description = description;
    }

    @Override
    public String getIconURL() {
        return iconURL;
    }

    @Override
    protected void setIconURL(String iconURL) {
        this.iconURL = iconURL;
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
    public int getClassId() {
        return 705;
    }

    public static final Creator<PhysicalWeb> CREATOR = new Creator<PhysicalWeb>() {
        @Override
        public PhysicalWeb createFromParcel(Parcel in) {
            return new PhysicalWeb(in);
        }

        @Override
        public PhysicalWeb[] newArray(int size) {
            return new PhysicalWeb[size];
        }
    };
}
