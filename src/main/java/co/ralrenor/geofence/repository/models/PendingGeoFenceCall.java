/*
 * Types an AsyncCall to geofence work without adding any members.
 */
package co.ralrenor.geofence.repository.models;

import co.ralrenor.common.AsyncCall;

public class PendingGeoFenceCall<T> extends AsyncCall<T> {
}
