/*
 * Source-retained @IntDef that lets lint check int class identifiers, with no runtime effect;
 * LEGACY is -1 and the others are distinct values from 701 to 708, returned by getClassId on
 * models.
 */
package co.ralrenor.common.models;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({ClassType.LEGACY, ClassType.ATTACHMENTS, ClassType.BEACON_ATTACHMENT,
        ClassType.BUSINESS, ClassType.NEAR_BEACON, ClassType.PHYSICAL_WEB,
        ClassType.PROXIMITY_ATTACHMENT, ClassType.GEO_FENCE, ClassType.RANGED_BEACONS})
public @interface ClassType {
    // Non functional, just type constants for identification of classes in modules
    int LEGACY = -1;
    int ATTACHMENTS = 701;
    int BEACON_ATTACHMENT = 702;
    int BUSINESS = 703;
    int NEAR_BEACON = 704;
    int PHYSICAL_WEB = 705;
    int PROXIMITY_ATTACHMENT = 706;
    int RANGED_BEACONS = 707;
    int GEO_FENCE = 708;
}
