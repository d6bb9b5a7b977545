/*
 * Wraps a geofence list under the JSON key results. The cache stores and reads lists in this
 * shape, and the list stays null until set or parsed.
 */
package co.ralrenor.geofence.repository.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GeoFenceResponse {

    @Expose
    @SerializedName("results")
    ArrayList<GeoFence> results;

    public ArrayList<GeoFence> getResults() {
        return results;
    }

    public void setResults(ArrayList<GeoFence> results) {
        this.results = results;
    }

}
