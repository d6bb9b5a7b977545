package co.ralrenor.models;

import android.os.Parcel;

import co.ralrenor.common.models.NotificationAttachment;

/**
 * An attachment of a beacon: either a Proximity API attachment for one language or the beacon's
 * physical web entry. Subclasses parcel the common fields through this class first.
 */
public abstract class BeaconAttachment extends NotificationAttachment {

    protected BeaconAttachment() {
    }

    protected BeaconAttachment(Parcel in) {
        super(in);
    }
}
