/*
 * Carries one ranging result as three lists of NearBeacon: every active beacon currently in range,
 * the ones newly found, and the ones lost since the previous result. It travels through Android
 * Parcels. writeToParcel writes the found, lost and all lists in that order, and the Parcel
 * constructor reads them back in the same order, so the two must change together.
 */
package co.ralrenor.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import co.ralrenor.common.models.RalreNorModel;

import java.util.ArrayList;

public class RangedBeacons extends RalreNorModel implements Parcelable {

    /**
     * Field initializers run before this body, so a null argument leaves that field as an empty
     * list. Non-null arguments are copied, so later changes to the caller's lists do not reach
     * this object.
     */
    public RangedBeacons(ArrayList<NearBeacon> allBeacons,
                         ArrayList<NearBeacon> foundBeacons,
                         ArrayList<NearBeacon> goneBeacons) {
        if (allBeacons != null) {
            this.allBeacons = new ArrayList<>(allBeacons);
        }
        if (foundBeacons != null) {
            this.foundBeacons = new ArrayList<>(foundBeacons);
        }
        if (goneBeacons != null) {
            this.lostBeacons = new ArrayList<>(goneBeacons);
        }
    }

    public static final Creator<RangedBeacons> CREATOR = new Creator<RangedBeacons>() {
        @Override
        public RangedBeacons createFromParcel(Parcel in) {
            return new RangedBeacons(in);
        }

        @Override
        public RangedBeacons[] newArray(int size) {
            return new RangedBeacons[size];
        }
    };

    @Override
    public int getClassId() {
        return 707; // CLASS ID OF RangedBeacons
    }

    @NonNull
    public ArrayList<NearBeacon> foundBeacons = new ArrayList<>();

    @NonNull
    public ArrayList<NearBeacon> lostBeacons = new ArrayList<>();

    @NonNull
    public ArrayList<NearBeacon> allBeacons = new ArrayList<>();

    /**
     * Used by CREATOR. The read order must match writeToParcel, or the lists would come back
     * swapped.
     */
    protected RangedBeacons(Parcel in) {
        foundBeacons = in.createTypedArrayList(NearBeacon.CREATOR);
        lostBeacons = in.createTypedArrayList(NearBeacon.CREATOR);
        allBeacons = in.createTypedArrayList(NearBeacon.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeTypedList(foundBeacons);
        dest.writeTypedList(lostBeacons);
        dest.writeTypedList(allBeacons);
    }
}
