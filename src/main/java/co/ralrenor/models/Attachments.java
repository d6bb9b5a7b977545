/*
 * Holds a beacon's attachments as parsed by Gson: a list of language-tagged proximity attachments
 * and one physical web attachment. Callers pick the proximity attachment for a language code and
 * test activity through the physical web part. Instances move between components as Parcelables,
 * and the writer and the reading constructor must use the same field order.
 */
package co.ralrenor.models;

import android.os.Parcel;
import android.os.Parcelable;

import co.ralrenor.common.models.RalreNorModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Attachments extends RalreNorModel implements Parcelable {

    @Expose
    @SerializedName("proximityAPI")
    private List<ProximityAttachment> proximityAttachments = null;

    @Expose
    @SerializedName("physicalWeb")
    private PhysicalWeb physicalWeb;

    Attachments() {
    }

    protected Attachments(Parcel in) {
        proximityAttachments = in.createTypedArrayList(ProximityAttachment.CREATOR);
        physicalWeb = in.readParcelable(PhysicalWeb.class.getClassLoader());
    }

    public List<ProximityAttachment> getProximityApiAttachments() {
        return proximityAttachments;
    }

    void setProximityAPI(List<ProximityAttachment> proximityAttachments) {
        this.proximityAttachments = proximityAttachments;
    }

    public PhysicalWeb getPhysicalWebAttachment() {
        return physicalWeb;
    }

    void setPhysicalWeb(PhysicalWeb physicalWeb) {
        this.physicalWeb = physicalWeb;
    }

    /**
     * Returns the first attachment whose language equals the code ignoring case, so "EN" matches
     * "en". Entries with no language are skipped, and a null code or a null list gives null.
     */
    public ProximityAttachment getProximityApiAttachment(String currentLanguageCode) {
        if (currentLanguageCode != null && getProximityApiAttachments() != null) {
            for (ProximityAttachment attachment : getProximityApiAttachments()) {
                if (attachment.getLanguage() != null) {
                    if (attachment.getLanguage().equalsIgnoreCase(currentLanguageCode))
                        return attachment;
                }
            }
        }
        return null;
    }

    public boolean isActive() {
        // False when there is no physical web attachment, so a missing part never throws here.
        return getPhysicalWebAttachment() != null && getPhysicalWebAttachment().isActive();
    }

    @Override
    public int hashCode() {
        int hash = 0;
        if (proximityAttachments != null)
            hash += proximityAttachments.hashCode();

        if (physicalWeb != null)
            hash += physicalWeb.hashCode();

        // With both fields null, or with hashes summing to zero, the inherited hash is used
        // instead.
        if (hash == 0)
            return super.hashCode();

        return hash;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The list is written before the physical web part, the same order the parcel constructor
        // reads them in.
        dest.writeTypedList(proximityAttachments);
        dest.writeParcelable(physicalWeb, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Attachments> CREATOR = new Creator<Attachments>() {
        @Override
        public Attachments createFromParcel(Parcel in) {
            return new Attachments(in);
        }

        @Override
        public Attachments[] newArray(int size) {
            return new Attachments[size];
        }
    };

    @Override
    public int getClassId() {
        return 701;
    }
}
