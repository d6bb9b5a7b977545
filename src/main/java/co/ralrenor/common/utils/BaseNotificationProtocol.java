/*
 * Abstract notification manager typed on a model T, whose constructor only passes the Context to
 * BaseNotificationManager; subclasses supply one Intent with no input, one built from a beacon of
 * type T and one from a geofence of type T.
 */
package co.ralrenor.common.utils;

import android.content.Context;
import android.content.Intent;

import co.ralrenor.common.BaseNotificationManager;
import co.ralrenor.common.models.RalreNorModel;

public abstract class BaseNotificationProtocol<T extends RalreNorModel> extends BaseNotificationManager {
    @SuppressWarnings("WeakerAccess")
    public BaseNotificationProtocol(Context context) {
        super(context);
    }

    @SuppressWarnings("unused")
    protected abstract Intent getOverriddenIntent();

    @SuppressWarnings("unused")
    protected abstract Intent getOverriddenBeaconIntent(T beacon);

    @SuppressWarnings("unused")
    protected abstract Intent getOverriddenGeoFenceIntent(T geoFence);

}
