/*
 * Authentication result that Gson maps from the JSON names: a token and a list of organization
 * ids.
 */
package co.ralrenor.common;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class RalreNorAuth {

    @SerializedName("ralreNorToken")
    @Expose
    private String ralreNorToken;
    @SerializedName("organizations")
    @Expose
    private List<Integer> organizations = null;

    /**
     * No-argument constructor used when Gson deserializes the response.
     */
    RalreNorAuth() {
    }

    /**
     * Only a positive organization id is stored, so 0 or a negative value gives an empty list
     * rather than null.
     */
    public RalreNorAuth(String ralreNorToken, int organization) {
        this.ralreNorToken = ralreNorToken;
        ArrayList<Integer> organizations = new ArrayList<>();
        if (organization > 0) {
            organizations.add(organization);
        }
        this.organizations = organizations;
    }

    public String getRalreNorToken() {
        return ralreNorToken;
    }

    void setRalreNorToken(String ralreNorToken) {
        this.ralreNorToken = ralreNorToken;
    }

    public List<Integer> getOrganizations() {
        return organizations;
    }

    void setOrganizations(List<Integer> organizations) {
        this.organizations = organizations;
    }

}
